/*
 * Drives the live room's red-envelope pendant and send panel by reacting to actions on a shared
 * LiveState store. A ResSuccess action, or a push carrying a new message key, dispatches a pendant
 * fetch. The pendant result then decides whether the lazily built view appears, after a 1120 ms
 * delay on first show, or hides, and it dispatches pendant-refresh and statistic actions. Showing
 * the send panel creates a send controller and wires its callbacks to alerts, toasts, top-up,
 * payment and three network requests, whose parsed JSON goes back to that controller. The T-bean
 * balance listener forwards balance changes to the controller, and onDetach tears down the
 * handler, dialog, controller and view.
 */
package com.baidu.searchbox.live.redenvelope

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.net.ResponseCallback
import com.baidu.live.tdou.TdouService
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.live.utils.ToastUtils
import com.baidu.livegift.GiftEvent
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.di.pay.LiveIPayCallback
import com.baidu.searchbox.live.di.pay.LivePayHelper
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.redenvelope.callback.RedEnvelopeSendCallback
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeParams
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendController
import com.baidu.searchbox.live.redenvelope.view.LiveRedEnvelopeView
import com.baidu.searchbox.live.utils.AccountManager
import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet

/**
 * 直播红包相关控制类
 */
class LiveRedEnvelopeComponent : UiComponent(), Subscriber<LiveState> {

    companion object {
        /**
         * Preference key recording whether the broadcast alert has already been shown. It is read
         * and set only through the send callback built in showSendPanel.
         */
        const val SP_KEY_SEND_BROADCAST_ALERT_SHOWED = "red_envelope_send_broadcast_alert_showed"
    }

    /**
     * Set in onCreate. Every use is a safe call, so dispatches made before onCreate do nothing.
     */
    private var store: Store<LiveState>? = null

    /**
     * Created lazily by showSendPanel and nulled by onDetach, so a later panel request builds a
     * fresh controller. It also receives balance updates and the results of the network requests.
     */
    private var sendController: RedEnvelopeISendController? = null

    /**
     * Keeps the most recent alert so onDetach can dismiss it; each showAlert overwrites the
     * reference.
     */
    private var alertDialog: ConfirmDialog? = null

    /**
     * Obtained from the manager in onCreate, then reset and cleared in onDestroy.
     */
    private var liveTDouManagerService: TdouService? = null

    /**
     * Kept so initTdouChangeCallback can remove the previous listener before it registers a
     * replacement.
     */
    private var tDouChangeCallback: TdouService.ValueListener? = null

    /**
     * Created on the first delayed pendant reveal. Its pending callbacks are cleared on every new
     * pendant result and in onDetach.
     */
    private var handler: Handler? = null

    /**
     * Push message keys already handled, so a repeated RedEnvelopePendantReload with the same key
     * triggers no second fetch. Entries are never removed while the component lives.
     */
    private val msgKeySet = HashSet<String>()

