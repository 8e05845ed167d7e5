/*
 * Places the shopping tips view full-width at the left edge of the container and keeps it in step
 * with the current orientation. After inflating and adding the view, the layout entry point sets
 * its size, then hands off to the landscape or portrait override according to the screen state. In
 * portrait the tips are re-enabled and pinned above the IM list; in landscape they are disabled.
 */
package com.baidu.searchbox.live.show

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.ShoppingTipsView
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 购物tips
 */
class ShoppingTipLayoutManager(
    rootContainer: ConstraintLayout,
    liveManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * Gap between the tips and the IM list, converted from 8 dp once on first use.
     */
    private val dp8: Int by lazy {
        LiveUIUtils.dp2px(8f)
    }

    private var tipView: ShoppingTipsView? = null;

    fun layoutShoppingTipsComponent(state: LiveState) {
        tipView = inflateView("live_shopping_tips_new", R.id.liveshow_shopping_tips) as? ShoppingTipsView
        tipView?.let {
            addView(it)
        }

        getConstraintSet().apply {
            clear(R.id.liveshow_shopping_tips)
            constrainHeight(R.id.liveshow_shopping_tips, ConstraintSet.WRAP_CONTENT)
            // Width is the whole display width rather than a constraint to both edges.
            constrainWidth(R.id.liveshow_shopping_tips, DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.appContext))
            connect(R.id.liveshow_shopping_tips, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        }
            .apply {
                applyConstraintSet(this)
            }

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state = state)
        } else {
            // Any screen other than HFull goes to portrait; a null liveBean counts as not
            // landscape video.
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // The running animator is released before the tips are switched off, and the portrait path
        // does the same before switching them on.
        tipView?.releaseAnimator()
        tipView?.setTipsEnable(false)
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        tipView?.releaseAnimator()
        tipView?.setTipsEnable(true)
        getConstraintSet().apply {
            // Only the top anchor is cleared, so the left anchor set earlier is kept, and the
            // bottom sits 8 dp above the IM list's top.
            clear(R.id.liveshow_shopping_tips, ConstraintSet.TOP)
            connect(R.id.liveshow_shopping_tips, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, dp8)
        }
            .apply {
                applyConstraintSet(this)
            }
    }
}
