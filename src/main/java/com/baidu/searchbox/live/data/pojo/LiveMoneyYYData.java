package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The YY coin settings of the room.
 */
public class LiveMoneyYYData {
    /** "1" when the YY coin is on */
    public String enable;


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        enable = json.optString("enable");

    }
}
