/*
 * Places the Q&A entrance bar, a 44dp-high strip, just above the bottom bar of the live room. The
 * entry method inflates and adds the view, writes its size, left anchor, bottom anchor and
 * visibility into the inherited constraintSet and applies it. It then calls the portrait or
 * landscape override, chosen by screen mode. The overrides call the superclass first and then
 * replace only the bottom gap, so the size and left anchor they keep come from the entry method's
 * earlier pass.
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

class ConsultQaEntranceLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * Null when inflateView returns nothing; the constraints below are then still written, with
     * visibility GONE.
     */
    private var consultQaEntranceView: View? = null

    fun layoutConsultQaEntranceComponent(state: LiveState) {
        consultQaEntranceView = inflateView("consult_qa_entrance_component", R.id.liveshow_consult_qa_entrance)
        consultQaEntranceView?.let {
            addView(it)
        }

        val quizEntranceViewVisibility =
            consultQaEntranceView?.visibility ?: View.GONE

        val constraintSet = constraintSet

        constraintSet.clear(R.id.liveshow_consult_qa_entrance)
        // Screen width minus 10dp per side; with the 10dp left margin, the bar leaves the same
        // 10dp on the right.
        constraintSet.constrainWidth(
                R.id.liveshow_consult_qa_entrance, DpValue.SCREEN_WIDTH - DpValue.DP_10 * 2)

        constraintSet.constrainHeight(R.id.liveshow_consult_qa_entrance, DpValue.DP_44)
        constraintSet.connect(
            R.id.liveshow_consult_qa_entrance,
            ConstraintSet.LEFT, 0, ConstraintSet.LEFT, DpValue.DP_10
        )
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_entrance,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            DpValue.DP_3
        )

        constraintSet.setVisibility(
            R.id.liveshow_consult_qa_entrance,
            quizEntranceViewVisibility
        )
        applyConstraintSet(constraintSet)

        // Runs the mode pass straight away so the 3dp bottom gap set above is corrected for
        // playback. A null liveBean counts as a portrait-format video.
        when (state.screen) {
            Screen.HFull -> reverseToLandscape(state)
            else -> reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet
        // Example: portrait-format playback gives 3dp + 35dp = 38dp, while a landscape-format
        // video in playback keeps 3dp.
        var margin = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            margin += LiveUIUtils.dp2px(35f)
        }
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_entrance,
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
        // Adds the 35dp for any playback, with no orientation check, so playback in HFull gives
        // 38dp.
        var margin = DpValue.DP_3
        if (state.liveBean?.isPlaybackStatus() == true) {
            margin += LiveUIUtils.dp2px(35f)
        }
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_entrance,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            margin
        )
        applyConstraintSet(constraintSet)
    }

}
