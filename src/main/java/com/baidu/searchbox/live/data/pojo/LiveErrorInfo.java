package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The error of an answer: its errno (0 when none) and message, and the message meant for the user.
 */
public class LiveErrorInfo {
    public int errno;
    public String errmsg;
    public String userMsg;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        errno = json.optInt("errno");
        errmsg = json.optString("errmsg");
    }
}
