/*
 * Reply to the pre-live allowed-range request, sharing CMD_PRE_LIVE_ALLOW_RANGE with
 * LivePreAllowRangeReqMessage; decoding passes the whole JSON body to a FansGroupResponse kept in
 * model.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.FansGroupResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LivePreAllowRangeRspMessage extends JsonHttpResponsedMessage {

	public FansGroupResponse model;

	public LivePreAllowRangeRspMessage() {
		super(LiveCommands.CMD_PRE_LIVE_ALLOW_RANGE);
	}

	@Override
	public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
		model = new FansGroupResponse(data);
	}
}
