package com.baidu.live.data;

import com.baidu.live.runtime.JsonParser;

import org.json.JSONObject;

/**
 * The error part of a server answer: {@code errno} (0 for success) and {@code errmsg}.
 */
public class ErrorData extends JsonParser {

    private int errorCode;
    private String errorMsg;

    @Override
    public void parserJson(JSONObject object) {
        if (object == null) {
            return;
        }
        errorCode = object.optInt("errno");
        errorMsg = object.optString("errmsg");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
