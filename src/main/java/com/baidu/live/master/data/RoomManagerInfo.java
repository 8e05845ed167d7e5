package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A user of the anchor's room manager list: who, and whether a manager.
 */
public class RoomManagerInfo {
    public String userId = "";
    public String nickname = "";
    public String avatar = "";
    public boolean isManager;

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        userId = json.optString("user_id");
        nickname = json.optString("nickname");
        avatar = json.optString("avatar");
        isManager = json.optInt("is_manager") == 1;
    }
}
