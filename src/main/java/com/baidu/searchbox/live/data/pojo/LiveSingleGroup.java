package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The room's single group chat that viewers may join.
 */
public class LiveSingleGroup {

    /**
     * Null for a null json.
     */
    public static LiveSingleGroup loadFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveSingleGroup info = new LiveSingleGroup();
        return info;
    }
}
