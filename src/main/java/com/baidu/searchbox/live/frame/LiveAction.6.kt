package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.api.imx.mode.LiveSendMessage

// IM actions: room and message events, each carrying the cast id it belongs to.
open class LiveAction : Action {
    /**
     * Sealed, so an exhaustive when over IMAction must cover every subtype below.
     */
    sealed class IMAction : LiveAction() {
        data class LeaveRoom(val castId: Long) : IMAction()

        /**
         * Singleton with no cast id, so one instance serves every close.
         */
        object CloseIM : IMAction()

        /**
         * Both an action and a State; actionType records which IM action this join result belongs
         * to.
         */
        data class JoinRoomStatus(val castId: Long, val resCode: Int, val actionType: IMAction) : IMAction(), State

        data class FetchMessage(val isNew: Boolean, val castId: Long, val minId: Long, val maxId: Long) : IMAction()

        data class FetchFirstMessage(val castId: Long, val count: Int) : IMAction()

        data class PreFetchFirstMessage(val castId: Long, val count: Int) : IMAction()

        data class ReceiveMessage(val castId: Long) : IMAction()

        data class SendMessage(val castId: Long, val sendMessage: LiveSendMessage) : IMAction()

        data class SeiImMessage(val castId: Long, val imMsg: String) : IMAction()

        data class BusinessImMessage(val castId: Long, val imMsg: String) : IMAction()

        /**
         * message defaults to null, so a result can be built from castId and resCode alone.
         */
        data class SendMessageResult(val castId: Long, val resCode: Int, val message: LiveMessageBean? = null) : IMAction()

        data class DeleteMessage(val roomId: String, val castId: Long, val msgId: Long) : IMAction()
    }

}
