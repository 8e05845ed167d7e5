package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The preview of a room that has not started.
 */
public class LivePreviewInfo {


    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
