package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The anchor's rank.
 */
public class LiveAnchorRankInfo {


    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }

    }
}
