/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.config.enums;

public enum BLMRtcType {
    NONE(""), BDRTC("bdcloud"), YYRTC("yy");

    private final String rtcType;

    BLMRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    /** The type's name in the cloud config ("bdcloud", "yy"). */
    public String getRtcType() {
        return rtcType;
    }
}
