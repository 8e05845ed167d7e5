/*
 * Plays a one-shot pendant animation showing a received amount. animateShow is ignored while the
 * view is visible. Otherwise it formats the amount by receive type, sizing the text by string
 * length, then runs a reusable AnimatorSet. The set slides the view in from the right over 740 ms
 * and then fades and shrinks it over 180 ms. Ending or cancelling hides the view again, which
 * allows the next animateShow; release, also run on detach, cancels and drops the set.
 */
package com.baidu.searchbox.live.redenvelope.widget.pendant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.widget.anim.RedEnvelopePendantAnimTransEvaluator;

/**
 * 红包挂件-获得红包动画（显示红包金额）
 */
public class RedEnvelopePendantAnimView extends FrameLayout {

    private TextView rmbTextView;

    private TextView amountTextView;

    private TextView ycoinTextView;

    private AnimatorSet animatorSet;

    public RedEnvelopePendantAnimView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Visibility acts as the busy flag: a call while the animation is showing is dropped, not
     * queued.
     */
    public void animateShow(int receiveType, long amount) {
        if (getVisibility() == View.VISIBLE) {
            return;
        }

        setVisibility(View.VISIBLE);
        setData(receiveType, amount);
        startAnim();
    }

    /**
     * If the set is running, cancel fires the listener, which hides the view, before the listeners
     * are removed. Nulling the set makes the next startAnim build a new one.
     */
    public void release() {
        if (animatorSet == null) {
            return;
        }

        animatorSet.cancel();
        animatorSet.removeAllListeners();

        animatorSet = null;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_pendant_anim, this, true);
        rmbTextView = (TextView) findViewById(R.id.tv_rmb);
        amountTextView = (TextView) findViewById(R.id.tv_amount);
        ycoinTextView = (TextView) findViewById(R.id.tv_ycoin);

        // The pivot is set to the centre from dimension resources because the view's measured size
        // is not known yet, and the later scale runs around it.
        setPivotX(getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_width) * 0.5f);
        setPivotY(getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_height) * 0.5f);
    }

    /**
     * Type 0 divides by 100. Examples: 200 gives "2" at size 22; 150 gives "1.5" at size 22; 12345
     * gives "123.45", length 6, at size 15. Types 1 and 2 divide by 10 with one decimal: 55 gives
     * "5.5" at size 17, and 1234 gives "123.4" at size 13. Any other type leaves amountStr null,
     * and the old text stays.
     */
    private void setData(int receiveType, long amount) {
        String amountStr = null;
        float size = 22;

        if (receiveType == 0) {
            //现金

            if (rmbTextView != null) {
                rmbTextView.setVisibility(View.VISIBLE);
            }
            if (ycoinTextView != null) {
                ycoinTextView.setVisibility(View.GONE);
            }

            if (amount % 100 == 0) {
                //整元，整数

                amountStr = String.valueOf(amount / 100);
            } else if (amount % 10 == 0) {
                //整角，一位小数

                amountStr = String.format("%.1f", (float) amount / 100);
            } else {
                //两位小数

                amountStr = String.format("%.2f", (float) amount / 100);
            }
            int length = amountStr.length();
            if (length <= 3) {
                size = 22;
            } else if (length == 4) {
                size = 20;
            } else {
                size = 15;
            }
        } else if (receiveType == 1 || receiveType == 2) {
            //代金

            if (rmbTextView != null) {
                rmbTextView.setVisibility(View.GONE);
            }
            if (ycoinTextView != null) {
                ycoinTextView.setVisibility(View.VISIBLE);
            }

            amountStr = String.format("%.1f", (float) amount / 10);
            int length = amountStr.length();
            if (length <= 3) {
                size = 17;
            } else if (length == 4) {
                size = 15;
            } else if (length == 5) {
                size = 13;
            } else {
                size = 11;
            }
        }

        if (TextUtils.isEmpty(amountStr) || amountTextView == null) {
            return;
        }

        amountTextView.setText(amountStr);
        amountTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    private void startAnim() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // The start offset is the view width plus its right margin, so the view begins past
            // its margin to the right and ends at its laid-out position.
            ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this, "translationX",
                    getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_width) + getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_margin_right), 0);
            translationAnim.setDuration(740);
            translationAnim.setEvaluator(new RedEnvelopePendantAnimTransEvaluator());
            translationAnim.setInterpolator(new LinearInterpolator());

            ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 1, 0),
                    PropertyValuesHolder.ofFloat("scaleX", 1, 0.7f),
                    PropertyValuesHolder.ofFloat("scaleY", 1, 0.7f));
            alphaAnim.setDuration(180);
            alphaAnim.setInterpolator(new LinearInterpolator());

            // The fade and shrink start only after the slide finishes.
            animatorSet.play(translationAnim).before(alphaAnim);
        }

        // The set is reused, so old listeners are removed to keep the hide callback from stacking
        // on each show.
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onAnimEnd();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimEnd();
            }
        });

        animatorSet.start();
    }

    /**
     * Hiding here lets the next animateShow pass its visibility check.
     */
    private void onAnimEnd() {
        setVisibility(View.GONE);
    }
}
