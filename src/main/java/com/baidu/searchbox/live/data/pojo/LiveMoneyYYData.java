package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The YY coin settings of the room.
 */
public class LiveMoneyYYData {


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
