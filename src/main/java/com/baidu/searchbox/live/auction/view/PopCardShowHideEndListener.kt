/*
 * When the given animator set ends, this removes itself so it runs once. It sends
 * PopCardAnimationShow(false) to the pop view's store, then hides the pop view.
 */
package com.baidu.searchbox.live.auction.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

import com.baidu.searchbox.live.frame.action.PopCardAction

class PopCardShowHideEndListener(private val animatorSet: AnimatorSet, private val popView: LiveAuctionPopView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        animatorSet.removeListener(this)
        popView.mStore?.dispatch(PopCardAction.PopCardAnimationShow(false))
        popView.hide()
    }
}
