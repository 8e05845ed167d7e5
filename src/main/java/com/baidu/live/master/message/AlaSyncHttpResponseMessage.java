/*
 * Decodes the sync answer into an AlaSyncData after the base class's decode. It is skipped when
 * there is no body or the error is not 0.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AlaSyncData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The server's sync answer: the synced settings under "data" (null for an answer with an error).
 */
public class AlaSyncHttpResponseMessage extends JsonHttpResponsedMessage {

    private AlaSyncData mSyncData;

    public AlaSyncHttpResponseMessage() {
        super(LiveCommands.CMD_ALA_SYNC);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json == null || getError() != 0) {
            return;
        }
        // The data is assigned to mSyncData only after parsing returns, so an exception thrown
        // while parsing leaves it null.
        AlaSyncData data = new AlaSyncData(true);
        JSONObject body = json.optJSONObject("data");
        // A body without a "data" object is parsed whole instead, so answers with or without the
        // wrapper both fill the data.
        data.parserJson(body != null ? body : json);
        mSyncData = data;
    }

    public AlaSyncData getmSyncData() {
        return mSyncData;
    }
}