    /**
     * 直播间红包小入口
     */
    private val view: LiveRedEnvelopeView by lazy {
        LiveRedEnvelopeView(context).apply {
            // The click first logs a click-show event, then requests the list, then sends a click
            // statistic. The progress bar is shown only for logged-in users, because for anyone
            // else fetchList asks for login and no list result will arrive to hide it.
            clickListener = {
                store?.dispatch(RedEnvelopeAction.RedEnvelopeClkShowEvent(true, "hbgj"))
                if (AccountManager.isLogin()) {
                    // Hidden again when RedEnvelopeListResultSuccess arrives.
                    progressBar?.visibility = View.VISIBLE
                }
                fetchList()
                val statistics = JSONObject()
                val currentInfo = this.currentInfo
                if (currentInfo != null) {
                    // These fields are added only when the view already holds pendant data;
                    // otherwise an empty statistics object is sent.
                    statistics.put("hb_type", currentInfo.statisticType)
                    statistics.put("hongbao_id", currentInfo.redEnvelopeId)
                    statistics.put("hongbao_value", currentInfo.amount)
                }
                store?.dispatch(
                        RedEnvelopeAction.RedEnvelopeStatisticEvent(
                                "3750",
                                "click",
                                "hongbao_pendent",
                                statistics)
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The store must be set before subscribing. The service must be set before
        // initTdouChangeCallback, which registers nothing while the service is null.
        store = manager.getStore()
        store?.subscribe(this)
        liveTDouManagerService = manager.getService(TdouService::class.java)
        initTdouChangeCallback()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置发生变化时回调
        sendController?.onScreenOrientationChanged(newConfig.orientation)
    }

    /**
     * 回收release
     */
    private fun onDetach() {
        // onDetach can run several times (player end, end panel, detach, destroy). Clearing
        // pending callbacks stops a delayed reveal from showing the pendant after teardown.
        handler?.removeCallbacksAndMessages(null)
        alertDialog?.dismiss()
        sendController?.release()
        // Nulling lets showSendPanel build a new controller if the panel is requested again, and
        // makes later onDetach calls skip release.
        sendController = null
        view.onDestroy()
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first stops store actions from reaching the component while it is being
        // torn down.
        store?.unsubscribe(this)
        liveTDouManagerService?.reset()
        onDetach()
        liveTDouManagerService?.reset()
        liveTDouManagerService = null
    }

    override fun createView(): View {
        return view
    }

    /**
     * 仅支持订阅[store]dispatch的事件
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.Attach -> {
                // Re-registers the balance listener on attach; the old one is removed inside the
                // call, so listeners are replaced rather than stacked.
                initTdouChangeCallback()
            }
            is LiveAction.CoreAction.ResSuccess -> {
                //页面创建成功 拉取挂件
                val tempStore = store
                if (tempStore != null && tempStore.state != null) {
                    // A missing live bean or room id falls back to an empty string, and the
                    // request is still dispatched.
                    val roomId = tempStore.state?.liveBean?.roomId ?: ""
                    val params = LiveRedEnvelopeParams.FetchRedEnvelopePendantParams(roomId)
                    tempStore.dispatch(LiveAction.RequestAction(params))
                }
            }
            is RedEnvelopeAction.RedEnvelopePendantReload -> {
                //收到红包push消息
                val tempStore = store
                // The key is recorded only when a fetch is actually dispatched. A push that
                // arrives while the store or state is null is therefore not remembered, and the
                // same key can trigger a fetch later.
                if (tempStore != null && tempStore.state != null && !msgKeySet.contains(action.msgKey)) {
                    msgKeySet.add(action.msgKey)
                    val roomId = tempStore.state?.liveBean?.roomId ?: ""
                    val params = LiveRedEnvelopeParams.FetchRedEnvelopePendantParams(roomId)
                    tempStore.dispatch(LiveAction.RequestAction(params))
                }
            }
            is LiveRedEnvelopeAction.RedEnvelopePendantResultSuccess -> {
                val tempStore = store
                if (tempStore != null && tempStore.state != null && tempStore.state?.liveBean != null) {
                    // Cancels a reveal still pending from an earlier result, so only the latest
                    // result decides visibility.
                    handler?.removeCallbacksAndMessages(null)
                    val isShow = view.visibility == View.VISIBLE
                    // An empty envelope id means no active envelope, so the pendant is cleared.
                    // Otherwise the new data is bound, even when the pendant is already visible.
                    val isClean = TextUtils.isEmpty(action.data.redEnvelopeId)
                    if (isClean) {
                        view.visibility = View.GONE
                        view.cancelAnim(true)
                    } else {
                        view.initPendantData(action.data)
                    }
                    // Only visibility changes refresh the pendant layout: hidden-to-shown uses a
                    // delayed reveal, and shown-to-hidden refreshes at once. Example:
                    // isClean=false with isShow=true is a data update on a visible pendant and
                    // does neither. The else branch runs only when isClean and isShow are both
                    // true, so its !isClean check is false there and it only refreshes positions
                    // after hiding.
                    if ((!isClean && !isShow) || (isClean && isShow)) {
                        if (!isClean && !isShow) {
                            if (handler == null) {
                                handler = Handler()
                            }
                            // Reveals the pendant after 1120 ms. The runnable reads view and store
                            // when it runs, and it is cancelled by the next pendant result or by
                            // onDetach.
                            handler?.postDelayed({
                                view.visibility = View.VISIBLE
                                store?.dispatch(
                                        LiveAction.PendantAction.PendantRefresh(view.getPosition(), false, 99)
                                )
                                view.startAnim()
                                // A show event; the click handler sends the same event with true
                                // and the same source tag.
                                store?.dispatch(
                                        RedEnvelopeAction.RedEnvelopeClkShowEvent(false, "hbgj"))
                                // 红包挂件展现统计
                                val statistics = JSONObject()
                                statistics.put("hongbao_id", action.data.redEnvelopeId)
                                statistics.put("hongbao_value", action.data.amount)
                                // Type 2 is reported as 2, and every other type value is reported
                                // as 1.
                                statistics.put(
                                        "hb_type",
                                        if (action.data.type == 2) 2 else 1
                                )
                                store?.dispatch(
                                        RedEnvelopeAction.RedEnvelopeStatisticEvent(
                                                "3748",
                                                "display",
                                                "hongbao_pendent",
                                                statistics
                                    )
                                )
                            }, 1120L)
                        } else {
                            if (!isClean) {
                                view.visibility = View.VISIBLE
                            }
                            tempStore.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
                        }
                    }
                }
            }
            is LiveRedEnvelopeAction.RedEnvelopeListResultSuccess -> {
                // Hides the spinner that the pendant click showed for logged-in users.
                view.progressBar?.visibility = View.GONE
            }
            is RedEnvelopeAction.RedEnvelopeSendPanel -> {
                showSendPanel()
            }
            is RedEnvelopeAction.RedEnvelopeFetchList -> {
                fetchList()
            }
            is RechargeAction.TbeanResult -> {
                //充值结果通知
                store?.dispatch(LiveAction.TScoreAction.TDouRefresh)
            }
            is LiveAction.PlayerAction.OnEnd -> {
                // Playback end, the end panel and detach all tear down pendant and panel state in
                // the same way.
                onDetach()
            }
            is LiveAction.PanelVisibleAction.OnEndShow -> {
                onDetach()
            }
            is LiveAction.CoreAction.Detach -> {
                onDetach()
            }
            else -> return Unit
        }
    }

    /**
     * Called from onCreate and on each Attach. Removing the old listener before creating the new
     * one keeps repeated calls from adding duplicates. Balance values reach the send controller
     * only while it exists, and bear-paw changes are ignored.
     */
    private fun initTdouChangeCallback() {
        liveTDouManagerService?.removeListener(tDouChangeCallback)
        tDouChangeCallback = object : TdouService.ValueListener {
            override fun callBack(value: Long) {
                sendController?.updateBalance(value)
            }

            override fun bearPawValueChanged(count: Long) {
            }

        }
        liveTDouManagerService?.addListener(tDouChangeCallback)
    }

    private fun fetchList() {
        // Logged-in users get a list request for the current room, using an empty id if it is
        // unknown. Anyone else gets a login action instead, and no list is requested.
        if (AccountManager.isLogin()) {
            val tempStore = store
            if (tempStore != null) {
                val roomId = tempStore.state?.liveBean?.roomId ?: ""
                val params = LiveRedEnvelopeParams.FetchRedEnvelopeListParams(roomId)
                tempStore.dispatch(LiveAction.RequestAction(params))
            }
        } else {
            store?.dispatch(object : LiveAction.Login {})
        }
    }

    private fun showSendPanel() {
        // Signals panel loading before the controller is prepared.
        store?.dispatch(GiftEvent.PanelLoading)
        // The controller is reused across panel openings until onDetach. The callback below is set
        // again on each call and replaces the previous one.
        if (sendController == null) {
            sendController = RedEnvelopeSendController(context)
        }
        sendController?.setCallback(object : RedEnvelopeSendCallback {
            override fun onShowAlert(title: String?, msg: String?, btnText: String?, btnTextColor: Int) {
                showAlert(title, msg, btnText, btnTextColor)
            }

            override fun onShowToast(toast: String?) {
                ToastUtils.showToast(context, toast)
            }

            override fun onTopup(reqId: String?, isGiftSend: Boolean, needTbeanNum: Long) {
                toTopup(reqId, isGiftSend, needTbeanNum)
            }

            // Returns false when the preference store is absent, so the alert then counts as not
            // yet shown.
            override fun onBroadcastAlertShowedStatus(): Boolean {
                return LiveSdkRuntime.getLiveContext().liveSharedPreference?.getBoolean(
                    SP_KEY_SEND_BROADCAST_ALERT_SHOWED,
                    false
                ) ?: false
            }

            override fun onBroadcastAlertShowed() {
                LiveSdkRuntime.getLiveContext().liveSharedPreference?.putBoolean(
                    SP_KEY_SEND_BROADCAST_ALERT_SHOWED,
                    true
                )
            }

            override fun onRequestSendConf(url: String, params: Map<String, String>) {
                requestSendConf(url, params)
            }

            override fun onRequestSend(url: String, params: Map<String, String>) {
                requestSend(url, params)
            }

            override fun onRequestSendCash(url: String, params: Map<String, String>) {
                requestSendCash(url, params)
            }

            override fun onInvokeCashPay(tran: JSONObject?) {
                LivePayHelper.pay(context, tran, object : LiveIPayCallback {
                    override fun onResult(code: Int, desc: String?) {
                        // The cash payment's result code and description go straight back to the
                        // controller.
                        sendController?.setCashPayResult(code, desc)
                    }
                })
            }

            override fun onStatistic(id: String, type: String, value: String, ext: JSONObject?) {
                store?.dispatch(RedEnvelopeAction.RedEnvelopeStatisticEvent(id, type, value, ext))
            }
        })
        // appId and cuid stay null when the service is unavailable and are passed through as they
        // are.
        val appInfoService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        val appId = appInfoService?.getLiveAppId()
        val cuid = appInfoService?.getCuid()

        val bean = store?.state?.liveBean
        // Template id, room id and anchor uid come from the current live bean; any of them may be
        // null if the bean is missing.
        sendController?.setParams(false, appId, cuid, bean?.liveRoomDetailInfo?.templateId, bean?.roomId,
                bean?.anchorUserInfo?.uid)
        // The callback and params are set before showPanel, so the panel opens with the current
        // room's data.
        sendController?.showPanel()
    }

    private fun showAlert(title: String?, msg: String?, btnText: String?, btnTextColor: Int) {
        // An alert is shown only when title, message and button text are all non-empty; otherwise
        // the request is dropped without notice.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(btnText)) {
            val activity = context as Activity?
            if (activity != null) {
                // Each call builds a new dialog on the hosting activity, and its single button
                // only dismisses it.
                alertDialog = ConfirmDialog(activity).apply {
                    setTitleShowCenter(true)
                    setMessageShowCenter(true)
                    // 设置标题信息
                    setTitle(title)
                    setMessage(msg)
                    // 设置确定按钮的回调
                    setPositiveButton(btnText, DismissClickListener)
                    setPositiveButtonTextColor(btnTextColor)
                }
                alertDialog?.create()?.show()
            }
        }
    }

    private fun toTopup(reqId: String?, isGiftSend: Boolean, needTbeanNum: Long) {
        // In horizontal full screen the layout is forced to portrait before the recharge page is
        // started.
        val screen = store?.state?.screen
        if (screen is Screen.HFull) {
            store?.dispatch(LiveAction.LayoutAction.forcePortrait)
        }
        // needTbeanNum is the amount to buy, and the last flag is the inverse of isGiftSend.
        val config = BuyTBeanActivityConfig(context, needTbeanNum, "", true, reqId, !isGiftSend)
        store?.dispatch(LiveAction.BuyTBeanAction.startBuy(config.intent))
    }

    /**
     * The body is parsed on a background thread. A failed, empty or non-JSON response becomes
     * null, and that null is still handed to the controller.
     */
    private fun requestSendConf(url: String, params: Map<String, String>) {
        fetchData(url, params, object : ResponseCallback<JSONObject> {
            override fun onParseResponseInBackground(netResponse: NetResponse?): JSONObject? {
                return try {
                    if (netResponse != null
                        && netResponse.isSuccessful()
                        && netResponse.decodedResponseStr.length > 0
                    ) {
                        JSONObject(netResponse.decodedResponseStr)
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    // Parse errors are logged and mapped to null rather than rethrown.
                    e.printStackTrace()
                    null
                }
            }

            override fun onNetResponse(netResponse: NetResponse?, t: JSONObject?) {
                sendController?.setConfResponse(t)
            }
        }, 17, 0, true)
    }

    /**
     * Uses the same parsing rules as requestSendConf; the result, or null, goes to
     * setSendResponse.
     */
    private fun requestSend(url: String, params: Map<String, String>) {
        fetchData(url, params, object : ResponseCallback<JSONObject> {
            override fun onParseResponseInBackground(netResponse: NetResponse?): JSONObject? {
                return try {
                    if (netResponse != null
                        && netResponse.isSuccessful()
                        && netResponse.decodedResponseStr.length > 0
                    ) {
                        JSONObject(netResponse.decodedResponseStr)
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }

            override fun onNetResponse(netResponse: NetResponse?, t: JSONObject?) {
                sendController?.setSendResponse(t)
            }
        }, 17, 0, true)
    }

    /**
     * Uses the same parsing rules as requestSendConf; the result, or null, goes to
     * setSendCashResponse.
     */
    private fun requestSendCash(url: String, params: Map<String, String>) {
        fetchData(url, params, object : ResponseCallback<JSONObject> {
            override fun onParseResponseInBackground(netResponse: NetResponse?): JSONObject? {
                return try {
                    if (netResponse != null
                        && netResponse.isSuccessful()
                        && netResponse.decodedResponseStr.length > 0
                    ) {
                        JSONObject(netResponse.decodedResponseStr)
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }

            override fun onNetResponse(netResponse: NetResponse?, t: JSONObject?) {
                sendController?.setSendCashResponse(t)
            }
        }, 17, 0, true)
    }

}
