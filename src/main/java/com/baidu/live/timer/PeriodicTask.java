/*
 * Calls onTick every intervalMs on the constructing thread's Looper until stop; the first call
 * comes one interval after start.
 */
package com.baidu.live.timer;

import android.os.Handler;

/**
 * 周期性任务，类似于JavaScript中的setInterval()
 */
public abstract class PeriodicTask {

    private final Handler handler = new Handler();
    private final int intervalMs;

    public PeriodicTask(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            onTick();
            start(); // 不断循环
        }
    };

    protected abstract void onTick();

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }

    public void start() {
        // Removing first means a repeated start resets the delay instead of adding a second loop.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, intervalMs);
    }

}
