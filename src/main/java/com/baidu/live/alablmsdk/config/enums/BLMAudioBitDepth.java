/*
 * Audio sample bit depths, each carrying its bit count.
 */
package com.baidu.live.alablmsdk.config.enums;

/**
 * 音频位深
 */
public enum BLMAudioBitDepth {
    //8位整型采样
    BLM_AUDIO_BIT_DEPTH_UINT8(8),
    //16位整型采样
    BLM_AUDIO_BIT_DEPTH_UINT16(16),
    //32位整型采样
    BLM_AUDIO_BIT_DEPTH_UINT32(32);

    private int bitDepth;

    BLMAudioBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    /**
     * Returns the bit count, for example 16 for BLM_AUDIO_BIT_DEPTH_UINT16.
     */
    public int encodeType() {
        return bitDepth;
    }
}
