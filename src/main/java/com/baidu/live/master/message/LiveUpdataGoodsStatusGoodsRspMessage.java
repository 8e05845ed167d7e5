/*
 * Reply to the goods-status update request, sharing CMD_GOOD_LIST_UPDATA_GOODS_STATUS with
 * LiveUpdataGoodsStatusReqMessage; decoding wraps the whole JSON body in a BaseResponse kept in
 * model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveUpdataGoodsStatusGoodsRspMessage extends JsonHttpResponsedMessage {

	public LiveUpdataGoodsStatusGoodsRspMessage() {
		super(LiveCommands.CMD_GOOD_LIST_UPDATA_GOODS_STATUS);
	}

	public BaseResponse model;

	@Override
	public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
		model = new BaseResponse(data);
	}
}
