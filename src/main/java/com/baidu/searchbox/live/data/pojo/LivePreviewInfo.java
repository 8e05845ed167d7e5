package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The preview of a room that has not started.
 */
public class LivePreviewInfo {
    /** The page the booking room shows until the room starts. */
    public String url;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        url = json.optString("url");
    }
}
