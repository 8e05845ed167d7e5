/*
 * Decodes the answer to command 1021133 after the base class's own decoding, keeping the long
 * found at data.score for getScore.
 */
package com.baidu.live.master.im.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The answer of a barrage payment: the account's score (T-beans) after paying.
 */
public class ImBarragePayResponseMessage extends JsonHttpResponsedMessage {

    private long score;

    public ImBarragePayResponseMessage() {
        super(1021133);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        // A null answer, or one without a data object, leaves score at 0; optLong also gives 0
        // when score is missing or not a number.
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data != null) {
            score = data.optLong("score");
        }
    }

    public long getScore() {
        return score;
    }
}
