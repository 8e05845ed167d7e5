/*
 * When the given animator set ends, this removes itself from the set so it runs only once. It then
 * sends PopCardAnimationShow(false) to the pop view's store, if there is one.
 */
package com.baidu.searchbox.live.auction.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

import com.baidu.searchbox.live.frame.action.PopCardAction

class PopCardShowEndListener(private val animatorSet: AnimatorSet, private val popView: LiveAuctionPopView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        animatorSet.removeListener(this)
        popView.mStore?.dispatch(PopCardAction.PopCardAnimationShow(false))
    }

}
