package com.baidu.live.master.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doWork on the main looper. Each run must call scheduleNext to get another, and all state
 * changes happen on that looper, so no locking is needed.
 */
public abstract class RepeatingTask {
    private long lastRunTime;
    private boolean running = false;
    private boolean idle = true;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable delayedRunner = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Marks a run in progress, so scheduleNext queues at most one follow-up per run.
                idle = false;
                lastRunTime = System.currentTimeMillis();
                doWork();
            }
        }
    };

    public RepeatingTask(long interval) {
        this.interval = interval;
    }

    /**
     * 开始定时任务
     */
    public final void start() {
        // Posted, so start() and stop() can be called from any thread. The first run is immediate,
        // not after one interval.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    running = true;
                    handler.post(delayedRunner);
                    onStart();
                }
            }
        });
    }

    /**
     * 停止定时任务
     */
    public final void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    running = false;
                    // Drops an already queued run. The running check in delayedRunner covers a run
                    // already dequeued.
                    handler.removeCallbacks(delayedRunner);
                    onStop();
                }
            }
        });
    }

    /**
     * 请在一个doWork结束时，且定时任务仍在运行时,调用此方法,安排下一次doWork的执行.
     */
    protected final void scheduleNext() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running && !idle) {
                    // Calculate how long we should wait for the next execution based on the
                    // run interval and how long the last doWork() took. This way, regardless
                    // of when the doWork method is called, our next execution time comes
                    // exactly between the specified duration. If the last run took longer than
                    // what our duration is, then fire immediately.
                    handler.postDelayed(delayedRunner,
                            Math.max(0, interval - (System.currentTimeMillis() - lastRunTime)));
                }
                // A repeated scheduleNext for the same run finds idle and queues nothing.
                idle = true;
            }
        });
    }

    /**
     * 需定时执行的job
     */
    protected abstract void doWork();

    /**
     * 开始定时任务回调
     */
    protected void onStart() {

    }

    /**
     * 停止定时 任务回调
     */
    protected void onStop() {

    }
}
