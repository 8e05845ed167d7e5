package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.pojo.LiveSpeechData
import com.baidu.searchbox.live.view.IPriorityPendant

/**
 * Open so that each nested sealed group can extend it; a `when` over one group can then be
 * exhaustive without an else branch.
 */
open class LiveAction : Action {
    /**
     * 音视频连麦
     */
    sealed class AudioPendantAction : LiveAction() {

        /**
         * 音视频tab位置刷新数据
         */
        data class PendantRefresh @JvmOverloads constructor(val position: IPriorityPendant.PendantPosition,
                                  val reload: Boolean = false) : AudioPendantAction()

        /**
         * 展示悬浮窗
         */
        object ShowPendant : AudioPendantAction()

        /**
         * 隐藏悬浮窗
         */
        object HidePendant : AudioPendantAction()
    }

    /**
     * Only two cases, show and hide, both stateless singletons compared by identity.
     */
    sealed class PaymentTipAction : LiveAction() {
        object ShowPaymentTip : PaymentTipAction()

        object HidePaymentTip : PaymentTipAction()
    }

    /**
     * 复用于语音连麦
     */
    sealed class VoiceAction : LiveAction() {
        /**
         * 声音
         */
        data class AudioChatData(val speechData: LiveSpeechData) : VoiceAction()

        /**
         * 静音状态
         */
        data class AudioChatMuteData(val isMute: Boolean, val uid: String) : VoiceAction()

        /**
         * 点击加入连麦
         */
        object LiveAudioChatClickJoinChat : VoiceAction()

        /**
         * 点付费连麦入口加入排队
         */
        data class LivePayAudioChatClickJoinChat(val mode: String) : VoiceAction()

        /**
         * 点击退出连麦排队
         */
        object LiveAudioChatClickQuitQueue : VoiceAction()

        /**
         * 加速卡(已购买)直接退出连麦排队（同时退出直播间）
         */
        object LiveAcceleratAudioChatQuitLiveRoomQuitQueue : VoiceAction()

        /**
         * 加速卡(君的诉求)直接退出连麦排队（同时退出直播间）
         */
        object LiveConsultAudioChatQuitLiveRoomQuitQueue : VoiceAction()

        /**
         * 加速卡(已购买),点击加速
         */
        object LiveAudioChatAccelerat : VoiceAction()

        /**
         * 退出连麦排队确认框"确定"
         */
        object LiveAudioChatClickQuitQueueConfirm : VoiceAction()

        /**
         * 点击挂断连麦
         */
        data class LiveAudioChatClickStopChat(val closeByUser: Boolean? = false, val exitLiveRoom: Boolean = false) : VoiceAction()

        /**
         * 点击挂断连麦 and 退出直播间
         */
        data class LiveAudioChatClickStopChatByQuitRoom(val closeByUser: Boolean? = false, val exitLiveRoom: Boolean = false) : VoiceAction()

        /**
         * 退出连麦排队 and 退出直播间
         */
        data class LiveAudioChatQuitQueueByQuitRoom(val exitLiveRoom: Boolean = false) : VoiceAction()

        /**
         * 点击挂断连麦确认
         */
        object LiveAudioChatClickStopChatConfirm : VoiceAction()

        /**
         * The objects and class from here down are nested in VoiceAction but extend LiveAction
         * directly, so they are not VoiceAction subtypes and a `when` over VoiceAction neither
         * matches nor requires them.
         */
        object LiveAudioChatInviteRejected : LiveAction()

        object LiveAudioChatStartConnect : LiveAction()

        object LiveAudioChatConnectFail : LiveAction()

        object LiveAudioChatConnected : LiveAction()

        object LiveChatRemoteVideoViewReady : LiveAction()

        object LiveAudioChatDisConnected : LiveAction()

        /**
         * Carries the mute state as a value, unlike the singleton objects above, so each instance
         * holds its own flag.
         */
        data class LiveAudioChatMuteAction(val mute: Boolean) : LiveAction()

    }

}
