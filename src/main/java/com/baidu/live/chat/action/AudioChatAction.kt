package com.baidu.live.chat.action

import com.baidu.live.chat.model.AudioChatConfig
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.model.ChatSettings
import com.baidu.searchbox.live.frame.LiveAction

/**
 * Sealed, so a when over these actions is exhaustive with no else branch.
 */
sealed class AudioChatAction : LiveAction() {
    data class LiveAudioChatListResultSuccess(val audioChatListInfo: AudioChatRoomState) : AudioChatAction()
    data class LiveAudioChatQuitQueueSuccess(
        val result: ChatSettings,
        val isQuitByUser: Boolean,
        val isQuitRoom: Boolean
    ) : AudioChatAction()

    /**
     * isQuitRoom is private, so handlers can read only isQuitByUser, but it still counts in equals
     * and hashCode.
     */
    data class LiveAudioChatQuitQueueFail(val isQuitByUser: Boolean, private val isQuitRoom: Boolean) : AudioChatAction()
    data class AudioChatPaySuccess(val result: ChatSettings) : AudioChatAction()
    data class LiveAccelerateAudioChatPaySuccess(val result: AudioChatConfig) : AudioChatAction()
    /**
     * Payload-free states are singletons, so every dispatch of one is equal to the last.
     */
    object AudioChatPayIdle : AudioChatAction()
    data class LiveAudioChatJoinQueueSuccess(val result: ChatSettings) : AudioChatAction()
    data class LiveAccelerateAudioChatApplyRefundSuccess(val result: AudioChatConfig) : AudioChatAction()
    data class LiveConsultListRefundSuccess(val orderId: String) : AudioChatAction()
    data class LiveConsultListRefundFail(private val orderId: String) : AudioChatAction()
    data class PayAudioChatRefundSuccess(private val result: AudioChatConfig) : AudioChatAction()
    object AccelerateAudioChatIdle : AudioChatAction()
    object AudioChatIdle : AudioChatAction()
    object AudioChatQueueIdle : AudioChatAction()
    object AudioChatLoading : AudioChatAction()
    object AudioChatRefundIdle : AudioChatAction()
}
