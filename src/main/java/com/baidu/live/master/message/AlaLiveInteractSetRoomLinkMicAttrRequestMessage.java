package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Turns the room's link-mic on (1) or off (0); it remembers whether the user asked for it.
 */
public class AlaLiveInteractSetRoomLinkMicAttrRequestMessage extends HttpMessage {

    private final int status;
    private boolean requestByUser;

    public AlaLiveInteractSetRoomLinkMicAttrRequestMessage(long roomId, int status) {
        super(1021191);
        this.status = status;
        addParam("room_id", roomId);
        addParam("status", status);
    }

    public int getStatus() {
        return status;
    }

    public boolean isRequstByUser() {
        return requestByUser;
    }

    public void setRequestByUser(boolean requestByUser) {
        this.requestByUser = requestByUser;
    }
}
