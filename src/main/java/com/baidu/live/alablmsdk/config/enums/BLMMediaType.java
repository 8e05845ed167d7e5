/*
 * Tells apart the audio and video kinds of media.
 */
package com.baidu.live.alablmsdk.config.enums;

public enum BLMMediaType {

    BLMMEDIATYPE_AUDIO,
    BLMMEDIATYPE_VIDEO,
}
