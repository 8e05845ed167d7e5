package com.baidu.live.master.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Whether the anchor may close the live room now ({data: {can_close}}; 0 while a paid live forbids it). An answer
 * without the flag lets the room close.
 */
public class AlaCanCloseLiveResponseMessage extends JsonHttpResponsedMessage {
    public boolean canCloseLive = true;

    public AlaCanCloseLiveResponseMessage() {
        super(LiveCommands.CMD_BJH_CAN_CLOSE_LIVE);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data != null) {
            canCloseLive = data.optInt("can_close", 1) == 1;
        }
    }
}
