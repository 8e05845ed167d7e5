package com.baidu.live.master.rtc.linkmic.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Asks for one page of a live room's link-mic applications (command 1003414).
 */
public class LinkMicApplyQueueHttpRequestMessage extends HttpMessage {

    public LinkMicApplyQueueHttpRequestMessage(long roomId, int pn, int ps) {
        super(1003414);
        addParam("room_id", roomId);
        addParam("pn", pn);
        addParam("ps", ps);
    }
}
