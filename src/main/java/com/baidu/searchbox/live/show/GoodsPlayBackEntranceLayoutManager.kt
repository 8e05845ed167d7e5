/*
 * Inflates the goods playback entrance view, adds it to the swipe layout and pins it in a
 * constraint set: fixed size, 10dp from the left and just above the bottom bar, starting GONE. It
 * then runs the landscape or portrait pass for the current screen. The portrait pass rewrites only
 * the bottom margin, raising the view by 35dp in a playback room that is not a landscape-video
 * room. The landscape pass hides the view directly. layoutGoodsPlayBackEntranceComponent has to
 * run before the other methods, since it is the only place the view field is set.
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
 * 点播商品直播间左下角入口 view
 */
class GoodsPlayBackEntranceLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Stays null until layoutGoodsPlayBackEntranceComponent runs; while it is null,
     * reverseToLandscape changes no visibility.
     */
    private var goodsPlaybackEntranceView: View? = null

    fun layoutGoodsPlayBackEntranceComponent(state: LiveState) {
        goodsPlaybackEntranceView = inflateView("goods_play_back_entrance_component", R.id.liveshow_goods_playback_entrance)

        goodsPlaybackEntranceView?.let { addView(it) }

        val constraintSet = getConstraintSet()
        // Clearing the id first means a repeated layout call starts from an empty constraint entry
        // instead of merging with older constraints.
        constraintSet.clear(R.id.liveshow_goods_playback_entrance)

        // 宽 232.3dp
        constraintSet.constrainWidth(R.id.liveshow_goods_playback_entrance,
            DeviceUtil.ScreenInfo.dp2px(context, 232.3f))

        // 高 33.1dp
        constraintSet.constrainHeight(R.id.liveshow_goods_playback_entrance,
            DeviceUtil.ScreenInfo.dp2px(context, 33.1f))

        // 和左边对齐
        constraintSet.connect(R.id.liveshow_goods_playback_entrance, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
            DeviceUtil.ScreenInfo.dp2px(context, 10f))

        // commonDp 7dp
        val commonDp = DeviceUtil.ScreenInfo.dp2px(context, 7f)

        // 底部位于底部栏上方
        constraintSet.connect(R.id.liveshow_goods_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP,
            commonDp)

        // The set starts the entrance GONE; nothing in this class makes it visible.
        constraintSet.setVisibility(R.id.liveshow_goods_playback_entrance, View.GONE)

        applyConstraintSet(constraintSet)

        // HFull takes the landscape pass and every other screen takes the portrait pass; a null
        // liveBean counts as not landscape video.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            val isLandscapeLive = state.liveBean?.isVideoLand() ?: false
            reverseToPortrait(state, isLandscapeLive)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)

        val constraintSet = getConstraintSet()

        // commonDp 7dp
        val commonDp = DeviceUtil.ScreenInfo.dp2px(context, 7f)

        // 回放状态且非横屏直播间时，额外上移 35dp
        val addMarginBottom = if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {

            // When the room is in playback and is not landscape video, the margin is 7dp plus
            // 35dp, so 42dp in total; otherwise it stays at 7dp.
            val extraDp = LiveUIUtils.dp2px(35f)

            commonDp + extraDp

        } else {
            commonDp
        }

        // Only the bottom link to the bottom bar is rewritten here, with the margin chosen above.
        constraintSet.connect(
            R.id.liveshow_goods_playback_entrance, ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            addMarginBottom
        )


        applyConstraintSet(constraintSet)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)

        // Landscape hides the view object itself and makes no change to the constraint set.
        goodsPlaybackEntranceView?.let { it.visibility = View.GONE }
    }
}
