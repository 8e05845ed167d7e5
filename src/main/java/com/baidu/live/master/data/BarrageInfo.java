package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A paid barrage style: its id, type (16 the throne's barrage) and price.
 */
public class BarrageInfo {
    public String id = "";
    public int type;
    public long price;

    public void parserJson(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            type = json.optInt("type");
            price = json.optLong("price");
        }
    }

    /**
     * The plain barrage, used when no style matches.
     */
    public BarrageInfo withDefaults() {
        id = "";
        type = 0;
        price = 0;
        return this;
    }
}
