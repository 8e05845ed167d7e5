/*
 * Stacks the payment preview tip and the go-back tip above the IM list in portrait, leaving room
 * for the shopping and consult tips below them. Four flags record which tips are in play. The two
 * layout methods set the pay and go-back flags when they inflate their hidden views, and the show
 * and hide methods toggle the shopping and consult flags and relayout for the current screen. Each
 * portrait pass, from the base class or from these methods, goes through the three-argument
 * reverseToPortrait, which turns the flags into bottom margins. Landscape adds nothing beyond the
 * base class, so flags changed in HFull take effect on the next portrait pass.
 */
package com.baidu.searchbox.live.consult

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.goback.LiveGoBackComponent
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class ConsultPayPreviewTipsLayoutManager(swipeLayout: ConstraintLayout, componentManager: ComponentArchManager, liveShowLayoutManager: AbsLayoutManager<out LiveContainer?>) : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    /**
     * The pay and go-back flags are set by the layout methods and never cleared in this class, so
     * once laid out their slots count in every later portrait pass.
     */
    private var payPreviewTipShow = false
    private var goBackTipShow = false
    /**
     * Toggled by the show and hide methods below; each of these two tips, when shown, adds one
     * slot of shoppingTipHeight plus 8dp under the stacked tips.
     */
    private var shoppingTipShow = false
    private var consultTipShow = false


    /**
     * Lazy, so the pixel values are computed on first use and then reused.
     */
    private val dp9 by lazy { LiveUIUtils.dp2px(9f) }
    private val dp8 by lazy { LiveUIUtils.dp2px(8f) }

    fun layoutPayPreviewTips(state: LiveState) {
        payPreviewTipShow = true
        val constraintSet = constraintSet


        // The vertical tip is always created but starts GONE; its bottom anchor is set later by
        // the portrait pass.
        inflate("payment_tips_layer_vertical", R.id.liveshow_payment_tips_root_v)
        constraintSet.constrainWidth(R.id.liveshow_payment_tips_root_v, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(R.id.liveshow_payment_tips_root_v, payPreviewTipHeight)
        constraintSet.connect(R.id.liveshow_payment_tips_root_v, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dp9)
        constraintSet.setVisibility(R.id.liveshow_payment_tips_root_v, View.GONE)

        val liveBean = state.liveBean
        //横屏
        if (liveBean != null && !liveBean.isVideoPortrait) {
            inflate("payment_tips_layer_horizontal", R.id.liveshow_payment_tips_root_h)
            constraintSet.constrainWidth(R.id.liveshow_payment_tips_root_h, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.liveshow_payment_tips_root_h, payPreviewTipHeight)
            constraintSet.clear(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM)
            val end = LiveUIUtils.dp2px(9f)
            constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, end)
            // For playback payment the tip sits 9dp above the seek bar's top; otherwise it sits
            // 9dp above the parent's bottom.
            if (state.liveBean?.isPlayBackPayment == true) {
                constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM, R.id.liveshow_cmp_seek_bar, ConstraintSet.TOP, LiveUIUtils.dp2px(9f))
            } else {
                constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(9f))
            }

            constraintSet.setVisibility(R.id.liveshow_payment_tips_root_h, View.GONE)
        }
        applyConstraintSet(constraintSet)

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand == true)

        }
    }

    fun layoutGoBackTips(state: LiveState) {
        goBackTipShow = true
        val constraintSet = constraintSet

        inflate("go_back_tip_compinent", R.id.liveshow_go_back_tip)
        constraintSet.constrainWidth(R.id.liveshow_go_back_tip, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(R.id.liveshow_go_back_tip, payPreviewTipHeight)
        // No margin here, so unlike the pay tip the go-back tip sits flush with the left edge.
        constraintSet.connect(R.id.liveshow_go_back_tip, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.setVisibility(R.id.liveshow_go_back_tip, View.GONE)
        applyConstraintSet(constraintSet)

        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(state, state.liveBean?.isVideoLand == true)

        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        // Forwards the stored shopping flag so base-class orientation changes use the current
        // stacking.
        reverseToPortrait(state, isLandscapeLive, shoppingTipShow)
    }

    public fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean, isShoppingTipShow: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)

        val constraintSet = constraintSet

        // Stack the tips above the IM list, leaving room for each visible tip below them
        var bottomMargin = dp8

        // With S = shoppingTipHeight + dp8, shopping and consult both shown give dp8 + 2S; neither
        // shown leaves dp8. The consult tip reserves the same height as the shopping tip.
        if (isShoppingTipShow) {
            bottomMargin += shoppingTipHeight + dp8
        }

        if (consultTipShow) {
            bottomMargin += shoppingTipHeight + dp8
        }
        constraintSet.clear(R.id.liveshow_shopping_tips, ConstraintSet.TOP)
        // Only the pay tip's bottom anchor moves here; this pass sets no visibility for it.
        constraintSet.connect(R.id.liveshow_payment_tips_root_v, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, bottomMargin)

        if (goBackTipShow) {
            if (payPreviewTipShow) {
                // The go-back tip takes one slot more when the pay tip occupies the current
                // position.
                bottomMargin += shoppingTipHeight + dp8
            }
            // The go-back tip gives back the shopping slot when no pay tip is shown. With the pay
            // tip shown, it keeps the extra slot so it sits one slot above the pay tip.
            var goBackBottomMargin = if (isShoppingTipShow && !payPreviewTipShow) {
                bottomMargin - (shoppingTipHeight + dp8)
            } else {
                bottomMargin
            }
            constraintSet.clear(R.id.liveshow_shopping_tips, ConstraintSet.TOP)
            // E.g. shopping shown, pay not: dp8 + S drops back to dp8. With pay also shown, the
            // pay tip sits at dp8 + S and go-back at dp8 + 2S.
            constraintSet.connect(R.id.liveshow_go_back_tip, ConstraintSet.BOTTOM, R.id.liveshow_im_list, ConstraintSet.TOP, goBackBottomMargin)
            // Visible only while the go-back back stack has entries, rechecked on every portrait
            // pass.
            if (!LiveGoBackComponent.backStack.isEmpty()) {
                constraintSet.setVisibility(R.id.liveshow_go_back_tip, View.VISIBLE)
            } else {
                constraintSet.setVisibility(R.id.liveshow_go_back_tip, View.GONE)
            }
        }

        applyConstraintSet(constraintSet)
    }

    /**
     * Each show or hide method sets its flag, then relayouts; in HFull only the landscape pass
     * runs, so the new flag first counts on the next portrait pass.
     */
    fun shoppingTipHide(state: LiveState) {
        shoppingTipShow = false
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand?:false,
                shoppingTipShow)
        }
    }

    fun shoppingTipShow(state: LiveState) {
        shoppingTipShow = true
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand?:false,
                shoppingTipShow)
        }
    }


    /**
     * Consult changes still pass shoppingTipShow; the consult flag is read from the field inside
     * the three-argument pass.
     */
    fun consultTipHide(state: LiveState) {
        consultTipShow = false
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand?:false,
                shoppingTipShow)
        }
    }

    fun consultTipShow(state: LiveState) {
        consultTipShow = true
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state)
        } else {
            reverseToPortrait(
                state,
                state.liveBean?.isVideoLand?:false,
                shoppingTipShow)
        }
    }
}
