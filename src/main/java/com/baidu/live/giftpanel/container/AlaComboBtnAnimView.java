package com.baidu.live.giftpanel.container;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The combo button that stands in the send button's place after a stackable gift was sent: it
 * counts down (5 s, shown in seconds); each tap sends again and restarts the count. When the count
 * runs out, or the combo is stopped, the button goes and the combo listener brings the send bar
 * back.
 */
public class AlaComboBtnAnimView extends TextView {

    public interface OnComboListener {
        void onCombo();
    }

    private static final int COMBO_SECONDS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnComboListener comboListener;
    private View.OnClickListener comboClickListener;
    private int secondsLeft;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                stopCombo();
            } else {
                setText(String.valueOf(secondsLeft));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AlaComboBtnAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        super.setOnClickListener(v -> {
            if (running && comboClickListener != null) {
                comboClickListener.onClick(v);
            }
        });
    }

    public void setComboClickListener(View.OnClickListener listener) {
        this.comboClickListener = listener;
    }

    public void setComboListener(OnComboListener listener) {
        this.comboListener = listener;
    }

    /** Shows the button and starts (or restarts) the count. */
    public void showCombo() {
        handler.removeCallbacks(tick);
        running = true;
        secondsLeft = COMBO_SECONDS;
        setText(String.valueOf(secondsLeft));
        setVisibility(VISIBLE);
        handler.postDelayed(tick, 1000);
    }

    /** The send bar hides for the combo (GiftSendPanel.dismissPanel): the button takes its place and counts. */
    public void hideCombo() {
        showCombo();
    }

    /** Ends the combo: the count stops, the button goes and the send bar comes back. */
    public void stopCombo() {
        handler.removeCallbacks(tick);
        boolean wasRunning = running;
        running = false;
        setVisibility(GONE);
        if (wasRunning && comboListener != null) {
            comboListener.onCombo();
        }
    }

    public boolean isComboRunning() {
        return running;
    }
}
