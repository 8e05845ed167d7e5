/*
 * Runs each time an animation ends and either stops the loop or starts the next round. If the
 * auction time view is already visible, it stops the run: it hides the delay view, cancels and
 * clears both animators and the pop view's set. Otherwise it shows the time view, starts the
 * countdown when time is positive, and plays a new one-second rise-and-fade on the target view.
 * The Ref.ObjectRef holders let the caller and this listener share the same animator slots.
 */
package com.baidu.searchbox.live.auction.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import com.baidu.searchbox.live.utils.LiveUIUtils

import kotlin.jvm.internal.Ref

class ExecuteAnimateEndListener(private val popView: LiveAuctionPopView, private val translationAnimator: Ref.ObjectRef<ObjectAnimator?>, private val alphaAnimator: Ref.ObjectRef<ObjectAnimator?>, private val time: Int, private val targetView: View?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        popView.auctionTime?.let {
            if (it.visibility == View.VISIBLE) {
                popView.delayAnimate?.visibility = View.GONE
                // Listeners are removed before cancelling because cancelling a set reports
                // onAnimationEnd to its listeners, which could re-enter this method.
                popView.inAnimatorSet?.removeAllListeners()
                translationAnimator.element?.cancel()
                alphaAnimator.element?.cancel()
                popView.inAnimatorSet?.cancel()
                translationAnimator.element = null
                alphaAnimator.element = null
                popView.inAnimatorSet = null
                return
            }
        }
        popView.auctionTime?.visibility = View.VISIBLE
        if (time > 0) {
            popView.timeWork(time)
        }
        // Moves up by 27 dp converted to pixels while alpha drops from 0.4 to 0. If inAnimatorSet
        // is null, nothing plays.
        translationAnimator.element = ObjectAnimator.ofFloat(targetView, "translationY", 0f, -LiveUIUtils.dp2px(27f).toFloat())
        translationAnimator.element?.duration = 1000
        alphaAnimator.element = ObjectAnimator.ofFloat(targetView, "alpha", 0.4f, 0f)
        alphaAnimator.element?.duration = 1000
        popView.inAnimatorSet?.playTogether(translationAnimator.element, alphaAnimator.element)
        popView.inAnimatorSet?.start()
    }
}
