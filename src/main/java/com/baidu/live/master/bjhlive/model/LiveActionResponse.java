/*
 * Wraps a server reply that carries only the shared status code and message.
 */
package com.baidu.live.master.bjhlive.model;

import org.json.JSONObject;

public class LiveActionResponse extends LiveBaseResponse {

    public LiveActionResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
