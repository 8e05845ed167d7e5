package com.baidu.live.master.rtc.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Binds the link-mic signal room to the live room (command 1003413): "-1" as the signal room binds the live room
 * without one.
 */
public class BIMRtcIdBindHttpRequestMessage extends HttpMessage {

    public BIMRtcIdBindHttpRequestMessage(String liveRoomId, String signalRoomId) {
        super(1003413);
        addParam("room_id", liveRoomId);
        addParam("signal_room_id", signalRoomId);
    }
}
