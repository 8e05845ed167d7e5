/*
 * Relays the AnimatorSet's start, end, repeat and cancel callbacks to the listener held by the
 * owning AnimationSet2, ignoring which Animator fired. The field is read at each callback, so it
 * may change after animate(), and no event goes out while it is null.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;

class AnimationSetListener implements Animator.AnimatorListener {

    final AnimationSet2 owner;
    AnimationSetListener(AnimationSet2 animator) {
        owner = animator;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        if (owner.listener != null)
            owner.listener.onAnimationCancel();
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        if (owner.listener != null)
            owner.listener.onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
        if (owner.listener != null)
            owner.listener.onAnimationRepeat();
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        if (owner.listener != null)
            owner.listener.onAnimationStart();
    }

}
