/*
 * Starts a paid-content purchase when the store carries a StartPay action and, after a
 * payment-success broadcast for the current room's payment id, reloads the room and adds the item
 * to a shelf. subscribe forwards StartPay to startPay, which builds a LiveFeedPayInfo from the
 * live bean and maps the payment service's numeric state callbacks onto the caller's
 * IPayStatusListener. The nested LivePayReceiver receives the same store in onCreate before it is
 * registered and is unregistered in onDestroy. It reads the current bean and dispatches refresh
 * actions through that store.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.db.LiveFreeTimeDbControl
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.payment.PaymentAction
import com.baidu.searchbox.live.interfaces.feedpay.LiveFeedPayCallback
import com.baidu.searchbox.live.interfaces.feedpay.LiveFeedPayInfo
import com.baidu.searchbox.live.interfaces.service.bd.LiveFeedPayService
import com.baidu.searchbox.live.payment.IPayStatusListener
import com.baidu.searchbox.live.utils.ToastUtils

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LivePayPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate; before that it is null, and startPay then finds no payment id and returns.
     */
    var store : Store<LiveState>? = null

    override fun subscribe(state: LiveState) {

        val action = state.action
        if(action is PaymentAction.StartPay) {
            startPay(action.listener)
        }
    }

    /**
     * Looked up once at construction; if it is absent, startPay builds the request but never
     * starts a payment.
     */
    private val payService:LiveFeedPayService? = ServiceManager
            .getService(LiveFeedPayService.SERVICE_REFERENCE) as LiveFeedPayService?

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)

        // The receiver needs the store before registration, because onReceive matches the
        // broadcast id against the store's bean.
        receiver.setStore(store)
        val filter = IntentFilter()
        filter.addAction("com.baidu.live.feedpay.success")
        // From API 33 the receiver is registered as not exported, so only broadcasts from the app
        // itself reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        context.unregisterReceiver(receiver)
    }

    /**
     * Initialised during construction, before onCreate runs, so it already exists when onCreate
     * registers it.
     */
    private val receiver = LivePayReceiver()

    private fun startPay(listener: IPayStatusListener?) {

        val paymentNid = store?.state?.liveBean?.paymentNid

        // With a null or empty payment id there is nothing to buy, so the payment service is never
        // called.
        if(TextUtils.isEmpty(paymentNid)) {
            return
        }

        // The bean's source is a JSON string whose livesource field is passed on, e.g.
        // {"livesource":"feed"} gives "feed"; a missing or malformed source leaves it empty.
        val livesource = store?.state?.liveBean?.source?:""
        var originsource = ""
        if (!TextUtils.isEmpty(livesource)) {
            try {
                val jsobSource = JSONObject(livesource)
                originsource = jsobSource.optString("livesource")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val jsonObject = JSONObject()
        try {
            // The room id is sent as a one-field JSON string, e.g. {"roomId":"123"}; a null roomId
            // leaves the object empty.
            jsonObject.put("roomId",store?.state?.liveBean?.roomId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val info = LiveFeedPayInfo.with(paymentNid, false, originsource, "liveshow", jsonObject.toString())
        // The decor view is passed only when the context is an Activity, otherwise null.
        payService?.startPayment(context, (context as? Activity)?.window?.decorView, info!!, object : LiveFeedPayCallback {
            override fun payStateCallback(state: Int) {
                // Codes not listed fall through with no effect, and the success code only shows a
                // toast without calling the listener.
                when(state) {
                    // 支付开始
                    0 -> {
                        listener?.payStart()
                    }

                    // 支付结束
                    1 -> {
                        listener?.payEnd(true)
                    }

                    // 支付成功
                    200 -> {
                        ToastUtils.show(R.string.liveshow_payment_pay_success_toast)
                    }

                    // 支付面板展示
                    20 -> {
                        listener?.panelShow()
                    }
                    // 支付面板关闭
                    21 -> {
                        listener?.panelDismiss()
                    }
                }
            }
        })
    }

    /**
     * Static nested class with no access to the plugin's fields, so it receives the store through
     * setStore and looks up its own payment service.
     */
    class LivePayReceiver : BroadcastReceiver() {

        private var store1: Store<LiveState>? = null

        private val URL_701: String = String.format("%s/searchbox?action=shelf&cmd=%s", "https://api.example", "701")

        private val payService1: LiveFeedPayService? = ServiceManager
                .getService(LiveFeedPayService.SERVICE_REFERENCE) as LiveFeedPayService?

        fun setStore(store1: Store<LiveState>?) {
            this.store1 = store1
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Acts only when the broadcast's payment_nid equals the current bean's paymentNid, so
            // a success for another room is ignored; with no store set, the comparison fails.
            if (action == "com.baidu.live.feedpay.success") {
                val bundle = intent?.extras
                if (bundle != null) {
                    val payNid = bundle.getString("payment_nid")
                    if (payNid != null && payNid == store1?.state?.liveBean?.paymentNid) {
                        refreshLiveRoom()
                        addBookShelf(context)
                        // The local free-time record for the room is deleted only when the bean's
                        // status is 0.
                        if(store1?.state?.liveBean?.status == 0) {
                            LiveFreeTimeDbControl.getInstance().delete(store1?.state?.liveBean?.roomId)
                        }
                    }
                }
            }
        }

        private fun refreshLiveRoom() {
            // PreviewPaySuc is dispatched before ReqBegin, so subscribers see the paid state
            // before the room request starts.
            store1?.dispatch(LiveAction.PreviewPaySuc)
            store1?.dispatch(LiveAction.CoreAction.ReqBegin)
        }

        //添加到书架
        private fun addBookShelf(context: Context?) {
            // The shelf entry comes from the bean's shelfInfo JSON; with none, no request is sent.
            val jsonString = store1?.state?.liveBean?.livePayServiceInfo?.shelfInfo?.jsonString?:""
            if(!TextUtils.isEmpty(jsonString)) {
                payService1?.let {
                    // Asynchronous. The callback shows the success toast only when the request
                    // succeeded and the result holds 0 under the payment id; otherwise it shows
                    // the error message, or a default failure string when that is empty.
                    it.doSendRequestAsync(URL_701,"",buildParams(jsonString),store1?.state?.liveBean?.paymentNid) {
                        success,map,errMsg ->
                        var res = false
                        if(success && map != null) {
                            if(getResultValue(map,store1?.state?.liveBean?.paymentNid) == 0) {
                                ToastUtils.show(R.string.liveshow_payment_special_success)
                                res = true
                            }
                        }

                        if(!res) {
                            ToastUtils.show((if(TextUtils.isEmpty(errMsg)) context?.getString(R.string.liveshow_payment_special_fail) else errMsg)?:"")
                        }
                    }
                }
            }
        }

        /**
         * Wraps the entry as {"cate":"shelf","items":[entry]} in a single data parameter; if the
         * entry is not valid JSON, the map is returned empty.
         */
        private fun buildParams(payBookShelf:String): Map<String, String> {
            var params = HashMap<String,String>()
            try {
                val jsonObject = JSONObject()
                jsonObject.put("cate", "shelf")
                val jsonArray = JSONArray()
                jsonArray.put(JSONObject(payBookShelf))
                jsonObject.put("items", jsonArray)
                params["data"] = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return params
        }

        /**
         * Reads the integer stored under the payment id from the result map; any exception during
         * conversion yields 1, which the caller treats as failure.
         */
        private fun getResultValue(result:Map<*,*>,livePayNid:String?):Int {

            val data = try {
                JSONObject(result)?.optInt(livePayNid) ?:1
            } catch (e:Exception) {
                e.printStackTrace()
                1
            }
            return data
        }
    }
}
