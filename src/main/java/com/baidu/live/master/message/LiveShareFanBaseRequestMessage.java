/*
 * Builds the fan-group share request, sending room_id and group_id and also keeping both values in
 * public fields on the request object.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 粉丝团分享
 */
public class LiveShareFanBaseRequestMessage extends HttpMessage {

    // 房间Id
    public long roomId;

    // 群Id
    public String groupId;

    public LiveShareFanBaseRequestMessage(long roomId, String groupId) {
        super(LiveCommands.CDM_FAN_BASE_SHARE);
        this.roomId = roomId;
        this.groupId = groupId;
        addParam("room_id", roomId);
        addParam("group_id", groupId);
    }
}
