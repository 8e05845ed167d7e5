package com.baidu.live.master.rtc.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The bind's answer (command 1003413): the signal room the live room was bound to before, if any
 * (data.old_signal_room_id).
 */
public class BIMRtcIdBindHttpResponseMessage extends JsonHttpResponsedMessage {
    public String mOldSignalRoomId = "";

    public BIMRtcIdBindHttpResponseMessage() {
        super(1003413);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data != null) {
            mOldSignalRoomId = data.optString("old_signal_room_id");
        }
    }
}
