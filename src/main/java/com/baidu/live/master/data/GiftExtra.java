package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The extra of a gift on the panel (a label shown on it).
 */
public class GiftExtra {
    public String giftId = "";
    public String label = "";

    public void parserJson(JSONObject json) {
        if (json != null) {
            giftId = json.optString("gift_id");
            label = json.optString("label");
        }
    }
}
