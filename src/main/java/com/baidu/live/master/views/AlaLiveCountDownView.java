package com.baidu.live.master.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that counts down once per interval and notifies a listener when the count is used up.
 */
public class AlaLiveCountDownView extends TextView {
    private int count = 0;
    private int interval = 0;
    private Handler handler = new Handler();
    private OnCountDownListener listener;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the current count, then decrements. It stops at zero whether or not a listener
            // is set. Example: count 3 shows 3, 2, 1, then after one more interval the listener
            // fires; 0 is never shown.
            if (count > 0) {
                setText(Integer.toString(count));
                count--;
                handler.postDelayed(tickRunnable, (long) interval);
                return;
            }
            // Runs only when count is 0 or less; the listener, if set, is notified. The pending tick
            // is removed so the chain ends here.
            if (listener != null) {
                listener.onCountDownFinish();
            }
            handler.removeCallbacks(tickRunnable);
        }
    };

    public AlaLiveCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlaLiveCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlaLiveCountDownView(Context context) {
        super(context);
    }

    public void setCount(int count) {
        // Cancels any running countdown, so a new count never shares a tick chain with the old
        // one.
        handler.removeCallbacks(tickRunnable);
        this.count = count;
        if (count > 0) {
        }
    }

    public void start(int intervalTime) {
        // Removing the pending tick first keeps repeated start calls from running two chains. A
        // negative interval is ignored; 0 ticks with no delay.
        handler.removeCallbacks(tickRunnable);
        if (intervalTime >= 0) {
            interval = intervalTime;
            handler.post(tickRunnable);
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }

    public interface OnCountDownListener {
        void onCountDownFinish();
    }
}
