/*
 * Shows a centered, semi-transparent vertical panel for audio load failures. It inflates a retry
 * layout into itself and forwards taps on the retry button to a listener the owner registers.
 * Rapid repeat taps are filtered out first.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class AudioErrorView extends LinearLayout {

    private TextView mRetry;
    private View mRestartIcon;
    private OnRetryListener mOnRetryListener;

    /**
     * Callback for taps on the retry button; it receives the tapped view.
     */
    public interface OnRetryListener {
        void onRetry(View v);
    }

    public AudioErrorView(@NonNull Context context) {
        this(context, null);
    }

    public AudioErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once whichever constructor is
     * used.
     */
    public AudioErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.color.black_50);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates the failure layout as children of this view; restart_button must exist in it,
        // or setting the click listener below throws.
        inflate(getContext(), R.layout.audio_load_failed_layout, this);
        mRetry = (TextView) findViewById(R.id.restart_button);
        mRestartIcon = findViewById(R.id.restart_icon);
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A tap that ScreenUtils2 reports as a fast click within a 500 ms window is
                // dropped and never reaches the listener.
                if (ScreenUtils2.isFastClick(500L)) {
                    return;
                }
                // With no listener registered, taps do nothing.
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry(v);
                }
            }
        });
    }

    public void setRestartMessage(String text) {
        mRetry.setText(text);
    }

    /**
     * TextView interprets this value in scaled pixels.
     */
    public void setRestartTextSize(float size) {
        mRetry.setTextSize(size);
    }

    /**
     * Replaces any previous listener; passing null stops forwarding taps.
     */
    public void setRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }
}
