package com.baidu.live.alablmsdk.config.enums;

/**
 * rtc强制类型
 */
public enum RtcForceType {

    /**
     * DEFAULT is declared first, so its ordinal is 0.
     */
    DEFAULT, // 默认值
    YY_RTC, // 强制使用YY Rtc
    BAIDU_RTC, // 强制使用百度Rtc
}
