/*
 * Positions the live notice view at the top-left, either below the top bar or at a fixed offset
 * from the parent's top. Setup inflates the view and adds it only if it is a LiveNoticeView. It
 * clears its constraints, sets wrap-content size, a 10dp left margin, an 8dp gap under the top bar
 * and GONE visibility, applies these, then runs the orientation pass for the current screen.
 * Landscape repeats the setup placement. Portrait picks its top anchor from the liveBean flags.
 * Neither pass sets visibility.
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
import com.baidu.searchbox.live.notice.LiveNoticeView
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class NoticeLayoutManager(rootContainer: ConstraintLayout,
                          liveManager: ComponentArchManager,
                          liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
        AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {
    private var noticeView: LiveNoticeView? = null
    /**
     * Converted once on first use and shared by the top-bar gap and the portrait offsets.
     */
    private val dp8: Int by lazy {
        LiveUIUtils.dp2px(8f)
    }

    fun layoutNoticeComponent(state: LiveState) {
        // The safe cast yields null for any other view type. addView is then skipped, but the
        // constraints below are still written for the id.
        noticeView = inflateView("live_notice_component", R.id.liveshow_notice_zone) as? LiveNoticeView
        noticeView?.let {
            addView(it)
        }

        getConstraintSet().run {
            clear(R.id.liveshow_notice_zone)
            constrainHeight(R.id.liveshow_notice_zone, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainWidth(R.id.liveshow_notice_zone, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            connect(R.id.liveshow_notice_zone, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))

            connect(R.id.liveshow_notice_zone, ConstraintSet.TOP, R.id.liveshow_top_bar, ConstraintSet.BOTTOM, dp8)

            // Hidden in the set. The orientation passes do not change this.
            setVisibility(R.id.liveshow_notice_zone, View.GONE)

            applyConstraintSet(this)
        }

        // Screen.HFull selects landscape; otherwise portrait, with isVideoLand read as false when
        // liveBean or the flag is null.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand ?: false)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().run {
            constrainHeight(R.id.liveshow_notice_zone, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainWidth(R.id.liveshow_notice_zone, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            connect(R.id.liveshow_notice_zone, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))

            connect(R.id.liveshow_notice_zone, ConstraintSet.TOP, R.id.liveshow_top_bar, ConstraintSet.BOTTOM, dp8)

            applyConstraintSet(this)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().run {
            constrainHeight(R.id.liveshow_notice_zone, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainWidth(R.id.liveshow_notice_zone, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            connect(R.id.liveshow_notice_zone, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))

            // New media lives anchor to the parent's top instead of the top bar, which replaces
            // the top-bar connection made at setup. Example: live gives 36dp + 2×8dp = 52dp;
            // playback gives 36 + 24 + 16 + 5 = 81dp.
            if (state.liveBean?.isNewMediaLive == true) {
                if (state.liveBean?.isPlaybackStatus == true) {
                    // Playback adds extra top offset
                    connect(R.id.liveshow_notice_zone, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                            LiveUIUtils.dp2px(36f) + LiveUIUtils.dp2px(24f) + 2 * dp8 + LiveUIUtils.dp2px(5f))
                } else {
                    connect(R.id.liveshow_notice_zone, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                            LiveUIUtils.dp2px(36f) + 2 * dp8)
                }
            } else {
                // All other lives, including a null liveBean, sit 8dp under the top bar, the same
                // as in landscape.
                connect(R.id.liveshow_notice_zone, ConstraintSet.TOP, R.id.liveshow_top_bar, ConstraintSet.BOTTOM, dp8)
            }

            applyConstraintSet(this)
        }
    }
}
