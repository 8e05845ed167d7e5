package com.baidu.live.master.interf;

import org.json.JSONObject;

/**
 * A model read from a JSON answer; it keeps the object it was read from and the answer's error
 * number ("errno", 0 when absent).
 */
public class JsonModel {

    protected final JSONObject json;

    public int errno;

    public JsonModel(JSONObject json) {
        this.json = json;
        if (json != null) {
            errno = json.optInt("errno");
        }
    }

    public JSONObject getJson() {
        return json;
    }
}
