/*
 * Chat events dispatched through the live framework as LiveAction subtypes; the class is sealed,
 * so a when over ChatAction2 can be exhaustive without an else branch. Events without payload are
 * singleton objects, while those carrying data are data classes compared by value.
 */
package com.baidu.live.chat

import com.baidu.live.arch.frame.State
import com.baidu.live.chat.context.ChatResult
import com.baidu.live.chat.model.ChatInfo2
import com.baidu.searchbox.live.frame.LiveAction

sealed class ChatAction2: LiveAction() {
    data class ChatQueueJoinedAction(val interval: Int): ChatAction2()
    object ChatQueueLeftAction: ChatAction2()
    object ChatStartedAction: ChatAction2()
    object ChatRestartedAction: ChatAction2()
    /**
     * Also a State, so this one instance serves both as an action and wherever a State is
     * expected.
     */
    object ChatResumedAction: State, ChatAction2()
    object ChatPausedAction : ChatAction2()
    object ChatEndedAction : ChatAction2()
    data class StopChatResultAction(var result: ChatResult, val type: Int): ChatAction2()
    data class MuteStatusChangedAction(val isMute: Boolean?): ChatAction2()
    object ChatClosedAction: ChatAction2()
    data class GenTokenSuccessAction(
        val result: ChatInfo2?
    ) : ChatAction2()

    data class AudioChatOrderIdAction(
        val orderId: String?
    ) : ChatAction2()

    data class MediaReportSuccessAction(
        val orderId: String?,
        var action: Int?
    ): ChatAction2()

    data class MediaReportFailAction(
        val orderId: String?,
        var action: Int?
    ): ChatAction2()
}
