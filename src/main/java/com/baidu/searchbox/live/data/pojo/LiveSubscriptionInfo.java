package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The booking of a room's coming programme.
 */
public class LiveSubscriptionInfo {


    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
