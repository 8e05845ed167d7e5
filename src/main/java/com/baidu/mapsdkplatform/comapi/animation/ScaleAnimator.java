/*
 * Scales a Marker through the given float values with an Android ObjectAnimator on the "scale"
 * property. The setters only store values, and createAnimator copies them into a new animator.
 * Settings therefore must be in place before animate() or before an AnimationSet2 builds its set.
 * animate() keeps the animator and adds a ScaleListener. start() and cancel() work on that
 * instance and do nothing before animate() or after a cancel.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

public class ScaleAnimator extends BaseAnimator {
    private Animator animator = null;
    private long duration = 0;
    private Interpolator interpolator = null;
    Animation.AnimationListener listener = null;
    /**
     * 1 matches ValueAnimator.RESTART; it is passed unchanged to ObjectAnimator.setRepeatMode.
     */
    private int repeatMode = 1;
    private int repeatCount = 0;// -1为无限次，0为不重复，正数为重复次数
    private float[] values;

    public ScaleAnimator(float... values) {
        this.values = values;
    }

    /**
     * Creates an unstarted animator from the current settings and adds no listener, so
     * AnimationSet2 can reuse it as a child of its set.
     */
    @TargetApi(11)
    ObjectAnimator createAnimator(Marker obj) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(obj, "scale", values);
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
        if (animator == null) {
            return;
        }
        animator.start();
    }

    @Override
    public void setRepeatMode(int repeateMode) {
        this.repeatMode = repeateMode;
    }

    @Override
    public void setDuration(long duration) {
        // Negative input is clamped, e.g. -1 is stored as 0.
        this.duration = duration < 0 ? 0 : duration;
    }

    @TargetApi(11)
    @Override
    protected void attachListener(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.addListener(new ScaleListener(this));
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
        // After this, start() is a no-op until a new animate() call.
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
        // Accepts only counts above zero or exactly -1; 0 and other negatives leave the stored
        // count unchanged.
        if (repeatCount > 0 || repeatCount == -1) {
            this.repeatCount = repeatCount;
        }
    }
}
