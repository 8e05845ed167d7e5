package com.baidu.live.giftdata;

import org.json.JSONObject;

/**
 * The gift panel's look sent with the room ("bg_info"): its background picture and colour.
 */
public class AlaLiveGiftUIInfo {
    public String bgUrl;
    public String bgColor;

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        bgUrl = json.optString("bg_url");
        bgColor = json.optString("bg_color");
    }
}
