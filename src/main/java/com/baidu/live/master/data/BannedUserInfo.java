package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A user banned in the anchor's room: who, the kind of ban, until when, and whether still banned.
 */
public class BannedUserInfo {
    public String uid = "";
    public String nickname = "";
    public String avatar = "";
    public int type;
    public long banTime;
    public boolean isBanned = true;

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        uid = json.optString("uid");
        nickname = json.optString("nickname");
        avatar = json.optString("avatar");
        type = json.optInt("type");
        banTime = json.optLong("ban_time");
    }
}
