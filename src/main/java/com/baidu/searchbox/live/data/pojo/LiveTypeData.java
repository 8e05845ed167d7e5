package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The kind of a room, as its template info answers: the room type, its template and its status.
 */
public class LiveTypeData {
    public String roomId;
    public String roomType;
    public String templateId;
    public String status;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        roomId = json.optString("room_id");
        roomType = json.optString("room_type");
        templateId = json.optString("template_id");
        status = json.optString("status");
    }
}
