package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The goods template of a shopping room.
 */
public class LiveGoodsTemplate {


    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
