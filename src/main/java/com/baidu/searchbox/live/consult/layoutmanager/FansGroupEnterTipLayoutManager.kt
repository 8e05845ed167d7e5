/*
 * Places the fans group entry tip and turns it on or off by screen orientation.
 * layoutFansGroupTipsComponent inflates and adds the tip, gives it full display width,
 * wrap-content height and a left edge pinned to the parent, then hands off to the rotation
 * handler. In portrait the tip is anchored 8dp above the IM list and enabled. In landscape it is
 * disabled and its constraints are left alone. Both paths stop any running tip animation first.
 */
package com.baidu.searchbox.live.consult.layoutmanager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.LiveFansGroupTipView
import com.baidu.searchbox.live.widget.LiveContainer

class FansGroupEnterTipLayoutManager(
    rootContainer: ConstraintLayout,
    liveManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) :
    AbstractLayoutManager(
        rootContainer,
        liveManager,
        liveShowLayoutManager
    ) {

    /**
     * Stays null if the inflated view is not a LiveFansGroupTipView; then nothing is added and the
     * tip calls below do nothing.
     */
    private var tipView: LiveFansGroupTipView? = null
    /**
     * The 8dp gap above the IM list is converted to pixels once, on the first portrait layout.
     */
    private val dp8 by lazy { LiveUIUtils.dp2px(8f) }

    fun layoutFansGroupTipsComponent(state: LiveState) {
        tipView = inflateView(
            "consult_fans_group_enter_component",
            R.id.liveshow_consult_fans_group_enter_tips
        ) as? LiveFansGroupTipView

        tipView?.let { addView(it) }

        val c = constraintSet

        // No vertical anchor is set here; the portrait handler adds one and the landscape handler
        // does not.
        c.clear(R.id.liveshow_consult_fans_group_enter_tips)

        c.constrainHeight(
            R.id.liveshow_consult_fans_group_enter_tips,
            ConstraintSet.WRAP_CONTENT
        )

        c.constrainWidth(
            R.id.liveshow_consult_fans_group_enter_tips,
            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.getAppContext())
        )

        c.connect(R.id.liveshow_consult_fans_group_enter_tips, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)

        applyConstraintSet(c)

        // Picks the orientation handler the same way as the shopping card: HFull means landscape,
        // and a missing liveBean counts as portrait video.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            state.liveBean?.let { reverseToPortrait(state, it.isVideoLand()) } ?: reverseToPortrait(state, false)
        }
    }

    /**
     * 转全屏
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        // The animation is released before the tip is turned off so that no animation keeps
        // running across the rotation.
        tipView?.releaseAnimator()
        tipView?.setTipsEnable(false)
    }

    /**
     * 转竖屏
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        tipView?.releaseAnimator()
        tipView?.setTipsEnable(true)

        val c = constraintSet

        // TOP is cleared so that the bottom link to the IM list is the only vertical constraint.
        c.clear(
            R.id.liveshow_consult_fans_group_enter_tips,
            ConstraintSet.TOP
        )

        c.connect(
            R.id.liveshow_consult_fans_group_enter_tips,
            ConstraintSet.BOTTOM,
            R.id.liveshow_im_list,
            ConstraintSet.TOP,
            dp8
        )
        applyConstraintSet(c)

    }
}
