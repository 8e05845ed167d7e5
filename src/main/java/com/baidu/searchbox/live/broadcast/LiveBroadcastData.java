package com.baidu.searchbox.live.broadcast;

import org.json.JSONObject;

/**
 * One broadcast (service type 1020): the room it points to, its material (reported as the radio
 * id), the link a tap opens and the text shown. msgId is set by the receiver from the message.
 */
public class LiveBroadcastData {
    public long msgId;
    public long roomId;
    public int materialId;
    public String jumpUrl;
    public String content;

    /**
     * Reads {"room_id", "material_id", "jump_url", "content"}; missing keys give 0 or "".
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        roomId = json.optLong("room_id");
        materialId = json.optInt("material_id");
        jumpUrl = json.optString("jump_url");
        content = json.optString("content");
    }
}
