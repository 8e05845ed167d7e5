package com.baidu.live.master.welfare.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The welfare (benefit) pendant a room's IM announces (service 431): its picture, its text and
 * the page it opens ({"content": {"pic", "title", "url"}}; content may come as a JSON string).
 */
public class WelfarePendantInfo {

    public String pic;
    public String title;
    public String url;

    /**
     * @return whether the message carries a pendant to show (a picture or a text)
     */
    public boolean parse(JSONObject json) {
        if (json == null) {
            return false;
        }
        JSONObject content = json.optJSONObject("content");
        if (content == null) {
            String text = json.optString("content");
            if (!TextUtils.isEmpty(text)) {
                try {
                    content = new JSONObject(text);
                } catch (Exception e) {
                    content = null;
                }
            }
        }
        if (content == null) {
            return false;
        }
        pic = content.optString("pic");
        title = content.optString("title");
        url = content.optString("url");
        return !TextUtils.isEmpty(pic) || !TextUtils.isEmpty(title);
    }
}
