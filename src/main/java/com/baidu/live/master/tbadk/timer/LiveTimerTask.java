/*
 * Holds one timer's data for TimerManager: the map key, the live id compared when the timer fires,
 * the listener to notify, the delay in totalDuration, and the runnable that is posted and later
 * cancelled.
 */
package com.baidu.live.master.tbadk.timer;

public class LiveTimerTask {
    public String taskId;
    public long liveId;
    public LiveTimerListener onLiveTimerListener;
    public long duration;
    public long totalDuration;
    /**
     * Must stay the same instance after posting, because Handler.removeCallbacks cancels by
     * identity.
     */
    public Runnable runnable;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setOnLiveTimerListener(LiveTimerListener onLiveTimerListener) {
        this.onLiveTimerListener = onLiveTimerListener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
