/*
 * Places the bottom entrance view of a playback goods list in the root ConstraintLayout and moves
 * it when the screen mode changes. The layout method inflates and adds the view, writes its full
 * base constraints once with the view GONE, and then runs the orientation handler that matches the
 * current state. After that, the portrait pass changes only the bottom gap and the landscape pass
 * hides the view directly. The layout method must therefore run first, or the size, left margin
 * and bottom anchor would never be set.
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

/**
 * Des: 小黄车回放入口，位于底部
 */
class ShoppingGoodsPlayBackEntranceLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager,
                                                 liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private var goodsPlaybackEntranceView: View? = null

    fun layoutGoodsPlayBackEntranceComponent(state: LiveState) {
        // Inflation may give null. In that case nothing is added, the field stays null and the
        // landscape hide does nothing, but the constraint set is still written for the id.
        goodsPlaybackEntranceView = inflateView("goods_play_back_entrance_component", R.id.liveshow_goods_playback_entrance)?.apply {
            addView(this)
        }

        getConstraintSet().apply {
            clear(R.id.liveshow_goods_playback_entrance)
            constrainWidth(R.id.liveshow_goods_playback_entrance, DeviceUtil.ScreenInfo.dp2px(context, 232.3f))
            constrainHeight(R.id.liveshow_goods_playback_entrance, DeviceUtil.ScreenInfo.dp2px(context, 33.1f))
            connect(R.id.liveshow_goods_playback_entrance, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 10f))
            connect(R.id.liveshow_goods_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP)
            // The view starts hidden, and neither orientation handler in this class makes it
            // visible.
            setVisibility(R.id.liveshow_goods_playback_entrance, View.GONE)
            applyConstraintSet(this)
        }
        // Screen.HFull takes the landscape path. Any other screen takes the portrait path, with a
        // missing liveBean treated as not isVideoLand.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState,
        isLandscapeLive: Boolean
    ) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().let {
            var bottomDis = DeviceUtil.ScreenInfo.dp2px(context, 0f)
            // 仅竖屏才有偏移
            if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive ) {
                bottomDis += LiveUIUtils.dp2px(35f)
            }
           // connect replaces the bottom anchor set at layout time, keeping the same target but
           // using the new margin.
           it.connect(R.id.liveshow_goods_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP,bottomDis)
            applyConstraintSet(it)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // In landscape the view is hidden on the view itself rather than through the constraint
        // set, so its position constraints stay as they were.
        goodsPlaybackEntranceView?.visibility = View.GONE
    }
}
