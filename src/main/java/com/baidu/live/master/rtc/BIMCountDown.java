/*
 * Runs at most one countdown per instance. The caller's type tag is handed back on every tick and
 * on finish, so one listener can serve several kinds of countdown. Each CountDownTimer callback is
 * re-posted through SafeHandler before it reaches the listener.
 */
package com.baidu.live.master.rtc;

import android.os.CountDownTimer;

import com.baidu.live.master.adp.lib.safe.SafeHandler;

public class BIMCountDown {
    private CountDownTimer mTimer;

    public interface CountDownFinishListener {
        void onCountDownFinish(int type);

        void onTick(int type, long millisUntilFinished);
    }

    public void startCountDownTimer(final int type, long time, long interval, final CountDownFinishListener listener) {
        // Starting a new countdown stops the running one first.
        cancelTimer();
        mTimer = new CountDownTimer(time, interval) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // millisUntilFinished and type are captured as finals so the posted Runnable
                // reports the values of this tick.
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTick(type, millisUntilFinished);
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCountDownFinish(type);
                        }
                    }
                });
            }
        };
        mTimer.start();
    }

    /**
     * Safe to call repeatedly. Runnables already posted to SafeHandler are not removed by this.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


}
