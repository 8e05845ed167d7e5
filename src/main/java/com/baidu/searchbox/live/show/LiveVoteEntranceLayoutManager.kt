/*
 * Sizes and anchors the vote entrance as a square placed above the bottom bar at the parent's
 * right edge. Inflation, the portrait pass and the landscape pass all run the same
 * layoutVoteEntrance constraints and then apply the set, so the placement is the same in both
 * orientations. Nothing is cleared first, so any other constraints already held in the set for
 * this id are kept.
 */
package com.baidu.searchbox.live.show

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUIUtils

class LiveVoteEntranceLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager,
                                    liveShowLayoutManager: LiveShowLayoutManager)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        getConstraintSet().run {
            layoutVoteEntrance(this, state)
            applyConstraintSet(this)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        getConstraintSet().run {
            layoutVoteEntrance(this, state)
            applyConstraintSet(this)
        }
    }

    fun layoutVoteEntranceComponent(state: LiveState) {
        getConstraintSet().run {
            // The view is inflated before constraints for its id are written and applied.
            inflate("vote_entrance_cmp", R.id.liveshow_cmp_voting_entrance)

            layoutVoteEntrance(this, state)
            applyConstraintSet(this)
        }

    }

    /**
     * Width and height come from the same dimen, which makes the entrance square. It sits 7dp
     * above the bottom bar with a 12dp right margin. There is no left or top constraint, so its
     * position comes only from the bottom and right edges.
     */
    private fun layoutVoteEntrance(set: ConstraintSet, state: LiveState?) {
        set.constrainWidth(R.id.liveshow_cmp_voting_entrance,
                LiveUIUtils.getDimens(R.dimen.liveshow_voting_entrance_view_size).toInt())
        set.constrainHeight(R.id.liveshow_cmp_voting_entrance,
                LiveUIUtils.getDimens(R.dimen.liveshow_voting_entrance_view_size).toInt())

        set.connect(R.id.liveshow_cmp_voting_entrance, ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(7f))

        set.connect(R.id.liveshow_cmp_voting_entrance, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(12f))

    }
}
