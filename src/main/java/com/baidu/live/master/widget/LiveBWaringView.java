/*
 * A text view that fades a message in and fades it out again after a given delay in milliseconds,
 * with each new message restarting that delay.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class LiveBWaringView extends TextView
{

    public LiveBWaringView(Context context) {
        this(context, null);
    }

    public LiveBWaringView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBWaringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showMessage(String msg, int duration) {
        setText(msg);
        animate().alpha(1f).start();
        // Drops the fade-out still pending from an earlier message, so it cannot hide this one
        // early.
        removeCallbacks(fadeOutTask);
        postDelayed(fadeOutTask, duration);
    }

    /**
     * Initialised with the instance, before any call to showMessage.
     */
    private final Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).start();
        }
    };

    /**
     * Keeps the message showing by cancelling the pending fade; it does not change the current
     * alpha.
     */
    public void cancelFadeOut(){
        if (fadeOutTask != null) {
            removeCallbacks(fadeOutTask);
        }
    }
}
