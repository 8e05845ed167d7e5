package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The room's single group chat that viewers may join.
 */
public class LiveSingleGroup {
    /** "1" when the viewer has joined the group; empty when the room sent no answer */
    public String isJoined;

    /**
     * Null for a null json.
     */
    public static LiveSingleGroup loadFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveSingleGroup info = new LiveSingleGroup();
        info.isJoined = json.optString("is_joined");
        return info;
    }
}
