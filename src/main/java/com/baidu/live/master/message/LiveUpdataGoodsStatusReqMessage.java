/*
 * Builds the goods-status update request, sending room, goods and user ids with an int type and an
 * int switch value taken from switchStatus.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

public class LiveUpdataGoodsStatusReqMessage extends HttpMessage {
	public LiveUpdataGoodsStatusReqMessage(String roomId, String goodId, int type, int switchStatus, String userId) {
		super(LiveCommands.CMD_GOOD_LIST_UPDATA_GOODS_STATUS);
		addParam("room_id", roomId);
		addParam("goods_id", goodId);
		addParam("type", type);
		addParam("switch", switchStatus);
		addParam("user_id", userId);
	}
}
