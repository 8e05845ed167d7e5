/*
 * Decodes the one-to-one list answer. After the base decode, the whole body goes to
 * OneToOneListResponse.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.OneToOneListResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 获取一对一列表: the list read from the body.
 */
public class LiveGetOneToOneListRspMessage extends JsonHttpResponsedMessage {

    public OneToOneListResponse model;

    public LiveGetOneToOneListRspMessage() {
        super(LiveCommands.CMD_LIVE_ONE_TO_ONT_LIST);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        // Only a missing body is skipped. The model is built whatever the error, and stays null
        // without a body.
        if (json != null) {
            model = new OneToOneListResponse(json);
        }
    }
}
