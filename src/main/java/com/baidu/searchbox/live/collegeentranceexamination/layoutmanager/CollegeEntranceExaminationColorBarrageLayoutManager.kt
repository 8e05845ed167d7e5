/*
 * Places the color barrage view in the swipe ConstraintLayout. layoutColorBarrageComponent
 * inflates and adds the view, clears its old constraints, and gives it full screen width and
 * wrap-content height. It pins the view's start to the parent and its bottom 10dp above the IM
 * list, then hands off to the portrait or landscape method for the current screen. Those two
 * override methods change only the bottom anchor and force the view visible. colorBarrageView is
 * null until layoutColorBarrageComponent has run. Before that, the override methods still update
 * the constraints but skip the visibility change.
 */
package com.baidu.searchbox.live.collegeentranceexamination.layoutmanager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.widget.LiveContainer

class CollegeEntranceExaminationColorBarrageLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    private var colorBarrageView: View? = null

    fun layoutColorBarrageComponent(state: LiveState) {
        // Only Screen.HFull takes the landscape path. Every other screen value goes through
        // reverseToPortrait.
        val isHFull = state.screen == Screen.HFull

        colorBarrageView = inflateView("college_entrance_examination_color_barrage", R.id.liveshow_collage_entrance_examination_color_barrage)
        colorBarrageView?.apply {
            addView(this)
        }

        // Keeps whatever visibility the inflated view already has, and falls back to VISIBLE when
        // nothing was inflated. The orientation call at the end then sets the view to VISIBLE
        // regardless.
        val visibility = colorBarrageView?.visibility ?: View.VISIBLE

        val constraintSet = constraintSet
        // Clearing first removes any anchors left on this id, so calling this method again starts
        // from a blank constraint set for the view.
        constraintSet.clear(R.id.liveshow_collage_entrance_examination_color_barrage)
        constraintSet.constrainWidth(R.id.liveshow_collage_entrance_examination_color_barrage,
            DpValue.SCREEN_WIDTH)
        constraintSet.constrainHeight(R.id.liveshow_collage_entrance_examination_color_barrage,
            ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_collage_entrance_examination_color_barrage, START, PARENT_ID, START)
        constraintSet.connect(R.id.liveshow_collage_entrance_examination_color_barrage, BOTTOM, R.id.liveshow_im_list, TOP, DpValue.DP_10)
        constraintSet.setVisibility(R.id.liveshow_collage_entrance_examination_color_barrage, visibility)
        applyConstraintSet(constraintSet)
        // Runs after the base constraints are applied. The orientation method reconnects the
        // bottom edge, replacing the IM-list anchor set above when the screen is landscape.
        if (isHFull) {
            reverseToLandscape(state)
        } else {
            // A missing liveBean is treated as a non-landscape video.
            reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        colorBarrageView?.visibility = View.VISIBLE
        val constraintSet = constraintSet
        constraintSet.connect(R.id.liveshow_collage_entrance_examination_color_barrage, BOTTOM, R.id.liveshow_im_list, TOP, DpValue.DP_10)
        applyConstraintSet(constraintSet)

    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        colorBarrageView?.visibility = View.VISIBLE
        val constraintSet = constraintSet
        // In landscape the barrage no longer follows the IM list. Connecting BOTTOM to the
        // parent's BOTTOM replaces the earlier BOTTOM-to-TOP link, leaving the view 120dp above
        // the bottom of the parent.
        constraintSet.connect(R.id.liveshow_collage_entrance_examination_color_barrage, BOTTOM, PARENT_ID, BOTTOM, DpValue.DP_120)
        applyConstraintSet(constraintSet)
    }
}
