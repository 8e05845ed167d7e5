/*
 * Scales a Marker along one axis through the given float values with an Android ObjectAnimator.
 * The axis chooses the property. The setters only store settings, which createAnimator copies into
 * a new animator, so they must be set before animate() or before an enclosing AnimationSet2 builds
 * its set. animate() keeps the result and adds a SingleScaleListener. start() and cancel() act on
 * it and return early when it is null.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

public class SingleScaleAnimator extends BaseAnimator {
    private Animator animator = null;
    private long duration = 0;
    private Interpolator interpolator = null;
    Animation.AnimationListener listener = null;
    /**
     * The default 1 is ValueAnimator.RESTART and is passed unchanged to setRepeatMode.
     */
    private int repeatMode = 1;
    private int repeatCount = 0;// -1为无限次，0为不重复，正数为重复次数
    /**
     * 1 selects "scaleX" and 2 selects "scaleY"; any other value makes createAnimator return null.
     */
    private int axis = 1;
    private float[] values;

    public SingleScaleAnimator(int axis, float... values) {
        this.values = values;
        this.axis = axis;
    }

    @TargetApi(11)
    ObjectAnimator createAnimator(Marker obj) {
        ObjectAnimator animator = null;
        // For an axis such as 3 the animator stays null. animate() then stores null,
        // attachListener returns early and start() does nothing. Inside an AnimationSet2 the entry
        // is skipped.
        if(axis == 1) {
            animator = ObjectAnimator.ofFloat(obj, "scaleX", values);
        }else if(axis == 2) {
            animator = ObjectAnimator.ofFloat(obj, "scaleY", values);
        }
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
        // Values below zero clamp to 0, e.g. -10 is stored as 0.
        this.duration = duration < 0 ? 0 : duration;
    }

    @TargetApi(11)
    @Override
    protected void attachListener(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.addListener(new SingleScaleListener(this));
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
        // Clearing the field makes start() a no-op until animate() builds again.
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
        // Stores the count only when it is positive or -1; 0 or another negative value keeps the
        // current count.
        if (repeatCount > 0 || repeatCount == -1) {
            this.repeatCount = repeatCount;
        }
    }
}
