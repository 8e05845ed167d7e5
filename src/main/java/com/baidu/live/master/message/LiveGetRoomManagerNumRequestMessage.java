/*
 * Builds the room-manager count request from the anchor id and room id, sent as "anchor_id" and
 * "room_id".
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 获取房管数
 */
public class LiveGetRoomManagerNumRequestMessage extends HttpMessage {

    public LiveGetRoomManagerNumRequestMessage(long anchorId, long roomId) {
        super(LiveCommands.CMD_LIVE_GET_ROOM_MANAGER_NUM);
        addParam("anchor_id", anchorId);
        addParam("room_id", roomId);
    }
}
