/*
 * Places the one-to-one recommendation card just above the bottom bar of the live room. The entry
 * method inflates and adds the card, then writes its size, left anchor, bottom anchor and
 * visibility into the inherited constraintSet and applies it. It then hands off to the portrait or
 * landscape override, chosen by screen mode. Both overrides call the superclass first and then
 * rewrite only the bottom gap, which grows by 35dp during playback, so the size and left anchor
 * they keep come from the entry method's earlier pass.
 */
package com.baidu.searchbox.live.consult.layoutmanager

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
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class ConsultOneToOneRecommendLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Inflated card. It stays null if inflateView returns nothing; the card's constraints are then
     * still written, but with visibility GONE.
     */
    private var consultOneToOneRecommendView: View? = null

    fun layoutConsultQaEntranceComponent(state: LiveState) {
        consultOneToOneRecommendView = inflateView("consult_one_to_one_card_component", R.id.liveshow_one_to_one_card)
        consultOneToOneRecommendView?.let {
            addView(it)
        }

        val quizEntranceViewVisibility =
            consultOneToOneRecommendView?.visibility ?: View.GONE

        val constraintSet = constraintSet

        // Clearing first drops anchors left from an earlier call, so calling the entry method
        // again starts from an empty constraint for this id.
        constraintSet.clear(R.id.liveshow_one_to_one_card)
        // Width is the screen width minus 10dp per side; with the 10dp left margin below, this
        // leaves the same 10dp gap on the right.
        constraintSet.constrainWidth(
            R.id.liveshow_one_to_one_card, DpValue.SCREEN_WIDTH - DpValue.DP_10 * 2)
        constraintSet.constrainHeight(R.id.liveshow_one_to_one_card, DpValue.DP_80)
        constraintSet.connect(
            R.id.liveshow_one_to_one_card,
            ConstraintSet.LEFT, 0, ConstraintSet.LEFT, DpValue.DP_10
        )
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_one_to_one_card,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            DpValue.DP_3
        )

        // The visibility is read from the view because applying a ConstraintSet also sets each
        // view's visibility from the set; this keeps the card's current state.
        constraintSet.setVisibility(
            R.id.liveshow_one_to_one_card,
            quizEntranceViewVisibility
        )
        applyConstraintSet(constraintSet)

        // Runs the mode-specific pass at once so the 3dp bottom gap set above is corrected for
        // playback. A null liveBean counts as a portrait-format video.
        when (state.screen) {
            Screen.HFull -> reverseToLandscape(state)
            else -> reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet
        // Example: playback of a portrait-format video gives 3dp + 35dp = 38dp above the bottom
        // bar, while a landscape-format video in playback keeps 3dp.
        var margin = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            margin += LiveUIUtils.dp2px(35f)
        }
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_one_to_one_card,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            margin
        )
        applyConstraintSet(constraintSet)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val constraintSet = constraintSet
        // Starts from the DpValue.DP_3 constant and adds 35dp for any playback, with no
        // orientation check, so playback in HFull gives 38dp.
        var margin = DpValue.DP_3
        if (state.liveBean?.isPlaybackStatus() == true) {
            margin += LiveUIUtils.dp2px(35f)
        }
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_one_to_one_card,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            margin
        )
        applyConstraintSet(constraintSet)
    }

    companion object {
        /**
         * 引导卡片底部距离IM
         */
        const val ONE_TO_ONE_CARD_IM_MARGIN_BOTTOM_IN_LIVE = 26f
        /**
         * 直播中引导卡片底部距离挂件
         */
        const val ONE_TO_ONE_CARD_PENDANT_MARGIN_BOTTOM_IN_LIVE = 86f
    }
}
