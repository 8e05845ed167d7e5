package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Sets an attribute of the room (type 1: questions and answers) on (1) or off (0).
 */
public class AlaLiveInteractSetRoomAttrRequestMessage extends HttpMessage {

    private final int status;

    public AlaLiveInteractSetRoomAttrRequestMessage(long roomId, long requestBy, int attrType, int status) {
        super(1021187);
        this.status = status;
        addParam("room_id", roomId);
        addParam("request_by", requestBy);
        addParam("attr_type", attrType);
        addParam("status", status);
    }

    public int getStatus() {
        return status;
    }
}
