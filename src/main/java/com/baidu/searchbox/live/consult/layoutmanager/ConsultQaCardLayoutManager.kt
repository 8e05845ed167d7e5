/*
 * Lays out the Q&A card list, choosing a live or replay layout. It moves the card between the root
 * container and a separate pop container, depending on whether the screen is in full landscape.
 * The entry method detaches any previous card, inflates a fresh one, attaches it to the matching
 * container and then calls the portrait or landscape pass. Each pass repeats the container choice,
 * clears the card's constraints and rebuilds them from scratch. Portrait stretches the card across
 * the root above the bottom bar; landscape pins a 360dp-wide column to the pop container's top
 * right.
 */
package com.baidu.searchbox.live.consult.layoutmanager

import android.view.View
import android.view.ViewGroup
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

/**
 * 问答卡片布局
 */
class ConsultQaCardLayoutManager (
    rootContainer: ConstraintLayout,
    popContainer: ConstraintLayout,
    liveManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(rootContainer, liveManager, liveShowLayoutManager) {
    private var consultQaCardView: View? = null
    /**
     * Second container that hosts the card in HFull mode. The landscape pass applies its
     * constraints to this container instead of the root.
     */
    private var mPopContainer: ConstraintLayout? = popContainer

    fun layoutConsultQaCardLayoutComponent(state: LiveState) {
        // Detaches the card left by an earlier call before replacing it, so the old view does not
        // stay on screen next to the new one.
        if (consultQaCardView != null && consultQaCardView?.parent != null) {
            (consultQaCardView?.parent as ViewGroup).removeView(consultQaCardView)
        }
        // In-live rooms get the living layout; anything else, including a null liveBean, gets the
        // replay layout. Both share one id, so the constraint code below serves either.
        consultQaCardView = if (state.liveBean?.isInLive == true) inflateView(
            "consult_qa_card_living_component",
            R.id.liveshow_consult_qa_card_list
        ) else inflateView(
            "consult_qa_card_replay_component",
            R.id.liveshow_consult_qa_card_list
        )
        // If the freshly inflated card already has a parent in HFull, it is pulled out here so it
        // can be added to the pop container below.
        if (state.screen == Screen.HFull && consultQaCardView?.parent is ViewGroup) {
            val viewGroup = consultQaCardView?.parent as ViewGroup
            viewGroup.removeView(consultQaCardView)
        }
        consultQaCardView?.let {
            // 全屏横屏时卡片放到弹层容器中
            if (state.screen == Screen.HFull) {
                if ((it.parent) is ViewGroup) {
                    (it.parent as ViewGroup).removeView(it)
                }
                mPopContainer?.addView(it)
            } else {
                addView(it)
            }
        }

        when (state.screen) {
            Screen.HFull -> reverseToLandscape(state)
            else -> reverseToPortrait(state, state.liveBean?.isVideoLand() ?: false)
        }
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        // Repeats the container choice, so a direct call to this override also puts the card in
        // the container that matches the screen mode.
        consultQaCardView?.let {
            // 全屏横屏时卡片放到弹层容器中
            if (state.screen == Screen.HFull) {
                if ((it.parent) is ViewGroup) {
                    (it.parent as ViewGroup).removeView(it)
                }
                mPopContainer?.addView(it)
            } else {
                addView(it)
            }
        }

        val quizEntranceViewVisibility = consultQaCardView?.visibility ?: View.GONE
        val constraintSet = constraintSet
        constraintSet.clear(R.id.liveshow_consult_qa_card_list)
        constraintSet.constrainHeight(R.id.liveshow_consult_qa_card_list, ConstraintSet.WRAP_CONTENT)
        // Width 0 means match-constraint. With the left and right anchors to the parent (id 0) set
        // below, the card spans the full width of the root.
        constraintSet.constrainWidth(R.id.liveshow_consult_qa_card_list, 0)

        // Example: playback of a portrait-format video gives 3dp + 35dp = 38dp between card and
        // bottom bar; live rooms or landscape-format videos keep 3dp.
        var margin = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        if (state.liveBean?.isPlaybackStatus() == true && !isLandscapeLive) {
            margin += LiveUIUtils.dp2px(35f)
        }

        constraintSet.setVisibility(
            R.id.liveshow_consult_qa_card_list,
            quizEntranceViewVisibility
        )

        constraintSet.connect(
            R.id.liveshow_consult_qa_card_list,
            ConstraintSet.LEFT,
            0,
            ConstraintSet.LEFT
        )
        constraintSet.connect(
            R.id.liveshow_consult_qa_card_list,
            ConstraintSet.RIGHT,
            0,
            ConstraintSet.RIGHT
        )

        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_card_list,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            margin
        )
        applyConstraintSet(constraintSet)
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        consultQaCardView?.let {
            // 全屏横屏时卡片放到弹层容器中
            if (state.screen == Screen.HFull) {
                if ((it.parent) is ViewGroup) {
                    (it.parent as ViewGroup).removeView(it)
                }
                mPopContainer?.addView(it)
            } else {
                addView(it)
            }
        }
        val quizEntranceViewVisibility = consultQaCardView?.visibility ?: View.GONE
        val constraintSet = constraintSet
        constraintSet.clear(R.id.liveshow_consult_qa_card_list)

        // A fixed 360dp width with right and top anchors keeps the card as a column at the
        // parent's right edge; the height is taken from DpValue.SCREEN_WIDTH.
        constraintSet.constrainWidth(R.id.liveshow_consult_qa_card_list, LiveUIUtils.dp2px(360f))
        constraintSet.constrainHeight(R.id.liveshow_consult_qa_card_list, DpValue.SCREEN_WIDTH)
        var margin = DeviceUtil.ScreenInfo.dp2px(context, 3f)
        // Unlike the portrait pass, the extra 35dp is added for any playback, because this pass
        // has no orientation flag.
        if (state.liveBean?.isPlaybackStatus() == true) {
            margin += LiveUIUtils.dp2px(35f)
        }

        constraintSet.setVisibility(
            R.id.liveshow_consult_qa_card_list,
            quizEntranceViewVisibility
        )
        constraintSet.connect(
            R.id.liveshow_consult_qa_card_list,
            ConstraintSet.RIGHT,
            0,
            ConstraintSet.RIGHT
        )
        constraintSet.connect(
            R.id.liveshow_consult_qa_card_list,
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP
        )
        //对齐到评论上面3dp，若回放下面的提示条显示了要再往下35dp
        constraintSet.connect(
            R.id.liveshow_consult_qa_card_list,
            ConstraintSet.BOTTOM,
            R.id.liveshow_bottom_bar,
            ConstraintSet.TOP,
            margin
        )
        // Applied to the pop container directly, not through applyConstraintSet, because in HFull
        // the card is a child of mPopContainer.
        constraintSet.applyTo(mPopContainer)
    }
}
