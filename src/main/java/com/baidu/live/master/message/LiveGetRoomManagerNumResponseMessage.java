/*
 * Decodes the reply to the room-manager-count command into public fields for the manager count,
 * the banned-user count and an all-ban flag, all read from the nested "data" object.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 获取房管数
 */
public class LiveGetRoomManagerNumResponseMessage extends JsonHttpResponsedMessage {
	public int roomManagerNum;
	public int banUserNum;
	public boolean isAllBan;

	public LiveGetRoomManagerNumResponseMessage() {
		super(LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_NUM);
	}

	@Override
	public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
		// A null body or an absent "data" object returns early, leaving the fields at 0, 0 and
		// false.
		if (data == null) {
			return;
		}

		JSONObject dataObject = data.optJSONObject("data");
		if (dataObject == null) {
			return;
		}

		roomManagerNum = dataObject.optInt("room_manager_num");
		banUserNum = dataObject.optInt("ban_user_num");
		isAllBan = dataObject.optInt("is_all_ban") == 1;
	}

}
