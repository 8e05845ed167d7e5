/*
 * Counts down a fixed span on an Android Handler, calling onTick at a steady interval and onFinish
 * once the end time is reached. start records an end time on the elapsed-realtime clock and posts
 * a first message at once. Each handled message reschedules the next one until time runs out.
 * cancel sets a flag and drops any pending message. The no-argument Handler binds to the Looper of
 * the thread that builds this object, so callbacks run on that thread.
 */
package com.baidu.live.master.redenvelope.countdown;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalCountDown {
    private boolean cancelled = false;
    private long endTime;
    private boolean firstTick = true;
    private final long interval;
    private final long millisInFuture;


    public IntervalCountDown(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
        // Only messages with what 1 are ever posted, so removing them ends the chain; the flag
        // also stops a message that was already dequeued.
        this.handler.removeMessages(1);
    }

    public final synchronized IntervalCountDown start() {
        this.cancelled = false;
        // A zero or negative span calls onFinish at once, on the calling thread, with no tick.
        if (this.millisInFuture <= 0) {
            onFinish();
        } else {
            this.firstTick = true;
            // elapsedRealtime is not affected by changes to the wall clock, so the end time stays
            // valid if the user sets the time.
            this.endTime = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(1));
        }
        return this;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            synchronized (this) {
                if (!IntervalCountDown.this.cancelled) {
                    // The first message is sent with no delay, so the first onTick reports nearly
                    // the full span.
                    long millisLeft = IntervalCountDown.this.endTime - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        IntervalCountDown.this.onFinish();
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        IntervalCountDown.this.onTick(millisLeft);
                        // time spent in onTick is subtracted from the next delay
                        long delay = (SystemClock.elapsedRealtime() - lastTickStart);
                        if (millisLeft < IntervalCountDown.this.interval) {
                            // When less than one interval is left, the next message is set to land
                            // at the end time so onFinish comes on time; for example, 300 ms left
                            // with 20 ms spent in onTick gives a delay of 280.
                            delay = millisLeft - delay;
                            if (delay < 0) {
                                delay = 0;
                            }
                        } else {
                            // the first tick absorbs the remainder so later ticks fall on interval boundaries
                            if (IntervalCountDown.this.firstTick && IntervalCountDown.this.millisInFuture % IntervalCountDown.this.interval != 0) {
                                // For 10500 ms at a 1000 ms interval, the first tick comes at once
                                // and the second comes after 500 ms minus the onTick time, with
                                // 10000 ms left, and the rest every 1000 ms.
                                delay = (IntervalCountDown.this.millisInFuture % IntervalCountDown.this.interval) - delay;
                                IntervalCountDown.this.firstTick = false;
                            } else {
                                delay = IntervalCountDown.this.interval - delay;
                            }
                            // If onTick overran, whole intervals are added so the next tick skips
                            // to a later boundary; a 1000 ms interval with 1300 ms spent gives
                            // -300, then 700.
                            while (delay < 0) {
                                delay += IntervalCountDown.this.interval;
                            }
                        }
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
}
