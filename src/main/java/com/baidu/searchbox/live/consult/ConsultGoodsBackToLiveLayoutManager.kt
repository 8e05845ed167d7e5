/*
 * Positions the goods back-to-live view in the live room's constraint layout and keeps its
 * portrait width in step with width refreshes published through the LiveState store.
 * layoutGoodsBackToLiveComponent inflates and adds the view and lays down a hidden base
 * constraint. It then hands off to the landscape or portrait pass for the current screen. The init
 * block subscribes to the store, so subscribe later feeds RefreshBackToLiveWidth widths into the
 * Int overload of reverseToPortrait, which records them in viewWidth. Landscape always uses the
 * fixed 189.7dp width, so a recorded width shows again when the screen returns to portrait.
 */
package com.baidu.searchbox.live.consult

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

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

class ConsultGoodsBackToLiveLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager), Subscriber<LiveState> {

    private var goodsBackToLiveView: View? = null

    /**
     * Pixel width used by the portrait passes; it starts at the 189.7dp default and is replaced
     * only by a positive width from a refresh action received outside HFull.
     */
    private var viewWidth = (LiveUIUtils.dp2px(189.7f))

    init {
        // If getStore returns null, no subscription is made and viewWidth keeps its default for
        // the life of this manager.
        componentManager.getStore<LiveState>()?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.GoodsCardSection.RefreshBackToLiveWidth) {
            // Passing an Int width selects the overload that records the width, not the Boolean
            // override.
            reverseToPortrait(state, (state.action as LiveAction.GoodsCardSection.RefreshBackToLiveWidth).width)
        }
    }

    public fun layoutGoodsBackToLiveComponent(state: LiveState) {
        goodsBackToLiveView =
            inflateView("goods_back_to_live_component", R.id.liveshow_goods_back_to_live)
        goodsBackToLiveView?.let {
            addView(it)
        }


        val constraintSet = constraintSet
        // Clearing wipes every earlier constraint on this id, and the view starts GONE; none of
        // the methods in this class set it visible again.
        constraintSet.clear(R.id.liveshow_goods_back_to_live)
        constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
        constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
        // This left margin does not last: both orientation passes called just below reconnect LEFT
        // with 113dp.
        constraintSet.connect(R.id.liveshow_goods_back_to_live, LEFT, PARENT_ID, LEFT, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt())
        constraintSet.setVisibility(R.id.liveshow_goods_back_to_live,View.GONE)
        applyConstraintSet(constraintSet)

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand == true
            )

        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        // Skips the update unless a positive width is recorded; the bottom edge then sits 4.35dp
        // above the bottom bar's bottom edge, 113dp from the left.
        if (viewWidth > 0 ) {
            val constraintSet = constraintSet
            constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
            constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
            constraintSet.connect(R.id.liveshow_goods_back_to_live, LEFT, PARENT_ID, LEFT, LiveUIUtils.dp2px(113f))
            constraintSet.connect(R.id.liveshow_goods_back_to_live, BOTTOM, R.id.liveshow_bottom_bar, BOTTOM, LiveUIUtils.dp2px(4.35f))
            applyConstraintSet(constraintSet)
        }
    }

    public fun reverseToPortrait(state: LiveState, width: Int) {
        // In HFull the width is dropped rather than stored, so a refresh received there is not
        // applied on return to portrait; a width of 0 or below is dropped too, keeping the
        // previous viewWidth.
        if (state.screen != Screen.HFull && width > 0) {

            viewWidth = width

            val constraintSet = constraintSet
            constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
            constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, viewWidth)
            constraintSet.connect(R.id.liveshow_goods_back_to_live, LEFT, PARENT_ID, LEFT, LiveUIUtils.dp2px(113f))
            constraintSet.connect(R.id.liveshow_goods_back_to_live, BOTTOM, R.id.liveshow_bottom_bar, BOTTOM, LiveUIUtils.dp2px(4.35f))
            applyConstraintSet(constraintSet)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)


        val constraintSet = constraintSet
        // Drops any RIGHT anchor so the fixed width is laid out from the left edge only.
        constraintSet.clear(R.id.liveshow_goods_back_to_live, ConstraintSet.RIGHT)
        constraintSet.constrainHeight(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(31.3f))
        // The fixed width is used here instead of viewWidth, so refreshed widths never apply in
        // landscape.
        constraintSet.constrainWidth(R.id.liveshow_goods_back_to_live, LiveUIUtils.dp2px(189.7f))
        constraintSet.connect(R.id.liveshow_goods_back_to_live, LEFT, PARENT_ID, LEFT, LiveUIUtils.dp2px(113f))
        constraintSet.connect(R.id.liveshow_goods_back_to_live, BOTTOM, R.id.liveshow_bottom_bar, BOTTOM, LiveUIUtils.dp2px(4.35f))
        applyConstraintSet(constraintSet)
    }


}
