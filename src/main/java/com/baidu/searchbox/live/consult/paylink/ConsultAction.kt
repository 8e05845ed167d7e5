/*
 * Defines the actions of the live consult paid-link feature: results of loading consult lists,
 * cancelling asks or chats and checking questions, plus commands that open, close or refresh
 * panels and dialogs. Subclasses that also implement State are typed as both action and state. The
 * rest are plain commands. The nested LiveAction types form a separate hierarchy, with ConsultPay
 * grouping the two payment entries.
 */
package com.baidu.searchbox.live.consult.paylink

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveExclusiveConsultListResp
import com.baidu.searchbox.live.frame.LiveAction

/**
 * Open rather than sealed, so a when over ConsultAction cannot be exhaustive and needs an else
 * branch.
 */
open class ConsultAction : Action {

    data class ConsultListResultSuccess(val liveConsultListResp: LiveConsultListResp, val source: String) : ConsultAction(), State
    data class ExclusiveConsultListResultSuccess(val liveConsultListResp: LiveExclusiveConsultListResp) : ConsultAction(), State
    object ExclusiveConsultListResultError : ConsultAction(), State
    object ConsultListResultError : ConsultAction(), State
    object OpenConsultListPanel: ConsultAction()
    object CloseConsultListPanel : ConsultAction()
    data class ScrollConsultItemToPosition(val order_id: String?) : ConsultAction()
    object OpenExclusiveConsultListPanel: ConsultAction()
    data class AskConsultCancelSuccess(val roomId: String, val order_id: String, val ask_id: String) : ConsultAction(), State
    object AskConsultCancelError : ConsultAction(), State
    object AskQuestionCheckSuccess : ConsultAction(), State
    data class AskQuestionCheckError(val errorCode: Int, val errorMsg: String) : ConsultAction(), State
    data class ChatConsultCancelSuccess(val roomId: String, val order_id: String) : ConsultAction(), State
    object ChatConsultCancelError : ConsultAction(), State
    data class ShowConsultAskPanel(val info: LiveConsultListConfInfo, val source: String) : ConsultAction(), State
    object HideConsultAskPanel : ConsultAction(), State
    object ShowAnswerDialog : ConsultAction()
    object RefreshConsultList : ConsultAction()
    object RefreshConsultListData : ConsultAction()

    /**
     * These extend LiveAction, not ConsultAction, so an is-ConsultAction check does not match them
     * even though they are nested here.
     */
    data class ShowConsultIntruduceAction(var url: String, var from: String) : LiveAction()
    data class ShowConsultChatChoiceAction(var dataList: ArrayList<LiveConsultListConfInfo>) : LiveAction()
    /**
     * All fields are var, so mutating one after the action is put in a hash-based collection
     * changes its data-class hashCode and equality.
     */
    data class ShowConsultCommentAction(var orderId: String?, var orderType: Int?, var title: String, var isChat: Boolean, var anonmous: Boolean) : LiveAction()

    /**
     * Sealed, so a when over ConsultPay can cover its two cases exhaustively without an else
     * branch.
     */
    sealed class ConsultPay : LiveAction() {
        data class WordConsultActon(var consultInfo: LiveConsultListConfInfo, val source: String) : ConsultPay()
        /**
         * Carries the whole list along with the chosen item.
         */
        data class VoiceConsultActon(var dataList: ArrayList<LiveConsultListConfInfo>, var consultInfo: LiveConsultListConfInfo) : ConsultPay()
    }

}
