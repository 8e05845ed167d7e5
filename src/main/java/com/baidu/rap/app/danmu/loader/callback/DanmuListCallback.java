/*
 * Receives raw barrage-list JSON; DanmuListLoader converts anything thrown from onResponse into
 * onError.
 */
package com.baidu.rap.app.danmu.loader.callback;

import org.json.JSONException;
import org.json.JSONObject;

public interface DanmuListCallback {
    void onResponse(JSONObject data) throws JSONException;
    void onError(String error);
}
