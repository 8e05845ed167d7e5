/*
 * Places the flash-goods pop view inside a ConstraintLayout and anchors it according to screen
 * orientation. layoutFlashGoodsPopComponent inflates the view under the same component name and
 * view ID that ShopLiveFlashGoodsPopLayoutManager uses, adds it, resets it to wrap-content and
 * visible, then applies the orientation-specific anchors. Both reverse overrides call the base
 * class first and then reconnect only the left and bottom sides.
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
import com.baidu.searchbox.live.widget.LiveContainer

class MediaFlashGoodsPopLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Keeps the inflated view; stays null if inflateView returns null, yet the constraint steps
     * still run against the view ID.
     */
    private var mFlashGoodsPopView: View? = null

    fun layoutFlashGoodsPopComponent(state: LiveState) {
        targetViewID().let {
            mFlashGoodsPopView = inflateView("flash_goods_pop_component", it)?.also { container ->
                addView(container)
            }
        }
        getConstraintSet().apply {
            // Clearing before sizing removes anchors from any previous pass; unlike the auction
            // pop, this view starts VISIBLE.
            clear(targetViewID())
            constrainWidth(targetViewID(), ConstraintSet.WRAP_CONTENT)
            constrainHeight(targetViewID(), ConstraintSet.WRAP_CONTENT)
            setVisibility(targetViewID(), View.VISIBLE)
            applyConstraintSet(this)
        }
        // HFull uses the landscape anchors; any other screen uses portrait, with isLandscapeLive
        // true only when liveBean exists and its isVideoLand() returns true.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    private fun targetViewID(): Int {
        return R.id.liveshow_flash_buy_pop
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().apply {
            connect(
                targetViewID(),
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                DeviceUtil.ScreenInfo.dp2px(context, 10f)
            )
            // The 13dp gap above the bottom bar is the same in portrait and landscape; only the
            // left margin changes, 10dp here versus 11dp.
            connect(
                targetViewID(),
                ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar,
                ConstraintSet.TOP,
                DeviceUtil.ScreenInfo.dp2px(context, 13f)
            )
            applyConstraintSet(this)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().apply {
            connect(
                targetViewID(),
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                DeviceUtil.ScreenInfo.dp2px(context, 11f)
            )
            connect(
                targetViewID(),
                ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar,
                ConstraintSet.TOP,
                DeviceUtil.ScreenInfo.dp2px(context, 13f)
            )
            applyConstraintSet(this)
        }
    }
}
