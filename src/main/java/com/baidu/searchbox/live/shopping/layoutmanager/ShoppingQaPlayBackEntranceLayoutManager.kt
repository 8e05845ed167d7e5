/*
 * Places a fixed-size entrance view above the bottom bar and moves it when the screen mode
 * changes. The layout method inflates and adds the view, sizes it at 232.29 by 33.06 dp, and
 * anchors it 10dp from the parent's left and to the top of the bottom bar. It then sets the view
 * GONE and runs the handler for the current screen. Both handlers only rewrite the bottom anchor,
 * and neither shows nor hides the view, so its visibility stays as set at layout time or by the
 * view itself.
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
 * Des: 互动模版回放，问答回放入口，位于底部
 */
class ShoppingQaPlayBackEntranceLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager,
                                              liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private var qaPlaybackEntranceView: View? = null

    fun layoutQaPlayBackEntranceComponent(state: LiveState) {
        // A null inflation result skips addView and leaves the field null, while the constraints
        // below are still written for the id.
        qaPlaybackEntranceView = inflateView("qa_play_back_entrance_component", R.id.liveshow_qa_playback_entrance)?.apply {
            addView(this)
        }

        getConstraintSet().apply {
            clear(R.id.liveshow_qa_playback_entrance)
            constrainWidth(R.id.liveshow_qa_playback_entrance, DeviceUtil.ScreenInfo.dp2px(context, 232.29f))
            constrainHeight(R.id.liveshow_qa_playback_entrance, DeviceUtil.ScreenInfo.dp2px(context, 33.06f))
            connect(R.id.liveshow_qa_playback_entrance, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 10f))
            connect(R.id.liveshow_qa_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP)
            setVisibility(R.id.liveshow_qa_playback_entrance, View.GONE)
            applyConstraintSet(this)
        }
        // Screen.HFull takes the landscape path. Any other screen takes portrait, with a missing
        // liveBean treated as not isVideoLand.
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
            if (state.liveBean?.isPlaybackStatus == true && !isLandscapeLive) {
                bottomDis += LiveUIUtils.dp2px(35f)
            }
            // connect replaces the zero-margin bottom anchor from layout time rather than adding a
            // second one.
            it.connect(R.id.liveshow_qa_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP, bottomDis)
            applyConstraintSet(it)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // Unlike portrait, this ignores isVideoLand. A portrait video playback therefore sits 35dp
        // up in both modes, while a landscape video playback moves from 0 in portrait to 35dp
        // here.
        getConstraintSet().let {
            var bottomDis = DeviceUtil.ScreenInfo.dp2px(context, 0f)
            // Example: a live stream, or a null liveBean, keeps the gap at 0, so the view rests
            // directly on the bottom bar.
            if (state.liveBean?.isPlaybackStatus == true) {
                bottomDis += LiveUIUtils.dp2px(35f)
            }
            it.connect(R.id.liveshow_qa_playback_entrance, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar,
                    ConstraintSet.TOP, bottomDis)
            applyConstraintSet(it)
        }
    }
}
