/*
 * Decodes the edit reply into a FansNameResult built from the whole JSON object, the same result
 * type the create reply uses.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveEditFansGroupRspMessage extends JsonHttpResponsedMessage {
    public FansNameResult model;

    public LiveEditFansGroupRspMessage() {
        super(LiveCommands.CMD_LIVE_ANCHOR_EDIT_FANSGROUP);
    }

    @Override
    public void decodeLogicInBackGround(int code, JSONObject json)
            throws Exception {
        model = new FansNameResult(json);
    }
}
