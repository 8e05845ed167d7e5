package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The anchor's rank.
 */
public class LiveAnchorRankInfo {
    /** The anchor's place on the hourly anchor rank (0 when not on it). */
    public int rank;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        rank = json.optInt("rank");
    }
}
