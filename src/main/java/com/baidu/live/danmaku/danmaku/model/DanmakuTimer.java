/*
 * Holds the play time; update sets a new time and returns the step, so going from 1000 to 1500
 * returns 500.
 */
package com.baidu.live.danmaku.danmaku.model;

/**
 * The display's play time in milliseconds.
 */
public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long elapsed = curr - currMillisecond;
        currMillisecond = curr;
        return elapsed;
    }

    public long add(long millis) {
        return update(currMillisecond + millis);
    }
}
