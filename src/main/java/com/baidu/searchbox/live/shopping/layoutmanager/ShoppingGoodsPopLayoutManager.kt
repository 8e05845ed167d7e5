/*
 * Places the goods card popup in the root ConstraintLayout beside the bottom bar. The layout
 * method inflates and adds the view, resets its constraints to wrap-content size with the view
 * GONE, and then calls the handler for the current screen mode. That handler is the first place
 * the popup's left and bottom anchors are set. Both handlers anchor it to the parent's left edge
 * and 4dp above the bottom bar, differing only in the left margin: 10dp in portrait and 11dp in
 * landscape. Neither handler changes its visibility.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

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

/**
 * Des: 展示小黄车卡片
 */
class ShoppingGoodsPopLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager,
                                    liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private var shoppingGoodsPopView: View? = null

    fun layoutShoppingGoodsPopComponent(state: LiveState) {
        // A null inflation result skips addView and leaves the field null, while the constraints
        // below are still written for the id.
        shoppingGoodsPopView = inflateView("shopping_goods_pop_component", R.id.liveshow_shopping_cmp_goods_pop)?.apply {
            addView(this)
        }

        getConstraintSet().apply {
            clear(R.id.liveshow_shopping_cmp_goods_pop)
            constrainWidth(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.WRAP_CONTENT)
            constrainHeight(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.WRAP_CONTENT)
            // No anchors are set here, so until one of the handlers below runs, the view has only
            // its size and visibility.
            setVisibility(R.id.liveshow_shopping_cmp_goods_pop, View.GONE)
            applyConstraintSet(this)
        }
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false)
        }
    }

    /**
     * isLandscapeLive is passed on to super but does not change the anchors this class sets.
     */
    override fun reverseToPortrait(state: LiveState,
        isLandscapeLive: Boolean
    ) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().let {
            it.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 10f))
            it.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP, LiveUIUtils.dp2px(4f))
            applyConstraintSet(it)
        }
    }

    /**
     * Unlike the other bottom entries, this view is not hidden in landscape; it only moves one dp
     * further from the left edge.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().let {
            it.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 11f))
            it.connect(R.id.liveshow_shopping_cmp_goods_pop, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP, LiveUIUtils.dp2px(4f))
            applyConstraintSet(it)
        }
    }
}
