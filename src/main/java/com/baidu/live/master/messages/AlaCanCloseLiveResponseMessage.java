package com.baidu.live.master.messages;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The answer of "live/can_close_room" (1021186): whether the anchor may close the live now (a paid
 * live with unserved orders may not). Without the field the live may close.
 */
public class AlaCanCloseLiveResponseMessage extends JsonHttpResponsedMessage {

    public boolean canCloseLive = true;

    public AlaCanCloseLiveResponseMessage() {
        super(1021186);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        if (data != null) {
            canCloseLive = data.optInt("can_close", 1) == 1;
        }
    }
}
