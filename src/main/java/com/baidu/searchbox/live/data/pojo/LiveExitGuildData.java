package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * What is shown to keep a viewer who leaves.
 */
public class LiveExitGuildData {


    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
