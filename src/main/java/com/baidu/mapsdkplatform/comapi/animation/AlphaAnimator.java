/*
 * Animates a Marker's alpha through the given float values with an Android ObjectAnimator. The
 * setters only store settings. createAnimator copies them into a new animator, so duration,
 * interpolator and repeat values must be set before animate() or before an enclosing AnimationSet2
 * builds its set. animate() keeps the built animator and adds an AlphaListener to it. start() and
 * cancel() act on that kept animator and do nothing before animate() or after cancel().
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

public class AlphaAnimator extends BaseAnimator {
    private Animator animator = null;
    private long duration = 0;
    private Interpolator interpolator = null;
    Animation.AnimationListener listener = null;
    /**
     * Default 1 equals ValueAnimator.RESTART; the value goes unchanged to
     * ObjectAnimator.setRepeatMode.
     */
    private int repeatMode = 1;
    private int repeatCount = 0;// -1为无限次，0为不重复，正数为重复次数
    private float[] values;

    public AlphaAnimator(float... values) {
        this.values = values;
    }

    /**
     * Builds a new, unstarted animator from the current settings and adds no listener, which is
     * what lets AnimationSet2 put it inside its own set.
     */
    @TargetApi(11)
    ObjectAnimator createAnimator(Marker obj) {
        // ObjectAnimator drives the "alpha" property on the marker by looking up a setter derived
        // from that name.
        ObjectAnimator animator = ObjectAnimator.ofFloat(obj, "alpha", values);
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
        // Negative durations clamp to zero, e.g. -300 is stored as 0.
        this.duration = duration < 0 ? 0 : duration;
    }

    @TargetApi(11)
    @Override
    protected void attachListener(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.addListener(new AlphaListener(this));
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
        // Clearing the reference makes a later start() a no-op until animate() builds a new
        // animator.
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
        // Only positive counts and -1 are stored; 0 or any other negative value is ignored and the
        // earlier count stays.
        if (repeatCount > 0 || repeatCount == -1) {
            this.repeatCount = repeatCount;
        }
    }
}
