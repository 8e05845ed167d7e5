/*
 * Actions for the paid live payment flow. The payment result and the detail result each have a
 * success class carrying its data and a singleton error object, and all four also implement State.
 * The panel-open action carries the listener that receives pay status.
 */
package com.baidu.searchbox.live.component.paylive

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.component.paylive.model.LivePaymentModel
import com.baidu.searchbox.live.data.pojo.LivePayServiceInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.payment.IPayStatusListener

sealed class LivePaymentAction : LiveAction() {

    /**
     * This and the other nested actions extend LiveAction directly rather than LivePaymentAction.
     */
    data class LivePaymentResultSuccess(val livePaymentModel: LivePaymentModel) : LiveAction(), State

    object LivePaymentResultError : LiveAction(), State

    // 打开收费直播支付的支付方式面板
    data class OpenPayLivePaymentPanelAction(val listener: IPayStatusListener) : LiveAction()

    // 拉取收费直播详情
    data class LivePaymentDetailResultSuccess(val livePayInfo: LivePayServiceInfo.LivePayInfo) : LiveAction(), State
    object LivePaymentDetailResultError : LiveAction(), State

}
