/*
 * Reply to the remove-goods request, using the same command id 1021207 as
 * LiveRemoveGoodsReqMessage; decoding wraps the whole JSON body in a BaseResponse kept in model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveRemoveGoodsRspMessage extends JsonHttpResponsedMessage {
    public BaseResponse model;

    public LiveRemoveGoodsRspMessage() {
        super(1021207);
    }
    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        model = new BaseResponse(data);
    }
}
