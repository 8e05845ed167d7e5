/*
 * Lays out the playback goods slices container above the bottom bar and handles screen mode
 * changes for it. The layout method inflates and adds the view, clears its constraints, and sets a
 * 128dp height with bottom, left and right anchors and the view GONE. It then runs the handler for
 * the current screen. In landscape the view is hidden through layoutLand, and in portrait only the
 * bottom anchor is rewritten with a mode-dependent gap. The portrait handler neither clears nor
 * rebuilds the anchors, so it depends on those set by the layout method.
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

class ShoppingPlayBackShoppingCardLayoutManager(rootContainer: ConstraintLayout, liveManager: ComponentArchManager,
                                                liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
    AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {
    private var playBackShoppingCardContainer: View? = null

    fun layoutPlayBackShoppingCardLayoutCompoent(state: LiveState) {
        // When inflation gives null, addView is skipped and the field stays null, but the
        // constraints below are still written for the id.
        playBackShoppingCardContainer = inflateView("live_goods_slices_component", R.id.liveshow_playback_shopping_intor)?.apply {
            addView( this)
        }
        getConstraintSet().let {
            it.clear(R.id.liveshow_playback_shopping_intor)
            it.constrainHeight(R.id.liveshow_playback_shopping_intor, DeviceUtil.ScreenInfo.dp2px(context, 128f))
            // The bottom margin starts at zero here; the portrait handler replaces this anchor
            // with the computed gap.
            it.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP)
            it.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            it.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            it.setVisibility(R.id.liveshow_playback_shopping_intor, View.GONE)
            applyConstraintSet(it)
        }
        // Screen.HFull goes to landscape. Every other screen goes to portrait, with a null
        // liveBean read as not isVideoLand.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            val liveBean = state.liveBean
            reverseToPortrait(state, liveBean?.isVideoLand ?: false)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        layoutLand(state)
    }

    /**
     * state is not read. Hiding is done on the view directly rather than through the constraint
     * set, and does nothing if inflation gave null.
     */
    private fun layoutLand(state: LiveState) {
        playBackShoppingCardContainer?.visibility = View.GONE
    }

    override fun reverseToPortrait(state: LiveState,
        isLandscapeLive: Boolean
    ) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().let {
            var bottomDis = DeviceUtil.ScreenInfo.dp2px(context, 0f)
            // 仅竖屏才有偏移
            if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
                bottomDis += LiveUIUtils.dp2px(35f)
            }
            it.connect(R.id.liveshow_playback_shopping_intor, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomDis)
            applyConstraintSet(it)
        }
    }

}
