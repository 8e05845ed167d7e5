/*
 * Positions the player area, a square screen-switch button and, for non-portrait video, a
 * swipe-click background plus a playback speed panel and tip inside a ConstraintLayout, by editing
 * the inherited constraintSet and applying it. Two placeholder views with fixed ids are added at
 * construction, and every other widget is anchored either to the parent or to the player
 * placeholder's id. layoutTopLayoutComponent does the first pass. The orientation overrides redo
 * the player, button and background after the base class reacts. The show methods later reveal and
 * place the speed widgets, and only during playback. Each layout step clears an id's constraints
 * before setting new ones, so no anchor from an earlier screen mode carries over.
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
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class TopLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Empty placeholder whose only role is to carry the player id: layoutVideoHolder sizes it, and
     * the screen button, speed panel and tip anchor to its edges.
     */
    var playerStub: View? = null
    /**
     * Placeholder carrying the screen-button id; layoutScreenBtn sizes it and decides whether it
     * is shown.
     */
    var switchScreenStub: View? = null

    /**
     * Each stub gets its id before being added, because constraints reach these views only through
     * those ids.
     */
    init {
        playerStub = View(swipeLayout.context)
        playerStub?.let {
            it.id = R.id.liveshow_cmp_player_stub
            addView(it)
        }

        switchScreenStub = View(swipeLayout.context)
        switchScreenStub?.let {
            it.id = R.id.liveshow_screen_btn_stub
            addView(it)
        }
    }

    /**
     * Initial layout pass. It places the player and button, then inflates the background and speed
     * widgets only for non-portrait video, and applies everything in a single call at the end.
     */
    fun layoutTopLayoutComponent(state: LiveState) {
        val constraint = constraintSet

        layoutVideoHolder(constraint, state)
        layoutScreenBtn(constraint, state)

        // A null liveBean makes this comparison with false fail, so nothing below is inflated in
        // that case.
        if (state.liveBean?.isVideoPortrait() == false) {

            inflate(
                "swipe_click_bg_component",
                R.id.liveshow_cmp_swipe_click_bg
            )
            // layoutSwipeClickBg reads the constraintSet property itself instead of taking the
            // local set, then makes the newly inflated background fill the parent.
            layoutSwipeClickBg()

            // 倍速控制面板
            inflate(
                "player_multispeed_panel_component", R.id.liveshow_cmp_multispeed_panel
            )
            // The panel and tip start GONE; showMultiSpeedPanel and showMultiSpeedTip clear this
            // and make them VISIBLE when playback is true.
            constraint.setVisibility(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.GONE
            )

            // 倍速提示Tip
            inflate(
                "player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip
            )
            constraint.setVisibility(
                R.id.liveshow_cmp_multispeed_tip,
                ConstraintSet.GONE
            )
        }

        // None of the edits above take effect until this call, so they are applied together.
        applyConstraintSet(constraint)
    }

    /**
     * The base class runs first, then the player, button and background constraints are rebuilt
     * for the new state. The background is laid out even if it was never inflated, since only its
     * id is constrained.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)

        val constraint = constraintSet
        layoutVideoHolder(constraint, state)
        layoutScreenBtn(constraint, state)
        layoutSwipeClickBg()
        applyConstraintSet(constraint)
    }

    /**
     * Same rebuild as reverseToLandscape; isLandscapeLive is only passed on to the base class.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)

        val constraint = constraintSet
        layoutVideoHolder(constraint, state)
        layoutScreenBtn(constraint, state)
        layoutSwipeClickBg()
        applyConstraintSet(constraint)
    }

    /**
     * Player width always spans the parent from side to side, while height depends on the mode.
     * HFull, and VFull with a portrait video, pin top and bottom so the stub fills the parent.
     * Every other case, including VFull with a null liveBean, leaves the bottom free and derives
     * the height from a 16:9 ratio.
     */
    private fun layoutVideoHolder(constraint: ConstraintSet, liveState: LiveState) {
        // Clearing first removes the top and bottom links and any ratio from the previous mode.
        // Without it, a stub returning from fullscreen would keep its bottom link alongside the
        // new ratio.
        constraint.clear(R.id.liveshow_cmp_player_stub)
        constraint.constrainWidth(R.id.liveshow_cmp_player_stub, ConstraintSet.MATCH_CONSTRAINT)
        constraint.constrainHeight(R.id.liveshow_cmp_player_stub, ConstraintSet.MATCH_CONSTRAINT)
        constraint.connect(
            R.id.liveshow_cmp_player_stub,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT
        )
        constraint.connect(
            R.id.liveshow_cmp_player_stub,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        if (liveState.screen is Screen.HFull) {
            constraint.connect(
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraint.connect(
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else if (liveState.screen is Screen.VFull && (liveState.liveBean?.isVideoPortrait() == true)) {
            constraint.connect(
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraint.connect(
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // The top margin leaves room under the status bar. With ratio H,16:9 the height is
            // width × 9 / 16, so a 1080 px wide parent gives a stub about 607 px tall.
            val margin = playerStubTopMarginWithStatusBarHeight
            constraint.connect(
                R.id.liveshow_cmp_player_stub,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                margin
            )
            constraint.setDimensionRatio(R.id.liveshow_cmp_player_stub, "H,16:9")
        }

    }

    /**
     * The button is a 38dp square pinned to the parent's right edge, with its bottom level with
     * the player stub's bottom. It is hidden in the same two cases where the player fills the
     * parent, and shown otherwise.
     */
    private fun layoutScreenBtn(constraint: ConstraintSet, liveState: LiveState) {
        // clear also drops any earlier visibility, which is why every branch below sets it again.
        constraint.clear(R.id.liveshow_screen_btn_stub)
        if (liveState.screen is Screen.HFull) {
            constraint.setVisibility(R.id.liveshow_screen_btn_stub, ConstraintSet.GONE)
        } else if (liveState.screen is Screen.VFull && (liveState.liveBean?.isVideoPortrait() == true)) {
            constraint.setVisibility(R.id.liveshow_screen_btn_stub, ConstraintSet.GONE)
        } else {
            constraint.setVisibility(R.id.liveshow_screen_btn_stub, ConstraintSet.VISIBLE)
        }
        constraint.constrainWidth(
            R.id.liveshow_screen_btn_stub,
            LiveUIUtils.dp2px(38f)
        )
        constraint.constrainHeight(
            R.id.liveshow_screen_btn_stub,
            LiveUIUtils.dp2px(38f)
        )
        constraint.connect(
            R.id.liveshow_screen_btn_stub,
            ConstraintSet.BOTTOM,
            R.id.liveshow_cmp_player_stub,
            ConstraintSet.BOTTOM
        )
        constraint.connect(
            R.id.liveshow_screen_btn_stub,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
    }

    /**
     * The background fills the parent on all four sides; no size or visibility is set here.
     */
    private fun layoutSwipeClickBg() {
        val constraint = constraintSet
        constraint.apply {
            clear(R.id.liveshow_cmp_swipe_click_bg)
            connect(
                R.id.liveshow_cmp_swipe_click_bg,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            connect(
                R.id.liveshow_cmp_swipe_click_bg,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            connect(
                R.id.liveshow_cmp_swipe_click_bg,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            connect(
                R.id.liveshow_cmp_swipe_click_bg,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * Does nothing unless playback is true. The branch is chosen by the screen argument, and state
     * only supplies the portrait check. For Half, the panel is a 52dp wide column inset 9dp from
     * the parent's right and 9dp from the player stub's top and bottom. For HFull, it is 234dp
     * wide and inset 9dp from the parent's right, top and bottom.
     */
    fun showMultiSpeedPanel(
        screen: Screen,
        state: LiveState,
        playback: Boolean,
    ) {
        if (playback) {
            val constraint: ConstraintSet = constraintSet
            // Clearing wipes the GONE set by layoutTopLayoutComponent and any anchors left by a
            // call in another screen mode.
            constraint.clear(R.id.liveshow_cmp_multispeed_panel)
            constraint.setVisibility(
                R.id.liveshow_cmp_multispeed_panel,
                ConstraintSet.VISIBLE
            )

            if (screen is Screen.HFull) {
                constraint.constrainWidth(
                    R.id.liveshow_cmp_multispeed_panel,
                    LiveUIUtils.dp2px(234f)
                )

                constraint.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(9f)
                )

                constraint.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(9f)
                )

                constraint.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(9f)
                )

            } else if (screen is Screen.Half) {

                constraint.constrainWidth(
                    R.id.liveshow_cmp_multispeed_panel,
                    LiveUIUtils.dp2px(52f)
                )

                constraint.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    LiveUIUtils.dp2px(9f)
                )

                constraint.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(9f)
                )
                constraint.connect(
                    R.id.liveshow_cmp_multispeed_panel,
                    ConstraintSet.TOP,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.TOP,
                    LiveUIUtils.dp2px(9f)
                )
            } else if (screen is Screen.VFull) {
                // With a portrait video in VFull the player fills the parent, so the panel gets a
                // fixed 278dp height and sits 90dp above the parent's bottom instead of spanning
                // the player. Otherwise it is placed exactly as in Half.
                if (state.liveBean?.isVideoPortrait() == true) {
                    constraint.constrainHeight(
                        R.id.liveshow_cmp_multispeed_panel,
                        LiveUIUtils.dp2px(278f)
                    )
                    constraint.constrainWidth(
                        R.id.liveshow_cmp_multispeed_panel,
                        LiveUIUtils.dp2px(52f)
                    )
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        LiveUIUtils.dp2px(9f)
                    )
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(90f)
                    )

                } else {
                    constraint.constrainWidth(
                        R.id.liveshow_cmp_multispeed_panel,
                        LiveUIUtils.dp2px(52f)
                    )

                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        LiveUIUtils.dp2px(9f)
                    )

                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(9f)
                    )

                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_panel,
                        ConstraintSet.TOP,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.TOP,
                        LiveUIUtils.dp2px(9f)
                    )
                }
            }
            // If screen matches none of the three types, only the clear and the VISIBLE setting
            // reach this apply.
            applyConstraintSet(constraint)
        }
    }

    /**
     * Like showMultiSpeedPanel, this does nothing unless playback is true. The tip wraps its
     * content and is placed according to screen mode, in most cases 10dp in from the player stub's
     * bottom-left corner.
     */
    fun showMultiSpeedTip(
        screen: Screen,
        state: LiveState,
        playback: Boolean,
    ) {
        if (playback) {
            val constraint = constraintSet
            constraint.clear(R.id.liveshow_cmp_multispeed_tip)
            constraint.setVisibility(
                R.id.liveshow_cmp_multispeed_tip,
                ConstraintSet.VISIBLE
            )
            constraint.constrainHeight(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
            constraint.constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)

            if (screen is Screen.HFull) {

                // With the pay service open, the bottom margin is 19dp plus payPreviewTipHeight.
                // For example, if dp2px(19f) gives 57 px and payPreviewTipHeight is 90, the tip's
                // bottom sits 147 px above the stub's bottom. A null liveBean takes the else
                // branch.
                if (state.liveBean?.isPayServiceOpen() == true) {
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.LEFT,
                        LiveUIUtils.dp2px(10f)
                    )

                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(19f) + payPreviewTipHeight
                    )
                } else {

                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.LEFT,
                        LiveUIUtils.dp2px(10f)
                    )

                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(10f)
                    )
                }

            } else if (screen is Screen.Half) {
                constraint.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.LEFT,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.LEFT,
                    LiveUIUtils.dp2px(10f)
                )

                constraint.connect(
                    R.id.liveshow_cmp_multispeed_tip,
                    ConstraintSet.BOTTOM,
                    R.id.liveshow_cmp_player_stub,
                    ConstraintSet.BOTTOM,
                    LiveUIUtils.dp2px(10f)
                )
            } else if (screen is Screen.VFull) {
                // A portrait video in VFull centres the tip horizontally by linking both sides to
                // the parent and puts it 120dp above the parent's bottom. A null liveBean or a
                // landscape video uses the same bottom-left placement as Half.
                if (state.liveBean?.isVideoPortrait() == true) {
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(120f)
                    )
                } else {
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.LEFT,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.LEFT,
                        LiveUIUtils.dp2px(10f)
                    )
                    constraint.connect(
                        R.id.liveshow_cmp_multispeed_tip,
                        ConstraintSet.BOTTOM,
                        R.id.liveshow_cmp_player_stub,
                        ConstraintSet.BOTTOM,
                        LiveUIUtils.dp2px(10f)
                    )
                }

            }
            // This apply runs only inside the playback branch, so with playback false the tip
            // keeps whatever constraints it already had.
            applyConstraintSet(constraint)
        }
    }
}
