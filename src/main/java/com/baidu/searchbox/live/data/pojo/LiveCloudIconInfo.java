package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * An icon the cloud configures for the room.
 */
public class LiveCloudIconInfo {


    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
