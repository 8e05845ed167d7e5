package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * The pending apply queue of a dating room.
 */
public class LiveDateApplyQueueReqMessage extends HttpMessage {

    public LiveDateApplyQueueReqMessage(String roomId) {
        super(LiveCommands.CDM_DATE_APPLY_QUEUE_INFO);
        addParam("room_id", roomId);
    }
}
