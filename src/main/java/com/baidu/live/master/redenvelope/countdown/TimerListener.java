/*
 * Receives ticks carrying the remaining milliseconds, then one finish call, from a CountDownTask.
 */
package com.baidu.live.master.redenvelope.countdown;

public interface TimerListener {
    void onFinish();

    void onTick(long millisUntilFinished);
}
