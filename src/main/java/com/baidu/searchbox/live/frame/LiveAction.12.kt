package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.api.imx.mode.ImageAudioMsg
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

open class LiveAction : Action {

    // Is the Action need to login
    interface Login : Action

    /**
     * Sealed, so a when over InputAction can be exhaustive without an else branch.
     */
    sealed class InputAction : LiveAction(){
        /**
         * Data class equality means two sends with identical fields compare equal.
         */
        data class SendInput(
            val inputText: String,
            val type: Int,
            val atInfo: LiveMessageBean?,
            val msg: ImageAudioMsg?
        ) : InputAction()

        data class SendQuestionInput(
            val inputText: String,
            val type: Int,
            val atInfo: LiveMessageBean?,
            val msg: ImageAudioMsg?
        ) : InputAction()

        data class UpdateSendStatus(
            val isSending: Boolean,
        ) : InputAction()

        data class UpdateSendQuestionStatus(
            val isSending: Boolean,
        ) : InputAction()

        /**
         * Implements the Login marker, so this is the only input action in this set flagged as
         * needing login.
         */
        data class InputMethodShow(
            val atInfoBean: LiveMessageBean? = null
        ) : InputAction(), Login

        data class OnInputMethodShow(
            val height: Int,
            val source: String,
            val editHeight: Int,
            val quickHeight: Int
        ) : InputAction()

        data class OnInputEditHeightChanged(
            val height: Int,
            val source: String,
            val editHeight: Int,
            val quickHeight: Int
        ) : InputAction()

        /**
         * Carries no data, so one shared instance serves every hide event.
         */
        object OnInputMethodHide : InputAction()

        data class RequestShowSoftInput(val source: String, val type: Int,  val replay: LiveMessageBean) : InputAction()

        data class RequestShowQuestionInput(val source: String, val type: Int, val replay: LiveMessageBean) : InputAction()

        object CloseShortcutBubble : InputAction()

        object ShowShortcutPanel : InputAction()

        object CloseShortcutPanel : InputAction()

        data class SendShortcut(val shortcut: String?) : InputAction()

    }
}
