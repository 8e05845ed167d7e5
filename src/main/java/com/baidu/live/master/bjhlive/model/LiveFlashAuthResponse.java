/*
 * Reads a flash-auth flag from data.hasFlashAuth alongside the base status. The flag stays 0 when
 * data or the key is missing.
 */
package com.baidu.live.master.bjhlive.model;

import org.json.JSONObject;

public class LiveFlashAuthResponse extends LiveBaseResponse {

    public int hasFlashAuth;

    public LiveFlashAuthResponse(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject == null) {
            return;
        }

        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }

        hasFlashAuth = data.optInt("hasFlashAuth");
    }
}
