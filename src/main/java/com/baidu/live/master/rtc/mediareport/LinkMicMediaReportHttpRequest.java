/*
 * HTTP message for the link-mic media report that LinkMicMediaReportModule sends. It is built
 * empty and filled by setParam with the room, order, action, error rate and anchor source
 * parameters.
 */
package com.baidu.live.master.rtc.mediareport;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.chat.mediareport.bean.MediaReportSource;

public class LinkMicMediaReportHttpRequest extends HttpMessage {
    int mAction;
    String mOrderId;

    public LinkMicMediaReportHttpRequest() {
        super(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT);
    }

    /**
     * Call this before sending; it also keeps the order id and action so the module's listener can
     * recover them from the response's original message.
     */
    public void setParam(long roomId, String orderId, int action, float streamErrorRate) {
        this.mOrderId = orderId;
        this.mAction = action;
        addParam("room_id", roomId);
        addParam("order_id", orderId);
        addParam("action", action);
        addParam("stream_error_rate", streamErrorRate);
        addParam("source", MediaReportSource.Anchor.getSource());
    }
}
