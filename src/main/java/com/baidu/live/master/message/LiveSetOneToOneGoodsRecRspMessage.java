/*
 * Reply to the one-to-one explaining-state request, sharing CMD_SET_LIVE_ONE_TO_ONT_GOODS_REC with
 * its request; decoding wraps the whole JSON body in a BaseResponse kept in model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 设置讲解状态
 */
public class LiveSetOneToOneGoodsRecRspMessage extends JsonHttpResponsedMessage {

	public BaseResponse model;

	public LiveSetOneToOneGoodsRecRspMessage() {
		super(LiveCommands.CMD_SET_LIVE_ONE_TO_ONT_GOODS_REC);
	}

	@Override
	public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
		model = new BaseResponse(data);
	}

}
