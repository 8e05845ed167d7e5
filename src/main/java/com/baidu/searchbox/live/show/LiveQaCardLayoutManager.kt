/*
 * Places the playback Q&A card list in the root constraint layout: it sits full-width just above
 * the bottom bar in portrait and is hidden in landscape. layoutQaCardLayoutCompoent inflates and
 * adds the view, then runs the orientation pass that matches the state's screen. The two passes
 * share visibilityBeforeLandscape. Landscape records the view's visibility once, and portrait
 * writes that value back into the constraint set and then resets the field.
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

class LiveQaCardLayoutManager(rootContainer: ConstraintLayout, liveManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    private var playBackQaCardView: View? = null

    /**
     * Only the first landscape pass after a portrait pass writes this, because of the null check.
     * Repeated landscape passes therefore keep the visibility from before the first one instead of
     * the GONE they set.
     */
    private var visibilityBeforeLandscape: Int? = null

    fun layoutQaCardLayoutCompoent(state: LiveState) {
        playBackQaCardView = inflateView("live_qa_cards_component", R.id.liveshow_playback_qa_list)

        playBackQaCardView?.let { addView(it) }

        // Screen.HFull selects the landscape pass and any other screen takes portrait, with
        // isVideoLand read as false when liveBean or the flag is null.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)

        // Read before clear(), which also drops the visibility stored in the set. This keeps
        // the visibility from before landscape, else whatever the view shows now, or GONE if it
        // was never inflated.
        val visibility = visibilityBeforeLandscape ?: playBackQaCardView?.visibility ?: View.GONE
        // Reset so the next landscape pass records a fresh value.
        visibilityBeforeLandscape = null
        getConstraintSet().apply {
            clear(R.id.liveshow_playback_qa_list)

            // Fixed 113dp height. MATCH_CONSTRAINT width plus the left and right parent
            // connections below stretch the list across the parent.
            constrainHeight(R.id.liveshow_playback_qa_list, DeviceUtil.ScreenInfo.dp2px(context, 113f))
            constrainWidth(R.id.liveshow_playback_qa_list, ConstraintSet.MATCH_CONSTRAINT)

            var marginBottom = DeviceUtil.ScreenInfo.dp2px(context, 7f)
            // Example: playback of a non-landscape live gives 7dp + 35dp = 42dp above the bottom
            // bar; every other case gives 7dp.
            if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
                marginBottom += LiveUIUtils.dp2px(35f)
            }
            setVisibility(R.id.liveshow_playback_qa_list, visibility)
            connect(R.id.liveshow_playback_qa_list, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(R.id.liveshow_playback_qa_list, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(R.id.liveshow_playback_qa_list, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, marginBottom)
        }.also {
            applyConstraintSet(it)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // Only hides the view, remembering its visibility. Its portrait constraints stay in place
        // until the next portrait pass.
        if (visibilityBeforeLandscape == null) {
            // Stays null if the view was never inflated; portrait then falls back to the view's
            // current visibility or GONE.
            visibilityBeforeLandscape = playBackQaCardView?.visibility
        }
        playBackQaCardView?.visibility = View.GONE
    }

}
