/*
 * Lays out the question card list of a playback and keeps its visibility across screen rotations.
 * The layout method inflates and adds the view and then hands off to one orientation handler,
 * without writing any constraints itself. The portrait handler clears and rebuilds all constraints
 * for the list: full width between the parent edges, 113dp high, and above the bottom bar. The
 * landscape handler only hides the view and saves its earlier visibility in a field, which the
 * next portrait pass reads and then resets.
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

class ShoppingLiveQaCardLayoutManager(rootContainer: ConstraintLayout, liveManager: ComponentArchManager,
                                      liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
    AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {
    private var playBackQaCardView: View? = null

    /**
     * Holds the view's visibility from the first landscape pass. A null value means nothing is
     * pending, so portrait uses the view's current value instead.
     */
    private var visibilityBeforeLandscape: Int? = null

    fun layoutQaCardLayoutCompoent(state: LiveState) {
        playBackQaCardView = inflateView("live_qa_cards_component", R.id.liveshow_playback_qa_list)?.apply {
            addView(this)
        }
        // Because nothing is laid out before this dispatch, a first call in HFull leaves the list
        // with no constraints until a portrait pass runs.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            val liveBean = state.liveBean
            reverseToPortrait(state, liveBean?.isVideoLand ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState,
        isLandscapeLive: Boolean
    ) {
        super.reverseToPortrait(state, isLandscapeLive)
        val vg = playBackQaCardView
        // The visibility from before landscape, else the view's current one, is carried into the
        // rebuilt set so that clear() does not reset it. With no view it counts as GONE.
        val vgVisibility = visibilityBeforeLandscape ?: vg?.visibility ?: View.GONE
        // The saved value is reset so that a later portrait pass with no landscape pass in between
        // reads the live visibility rather than a stale one.
        visibilityBeforeLandscape = null
        getConstraintSet().let {
            // clear drops every earlier constraint for the id, including its visibility, which is
            // why setVisibility is called explicitly below.
            it.clear(R.id.liveshow_playback_qa_list)
            it.constrainHeight(R.id.liveshow_playback_qa_list, DeviceUtil.ScreenInfo.dp2px(context, 113f))
            it.constrainWidth(R.id.liveshow_playback_qa_list, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            var bottomDis = DeviceUtil.ScreenInfo.dp2px(context, 0f)
            // 仅竖屏才有偏移
            if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
                bottomDis += LiveUIUtils.dp2px(35f)
            }
            it.setVisibility(R.id.liveshow_playback_qa_list, vgVisibility)
            it.connect(R.id.liveshow_playback_qa_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT)
            it.connect(R.id.liveshow_playback_qa_list, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT)
            it.connect(R.id.liveshow_playback_qa_list, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP, bottomDis)
            applyConstraintSet(it)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // Only hides the view, remembering its visibility for the next portrait pass.
        if (visibilityBeforeLandscape == null) {
            visibilityBeforeLandscape = playBackQaCardView?.visibility
        }
        playBackQaCardView?.visibility = View.GONE
    }
}
