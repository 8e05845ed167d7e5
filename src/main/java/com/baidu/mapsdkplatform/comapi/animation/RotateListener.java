/*
 * Passes each Android animator callback on to the owning RotateAnimator's listener without looking
 * at the Animator argument. The owner's field is read on every callback, so a listener set later
 * still receives events, and a null one silences them.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;

class RotateListener implements Animator.AnimatorListener {

    final RotateAnimator owner;
    RotateListener(RotateAnimator animator) {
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
