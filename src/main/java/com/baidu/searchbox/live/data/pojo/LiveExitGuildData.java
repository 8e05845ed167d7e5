package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * What is shown to keep a viewer who leaves.
 */
public class LiveExitGuildData {
    /** How often a day the guide may show; null when the room does not say. */
    public Integer maxGuidedTimes;

    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        if (json.has("max_guided_times")) {
            maxGuidedTimes = json.optInt("max_guided_times");
        }
    }
}
