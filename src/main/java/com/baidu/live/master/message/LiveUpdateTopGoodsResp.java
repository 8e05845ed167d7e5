/*
 * Decodes the top-goods reply: the whole body goes into a BaseResponse, then msg_body is copied
 * from the nested "data" object when that key exists.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 设置置顶商品
 */
public class LiveUpdateTopGoodsResp extends JsonHttpResponsedMessage {

	public static final int STATUS_TOP_GOODS_CANCEL = 0;
	public static final int STATUS_TOP_GOODS = 1;

    public BaseResponse model;
	public String msgBody;
	public int status;  // 置顶状态

	public LiveUpdateTopGoodsResp() {
		super(LiveCommands.CMD_UPDATE_INTRO_GOODS);
	}

	@Override
	public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
		model = new BaseResponse(data);

		// A missing data object or a missing msg_body key leaves msgBody null.
		JSONObject dataObject = data.optJSONObject("data");
		if (dataObject == null) {
			return;
		}
		if (dataObject.has("msg_body")) {
			msgBody = dataObject.optString("msg_body");
		}
	}

}
