/*
 * Builds the invite-queue request: the room id goes out as the "room_id" param under
 * CDM_DATE_INVITE_QUEUE_INFO.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * The invite queue of a dating room.
 */
public class LiveDateInviteQueueReqMessage extends HttpMessage {

    public LiveDateInviteQueueReqMessage(String roomId) {
        super(LiveCommands.CDM_DATE_INVITE_QUEUE_INFO);
        addParam("room_id", roomId);
    }
}
