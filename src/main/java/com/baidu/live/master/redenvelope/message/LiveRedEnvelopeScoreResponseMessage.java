/*
 * Decodes the score reply into a total score and a money type, both read from the data object.
 */
package com.baidu.live.master.redenvelope.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveRedEnvelopeScoreResponseMessage extends JsonHttpResponsedMessage {
    public long score;
    public int type;

    public LiveRedEnvelopeScoreResponseMessage() {
        super(LiveCommands.CMD_SCORE);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(resultCode, data);
        // score and type keep their default 0 when the body or its data object is missing, and
        // optLong or optInt give 0 for absent keys.
        if (data != null) {
            JSONObject json = data.optJSONObject("data");
            if (json != null) {
                this.score = json.optLong("scores_total");
                this.type = json.optInt("money_type");
            }
        }
    }
}
