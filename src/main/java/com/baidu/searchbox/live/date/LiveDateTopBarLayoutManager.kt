/*
 * Builds and maintains the top bar of a live room. The bar is a nested ConstraintLayout added to
 * the swipe layout and filled with inflated component views, each positioned by its own
 * ConstraintSet helper. layoutTopBarComponent has to run first: it creates or empties the
 * container, pins it to the parent top through the outer constraintSet, snapshots the container
 * into topBarContainerSet, inflates each component, applies the set and cross-fades the bar in.
 * The orientation callbacks reuse that stored set, re-lay the orientation-dependent components and
 * apply it again; before the first layout call the set is null, so they only run the superclass.
 * The keyboard callbacks hide and show the whole bar.
 */
package com.baidu.searchbox.live.date

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class LiveDateTopBarLayoutManager(
    swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Child-constraint snapshot of topBarContainer, assigned only in layoutTopBarComponent and
     * reused by the orientation callbacks. While it is null those callbacks skip the top-bar
     * relayout entirely.
     */
    private var topBarContainerSet: ConstraintSet? = null
    /**
     * Read by the online-audience and rank-entrance helpers instead of state.screen, so it must be
     * updated before those helpers run. It stays false until the first landscape switch.
     */
    private var isHorizontalScreen = false
    /**
     * Created lazily with id liveshow_top_bar so that the outer constraintSet can target it by id;
     * null until layoutTopBarComponent runs.
     */
    var topBarContainer: ConstraintLayout? = null

    /**
     * The flag is cleared first so the helpers pick portrait anchors. Only these six components
     * are re-laid; more-live-tv and the task SDK root keep the constraints from the initial
     * layout. Each helper clears its view's entry before reconnecting, so repeated switches do not
     * pile up old connections.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        isHorizontalScreen = false
        topBarContainerSet?.let {
            layoutViewerNumberViewComponent(state, it)
            layoutOnlineAudienceViewComponent(state, it)
            layoutAuthorViewComponent(state, it)
            layoutAnchorRankEntranceComponent(it, state.liveBean)
            layoutTopReplayIconComponent(it, state)
            layoutBroadcastComponent(it)
            it.applyTo(topBarContainer)
        }
    }

    /**
     * Mirrors reverseToPortrait with the flag set to true, so the audience view anchors to the
     * horizontal title and the rank entrance moves beside the author view.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        isHorizontalScreen = true
        topBarContainerSet?.let {
            layoutViewerNumberViewComponent(state, it)
            layoutOnlineAudienceViewComponent(state, it)
            layoutAuthorViewComponent(state, it)
            layoutAnchorRankEntranceComponent(it, state.liveBean)
            layoutTopReplayIconComponent(it, state)
            layoutBroadcastComponent(it)
            it.applyTo(topBarContainer)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's measured space, so views constrained to it do not
     * shift while the keyboard is up.
     */
    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        topBarContainer?.setVisibility(View.INVISIBLE)
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        topBarContainer?.setVisibility(View.VISIBLE)
    }

    /**
     * Safe to call again: a second call empties the existing container and re-inflates every
     * component instead of adding a second container. The outer set must be applied before the
     * clone so the container is attached with its own constraints. All child constraints are
     * collected first and applied together at the end, so one component can reference another's id
     * before that view is laid out.
     */
    fun layoutTopBarComponent(state: LiveState) {
        val set = constraintSet
        if (topBarContainer == null) {
            topBarContainer = ConstraintLayout(context)
            topBarContainer?.id = R.id.liveshow_top_bar

            addView(topBarContainer!!)
        } else {
            topBarContainer?.removeAllViews()
        }

        layoutTopBarContainer(set)
        applyConstraintSet(set)

        // The container is either new or just emptied at this point, so the clone starts without
        // child entries; each helper below adds its own view.
        val topBarContainerSet = ConstraintSet()
        topBarContainerSet.clone(topBarContainer)
        this.topBarContainerSet = topBarContainerSet

        val authorView = R.id.liveshow_top_bar_authorview
        inflateView("top_bar_authorview_component", authorView, topBarContainer!!)
        layoutAuthorViewComponent(state, topBarContainerSet)

        val liveTv = R.id.liveshow_top_bar_more_livetv
        inflateView("top_bar_more_livetv_component", liveTv, topBarContainer!!)
        layoutMoreLiveTvComponent(topBarContainerSet)

        val numView = R.id.liveshow_top_bar_viewer_number
        inflateView("top_bar_viewers_component", numView, topBarContainer!!)
        layoutViewerNumberViewComponent(state, topBarContainerSet)

        val rank = R.id.liveshow_anchor_ranking_entrance
        inflateView("top_bar_anchor_rank_entrance_component", rank, topBarContainer!!)
        layoutAnchorRankEntranceComponent(topBarContainerSet, state.liveBean)

        val broadcast = R.id.liveshow_top_bar_online_audience_view
        inflateView("top_bar_online_audience_component", broadcast, topBarContainer!!)
        layoutOnlineAudienceViewComponent(state, topBarContainerSet)

        val audiences = R.id.liveshow_top_replay_icon
        inflateView("top_bar_replay_icon_component", audiences, topBarContainer!!)
        layoutTopReplayIconComponent(topBarContainerSet, state)

        // The task SDK root is inflated only when this runtime check passes, and layoutTaskSdkRoot
        // starts it as GONE, so showing it is left to other code.
        if (LiveSdkRuntime.isMobileBaidu()) {
            val hotRank = R.id.liveshow_top_bar_task_sdk_root_view
            inflateView("top_bar_task_sdk_root_view_component", hotRank, topBarContainer!!)
            layoutTaskSdkRoot(topBarContainerSet)
        }

        val live = R.id.liveshow_broadcast
        inflateView("live_broadcast_component", live, topBarContainer!!)
        layoutBroadcastComponent(topBarContainerSet)

        topBarContainerSet.applyTo(topBarContainer)
        // detach cancels this animator if the bar leaves before the fade completes.
        LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
    }

    /**
     * Pins the container to the parent's top, left and right with a wrap-content height. clear
     * drops any earlier entry for the id, so calling this again does not merge old connections.
     */
    private fun layoutTopBarContainer(set: ConstraintSet) {
        with(set) {
            clear(R.id.liveshow_top_bar)
            constrainHeight(R.id.liveshow_top_bar, ConstraintSet.WRAP_CONTENT)
            connect(R.id.liveshow_top_bar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(R.id.liveshow_top_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(R.id.liveshow_top_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        }
    }

    /**
     * Screen.HFull selects the horizontal top and right dimens; every other Screen value falls
     * back to the vertical ones. The view is pinned to the top-right corner of the container.
     */
    private fun layoutViewerNumberViewComponent(state: LiveState, set: ConstraintSet) {
        val top: Int
        val right: Int

        if (state.screen == Screen.HFull) {
            top = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
            right =
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_margin_right_horizontal).toInt()
        } else {
            top = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
            right =
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_margin_right_vertical).toInt()
        }

        with(set) {
            clear(R.id.liveshow_top_bar_viewer_number)
            constrainHeight(R.id.liveshow_top_bar_viewer_number,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_height).toInt())
            connect(R.id.liveshow_top_bar_viewer_number, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
            connect(R.id.liveshow_top_bar_viewer_number, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, right)
        }

    }

    /**
     * The right edge chains to the viewer-number view's left with an 8dp gap. The left anchor is
     * the author view in portrait or the horizontal live title in landscape. The top margin comes
     * from state.screen, but the left anchor comes from isHorizontalScreen.
     */
    private fun layoutOnlineAudienceViewComponent(state: LiveState, set: ConstraintSet) {
        val top: Int
        if (state.screen == Screen.HFull) {
            top = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            top = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        }

        with(set) {
            clear(R.id.liveshow_top_bar_online_audience_view)
            constrainHeight(R.id.liveshow_top_bar_online_audience_view,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_height).toInt())
            connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
            connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.RIGHT,
                R.id.liveshow_top_bar_viewer_number, ConstraintSet.LEFT, LiveUIUtils.dp2px(8f))
            if (!isHorizontalScreen) {
                connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                    R.id.liveshow_top_bar_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
            } else {
                connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                    R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
            }
        }
    }

    /**
     * Pinned to the top-left with a fixed 10dp-dimen left margin; only the top margin depends on
     * whether the screen is HFull.
     */
    private fun layoutAuthorViewComponent(state: LiveState, set: ConstraintSet) {
        val top: Int
        if (state.screen == Screen.HFull) {
            top = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_margin_top_horizontal).toInt()
        } else {
            top = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_margin_top_vertical).toInt()
        }

        val left = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        with(set) {
            clear(R.id.liveshow_top_bar_authorview)
            constrainHeight(R.id.liveshow_top_bar_authorview,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_height).toInt())
            connect(R.id.liveshow_top_bar_authorview, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
            connect(R.id.liveshow_top_bar_authorview, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, left)
        }
    }

    /**
     * Places the view right-aligned, 8dp below the more-live-tv row, with wrap-content size.
     * Unlike the other helpers it does not clear the id first.
     */
    private fun layoutTaskSdkRoot(set: ConstraintSet) {
        val right = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        val bottom = LiveUIUtils.dp2px(8f)
        with(set) {
            setVisibility(R.id.liveshow_top_bar_task_sdk_root_view, View.GONE)
            connect(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, right)
            connect(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.TOP,
                R.id.liveshow_top_bar_more_livetv, ConstraintSet.BOTTOM, bottom)
            constrainHeight(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.WRAP_CONTENT)
            constrainWidth(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.WRAP_CONTENT)
        }
    }

    /**
     * Sits 8dp below the author view with its right edge on the parent and no margin. Orientation
     * callbacks do not recompute it.
     */
    private fun layoutMoreLiveTvComponent(set: ConstraintSet) {
        val top = LiveUIUtils.dp2px(8f)
        with(set) {
            clear(R.id.liveshow_top_bar_more_livetv)
            constrainHeight(R.id.liveshow_top_bar_more_livetv,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_liveinfo_height).toInt())
            connect(R.id.liveshow_top_bar_more_livetv, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(R.id.liveshow_top_bar_more_livetv, ConstraintSet.TOP,
                R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, top)
        }
    }

    /**
     * The entrance is reset to GONE on every call, so a bean that loses its rank data hides it
     * again. It becomes visible only when the bean is non-null, isAnchorRankServiceOpen is true
     * and anchorRankInfo is non-null. In landscape it sits 60dp from the top, right of the author
     * view; in portrait it sits below the author view, 10dp from the left.
     */
    private fun layoutAnchorRankEntranceComponent(set: ConstraintSet, liveBean: LiveBean?) {
        with(set) {
            clear(R.id.liveshow_anchor_ranking_entrance)
            constrainHeight(R.id.liveshow_anchor_ranking_entrance,
                LiveUIUtils.getDimens(R.dimen.liveshow_anchor_rank_entrance_height).toInt())
            setVisibility(R.id.liveshow_anchor_ranking_entrance, View.GONE)
        }
        if (liveBean != null && liveBean.isAnchorRankServiceOpen && liveBean.anchorRankInfo != null) {
            with(set) {
                setVisibility(R.id.liveshow_anchor_ranking_entrance, View.VISIBLE)
                if (isHorizontalScreen) {
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(60f))
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                        R.id.liveshow_top_bar_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                } else {
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                        R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
                }
            }
        }
    }

    /**
     * Uses the same reset-then-show pattern as the rank entrance, becoming visible only when the
     * bean reports isPlaybackStatus. When visible it sits 8dp below the author view and 10dp from
     * the left.
     */
    private fun layoutTopReplayIconComponent(set: ConstraintSet, state: LiveState) {
        with(set) {
            clear(R.id.liveshow_top_replay_icon)
            constrainHeight(R.id.liveshow_top_replay_icon,
                LiveUIUtils.getDimens(R.dimen.liveshow_anchor_rank_entrance_height).toInt())
            setVisibility(R.id.liveshow_top_replay_icon, View.GONE)
        }

        if (state.liveBean != null && state.liveBean!!.isPlaybackStatus) {
            with(set) {
                setVisibility(R.id.liveshow_top_replay_icon, View.VISIBLE)
                connect(R.id.liveshow_top_replay_icon, ConstraintSet.TOP,
                    R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                connect(R.id.liveshow_top_replay_icon, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
            }
        }
    }

    private fun layoutBroadcastComponent(set: ConstraintSet) {
        // 8dp gap, reduced by half the height difference between the broadcast view and the live-info row
        val top = LiveUIUtils.dp2px(8f)-((LiveUIUtils.getDimens(R.dimen.sdk_ds68)-LiveUIUtils.getDimens(R.dimen.liveshow_topbar_liveinfo_height))/2).toInt()
        val right = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()

        with(set) {
            clear(R.id.liveshow_broadcast)
            constrainHeight(R.id.liveshow_broadcast, LiveUIUtils.getDimens(R.dimen.sdk_ds68).toInt())
            // Connecting both left and right to the parent with the same margin centres the view
            // horizontally; its top follows the viewer-number view's bottom.
            connect(R.id.liveshow_broadcast, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, right)
            connect(R.id.liveshow_broadcast, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, right)
            connect(R.id.liveshow_broadcast, ConstraintSet.TOP,
                R.id.liveshow_top_bar_viewer_number, ConstraintSet.BOTTOM, top)
        }
    }

    /**
     * Only cancels the cross-fade. The container, the stored set and the state argument are left
     * untouched.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(topBarContainer)
    }
}
