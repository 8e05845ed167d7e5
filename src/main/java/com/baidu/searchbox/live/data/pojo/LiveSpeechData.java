package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The viewers' voice connection with the anchor.
 */
public class LiveSpeechData {


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
