/*
 * Base for parsed responses: the constructor keeps json's errno, or 0 when that key is absent.
 */
package com.baidu.live.master.interf;

import org.json.JSONObject;

public abstract class BaseResponse {
    public int errno;

    public BaseResponse(JSONObject json) {
        this.errno = json.optInt("errno");
    }
}
