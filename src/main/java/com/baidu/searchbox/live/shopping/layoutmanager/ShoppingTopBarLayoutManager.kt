/*
 * Builds and rearranges the top bar of a shopping live room: one ConstraintLayout container pinned
 * to the top of the swipe layout, filled with child components that are inflated by name and
 * positioned through a ConstraintSet. layoutTopBarComponent must run first. It creates or empties
 * the container and anchors it to the parent, then clones the container's constraints into
 * topBarContainerSet. Each layout method edits that set, and the set is applied once before a
 * cross-fade. Rotation callbacks flip isHorizontalScreen, re-run some of the layout methods on the
 * stored set and reapply it. Soft-input callbacks hide and show the container, and detach stops
 * its fade.
 */
package com.baidu.searchbox.live.shopping.layoutmanager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer
import kotlin.math.max

/**
 * Uses constraintSet, context, addView, inflateView and applyConstraintSet from
 * AbstractLayoutManager. Those edit the outer swipe layout, while the private layout methods here
 * only edit the inner container's set.
 */
class ShoppingTopBarLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Null until the first layoutTopBarComponent call. After that the same instance is reused, and
     * later builds only remove its children.
     */
    var topBarContainer: ConstraintLayout? = null
    /**
     * Snapshot of the container's constraints, taken right after the container is emptied.
     * Rotation callbacks mutate and reapply this same object. Children they skip (the title, more
     * live and task SDK) therefore keep the constraints from the last full build.
     */
    private var topBarContainerSet: ConstraintSet? = null
    /**
     * Only the rotation callbacks change this flag. A full build reads whatever orientation the
     * last rotation recorded, so before any rotation it lays out as portrait.
     */
    private var isHorizontalScreen = false

    fun layoutTopBarComponent(state: LiveState) {
        val constraintSet = constraintSet
        // The fixed id R.id.liveshow_top_bar lets layoutTopBarContainer address the container in
        // the outer set. On later calls, emptying the container keeps re-inflation from stacking
        // duplicate children.
        if (topBarContainer == null) {
            topBarContainer = ConstraintLayout(context)
            topBarContainer?.id = R.id.liveshow_top_bar
            addView(topBarContainer!!)
        } else {
            topBarContainer?.removeAllViews()
        }

        // Positions the container in the outer layout before its own child constraints are built.
        layoutTopBarContainer(constraintSet)
        applyConstraintSet(constraintSet)
        val set = ConstraintSet()
        // Cloning an emptied or new container gives a set with no stale child entries. Each layout
        // method below then adds its own entries.
        set.clone(topBarContainer)
        topBarContainerSet = set

        // 横屏返回按钮和直播间标题
        inflateView("top_bar_titleback_component", R.id.liveshow_top_bar_live_title_horizontal, topBarContainer!!)
        // Several later components (replay, more live, rank, certification, broadcast) anchor to
        // the author view's edges, so its id must exist in the container.
        layoutTitleBackHorizontalComponent(set)

        // 主播信息组件
        inflateView("shopping_top_bar_authorview_component", R.id.liveshow_shopping_top_bar_authorview, topBarContainer!!)
        layoutAuthorViewComponent(state, set)

        // 更多直播
        inflateView("top_bar_more_livetv_component", R.id.liveshow_top_bar_more_livetv, topBarContainer!!)
        layoutMoreLiveTvComponent(set)

        // 回放
        inflateView("shopping_top_replay_component", R.id.liveshow_top_replay_icon, topBarContainer!!)
        layoutShoppingTopReplayComponent(set)

        // 观看人数
        inflateView("shopping_top_bar_viewers_component", R.id.liveshow_top_bar_viewer_number, topBarContainer!!)
        layoutViewerNumberViewComponent(state, set)

        // 购物排行榜
        inflateView("shopping_top_bar_rank_entrance_component", R.id.liveshow_shopping_ranking_entrance, topBarContainer!!)
        layoutShoppingRankEntranceComponent(set, state.liveBean)

        // 认证商品
        inflateView("certification_goods_component", R.id.liveshow_shopping_top_bar_certification, topBarContainer!!)
        layoutShoppingCertificationEntranceComponent(set, state, state.liveBean)

        // 任务 SDK
        if (LiveSdkRuntime.isMobileBaidu()) {
            inflateView("top_bar_task_sdk_root_view_component", R.id.liveshow_top_bar_task_sdk_root_view, topBarContainer!!)
            layoutTaskSdkRoot(set)
        }

        // 广播
        inflateView("live_broadcast_component", com.baidu.searchbox.live.business.R.id.liveshow_broadcast, topBarContainer!!)
        layoutBroadcastComponent(set)

        // All child constraints are applied together once the set is complete, and only then is
        // the container faded in.
        set.applyTo(topBarContainer)
        LiveBarUniversalAnimator.crossFadeShow(topBarContainer)
    }

    /**
     * Clearing first drops any earlier anchors for the container id in the outer set. It is then
     * tied to the parent's top with no margin, to both side edges, and given wrap-content height.
     */
    private fun layoutTopBarContainer(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.liveshow_top_bar)
        constraintSet.constrainHeight(R.id.liveshow_top_bar, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_top_bar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(R.id.liveshow_top_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_top_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }

    /**
     * 观看人数
     */
    private fun layoutViewerNumberViewComponent(state: LiveState, constraintSetBar: ConstraintSet) {
        var marginTop: Int
        val marginEnd: Int
        // Only Screen.HFull picks the horizontal dimens. Every other screen value uses the
        // vertical ones, whatever isHorizontalScreen holds.
        if (state.screen == Screen.HFull) {
            marginEnd = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_margin_right_horizontal).toInt()
            marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_horizontal_top).toInt()
        } else {
            marginEnd = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_margin_right_vertical).toInt()
            marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_vertical_top).toInt()
        }

        // Cleared and re-added each time so a rotation leaves no anchors from the previous
        // orientation. The counter hangs from the container's top-right corner.
        constraintSetBar.clear(R.id.liveshow_top_bar_viewer_number)
        constraintSetBar.constrainHeight(
                R.id.liveshow_top_bar_viewer_number,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_audience_height).toInt()
        )
        constraintSetBar.connect(R.id.liveshow_top_bar_viewer_number, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, marginTop
        )
        constraintSetBar.connect(R.id.liveshow_top_bar_viewer_number, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, marginEnd
        )
    }

    /**
     * 直播主播信息
     */
    private fun layoutAuthorViewComponent(state: LiveState, constraintSet: ConstraintSet) {
        var marginTop: Int
        val marginLeft: Int
        // Only the top margin depends on the screen. Both branches use the same 10dp left margin
        // resource.
        if (state.screen == Screen.HFull) {
            marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_margin_top_horizontal).toInt()
            marginLeft = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        } else {
            marginTop = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_margin_top_vertical).toInt()
            marginLeft = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        }

        constraintSet.clear(R.id.liveshow_shopping_top_bar_authorview)
        constraintSet.constrainHeight(
                R.id.liveshow_shopping_top_bar_authorview,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_height).toInt()
        )
        constraintSet.connect(R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, marginTop)
        constraintSet.connect(R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, marginLeft)
    }

    /**
     * 回放
     */
    private fun layoutShoppingTopReplayComponent(constraintSet: ConstraintSet) {
        val marginStart = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        val marginTop = LiveUIUtils.dp2px(8f)
        // The replay icon sits 10dp from the left edge and 8dp below the author view.
        constraintSet.clear(R.id.liveshow_top_replay_icon)
        constraintSet.constrainHeight(R.id.liveshow_top_replay_icon,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_liveinfo_height).toInt())
        constraintSet.connect(R.id.liveshow_top_replay_icon, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, marginStart)
        constraintSet.connect(R.id.liveshow_top_replay_icon, ConstraintSet.TOP, R.id.liveshow_shopping_top_bar_authorview,
                ConstraintSet.BOTTOM, marginTop)
    }

    /**
     * 横屏标题组件
     */
    private fun layoutTitleBackHorizontalComponent(constraintSet: ConstraintSet) {
        val marginStart = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        constraintSet.clear(R.id.liveshow_top_bar_live_title_horizontal)
        constraintSet.constrainHeight(R.id.liveshow_top_bar_live_title_horizontal,
                LiveUIUtils.getDimens(R.dimen.liveshow_topbar_authorView_height).toInt())
        // The cap is the chosen screen side minus 94dp. For example, a side of 2340px at density 3
        // gives 2340 - 282 = 2058px. This method runs only on a full build, so later rotations do
        // not recompute the cap.
        if (!isHorizontalScreen) {
            constraintSet.constrainMaxWidth(R.id.liveshow_top_bar_live_title_horizontal,
                    LiveUIUtils.getScreenHeight()- LiveUIUtils.dp2px(94f))
        } else {
            constraintSet.constrainMaxWidth(R.id.liveshow_top_bar_live_title_horizontal,
                    LiveUIUtils.getScreenWidth()- LiveUIUtils.dp2px(94f))
        }
        constraintSet.connect(R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, marginStart)
        constraintSet.connect(R.id.liveshow_top_bar_live_title_horizontal, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, marginStart)
    }

    /**
     * 任务SDK
     */
    private fun layoutTaskSdkRoot(constraintSetBar: ConstraintSet) {
        val marginEnd = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        val marginTop = LiveUIUtils.dp2px(8f)
        // The task SDK root is laid out hidden. Nothing in this class makes it visible.
        constraintSetBar.setVisibility(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.GONE)
        constraintSetBar.connect(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, marginEnd)
        constraintSetBar.connect(R.id.liveshow_top_bar_task_sdk_root_view, ConstraintSet.TOP, R.id.liveshow_top_bar_more_livetv,
                ConstraintSet.BOTTOM, marginTop)
        constraintSetBar.constrainHeight(R.id.liveshow_top_bar_task_sdk_root_view,  ConstraintSet.WRAP_CONTENT)
        constraintSetBar.constrainWidth(R.id.liveshow_top_bar_task_sdk_root_view,  ConstraintSet.WRAP_CONTENT)
    }

    /**
     * 更多直播
     */
    private fun layoutMoreLiveTvComponent(constraintSetBar: ConstraintSet) {
        val marginTop = LiveUIUtils.dp2px(8f)
        constraintSetBar.clear(R.id.liveshow_top_bar_more_livetv)
        constraintSetBar.constrainHeight(
                R.id.liveshow_top_bar_more_livetv, LiveUIUtils.getDimens(R.dimen.liveshow_topbar_liveinfo_height).toInt()
        )
        // The more-live component sits flush with the right edge and 8dp below the author view.
        constraintSetBar.connect(R.id.liveshow_top_bar_more_livetv, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT)
        constraintSetBar.connect(R.id.liveshow_top_bar_more_livetv, ConstraintSet.TOP,
                R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.BOTTOM, marginTop)
    }

    /**
     * 购物排行榜
     */
    private fun layoutShoppingRankEntranceComponent(constraintSet: ConstraintSet, liveBean: LiveBean?) {
        constraintSet.clear(R.id.liveshow_shopping_ranking_entrance)
        constraintSet.constrainHeight(
                R.id.liveshow_shopping_ranking_entrance, LiveUIUtils.dp2px(24f)
        )
        // The entry is forced GONE first, so it stays hidden, with no anchors after the clear,
        // unless both conditions below hold.
        constraintSet.setVisibility(R.id.liveshow_shopping_ranking_entrance, ConstraintSet.GONE)

        if (liveBean?.isShoppingRankServiceOpen() == true && liveBean.isInLive) {
            constraintSet.setVisibility(R.id.liveshow_shopping_ranking_entrance, ConstraintSet.VISIBLE)
            // In landscape the entry sits 60dp from the top, 8dp right of the author view.
            // Otherwise it sits 8dp below the author view and 10dp from the left edge.
            if (isHorizontalScreen) {
                constraintSet.connect(R.id.liveshow_shopping_ranking_entrance, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveUIUtils.dp2px(60f)
                )
                constraintSet.connect(R.id.liveshow_shopping_ranking_entrance, ConstraintSet.LEFT,
                        R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f)
                )
            } else {
                constraintSet.connect(R.id.liveshow_shopping_ranking_entrance, ConstraintSet.TOP,
                        R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f)
                )
                constraintSet.connect(R.id.liveshow_shopping_ranking_entrance, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f)
                )
            }
        }
    }

    /**
     * 认证商品
     */
    private fun layoutShoppingCertificationEntranceComponent(constraintSet: ConstraintSet, state: LiveState,
                                                             liveBean: LiveBean?) {
        // Playback hides the badge and returns before the clear, so its earlier constraints stay
        // in the set with the view GONE.
        if (liveBean?.isPlaybackStatus() == true) {
            constraintSet.setVisibility(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.GONE)
            return
        }
        constraintSet.clear(R.id.liveshow_shopping_top_bar_certification)
        constraintSet.setVisibility(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.VISIBLE)
        constraintSet.constrainHeight(
                R.id.liveshow_shopping_top_bar_certification, LiveUIUtils.dp2px(24f)
        )
        // Anchors are added only while in live. In that state the rank entry is visible exactly
        // when isShoppingRankServiceOpen is true, so the badge only anchors to the rank entry when
        // that entry is shown.
        if (liveBean?.isInLive == true) {
            if (isHorizontalScreen) {
                // Landscape full screen puts the badge in the author row, 8dp below the author
                // view's top. Landscape without full screen puts it on the row below the author
                // view.
                if (state.screen == Screen.HFull) {
                    constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.TOP,
                            R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.TOP, LiveUIUtils.dp2px(8f)
                    )
                    if (liveBean.isShoppingRankServiceOpen()) {
                        constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.LEFT,
                                R.id.liveshow_shopping_ranking_entrance, ConstraintSet.RIGHT, LiveUIUtils.dp2px(6f)
                        )
                    } else {
                        constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.LEFT,
                                R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.RIGHT, LiveUIUtils.dp2px(8f)
                        )
                    }
                } else {
                    constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.TOP,
                            R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f)
                    )
                    if (liveBean.isShoppingRankServiceOpen()) {
                        constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.LEFT,
                                R.id.liveshow_shopping_ranking_entrance, ConstraintSet.RIGHT, LiveUIUtils.dp2px(6f)
                        )
                    } else {
                        constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.LEFT,
                                R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.LEFT, LiveUIUtils.dp2px(8f)
                        )
                    }
                }
            } else {
                // In portrait the badge goes on the row below the author view. It sits 10dp right
                // of the rank entry, or else left-aligned with the author view with no margin.
                constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.TOP,
                        R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(8f)
                )
                if (liveBean.isShoppingRankServiceOpen()) {
                    constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.LEFT,
                            R.id.liveshow_shopping_ranking_entrance, ConstraintSet.RIGHT, LiveUIUtils.dp2px(10f)
                    )
                } else {
                    constraintSet.connect(R.id.liveshow_shopping_top_bar_certification, ConstraintSet.LEFT,
                            R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.LEFT
                    )
                }
            }
        }
    }

    /**
     * 广播组件
     */
    private fun layoutBroadcastComponent(constraintSetBar: ConstraintSet) {
        // The offset centers the taller broadcast bar on the row that more live uses, which is 8dp
        // below the author view with liveinfo height. For example, with dp2px(8) = 24, sdk_ds68 =
        // 102px and a liveinfo height of 72px: offset = 24 - (102 - 72) / 2 = 9px.
        val offset = LiveUIUtils.dp2px(8f) - ((LiveUIUtils.getDimens(R.dimen.sdk_ds68)
                - LiveUIUtils.getDimens(R.dimen.liveshow_topbar_liveinfo_height)) / 2f).toInt()
        val marginEnd = LiveUIUtils.getDimens(R.dimen.liveshow_topbar_margin_10dp).toInt()
        constraintSetBar.clear(R.id.liveshow_broadcast)
        constraintSetBar.constrainHeight(
                R.id.liveshow_broadcast, LiveUIUtils.getDimens(R.dimen.sdk_ds68).toInt()
        )
        // Both side margins use the 10dp resource. In landscape the right connection below
        // replaces this one.
        constraintSetBar.connect(R.id.liveshow_broadcast, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, marginEnd)
        constraintSetBar.connect(R.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, marginEnd)

        // In landscape the bar is 10dp from the top. Its right margin is half the longer screen
        // side, so on a 2340x1080 screen that is 1170px, leaving the bar the left part of the
        // width.
        if (isHorizontalScreen) {
            val marginTop = LiveUIUtils.dp2px(10f)
            constraintSetBar.connect(R.id.liveshow_broadcast, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, marginTop)
            val maxWidth = max(LiveUIUtils.getScreenWidth(), LiveUIUtils.getScreenHeight())
            constraintSetBar.connect(R.id.liveshow_broadcast, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, maxWidth / 2)
        } else {
            constraintSetBar.connect(R.id.liveshow_broadcast, ConstraintSet.TOP,
                    R.id.liveshow_shopping_top_bar_authorview, ConstraintSet.BOTTOM, offset)
        }
    }

    /**
     * The flag must change before the re-layout, because the rank, certification and broadcast
     * methods read it. If no full build has run yet, the set is null and the bar is untouched.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        isHorizontalScreen = false
        topBarContainerSet?.run {
            layoutViewerNumberViewComponent(state, this)
            layoutAuthorViewComponent(state, this)
            layoutShoppingRankEntranceComponent(this, state.liveBean)
            layoutShoppingCertificationEntranceComponent(this, state, state.liveBean)
            layoutShoppingTopReplayComponent(this)
            layoutBroadcastComponent(this)
            this.applyTo(topBarContainer)
        }
    }

    /**
     * This mirrors reverseToPortrait, with the flag set to true first so the landscape branches
     * are taken.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        isHorizontalScreen = true
        topBarContainerSet?.run {
            layoutViewerNumberViewComponent(state, this)
            layoutAuthorViewComponent(state, this)
            layoutShoppingRankEntranceComponent(this, state.liveBean)
            layoutShoppingCertificationEntranceComponent(this, state, state.liveBean)
            layoutShoppingTopReplayComponent(this)
            layoutBroadcastComponent(this)
            this.applyTo(topBarContainer)
        }
    }

    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        // INVISIBLE hides the bar while keeping its space, so the layout below it does not move.
        topBarContainer?.visibility = View.INVISIBLE
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        topBarContainer?.visibility = View.VISIBLE
    }

    /**
     * Only cancels a running cross-fade. The state argument is unused, and the container and
     * stored set are kept for the next build.
     */
    fun detach(state: LiveState) {
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(topBarContainer)
    }
}
