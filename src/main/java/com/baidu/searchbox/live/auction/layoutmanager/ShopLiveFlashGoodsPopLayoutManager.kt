/*
 * Positions the flash-goods pop view in a ConstraintLayout, following the same steps as
 * MediaFlashGoodsPopLayoutManager with the same component name and view ID but smaller bottom
 * gaps. layoutFlashGoodsPopComponent inflates and adds the view, clears its old constraints, sizes
 * it to wrap-content, makes it visible and then delegates to the orientation override. Each
 * override calls the base class first and then reconnects only the left and bottom sides.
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

internal class ShopLiveFlashGoodsPopLayoutManager(
        swipeLayout: ConstraintLayout,
        componentManager: ComponentArchManager,
        liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Null when inflateView returns null; the constraint calls that follow still address the view
     * ID.
     */
    private var mFlashGoodsPopView: View? = null

    fun layoutFlashGoodsPopComponent(state: LiveState) {
        targetViewID().let {
            mFlashGoodsPopView = inflateView("flash_goods_pop_component", it)?.also { container ->
                addView(container)
            }
        }
        getConstraintSet().apply {
            clear(targetViewID())
            constrainWidth(targetViewID(), ConstraintSet.WRAP_CONTENT)
            constrainHeight(targetViewID(), ConstraintSet.WRAP_CONTENT)
            setVisibility(targetViewID(), View.VISIBLE)
            applyConstraintSet(this)
        }
        // Example: on HFull the view sits 11dp from the left and 4dp above the bottom bar; on any
        // other screen it is 10dp and 4dp.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    private fun targetViewID(): Int {
        return R.id.liveshow_flash_buy_pop
    }

    override fun reverseToLandscape(state: LiveState) {
        // The base class runs first so these two connections are applied on top of whatever it
        // sets.
        super.reverseToLandscape(state)
        getConstraintSet().apply {
            connect(targetViewID(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 11f))
            connect(targetViewID(), ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(4f))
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
