/*
 * Hands each of the four Android animator callbacks to the owning ScaleAnimator's listener and
 * ignores the Animator argument. The listener field is read when each event fires, so it can be
 * set after animate(), and a null listener drops the event.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;

class ScaleListener implements Animator.AnimatorListener {

    final ScaleAnimator owner;
    ScaleListener(ScaleAnimator animator) {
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
