/*
 * Animates a marker's position across a sequence of LatLng points by building one ObjectAnimator
 * on each animate() call. The setters only store the duration, interpolator, repeat count and
 * mode. animate() copies them into a new animator and attaches a TransformationListener, and
 * start() and cancel() then act on that animator. Changes made after animate() reach the animation
 * only through another animate() call.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * Moves a marker through the given positions with one ObjectAnimator. Its settings are copied into
 * that animator only when animate() runs.
 */
public class TransformationAnimator extends BaseAnimator {
    private Animator animator = null;
    private long duration = 0;
    private Interpolator interpolator = null;
    Animation.AnimationListener listener = null;
    /**
     * 1 is ValueAnimator.RESTART, so each repeat begins again from the first point unless another
     * mode is set.
     */
    private int repeatMode = 1;
    private int repeatCount = 0;// -1为无限次，0为不重复，正数为重复次数
    private LatLng[] values;

    public TransformationAnimator(LatLng... values) {
        this.values = values;
    }

    @TargetApi(11)
    ObjectAnimator createAnimator(Marker obj) {
        // "position" maps by reflection to setPosition(LatLng) on the marker; positions in between
        // are interpolated linearly.
        ObjectAnimator animator = ObjectAnimator.ofObject(obj, "position", new LatLngEvaluator(), (Object[]) values);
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
        // Does nothing before animate() has built an animator, or after cancel() has cleared it.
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
        // A negative duration is stored as 0.
        this.duration = duration < 0 ? 0 : duration;
    }

    @TargetApi(11)
    @Override
    protected void attachListener(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.addListener(new TransformationListener(this));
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
        // Clearing it makes a later start() a no-op until animate() builds a new animator.
        animator = null;
    }

    @Override
    public void setRepeatCount(int repeatCount) {
        // Only -1 (endless) and positive counts are taken. A count of 0 or any other negative
        // leaves the stored count unchanged, so once a count is set it can't be put back to 0
        // here.
        if (repeatCount > 0 || repeatCount == -1) {
            this.repeatCount = repeatCount;
        }
    }

    static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        @Override
        public LatLng evaluate(float fraction, LatLng start, LatLng end) {
            // Each coordinate is interpolated linearly: fraction 0.25 from (0, 0) to (4, 8) gives
            // (1, 2).
            return new LatLng(start.latitude + (end.latitude - start.latitude) * fraction,
                    start.longitude + (end.longitude - start.longitude) * fraction);
        }
    }
}
