package com.baidu.live.master.rtc.type;

/**
 * In RTMP mode, what the anchor pushes: the RTMP stream alone, or the RTMP stream while also publishing to the RTC
 * room for the link-mic guest.
 */
public enum LocalMixStreamPushType {
    RTMP,
    RTMP_AND_RTC
}
