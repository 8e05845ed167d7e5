/*
 * Forwards each of the four Android animator callbacks to the owning AlphaAnimator's listener and
 * ignores the Animator argument. The owner's listener field is read at every callback, so a
 * listener set after animate() still gets events, and a null listener drops them.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;

class AlphaListener implements Animator.AnimatorListener {

    final AlphaAnimator owner;
    AlphaListener(AlphaAnimator animator) {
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
