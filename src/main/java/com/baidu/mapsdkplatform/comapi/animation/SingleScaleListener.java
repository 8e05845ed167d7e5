/*
 * Forwards each Android animator callback to the owning SingleScaleAnimator's listener and ignores
 * the Animator argument. Because the field is read at each callback, a listener assigned after
 * animate() still hears events, and while it is null nothing is forwarded.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;

class SingleScaleListener implements Animator.AnimatorListener {

    final SingleScaleAnimator owner;
    SingleScaleListener(SingleScaleAnimator animator) {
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
