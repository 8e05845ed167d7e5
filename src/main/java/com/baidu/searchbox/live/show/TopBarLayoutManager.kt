/*
 * Builds and re-lays out the live room's top bar: a ConstraintLayout child of the swipe layout
 * that holds the author, title, live info, viewer count, online audience, rank entrance, pay
 * group, authentication, task and broadcast views. layoutTopBarComponent creates or empties the
 * container, pins it to the top of its parent, inflates each component and applies a ConstraintSet
 * built by the private position helpers. That set is kept in topBarContainerSet so the orientation
 * callbacks can run a subset of the helpers on it again and apply it. Whitelist rooms skip the
 * hand-built constraints and apply a fixed layout template instead. isHorizontalScreen is written
 * by the orientation callbacks and read by several helpers, so it must be set before they run.
 */
package com.baidu.searchbox.live.show

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.isWhitelistRoom
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.applyConstraints
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class TopBarLayoutManager(swipeLayout: ConstraintLayout,
                          componentManager: ComponentArchManager,
                          liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Created on the first layoutTopBarComponent call and reused after that. Until then it is
     * null, so the soft-input and orientation callbacks reach no views through their null-safe
     * calls.
     */
    var topBarContainer: ConstraintLayout? = null
    /**
     * Holds the constraints built for non-whitelist rooms and is updated in place on each
     * orientation change. It stays null for whitelist rooms and before the first layout, and in
     * that case the orientation callbacks skip the re-layout.
     */
    private var topBarContainerSet: ConstraintSet? = null

    /**
     * Written only by the orientation callbacks. It starts false, so the first
     * layoutTopBarComponent call takes the portrait branches until reverseToLandscape runs.
     */
    private var isHorizontalScreen: Boolean = false

    /**
     * The flag is reset before any helper runs because the online audience, title, rank entrance
     * and broadcast helpers read it. Only five positions are recomputed here. Title, live info,
     * more-livetv, pay group, authentication and task views keep whatever constraints the stored
     * set already holds for them.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        isHorizontalScreen = false
        // The whitelist views already exist from layoutTopBarComponent, so the template is only
        // applied again with inflate = false, and no fade runs.
        if (state.isWhitelistRoom()) { // 直接应用手动修改的布局文件，不需要动态再修改
            layoutTopBarComponentNew(state, inflate = false)
            return
        }

        // The helpers below clear their view's constraints in the stored set before reconnecting.
        // Without that, landscape anchors left in the accumulated set would combine with the
        // portrait ones. Nothing changes on screen until applyTo at the end.
        topBarContainerSet?.apply {
            layoutViewerNumberViewComponent(state, this)
            layoutOnlineAudienceViewComponent(state, this)
            layoutAuthorViewComponent(state, this)
            layoutAnchorRankEntranceComponent(
                this, state.liveBean)
            layoutBroadcastPosition(state, this)
            applyTo(topBarContainer)
        }
    }

    /**
     * Mirrors reverseToPortrait with the flag set to true. The online audience then anchors to the
     * title view instead of the author view, the rank entrance sits 60dp from the top, and the
     * broadcast view moves into the show manager's top container.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        isHorizontalScreen = true
        if (state.isWhitelistRoom()) { // 直接应用手动修改的布局文件，不需要动态再修改
            layoutTopBarComponentNew(state, inflate = false)
            return
        }

        topBarContainerSet?.apply {
            layoutViewerNumberViewComponent(state, this)
            layoutOnlineAudienceViewComponent(state, this)
            layoutAuthorViewComponent(state, this)
            layoutAnchorRankEntranceComponent(
                    this, state.liveBean)
            layoutBroadcastPosition(state, this)
            applyTo(topBarContainer)
        }
    }

    /**
     * INVISIBLE keeps the bar's measured space, unlike GONE, so views placed against it in the
     * swipe layout stay where they are while the keyboard is up.
     */
    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        topBarContainer?.visibility = View.INVISIBLE
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        topBarContainer?.visibility = View.VISIBLE
    }

    /**
     * Entry point that must run before the orientation callbacks can do anything, because it
     * creates the container and the stored set. A later call empties the container and inflates
     * every component again instead of adding a second container.
     */
    fun layoutTopBarComponent(state: LiveState) {
        // Only the top bar's own constraints are changed on the base class's swipe-layout set.
        // applyConstraintSet then pushes them to the swipe layout.
        val swipeLayoutSet = constraintSet
        if (topBarContainer == null) {
            topBarContainer = ConstraintLayout(context)
            // The id must be set before layoutTopBarContainer runs, because every constraint on
            // the container is keyed by R.id.liveshow_top_bar.
            topBarContainer?.id = R.id.liveshow_top_bar
            addView(topBarContainer!!)
        } else {
            // Emptying the reused container stops the inflate calls below from adding duplicate
            // children with the same ids.
            topBarContainer?.removeAllViews()
        }
        layoutTopBarContainer(swipeLayoutSet)
        applyConstraintSet(swipeLayoutSet)

        // This branch returns before topBarContainerSet is assigned, so whitelist rooms never get
        // a stored set. On a first call that leaves it null.
        if (state.isWhitelistRoom()) {
            layoutTopBarComponentNew(state, inflate = true)
            return
        }
        // The clone is taken while the container is still empty, so the set starts with no child
        // constraints and each helper defines its view from scratch.
        val set = ConstraintSet()
        set.clone(topBarContainer)
        topBarContainerSet = set
        // Helpers connect views to sibling ids such as the author view, viewer number and live
        // info. Those ids are resolved only when the set is applied at the end, so reordering
        // these pairs does not change the result, as long as every view is inflated before
        // applyTo.
        inflateView("top_bar_titleback_component",
            R.id.liveshow_top_bar_live_title_horizontal, topBarContainer!!)
        layoutTitleBackHorizontalComponent(set)
        inflateView("top_bar_authorview_component",
            R.id.liveshow_top_bar_authorview, topBarContainer!!)
        layoutAuthorViewComponent(state, set)
        inflateView("top_bar_liveinfo_component",
            R.id.liveshow_top_bar_liveinfo, topBarContainer!!)
        layoutLiveInfoComponent(set)
        inflateView("top_bar_more_livetv_component",
            R.id.liveshow_top_bar_more_livetv, topBarContainer!!)
        layoutMoreLiveTvComponent(set)
        inflateView("top_bar_viewers_component",
            R.id.liveshow_top_bar_viewer_number, topBarContainer!!)
        layoutViewerNumberViewComponent(state, set)
        inflateView("top_bar_anchor_rank_entrance_component",
            R.id.liveshow_anchor_ranking_entrance, topBarContainer!!)
        layoutAnchorRankEntranceComponent( set, state.liveBean)
        inflateView("top_bar_pay_group_component",
            R.id.liveshow_top_bar_pay_group_tips, topBarContainer!!)
        layoutPayGroupTipsComponent(set)
        inflateView("top_bar_online_audience_component",
            R.id.liveshow_top_bar_online_audience_view, topBarContainer!!)
        layoutOnlineAudienceViewComponent(state, set)
        inflateView("top_bar_authen_info_component",
            R.id.liveshow_top_bar_authen_info, topBarContainer!!)
        layoutAuthenInfo(set)
        // The task view is inflated and positioned only when this runtime check passes. Its helper
        // anchors it under the more-livetv view, which is always inflated first.
        if (LiveSdkRuntime.isMobileBaidu()) {
            inflateView("top_bar_task_sdk_root_view_component",
                R.id.liveshow_top_bar_task_sdk_root_view, topBarContainer!!)
            layoutTaskSdkRoot(set)
        }
        // Runs last. In landscape it inflates the broadcast view into the show manager's container
        // and applies that layout itself; in portrait it adds constraints to this set.
        layoutBroadcastPosition(state, set)
        set.applyTo(topBarContainer)

        // The fade-in starts after the constraints are applied, so the bar appears in its final
        // position. detach cancels this animation.
        LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
    }

    /**
     * inflate is true only on the first layout. The orientation callbacks pass false so that
     * existing views are repositioned without being inflated again. Here all positions come from
     * the liveshow_template_top_bar_whitelist layout, not from ConstraintSet code.
     */
    private fun layoutTopBarComponentNew(state: LiveState, inflate: Boolean) {
        if (inflate) {
            inflateView("top_bar_titleback_component_new",
                R.id.liveshow_top_bar_live_title_horizontal_new, topBarContainer!!)
            inflateView("top_bar_authorview_component_new",
                R.id.liveshow_top_bar_authorview_new, topBarContainer!!)
            inflateView("top_bar_liveinfo_component_new",
                R.id.liveshow_top_bar_liveinfo_new, topBarContainer!!)
            inflateView("top_bar_more_livetv_component",
                R.id.liveshow_top_bar_more_livetv, topBarContainer!!)
            inflateView("top_bar_viewers_component",
                R.id.liveshow_top_bar_viewer_number, topBarContainer!!)
            if (LiveSdkRuntime.isMobileBaidu()) {
                inflateView("top_bar_task_sdk_root_view_component",
                    R.id.liveshow_top_bar_task_sdk_root_view, topBarContainer!!)
            }
        }
        topBarContainer?.applyConstraints(R.layout.liveshow_template_top_bar_whitelist, true)

        // The fade runs only when the views were freshly inflated, so a rotation re-applies the
        // template without animating.
        if (inflate) {
            LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
        }
    }

    /**
     * The bar's old constraints in the swipe-layout set are cleared, then the bar is pinned to the
     * parent's top with no margin, stretched between its left and right edges, and given
     * wrap-content height.
     */
    private fun layoutTopBarContainer(set: ConstraintSet) {
        set.clear(R.id.liveshow_top_bar)
        set.constrainHeight(R.id.liveshow_top_bar, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.liveshow_top_bar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        set.connect(R.id.liveshow_top_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_top_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * The choice depends on state.screen being HFull, not on isHorizontalScreen. HFull takes the
     * horizontal top and right-margin dimens, and every other screen value takes the vertical
     * ones. The height is the same in both cases.
     */
    private fun layoutViewerNumberViewComponent(state: LiveState, set: ConstraintSet) {
        val topMargin: Int
        val rightMargin: Int
        if (state.screen == Screen.HFull) {
            rightMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_margin_right_horizontal).toInt()
            topMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            topMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_vertical_top).toInt()
            rightMargin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_margin_right_vertical).toInt()
        }
        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_viewer_number)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_viewer_number,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_viewer_number, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, topMargin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_viewer_number, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, rightMargin)

        }
    }

    /**
     * The top margin follows the same HFull check as the viewer count, so both views share a top
     * line. The right edge sits 8dp left of the viewer count.
     */
    private fun layoutOnlineAudienceViewComponent(state: LiveState, set: ConstraintSet) {
        val margin: Int = if (state.screen == Screen.HFull) {
            LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_vertical_top).toInt()
        }
        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_online_audience_view)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_online_audience_view,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_online_audience_view, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_online_audience_view, ConstraintSet.RIGHT,
                    R.id.liveshow_top_bar_viewer_number, ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(8f))

            // The left anchor depends on the flag, not on state.screen: the author view in
            // portrait, the horizontal title in landscape. With both horizontal sides connected,
            // ConstraintLayout places the view inside the gap between the two anchors.
            if (!isHorizontalScreen) {
                connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                        R.id.liveshow_top_bar_authorview, ConstraintSet.RIGHT,
                        LiveUIUtils.dp2px(8f))
            } else {
                connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_online_audience_view, ConstraintSet.LEFT,
                        R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.RIGHT,
                        LiveUIUtils.dp2px(8f))
            }
        }
    }

    /**
     * The top margin depends on whether the screen is HFull. The left margin is the shared 10dp
     * dimen used by several other views, so changing that dimen moves them all together.
     */
    private fun layoutAuthorViewComponent(state: LiveState, set: ConstraintSet) { // 头像，昵称
        val topMargin: Int
        topMargin = if (state.screen == Screen.HFull) {
            LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_margin_top_horizontal).toInt()
        } else {
            LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_margin_top_vertical).toInt()
        }
        val margin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()

        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authorview)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authorview,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authorview, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authorview, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, margin)
        }
    }

    /**
     * Portrait caps the width at LiveUIUtils.getScreenHeight() minus 94dp, and no right anchor is
     * set. Landscape instead bounds the right edge to 10dp left of the viewer count. Both cases
     * pin the left and top edges to the parent with the 10dp dimen.
     */
    private fun layoutTitleBackHorizontalComponent(set: ConstraintSet) {

        val margin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_height).toInt())
            if (!isHorizontalScreen) {
                constrainMaxWidth(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal,
                    LiveUIUtils.getScreenHeight() - LiveUIUtils.dp2px(94f))
            } else {
                connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.RIGHT,
                    com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_viewer_number, ConstraintSet.LEFT, margin)
            }
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, margin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
        }
    }

    /**
     * The left and right edges are both aligned to the author view with no margin, so the tips
     * take the author view's horizontal extent and sit 8dp below it.
     */
    private fun layoutPayGroupTipsComponent(set: ConstraintSet) {
        val topMargin: Int = LiveUIUtils.dp2px(8f)
        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_pay_group_tips)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_pay_group_tips,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_pay_group_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_pay_group_tips, ConstraintSet.LEFT,
                    R.id.liveshow_top_bar_authorview,ConstraintSet.LEFT, 0)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_pay_group_tips, ConstraintSet.RIGHT,
                    R.id.liveshow_top_bar_authorview,ConstraintSet.RIGHT, 0)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_pay_group_tips, ConstraintSet.TOP,
                    R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, topMargin)
        }
    }

    /**
     * Sits 8dp under the author view, left-aligned to the parent with the 10dp dimen. The
     * rank-entrance, authentication and broadcast views are placed relative to it or to the same
     * author anchor.
     */
    private fun layoutLiveInfoComponent(set: ConstraintSet) {
        val margin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        val topMargin: Int = LiveUIUtils.dp2px(8f)
        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_liveinfo)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_liveinfo,
                LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_liveinfo, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, margin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_liveinfo, ConstraintSet.TOP,
        R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, topMargin)
        }
    }

    /**
     * Starts GONE and is stacked 8dp under the live info view. Unlike most helpers here it does
     * not call clear first, so it only adds to whatever the set already holds for this id.
     */
    private fun layoutAuthenInfo(set: ConstraintSet) {
        val margin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        val topMargin: Int = LiveUIUtils.dp2px(8f)
        set.run {
            setVisibility(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authen_info, ConstraintSet.GONE)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authen_info,
                LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authen_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, margin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_authen_info, ConstraintSet.TOP,
                R.id.liveshow_top_bar_liveinfo, ConstraintSet.BOTTOM, topMargin)
        }
    }

    /**
     * Starts GONE with wrap-content size, right-aligned to the parent with the 10dp dimen, and
     * placed 8dp under the more-livetv view. That view therefore has to be in the same set.
     */
    private fun layoutTaskSdkRoot(set: ConstraintSet) {
        val margin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        val topMargin: Int = LiveUIUtils.dp2px(8f)
        val taskRootViewId = com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_task_sdk_root_view
        set.run {
            setVisibility(taskRootViewId, ConstraintSet.GONE)
            connect(taskRootViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
            connect(taskRootViewId, ConstraintSet.TOP, R.id.liveshow_top_bar_more_livetv, ConstraintSet.BOTTOM, topMargin)
            constrainHeight(taskRootViewId, ConstraintSet.WRAP_CONTENT)
            constrainWidth(taskRootViewId, ConstraintSet.WRAP_CONTENT)
        }
    }

    /**
     * Right-aligned to the parent with no margin. It hangs under the author view by the live-info
     * top-margin dimen and uses the live-info height.
     */
    private fun layoutMoreLiveTvComponent(set: ConstraintSet) {
        val topMargin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_margin_top).toInt()
        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv,
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv, ConstraintSet.TOP,
                    R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, topMargin)
        }
    }

    /**
     * The view is first cleared, sized and hidden, so any early return leaves it GONE. It becomes
     * visible only when the bean is non-null, its rank service is open and anchorRankInfo is
     * present.
     */
    private fun layoutAnchorRankEntranceComponent(set: ConstraintSet,
                                                  liveBean: LiveBean?) { // 主播本场排行榜入口 :横屏显示在title右侧，竖屏显示在title下边
        set.run {
            clear(R.id.liveshow_anchor_ranking_entrance)
            constrainHeight(R.id.liveshow_anchor_ranking_entrance,
                    LiveUIUtils.getDimens(R.dimen.liveshow_anchor_rank_entrance_height).toInt())
            setVisibility(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.GONE)
        }
        if (liveBean == null || !liveBean.isAnchorRankServiceOpen() || liveBean.anchorRankInfo == null) {
            return
        }

        set.apply {
            setVisibility(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.VISIBLE)

            // Landscape places the view 60dp from the parent top, 8dp right of the author view,
            // whatever the title values are.
            if (isHorizontalScreen) {
                connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        LiveUIUtils.dp2px(60f))
                connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                        R.id.liveshow_top_bar_authorview,
                        ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
            } else {
                // Portrait picks a branch from the emptiness of the room title and the compilation
                // title. When both are present, the view goes under the live info, 2dp below for
                // video-land rooms and 8dp otherwise. Example: title "A" and compilation title "B"
                // in a non-land room give 8dp below the live info and 10dp from the left.
                if (!TextUtils.isEmpty(liveBean.liveRoomDetailInfo?.title)
                        && !TextUtils.isEmpty(liveBean.getCompilationTitle())) {
                    if (liveBean.isVideoLand()) {
                        connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                                R.id.liveshow_top_bar_liveinfo, ConstraintSet.BOTTOM,
                                LiveUIUtils.dp2px(2f))
                    } else {
                        connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                                R.id.liveshow_top_bar_liveinfo, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    }
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                            LiveUIUtils.dp2px(10f))
                } else if (!TextUtils.isEmpty(liveBean.liveRoomDetailInfo?.title)
                        && TextUtils.isEmpty(liveBean.getCompilationTitle())) {
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            R.id.liveshow_top_bar_liveinfo, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f))
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                            R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                } else if (TextUtils.isEmpty(liveBean.liveRoomDetailInfo?.title) &&
                        TextUtils.isEmpty(liveBean.getCompilationTitle())) {
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.TOP,
                            R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f))
                    connect(R.id.liveshow_anchor_ranking_entrance, ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
                }
            }
        }
    }

    /**
     * The top margin is the live-info top margin minus half the height difference between sdk_ds68
     * and the live-info height. That centers the taller view where a live-info-height view would
     * sit. For example, values of 10, 34 and 20 px give 10 - (34 - 20) / 2 = 3.
     */
    private fun layoutBroadcastComponent(set: ConstraintSet) {
        val margin: Int = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        val topMargin: Int = LiveUIUtils.getDimens(
            com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_margin_top).toInt() -
                ((LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.sdk_ds68) -
                    LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height)) / 2).toInt()

        set.run {
            clear(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast)
            constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast,
                LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.sdk_ds68).toInt())
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, margin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, margin)
            connect(com.baidu.searchbox.live.sdk.R.id.liveshow_broadcast, ConstraintSet.TOP,
                    R.id.liveshow_top_bar_authorview, ConstraintSet.BOTTOM, topMargin)
        }
    }

    /**
     * Returns with no change unless the show layout manager is a LiveShowLayoutManager. The
     * broadcast view goes into a different parent depending on the flag, and
     * layoutBroadcastComponent on that manager positions it.
     */
    private fun layoutBroadcastPosition(state: LiveState, set: ConstraintSet) {
        if (showLayoutManager == null || showLayoutManager !is LiveShowLayoutManager) {
            return
        }

        val showManager = showLayoutManager as LiveShowLayoutManager
        // Landscape inflates the view into the show manager's top container, then edits and
        // applies the top layout manager's own set right away. The set passed in is not touched on
        // this path.
        if (isHorizontalScreen) {
            showManager.topContainer?.run {
                inflateView("live_broadcast_component",
                        R.id.liveshow_broadcast, this as ViewGroup)
            }

            showManager.topLayoutManager?.constraintSet?.apply {
                showManager.layoutBroadcastComponent(state, this)
                applyTo(showManager.topContainer)
            }
        } else {
            // Portrait inflates the view into the top bar and only adds constraints to the given
            // set. The caller's applyTo makes them take effect.
            topBarContainer?.run {
                inflateView("live_broadcast_component",
                        R.id.liveshow_broadcast, this)
            }
            showManager.layoutBroadcastComponent(state, set)
        }
    }

    /**
     * Only the fade animation is cancelled. The container, its children and the stored set are
     * kept, and state is not read.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(topBarContainer)
    }
}
