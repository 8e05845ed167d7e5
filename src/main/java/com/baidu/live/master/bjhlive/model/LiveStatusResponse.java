/*
 * Wraps a live status reply that uses only the shared errno and errmsg fields.
 */
package com.baidu.live.master.bjhlive.model;

import org.json.JSONObject;

public class LiveStatusResponse extends LiveBaseResponse {

    public LiveStatusResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
