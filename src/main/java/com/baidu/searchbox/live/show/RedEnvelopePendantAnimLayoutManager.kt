/*
 * Positions the red envelope opening animation pendant in the live room, using one view id for
 * portrait and another for landscape. Each layout entry point inflates its view, adds it to the
 * container, then applies a ConstraintSet built by the matching update method. The orientation
 * overrides reapply those constraints after the base class handles the switch. The portrait top
 * margin is computed once at layout time and kept in a field, so later portrait switches reuse it.
 * Both update methods leave the pendant GONE, so it stays hidden until something else shows it.
 */
package com.baidu.searchbox.live.show

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.redenvelope.widget.pendant.RedEnvelopePendantAnimView
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * @Description 直播间开红包动效layout
 */
class RedEnvelopePendantAnimLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * Holds whichever pendant view was inflated last, portrait or landscape; detach releases only
     * this one.
     */
    private var view: View? = null
    /**
     * Top offset reused by every portrait constraint pass; it stays 0 if layoutViewPortrait has
     * not run yet.
     */
    private var portraitTopMargin: Int = 0

    fun layoutViewPortrait(state: LiveState, playerBottomMarginTop: Int) {
        //如果竖屏直播，红包浮标动效上边距由屏幕高度决定
        var topMargin = playerBottomMarginTop
        state.liveBean?.let {
            if (it.isVideoPortrait()) {
                // Centers the pendant vertically on a portrait stream, for example a 2340 px
                // screen and a 300 px pendant give (2340 - 300) / 2 = 1020. Otherwise, or when
                // liveBean is null, the margin below the player is kept.
                topMargin = (context.resources.displayMetrics.heightPixels
                    - context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_height)) / 2
            }
        }
        portraitTopMargin = topMargin

        view = inflateView(
            "red_envelope_pendant_anim_component",
            R.id.liveshow_red_envelope_pendant_anim_view
        )
        view?.let {
            addView(it)
        }
        // Runs after portraitTopMargin is set, because the portrait constraints read that field.
        updateConstaintPortait()
    }

    fun layoutViewLandscape(state: LiveState) {
        view = inflateView(
            "red_envelope_pendant_anim_component",
            R.id.liveshow_red_envelope_pendant_anim_view_land
        )
        view?.let {
            addView(it)
        }
        updateConstraintLandscape()
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        updateConstaintPortait()
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        updateConstraintLandscape()
    }

    private fun updateConstaintPortait() {
        getConstraintSet().apply {
            // Clearing first drops every earlier constraint on this id, so only the size and the
            // top and right anchors below remain.
            clear(R.id.liveshow_red_envelope_pendant_anim_view)
            constrainWidth(
                R.id.liveshow_red_envelope_pendant_anim_view,
                context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_width)
            )
            constrainHeight(
                R.id.liveshow_red_envelope_pendant_anim_view,
                context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_height)
            )
            connect(R.id.liveshow_red_envelope_pendant_anim_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, portraitTopMargin)
            connect(
                R.id.liveshow_red_envelope_pendant_anim_view,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_margin_right)
            )
            // The pendant starts hidden; the size and anchors take effect once it becomes visible.
            setVisibility(R.id.liveshow_red_envelope_pendant_anim_view, ConstraintSet.GONE)
        }
            .apply {
                applyConstraintSet(this)
            }
    }

    private fun updateConstraintLandscape() {
        getConstraintSet().apply {
            // Landscape uses its own view id and a fixed 80 dp top offset instead of the stored
            // portrait margin.
            clear(R.id.liveshow_red_envelope_pendant_anim_view_land)
            constrainWidth(
                R.id.liveshow_red_envelope_pendant_anim_view_land,
                context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_width)
            )
            constrainHeight(
                R.id.liveshow_red_envelope_pendant_anim_view_land,
                context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_height)
            )
            //距顶部偏移距离
            connect(
                R.id.liveshow_red_envelope_pendant_anim_view_land,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                LiveUIUtils.dp2px(80f)
            )
            connect(
                R.id.liveshow_red_envelope_pendant_anim_view_land,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                context.resources.getDimensionPixelOffset(R.dimen.live_redenvelope_pendant_anim_margin_right)
            )
            setVisibility(R.id.liveshow_red_envelope_pendant_anim_view_land, ConstraintSet.GONE)
        }
            .apply {
                applyConstraintSet(this)
            }
    }

    /**
     * Releases the pendant only when the last inflated view is a RedEnvelopePendantAnimView; the
     * view itself is not removed or cleared here.
     */
    fun detach(state: LiveState) {
        (view as? RedEnvelopePendantAnimView)?.run {
            release()
        }
    }
}
