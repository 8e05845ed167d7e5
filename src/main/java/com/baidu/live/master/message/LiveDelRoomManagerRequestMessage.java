/*
 * Builds the request that takes a user's room-manager role away, sending anchor, user and room as
 * params.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 取消房管
 */
public class LiveDelRoomManagerRequestMessage extends HttpMessage {
    /**
     * anchorId and userId stay readable on the message after sending; roomId is only sent as a
     * param.
     */
    public long anchorId;
    public String userId;

    public LiveDelRoomManagerRequestMessage(long anchorId, String userId, long roomId) {
        super(LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER);
        this.anchorId = anchorId;
        this.userId = userId;
        addParam("anchor_id", anchorId);
        addParam("user_id", userId);
        addParam("room_id", roomId);
    }
}
