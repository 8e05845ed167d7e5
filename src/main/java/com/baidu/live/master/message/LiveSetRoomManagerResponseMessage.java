/*
 * Reply to the set-room-manager request, sharing CMD_LIVE_SET_ROOM_MANAGER with its request;
 * decoding reads nothing from the body and the class adds no fields.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 设置房管
 */
public class LiveSetRoomManagerResponseMessage extends JsonHttpResponsedMessage {

	public LiveSetRoomManagerResponseMessage() {
		super(LiveCommands.CMD_LIVE_SET_ROOM_MANAGER);
	}

	@Override
	public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
		if (data == null) {
			return;
		}
	}

}
