/*
 * Lays out the top area of a live room inside a ConstraintLayout: a player placeholder, a
 * screen-switch button stub, a full-area swipe-click background, and the multi-speed panel and
 * tip. Each layout pass reads the inherited constraintSet into a local, clears and rebuilds the
 * constraints of each view id it touches, then hands the set to applyConstraintSet. The player
 * stub is the anchor: the button, panel and tip connect to its edges. Which layout is used depends
 * on the Screen subtype (HFull, Half, VFull) and on whether liveBean reports a portrait video.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * The three constructor arguments are passed on to AbstractLayoutManager; the init block uses only
 * swipeLayout, for the context of the stub views.
 */
class LiveNewMediaTopLayoutManager(swipeLayout: ConstraintLayout,
                                   componentManager: ComponentArchManager,
                                   liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {


    /**
     * Empty View whose id, liveshow_cmp_player_stub, is the anchor that the button, multi-speed
     * panel and tip connect to. It is assigned in init, so it is non-null after construction even
     * though it is declared nullable.
     */
    var playerStub: View? = null
    /**
     * Empty View carrying liveshow_screen_btn_stub; layoutScreenBtn sizes it, places it and sets
     * whether it shows.
     */
    var switchScreenStub: View? = null

    init {
        // Both stubs are created and added in the constructor, before any layout method runs, so
        // every connect call that names their ids refers to a child that is already in the layout.
        playerStub = View(swipeLayout.context)
        playerStub?.id = R.id.liveshow_cmp_player_stub
        playerStub?.also {
            addView(it)
        }

        switchScreenStub = View(swipeLayout.context)
        switchScreenStub?.id = R.id.liveshow_screen_btn_stub
        switchScreenStub?.also {
            addView(it)
        }
    }

    /**
     * Builds the first layout: the player stub and then the button, which depends on it, both in
     * one local set. If the bean reports a landscape video, three more components are inflated.
     * isVideoPortrait() == false is not true when liveBean is null, so a null bean skips the
     * inflation.
     */
    fun layoutTopLayoutComponent(state: LiveState) {
        val constraintSet = constraintSet
        layoutVideoHolder(constraintSet, state)

        layoutScreenBtn(constraintSet, state)

        if (state.liveBean?.isVideoPortrait() == false) {
            // The swipe-click background is inflated only for landscape video and is then pinned
            // to all four parent edges.
            inflate("swipe_click_bg_component", R.id.liveshow_cmp_swipe_click_bg)
            layoutSwipeClickBg()

            inflate("player_multispeed_panel_component", R.id.liveshow_cmp_multispeed_panel)
            // The panel and the tip start GONE; showMultiSpeedPanel and showMultiSpeedTip later
            // set them VISIBLE and position them.
            constraintSet.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.GONE)

            inflate("player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip)
            constraintSet.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.GONE)
        }

        // Nothing computed above reaches the views until this call, so it must come last.
        applyConstraintSet(constraintSet)
    }

    /**
     * Calls super first, then lays out the stub, the button and the swipe background again for the
     * new screen state using the same steps as the first layout, minus the inflation.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val constraintSet = constraintSet
        layoutVideoHolder(constraintSet, state)

        layoutScreenBtn(constraintSet, state)

        layoutSwipeClickBg()

        applyConstraintSet(constraintSet)
    }

    /**
     * Same sequence as reverseToLandscape. isLandscapeLive is only passed on to super; the layout
     * here depends on state alone.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = constraintSet
        layoutVideoHolder(constraintSet, state)

        layoutScreenBtn(constraintSet, state)

        layoutSwipeClickBg()

        applyConstraintSet(constraintSet)
    }

    /**
     * Sizes and anchors the player stub. Width and height of 0 mean match-constraint, so the size
     * comes from the edges it is connected to. In HFull, and in VFull with a portrait video, it is
     * pinned to all four parent edges and fills the parent. In every other case it is pinned left,
     * right and top with no bottom, and its height comes from a 16:9 ratio.
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        // clear removes any constraints left over from an earlier state. Without it, a bottom
        // connection set by the full-screen branch would persist into the 16:9 branch and stretch
        // the stub.
        set.clear(R.id.liveshow_cmp_player_stub)
        set.constrainWidth(R.id.liveshow_cmp_player_stub, 0)
        set.constrainHeight(R.id.liveshow_cmp_player_stub, 0)

        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        if (state.screen is Screen.HFull) {
            set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // Only a portrait video in VFull fills the parent. A landscape video in VFull falls to
            // the 16:9 strip below.
            if (state.screen is Screen.VFull
                && state.liveBean?.isVideoPortrait() == true
            ) {
                set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            } else {
                // The top margin comes from LiveNewMediaHeightParams; the stub has no bottom
                // connection, so its height is set by the ratio alone.
                set.connect(
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    LiveNewMediaHeightParams.playerStubTopMarginWithStatusBarHeight
                )
                // "H,16:9" derives height from width. For example, a 1080-pixel-wide stub becomes
                // 1080 × 9 / 16 = 607.5, about 607 pixels high.
                set.setDimensionRatio(R.id.liveshow_cmp_player_stub, "H,16:9")
            }
        }

    }

    /**
     * Hidden exactly when the player fills the parent (HFull, or VFull with a portrait video),
     * matching the full-parent cases in layoutVideoHolder. A null liveBean in VFull therefore
     * leaves it visible.
     */
    private fun layoutScreenBtn(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_screen_btn_stub)
        if (state.screen is Screen.HFull) {
            set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
        } else {
            if (state.screen is Screen.VFull && state.liveBean?.isVideoPortrait() == true) {
                set.setVisibility(R.id.liveshow_screen_btn_stub, View.GONE)
            } else {
                set.setVisibility(R.id.liveshow_screen_btn_stub, View.VISIBLE)
            }
        }
        // The size and connections are set even when the button is GONE, so a later pass only has
        // to change its visibility.
        set.constrainWidth(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(38f))
        set.constrainHeight(R.id.liveshow_screen_btn_stub, LiveUIUtils.dp2px(38f))

        // The button sits in the player stub's bottom-right corner: its bottom edge is aligned
        // with the stub's bottom, and its right edge with the parent's right.
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM)
        set.connect(R.id.liveshow_screen_btn_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    }


    /**
     * Reads the inherited constraintSet itself instead of taking the caller's set as a parameter.
     * It stretches the background across the parent by connecting all four of its edges to the
     * parent.
     */
    private fun layoutSwipeClickBg() {
        val constraintSet = constraintSet

        constraintSet.clear(R.id.liveshow_cmp_swipe_click_bg)
        constraintSet.connect(
            R.id.liveshow_cmp_swipe_click_bg,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        constraintSet.connect(
            R.id.liveshow_cmp_swipe_click_bg,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        constraintSet.connect(
            R.id.liveshow_cmp_swipe_click_bg,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            R.id.liveshow_cmp_swipe_click_bg,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * Does nothing unless playback is true. It makes the panel visible and positions it by screen
     * mode: in HFull it is a 234f-wide column on the parent's right; in Half it is 52f wide beside
     * the player stub; in VFull it depends on video orientation. A Screen outside these three
     * leaves the panel cleared and visible with no connections.
     */
    fun showMultiSpeedPanel(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) return
        val constraintSet = constraintSet
        constraintSet.clear(R.id.liveshow_cmp_multispeed_panel)
        constraintSet.setVisibility(R.id.liveshow_cmp_multispeed_panel, View.VISIBLE)
        if (screen is Screen.HFull) {
            constraintSet.constrainWidth(
                R.id.liveshow_cmp_multispeed_panel,
                LiveUIUtils.dp2px(234f)
            )
            // In HFull the panel is inset by 9f from the parent's right, top and bottom edges, so
            // it spans the parent's height.
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                LiveUIUtils.dp2px(9f)
            )
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                LiveUIUtils.dp2px(9f)
            )
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                LiveUIUtils.dp2px(9f)
            )
        } else if (screen is Screen.Half) {
            constraintSet.constrainWidth(
                R.id.liveshow_cmp_multispeed_panel,
                LiveUIUtils.dp2px(52f)
            )
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                LiveUIUtils.dp2px(9f)
            )
            // In Half the top and bottom connections go to the player stub rather than the parent,
            // so the panel spans the 16:9 video strip.
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.BOTTOM,
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.BOTTOM,
                LiveUIUtils.dp2px(9f)
            )
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.TOP,
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.TOP,
                LiveUIUtils.dp2px(9f)
            )

        } else if (screen is Screen.VFull) {
            // With a portrait video the panel has a fixed 278f height and rises 90f from the
            // parent's bottom, with no top connection. With a landscape video it copies the Half
            // layout beside the player stub.
            if (state.liveBean?.isVideoPortrait() == true) {
                constraintSet.constrainHeight(
                    R.id.liveshow_cmp_multispeed_panel,
                    LiveUIUtils.dp2px(278f)
                )
                constraintSet.constrainWidth(
                    R.id.liveshow_cmp_multispeed_panel,
                    LiveUIUtils.dp2px(52f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(9f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(90f)
                )
            } else {
                constraintSet.constrainWidth(
                    R.id.liveshow_cmp_multispeed_panel,
                    LiveUIUtils.dp2px(52f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(9f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(9f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.TOP,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(9f)
                )
            }
        }

        applyConstraintSet(constraintSet)
    }

    /**
     * Does nothing unless playback is true. It sizes the tip to its content, and in most cases
     * places it 10f from the player stub's left and bottom edges. Two cases differ: HFull with the
     * pay service open, and VFull with a portrait video.
     */
    fun showMultiSpeedTip(screen: Screen, state: LiveState, playback: Boolean) {
        if (!playback) return
        val constraintSet = constraintSet
        constraintSet.clear(R.id.liveshow_cmp_multispeed_tip)
        constraintSet.setVisibility(R.id.liveshow_cmp_multispeed_tip, View.VISIBLE)

        constraintSet.constrainHeight(
            R.id.liveshow_cmp_multispeed_tip,
            ConstraintSet.WRAP_CONTENT
        )
        constraintSet.constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)

        if (screen is Screen.HFull) {
            // The bottom margin grows by payPreviewTipHeight only when isPayServiceOpen() is true;
            // a null liveBean takes the plain 10f branch.
            if (state.liveBean?.isPayServiceOpen() == true) {
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.LEFT,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(10f)
                )
                // Keep the tip above the pay preview tip
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(19f) + payPreviewTipHeight
                )
            } else {
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.LEFT,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(10f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(10f)
                )
            }

        } else if (screen is Screen.Half) {
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_tip,
                ConstraintSet.LEFT,
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.LEFT,
                LiveUIUtils.dp2px(10f)
            )
            constraintSet.connect(
                R.id.liveshow_cmp_multispeed_tip,
                ConstraintSet.BOTTOM,
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.BOTTOM,
                LiveUIUtils.dp2px(10f)
            )
        } else if (screen is Screen.VFull) {
            // With a portrait video the tip is centred horizontally, since both its left and right
            // connect to the parent, and raised 120f from the parent's bottom. A landscape video
            // uses the stub-relative 10f placement.
            if (state.liveBean?.isVideoPortrait() == true) {
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(120f)
                )

            } else {
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.LEFT,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(10f)
                )
                constraintSet.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(10f)
                )
            }
        }

        // The constraints above apply only to the tip's id, so the other views keep the
        // constraints already in the set.
        applyConstraintSet(constraintSet)
    }
}
