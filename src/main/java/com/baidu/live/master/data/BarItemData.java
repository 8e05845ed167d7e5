package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A bottom-bar item's cloud-controlled icon: the item's code, its icon and its title.
 */
public class BarItemData {
    public String code = "";
    public String iconUrl = "";
    public String title = "";

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        code = json.optString("code");
        iconUrl = json.optString("icon");
        title = json.optString("title");
    }
}
