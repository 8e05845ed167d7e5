/*
 * Reply to the edit-vote request, using the same command id 1021195 as
 * LiveInteractVoteUpdateReqMessage; decoding wraps the whole JSON body in a BaseResponse kept in
 * model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveInteractVoteUpdateRspMessage extends JsonHttpResponsedMessage {
    public LiveInteractVoteUpdateRspMessage() {
        super(1021195);
    }

    public BaseResponse model;

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        model = new BaseResponse(data);
    }
}
