/*
 * Lays out the top layer of a live-date screen through the base class's constraintSet property. At
 * construction it adds an empty player stub view. layoutTopLayoutComponent sizes and pins that
 * stub, requests the swipe click background and two multispeed components by name, hides the
 * multispeed ones, and applies the set. Orientation changes rerun the stub and background layout
 * after the base class handles them. The multispeed panel and tip are shown only during playback
 * and are anchored to the stub, so the stub's constraints must exist before either show method is
 * called.
 */
package com.baidu.searchbox.live.date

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

class LiveDateTopLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Placeholder view with no content of its own. It gives the player area an id that the
     * multispeed panel and tip are constrained to.
     */
    var playerStub: View? = null
    init {
        // Created and given its id at construction, so every later constraint that references the
        // player-stub id has a view to resolve to.
        playerStub = View(swipeLayout.context)
        playerStub?.id = R.id.liveshow_cmp_player_stub
        if (playerStub != null) {
            addView(playerStub!!)
        }
    }

    public fun layoutTopLayoutComponent(state: LiveState) {
        val constraintSet = constraintSet
        // The stub is laid out first because the multispeed components shown later hang off its
        // edges.
        layoutVideoHolder(constraintSet, state)
        inflate("swipe_click_bg_component", R.id.liveshow_cmp_swipe_click_bg)
        layoutSwipeClickBg()
        inflate("player_multispeed_panel_component", R.id.liveshow_cmp_multispeed_panel)
        // Stays GONE until showMultiSpeedPanel makes it visible.
        constraintSet.setVisibility(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.GONE)
        inflate("player_multispeed_tip_component", R.id.liveshow_cmp_multispeed_tip)
        constraintSet.setVisibility(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.GONE)
        applyConstraintSet(constraintSet)
    }

    /**
     * Rebuilds the stub and background constraints after the base class switches to landscape. The
     * stub height is recomputed from the screen width returned at this moment.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        var set = constraintSet
        layoutVideoHolder(set, state)
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Same relayout as landscape. isLandscapeLive is only passed on to the base class.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        var set = constraintSet
        layoutVideoHolder(set, state)
        layoutSwipeClickBg()
        applyConstraintSet(set)
    }

    /**
     * Clearing first drops earlier constraints on the stub, so repeated calls do not stack margins
     * or sizes. MATCH_CONSTRAINT plus left and right parent connections makes the stub as wide as
     * the parent.
     */
    private fun layoutVideoHolder(set: ConstraintSet, state: LiveState) {
        set.clear(R.id.liveshow_cmp_player_stub)
        set.constrainWidth(R.id.liveshow_cmp_player_stub, ConstraintSet.MATCH_CONSTRAINT)
        // toInt truncates, so adding 1 first means the height never falls below the exact product.
        // For example, width 1080 times ratio 0.5625 gives 607.5, plus 1 gives 608.5, which
        // becomes 608.
        set.constrainHeight(R.id.liveshow_cmp_player_stub, (LiveUIUtils.getScreenWidth() * LiveDatePlayerLayoutManager.playerStubRatio + 1).toInt())

        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, LiveDatePlayerLayoutManager.playerStubTopMarginWithStatusBarHeight)
    }

    /**
     * Anchors all four edges to the parent. It reads constraintSet itself instead of taking the
     * caller's set.
     */
    private fun layoutSwipeClickBg() {
        var set = constraintSet
        set.clear(R.id.liveshow_cmp_swipe_click_bg)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(R.id.liveshow_cmp_swipe_click_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    }

    /**
     * Does nothing unless playback is true; screen and state are not read.
     */
    fun showMultiSpeedPanel(screen: Screen, state: LiveState, playback: Boolean) {
        if(!playback){
            return
        }
        var set = constraintSet
        set.clear(R.id.liveshow_cmp_multispeed_panel)
        set.setVisibility(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.VISIBLE)
        set.constrainWidth(R.id.liveshow_cmp_multispeed_panel, LiveUIUtils.dp2px(52f))
        // The panel is 52dp wide and sits 9dp in from the parent's right edge. Vertically it is
        // bounded by the stub, 33dp below its top and 9dp above its bottom.
        set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(9f))
        set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
        set.connect(R.id.liveshow_cmp_multispeed_panel, ConstraintSet.TOP, R.id.liveshow_cmp_player_stub, ConstraintSet.TOP, LiveUIUtils.dp2px(33f))
        applyConstraintSet(set)
    }

    /**
     * Only acts during playback. The tip wraps its content and is placed 10dp inside the stub's
     * bottom-left corner.
     */
    fun showMultiSpeedTip(screen: Screen, state: LiveState, playback: Boolean) {
        if(!playback){
            return
        }
        var set = constraintSet
        set.clear(R.id.liveshow_cmp_multispeed_tip)
        set.setVisibility(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.VISIBLE)
        set.constrainHeight(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
        set.constrainWidth(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.WRAP_CONTENT)
        set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.LEFT, R.id.liveshow_cmp_player_stub, ConstraintSet.LEFT, LiveUIUtils.dp2px(10f))
        set.connect(R.id.liveshow_cmp_multispeed_tip, ConstraintSet.BOTTOM, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(10f))
        applyConstraintSet(set)
    }
}
