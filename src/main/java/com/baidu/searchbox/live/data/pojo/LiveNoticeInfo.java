/*
 * Parses a notice card from JSON: ids, colours, title, and an array of content lines. Non-empty
 * lines go into noticeContentList and are joined with newlines into contentStr. isContentEmpty
 * then checks that joined text.
 */
package com.baidu.searchbox.live.data.pojo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveNoticeInfo {

    public int noticeId;
    public int noticeStatus;
    public int contentNumber;
    public String backImgUrl;
    public String titleColor;
    public String contentColor;
    public List<String> noticeContentList;
    public String noticeTitle;
    public String contentStr;

    /**
     * Every read sits inside a try block whose catch does nothing, so a thrown exception leaves
     * the fields already set and the rest unchanged.
     */
    public void loadFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            noticeId = jsonObject.optInt("notice_id");
            noticeStatus = jsonObject.optInt("notice_status");
            contentNumber = jsonObject.optInt("content_number");
            backImgUrl = jsonObject.optString("back_img_url");
            titleColor = jsonObject.optString("title_color");
            contentColor = jsonObject.optString("content_color");
            noticeTitle = jsonObject.optString("notice_title");

            JSONArray publicDataArray = jsonObject.optJSONArray("notice_content");
            // When the array is missing or empty, noticeContentList and contentStr keep their
            // previous values instead of being cleared.
            if (publicDataArray != null && publicDataArray.length() > 0) {
                noticeContentList = new ArrayList<>();
                for (int i = 0; i < publicDataArray.length(); i++) {
                    String obj = publicDataArray.optString(i);
                    // Empty strings are dropped. For example, ["a", "", "b"] gives the list [a,
                    // b].
                    if (obj != null && !TextUtils.isEmpty(obj)) {
                        noticeContentList.add(obj);
                    }
                }
            }

            if (noticeContentList != null && noticeContentList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < noticeContentList.size(); i++) {
                    if (!TextUtils.isEmpty(noticeContentList.get(i))) {
                        // A newline follows every item except the last, so [a, b] becomes "a\nb"
                        // with no trailing newline.
                        if (i != noticeContentList.size() - 1) {
                            stringBuilder.append(noticeContentList.get(i));
                            stringBuilder.append("\n");
                        } else {
                            stringBuilder.append(noticeContentList.get(i));
                        }
                    }
                }
                contentStr = stringBuilder.toString();
            }

        } catch (Exception e) {

        }
    }

    /**
     * True when contentStr is null or empty, which includes notices with no usable content lines.
     */
    public boolean isContentEmpty() {
        return TextUtils.isEmpty(contentStr);
    }
}
