package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ChatMessage

/**
 * Sealed, so a when over LiveAction can cover every case without an else branch.
 */
sealed class LiveAction : Action {

    sealed class PlayerAction : LiveAction() {
        data class Created(val isLive: Boolean) : PlayerAction()
        object Error : PlayerAction()
    }

    sealed class IMAction : LiveAction() {

        data class CommonMessage(val roomId : Long, val castId: Long, val optCode: Int, val optExt : String) : IMAction()
        data class CommonResult(val resCode: Int, val castId : Long, val roomId : Long) : IMAction()

        object NotifySendMsgFinish : IMAction()

        /**
         * Push messages also implement State, so one object can be both dispatched and held as
         * state; as data classes, pushes with equal lists compare equal.
         */
        data class IMPushTaskMessage(val data: List<LiveMessageBean>) : IMAction(), State
        data class IMPushLiveShowMsg(val data: List<ChatMessage>) : IMAction(), State

        object Error : IMAction()

        object ForceRefresh : IMAction()
        object HideIMArea : IMAction()
        object ShowIMArea : IMAction()
        data class IMUbcLogChatMsg(val chatNum: Int) : IMAction()
        data class IMUbcLogGiftMsg(val giftNum: Int) : IMAction()
        object IMUbcLogChatLeave : IMAction()

        data class IMPushRtmpChange(val data: List<LiveMessageBean>) : IMAction(), State
        data class IMPushStickMessage(val data: List<LiveMessageBean>) : IMAction(), State
        data class IMPushDeleteMessage(val data: List<LiveMessageBean>) : IMAction(), State
        /**
         * Carries another Action beside the messages, and equality compares both fields.
         */
        data class IMPushServer(val data: List<LiveMessageBean>, val actionType: Action) : IMAction(), State

        data class ShowAuctionDialog(val taskServiceInfo: String) : IMAction()
    }

}
