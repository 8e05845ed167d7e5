/*
 * Int profile codes: 0 for default, 1 for normal and 2 for audio only.
 */
package com.baidu.live.alablmsdk.config.enums;

/**
 * 默认profile
 * 正常profile
 * 只开启音频profile
 */
public final class BLMThunderRtcProfile {

    public static final int THUNDER_PROFILE_DEFAULT = 0;
    public static final int THUNDER_PROFILE_NORMAL = 1;
    public static final int THUNDER_PROFILE_ONLY_AUDIO = 2;
}
