/*
 * Runs one process-wide countdown and fans its ticks and finish out to listeners held by weak
 * references. Starting a countdown cancels any running one, so at most one timer exists. Each tick
 * or finish is posted to SafeHandler, where the listener list is locked, purged of collected
 * entries and walked in registration order. Registration is independent of the timer, so a
 * listener added mid-countdown receives the remaining ticks.
 */
package com.baidu.live.master.rtc;

import android.os.CountDownTimer;

import com.baidu.live.master.adp.lib.safe.SafeHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class LinkMicCountDownManager {

    /**
     * Static, so every caller shares this one timer, and a start from one flow replaces another
     * flow's countdown.
     */
    private static CountDownTimer mTimer;

    /**
     * Weak references do not keep listeners alive: a listener with no other strong reference can
     * be collected and is then dropped without an unregister call. Every access is under
     * synchronized(LISTENERS).
     */
    private static final ArrayList<WeakReference<CountDownFinishListener>> LISTENERS = new ArrayList<WeakReference<CountDownFinishListener>>();

    /**
     * @param millisInFuture    响铃的总时长
     * @param countDownInterval 响音的间隔
     */
    public static void startCountDownTimer(long millisInFuture, long countDownInterval) {
        // Cancelling first keeps a restart from leaving two timers ticking. For example,
        // startCountDownTimer(15000, 1000) called twice leaves only the second 15 s countdown,
        // though runnables the old timer already posted still run.
        cancelTimer();
        mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Listeners run on SafeHandler's thread, not the timer's callback thread, and
                // receive the millisUntilFinished captured at tick time.
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LISTENERS) {
                            updateLocked();
                            Iterator<WeakReference<CountDownFinishListener>> iterator = LISTENERS.iterator();
                            while (iterator.hasNext()) {
                                WeakReference<CountDownFinishListener> listener = iterator.next();
                                CountDownFinishListener l = listener.get();
                                if (l != null) {
                                    l.onTick(millisUntilFinished);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LISTENERS) {
                            updateLocked();
                            Iterator<WeakReference<CountDownFinishListener>> iterator = LISTENERS.iterator();
                            while (iterator.hasNext()) {
                                WeakReference<CountDownFinishListener> listener = iterator.next();
                                CountDownFinishListener l = listener.get();
                                if (l != null) {
                                    l.onCountDownFinish();
                                }
                            }
                        }
                    }
                });
            }
        };
        mTimer.start();
    }

    public static void cancelTimer() {
        // Does nothing when no timer runs. Clearing mTimer lets a later start create a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 注册回调意味着需要维护回调对象
     * @param listener
     */
    public static void register(CountDownFinishListener listener) {
        synchronized (LISTENERS) {
            updateLocked();
            Iterator<WeakReference<CountDownFinishListener>> iterator = LISTENERS.iterator();
            while (iterator.hasNext()) {
                WeakReference<CountDownFinishListener> listenerWeakReference = iterator.next();
                // Compares by identity: registering the same object twice keeps one entry, while
                // two equal but distinct objects are both added.
                if (listenerWeakReference.get() == listener) {
                    return;
                }
            }
            LISTENERS.add(new WeakReference<CountDownFinishListener>(listener));
        }
    }

    public static void unregister(CountDownFinishListener listener) {
        synchronized (LISTENERS) {
            updateLocked();
            // Removes the first match found from the end. Since register prevents duplicates,
            // there is at most one.
            for (int i = LISTENERS.size() - 1; i >= 0; --i) {
                WeakReference<CountDownFinishListener> ref = LISTENERS.get(i);
                CountDownFinishListener l = ref.get();
                if (l == listener) {
                    LISTENERS.remove(i);
                    return;
                }
            }
            return;
        }
    }

    /**
     * 移除所有已被回收的回调
     */
    private static final void updateLocked() {
        // Walks backwards so removing index i does not shift entries still to be visited. Every
        // caller holds the LISTENERS lock.
        for (int i = LISTENERS.size() - 1; i >= 0; --i) {
            WeakReference<CountDownFinishListener> ref = LISTENERS.get(i);
            if (ref.get() == null) {
                LISTENERS.remove(i);
            }
        }
    }

    /**
     * Callbacks arrive on SafeHandler's thread, with any number of onTick calls before
     * onCountDownFinish.
     */
    public interface CountDownFinishListener  {

        void onTick(long millisUntilFinished);

        void onCountDownFinish();
    }
}
