package com.baidu.live.master.interf;

import org.json.JSONObject;

/**
 * A model read from a JSON object; it keeps the object it was read from.
 */
public class JsonModel {

    protected final JSONObject json;

    public JsonModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
