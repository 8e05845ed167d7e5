package com.baidu.ugc.audioedit;

import java.io.Serializable;

/**
 * The echo of a voice change: its delay in milliseconds and how much each echo decreases.
 */
public class DelayConfig implements Serializable {

    private int delayTime;

    private float decrease;

    public DelayConfig setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public DelayConfig setDecrease(float decrease) {
        this.decrease = decrease;
        return this;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public float getDecrease() {
        return decrease;
    }
}
