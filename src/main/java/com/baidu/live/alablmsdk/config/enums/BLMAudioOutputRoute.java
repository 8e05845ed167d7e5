package com.baidu.live.alablmsdk.config.enums;

/**
 * 音频输出模式切换
 */
public enum BLMAudioOutputRoute {

    //扬声器
    RTC_SOUND_MODE_SPEAKER,
    //听筒
    RTC_SOUND_MODE_EAR,
}
