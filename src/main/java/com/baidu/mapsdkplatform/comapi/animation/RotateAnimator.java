/*
 * Rotates a Marker through the given float values with an Android ObjectAnimator on the "rotate"
 * property. The setters only record settings. createAnimator reads them when it builds a new
 * animator, so they must be set before animate() or before an enclosing AnimationSet2 builds its
 * set. animate() keeps that animator and adds a RotateListener. start() and cancel() use the kept
 * instance and return early when there is none.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

public class RotateAnimator extends BaseAnimator {
    private Animator animator = null;
    private long duration = 0;
    private Interpolator interpolator = null;
    Animation.AnimationListener listener = null;
    /**
     * The initial 1 is ValueAnimator.RESTART and is handed unchanged to
     * ObjectAnimator.setRepeatMode.
     */
    private int repeatMode = 1;
    private int repeatCount = 0;// -1为无限次，0为不重复，正数为重复次数
    private float[] values;

    public RotateAnimator(float... values) {
        this.values = values;
    }

    /**
     * Returns an unstarted animator without a listener. AnimationSet2 relies on this to put the
     * animator in its own set.
     */
    @TargetApi(11)
    ObjectAnimator createAnimator(Marker obj) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(obj, "rotate", values);
        if (animator != null) {
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(getRepeatMode());
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
        }
        return animator;
    }

    @TargetApi(11)
    @Override
    public void start() {
        if (animator == null)
            return;
        animator.start();
    }

    @Override
    public void setRepeatMode(int repeateMode) {
        this.repeatMode = repeateMode;
    }

    @Override
    public void setDuration(long duration) {
        // A duration below zero is stored as 0, e.g. -50 becomes 0.
        this.duration = duration < 0 ? 0 : duration;
    }

    @TargetApi(11)
    @Override
    protected void attachListener(Animator animator) {
        if (animator == null)
            return;
        animator.addListener(new RotateListener(this));
    }

    @Override
    public void setInterpolator(Interpolator val) {
        interpolator = val;
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @TargetApi(11)
    @Override
    public void animate(Marker obj, Animation anim) {
        animator = createAnimator(obj);
        attachListener(animator);
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setPlayMode(int playMode) {

    }

    @TargetApi(11)
    @Override
    public void cancel() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        // With the reference cleared, start() does nothing until animate() runs again.
        animator = null;
    }

    /**
     *
     * 设置动画重复次数
     *
     * @param repeatCount
     *            重复次数
     */
    @Override
    public void setRepeatCount(int repeatCount) {
        // The count changes only for a positive value or -1; passing 0 or, e.g., -2 keeps the
        // count already stored.
        if (repeatCount > 0 || repeatCount == -1) {
            this.repeatCount = repeatCount;
        }
    }
}
