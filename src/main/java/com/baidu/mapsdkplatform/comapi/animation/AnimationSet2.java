/*
 * Combines several marker animations into one Android AnimatorSet. addAnimation() collects
 * Animation objects. animate() asks each one's underlying animator for a new ObjectAnimator
 * through getAnimator, applies the set-wide duration and interpolator, orders the children by
 * playMode and adds an AnimationSetListener to the set. start() and cancel() act only on the set
 * built by the latest animate(). Repeat mode and repeat count are accepted here but change
 * nothing.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.AlphaAnimation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.RotateAnimation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.animation.SingleScaleAnimation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;

public class AnimationSet2 extends BaseAnimator {
    private Animator animatorSet = null;
    private long duration = 0;
    private Interpolator interpolator = null;
    Animation.AnimationListener listener = null;
    private int playMode = 0;// 0为同时，1为先后
    private ArrayList<Animation> animations = new ArrayList<Animation>();

    /**
     * Chooses the concrete animator from the Animation's type and casts its bdAnimation to match.
     * The children get no listeners of their own, so only the set's listener reports events. Any
     * other type yields null, and animate() skips it.
     */
    @TargetApi(11)
    private ObjectAnimator getAnimator(Marker obj, Animation anim) {
        if (anim instanceof AlphaAnimation) {
            return ((AlphaAnimator) anim.bdAnimation).createAnimator(obj);
        } else if (anim instanceof RotateAnimation) {
            return ((RotateAnimator) anim.bdAnimation).createAnimator(obj);
        } else if (anim instanceof Transformation) {
            return ((TransformationAnimator) anim.bdAnimation).createAnimator(obj);
        } else if (anim instanceof ScaleAnimation) {
            return ((ScaleAnimator) anim.bdAnimation).createAnimator(obj);
        } else if(anim instanceof SingleScaleAnimation) {
            return ((SingleScaleAnimator)anim.bdAnimation).createAnimator(obj);
        }
        return null;
    }

    @TargetApi(11)
    @Override
    public void start() {
        if (animatorSet == null) {
            return;
        }
        animatorSet.start();
    }

    @Override
    public void setRepeatMode(int repeateMode) {
    }

    @Override
    public void setDuration(long duration) {
        // Negative values clamp to 0. A value of 0 makes animate() leave each child's own duration
        // in place.
        this.duration = duration < 0 ? 0 : duration;
    }

    @TargetApi(11)
    @Override
    protected void attachListener(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.addListener(new AnimationSetListener(this));
    }

    @Override
    public void setInterpolator(Interpolator val) {
        interpolator = val;
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    public void addAnimation(Animation animation) {
        // contains() compares with equals(), so adding the same animation twice keeps a single
        // entry.
        if (!animations.contains(animation)) {
            animations.add(animation);
        }
    }

    @TargetApi(11)
    @Override
    public void animate(Marker obj, Animation anim) {
        // Every call builds a new set from the current settings of every added animation and
        // replaces the reference used by start() and cancel().
        animatorSet = new AnimatorSet();
        ArrayList<Animation> animations = this.animations;
        ArrayList<Animator> items = new ArrayList<Animator>();
        items.clear();
        for (int i = 0; i < animations.size(); i++) {
            Animation item = animations.get(i);
            if (item != null) {
                ObjectAnimator objAnimator = getAnimator(obj, item);
                if (objAnimator != null) {
                    items.add(objAnimator);
                }
            }
        }
        // A nonzero set duration overrides each child's duration through AnimatorSet.setDuration.
        // For example, 500 makes a child built with 1000 ms run for 500 ms.
        if (duration != 0) {
            animatorSet.setDuration(duration);
        }
        // AnimatorSet.setInterpolator also applies to each child and replaces any interpolator the
        // child was built with.
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // With no usable children the set is still kept and still gets a listener. A playMode
        // other than 0 or 1 adds no children to the set.
        if (items.size() != 0) {
            if (playMode == 0) {
                ((AnimatorSet) animatorSet).playTogether(items);
            } else if (playMode == 1) {
                ((AnimatorSet) animatorSet).playSequentially(items);
            }
        }
        attachListener(animatorSet);
    }

    @Override
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    @TargetApi(11)
    @Override
    public void cancel() {
        if (animatorSet == null) {
            return;
        }
        animatorSet.cancel();
        animatorSet = null;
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
    }
}
