/*
 * Places the consult tips view in the root ConstraintLayout and switches it on or off as the
 * orientation changes. layoutConsultTipsComponent inflates and adds the view, sizes it to
 * wrap-content height and the full display width, pins it to the parent's left edge, then calls
 * the landscape or portrait handler. Landscape releases the tip animator and disables tips;
 * portrait releases it, re-enables tips and anchors the view 8dp above the IM list.
 */
package com.baidu.searchbox.live.consult

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.view.ConsultTipsView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class ConsultTipLayoutManager(rootContainer: ConstraintLayout,
                               liveManager: ComponentArchManager,
                               liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {

    /**
     * Converted once, on the first portrait layout, and reused after that.
     */
    private val dp8 by lazy {
        LiveUIUtils.dp2px(8f)
    }

    private var tipView: ConsultTipsView? = null

    fun layoutConsultTipsComponent(state: LiveState) {
        // The safe cast leaves tipView null when the inflated view is not a ConsultTipsView; it is
        // then not added, and later calls skip it.
        tipView = inflateView("live_consult_tips", R.id.liveshow_consult_tips) as?ConsultTipsView
        tipView?.also {
            addView(it as View)
        }
        val constraintSet = constraintSet
        constraintSet.clear(R.id.liveshow_consult_tips)
        constraintSet.constrainHeight(R.id.liveshow_consult_tips, ConstraintSet.WRAP_CONTENT)
        // Uses the whole display width from the app context, not the parent's measured width.
        constraintSet.constrainWidth(R.id.liveshow_consult_tips, DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.appContext))

        constraintSet.connect(R.id.liveshow_consult_tips, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        applyConstraintSet(constraintSet)
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            val isLand = state.liveBean?.isVideoLand
                    ?: false
            reverseToPortrait(state, isLand)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // Both handlers release the animator before toggling tips, so no animation is left running
        // across an orientation switch.
        tipView?.releaseAnimator()
        tipView?.setTipsEnable(false)
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        tipView?.releaseAnimator()
        tipView?.setTipsEnable(true)

        val constraintSet = constraintSet
        // With TOP cleared, the bottom edge is the only vertical anchor, so the wrap-content view
        // grows upward from the IM list.
        constraintSet.clear(R.id.liveshow_consult_tips, ConstraintSet.TOP)
        constraintSet.connect(R.id.liveshow_consult_tips, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, dp8)
        applyConstraintSet(constraintSet)
    }
}
