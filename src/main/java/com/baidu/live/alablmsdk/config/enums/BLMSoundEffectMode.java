/*
 * Int codes for voice sound effects, numbered in order from 0 for the unprocessed voice up to 9
 * for the studio preset.
 */
package com.baidu.live.alablmsdk.config.enums;

public class BLMSoundEffectMode {

    /**
     * 原声
     */
    public static final int SOUND_EFFECT_MODE_NONE = 0;
    /**
     * 山谷
     */
    public static final int SOUND_EFFECT_MODE_VALLEY = 1;
    /**
     * R&B
     */
    public static final int SOUND_EFFECT_MODE_RANDB = 2;
    /**
     * 卡拉OK
     */
    public static final int SOUND_EFFECT_MODE_KTV = 3;
    /**
     * 魅力
     */
    public static final int SOUND_EFFECT_MODE_CHARMING = 4;
    /**
     * 流行
     */
    public static final int SOUND_EFFECT_MODE_POP = 5;
    /**
     * 嘻哈
     */
    public static final int SOUND_EFFECT_MODE_HIPHOP = 6;
    /**
     * 摇滚
     */
    public static final int SOUND_EFFECT_MODE_ROCK = 7;
    /**
     * 演唱会
     */
    public static final int SOUND_EFFECT_MODE_CONCERT = 8;
    /**
     * 录音室
     */
    public static final int SOUND_EFFECT_MODE_STUDIO = 9;
}
