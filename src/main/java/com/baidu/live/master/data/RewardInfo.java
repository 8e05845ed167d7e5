package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A reward the gift panel shows (a gift that rewards its sender).
 */
public class RewardInfo {
    public String giftId = "";
    public String text = "";

    public void parserJson(JSONObject json) {
        if (json != null) {
            giftId = json.optString("gift_id");
            text = json.optString("text");
        }
    }
}
