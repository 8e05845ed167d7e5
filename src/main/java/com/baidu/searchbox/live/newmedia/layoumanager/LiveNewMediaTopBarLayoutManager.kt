/*
 * Builds and re-lays the top bar of the new-media live room: a ConstraintLayout added to the swipe
 * layout that holds the title, author, viewer count, more-live, live status, optional task root
 * and broadcast views. layoutTopBarComponent creates or empties that container and places it in
 * the swipe layout. For portrait video it then applies a whitelist template; otherwise it inflates
 * each child and writes their constraints into topBarContainerSet. The rotation callbacks flip
 * isHorizontalScreen and rerun the same per-view helpers on that saved set, so
 * layoutTopBarComponent must run first. The soft keyboard hides the container, and detach cancels
 * its fade-in.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.applyConstraints
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 横竖屏页面顶部区域的布局
 */
class LiveNewMediaTopBarLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer> )
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Cloned from the container in the non-portrait-video path of layoutTopBarComponent. While it
     * is null, both rotation callbacks skip the child relayout.
     */
    private var topBarContainerSet: ConstraintSet? = null
    /**
     * Created lazily with id liveshow_top_bar and added to the swipe layout once. Later builds
     * reuse it after removing its children.
     */
    var topBarContainer: ConstraintLayout? = null
    /**
     * Set by the rotation callbacks. The title, live-status and broadcast helpers read it to
     * choose between the landscape and portrait layouts.
     */
    private var isHorizontalScreen = false
    /**
     * Starts true and is changed only through setTopBarLayout. reverseToLandscape reads it to
     * decide whether to dispatch the IM action.
     */
    private var isChatListShow: Boolean = true
    private var swipeLayoutSet1: ConstraintSet? = null

    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        // INVISIBLE rather than GONE keeps the container's space, so views constrained to it do
        // not shift while the keyboard is up.
        topBarContainer?.visibility = View.INVISIBLE
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        topBarContainer?.visibility = View.VISIBLE
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        isHorizontalScreen = false
        val liveBean = state.liveBean
        if (liveBean != null){
            // Portrait video uses the template layout. needInflate is false because its views were
            // already inflated when the bar was first built.
            if (liveBean.isVideoPortrait()) { // 竖屏
                layoutTopBarComponentNew(state, false)
                return
            }
        }
        // Null means the bar was never built through the per-view path, so there are no child
        // constraints to update.
        if (topBarContainerSet == null) return
        topBarContainerSet?.let {
            // Each helper clears its own view's constraints before reconnecting it. Rerunning them
            // with isHorizontalScreen now false shows the portrait title and live status and hides
            // the landscape title.
            layoutViewerNumberViewComponent(state, it)
            layoutAuthorViewComponent(state, it)

            layoutTitleBackHorizontalComponent(it)

            layoutMoreLiveTvComponent(it)

            layoutNoHorizontalTitle(it)

            layoutLiveStatusComponent(it)

            // This edits the inherited swipe-layout set (constraintSet), not `it`. Passing false
            // removes the landscape right margin from the container.
            layoutTopBarContainer(constraintSet, false)
            layoutBroadcastPosition(state, it)

            it.applyTo(topBarContainer)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        isHorizontalScreen = true
        if (isChatListShow) {
            // Dispatches an IM Clicked(true) action through the LiveState store, but only when the
            // chat list was last reported as showing.
            liveManager.getStore<LiveState>()?.dispatch(LiveAction.IM.Clicked(true))
        }

        if (topBarContainerSet == null) return
        topBarContainerSet?.let {
            // Same helper sequence as in portrait. With isHorizontalScreen now true, the landscape
            // title becomes visible and the portrait title and live status are GONE. The
            // container's position in the swipe layout is not touched here.
            layoutViewerNumberViewComponent(state, it)
            layoutAuthorViewComponent(state, it)
            layoutTitleBackHorizontalComponent(it)
            layoutMoreLiveTvComponent(it)
            layoutNoHorizontalTitle(it)
            layoutLiveStatusComponent(it)
            layoutBroadcastPosition(state, it)

            it.applyTo(topBarContainer)
        }
    }

    /**
     * 布局业务层顶部区域的标题背景，主播信息、观看人数组件
     */
    fun layoutTopBarComponent(state: LiveState) {
        // The inherited swipe-layout set. It positions the container itself, while
        // topBarContainerSet positions the container's children.
        val swipeLayoutSet = constraintSet
        if (topBarContainer == null) {
            topBarContainer = ConstraintLayout(context)
            topBarContainer?.setId(R.id.liveshow_top_bar)
            addView(topBarContainer!!)
        } else {
            // Removing the old children lets the inflate calls below build a fresh set of views on
            // every call.
            topBarContainer?.removeAllViews()
        }

        // isHorizontalScreen is passed as the showChatList flag. In landscape the container
        // therefore gets the right margin; in portrait it spans the full width.
        layoutTopBarContainer(swipeLayoutSet, isHorizontalScreen)
        applyConstraintSet(swipeLayoutSet)
        val liveBean = state.liveBean
        if (liveBean != null) {
            if (liveBean.isVideoPortrait()) { // 竖屏
                layoutTopBarComponentNew(state, true)
                // Returns before topBarContainerSet is assigned, so this path leaves that field as
                // it was.
                return
            }
        }
        val constraintSet = ConstraintSet()
        // The clone is taken before any child is inflated. The set therefore holds only the
        // constraints written by the helpers below.
        constraintSet.clone(topBarContainer)
        topBarContainerSet = constraintSet

        inflateView("top_bar_titleback_component", R.id.liveshow_top_bar_live_title_horizontal, topBarContainer!!)
        layoutTitleBackHorizontalComponent(constraintSet)

        inflateView("top_bar_authorview_new_media_component", com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_authorview, topBarContainer!!)
        layoutAuthorViewComponent(state, constraintSet)


        inflateView("top_bar_more_livetv_component", R.id.liveshow_top_bar_more_livetv, topBarContainer!!)
        layoutMoreLiveTvComponent(constraintSet)

        inflateView("top_bar_new_media_title_component", R.id.liveshow_top_bar_live_title_new_media, topBarContainer!!)
        layoutNoHorizontalTitle(constraintSet)

        inflateView("new_media_top_bar_viewers_component", R.id.liveshow_new_media_top_bar_viewer_number, topBarContainer!!)
        layoutViewerNumberViewComponent(state, constraintSet)

        // The task root view is inflated and constrained only in this runtime. The rotation
        // callbacks never relay it.
        if (LiveSdkRuntime.isMobileBaidu()) {
            inflateView("top_bar_task_sdk_root_view_component", R.id.liveshow_top_bar_task_sdk_root_view, topBarContainer!!)
            layoutTaskSdkRoot(constraintSet)
        }

        inflateView("top_bar_new_media_live_status_component", R.id.liveshow_new_media_top_bar_live_status, topBarContainer!!)
        layoutLiveStatusComponent(constraintSet)

        // Broadcast placement depends on orientation and may target another manager's container;
        // see layoutBroadcastPosition.
        layoutBroadcastPosition(state, constraintSet)

        // A single applyTo pushes every child constraint written above at once, and the bar then
        // fades in.
        constraintSet.applyTo(topBarContainer)
        LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
    }

    /**
     * 直接进入横竖屏状态，实时切换横竖屏的调用此方法
     */
    private fun layoutTopBarComponentNew(state: LiveState, needInflate: Boolean) {
        // True on the first build from layoutTopBarComponent and false on rotation back to
        // portrait. This avoids inflating the views a second time.
        if (needInflate) {
            inflateView("top_bar_titleback_component_new", R.id.liveshow_top_bar_live_title_horizontal_new, topBarContainer!!)
            inflateView("top_bar_authorview_component_new", R.id.liveshow_top_bar_authorview_new, topBarContainer!!)
            inflateView("top_bar_liveinfo_component_new", R.id.liveshow_top_bar_liveinfo_new, topBarContainer!!)
            inflateView("top_bar_more_livetv_component", R.id.liveshow_top_bar_more_livetv, topBarContainer!!)
            inflateView("top_bar_viewers_component", R.id.liveshow_top_bar_viewer_number, topBarContainer!!)
            if (LiveSdkRuntime.isMobileBaidu()) {
                inflateView("top_bar_task_sdk_root_view_component", R.id.liveshow_top_bar_task_sdk_root_view, topBarContainer!!)
            }
        }

        // All child positions come from the liveshow_template_top_bar_whitelist layout resource
        // rather than from the per-view helpers.
        topBarContainer?.applyConstraints(R.layout.liveshow_template_top_bar_whitelist, true)

        if (needInflate) {
            LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
        }
    }

    /**
     * Stores the chat-list flag for later landscape switches and positions the container on the
     * caller's set. Applying that set is left to the caller.
     */
    fun setTopBarLayout(isChatListShowing: Boolean, set: ConstraintSet) {
        isChatListShow = isChatListShowing
        layoutTopBarContainer(set, isChatListShow)
    }

    /**
     * Both branches clear the container, give it wrap-content height and pin it to the parent's
     * top and left. Only the true branch adds the liveshow_bottombar_items_margin_right_land
     * margin on the right.
     */
    private fun layoutTopBarContainer(swipeLayoutSet: ConstraintSet, showChatList: Boolean) {
        if (showChatList) {
            swipeLayoutSet.clear(R.id.liveshow_top_bar)
            swipeLayoutSet.constrainHeight(R.id.liveshow_top_bar, ConstraintSet.WRAP_CONTENT)
            swipeLayoutSet.connect(R.id.liveshow_top_bar, TOP, PARENT_ID, TOP, 0)
            swipeLayoutSet.connect(R.id.liveshow_top_bar, LEFT, PARENT_ID, LEFT)
            swipeLayoutSet.connect(R.id.liveshow_top_bar, RIGHT, PARENT_ID, RIGHT, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_bottombar_items_margin_right_land).toInt())
        } else {
            swipeLayoutSet.clear(R.id.liveshow_top_bar)
            swipeLayoutSet.constrainHeight(R.id.liveshow_top_bar, ConstraintSet.WRAP_CONTENT)
            swipeLayoutSet.connect(R.id.liveshow_top_bar, TOP, PARENT_ID, TOP, 0)
            swipeLayoutSet.connect(R.id.liveshow_top_bar, LEFT, PARENT_ID, LEFT)
            swipeLayoutSet.connect(R.id.liveshow_top_bar, RIGHT, PARENT_ID, RIGHT)
        }
    }

    /**
     * Pins the viewer count to the top-right corner with a fixed height. The margins come from
     * Screen.HFull rather than from isHorizontalScreen, so they follow the state passed in.
     */
    private fun layoutViewerNumberViewComponent(state: LiveState, constraintSet: ConstraintSet) {
        var marginTop = 0
        var marginRight = 0
        if (state.screen == Screen.HFull) {
            marginRight = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_margin_right_horizontal).toInt()
            marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_vertical_top).toInt()
            marginRight = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_audience_margin_right_vertical).toInt()
        }

        constraintSet.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_viewer_number)
        constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_viewer_number, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_new_media_topbar_audience_height).toInt())
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_viewer_number, TOP, PARENT_ID, TOP, marginTop)
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_viewer_number, RIGHT, PARENT_ID, RIGHT, marginRight)
    }

    /**
     * The portrait title spans the width with equal side margins and hangs below the more-live
     * view. In landscape it is set GONE and its constraints stay cleared.
     */
    private fun layoutNoHorizontalTitle(constraintSet: ConstraintSet) {
        val margin = LiveUIUtils.getDimens(R.dimen.liveshow_new_media_topbar_title_margin).toInt()
        val marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_new_media_topbar_title_top_margin).toInt()
        constraintSet.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_new_media)
        if (isHorizontalScreen) {
            constraintSet.setVisibility(R.id.liveshow_top_bar_live_title_new_media, View.GONE)
        } else {
            // 添加竖屏标题
            constraintSet.setVisibility(R.id.liveshow_top_bar_live_title_new_media, View.VISIBLE)
            constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_new_media, (LiveNewMediaHeightParams.newMediaTitleHeight))
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_new_media, LEFT, PARENT_ID, LEFT, margin)
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_new_media, RIGHT, PARENT_ID, RIGHT, margin)
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_new_media, TOP, com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv, BOTTOM, marginTop)
        }
    }

    /**
     * In landscape the title is pinned top-left and its width is capped at screen width minus
     * 150dp. For example, a 2340px screen at density 3 gives 2340 − 450 = 1890px. In portrait it
     * is GONE.
     */
    private fun layoutTitleBackHorizontalComponent(constraintSet: ConstraintSet) {
        val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        val marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_6dp).toInt()
        constraintSet.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal)
        if (isHorizontalScreen) {
            constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_height).toInt())
            constraintSet.constrainMaxWidth(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(150f))
            constraintSet.setVisibility(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, View.VISIBLE)
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, LEFT, PARENT_ID, LEFT, margin)
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, TOP, PARENT_ID, TOP, marginTop)
        } else {
            constraintSet.setVisibility(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_live_title_horizontal, View.GONE)
        }
    }

    /**
     * The author view always sits top-left at a fixed height. Only its top margin changes with
     * Screen.HFull.
     */
    private fun layoutAuthorViewComponent(state: LiveState, constraintSet: ConstraintSet) {
        var marginTop = 0
        if (state.screen == Screen.HFull) {
            marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_margin_top_horizontal).toInt()
        } else {
            marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_new_media_topbar_title_top_margin).toInt()
        }
        val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()

        constraintSet.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_authorview)
        constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_authorview, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_authorView_height).toInt())
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_authorview, TOP, PARENT_ID, TOP, marginTop)
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_authorview, LEFT, PARENT_ID, LEFT, margin)
    }

    /**
     * Starts GONE, placed 8dp below the more-live view at the right edge with wrap-content size.
     * Unlike the other helpers, it does not clear earlier constraints first.
     */
    private fun layoutTaskSdkRoot(constraintSet: ConstraintSet) {
        val margin = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()
        val marginTop = LiveUIUtils.dp2px(8f)
        constraintSet.setVisibility(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_task_sdk_root_view, View.GONE)
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_task_sdk_root_view, RIGHT, PARENT_ID, RIGHT, margin)
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_task_sdk_root_view, TOP, R.id.liveshow_top_bar_more_livetv, BOTTOM, marginTop)
        constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainWidth(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.WRAP_CONTENT)
    }

    /**
     * Hangs the more-live view at the right edge under the viewer count. The portrait title and
     * the task root are in turn attached below it.
     */
    private fun layoutMoreLiveTvComponent(constraintSet: ConstraintSet) {
        val marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_new_media_topbar_liveinfo_margin_top).toInt()
        constraintSet.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv)
        constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height).toInt())
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv, RIGHT, PARENT_ID, RIGHT)
        constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_top_bar_more_livetv, TOP, R.id.liveshow_new_media_top_bar_viewer_number, BOTTOM, marginTop)

    }

    /**
     * In portrait the live status sits at the left edge under the viewer count, level with the
     * more-live view because both use the same top margin.
     */
    private fun layoutLiveStatusComponent(constraintSet: ConstraintSet) {
        val marginTop = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_new_media_topbar_liveinfo_margin_top).toInt()
        val marginLeft = LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_margin_10dp).toInt()

        constraintSet.clear(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_live_status)
        if (isHorizontalScreen) { // 横屏不显示组件
            constraintSet.setVisibility(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_live_status, View.GONE)
        } else {
            constraintSet.setVisibility(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_live_status, View.VISIBLE)
            constraintSet.constrainHeight(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_live_status, LiveUIUtils.getDimens(com.baidu.searchbox.live.sdk.R.dimen.liveshow_topbar_liveinfo_height).toInt())
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_live_status, LEFT, PARENT_ID, LEFT, marginLeft)
            constraintSet.connect(com.baidu.searchbox.live.sdk.R.id.liveshow_new_media_top_bar_live_status, TOP, R.id.liveshow_new_media_top_bar_viewer_number, BOTTOM, marginTop)
        }
    }

    /**
     * Acts only when the owning show manager is a LiveNewMediaLayoutManager.
     */
    private fun layoutBroadcastPosition(state: LiveState, constraintSet: ConstraintSet) {
        if (showLayoutManager != null && showLayoutManager is LiveNewMediaLayoutManager) {
            val newMediaLayoutManager = showLayoutManager as LiveNewMediaLayoutManager
            // In landscape the broadcast goes into that manager's top container, and its
            // constraint set is applied right away. In portrait it goes into this bar, and the
            // caller's later applyTo applies it.
            if (isHorizontalScreen) {
                // 横屏广播添加
                newMediaLayoutManager.topContainer?.let {
                    inflateView("live_broadcast_component", R.id.liveshow_broadcast, it)
                }
                val topSet = newMediaLayoutManager.topLayoutManager?.getConstraintSet()
                if (topSet != null) {
                    newMediaLayoutManager.layoutBroadcastComponent(state, topSet)
                    topSet.applyTo(newMediaLayoutManager.topContainer)
                }
            } else {
                //竖屏广播添加
                if (topBarContainer != null) {
                    inflateView("live_broadcast_component", R.id.liveshow_broadcast, topBarContainer!!)
                }
                newMediaLayoutManager.layoutBroadcastComponent(state, constraintSet)
            }
        }
    }

    /**
     * Cancels any running cross-fade on the container. The state argument is not read.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(topBarContainer)
    }
}
