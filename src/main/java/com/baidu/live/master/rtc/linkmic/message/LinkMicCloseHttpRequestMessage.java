package com.baidu.live.master.rtc.linkmic.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Ends a link-mic of a live room (command 1003015): the order that paid for it, if any.
 */
public class LinkMicCloseHttpRequestMessage extends HttpMessage {

    public LinkMicCloseHttpRequestMessage(long roomId, String orderId) {
        super(1003015);
        addParam("room_id", roomId);
        addParam("order_id", orderId);
    }
}
