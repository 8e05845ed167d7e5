/*
 * Reply to the room goods-status request, using the same command id 1021208 as
 * LiveUpdateRoomGoodsStatusReqMessage; decoding wraps the whole JSON body in a BaseResponse kept
 * in model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveUpdateRoomGoodsStatusRspMessage extends JsonHttpResponsedMessage {

    public BaseResponse model;

    public LiveUpdateRoomGoodsStatusRspMessage() {
        super(1021208);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        model = new BaseResponse(data);
    }
}
