/*
 * Lays out the Q&A playback entrance: a fixed 232.29 × 33.06dp view, 10dp from the left edge,
 * anchored above the bottom bar. The layout method inflates and adds the view, sets its base
 * constraints with the view hidden, and then runs the pass for the current orientation. Both
 * passes re-anchor only the bottom edge. They differ in when the extra 35dp lift applies: portrait
 * requires a playback whose video is not landscape, while landscape requires only a playback.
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
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class QaPlayBackEntranceLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Inflated view reference. It is stored but read only for the addView call.
     */
    private var qaPlaybackEntranceView: View? = null

    fun layoutQaPlayBackEntranceComponent(state: LiveState) {
        qaPlaybackEntranceView = inflateView(
            "qa_play_back_entrance_component", R.id.liveshow_qa_playback_entrance
        )
        // The inflated view is added to the container explicitly before any constraints are
        // applied to its id.
        qaPlaybackEntranceView?.let { addView(it) }
        val constraintSet = getConstraintSet()
        // Drops any earlier constraints for this id so the size and anchors below start from a
        // clean state.
        constraintSet.clear(R.id.liveshow_qa_playback_entrance)
        constraintSet.constrainWidth(
            R.id.liveshow_qa_playback_entrance,
            DeviceUtil.ScreenInfo.dp2px(context, 232.29f)
        )
        constraintSet.constrainHeight(
            R.id.liveshow_qa_playback_entrance,
            DeviceUtil.ScreenInfo.dp2px(context, 33.06f)
        )
        constraintSet.connect(
            R.id.liveshow_qa_playback_entrance,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            DeviceUtil.ScreenInfo.dp2px(context, 10f)
        )
        // This initial 7dp gap is replaced by whichever orientation pass runs next.
        val gap = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        constraintSet.connect(
            R.id.liveshow_qa_playback_entrance,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            gap
        )
        // The entrance starts hidden in the constraint set.
        constraintSet.setVisibility(R.id.liveshow_qa_playback_entrance, View.GONE)
        applyConstraintSet(constraintSet)

        // Chooses the pass by screen: HFull goes to landscape, and every other screen goes to
        // portrait with the video's landscape flag (false when there is no liveBean).
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = getConstraintSet()
        var gap = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        // Example: a playback with a portrait video gets 7dp + 35dp = 42dp. A landscape video, or
        // a stream that is not a playback, stays at 7dp.
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            gap += LiveUIUtils.dp2px(35f)
        }
        constraintSet.connect(
            R.id.liveshow_qa_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, gap
        )
        applyConstraintSet(constraintSet)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)

        val constraintSet = getConstraintSet()
        var gap = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        // Unlike the portrait pass, this ignores the video's orientation, so any playback gets
        // 42dp in landscape.
        if (state.liveBean?.isPlaybackStatus() == true) {
            gap += LiveUIUtils.dp2px(35f)
        }
        constraintSet.connect(
            R.id.liveshow_qa_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, gap
        )
        applyConstraintSet(constraintSet)
    }
}
