/*
 * Reply to the create-vote request, using the same command id 1021194 as
 * LiveInteractVoteAddReqMessage; decoding wraps the whole JSON body in a BaseResponse kept in
 * model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveInteractVoteAddRspMessage extends JsonHttpResponsedMessage {

    public BaseResponse model;

    public LiveInteractVoteAddRspMessage() {
        super(1021194);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        model = new BaseResponse(data);
    }
}
