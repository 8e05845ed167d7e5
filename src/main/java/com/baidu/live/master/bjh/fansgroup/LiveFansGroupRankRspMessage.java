/*
 * Parses the ranking reply with FansRankInfo.parse into model, the type that supplies the errCode,
 * rank list and group count.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveFansGroupRankRspMessage extends JsonHttpResponsedMessage {
    public FansRankInfo model;

    public LiveFansGroupRankRspMessage() {
        super(LiveCommands.CMD_LIVE_FANS_GROUP_RANK);
    }

    @Override
    public void decodeLogicInBackGround(int code, JSONObject json)
            throws Exception {
        model = FansRankInfo.parse(json);
    }
}
