package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The free gifts a viewer may send: whether the room gives them, how many a viewer may hold and
 * how long (seconds) the viewer waits for the next one.
 */
public class LiveFreeGiftData {

    public boolean enable;
    public int freeGiftCount;
    public int waitTime;

    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        enable = json.optInt("enable") == 1;
        freeGiftCount = json.optInt("gift_count");
        waitTime = json.optInt("wait_time");
    }
}
