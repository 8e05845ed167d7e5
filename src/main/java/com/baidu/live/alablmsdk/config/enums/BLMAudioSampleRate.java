/*
 * Audio sample rates, each carrying its frequency in hertz.
 */
package com.baidu.live.alablmsdk.config.enums;

/**
 * 音频采样率
 */
public enum BLMAudioSampleRate {
    //11.025kHz
    BLM_AUDIO_SAMPLE_RATE_11025HZ(11025),
    //22.05kHz
    BLM_AUDIO_SAMPLE_RATE_22050HZ(22050),
    //44.1kHz
    BLM_AUDIO_SAMPLE_RATE_44100HZ(44100),
    //48kHz
    BLM_AUDIO_SAMPLE_RATE_48000HZ(48000);

    private int sampleRate;
    BLMAudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Returns the rate in hertz as an int, for example 44100 for BLM_AUDIO_SAMPLE_RATE_44100HZ.
     */
    public int getSampleRate() {
        return sampleRate;
    }
}
