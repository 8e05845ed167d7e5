/*
 * Defines the closed set of actions for the live consult Q&A card, each a LiveAction subtype, so a
 * handler's `when` over ConsultQaCardAction can be exhaustive. Argument-free cases are singleton
 * objects, and cases that carry card data or flags are data classes with value equality.
 */
package com.baidu.searchbox.live.consult.component

import android.animation.Animator

import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction

/**
 * 问答卡片
 */
sealed class ConsultQaCardAction : LiveAction() {
    data class ShowCardEntrance(val showCardInfoBean: LiveQaCardInfoBean?, val withAnimator: Boolean = false) : ConsultQaCardAction()
    /**
     * As an object, this single instance is reused for every dispatch and matched by identity.
     */
    object EntranceShowTheme : ConsultQaCardAction()
    data class InsertCard(val card: LiveQaCardInfoBean?) : ConsultQaCardAction()
    /**
     * animatorListener is the only var property here, so it can be set after construction; it
     * still counts in equals and hashCode.
     */
    data class HideCardEntrance(val withAnimator: Boolean = false, var animatorListener: Animator.AnimatorListener? = null) : ConsultQaCardAction()
    object ShowCardListH : ConsultQaCardAction()
    object ShowCardList : ConsultQaCardAction()
    object HideCardList : ConsultQaCardAction()
    object ReturnHideCardList : ConsultQaCardAction()
    object ShowConsultBottomBar : ConsultQaCardAction()
    object HideConsultBottomBar : ConsultQaCardAction()
    data class ShowCardEntranceDone(val isShow: Boolean) : ConsultQaCardAction()
    /**
     * cardList may be null, which callers can tell apart from an empty list.
     */
    data class UpdateCardList(val cardList: List<LiveQaCardInfoBean>?) : ConsultQaCardAction()
    /**
     * Only orderUrl has a default (null); the other four arguments must be passed, though each may
     * be null.
     */
    data class ShowTip(val tipType: String?, val uid: String?, val askId: String?, val content: String?, val orderUrl: String? = null) : ConsultQaCardAction()
    data class ShowTipDone(val show: Boolean) : ConsultQaCardAction()
    data class UpdateCardReplay(val card: LiveQaCardInfoBean?) : ConsultQaCardAction()
    data class AnswerEnd(val card: LiveQaCardInfoBean?) : ConsultQaCardAction()
}
