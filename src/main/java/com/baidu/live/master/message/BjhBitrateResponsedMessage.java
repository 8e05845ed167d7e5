package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The server's bitrate answer: the open-live settings under "data" (null for an answer with an
 * error).
 */
public class BjhBitrateResponsedMessage extends JsonHttpResponsedMessage {

    public JSONObject openLiveJson;

    public BjhBitrateResponsedMessage() {
        super(LiveCommands.CMD_GET_BJH_BITRATE_CONFIG);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json == null || getError() != 0) {
            return;
        }
        openLiveJson = json.optJSONObject("data");
    }
}
