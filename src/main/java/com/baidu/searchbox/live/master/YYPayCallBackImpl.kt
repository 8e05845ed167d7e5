/*
 * Starts a payment and maps its outcome onto the PaymentLauncher contract. The YYPayService from
 * ServiceManager is used when it exists; if not, the built-in LiveYYPay component is used instead.
 * Both paths wrap the caller's PaymentCallback in an adapter that forwards failures unchanged.
 * Success messages are rebuilt by getPayResult into a PaymentResult.
 */
package com.baidu.searchbox.live.master

import android.content.Context

import com.baidu.live.component.yypay.LiveYYPay
import com.baidu.live.component.yypay.LiveYYPayService
import com.baidu.live.master.tbadk.pay.PaymentLauncher
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.YYPayService

class YYPayCallBackImpl : PaymentLauncher {

    /**
     * Looked up on first access and then kept; a null lookup result stays null and sends every
     * payment to the fallback branch.
     */
    private val yyPayService by lazy {  ServiceManager.getService(YYPayService.SERVICE_REFERENCE) as YYPayService? }

    /**
     * The Int timeout is widened to Long for both pay services, so a value such as 30 passes on as
     * 30L.
     */
    override fun startPayment(context: Context, title: String, timeout: Int, yyPayResultCallback : PaymentLauncher.PaymentCallback) {
        if (yyPayService != null) {
            // This callback has no onFinish, so the caller's onFinish is only invoked on the
            // fallback path.
            yyPayService?.startPayment(context, title, timeout.toLong(), object : YYPayService.YYPayResultCallback {
                override fun onFail(code: Int, msg: String?) {
                    yyPayResultCallback.onFail(code,msg)
                }

                override fun onSuccess(msg: YYPayService.YYPayResultMessage?) {
                    // A null message is dropped here, so the caller receives no success call for
                    // it.
                    if(msg != null) {
                        yyPayResultCallback.onSuccess(getPayResult(msg.status,msg.appid,msg.uid,msg.usedChannel,msg.currencyType,msg.amount,
                            msg.currencyAmount,msg.orderId,msg.expand,msg.pollingTimeout))
                    }
                }
            })
        }else{
            // Fall back to the built-in YY pay component when the host offers no pay service
            LiveYYPay.getLiveYYPayService().startPayment(context,object : LiveYYPayService.YYPayResultCallback {
                override fun onFinish() {
                    yyPayResultCallback.onFinish()
                }

                override fun onFail(code: Int, msg: String?) {
                    yyPayResultCallback.onFail(code,msg)
                }

                override fun onSuccess(msg: LiveYYPayService.YYPayResultMessage?) {
                    // Same null handling as the host path: nothing is forwarded for a null
                    // message.
                    if(msg != null) {
                        yyPayResultCallback.onSuccess(getPayResult(msg.status,msg.appid,msg.uid,msg.usedChannel,msg.currencyType,msg.amount,
                            msg.currencyAmount,msg.orderId,msg.expand,msg.pollingTimeout))
                    }
                }
            },title,timeout.toLong())
        }
    }

    /**
     * Copies each field one to one into a fresh PaymentResult, replacing a null orderId or expand
     * with an empty string.
     */
    private fun getPayResult(
        status: Int,
        appid: Int,
        uid: Long,
        usedChannel: Int,
        currencyType: Int,
        amount: Long,
        currencyAmount: Long,
        orderId: String?,
        expand: String?,
        pollingTimeout: Boolean
    ): PaymentLauncher.PaymentResult {
        val result = PaymentLauncher.PaymentResult()
        result.status = status
        result.appid = appid
        result.uid = uid
        result.usedChannel = usedChannel
        result.currencyType = currencyType
        result.amount = amount
        result.currencyAmount = currencyAmount
        result.orderId = orderId ?: ""
        result.expand = expand ?: ""
        result.pollingTimeout = pollingTimeout
        return result
    }

}
