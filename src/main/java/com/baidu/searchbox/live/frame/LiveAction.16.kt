package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.data.bean.CollectionModel

/**
 * Open rather than sealed, so a when over LiveAction needs an else branch.
 */
open class LiveAction : Action {
    data class TabGuildVisible(val visible:Boolean): LiveAction()

    /**
     * JvmOverloads gives Java callers a scheme-only constructor with isJumpRouter true.
     */
    data class RouterAction @JvmOverloads constructor(val scheme: String?,val isJumpRouter : Boolean = true): LiveAction()

    data class NightModeChangeAction(val isNightMode: Boolean): LiveAction()

    data class NetWorkChangeAction(val connect: Boolean): LiveAction()

    sealed class CollectionAction : LiveAction() {
        /**
         * The nested types extend LiveAction directly, not CollectionAction, so a check for
         * CollectionAction never matches them; match the nested types themselves.
         */
        data class CollectionResult(val model: CollectionModel) : LiveAction()

        data class CollectionItemClick(val roomId: String?) : LiveAction()

        object SwitchedCollectTab : LiveAction()
    }

    sealed class CollectionMixAction : LiveAction() {
        data class CollectionMixSuccess(val model: CollectionMixModel) : LiveAction()

        data class CollectionMixError(val exception: Exception) : LiveAction()

        /**
         * clickFrom is mutable yet still part of equals and hashCode.
         */
        data class CollectionMixItemClick(val roomId: String?, val clickTime: Long,var clickFrom:String) :
            LiveAction()
    }

    object PreviewEnd : LiveAction()

    object PreviewPaySuc : LiveAction()

    object PreviewTimeSave : LiveAction()

    data class ShowGoodsCart(val period: Int): LiveAction()

    data class PreviewTipShow(val height: Int): LiveAction()
    data class PreviewTipHide(val height: Int): LiveAction()

    data class ShoppingTipShow(val height: Int): LiveAction()
    data class ShoppingTipHide(val height: Int): LiveAction()

    data class AskAnswerBubbleShow(val height: Int): LiveAction()
    data class AskAnswerBubbleHide(val height: Int): LiveAction()

    data class ConsultTipShow(val height: Int): LiveAction()
}
