/*
 * Reads the signed-in user's scores after a gift is sent. The base class decodes the error first,
 * then the data object is handed to one ScoresData. getScoresData returns that object even when
 * nothing was parsed.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.ScoresData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The signed-in user's scores ({data: {scores_total, petal_total}}), asked again after a gift is sent.
 */
public class AlaGiftRefreshScoresHttpResponseMessage extends JsonHttpResponsedMessage {
    /**
     * Created with the message, so getScoresData never returns null and callers need no null
     * check.
     */
    private final ScoresData scoresData = new ScoresData();

    public AlaGiftRefreshScoresHttpResponseMessage() {
        super(LiveCommands.CMD_ALA_GIFT_REFRESH_SCORES);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        if (json != null) {
            scoresData.parserJson(json.optJSONObject("data"));
        }
    }

    public ScoresData getScoresData() {
        return scoresData;
    }
}
