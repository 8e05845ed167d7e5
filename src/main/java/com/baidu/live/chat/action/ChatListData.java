/*
 * Turns a JSON response into public fields for a chat user list. The fields cover paging state, a
 * count, a session, the logged-in user, two user lists, a banner URL and pay items. Everything
 * read sits under a top-level "data" object, and "conf" holds the banner and pay entries.
 * parseJson only appends to the three lists and never clears them, so parsing twice into one
 * instance stacks the entries. Fields whose keys are missing keep their earlier values or take the
 * defaults given in the opt calls.
 */
package com.baidu.live.chat.action;

import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListData {

    public boolean hasMore = false;
    public ArrayList<LiveUserInfo> list = new ArrayList<>();
    public ArrayList<LiveUserInfo> top = new ArrayList<>();

    /**
     * Kept as a string. It stays "0" until a response with "data" is parsed.
     */
    public String total = "0";
    public String sessionInfo;
    public String pn;
    public LiveUserInfo currentUserInfo;
    public ArrayList<LivePayAudioChatItemBean> audioChatTypeList = new ArrayList<>();
    public String bannerUrl;

    /**
     * Bad JSON is only printed and makes the method return with no field changed. A response
     * without a "data" object does the same.
     */
    public void parseJson(String jsonStr) {
        JSONObject object = null;
        try {
            object = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object == null) {
            return;
        }

        JSONObject dataObj = object.optJSONObject("data");
        if (dataObj == null) {
            return;
        }

        // Only the exact value 1 gives true. A missing key reads as 0, so hasMore becomes false.
        hasMore = dataObj.optInt("has_more") == 1;
        total = dataObj.optString("count", "0");
        // optString with no default yields an empty string when "session" is absent, not null.
        sessionInfo = dataObj.optString("session");
        pn = dataObj.optString("pn", "1");

        JSONObject userObj = dataObj.optJSONObject("login_user");
        // currentUserInfo is replaced only when "login_user" is an object, so an older value
        // survives otherwise.
        if (userObj != null) {
            currentUserInfo = new LiveUserInfo();
            currentUserInfo.loadFromJSON(userObj);
        }

        JSONArray arr = dataObj.optJSONArray("list");
        if (arr != null) {
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONObject userInfoObj = arr.optJSONObject(i);
                LiveUserInfo userInfo = null;
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array. For example, [{..}, 5, {..}] adds two users.
                if (userInfoObj != null) {
                    userInfo = new LiveUserInfo();
                    userInfo.loadFromJSON(userInfoObj);
                    list.add(userInfo);
                }
            }
        }

        JSONArray topArr = dataObj.optJSONArray("top");
        if (topArr != null) {
            int topLen = topArr.length();
            for (int i = 0; i < topLen; i++) {
                JSONObject userInfoObj = topArr.optJSONObject(i);
                LiveUserInfo userInfo = null;
                if (userInfoObj != null) {
                    userInfo = new LiveUserInfo();
                    userInfo.loadFromJSON(userInfoObj);
                    top.add(userInfo);
                }
            }
        }

        JSONObject confObj = dataObj.optJSONObject("conf");
        // Without "conf", bannerUrl and audioChatTypeList keep their previous contents.
        if(confObj != null) {
            bannerUrl = confObj.optString("ad_url");
            final JSONArray payArr = confObj.optJSONArray("pay");
            if (payArr != null) {
                final int payLen = payArr.length();
                for (int i = 0; i < payLen; i++) {
                    final JSONObject payUserInfoObj = payArr.optJSONObject(i);
                    if (payUserInfoObj != null) {
                        final LivePayAudioChatItemBean payAudioChatItemBean = new LivePayAudioChatItemBean();
                        payAudioChatItemBean.loadFromJson(payUserInfoObj);
                        audioChatTypeList.add(payAudioChatItemBean);
                    }
                }
            }
        }
    }

}
