package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * An icon the cloud configures for the room.
 */
public class LiveCloudIconInfo {
    /** the key the icon stands under in the room's cloud icon map */
    public String code;


    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
