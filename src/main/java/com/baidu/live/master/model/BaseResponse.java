/*
 * Base for server replies: it holds the error fields, and isSuccess() is true when either
 * error_code or errno is 0.
 */
package com.baidu.live.master.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class BaseResponse {
    /**
     * Both codes start at -1, so a subclass that sets only one of them decides isSuccess() by that
     * one.
     */
    public int error_code = -1;
    public int errno = -1;
    public String errmsg;
    private String error_msg;
    public String base;
    public boolean hasmore;

    public BaseResponse() {
    }

    public BaseResponse(JSONObject obj) {
        // optInt yields 0 when "errno" is absent, which isSuccess() counts as success.
        error_code = obj.optInt("errno");
        errmsg = obj.optString("errmsg");
    }

    public boolean isSuccess() {
        return error_code == 0 || errno == 0;
    }

    public String getErrorMsg() {
        if (TextUtils.isEmpty(errmsg)) {
            return error_msg;
        }
        return errmsg;
    }
}
