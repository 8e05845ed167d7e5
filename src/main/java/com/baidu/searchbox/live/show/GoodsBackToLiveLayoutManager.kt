/*
 * Places the goods back-to-live widget at the left edge, with its bottom lined up with the bottom
 * bar. It subscribes to the LiveState store when constructed, and a RefreshBackToLiveWidth action
 * stores a new width and applies the portrait constraints again. layoutGoodsBackToLiveComponent
 * inflates the view hidden, then applies the constraints for the current screen. Portrait uses the
 * stored viewWidth, while landscape always uses a fixed 189.7dp width.
 */
package com.baidu.searchbox.live.show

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
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class GoodsBackToLiveLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager), Subscriber<LiveState> {
    /**
     * Starts at 189.7dp and is replaced only by a positive width from a RefreshBackToLiveWidth
     * action received outside HFull.
     */
    private var viewWidth = LiveUIUtils.dp2px(189.7f)
    private var goodsBackToLiveView: View? = null
    /**
     * viewWidth and goodsBackToLiveView are declared above this block, so both are initialised
     * before the subscription is made.
     */
    init {
        componentManager.getStore<LiveState>()?.subscribe(this)
    }

    /**
     * 接收订阅事件
     */
    override fun subscribe(state: LiveState) {
        // Only RefreshBackToLiveWidth is handled, and its width goes to the width overload of
        // reverseToPortrait; every other action is ignored.
        when(val action = state.action) {
            is LiveAction.GoodsCardSection.RefreshBackToLiveWidth -> {
                reverseToPortrait(state, action.width)
            }
            else ->{
            }
        }
    }

    fun layoutGoodsBackToLiveComponent(state: LiveState) {
        goodsBackToLiveView = inflateView("goods_back_to_live_component", R.id.liveshow_goods_back_to_live)
        goodsBackToLiveView?.apply {
            addView(this)
        }
        val constraintSet = constraintSet
        // Drops any earlier constraints on the view before the size and left margin are set.
        constraintSet.clear(R.id.liveshow_goods_back_to_live)
        constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live,  LiveUIUtils.dp2px(31.3f))
        constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
        constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,  LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt())
        // No method in this class sets the view visible again.
        constraintSet.setVisibility(R.id.liveshow_goods_back_to_live, View.GONE)
        applyConstraintSet(constraintSet)
        // HFull gets the landscape constraints and any other screen gets portrait. A null liveBean
        // counts as a non-landscape video.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }

    }

    /**
     * 切换到竖屏布局
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        if (viewWidth > 0){
            val constraintSet = constraintSet
            constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live,  LiveUIUtils.dp2px(31.3f))
            constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
            constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,  LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt())
            // The widget's bottom edge is tied to the bottom edge of liveshow_bottom_bar with a
            // 2.35dp margin.
            constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM,  LiveUIUtils.dp2px(2.35f))
            applyConstraintSet(constraintSet)
        }
    }

    /**
     * Does nothing in HFull or for a width of 0 or below. Otherwise the width is kept in viewWidth
     * so later portrait switches reuse it, and the portrait constraints are applied at once.
     * Example: width 300 outside HFull sets viewWidth to 300, while the same call in HFull changes
     * nothing.
     */
    fun reverseToPortrait(state: LiveState, width: Int) {
        if (state.screen != Screen.HFull && width > 0){
            viewWidth = width
            val constraintSet = constraintSet
            constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live,  LiveUIUtils.dp2px(31.3f))
            constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
            constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,  LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt())
            constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM,  LiveUIUtils.dp2px(2.35f))
            applyConstraintSet(constraintSet)
        }
    }

    /**
     * 切换到横屏布局
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val constraintSet = constraintSet
        // With the RIGHT anchor cleared, only the LEFT connection positions the widget
        // horizontally.
        constraintSet.clear(R.id.liveshow_goods_back_to_live, ConstraintSet.RIGHT)
        constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live,  LiveUIUtils.dp2px(31.3f))
        // This is a fixed 189.7dp rather than viewWidth, so a width from RefreshBackToLiveWidth
        // applies in portrait only.
        constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(189.7f))
        constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,  LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt())
        constraintSet.connect(R.id.liveshow_goods_back_to_live, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.BOTTOM,  LiveUIUtils.dp2px(2.35f))
        applyConstraintSet(constraintSet)
    }

}
