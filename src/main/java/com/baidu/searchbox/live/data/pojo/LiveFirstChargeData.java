/*
 * Holds no fields, and loadFromJson returns without reading anything from the JSON.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The first-charge offer.
 */
public class LiveFirstChargeData {


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
