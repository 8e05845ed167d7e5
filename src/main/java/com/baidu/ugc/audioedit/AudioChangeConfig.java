package com.baidu.ugc.audioedit;

import java.io.Serializable;

/**
 * The voice change applied to an audio: for now its echo.
 */
public class AudioChangeConfig implements Serializable {

    private DelayConfig delayConfig;

    public AudioChangeConfig setDelayConfig(DelayConfig delayConfig) {
        this.delayConfig = delayConfig;
        return this;
    }

    public DelayConfig getDelayConfig() {
        return delayConfig;
    }
}
