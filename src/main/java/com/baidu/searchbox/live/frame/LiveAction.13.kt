package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action

// Holds the nested action types for input, panel visibility, audio and UBC reporting.
open class LiveAction : Action {

    /* INPUT */

    sealed class InputAction : LiveAction() {

        /**
         * Left empty, but it still gives InputAction a companion object that extension members can
         * be declared on.
         */
        companion object

        object RequestHideSoftInput : InputAction()

        data class Questioning(
            val roomId: String,
            val authorId: String,
            val content: String,
            val source: String
        ) : InputAction()

        data class QuestioningResultSuccess(
            val source: String,
            val qid: String?) : InputAction()

        data class QuestioningResultError(
            val errorType: Int,
            val source: String) : InputAction()

        data class QuestioningInputTips(
            val noticeText: String,
            val hintText: String) : InputAction()
    }


    /* Panel */

    sealed class PanelVisibleAction : LiveAction() {
        /**
         * PanelVisibleAction is sealed, so a when over it without an else must list every subtype,
         * and adding one breaks those matches.
         */
        data class Show(val autoDismiss: Boolean) : PanelVisibleAction()
        object Hide : PanelVisibleAction()
        data class OnVisible(val shown: Boolean) : PanelVisibleAction()
        object OnEndShow : PanelVisibleAction()
    }


    /* AUDIO */

    sealed class AudioAction : LiveAction() {

        object AudioStopPlay : AudioAction()
    }


    /* UBC */

    sealed class UbcAction : LiveAction() {

        /**
         * Parameterless events are singletons matched by identity. Data classes compare by field,
         * so two ReportClick("x") are equal.
         */
        object BeginPlayDuration : UbcAction()
        object EndPlayDuration : UbcAction()

        object BeginVideoCarlton : UbcAction()
        /**
         * remoteServerIp is nullable, so handlers must accept an end event with no address.
         */
        data class EndVideoCarlton(val remoteServerIp: String?) : UbcAction()

        object BeginVideoFirstFrame : UbcAction()
        data class EndVideoFirstFrame(val remoteServerIp: String?) : UbcAction()

        object EndUIDraw : UbcAction()

        data class ReportClick(val value: String) : UbcAction()
        data class ReportAction(val type: String, val value: String) : UbcAction()

        object EnterRoomAction : UbcAction()
        object ExitRoomAction : UbcAction()
    }
}
