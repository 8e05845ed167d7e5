/*
 * A text view that shows an integer and counts up or down to each new value over a set duration.
 * setContent filters out repeats against the last finished value, then animateNumber either sets
 * the text directly or runs a ValueAnimator whose update callback writes each intermediate
 * integer. The animation duration and the no-animation threshold are read from XML attributes. The
 * shared currentText and runningAnimator fields tie successive calls together, so at most one
 * animation is live at a time.
 */
package com.baidu.rap.app.vote.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.rap.ViewIds;

public class NumberRunningTextView extends AppCompatTextView {

    private int duration;
    private int plainThreshold;
    private String currentText;
    private ValueAnimator runningAnimator;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberRunningTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                ViewIds.ClipViewLayoutStyleable.NumberRunningTextView);
        // Index 0 of the styleable is the duration, defaulting to 800 ms, and index 1 is the
        // threshold, defaulting to 10.
        duration = typedArray.getInt(0, 800);
        plainThreshold = typedArray.getInt(1, 10);
        typedArray.recycle();
    }

    public void setContent(final String text) {
        // A null or empty value is treated as "0", so the first setContent("250") animates from 0
        // up to 250.
        if (TextUtils.isEmpty(currentText)) {
            currentText = "0";
        }
        // currentText changes only when an animation ends. A call made mid-animation is compared
        // against the last finished value and replaces the running animator with one from there.
        if (TextUtils.equals(currentText, text)) {
            return;
        }
        animateNumber(text, currentText);
    }

    public void animateNumber(final String newText, final String oldText) {
        // Listeners are removed before cancel(), because cancel() fires onAnimationEnd, which
        // would otherwise store the abandoned target in currentText.
        if (runningAnimator != null) {
            runningAnimator.removeAllListeners();
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        try {
            int newNumber = Integer.parseInt(newText);
            int oldNumber = Integer.parseInt(oldText);
            // Small numbers are shown directly without animation
            if (newNumber < plainThreshold) {
                setText(newText);
                currentText = newText;
                return;
            }
            // ofInt interpolates between the two integers, so 0 to 100 over 800 ms passes through
            // intermediate whole numbers on each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(oldNumber, newNumber);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(animator -> {
                updateAnimatedText(animator);
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    currentText = newText;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            runningAnimator = valueAnimator;
            valueAnimator.start();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setText(newText);
        }
    }

    private void updateAnimatedText(ValueAnimator animator) {
        // ofInt produces Integer animated values, so this cast matches the animator built above.
        Integer value = (Integer) animator.getAnimatedValue();
        setText(String.valueOf(value.intValue()));
    }
}
