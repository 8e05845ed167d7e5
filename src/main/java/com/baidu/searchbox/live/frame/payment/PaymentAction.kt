/*
 * Holds payment actions: a free-preview time update sent by middleware, and a pay start carrying
 * its status listener.
 */
package com.baidu.searchbox.live.frame.payment

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.payment.IPayStatusListener

class PaymentAction : LiveAction() {
    /**
     * 由中间件发出，第一个参数为真实免费预览时间
     */
    data class UpdatePaymentFreeTimeAction(val realTime: Int?) : LiveAction()

    /**
     * 开始支付
     */
    data class StartPay(val listener: IPayStatusListener) : LiveAction()
}
