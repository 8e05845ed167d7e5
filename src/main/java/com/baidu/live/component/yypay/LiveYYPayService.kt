/*
 * Declares how a payment is started and how a Wx pay result is passed back, along with the
 * callback and message types that results flow through. A caller starts with startPayment and
 * hears back through YYPayResultCallback. Success carries a YYPayResultMessage, and failure
 * carries a code and text. LiveYYPayServiceEmpty serves as a no-op fallback.
 */
package com.baidu.live.component.yypay

import android.content.Context

interface LiveYYPayService {

    /**
     * Only the callback is required; the context, title and amount may all be null.
     */
    fun startPayment(ctx: Context?, callback: YYPayResultCallback, payTitle: String?, payAmount: Long?)

    fun onWxPayResult(params: Map<String, Any?>)

    interface YYPayResultCallback {
        fun onSuccess(msg: YYPayResultMessage?)

        fun onFail(code: Int, msg: String?)

        fun onFinish()
    }


    /**
     * Until they are set, the numeric fields read 0, the strings read null and pollingTimeout
     * reads false.
     */
    class YYPayResultMessage {

        /**
         * 业务方 appid
         */
        var appid = 0

        /**
         * 用户 ID
         */
        var uid: Long = 0

        /**
         * 所用渠道
         */
        var usedChannel = 0

        /**
         * 货币类型
         */
        var currencyType = 0

        /**
         * 充值金额
         */
        var amount: Long = 0

        /**
         * 真实货币对应业务币的个数
         */
        var currencyAmount: Long = 0

        /**
         * 业务方订单号
         */
        var orderId: String? = null

        /**
         * 业务方扩展参数
         */
        var expand: String? = null

        // pay status
        var status = 0

        // 对应的轮询是否超时
        var pollingTimeout = false
        /**
         * Only expand, status and pollingTimeout are wrapped in single quotes, so status 2 prints
         * as status='2' while amount 100 prints as amount=100.
         */
        override fun toString(): String {
            return "YYPayResultMessage{" +
                    "appid=" + appid +
                    ", uid=" + uid +
                    ", usedChannel=" + usedChannel +
                    ", currencyType=" + currencyType +
                    ", amount=" + amount +
                    ", currencyAmount=" + currencyAmount +
                    ", orderId=" + orderId +
                    ", expand='" + expand + '\'' +
                    ", status='" + status + '\'' +
                    ", pollingTimeout='" + pollingTimeout + '\'' +
                    '}'
        }
    }

    /**
     * Both calls return at once, so no callback method, onFinish included, is ever invoked.
     */
    class LiveYYPayServiceEmpty : LiveYYPayService {
        override fun startPayment(ctx: Context?, callback: YYPayResultCallback, payTitle: String?, payAmount: Long?) {}
        override fun onWxPayResult(params: Map<String, Any?>) {}
    }
}
