/*
 * Places the goods playback entrance view just above the live room's bottom bar and moves it when
 * the screen orientation changes. layoutGoodsPlayBackEntranceComponent inflates and adds the view.
 * It gives it a 232.3 by 33.1dp size pinned 10dp from the left and 3dp above the bottom bar, hides
 * it, then runs the landscape or portrait pass for the current screen. The portrait pass only
 * recomputes the gap to the bottom bar, while the landscape pass hides the view itself rather than
 * changing constraints.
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

class ConsultGoodsPlayBackEntranceLayoutManager(swipeLayout: ConstraintLayout,
                                                componentManager: ComponentArchManager,
                                                liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private var goodsPlaybackEntranceView: View? = null

    public fun layoutGoodsPlayBackEntranceComponent(state: LiveState) {
        goodsPlaybackEntranceView =
            inflateView("goods_play_back_entrance_component",
                R.id.liveshow_goods_playback_entrance)
        goodsPlaybackEntranceView?.let {
            addView(it)
        }
        val constraintSet = constraintSet
        // Clearing first removes constraints left by an earlier call, so the size and anchors
        // below start from nothing.
        constraintSet.clear(R.id.liveshow_goods_playback_entrance)
        constraintSet.constrainWidth(R.id.liveshow_goods_playback_entrance, DeviceUtil.ScreenInfo.dp2px(context, 232.3f))
        constraintSet.constrainHeight(R.id.liveshow_goods_playback_entrance, DeviceUtil.ScreenInfo.dp2px(context, 33.1f))
        constraintSet.connect(
            R.id.liveshow_goods_playback_entrance,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            DeviceUtil.ScreenInfo.dp2px(context, 10f)
        )
        val bottomSpace = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        constraintSet.connect(
            R.id.liveshow_goods_playback_entrance,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            bottomSpace
        )
        // The view starts GONE; the portrait pass below sets no visibility and only moves the
        // bottom edge.
        constraintSet.setVisibility(R.id.liveshow_goods_playback_entrance, View.GONE)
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
        val constraintSet = constraintSet

        var bottomSpace = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        // During playback with a portrait video the gap grows by 35dp, e.g. 3dp + 35dp = 38dp
        // above the bottom bar; in any other case it stays 3dp.
        if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
            bottomSpace += LiveUIUtils.dp2px(35f)
        }
        constraintSet.connect(
            R.id.liveshow_goods_playback_entrance,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            bottomSpace
        )
        applyConstraintSet(constraintSet)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // Hidden through the View directly, not through the constraint set; the portrait pass sets
        // no visibility of its own.
        goodsPlaybackEntranceView?.setVisibility(View.GONE)
    }
}
