package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A count the gift panel offers to send at once; -1 on the package panel is the whole package.
 */
public class CountOption {
    private int value;
    private String name = "";

    public void parserJson(JSONObject json) {
        if (json != null) {
            value = json.optInt("num");
            name = json.optString("name");
        }
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
