/*
 * Lays out the shopping goods pop-up near the bottom-left of the live layout. Setup inflates and
 * adds the view, resets its constraints to wrap-content size with GONE visibility and applies
 * them, then runs the orientation pass for the current screen. The portrait and landscape passes
 * only reconnect the left and bottom edges and differ only in left margin, 10dp against 11dp.
 * Neither pass sets visibility, so they leave the GONE written at setup in the set.
 */
package com.baidu.searchbox.live.show

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.widget.LiveContainer

class MediaGoodsPopLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private var shoppingGoodsPopView: View? = null

    fun layoutShoppingGoodsPopComponent(state: LiveState) {
        shoppingGoodsPopView = inflateView("shopping_goods_pop_component", R.id.liveshow_shopping_cmp_goods_pop)

        // Skipped when inflation yields null; constraints for the id are still written and applied
        // below.
        shoppingGoodsPopView?.let {
            addView(it)
        }

        getConstraintSet().let {
            // Drops any earlier constraints for this id, so the orientation pass that follows
            // starts from size and visibility only.
            it.clear(R.id.liveshow_shopping_cmp_goods_pop)

            it.constrainWidth(R.id.liveshow_shopping_cmp_goods_pop, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            it.constrainHeight(R.id.liveshow_shopping_cmp_goods_pop, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            it.setVisibility(R.id.liveshow_shopping_cmp_goods_pop, View.GONE)

            applyConstraintSet(it)
        }

        // Screen.HFull selects landscape; otherwise portrait, with isVideoLand read as false when
        // liveBean or the flag is null.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().run {
            // 10dp from the parent's left and 13dp above the bottom bar.
            this.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 10f))
            this.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 13f))
            applyConstraintSet(this)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().run {
            // Same 13dp bottom gap as portrait, with 1dp more left margin.
            this.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 11f))
            this.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, DeviceUtil.ScreenInfo.dp2px(context, 13f))
            applyConstraintSet(this)
        }
    }

}
