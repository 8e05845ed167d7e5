/*
 * Places the goods back-to-live view in the swipe ConstraintLayout just above the left side of the
 * bottom bar, and keeps its portrait width equal to the bottom bar's input box. The manager
 * subscribes to the LiveState store at construction. A RefreshBackToLiveWidth action, dispatched
 * by ShoppingBottomBarLayoutManager, stores the width and reapplies the portrait constraints.
 * layoutGoodsBackToLiveComponent inflates and adds the view, hides it and applies the layout for
 * the current screen. Portrait uses the remembered width, while landscape always uses a fixed
 * 189.7dp.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class ShoppingGoodsBackToLiveLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager), Subscriber<LiveState> {
    /**
     * Starts at 189.7dp and is replaced only by a positive width from the store; it survives
     * landscape so portrait can restore it.
     */
    private var viewWidth = LiveUIUtils.dp2px(189.7F)
    private var goodsBackToLiveView: View? = null
    /**
     * Every action other than the width refresh is ignored.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.GoodsCardSection.RefreshBackToLiveWidth -> {
                reverseToPortrait(state, action.width)
            }
            else -> {
            }
        }
    }

    /**
     * Subscribing during construction means a width action can arrive before
     * layoutGoodsBackToLiveComponent runs; the width is still stored in viewWidth.
     */
    init {
        componentManager.getStore<LiveState>()?.subscribe(this)
    }

    fun layoutGoodsBackToLiveComponent(state: LiveState) {
        goodsBackToLiveView = inflateView("goods_back_to_live_component", R.id.liveshow_goods_back_to_live)
        goodsBackToLiveView?.let {
            this.addView(it)
        }
        val setContent = constraintSet
        setContent.clear(R.id.liveshow_goods_back_to_live)
        setContent.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
        setContent.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
//设置与顶部组件左侧对齐
        val marginStart = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginStart)
        // The view starts GONE. The later constraint updates in this class change only its size
        // and position, never its visibility.
        setContent.setVisibility(R.id.liveshow_goods_back_to_live, View.GONE)
        applyConstraintSet(setContent)
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            // isVideoLand is passed on as isLandscapeLive; a null liveBean counts as false.
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    /**
     * Runs only while viewWidth is positive. The view gets a 66dp left margin, and its bottom is
     * aligned to the bottom bar's bottom with a 17.35dp margin, so it sits over the bar's left
     * part.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        if (viewWidth > 0) {
            val setContent = constraintSet
            setContent.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
            setContent.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
            val marginBottom = LiveUIUtils.dp2px(66f)
            setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginBottom)
            setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(17.35f))
            applyConstraintSet(setContent)
        }
    }

    /**
     * Skipped in HFull and for widths of 0 or less, such as an input box that is not measured yet;
     * the earlier viewWidth then stays. Unlike the override, this does not call super.
     */
    fun reverseToPortrait(state: LiveState, width: Int) {
        if (state.screen == Screen.HFull) {
            //横屏下不处理
            return
        }
        if (width > 0) {
            viewWidth = width
            val setContent = constraintSet
            setContent.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
            setContent.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
            val marginBottom = LiveUIUtils.dp2px(66f)
            setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginBottom)
            setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(17.35f))
            applyConstraintSet(setContent)
        }
    }

    /**
     * RIGHT is cleared and the width is fixed at 189.7dp regardless of viewWidth, with an 85dp
     * left margin. viewWidth itself is kept for the next portrait layout.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val setContent = constraintSet
        setContent.clear(R.id.liveshow_goods_back_to_live, ConstraintSet.RIGHT)
        setContent.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
        setContent.constrainWidth(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(189.7F))
        val bottomBrMargin = LiveUIUtils.dp2px(85f)
        setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, bottomBrMargin)
        setContent.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(17.35f))
        applyConstraintSet(setContent)
    }
}
