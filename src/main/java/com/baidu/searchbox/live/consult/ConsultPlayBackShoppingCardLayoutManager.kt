/*
 * Positions the playback shopping card inside the root ConstraintLayout and re-anchors it when the
 * orientation changes. layoutPlayBackShoppingCardLayoutCompoent must run first: it inflates and
 * adds the view, gives it a 128dp height, pins it 3dp above the bottom bar across the parent's
 * width, starts it GONE, then calls the landscape or portrait handler for the current state. Both
 * handlers work on the inherited constraintSet and commit it through applyConstraintSet; landscape
 * hides the container, while portrait only recomputes its bottom margin.
 */
package com.baidu.searchbox.live.consult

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

class ConsultPlayBackShoppingCardLayoutManager(rootContainer: ConstraintLayout,
                                               liveManager: ComponentArchManager,
                                               liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * Stays null until the layout method inflates it, so the landscape hide does nothing before
     * that call.
     */
    private var playBackShoppingCardContainer: View? = null

    fun layoutPlayBackShoppingCardLayoutCompoent(state: LiveState) {
        playBackShoppingCardContainer = inflateView("live_goods_slices_component", R.id.liveshow_playback_shopping_intor)

        playBackShoppingCardContainer?.also {
            addView(it)
        }
        val constraintSet = constraintSet
        // Clearing first drops any earlier constraints on this id, so calling the layout method
        // again does not stack old anchors.
        constraintSet.clear(R.id.liveshow_playback_shopping_intor)
        constraintSet.constrainHeight(R.id.liveshow_playback_shopping_intor, DeviceUtil.ScreenInfo.dp2px(context, 128f))

        var dp3 = DeviceUtil.ScreenInfo.dp2px(context, 3f)

        constraintSet.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, dp3)
        constraintSet.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // Starts hidden; the portrait handler below changes only the bottom margin, not
        // visibility.
        constraintSet.setVisibility(R.id.liveshow_playback_shopping_intor, View.GONE)
        applyConstraintSet(constraintSet)
        // HFull takes the landscape path; every other screen goes to portrait, with isVideoLand
        // treated as false when liveBean is null.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            val isLand = state.liveBean?.isVideoLand
                    ?: false
            reverseToPortrait(state, isLand)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        layoutLand(state)
    }

    /**
     * Landscape only hides the view and leaves its constraints untouched.
     */
    private fun layoutLand(state: LiveState) {
        playBackShoppingCardContainer?.visibility = View.GONE
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet

        var dp3 = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        // Portrait playback of a non-landscape video lifts the card by an extra 35dp, e.g. 3dp +
        // 35dp = 38dp above the bottom bar; the two parts come from different dp helpers.
        if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
            dp3 = DeviceUtil.ScreenInfo.dp2px(context, 3f) + LiveUIUtils.dp2px(35f)
        }
        constraintSet.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, dp3)
        applyConstraintSet(constraintSet)
    }
}
