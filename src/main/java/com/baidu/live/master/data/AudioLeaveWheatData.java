package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The answer of an audio room's request: success, or the error to show.
 */
public class AudioLeaveWheatData {
    public int errorCode;
    public String errorMsg = "";

    public void parserJson(JSONObject json) {
        if (json != null) {
            errorCode = json.optInt("errno");
            errorMsg = json.optString("errmsg");
        }
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
