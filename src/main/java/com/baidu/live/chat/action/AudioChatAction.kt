/*
 * Declares the closed set of LiveAction subtypes for audio chat, so a when over AudioChatAction
 * can cover every case without an else branch. The data classes carry a ChatSettings,
 * AudioChatConfig, AudioChatRoomState or order id and compare by those fields. The objects carry
 * no payload and exist as single instances.
 */
package com.baidu.live.chat.action

import com.baidu.live.chat.model.AudioChatConfig
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.model.ChatSettings
import com.baidu.searchbox.live.frame.LiveAction

sealed class AudioChatAction : LiveAction() {
    data class AudioChatListSuccess(val audioChatListInfo: AudioChatRoomState) : AudioChatAction()
    data class QuitQueueSuccess(
        val result: ChatSettings,
        val isQuitByUser: Boolean,
        val isQuitRoom: Boolean
    ) : AudioChatAction()

    /**
     * isQuitRoom is private, so callers cannot read it, but it still takes part in equals,
     * hashCode and toString; the private values at 33 and 34 behave the same way.
     */
    data class QuitQueueFail(val isQuitByUser: Boolean, private val isQuitRoom: Boolean) : AudioChatAction()
    data class AudioChatPaySuccess(val result: ChatSettings) : AudioChatAction()
    data class AccelerateAudioChatPaySuccess(val result: AudioChatConfig) : AudioChatAction()
    object AudioChatPayIdle : AudioChatAction()
    data class AudioChatJoinQueueSuccess(val result: ChatSettings) : AudioChatAction()
    data class AccelerateApplyRefundSuccess(val result: AudioChatConfig) : AudioChatAction()
    data class ConsultListRefundSuccess(val orderId: String) : AudioChatAction()
    data class ConsultListRefundFail(private val orderId: String) : AudioChatAction()
    data class PayAudioChatRefundSuccess(private val result: AudioChatConfig) : AudioChatAction()
    object AccelerateAudioChatIdle : AudioChatAction()
    object AudioChatIdle : AudioChatAction()
    object AudioChatQueueIdle : AudioChatAction()
    object AudioChatLoading : AudioChatAction()
    object AudioChatRefundIdle : AudioChatAction()
}
