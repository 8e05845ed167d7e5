/*
 * Shows a bottom popup panel where the viewer pays T-dou to accelerate an audio chat, driven
 * entirely by actions arriving from the live store. A trigger action opens the panel at once, or
 * first forces portrait and waits for an Orientation action that reports a vertical full screen.
 * The panel picks a pay or charge button by comparing the balance from the registered
 * LiveTDouManagerService with the room's priceTdou, and it repeats that check whenever the balance
 * or a recharge result changes. A pay click deducts the price locally and dispatches a pay
 * request. The result returns as a success or idle action, which shows a toast and, on failure,
 * restores the deducted T-dou.
 */
package com.baidu.live.chat.view

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatLiveAction
import com.baidu.live.chat.ChatLog
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.live.component.ui.resource.LiveResources
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.runtime.TbadkCoreApplication
import com.baidu.live.tdou.LiveTDouManagerService
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * Each LiveState pushed by the store goes through subscribe into handleState, so all panel
 * behaviour reacts to dispatched actions.
 */
class LiveAccelerateAudioChatPayPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object

    /**
     * Set and subscribed in onCreate and null before it; openBuyTBean is the one place that
     * dereferences it with !!.
     */
    var store: Store<LiveState>? = null
        private set

    /**
     * A new view is built on every showPayPanel; hidePayPanel only clears its listener, so the
     * last view stays referenced.
     */
    private var payView: LiveAccelerateAudioChatPayView? = null
    private var popupWindow: LivePopupWindow? = null
    /**
     * Kept so the same listener can be removed from tdouManager before rebinding and on Detach.
     */
    private var balanceCallback: TdouService.ValueListener? = null
    private var tdouManager: LiveTDouManagerService? = null
    // set while waiting for the screen to turn portrait before the panel is shown
    private var forcedPortrait = false

    override fun subscribe(state: LiveState) {
        handleState(state)
    }

    /**
     * Registering the instance is what lets queryTdouBalance find it later through
     * manager.getService.
     */
    override fun injectService() {
        super.injectService()
        tdouManager = LiveTDouManagerService().apply {
            manager.registerService(LiveTDouManagerService::class.java, this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
        popupWindow = LivePopupWindow().apply {
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This listener only applies until the first showPayPanel, which replaces it with one
            // that also restores panel visibility and auto-rotate.
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    hidePayPanel()
                }
            })
        }
        bindBalanceCallback()
    }

    /**
     * Only the first matching branch runs, so an action that fits several checks is handled by the
     * earliest one.
     */
    fun handleState(state: LiveState) {
        val action = state.action
        if (action is LiveAction.NightModeChangeAction) {
            payView?.refreshSkin()
        } else if (action is LiveAction.LoginAction.Result) {
            // A score of -1 is below any non-negative price, so later balance checks choose the
            // charge button and requestPay refuses to pay.
            if (!state.isLogin && !TbadkCoreApplication.isEnabled()) {
                tdouManager?.refreshScore = -1L
            }
        } else if (action is LiveAction.CoreAction.Attach) {
            bindBalanceCallback()
        } else if (action is LiveAction.CoreAction.Detach) {
            tdouManager?.removeListener(balanceCallback)
        } else if (action is ChatLiveAction.ChatActionThird || action == LiveAction.VoiceAction.LiveAudioChatAccelerat) {
            // In horizontal full screen the panel is deferred; forcedPortrait records that the
            // next Orientation action should open it.
            if (store?.state?.screen is Screen.HFull) {
                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                forcedPortrait = true
            } else {
                forcedPortrait = false
                showPayPanel()
            }
        } else if (action is LiveAction.Orientation) {
            // Orientation actions are ignored unless a deferred show is pending; if the screen is
            // not yet VFull the flag stays set and a later Orientation action retries.
            if (forcedPortrait) {
                if (store?.state?.screen is Screen.VFull) {
                    forcedPortrait = false
                    showPayPanel()
                }
            }
        } else if (action is AudioChatAction.AccelerateAudioChatPaySuccess) {
            val priceTdou = store?.state?.liveBean?.liveSpeechData?.priceTdou
            val code = action.result.status
            // Status 0 means success; null or any other code takes the failure path.
            if (null == code || code != 0) {
                // Status 999999 still counts as failure and still restores T-dou, but without the
                // failure toast.
                if (null == action.result.status || action.result.status != 999999) {
                    LiveUIUtils.showToast(LiveResources.StringResources.liveshow_accelerate_audio_chat_pay_fail_text)
                }
                // Gives back the price that requestPay deducted with TDouConsume before sending
                // the request.
                store?.dispatch(LiveAction.TScoreAction.TDouRecover(priceTdou as Long))
            } else {
                LiveUIUtils.showToast(LiveResources.StringResources.liveshow_accelerate_audio_chat_pay_success_text)
                if (popupWindow?.isShowing!!) {
                    popupWindow?.dismiss()
                }
            }
            payView?.hideLoading()
            store?.dispatch(AudioChatEvent.AudioChatUbcPay("status", "success"))
        } else if (action is AudioChatAction.AccelerateAudioChatIdle) {
            // Treated as a failed payment: the price is restored only when it is known.
            LiveUIUtils.showToast(LiveResources.StringResources.liveshow_accelerate_audio_chat_pay_fail_text)
            store?.state?.liveBean?.liveSpeechData?.priceTdou?.let {
                store?.dispatch(LiveAction.TScoreAction.TDouRecover(it))
            }
            payView?.hideLoading()
            store?.dispatch(AudioChatEvent.AudioChatUbcPay("status", "fail"))
        } else if (action is RechargeAction.TbeanResult) {
            // Recharge results matter only while the panel is open. For example, with a price of
            // 30, a balance of 50 shows the pay button and a balance of 20 shows the charge
            // button.
            if (popupWindow?.isShowing!!) {
                payView?.setBalance((state.action as RechargeAction.TbeanResult).tbeanNum.toString())
                store?.dispatch(LiveAction.TScoreAction.TDouRefresh)
                if (store?.state?.liveBean?.isSupportPayLiveChat!!) {
                    if (null != store?.state?.liveBean?.liveSpeechData?.priceTdou) {
                        if (queryTdouBalance() >= store?.state?.liveBean?.liveSpeechData?.priceTdou!!) {
                            payView?.showPayButton()
                        } else {
                            payView?.showChargeButton()
                        }
                    }
                }
            }
        } else if (action !is LiveAction.CoreAction.ResSuccess && action is LiveAction.IMAction.IMPushLiveClose) {
            // A live-close push closes the panel.
            hidePayPanel()
        }
    }

    private fun bindBalanceCallback() {
        // Removing the old listener first keeps repeated Attach actions from stacking several
        // listeners on the manager.
        tdouManager?.removeListener(balanceCallback)
        balanceCallback = object : TdouService.ValueListener {
            override fun callBack(value: Long) {
                payView?.setBalance(value.toString())
                // This path can only switch to the pay button once the balance covers the price;
                // it never switches back to charge.
                if (popupWindow != null && popupWindow!!.isShowing) {
                    if (store?.state?.liveBean?.isSupportPayLiveChat!!) {
                        if (null != store?.state?.liveBean?.liveSpeechData?.priceTdou) {
                            if (queryTdouBalance() >= store?.state?.liveBean?.liveSpeechData?.priceTdou!!) {
                                payView?.showPayButton()
                            }
                        }
                    }
                }
            }

            override fun bearPawValueChanged(value: Long) {
            }
        }
        tdouManager?.addListener(balanceCallback)
    }

    private fun showPayPanel() {
        val roomId = store?.state?.liveBean?.roomId
        // A null or empty roomId blocks the panel, and so does a panel that is already showing.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (null != popupWindow && popupWindow!!.isShowing) return
        payView = LiveAccelerateAudioChatPayView(context)
        popupWindow?.contentView = payView?.rootView
        popupWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow?.animationStyle = LiveResources.StyleResources.liveshow_goods_list_half_ani
        // The balance passed in is a string of the service's current score, which may be -1 after
        // the logout reset.
        payView?.updatePriceInfo(store?.state?.liveBean?.liveSpeechData, queryTdouBalance().toString())
        popupWindow?.showAtLocation(
            (context as? Activity)?.window?.decorView, Gravity.BOTTOM, 0, 0)
        // Show(false) is sent while the panel is up; the dismiss listener sends Show(true).
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
        // Missing network only adds a toast; the panel still opens.
        if (!NetWorkUtils.isNetworkConnected()) {
            LiveSdkRuntime.getAppContext()?.let {
                LiveUIUtils.showToast(it.resources.getString(
                    LiveResources.StringResources.liveshow_audio_chat_list_no_network))
            }
        }
        // Equal amounts count as enough: with a price of 100, a balance of 100 shows pay and 99
        // shows charge. With no price, neither button method is called.
        if (store?.state?.liveBean?.isSupportPayLiveChat!!) {
            if (null != store?.state?.liveBean?.liveSpeechData?.priceTdou) {
                if (queryTdouBalance() >= store?.state?.liveBean?.liveSpeechData?.priceTdou!!) {
                    payView?.showPayButton()
                } else {
                    payView?.showChargeButton()
                }
            }
        }

        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Visibility is restored before the panel is torn down, and auto-rotate, turned
                // off when the panel opened, is turned back on last.
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                hidePayPanel()
                store?.dispatch(LiveAction.LayoutAction.AutoRotateScreen(true))
            }
        })
        payView?.setOnPageEventListener(pageListener)
        store?.dispatch(LiveAction.LayoutAction.AutoRotateScreen(false))
        store?.dispatch(AudioChatEvent.AudioChatUbcPay("show", null))
    }

    private fun queryTdouBalance(): Long {
        // The lookup is cast without a null check, so it needs the service that injectService
        // registered.
        return (manager.getService(LiveTDouManagerService::class.java) as LiveTDouManagerService).refreshScore
    }

    /**
     * Guards run in order: fast click, room support, known price with login, then sufficient
     * balance. Any failed guard returns silently, with no toast and no request.
     */
    private fun requestPay() {
        if (FastClickHelper.isFastClick()) {
            return
        }
        if (!store?.state?.liveBean?.isSupportPayLiveChat!!) {
            return
        }
        if (null == store?.state?.liveBean?.liveSpeechData?.priceTdou
                || !AccountManager.isLogin()) {
            return
        }
        if (queryTdouBalance() < store?.state?.liveBean?.liveSpeechData?.priceTdou!!) {
            return
        }
        // The price is deducted locally before the request is sent; handleState restores it if the
        // result reports failure.
        store?.dispatch(LiveAction.TScoreAction.TDouConsume(store?.state?.liveBean?.liveSpeechData?.priceTdou!!))
        payView?.showLoading()
        // "1" is sent only when both the local preference and the room's anonymity switch are on.
        val isClosePrivate = if (isAnonymousEnabled()) "1" else "0"
        val service = manager.getService(LiveAudioChatService::class.java)
        ChatLog.logWarn("LiveAccelerateAudioChatPayPlugin get rtc-type")
        // A missing audio chat service results in an empty rtcType being sent.
        val rtcType = service?.getRtcType() ?: ""
        ChatLog.logWarn("LiveAccelerateAudioChatPayPlugin toPay rtcType $rtcType")
        store?.let {
            // A missing roomId or anchor uid is sent as an empty string instead of aborting the
            // request.
            val param = AudioChatParams.FetchAudioChatPay(
                store?.state?.liveBean?.roomId ?: "",
                store?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                isClosePrivate,
                rtcType)
            it.dispatch(LiveAction.RequestAction(param))
        }
    }

    private fun isAnonymousEnabled(): Boolean {
        var enableAnonymity = false
        try {
            // Any exception while reading the preference, including a null preference object,
            // leaves anonymity off.
            enableAnonymity = LiveSdkRuntime.getLiveContext().liveSharedPreference!!.getBoolean("audio_chat_anonymity_sp", false)
        } catch (e: Exception) {
        }

        var enableAnonymityOnline = false
        if (enableAnonymity) {
            // The room switch is read only when the local preference is on.
            enableAnonymityOnline = if (store?.state?.liveBean?.isSwitchAnonymityAudioChat!!) true else false
        }

        return enableAnonymity && enableAnonymityOnline
    }

    private fun openBuyTBean(from: String, isForeground: Boolean, expectTBeanCount: Long) {
        if (FastClickHelper.isFastClick()) {
            return
        }
        if (AccountManager.isLogin()) {
            // The last argument is the negation of isForeground; onChargeClick passes false, so
            // true is sent.
            val buyTBeanActivityConfig = BuyTBeanActivityConfig(context, expectTBeanCount, "", true, from, !isForeground)
            store!!.dispatch(LiveAction.BuyTBeanAction.startBuy(buyTBeanActivityConfig.intent))
        }
    }

    /**
     * Attached to each new view in showPayPanel and detached in hidePayPanel.
     */
    private val pageListener = object : LiveAccelerateAudioChatPayView.PayViewListener {
        override fun onCloseClick() {
            if (null != popupWindow) {
                if (popupWindow?.isShowing!!) {
                    popupWindow?.dismiss()
                }
            }
        }

        override fun onPayClick() {
            requestPay()
            store?.dispatch(AudioChatEvent.AudioChatUbcPay("show", "pay"))
        }

        override fun onChargeClick() {
            if (AccountManager.isLogin()) {
                // The requested top-up equals the full price, not the shortfall; for a price of 30
                // and a balance of 20 it asks for 30.
                if (queryTdouBalance() < store?.state?.liveBean?.liveSpeechData?.priceTdou!!) {
                    openBuyTBean("accelerate_audio_chat", false, store?.state?.liveBean?.liveSpeechData?.priceTdou!!)
                }
            }
        }

        override fun onLinkClick(scheme: String) {
            // The link scheme is opened as a half-screen H5 page through the router action.
            store?.dispatch(LiveAction.RouterActivityConfigAction.showHalfH5(scheme))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    private fun hidePayPanel() {
        // When called from the dismiss listener, isShowing is already false, so dismiss is not
        // called again and the listener is not re-entered.
        if (null != popupWindow && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
        if (null != payView) {
            payView?.clearPageEventListener()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != popupWindow && popupWindow!!.isShowing) {
            // Clearing the animation and calling update applies the change to the popup that is
            // showing, except on the device model checked here.
            if (!DeviceUtil.OSInfo.isHuaWeiMate9()) {
                popupWindow?.animationStyle = 0
                popupWindow?.update()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (popupWindow?.isShowing == true) {
            // Dismissing here runs the dismiss listener, which still dispatches through the store,
            // so it happens before unsubscribing.
            popupWindow?.dismiss()
        }
        store?.unsubscribe(this)
        // Resetting and dropping the manager ends balance callbacks; after this, tdouManager calls
        // become no-ops through the safe calls.
        tdouManager?.reset()
        tdouManager = null
    }
}
