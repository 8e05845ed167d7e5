/*
 * Inflates the shopping pendant view into the root ConstraintLayout and places it with the shared
 * ConstraintSet, moving it whenever the screen orientation changes. layoutRightPendantComponent
 * must run first: it adds the view, resets its constraints to a hidden wrap-content box, then
 * hands off to the landscape or portrait path. Each path calls the base class first and then asks
 * the store to refresh the pendant data. It then clears the anchors the other path set, connects
 * new ones and applies the set.
 */
package com.baidu.searchbox.live.goods.gpendant.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class LiveShoppingPendantLayoutManager(rootContainer: ConstraintLayout, liveManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    private var mPendantContainer: View? = null

    fun layoutRightPendantComponent(state: LiveState) {
        // The view is inflated under the fixed id from targetViewId, so every later ConstraintSet
        // call on that id reaches this view.
        mPendantContainer = inflateView("shop_right_pendant_component", targetViewId())
        mPendantContainer?.let {
            addView(it)
        }
        constraintSet.run {
            // Clearing every constraint first drops anchors left from an earlier layout; the view
            // then starts hidden (GONE) with wrap-content size.
            clear(targetViewId())
            constrainHeight(targetViewId(), ConstraintSet.WRAP_CONTENT)
            constrainWidth(targetViewId(), ConstraintSet.WRAP_CONTENT)
            setVisibility(targetViewId(), View.GONE)
            applyConstraintSet(this)
        }

        // Only Screen.HFull takes the landscape path; any other screen takes the portrait path,
        // with a flag for whether the video itself is landscape.
        if (state.screen is Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    private fun targetViewId() = R.id.liveshow_shop_right_pendant_container

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        resetPendant()

        constraintSet.run {
            // LEFT and BOTTOM are cleared because the landscape path sets them.
            clear(targetViewId(), ConstraintSet.LEFT)
            clear(targetViewId(), ConstraintSet.BOTTOM)
            // Top margin is 8dp, or 16dp for playback (8 + 8). It is only used in the first branch
            // below.
            var marginTop = LiveUIUtils.dp2px(8f)

            val liveBean = state.liveBean
            if (liveBean?.isPlaybackStatus() == true) {
                marginTop += LiveUIUtils.dp2px(8f)
            }
            val osdBean = state.liveBean
            // A full vertical screen playing landscape video pins the pendant 6dp from the
            // parent's right edge, just under the player stub; otherwise it aligns right with the
            // first pendant slot and sits 300dp above the bottom bar.
            if (state.screen == Screen.VFull && osdBean != null && osdBean.isVideoLand()) {
                connect(targetViewId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, LiveUIUtils.dp2px(6f))
                connect(targetViewId(), ConstraintSet.TOP, R.id.liveshow_cmp_player_stub, ConstraintSet.BOTTOM, marginTop)
            } else {
                connect(targetViewId(), ConstraintSet.RIGHT, R.id.liveshow_pendant_number1, ConstraintSet.RIGHT)
                connect(targetViewId(), ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(300f))
            }

            applyConstraintSet(this)
        }
    }

    fun resetPendant() {
        // If the manager has no LiveState store, nothing is dispatched.
        liveManager.getStore<LiveState>()?.dispatch(GoodsAction.NotifyPendantDataChange)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        resetPendant()

        constraintSet.run {
            // RIGHT and TOP are cleared because the portrait path sets them; the pendant is then
            // anchored 16dp in from the IM list's left edge and 100dp above its top.
            clear(targetViewId(), ConstraintSet.RIGHT)
            clear(targetViewId(), ConstraintSet.TOP)
            connect(targetViewId(), ConstraintSet.LEFT, R.id.liveshow_im_list, ConstraintSet.LEFT, LiveUIUtils.dp2px(16f))
            connect(targetViewId(), ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, LiveUIUtils.dp2px(100f))
            applyConstraintSet(this)
        }
    }
}
