package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The viewers' voice connection with the anchor.
 */
public class LiveSpeechData {
    /** 1 when the room takes paid voice connections */
    public int isSupportPay;


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        isSupportPay = json.optInt("is_support_pay");

    }
}
