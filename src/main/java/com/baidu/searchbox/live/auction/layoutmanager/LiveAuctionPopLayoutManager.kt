/*
 * Places the auction pop view inside a ConstraintLayout and anchors it according to screen
 * orientation. layoutAuctionPopComponent inflates and adds the view, resets its constraints to
 * wrap-content and hidden, then calls one of the two reverse overrides to pin it to the left edge
 * just above the bottom bar. Each override first lets the base class do its work, then reconnects
 * only the view's left and bottom sides, leaving size and visibility as they were set.
 */
package com.baidu.searchbox.live.auction.layoutmanager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

internal class LiveAuctionPopLayoutManager(
        swipeLayout: ConstraintLayout,
        componentManager: ComponentArchManager,
        liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Holds the inflated view; stays null when inflation returns nothing, though the constraint
     * steps below still target the view ID.
     */
    private var shoppingAuctionPopView: View? = null

    fun layoutAuctionPopComponent(state: LiveState) {
        targetViewID().let {
            shoppingAuctionPopView = inflateView("shopping_auction_component", it)?.also { container ->
                addView(container)
            }
        }
        getConstraintSet().apply {
            // Clearing first drops any anchors left from an earlier layout pass; the view starts
            // GONE, so it shows only when something else changes its visibility.
            clear(targetViewID())
            constrainWidth(targetViewID(), ConstraintSet.WRAP_CONTENT)
            constrainHeight(targetViewID(), ConstraintSet.WRAP_CONTENT)
            setVisibility(targetViewID(), View.GONE)
            applyConstraintSet(this)
        }
        // Example: a non-HFull screen with a null liveBean passes isLandscapeLive as false.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    private fun targetViewID(): Int {
        return R.id.liveshow_auction_pop
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().apply {
            connect(targetViewID(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 11f))
            connect(targetViewID(), ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(1f))
            applyConstraintSet(this)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().apply {
            connect(targetViewID(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 10f))
            connect(targetViewID(), ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(4f))
            applyConstraintSet(this)
        }
    }
}
