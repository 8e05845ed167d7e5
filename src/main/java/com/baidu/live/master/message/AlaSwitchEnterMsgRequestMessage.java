/*
 * Builds the enter-message switch request from the anchor, room and status params. It keeps the
 * status so the answer can read it back from its original message.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Turns the room's enter messages on (1) or off (0).
 */
public class AlaSwitchEnterMsgRequestMessage extends HttpMessage {

    private final int status;

    public AlaSwitchEnterMsgRequestMessage(long anchorId, long roomId, int status) {
        super(1021182);
        this.status = status;
        addParam("anchor_id", anchorId);
        addParam("room_id", roomId);
        addParam("status", status);
    }

    public int getStatus() {
        return status;
    }
}
