/*
 * Places the fan-base invite view in the root ConstraintLayout and re-anchors it when the
 * orientation changes. layoutFanBaseInviteComponent inflates the view, adds it, sizes it to wrap
 * content and pins it to the parent's left edge, then hands off to the portrait or landscape
 * handler chosen from the screen state. The portrait handler enables the view and anchors its
 * bottom to the top of the IM list, while the landscape handler only disables it. Both handlers
 * call the superclass version first and skip all view work until layout has inflated the view.
 */
package com.baidu.searchbox.live.show

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.view.LiveImFanBaseInviteView
import com.baidu.searchbox.live.widget.LiveContainer

class LiveFanBaseInviteLayoutManager(
    rootContainer: ConstraintLayout,
    liveManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    private val inviteViewId = R.id.liveshow_fan_base_invite
    private val imListViewId = R.id.liveshow_im_list

    /**
     * Stays null until layoutFanBaseInviteComponent inflates it, and also when inflation returns
     * null; the orientation overrides then do nothing to the view.
     */
    private var inviteView: LiveImFanBaseInviteView? = null

    fun layoutFanBaseInviteComponent(state: LiveState) {
        inviteView = inflateView("live_fan_base_invite_component", inviteViewId) as LiveImFanBaseInviteView?
        inviteView?.let {
            addView(it)
            val constraintSet = this.constraintSet
            // Clearing drops any constraints already held for this id, so repeated layout calls
            // start again from just the left connection.
            constraintSet.clear(inviteViewId)
            constraintSet.constrainWidth(inviteViewId, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(inviteViewId, ConstraintSet.WRAP_CONTENT)
            constraintSet.connect(
                inviteViewId,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            applyConstraintSet(constraintSet)
            // Only HFull takes the landscape path; every other screen goes to portrait, passing
            // true only when liveBean exists and isVideoLand is true.
            if (state.screen == Screen.HFull) {
                reverseToLandscape(state)
            } else {
                reverseToPortrait(state, state.liveBean?.isVideoLand == true)
            }
        }
    }


    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        inviteView?.let {
            it.setEnable(true)
            val constraintSet = this.constraintSet
            // Bottom-to-top stacks the invite view directly above the IM list; the landscape
            // override leaves this connection untouched.
            constraintSet.connect(
                inviteViewId,
                ConstraintSet.BOTTOM,
                imListViewId,
                ConstraintSet.TOP
            )
            applyConstraintSet(constraintSet)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        inviteView?.setEnable(false)
    }
}
