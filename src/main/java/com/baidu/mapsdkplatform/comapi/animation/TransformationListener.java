/*
 * Relays start, end, repeat and cancel callbacks from the animator it is added to, forwarding each
 * one to the listener field of its TransformationAnimator owner. The Animator argument is ignored.
 * The field is read every time an event fires, so the listener may be replaced later, and a null
 * listener drops the event.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;

class TransformationListener implements Animator.AnimatorListener {

    final TransformationAnimator owner;
    TransformationListener(TransformationAnimator animator) {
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
