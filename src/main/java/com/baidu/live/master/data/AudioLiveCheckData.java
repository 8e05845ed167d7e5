package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The check before an audio room links: success, the room the user is already linked in (link
 * type 2), or the error to show.
 */
public class AudioLiveCheckData {
    public int errorCode;
    public String errorMsg = "";
    public int linkType;
    public long currentRoomId;
    public String currentRoomName = "";

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        errorCode = json.optInt("errno");
        errorMsg = json.optString("errmsg");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            linkType = data.optInt("link_type");
            currentRoomId = data.optLong("current_room_id");
            currentRoomName = data.optString("current_room_name");
        }
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
