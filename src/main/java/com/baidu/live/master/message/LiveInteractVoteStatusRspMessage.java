/*
 * Reply to the vote-state request, using the same command id 1021205 as
 * LiveInteractVoteStatusReqMessage; decoding wraps the whole JSON body in a BaseResponse kept in
 * model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveInteractVoteStatusRspMessage extends JsonHttpResponsedMessage {

    public BaseResponse model;

    public LiveInteractVoteStatusRspMessage() {
        super(1021205);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        model = new BaseResponse(data);
    }
}
