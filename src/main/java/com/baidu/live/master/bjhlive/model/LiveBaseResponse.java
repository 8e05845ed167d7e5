/*
 * Base for server replies: it reads "errno" into error_code and "errmsg" into errmsg. With
 * org.json, a missing errno reads as 0, so isSuccess treats it as success.
 */
package com.baidu.live.master.bjhlive.model;

import org.json.JSONObject;

public class LiveBaseResponse {
    public int error_code = -1;
    public int errno = -1;
    public String errmsg;
    public boolean hasmore;
    public String base;

    public LiveBaseResponse(JSONObject jsonObject) {
        error_code = jsonObject.optInt("errno");
        errmsg = jsonObject.optString("errmsg");
    }

    public boolean isSuccess() {
        return error_code == 0 || errno == 0;
    }
}
