package com.baidu.searchbox.live.frame

import android.content.Intent
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.pojo.LiveSpeechData

/**
 * Open, so actions can subclass it outside the sealed groups below; only those groups give
 * exhaustive when checks.
 */
open class LiveAction: Action {
    /**
     * 语音相关Action
     */
    sealed class VoiceAction: LiveAction() {
        /**
         * 申请上麦
         */
        data class ApplyPayAudioChat(val applyScene: Int): VoiceAction()
        /**
         * Singleton with no arguments, unlike ApplyPayAudioChat, which carries a scene.
         */
        object ApplyFreeAudioChat: VoiceAction()
        /**
         * Declared inside VoiceAction but extends LiveAction, not VoiceAction, so an exhaustive
         * when over VoiceAction neither covers nor requires these three.
         */
        data class NewAudioChatImAction(val speechData: LiveSpeechData, val uid: String): LiveAction()
        data class LiveAudioChatListShowState(val isShow: Boolean): LiveAction()
        data class AudioChatListAction(val size: String?): LiveAction()
    }

/**
 * yy支付
 */
sealed class YYPayAction: LiveAction() {
    /**
     * 调用yy支付
     */
    data class StartPay(val payTitle: String? = null, val payAmount: Long? = null) : YYPayAction()

    /**
     * 支付成功
     */
    data class YYPaySuccess(
        val status: Int?,
        val appid: Int?,
        /**
         * 支付用户uid
         */
        val uid: Long?,
        val usedChannelval: Int?,
        val currencyType: Int?,
        /**
         * 支付金额
         */
        val amount: Long,
        val currencyAmount: Long,
        /**
         * 订单号
         */
        val orderId: String?,
        val expand: String?,
        val pollingTimeout: Boolean?,
    ) : YYPayAction()
    /**
     * 支付失败
     */
    data class YYPayFail(val code: Int?, val msg: String?): YYPayAction()
    /**
     * 支付结束
     */
    object YYPayFinish: YYPayAction()
}
/**
 * 购买TBean相关
 */
sealed class BuyTBeanAction : LiveAction(){
    /**
     * 显示弹窗相关
     */
    data class dialogShow(var chargeId:Int): BuyTBeanAction()

    object clickFree: BuyTBeanAction()

    /**
     * Fields are var, so changing one after creation changes equals and hashCode.
     */
    data class clickItem(var chargeId: Int, var tdNum: String, var isFirstCharge: Boolean): BuyTBeanAction()

    data class startBuy(var intent: Intent) : BuyTBeanAction()
}
}
