/*
 * Hosts a transparent screen that other code opens through startActivity with a dispatcher key and
 * a JSON string, and it sends that key to a payment flow. onCreate reads both extras and, when the
 * key is present, hands them to dispatcher, which acts only on the open-cashier action.
 * openLiveYYCashier reads title and pay_amount from the JSON. It uses the YYPayService looked up
 * lazily from ServiceManager, and falls back to LiveYYPay's service when that lookup gives null.
 * Both paths forward results to the channel built by PayChannelService and finish the activity, so
 * the transparent screen does not linger.
 */
package com.baidu.searchbox.live.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.live.component.yypay.LiveYYPay
import com.baidu.live.component.yypay.LiveYYPayService
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.service.PayChannelService
import com.baidu.searchbox.live.interfaces.service.YYPayService
import com.baidu.searchbox.live.sdk.R
import org.json.JSONObject

class PresetTransparentActivity : LiveBaseActivity() {

    /**
     * Resolved on first use and then cached; a null result sends openLiveYYCashier down the older
     * LiveYYPay path.
     */
    private val yyPayService by lazy {
        ServiceManager.getService(YYPayService.SERVICE_REFERENCE) as YYPayService?
    }

    companion object {

        fun startActivity(context: Context?, dispatcherDailogValue: String?, jsonParams: String?) {
            // With a null context nothing is launched and no error is raised.
            context ?: return
            val intent = Intent(context, PresetTransparentActivity::class.java).apply {
                putExtra(KEY_DAILOG_DISPATCHER, dispatcherDailogValue)
                putExtra(KEY_DAILOG_JSONPARAMS, jsonParams)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.liveshow_preset_transparent_activity)
        val dispatcherDailogValue = intent.getStringExtra(KEY_DAILOG_DISPATCHER)
        val jsonParams = intent.getStringExtra(KEY_DAILOG_JSONPARAMS)
        // Without a dispatcher extra nothing runs, and the activity stays open showing only its
        // transparent layout.
        dispatcherDailogValue?.let {
            dispatcher(it, jsonParams)
        }
    }


    private fun dispatcher(dispatcherValue: String, params: String?) {
        // Any other action string is ignored, and the activity is not finished here.
        if (dispatcherValue == ACTION_OPEN_LIVE_CASHIER) {
            openLiveYYCashier(this, params)
        }
    }


    private fun openLiveYYCashier(context: Activity, jsonParams: String?) {
        // Null or empty params skip payment entirely, and this method then never finishes the
        // activity.
        if (!jsonParams.isNullOrEmpty()) {
            try {
                val jsonObj = JSONObject(jsonParams)
                // Missing keys do not throw: optString falls back to an empty title and optLong to
                // 0, so {"title":"x"} starts a payment of 0.
                val title = jsonObj.optString("title")
                val payAmount = jsonObj.optLong("pay_amount")
                /**
                 *  {"title":"美拍","pay_amount":6000}
                 */
                yyPayService?.let {
                    it.startPayment(context, title,
                            payAmount, object : YYPayService.YYPayResultCallback {

                        // The result channel is looked up anew on each callback; if the service or
                        // channel is null the result is dropped, but the activity still finishes.
                        override fun onFail(code: Int, msg: String?) {
                            (ServiceManager.getService(PayChannelService.SERVICE_REFERENCE) as PayChannelService?)?.buildYYPayResChannel()?.onFail(code, msg)
                            context.finish()
                        }

                        override fun onSuccess(msgObj: YYPayService.YYPayResultMessage?) {
                            (ServiceManager.getService(PayChannelService.SERVICE_REFERENCE) as PayChannelService?)?.buildYYPayResChannel()?.onSuccess(msgObj)
                            // Success closes the activity on this path, as does a failure
                            // once it is forwarded.
                            context.finish()
                        }// 优先走新的yypayservice
                    })
                } ?: kotlin.run {// 否则兼容老的service
                    // On the older service, finishing is left to onFinish rather than to onSuccess
                    // or onFail, and the title and amount are passed after the callback.
                    val liveYYPayService = LiveYYPay.getLiveYYPayService()
                    liveYYPayService.startPayment(context, object : LiveYYPayService.YYPayResultCallback {
                        override fun onSuccess(msgObj: LiveYYPayService.YYPayResultMessage?) {
                            // Copies each field into the newer message type, so the result channel
                            // receives one shape whichever service ran; a null message forwards
                            // nothing.
                            msgObj?.let {
                                val targetObj = YYPayService.YYPayResultMessage()
                                targetObj.status = it.status
                                targetObj.appid = it.appid
                                targetObj.uid = it.uid
                                targetObj.usedChannel = it.usedChannel
                                targetObj.currencyType = it.currencyType
                                targetObj.amount = it.amount
                                targetObj.currencyAmount = it.currencyAmount
                                targetObj.orderId = it.orderId
                                targetObj.expand = it.expand
                                targetObj.pollingTimeout = it.pollingTimeout
                                (ServiceManager.getService(PayChannelService.SERVICE_REFERENCE) as PayChannelService?)?.buildYYPayResChannel()?.onSuccess(targetObj)
                            }
                        }

                        override fun onFail(code: Int, msg: String?) {
                            (ServiceManager.getService(PayChannelService.SERVICE_REFERENCE) as PayChannelService?)?.buildYYPayResChannel()?.onFail(code, msg)
                        }

                        override fun onFinish() {
                            context.finish()
                        }
                    }, title, payAmount)
                }
            } catch (e: Exception) {
                // Malformed JSON lands here, as does any exception thrown synchronously by
                // startPayment; it is printed only in debug builds, and the activity stays open.
                if (LiveSdkRuntime.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }


}
