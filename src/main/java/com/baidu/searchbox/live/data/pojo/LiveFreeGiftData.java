package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The free gifts a viewer may send.
 */
public class LiveFreeGiftData {


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
