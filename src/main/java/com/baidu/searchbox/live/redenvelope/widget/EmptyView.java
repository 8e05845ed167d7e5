/*
 * Inflates an empty-state layout into a transparent, centered RelativeLayout and turns its retry
 * view into an outlined button that reports clicks through Callback. The callback is read at click
 * time, so it can be set or replaced after construction. With no callback set, clicks do nothing.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.live.redenvelope.R;

public class EmptyView extends RelativeLayout {

    private Callback callback;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_empty, this, true);
        initRetryView();
    }

    private void initRetryView() {
        // The inflated layout must contain tv_retry; otherwise the calls below fail on a null
        // view.
        View retryButton = findViewById(R.id.tv_retry);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        GradientDrawable retryBackground = new GradientDrawable();

        retryBackground.setColor(Color.TRANSPARENT);
        // The 10dp radius and 1dp stroke are converted with the current density, and the int cast
        // truncates the stroke width, so density 2.625 gives a 2px stroke.
        retryBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, displayMetrics));
        retryBackground.setStroke((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, displayMetrics)), 0xFF666666);

        retryButton.setBackground(retryBackground);

        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onRetry();
                }
            }
        });
    }

    public interface Callback {
        void onRetry();
    }
}
