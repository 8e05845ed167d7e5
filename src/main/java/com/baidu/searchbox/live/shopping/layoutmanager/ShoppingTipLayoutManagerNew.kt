/*
 * Places the shopping tips view in the live room's ConstraintLayout and keeps it positioned as the
 * screen orientation changes. layoutShoppingTipsComponent inflates and adds the view, gives it
 * full display width and wrap-content height, pins it to the parent's left, then hands off to the
 * landscape or portrait handler. Both handlers call the superclass first and release the view's
 * animator. Landscape turns tips off, while portrait turns them on and anchors the view above the
 * IM list. The layout call must run first, or tipView stays null and the handlers skip the view.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.ShoppingTipsView
import com.baidu.searchbox.live.widget.LiveContainer

class ShoppingTipLayoutManagerNew(rootContainer: ConstraintLayout, liveManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>):AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    private var tipView: ShoppingTipsView? = null
    /**
     * Gap in pixels between the tips view and the IM list, computed on first use.
     */
    private val dp8 by lazy { LiveUIUtils.dp2px(8f) }

    fun layoutShoppingTipsComponent(state: LiveState) {
        // If the inflated view is not a ShoppingTipsView, the cast yields null and nothing is
        // added, but constraints are still applied by id.
        tipView = inflateView("live_shopping_tips_new", R.id.liveshow_shopping_tips) as? ShoppingTipsView
        tipView?.let {
            addView(it)
        }
        val constraintSet = getConstraintSet()

        // Clears constraints left by an earlier call, so repeated layouts don't pile up.
        constraintSet.clear(R.id.liveshow_shopping_tips)
        constraintSet.constrainHeight(R.id.liveshow_shopping_tips, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainWidth(
            R.id.liveshow_shopping_tips,
            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext())
        )
        constraintSet.connect(R.id.liveshow_shopping_tips, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)

        applyConstraintSet(constraintSet)

        // Only HFull is treated as landscape; a null liveBean counts as a non-landscape video.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        tipView?.run {
            releaseAnimator()
            setTipsEnable(false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        tipView?.run {
            releaseAnimator()
            setTipsEnable(true)
        }
        val constraintSet = getConstraintSet()
        // With top cleared, the bottom anchor alone fixes the position, so taller content grows
        // upward from the IM list.
        constraintSet.clear(R.id.liveshow_shopping_tips, ConstraintSet.TOP)
        constraintSet.connect(
            R.id.liveshow_shopping_tips,
            ConstraintSet.BOTTOM,
            R.id.liveshow_im_list,
            ConstraintSet.TOP,
            dp8
        )
        applyConstraintSet(constraintSet)
    }
}
