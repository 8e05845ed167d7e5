/*
 * Builds the set-room-manager request from anchor, user and room ids; anchorId and userId are also
 * kept as public fields readable from the request object, while roomId is only sent.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 设置房管
 */
public class LiveSetRoomManagerRequestMessage extends HttpMessage {
	public long anchorId;
	public String userId;

	/**
	 * @param anchorId 主播id
	 * @param userId 用户id（需要设置的房管id）
	 * @param roomId 房间id
	 */
	public LiveSetRoomManagerRequestMessage(long anchorId, String userId, long roomId) {
		super(LiveCommands.CMD_LIVE_SET_ROOM_MANAGER);
		this.anchorId = anchorId;
		this.userId = userId;
		addParam("anchor_id", anchorId);
		addParam("user_id", userId);
		addParam("room_id", roomId);
	}

}
