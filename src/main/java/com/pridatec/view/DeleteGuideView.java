/*
 * Guide overlay that inflates a Lottie animation and a text label; a tap anywhere on it hides it.
 * Hiding removes any pending hide task, cancels a running animation and sets the view GONE.
 */
package com.pridatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pridatec.R2;

public class DeleteGuideView extends RelativeLayout {
    private LottieAnimationView lottieView;
    private TextView textView;
    /**
     * Task that calls hide(). hide() removes it and sets it to null, so after the first hide there
     * is no task left to remove.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public DeleteGuideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DeleteGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteGuideView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R2.Layout.delete_guide_view, this);
        lottieView = findViewById(R2.Id.delete_guide_lottie);
        textView = findViewById(R2.Id.delete_guide_text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void hide() {
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
        // Cancelled only while it is running; the view is hidden in either case.
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        if (getVisibility() == VISIBLE) {
            this.setVisibility(GONE);
        }
    }
}
