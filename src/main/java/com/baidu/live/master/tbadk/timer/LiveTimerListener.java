/*
 * Callbacks that TimerManager calls once when a posted timer task fires.
 */
package com.baidu.live.master.tbadk.timer;

/**
 * 直播定时器监听
 */
public interface LiveTimerListener {
    public void onTimeout();

    public void onTimerStateChanged(boolean sendDelayed);
}
