/*
 * Runs one IntervalCountDown and passes its ticks and its finish to every listener in a list, so
 * one timer serves everyone registered under the same key. The started flag makes start do nothing
 * until the countdown finishes or the last listener is removed. Finishing clears the listener
 * list, so the task is left empty afterwards.
 */
package com.baidu.live.master.redenvelope.countdown;

import java.util.ArrayList;
import java.util.List;

public class CountDownTask {
    private String key;
    private List<TimerListener> listeners = new ArrayList();
    private long duration;
    private long interval;
    private boolean started = false;
    private IntervalCountDown timer;

    public CountDownTask(String key, long duration, long ticker, TimerListener listener) {
        this.key = key;
        this.duration = duration;
        this.interval = ticker;
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        // The anonymous subclass reads listeners and started through the outer instance, so
        // listeners added or removed later are seen at the next tick.
        this.timer = new IntervalCountDown(duration, ticker) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (CountDownTask.this.listeners != null && CountDownTask.this.listeners.size() > 0) {
                    for (TimerListener listener : CountDownTask.this.listeners) {
                        listener.onTick(millisUntilFinished);
                    }
                }
            }

            @Override
            public void onFinish() {
                CountDownTask.this.started = false;
                if (CountDownTask.this.listeners != null && CountDownTask.this.listeners.size() > 0) {
                    // Iterates over a copy, so a listener that unregisters inside onFinish does
                    // not change the list being walked.
                    for (TimerListener listener : new ArrayList<TimerListener>(CountDownTask.this.listeners)) {
                        listener.onFinish();
                    }
                    // After finishing, the list is empty, so a later removeListener call sees size
                    // zero, cancels and returns true.
                    CountDownTask.this.listeners.clear();
                }
            }
        };
    }

    public final synchronized void start() {
        // A second start while running does nothing; starting again after a finish works because
        // onFinish resets started.
        if (!this.started && this.timer != null) {
            this.started = true;
            this.timer.start();
        }
    }

    public void addListener(TimerListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /** Returns true when the last listener was removed and the timer was stopped. */
    public final synchronized Boolean removeListener(TimerListener listener) {
        this.listeners.remove(listener);
        if (this.listeners.size() == 0) {
            reset();
            return true;
        }
        return false;
    }

    /**
     * Cancelling stops pending ticks; the listener list is left as it is.
     */
    private void reset() {
        this.started = false;
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
