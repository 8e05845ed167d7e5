/*
 * Runs a paid-room payment panel that opens in a popup over the live room and is driven entirely
 * by actions from the live store. An open action, or a scheme action after a pay-rule fetch,
 * checks login, builds a fresh page and registers the popup with the popup exclusion manager. Only
 * when that manager calls onShow does the popup appear and the payment-detail request go out.
 * Payment, detail, recharge and close actions then update or dismiss the page, and every dismissal
 * runs one listener that brings other panels back and releases the queue and exclusion entries.
 * The popup, the current page, the T-bean service with its listener and the caller's pay-status
 * listener are shared by all these paths.
 */
package com.baidu.searchbox.live.component.paylive

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.plugin.PluginQueue
import com.baidu.live.tdou.TdouService
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.paylive.view.LivePayLivePaymentPage
import com.baidu.searchbox.live.db.LiveFreeTimeDbControl
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.interfaces.service.bd.LiveFeedPayService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.payment.IPayStatusListener
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lifecycle: onCreate subscribes and configures a single popup that is reused for every opening,
 * each showPopPage swaps in a new page as its content, and onDestroy unsubscribes.
 */
class LivePayLivePaymentPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Every use goes through a safe call, so a null store turns dispatches into no-ops;
     * showPopPage's store!! is reached only after its roomId check has passed, which an absent
     * store cannot.
     */
    var store: LiveStore? = null

    private var mLivePayLivePaymentPage: LivePayLivePaymentPage? = null
    private var liveTDouManagerService: TdouService? = null
    /**
     * Looked up once when the plugin is constructed; if it is null, addBookShelf sends nothing.
     */
    private val payService1 = ServiceManager.getService(LiveFeedPayService.SERVICE_REFERENCE) as LiveFeedPayService?
    private var popWindow: LivePopupWindow? = null
    private var tDouChangeCallback: TdouService.ValueListener? = null

    /**
     * Replaced by each OpenPayLivePaymentPanelAction and never cleared, so later payment results
     * report to the last caller that opened the panel.
     */
    private var mListener: IPayStatusListener? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)

        liveTDouManagerService = TdouService()

        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Focusable and outside-touchable, so a tap outside or back also ends here; this is the
        // single place that undoes what showing set up.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                dismissPage()
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                mListener?.panelDismiss()
                // Pairs with PluginQueue.add(TAG) in onShow.
                PluginQueue.remove(TAG)
                PopupExclusionManagerMap.getInstance()
                    .removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
            }
        })
    }

    /**
     * Not logged in means dispatching a login action and showing nothing. The old T-bean listener
     * is removed before a new one is added, so repeated openings keep one listener registered.
     */
    private fun openPayLivePanel() {
        if (!AccountManager.isLogin()) {
            store?.dispatch(object : LiveAction.Login {})
            return
        }
        showPopPage()
        liveTDouManagerService?.removeListener(tDouChangeCallback)
        tDouChangeCallback = object : TdouService.ValueListener {
            override fun callBack(tScore: Long) {
                mLivePayLivePaymentPage?.refreshViews()
            }

            // Bear-paw changes are ignored; only the T-bean score refreshes the page.
            override fun bearPawValueChanged(bearPawValue: Long) {

            }
        }
        liveTDouManagerService?.addListener(tDouChangeCallback)
        liveTDouManagerService?.requestRefreshScore()
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LivePaymentAction.OpenPayLivePaymentPanelAction -> {
                // mListener is assigned after this call returns, so callbacks fired synchronously
                // inside it reach the previous listener.
                openPayLivePanel()
                mListener = action.listener
            }
            is PopSchemeAction.OpenLivePayLivePaymentPanelScheme -> {
                // A missing liveBean counts as neither kind of payment. Only then does the scheme
                // fetch pay-rule info, passing openPayLivePanel as the callback; if either flag is
                // true the scheme does nothing here.
                val isLivePayment = state.liveBean?.isLivingPayment() ?: false
                val isPlayBackPayment = state.liveBean?.isPlayBackPayment() ?: false
                if (!isLivePayment && !isPlayBackPayment) {
                    store?.let {
                        val anchorUid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                        val myUserType = store?.state?.liveBean?.livePayServiceInfo?.payInfo?.buyerType.toString()
                        val roomId = store?.state?.liveBean?.roomId.toString()
                        val callback = fun() { openPayLivePanel() }
                        val params = LivePayRuleParams.FetchPayRuleInfoParams(
                            anchorUid,
                            myUserType,
                            roomId,
                            "0",
                            callback
                        )
                        it.dispatch(LiveAction.RequestAction(params))
                    }
                }
            }
            is LivePaymentAction.LivePaymentResultSuccess -> {
                // Payment results are handled only while the popup is showing; a result that
                // arrives after dismissal gives the listener no payEnd.
                if (popWindow?.isShowing == true) {
                    mLivePayLivePaymentPage?.changePayButtonNormal()
                    // Four outcomes: 0 closes the panel as paid; 221002 also closes and refreshes
                    // the room with the server message; 221001 keeps the panel open, reloads
                    // detail and refreshes the T-bean score; any other errno reloads detail only.
                    if (action.livePaymentModel.errno == 0) {
                        mListener?.payEnd(true)
                        dismissPage()
                        // A success for a different room still closes the panel but skips the
                        // toast, room refresh, bookshelf request and free-time cleanup.
                        if (action.livePaymentModel.roomId == store?.state?.liveBean?.roomId){
                            ToastUtils.show(R.string.liveshow_pay_live_payment_success_text)
                            refreshLiveRoom()
                            addBookShelf(context)
                            if(store?.state?.liveBean?.status == 0){
                                LiveFreeTimeDbControl.getInstance().delete(store?.state?.liveBean?.roomId)
                            }
                        }
                    } else if (action.livePaymentModel.errno == 221002) {
                        mListener?.payEnd(true)
                        dismissPage()
                        action.livePaymentModel.errmsg?.let {
                            ToastUtils.show(action.livePaymentModel.errmsg!!)
                        }
                        refreshLiveRoom()
                    } else if (action.livePaymentModel.errno == 221001){
                        mListener?.payEnd(false)
                        action.livePaymentModel.errmsg?.let {
                            ToastUtils.show(action.livePaymentModel.errmsg!!)
                        }
                        mLivePayLivePaymentPage?.showLoading()
                        requestPaymentDetail()
                        liveTDouManagerService?.requestRefreshScore()
                    } else{
                        mListener?.payEnd(false)
                        action.livePaymentModel.errmsg?.let {
                            ToastUtils.show(action.livePaymentModel.errmsg!!)
                        }
                        mLivePayLivePaymentPage?.showLoading()
                        requestPaymentDetail()
                    }
                }
            }
            is LivePaymentAction.LivePaymentResultError -> {
                // Unlike the other result handlers, this one runs whether or not the popup is
                // showing.
                mListener?.payEnd(false)
                ToastUtils.show(context.resources.getString(R.string.liveshow_pay_live_payment_fail_text))
                mLivePayLivePaymentPage?.changePayButtonNormal()
            }
            is LivePaymentAction.LivePaymentDetailResultSuccess -> {
                if (popWindow?.isShowing == true) {
                    // errno 0 fills the page with the returned detail; any other value swaps in
                    // the error view and toasts the message if present.
                    if (action.livePayInfo.errno == 0) {
                        mLivePayLivePaymentPage?.showSuccess(action.livePayInfo)
                    } else {
                        if (popWindow?.isShowing == true) {
                            mLivePayLivePaymentPage?.showErrorView()
                            action.livePayInfo.errmsg?.let {
                                ToastUtils.show(it)
                            }
                        }
                    }
                }
            }
            is LivePaymentAction.LivePaymentDetailResultError -> {
                if (popWindow?.isShowing == true) {
                    mLivePayLivePaymentPage?.showErrorView()
                }
            }
            is RechargeAction.TbeanResult -> {
                // The store-wide T-dou refresh is sent only while the panel is open; the page
                // calls below are null-safe when no page has been built.
                if (popWindow?.isShowing == true){
                    store?.dispatch(LiveAction.TScoreAction.TDouRefresh)
                }
                mLivePayLivePaymentPage?.refreshViews()
                mLivePayLivePaymentPage?.changePayButtonNormal()
            }
            is LiveAction.BuyTBeanAction.dialogClickQuit -> {
                mLivePayLivePaymentPage?.changePayButtonNormal()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissPage()
            }
            is LiveAction.CoreAction.Detach -> {
                dismissPage()
            }
        }
    }

    /**
     * Two early returns: an empty room id (also the case when store or liveBean is null) and a
     * popup already showing, so a second open never rebuilds a visible page.
     */
    private fun showPopPage() {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (popWindow != null && popWindow!!.isShowing) {
            return
        }
        mLivePayLivePaymentPage = LivePayLivePaymentPage(context = context, store = store!!)
        mLivePayLivePaymentPage?.setOnClickListener(onClickListener)
        liveTDouManagerService?.let {
            mLivePayLivePaymentPage?.setTdouService(it)
        }

        // Horizontal full screen gives a 360dp side sheet of full height anchored right; otherwise
        // a full-width sheet of 70% of display height at the bottom, e.g. a 2000px display gives
        // 1400px.
        val isHFull = store?.state?.screen == Screen.HFull
        mLivePayLivePaymentPage?.isScreenHFull(isHFull)

        popWindow?.contentView = mLivePayLivePaymentPage?.rootView
        if (isHFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle= R.style.liveshow_goods_list_half_ani
        }

        // The exclusion manager decides when onShow runs, possibly after waiting for another
        // popup; the panel is shown, counted in PluginQueue and logged only from there.
        PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true, true, true, System.currentTimeMillis()) {
            override fun onShow(haveWaited: Boolean) {
                // onShow may fire after the popup was already shown another way, so it must not
                // re-add the queue entry or resend the detail request.
                if(popWindow?.isShowing == true){
                    return
                }
                PluginQueue.add(TAG)
                mLivePayLivePaymentPage?.showLoading()
                popWindow?.showAtLocation((context as? Activity)?.window?.decorView, if(isHFull) Gravity.RIGHT else Gravity.BOTTOM , 0, 0)
                // The detail request waits for onShow, so its result finds the panel showing and
                // ends the loading state.
                requestPaymentDetail()
                mListener?.panelShow()
                store?.dispatch(LiveUbcExtAction.PaymentPanel(ACTION_SHOW, SHOW, PAY_ACTION_TYPE))
            }
        })

        // Offline only warns. The detail request is still sent once the panel shows.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(context.resources.getString(R.string.liveshow_shopping_list_no_network), Toast.LENGTH_LONG)
        }

        // Other panels are hidden here. The dismiss listener dispatches Show(true) to bring them
        // back.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    /**
     * Nothing is sent without a liveBean; results come back as LivePaymentDetailResultSuccess or
     * Error through subscribe.
     */
    private fun requestPaymentDetail() {
        store?.state?.liveBean?.let { liveBean ->
            store?.dispatch(LiveAction.RequestAction(
                    PayLivePaymentParams.RequestPayLiveDetail(liveBean.roomId)))
        }
    }

    /**
     * The price that could not be covered is handed to the T-bean purchase screen; completion
     * returns as RechargeAction.TbeanResult.
     */
    private fun showRechargePanel(totalPrice: Long) {
        val config = BuyTBeanActivityConfig(context,
            totalPrice,
            "",
            true,
            "pay_live_payment",
            true
        )
        store?.dispatch(LiveAction.BuyTBeanAction.startBuy(config.intent))
    }

    /**
     * Both actions go to the store in this order: first the paid-preview success, then a fresh
     * core request for the room.
     */
    private fun refreshLiveRoom() {
        store?.dispatch(LiveAction.PreviewPaySuc)
        store?.dispatch(LiveAction.CoreAction.ReqBegin)
    }

    /**
     * Runs only when the room has shelf JSON. Success requires the result map's entry for
     * paymentNid to read 0; otherwise the error text is used only if it is a non-empty String,
     * falling back to the resource message, or an empty toast when context is null.
     */
    private fun addBookShelf(context: Context?){
        val payBookShelf = store?.state?.liveBean?.livePayServiceInfo?.shelfInfo?.jsonString ?: ""
        if(TextUtils.isEmpty(payBookShelf)){
            return
        }
        payService1?.doSendRequestAsync(
            URL_701, "",
            buildParams(payBookShelf), store?.state?.liveBean?.paymentNid,
            { success, result, error ->
                if (success && result != null && getResultValue(result, store?.state?.liveBean?.paymentNid) == 0) {
                    ToastUtils.show(R.string.liveshow_payment_special_success)
                } else {
                    val errorMsg = if(error is String) error else ""
                    val realErrorMsg = if (TextUtils.isEmpty(errorMsg)) context?.getString(
                        R.string.liveshow_payment_special_fail
                    ) else errorMsg
                    ToastUtils.show(realErrorMsg ?: "")
                }
            })
    }

    /**
     * Example: shelf {"id":"1"} gives data = {"cate":"shelf","items":[{"id":"1"}]}. Shelf text
     * that is not a JSON object throws, and the map is returned without a data entry.
     */
    private fun buildParams(payBookShelf: String): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("cate", "shelf")
            val array = JSONArray()
            array.put(JSONObject(payBookShelf))
            jsonObject.put("items", array)
            params["data"] = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * resultCode starts at 1 so a thrown exception reads as failure; optInt itself yields 0 for a
     * missing or non-numeric entry.
     */
    private fun getResultValue(result: Map<*, *>, livePayNid: String?): Int {
        var resultCode = 1
        try {
            resultCode = JSONObject(result).optInt(livePayNid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultCode
    }

    override fun onPause() {
        super.onPause()
        // update() applies the cleared style to the window already shown; the next showPopPage
        // sets a style again.
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            // 取消动画
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    private fun dismissPage() {
        // Only a visible popup is closed; its dismiss listener dispatches Show(true) and its own
        // call to this method finds it already hidden.
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
    }

    /**
     * Closing on any configuration change means the next opening rebuilds the page and recomputes
     * size and gravity for the new screen mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissPage()
    }

    /**
     * Built once per plugin instance and used as the request URL of the bookshelf call.
     */
    private val URL_701 = String.format("%s/searchbox?action=shelf&cmd=%s", "https://shelf.example", "701")

    private val onClickListener = object : LivePayLivePaymentPage.OnClickListener {
        override fun onBackClick() {
            dismissPage()
        }

        // The balance is the T-bean service's last refreshed score, so it can lag the server.
        // Example: balance 50, price 100 opens recharge for 100 and resets the button; a balance
        // equal to the price goes straight to payment.
        override fun onPayBtnClick(price: Long) {
            if (AccountManager.isLogin()) {
                val leftTBean = liveTDouManagerService?.getRefreshScore()!!
                if (leftTBean < price) {
                    showRechargePanel(price)
                    mLivePayLivePaymentPage?.changePayButtonNormal()
                } else {
                    store?.state?.liveBean?.let { liveBean ->
                        mListener?.payStart()
                        store?.dispatch(LiveUbcExtAction.PaymentPanel(ACTION_CLICK, CLICK, PAY_ACTION_TYPE))
                        store?.dispatch(LiveAction.RequestAction(
                                PayLivePaymentParams.LivePayment(liveBean.roomId, price)))
                    }
                }
            } else {
                store?.dispatch(object : LiveAction.Login {})
            }
        }

        // Reload requests from the page reuse the same detail request as onShow.
        override fun loadData() {
            requestPaymentDetail()
        }
    }

    /**
     * After unsubscribing no further actions arrive; nulling the service makes later listener and
     * score calls no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        liveTDouManagerService?.reset()
        liveTDouManagerService = null
    }

    companion object {

        /**
         * Queue key added in onShow and removed by the dismiss listener.
         */
        const val TAG = "live_pay_live_payment_plugin"
        val PAY_ACTION_TYPE = "ticket_order"
        /**
         * ACTION_SHOW is logged with SHOW when the panel appears, and ACTION_CLICK with CLICK when
         * a payment request is sent.
         */
        const val ACTION_CLICK = "3750"
        const val ACTION_SHOW = "3748"
        const val SHOW = "show"
        const val CLICK = "click"

    }

}
