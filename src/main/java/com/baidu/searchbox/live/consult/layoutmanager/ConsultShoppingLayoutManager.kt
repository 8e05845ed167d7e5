/*
 * Lays out the consult shopping card inside the swipe layout and moves it as the screen rotates.
 * layoutConsultShoopingComponent inflates and adds the card, rebuilds its constraints, then calls
 * the rotation handler for the current screen. Each rotation handler reattaches the card's bottom
 * edge to the top of the bottom bar, with a gap that grows by 35dp for playback. All three methods
 * edit and reapply the shared constraintSet from the base class.
 */
package com.baidu.searchbox.live.consult.layoutmanager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class ConsultShoppingLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) :
    AbstractLayoutManager(
        swipeLayout,
        componentManager, liveShowLayoutManager
    ) {

    companion object {
        const val SHOOPING_CARD_PENDANT_MARGIN_BOTTOM_IN_LIVE = 86f
        const val SHOOPING_CARD_IM_MARGIN_BOTTOM_IN_LIVE = 26f
    }

    /**
     * Holds the inflated card, or null if inflation gave nothing; in that case the constraints are
     * still applied but no view is added.
     */
    private var consultShoopingView: View? = null

    fun layoutConsultShoopingComponent(state: LiveState) {
        consultShoopingView = inflateView(
            "consult_shooping_card_component",
            R.id.liveshow_consult_shopping_card
        )

        consultShoopingView?.let {
            addView(it)
        }

        // The card's current visibility is saved because the constraint set sets visibility on
        // apply; GONE is used if there is no view.
        val visibility = consultShoopingView?.visibility ?: View.GONE

        val c = constraintSet

        // Clearing first drops any constraints left from an earlier call, so calling this again
        // starts from a clean state.
        c.clear(R.id.liveshow_consult_shopping_card)

        // The width is the screen width minus two DP_10 gaps; with the 10dp left margin below,
        // this leaves a matching gap on the right.
        c.constrainWidth(
            R.id.liveshow_consult_shopping_card,
            DpValue.SCREEN_WIDTH - 2 * DpValue.DP_10
        )

        c.constrainHeight(R.id.liveshow_consult_shopping_card, DpValue.DP_80)

        //增加左右边距
        c.connect(R.id.liveshow_consult_shopping_card, ConstraintSet.LEFT, 0, ConstraintSet.LEFT, DpValue.DP_10)

        // This 3dp bottom gap is only the starting value; the rotation call below replaces it with
        // the gap for the current screen.
        c.connect(R.id.liveshow_consult_shopping_card, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, DpValue.DP_3)
        c.setVisibility(R.id.liveshow_consult_shopping_card, visibility)

        applyConstraintSet(c)

        // The rotation handler must run after the first apply so that its margin overrides the
        // default one. A missing liveBean is treated as a portrait video.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            state.liveBean?.let {
                reverseToPortrait(state, it.isVideoLand())
            } ?: reverseToPortrait(state, false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val c = constraintSet
        // Portrait gap: 3dp by default, or 38dp for a playback of a portrait video. A playback of
        // a landscape video keeps 3dp.
        var pendantMarginBottom =
            DeviceUtil.ScreenInfo.dp2px(context, 3f)

        state.liveBean?.let { liveBean ->
            if (liveBean.isPlaybackStatus() && !isLandscapeLive) {
                pendantMarginBottom += LiveUIUtils.dp2px(35f)
            }
        }

        c.connect(
            R.id.liveshow_consult_shopping_card,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            pendantMarginBottom
        )

        applyConstraintSet(c)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        val c = constraintSet

        // Landscape gap: DP_3, plus 35dp for any playback no matter the video orientation.
        var pendantMarginBottom = DpValue.DP_3

        state.liveBean?.let { liveBean ->
            if (liveBean.isPlaybackStatus()) {
                pendantMarginBottom += LiveUIUtils.dp2px(35f)
            }
        }

        c.connect(
            R.id.liveshow_consult_shopping_card,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            pendantMarginBottom
        )

        applyConstraintSet(c)
    }
}
