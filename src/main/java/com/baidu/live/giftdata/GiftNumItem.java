package com.baidu.live.giftdata;

import org.json.JSONObject;

/**
 * One count option of the gift panel's count list: its label, the count it sends (-1: all the
 * user holds of a backpack gift) and how many are left in stock (-1: no limit).
 */
public class GiftNumItem {
    private String name;
    private int num;
    private int stock = -1;

    /** one entry of the gift template's count list: {"name", "num", "stock"} */
    public GiftNumItem(JSONObject json) {
        name = json.optString("name");
        num = json.optInt("num");
        stock = json.optInt("stock", -1);
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    /** the count the option sends */
    public int getMaxCount() {
        return num;
    }

    public int getStock() {
        return stock;
    }
}
