/*
 * Builds the one-to-one goods explaining-state request: type is always sent, goods_id is always
 * present, and room_id is added only when non-empty.
 */
package com.baidu.live.master.message;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 设置讲解状态
 */
public class LiveSetOneToOneGoodsRecReqMessage extends HttpMessage {

	/**
	 * 构造方法
	 * @param goodId, 商品id
	 * @param roomId, 直播间id，为空时不传
	 * @param type,  类型
	 */
	public LiveSetOneToOneGoodsRecReqMessage(String goodId, String roomId, int type) {
		super(LiveCommands.CMD_SET_LIVE_ONE_TO_ONT_GOODS_REC);
		addParam("type", type);
		// A null or empty goodId is sent as an empty string rather than left out.
		if (!TextUtils.isEmpty(goodId)) {
			addParam("goods_id", goodId);
		} else {
			addParam("goods_id", "");
		}

		if (!TextUtils.isEmpty(roomId)) {
			addParam("room_id", roomId);
		}
	}

}
