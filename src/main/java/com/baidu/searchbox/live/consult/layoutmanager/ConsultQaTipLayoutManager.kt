/*
 * Places the Q&A tip, a fixed 300dp by 44dp box, 10dp from the left and just above the bottom bar
 * of the live room. The entry method inflates and adds the view, writes its constraints and
 * visibility into the inherited constraintSet and applies them. It then calls the portrait or
 * landscape override, chosen by screen mode. The overrides call the superclass and then rewrite
 * only the bottom gap, which grows by 35dp during playback.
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

class ConsultQaTipLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Null when inflateView returns nothing; the tip's constraints are then still applied, with
     * visibility GONE.
     */
    private var consultQaTipView: View? = null

    fun layoutConsultQaTipComponent(state: LiveState) {
        consultQaTipView = inflateView("consult_qa_tip_component", R.id.liveshow_consult_qa_tip)
        consultQaTipView?.let {
            addView(it)
        }

        val quizEntranceViewVisibility =
            consultQaTipView?.visibility ?: View.GONE

        val constraintSet = constraintSet

        // Clearing first removes anchors from any earlier call, so calling the entry method again
        // starts from an empty constraint for this id.
        constraintSet.clear(R.id.liveshow_consult_qa_tip)
        constraintSet.constrainWidth(
            R.id.liveshow_consult_qa_tip, LiveUIUtils.dp2px(300f))

        constraintSet.constrainHeight(R.id.liveshow_consult_qa_tip, DpValue.DP_44)
        constraintSet.connect(
            R.id.liveshow_consult_qa_tip,
            ConstraintSet.LEFT, 0, ConstraintSet.LEFT, DpValue.DP_10
        )
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_tip,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            DpValue.DP_3
        )

        // Applying a ConstraintSet also sets each view's visibility from the set, so the value is
        // read from the view first to keep its current state.
        constraintSet.setVisibility(
            R.id.liveshow_consult_qa_tip,
            quizEntranceViewVisibility
        )
        applyConstraintSet(constraintSet)

        when (state.screen) {
            Screen.HFull -> reverseToLandscape(state)
            else -> reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet
        // Example: playback of a portrait-format video gives 3dp + 35dp = 38dp, while a
        // landscape-format video in playback keeps 3dp.
        var margin = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            margin += LiveUIUtils.dp2px(35f)
        }
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_tip,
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
        // In the landscape pass any playback adds the 35dp, so playback in HFull gives 38dp.
        var margin = DpValue.DP_3
        if (state.liveBean?.isPlaybackStatus() == true) {
            margin += LiveUIUtils.dp2px(35f)
        }
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_tip,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            margin
        )
        applyConstraintSet(constraintSet)
    }

}
