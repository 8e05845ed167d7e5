/*
 * Audio bit rate choices, each carrying its rate in bits per second.
 */
package com.baidu.live.alablmsdk.config.enums;

/**
 * 音频码率
 */
public enum BLMAudioBitRate {
    //32kbps
    BLM_AUDIO_BIT_RATE_32KBPS(32000),
    //64kbps
    BLM_AUDIO_BIT_RATE_64KBPS(64000),
    //96kbps
    BLM_AUDIO_BIT_RATE_96KBPS(96000),
    //128kbps
    BLM_AUDIO_BIT_RATE_128KBPS(128000);

    private int bitRate;

    BLMAudioBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * Returns the raw rate, for example 64000 for the 64 kbps entry.
     */
    public int encodeType() {
        return bitRate;
    }
}
