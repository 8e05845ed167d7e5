package com.baidu.live.master.rtc.type;

/**
 * How the anchor's stream reaches the audience during a link-mic: mixed by the RTC side and pushed from there
 * (RTC_MODE), or pushed by the recorder over RTMP with the RTC audio mixed in locally (RTMP_MODE).
 */
public enum StreamMixMode {
    RTC_MODE,
    RTMP_MODE
}
