package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The error of an answer: its errno (0 when none) and message.
 */
public class LiveErrorInfo {
    public int errno;
    public String errmsg;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        errno = json.optInt("errno");
        errmsg = json.optString("errmsg");
    }
}
