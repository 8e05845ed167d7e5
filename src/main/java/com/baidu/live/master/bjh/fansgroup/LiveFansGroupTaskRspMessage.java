/*
 * Parses the task reply with FansGroupDetail.parse into model, the type that supplies the errCode,
 * group info and task entries.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveFansGroupTaskRspMessage extends JsonHttpResponsedMessage {
    public FansGroupDetail model;

    public LiveFansGroupTaskRspMessage() {
        super(LiveCommands.CMD_LIVE_FANS_GROUP_TASK);
    }

    @Override
    public void decodeLogicInBackGround(int code, JSONObject json)
            throws Exception {
        model = FansGroupDetail.parse(json);
    }
}
