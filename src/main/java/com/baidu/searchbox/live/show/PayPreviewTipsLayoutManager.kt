/*
 * Positions the pay-preview tip and the go-back tip above the comment list, stacking them with the
 * shopping tip. The three show flags are shared state: each layout method sets its flag, inflates
 * its view, applies base constraints, and then calls the portrait or landscape pass for the
 * current screen. shoppingTipShow and shoppingTipHide only update their flag and rerun that pass.
 * In portrait, the bottom offsets of both tips are computed from these flags, so the flags must be
 * set before the pass runs.
 */
package com.baidu.searchbox.live.show

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.goback.LiveGoBackComponent
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class PayPreviewTipsLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<out LiveContainer?>
) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {

    /**
     * 付费预览浮层是否在显示
     */
    private var payPreviewTipShow = false
    /**
     * Left margin of the pay-preview tip, converted to pixels on first use.
     */
    private val dp9 by lazy { LiveUIUtils.dp2px(9f) }

    /**
     * Set once the go-back tip has been laid out; it is never cleared here. The portrait pass
     * positions that tip and sets its visibility only while this is true.
     */
    private var goBackTipShow = false
    /**
     * Tracks whether the shopping tip is on screen. It is passed into the three-argument portrait
     * pass to reserve room for that tip.
     */
    private var shoppingTipShow = false
    /**
     * Spacing unit for the vertical offsets: the base gap above the comment list and the spacing
     * between stacked tips.
     */
    private val dp8 by lazy { LiveUIUtils.dp2px(8f) }

    /**
     * Marks the pay-preview tip as shown before any layout pass runs, so that a later go-back
     * layout can account for it.
     */
    fun layoutPayPreviewTips(state: LiveState) {
        payPreviewTipShow = true
        val constraintSet = getConstraintSet()
        // 付费预览浮层
        inflate("payment_tips_layer_vertical", R.id.liveshow_payment_tips_root_v)
        constraintSet.constrainWidth(R.id.liveshow_payment_tips_root_v, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        constraintSet.constrainHeight(
            R.id.liveshow_payment_tips_root_v, AbstractLayoutManager.payPreviewTipHeight
        )
        constraintSet.connect(
            R.id.liveshow_payment_tips_root_v, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dp9
        )
        // The tip starts hidden, and no code in this class makes it visible.
        constraintSet.setVisibility(R.id.liveshow_payment_tips_root_v, View.GONE)
        applyConstraintSet(constraintSet)

        // The orientation pass runs right after inflation, so the new tip gets its bottom anchor
        // at once and does not wait for the next rotation.
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    /**
     * Same flow as the pay-preview layout, but with no left margin. Its bottom offset and
     * visibility come from the portrait pass.
     */
    fun layoutGoBackTips(state: LiveState) {
        goBackTipShow = true
        val constraintSet = getConstraintSet()
        // 追溯 退回 浮层
        inflate("go_back_tip_compinent", R.id.liveshow_go_back_tip)
        constraintSet.constrainWidth(R.id.liveshow_go_back_tip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        constraintSet.constrainHeight(
            R.id.liveshow_go_back_tip, AbstractLayoutManager.payPreviewTipHeight
        )
        constraintSet.connect(
            R.id.liveshow_go_back_tip, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT
        )
        constraintSet.setVisibility(R.id.liveshow_go_back_tip, View.GONE)
        applyConstraintSet(constraintSet)

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true)
        }
    }

    /**
     * Landscape adds no positioning for these tips beyond the base pass.
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
    }

    /**
     * Forwards the stored shopping flag. Callers of the two-argument signature therefore still get
     * the shopping tip offset.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        reverseToPortrait(state, isLandscapeLive, shoppingTipShow)
    }

    /**
     * Example with the shopping tip shown: gap is dp8 + dp8 + shoppingTipHeight, so the
     * pay-preview tip sits above both the comment list and the shopping tip.
     */
    fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean, isShoppingTipShow: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        val constraintSet = getConstraintSet()
        var gap = dp8
        if (isShoppingTipShow) {
            gap += (dp8 + AbstractLayoutManager.shoppingTipHeight)
        }

        constraintSet.clear(R.id.liveshow_shopping_tips, ConstraintSet.TOP)
        // 付费预览浮层位于评论列表上方，购物浮层显示时加上其高度和间距
        constraintSet.connect(R.id.liveshow_payment_tips_root_v, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, gap)
        // goBackTips starts at gap and is adjusted by the flags. Pay on, shopping off: dp8 + (dp8
        // + h) = 2·dp8 + h. Pay on, shopping on: (2·dp8 + h) + (dp8 + h) − (dp8 + h) = 2·dp8 + h.
        // Pay off: dp8 in both cases. Here h is shoppingTipHeight. While the pay tip is shown, the
        // go-back tip keeps the same offset whether the shopping tip is shown or not.
        if (goBackTipShow) {
            var goBackTips = gap
            if (payPreviewTipShow) {
                goBackTips += (dp8 + AbstractLayoutManager.shoppingTipHeight)
            }
            if (isShoppingTipShow) {
                goBackTips -= (dp8 + AbstractLayoutManager.shoppingTipHeight)
            }

            constraintSet.clear(R.id.liveshow_shopping_tips, ConstraintSet.TOP)
            constraintSet.connect(R.id.liveshow_go_back_tip, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, goBackTips)

            // The go-back tip shows only while LiveGoBackComponent.backStack has entries, and this
            // is re-checked on every portrait pass.
            if (!LiveGoBackComponent.backStack.isEmpty()) {
                constraintSet.setVisibility(R.id.liveshow_go_back_tip, View.VISIBLE)
            } else {
                constraintSet.setVisibility(R.id.liveshow_go_back_tip, View.GONE)
            }
        }
        // One apply at the end commits the base pass's follow-up changes, the pay-preview anchor
        // and any go-back changes together.
        applyConstraintSet(constraintSet)
    }

    /**
     * Clears the flag first, so the portrait pass drops the shopping offset. Landscape only reruns
     * the base pass.
     */
    fun shoppingTipHide(state: LiveState) {
        shoppingTipShow = false
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }

    /**
     * Sets the flag and reruns the current orientation pass, which raises the pay-preview tip by
     * dp8 + shoppingTipHeight in portrait.
     */
    fun shoppingTipShow(state: LiveState) {
        shoppingTipShow = true
        if (state.screen != Screen.HFull) {
            reverseToPortrait(state, state.liveBean?.isVideoLand() == true, shoppingTipShow)
        } else {
            reverseToLandscape(state)
        }
    }
}
