package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Sets the room-wide ban on messages (the status the callers give).
 */
public class AlaSwitchForbidMsgRequestMessage extends HttpMessage {

    private final int status;

    public AlaSwitchForbidMsgRequestMessage(long anchorId, long roomId, int status) {
        super(1021184);
        this.status = status;
        addParam("anchor_id", anchorId);
        addParam("room_id", roomId);
        addParam("status", status);
    }

    public int getStatus() {
        return status;
    }
}
