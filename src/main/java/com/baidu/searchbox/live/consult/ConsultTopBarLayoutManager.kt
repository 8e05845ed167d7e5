/*
 * Builds and re-lays out a top bar: a ConstraintLayout added to the swipe layout holding a
 * title/back view, one of two author card layouts, a more-live entry, a viewer count, a rank
 * entrance, a replay icon, an online audience view, an optional task view and a broadcast marquee.
 * layoutTopBarComponent must run first. It inflates the children, records their constraints in
 * topBarContainerSet and applies that set. The orientation overrides then flip isHorizontalScreen,
 * rewrite only the orientation-dependent entries in that same set and reapply it, so the other
 * children keep their first constraints. The keyboard hooks hide and show the whole bar, and
 * detach stops its fade-in.
 */
package com.baidu.searchbox.live.consult

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.sdk.R as SdkR

/**
 * constraintSet, context, addView, inflateView, applyConstraintSet and liveManager are not
 * declared here, so they come from the parent layout manager.
 */
class ConsultTopBarLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Set by the two orientation overrides only. It is false until reverseToLandscape runs, so a
     * first build takes the portrait branches of the methods that read it. Several methods also
     * test state.screen == Screen.HFull, which is a separate signal from this flag.
     */
    private var isHorizontalScreen = false
    /**
     * Null until layoutTopBarComponent builds it, and while it is null the orientation overrides
     * do nothing beyond super. The set outlives each call, so any entry that a later call does not
     * clear keeps its earlier constraints.
     */
    private var topBarContainerSet: ConstraintSet? = null
    /**
     * Created on the first layoutTopBarComponent call and reused after that.
     */
    var topBarContainer: ConstraintLayout? = null

    /**
     * The flag is updated before the layout calls because the online audience, rank entrance and
     * replay icon placements branch on it. Title/back, more-live and the task view are not re-laid
     * here; they keep what layoutTopBarComponent gave them.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        isHorizontalScreen = false
        topBarContainerSet?.let {
            //观众人数
            layoutViewerNumberViewComponent(state, it)
            //在线观众
            layoutOnlineAudienceViewComponent(state, it)
            //作者卡片
            layoutAuthorViewComponent(state, it)
            //主播分类榜单
            layoutAnchorRankEntranceComponent(it, state)
            //回放icon
            layoutTopReplayIconComponent(it, state)
            //跑马灯
            layoutBroadcastComponent(it)

            // The calls above only edit the set. Nothing on screen moves until applyTo.
            it.applyTo(topBarContainer)
        }
    }

    /**
     * Same children in the same order as reverseToPortrait, with the flag set to true first.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        isHorizontalScreen = true
        topBarContainerSet?.let {
            layoutViewerNumberViewComponent(state, it)
            layoutOnlineAudienceViewComponent(state, it)
            layoutAuthorViewComponent(state, it)
            layoutAnchorRankEntranceComponent(it, state)
            layoutTopReplayIconComponent(it, state)
            //跑马灯
            layoutBroadcastComponent(it)

            it.applyTo(topBarContainer)
        }
    }

    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        // INVISIBLE, unlike GONE, keeps the bar's space in the parent layout while the keyboard is
        // up; softInputHide restores it.
        topBarContainer?.visibility = View.INVISIBLE
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        topBarContainer?.visibility = View.VISIBLE
    }

    /**
     * Builds the whole bar, either the first time or as a rebuild. It places the container in the
     * parent set, then starts a new inner set. Each child is inflated and immediately given its
     * constraints, and the set is applied once at the end.
     */
    fun layoutTopBarComponent(state: LiveState) {
        val layout = constraintSet

        // The first call creates the container with the top bar id so the parent set can target
        // it. Later calls empty it so that re-inflating does not leave duplicate children.
        if (topBarContainer == null) {
            topBarContainer = ConstraintLayout(context)
            topBarContainer?.setId(R.id.liveshow_top_bar)
            addView(topBarContainer!!)
        } else {
            topBarContainer?.removeAllViews()
        }
        // The container is constrained and the parent set applied before the inner set is cloned.
        layoutTopBarContainer(layout)
        applyConstraintSet(layout)
        // A fresh set, cloned from the container right after it was created or emptied, so it
        // starts with no child entries. Each layout call below adds one, and the orientation
        // overrides reuse it.
        topBarContainerSet = ConstraintSet()
        topBarContainerSet?.clone(topBarContainer)
        topBarContainerSet?.let {
            inflateView("consult_top_bar_titleback_component", R.id.liveshow_top_bar_live_title_horizontal_consult, topBarContainer!!)
            layoutTitleBackHorizontalComponent(it)
            //作者卡片
            if (isNewAuthorViewCard(state)) {
                inflateView("top_bar_consult_authorview_component_new", R.id.liveshow_top_bar_consult_authorview_new, topBarContainer!!)
                layoutAuthorViewComponent(state, it)
            } else {
                inflateView("top_bar_consult_authorview_component", R.id.liveshow_top_bar_consult_authorview, topBarContainer!!)
                layoutAuthorViewComponent(state, it)
                // Only the older card path dispatches StartShowRankingEntrance to the live store.
                liveManager.getStore<LiveState>()?.dispatch(ConsultAction.TopBarAction.StartShowRankingEntrance)
            }
            //更多直播
            inflateView("top_bar_more_livetv_component", R.id.liveshow_top_bar_more_livetv, topBarContainer!!)
            layoutMoreLiveTvComponent(it)
            //观众人数
            inflateView("top_bar_viewers_component", R.id.liveshow_top_bar_viewer_number, topBarContainer!!)
            layoutViewerNumberViewComponent(state, it)
            //主播排行榜
            inflateView("top_bar_anchor_rank_entrance_component", R.id.liveshow_anchor_ranking_entrance, topBarContainer!!)
            layoutAnchorRankEntranceComponent(it, state)
            //回放icon
            inflateView("top_bar_replay_icon_component", R.id.liveshow_top_replay_icon, topBarContainer!!)
            layoutTopReplayIconComponent(it, state)
            //在线观众
            inflateView("top_bar_online_audience_component", R.id.liveshow_top_bar_online_audience_view, topBarContainer!!)
            layoutOnlineAudienceViewComponent(state, it)
            //任务
            if (LiveSdkRuntime.isMobileBaidu()) {
                inflateView("top_bar_task_sdk_root_view_component", R.id.liveshow_top_bar_task_sdk_root_view, topBarContainer!!)
                layoutTaskSdkRoot(it)
            }
            //跑马灯
            inflateView("live_broadcast_component", R.id.liveshow_broadcast, topBarContainer!!)
            layoutBroadcastComponent(it)

            // The set is applied once every child is inflated, and then the bar is faded in.
            // detach cancels that fade.
            it.applyTo(topBarContainer)
            LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
        }

    }

    /**
     * Requires advisoryInfo, then at least one of three things: non-empty beGoodAt; non-empty
     * signInfo; or starInfo?.isDisplay != 0 together with non-empty starRating and answerNum. &&
     * binds tighter than ||, so the star test only pairs with the last two fields. A null starInfo
     * gives null != 0, which is true. Example: beGoodAt and signInfo empty, isDisplay 1,
     * starRating "4.8" and answerNum "120" gives true. The same data with answerNum empty gives
     * false.
     */
    private fun isNewAuthorViewCard(state: LiveState): Boolean {
        return state.liveBean?.anchorUserInfo?.advisoryInfo != null &&
                (!TextUtils.isEmpty(state.liveBean?.anchorUserInfo?.advisoryInfo?.beGoodAt)
                        || (!TextUtils.isEmpty(state.liveBean?.anchorUserInfo?.advisoryInfo?.signInfo)
                        || (state.liveBean?.anchorUserInfo?.advisoryInfo?.starInfo?.isDisplay != 0)
                        && !TextUtils.isEmpty(state.liveBean?.anchorUserInfo?.advisoryInfo?.starInfo?.starRating)
                        && !TextUtils.isEmpty(state.liveBean?.anchorUserInfo?.advisoryInfo?.answerNum)))
    }

    /**
     * clear drops any earlier entry so a rebuild does not stack old constraints. The bar is pinned
     * to the parent's top and spans from left to right, and its height wraps its children.
     */
    private fun layoutTopBarContainer(set: ConstraintSet) {
        set.clear(R.id.liveshow_top_bar)
        set.constrainHeight(R.id.liveshow_top_bar, ConstraintSet.WRAP_CONTENT)
        set.connect(R.id.liveshow_top_bar, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, 0)
        set.connect(R.id.liveshow_top_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_top_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * Top-right badge whose margins switch on state.screen rather than isHorizontalScreen. Online
     * audience, more-live and broadcast all hang off this id, so moving it moves them.
     */
    private fun layoutViewerNumberViewComponent(state: LiveState, set: ConstraintSet) {

        var marginTop: Int
        val marginEnd: Int
        if (state.screen == Screen.HFull) {
            marginEnd = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_audience_margin_right_horizontal).toInt()
            marginTop = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            marginTop = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_audience_vertical_top).toInt()
            marginEnd = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_audience_margin_right_vertical).toInt()
        }
        set.clear(SdkR.id.liveshow_top_bar_viewer_number)
        set.constrainHeight(SdkR.id.liveshow_top_bar_viewer_number, LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_audience_height).toInt())
        set.connect(SdkR.id.liveshow_top_bar_viewer_number, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
        set.connect(SdkR.id.liveshow_top_bar_viewer_number, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginEnd)
    }

    /**
     * Only the top margin follows state.screen. Which anchors it connects to, and with what gaps,
     * follow isHorizontalScreen.
     */
    private fun layoutOnlineAudienceViewComponent(state: LiveState, set: ConstraintSet) {
        val marginTop: Int
        if (state.screen == Screen.HFull) {
            marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_vertical_top).toInt()
        }

        set.clear(R.id.liveshow_top_bar_online_audience_view)
        set.constrainHeight(R.id.liveshow_top_bar_online_audience_view, LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_height).toInt())
        set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, marginTop)

        if (!isHorizontalScreen) {
            // Portrait: 5dp left of the viewer count and 6dp right of the author card. Being
            // bounded on both sides, it sits in the gap between the two.
            set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.RIGHT,
                    R.id.liveshow_top_bar_viewer_number, ConstraintSet.LEFT, LiveUIUtils.dp2px(5f))

            val spacing = LiveUIUtils.dp2px(6f)
            if (isNewAuthorViewCard(state)) {
                set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                        R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.RIGHT, spacing)
            } else {
                set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                        R.id.liveshow_top_bar_consult_authorview, ConstraintSet.RIGHT, spacing)
            }

        } else {
            // Landscape: the right anchor moves to 8dp from the viewer count, and the left gap
            // widens to 60dp.
            set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.RIGHT, R.id.liveshow_top_bar_viewer_number,
                    ConstraintSet.LEFT, LiveUIUtils.dp2px(8f))

            val liveBean = state.liveBean
            // With no liveBean, no left constraint is added, and only the right and top anchors
            // remain.
            if (liveBean != null) {
                // Same test that makes the rank entrance VISIBLE in
                // layoutAnchorRankEntranceComponent, so the audience attaches to the entrance only
                // when it is shown; otherwise it attaches to whichever author card was inflated.
                if (liveBean.isAnchorRankServiceOpen && liveBean.anchorRankInfo != null) {
                    set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                            R.id.liveshow_anchor_ranking_entrance, ConstraintSet.RIGHT, LiveUIUtils.dp2px(60f))
                } else {
                    if (isNewAuthorViewCard(state)) {
                        set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                                R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.RIGHT, LiveUIUtils.dp2px(60f))
                    } else {
                        set.connect(R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                                R.id.liveshow_top_bar_consult_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(60f))
                    }
                }
            }
        }
    }

    /**
     * Places the selected card variant at the top left. HFull uses fixed 10dp top and 43dp start
     * margins; every other screen value uses the dimens. Height wraps content.
     */
    private fun layoutAuthorViewComponent(state: LiveState, set: ConstraintSet) {
        var marginTop: Int
        val marginStart: Int
        if (state.screen == Screen.HFull) {
            marginTop = LiveUIUtils.dp2px(10f)
            marginStart = LiveUIUtils.dp2px(43f)
        } else {
            marginTop = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_consult_authorView_margin_top_vertical).toInt()
            marginStart = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt()
        }
        if (isNewAuthorViewCard(state)) {
            set.clear(SdkR.id.liveshow_top_bar_consult_authorview_new)
            set.constrainHeight(SdkR.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.WRAP_CONTENT)
            set.connect(SdkR.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
            set.connect(SdkR.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginStart)
        } else {
            set.clear(SdkR.id.liveshow_top_bar_consult_authorview)
            set.constrainHeight(SdkR.id.liveshow_top_bar_consult_authorview, ConstraintSet.WRAP_CONTENT)
            set.connect(SdkR.id.liveshow_top_bar_consult_authorview, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
            set.connect(SdkR.id.liveshow_top_bar_consult_authorview, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginStart)
        }
    }

    /**
     * Fixed 17dp from the top and 10dp from the left, with the author view height. Only
     * layoutTopBarComponent lays it out, so orientation changes leave it in place.
     */
    private fun layoutTitleBackHorizontalComponent(set: ConstraintSet) {
        val marginTop: Int = LiveUIUtils.dp2px(17f)
        val marginStart: Int = LiveUIUtils.dp2px(10f)
        set.clear(SdkR.id.liveshow_top_bar_live_title_horizontal_consult)
        set.constrainHeight(SdkR.id.liveshow_top_bar_live_title_horizontal_consult,
                LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_authorView_height).toInt())
        set.connect(SdkR.id.liveshow_top_bar_live_title_horizontal_consult, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginStart)
        set.connect(SdkR.id.liveshow_top_bar_live_title_horizontal_consult, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
    }

    /**
     * Set GONE in the set, so it stays hidden after each applyTo unless it is shown elsewhere. It
     * wraps its content, sits 8dp below more-live and is inset from the right edge.
     */
    private fun layoutTaskSdkRoot(set: ConstraintSet) {
        val marginEnd = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt() //最右侧距离
        val marginTop = LiveUIUtils.dp2px(8f)                                   //顶部上方距离
        set.setVisibility(SdkR.id.liveshow_top_bar_task_sdk_root_view, View.GONE)
        set.connect(SdkR.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginEnd)
        set.connect(SdkR.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.TOP, R.id.liveshow_top_bar_more_livetv, ConstraintSet.BOTTOM, marginTop)
        set.constrainHeight(SdkR.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.WRAP_CONTENT)
        set.constrainWidth(SdkR.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.WRAP_CONTENT)
    }

    /**
     * Flush with the right edge, with no margin, and below the viewer count by the liveinfo top
     * margin.
     */
    private fun layoutMoreLiveTvComponent(set: ConstraintSet) {
        val marginTop = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_liveinfo_margin_top).toInt()  //顶部上方距离
        set.clear(SdkR.id.liveshow_top_bar_more_livetv)
        set.constrainHeight(SdkR.id.liveshow_top_bar_more_livetv, LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_liveinfo_height).toInt())
        set.connect(SdkR.id.liveshow_top_bar_more_livetv, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(SdkR.id.liveshow_top_bar_more_livetv, ConstraintSet.TOP, R.id.liveshow_top_bar_viewer_number, ConstraintSet.BOTTOM, marginTop)
    }

    /**
     * Each call clears the entry, sets the height and marks it GONE. Only a liveBean with the rank
     * service open and a non-null anchorRankInfo makes it VISIBLE and gives it position
     * constraints.
     */
    private fun layoutAnchorRankEntranceComponent(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_anchor_ranking_entrance)
        set.constrainHeight(R.id.liveshow_anchor_ranking_entrance, LiveUIUtils.getDimens(R.dimen.liveshow_anchor_rank_entrance_height).toInt())
        set.setVisibility(R.id.liveshow_anchor_ranking_entrance, View.GONE)

        val liveBean = state.liveBean
        if (liveBean != null && liveBean.isAnchorRankServiceOpen && liveBean.anchorRankInfo != null) {
            set.setVisibility(R.id.liveshow_anchor_ranking_entrance, View.VISIBLE)
            // Landscape: 18.7dp from the top and 8dp right of the author card, on the same row as
            // the card.
            if (isHorizontalScreen) {
                set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(18.7f))
                if (isNewAuthorViewCard(state)) {
                    set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                } else {
                    set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            R.id.liveshow_top_bar_consult_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                }
            } else {
                // Portrait playback: 8dp right of the replay icon and 8dp below the card. The
                // replay icon is placed 10dp from the left under the card, so the two form a row.
                // For example, the entrance starts at the replay icon's right edge plus 8dp.
                if (liveBean.isPlaybackStatus) {
                    set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            R.id.liveshow_top_replay_icon, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                    if (isNewAuthorViewCard(state)) {
                        set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                                R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    } else {
                        set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                                R.id.liveshow_top_bar_consult_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    }
                } else {
                    // Portrait without playback: no replay icon is shown, so the entrance takes
                    // that slot, 8dp under the card and 10dp from the left.
                    if (isNewAuthorViewCard(state)) {
                        set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                                R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    } else {
                        set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                                R.id.liveshow_top_bar_consult_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    }
                    set.connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
                }
            }
        }
    }

    /**
     * Uses the rank entrance height dimen. It is cleared and marked GONE on each call, and is
     * shown and placed only when a liveBean exists and is in playback.
     */
    private fun layoutTopReplayIconComponent(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_top_replay_icon)
        set.constrainHeight(R.id.liveshow_top_replay_icon, LiveUIUtils.getDimens(R.dimen.liveshow_anchor_rank_entrance_height).toInt())
        set.setVisibility(R.id.liveshow_top_replay_icon, View.GONE)
        val liveBean = state.liveBean
        if (liveBean != null && liveBean.isPlaybackStatus) {
            set.setVisibility(R.id.liveshow_top_replay_icon, View.VISIBLE)
            // Landscape: 18.7dp from the top and 8dp right of the author card, the same anchor the
            // rank entrance uses in landscape.
            if (isHorizontalScreen) {
                set.connect(R.id.liveshow_top_replay_icon, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(18.7f))
                if (isNewAuthorViewCard(state)) {
                    set.connect(R.id.liveshow_top_replay_icon, ConstraintSet.LEFT,
                            R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                } else {
                    set.connect(R.id.liveshow_top_replay_icon, ConstraintSet.LEFT,
                            R.id.liveshow_top_bar_consult_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                }
            } else {
                // Portrait: 8dp under whichever card is inflated and 10dp from the left edge.
                if (isNewAuthorViewCard(state)) {
                    set.connect(R.id.liveshow_top_replay_icon, ConstraintSet.TOP,
                            R.id.liveshow_top_bar_consult_authorview_new, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                } else {
                    set.connect(R.id.liveshow_top_replay_icon, ConstraintSet.TOP,
                            R.id.liveshow_top_bar_consult_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                }
                set.connect(R.id.liveshow_top_replay_icon, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
            }

        }
    }

    private fun layoutBroadcastComponent(set: ConstraintSet) {
        val startMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt() //最左侧距离
        val endMargin = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_margin_10dp).toInt()   //最右侧距离
        // Half the extra height of the marquee (sdk_ds68) over the more-live row
        // (liveinfo_height). Subtracting it from the row's top margin centres the taller marquee
        // on that row. For example, with heights of 34px and 24px the offset is 5, so a 12px
        // margin becomes 7. The offset is a float and is truncated by toInt below.
        val offset = (LiveUIUtils.getDimens(SdkR.dimen.sdk_ds68) - LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_liveinfo_height)) / 2
        val marginTop = LiveUIUtils.getDimens(SdkR.dimen.liveshow_topbar_liveinfo_margin_top).toInt() - offset.toInt() //顶部上方距离

        set.clear(SdkR.id.liveshow_broadcast)
        set.constrainHeight(SdkR.id.liveshow_broadcast, LiveUIUtils.getDimens(SdkR.dimen.sdk_ds68).toInt())
        set.connect(SdkR.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, startMargin)
        set.connect(SdkR.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, endMargin)
        // Anchored below the viewer count, the same anchor more-live uses, so the two overlap
        // vertically. The marquee is inset 10dp from each side.
        set.connect(SdkR.id.liveshow_broadcast, ConstraintSet.TOP, R.id.liveshow_top_bar_viewer_number, ConstraintSet.BOTTOM, marginTop)
    }

    /**
     * Cancels the fade started by layoutTopBarComponent. The state argument is not read.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(topBarContainer)
    }
}
