/*
 * Lays out the playback shopping card: it inflates the view, adds it to the container, and anchors
 * it full width, 128dp tall, above the bottom bar. Landscape hides the card view outright.
 * Portrait re-anchors it, lifting it higher when the stream is a playback shown in portrait. The
 * card starts GONE in the constraint set, and the held view reference lets the landscape pass hide
 * it directly.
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

/**
 * 要回放购物卡片
 */
class PlayBackShoppingCardLayoutManager(
    rootContainer: ConstraintLayout,
    liveManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * Held so that the landscape pass can set visibility on the view itself. It stays null until
     * the layout method runs.
     */
    private var playBackShoppingCardContainer: View? = null

    fun layoutPlayBackShoppingCardLayoutCompoent(state: LiveState) {
        // Unlike inflate(), the inflated view is added to the container explicitly on the next
        // line.
        playBackShoppingCardContainer = inflateView("live_goods_slices_component", R.id.liveshow_playback_shopping_intor)
        playBackShoppingCardContainer?.let { addView(it) }
        val constraintSet = getConstraintSet()
        // Clears any constraints left from an earlier layout for this id before new ones are set.
        constraintSet.clear(R.id.liveshow_playback_shopping_intor)
        constraintSet.constrainHeight(
            R.id.liveshow_playback_shopping_intor,
            DeviceUtil.ScreenInfo.dp2px(context, 128f)
        )
        val gap = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        constraintSet.connect(
            R.id.liveshow_playback_shopping_intor,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            gap
        )
        // Pinning both left and right to the parent centres the card horizontally within the
        // container.
        constraintSet.connect(
            R.id.liveshow_playback_shopping_intor, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT
        )
        constraintSet.connect(
            R.id.liveshow_playback_shopping_intor, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
        )
        // The card starts hidden in the constraint set.
        constraintSet.setVisibility(R.id.liveshow_playback_shopping_intor, View.GONE)
        applyConstraintSet(constraintSet)

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    /**
     * Runs the base landscape pass first, then hides the card.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        layoutLand(state)
    }

    private fun layoutLand(state: LiveState) {
        // This writes the view's visibility directly instead of going through the constraint set.
        // It does nothing if the layout method has not run.
        playBackShoppingCardContainer?.visibility = View.GONE
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = getConstraintSet()
        // Example: a playback whose video is not landscape gets 7dp + 35dp = 42dp above the bottom
        // bar. Otherwise the gap is 7dp.
        var gap = DeviceUtil.ScreenInfo.dp2px(context, 7f)
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            gap += LiveUIUtils.dp2px(35f)
        }
        constraintSet.connect(
            R.id.liveshow_playback_shopping_intor, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, gap
        )
        applyConstraintSet(constraintSet)
    }
}
