/*
 * Shows a paid consultation panel in one shared popup window and drives payment from it, with
 * either a text-question view or a voice-chat view as its content. onCreate subscribes the plugin
 * to the live store. subscribe() reacts to a word or voice consult action by building the matching
 * view, queueing the popup through the exclusion manager, and reporting that the panel was shown.
 * The pay button compares the T-bean balance from TdouService with the price after coupons, then
 * opens recharge, dispatches an audio-chat pay request, or lets the word view pay. Coupon choices
 * live in two fields, and isPayButtonClick decides whether closing the panel restores the ask
 * panel or the chat-choice panel.
 */
package com.baidu.searchbox.live.consult.paylink

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatLog
import com.baidu.live.chat.action.AskAction
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.model.RoomConfig
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.plugin.PluginQueue
import com.baidu.live.tdou.TdouService
import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.LiveConsultCouponAction
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.views.ConsultPayBaseView
import com.baidu.searchbox.live.consult.paylink.views.ConsultPayVoiceView
import com.baidu.searchbox.live.consult.paylink.views.ConsultPayWordView
import com.baidu.searchbox.live.consult.paylink.views.EnumPayType
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.widget.LivePopupWindow

import java.util.ArrayList

import org.json.JSONObject

/**
 * Runs both as a plugin with lifecycle callbacks and as a store subscriber; the fields below are
 * read and written from those callbacks and from listeners set on the two views.
 */
class ConsultPayPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * The first two flags are chosen by consultInfo.isAnonymity, and IS_CONSULT is sent in every
     * audio-chat pay request built in payButtonClickEvent.
     */
    private val IS_ANONYMITY = "1"
    private val IS_NOT_ANONYMITY = "0"
    private val IS_CONSULT = "1"

    /**
     * Created once in initPopWindow and reused for both views; showPopWindow swaps its content
     * only when it is not already showing.
     */
    var popWindow: LivePopupWindow? = null
    var store: LiveStore? = null

    /**
     * Created in onCreate and nulled in onDestroy; payButtonClickEvent returns early without a
     * balance when this is null.
     */
    private var liveTDouManagerService: TdouService? = null
    /**
     * Kept in a field so that initTdouChangeCallback can remove the previous listener before it
     * adds a new one.
     */
    private var tDouChangeCallback: TdouService.ValueListener? = null
    private var consultPayVoiceView: ConsultPayVoiceView? = null
    private var consultPayWordView: ConsultPayWordView? = null
    /**
     * Read only by the dismiss listener, to reopen the chat-choice panel with the same list.
     */
    private var voiceDataList: ArrayList<LiveConsultListConfInfo>? = null

    /**
     * 点击了支付按钮
     */
    private var isPayButtonClick: Boolean = false
    /**
     * Set by the last consult action; the dismiss listener uses it to choose between the ask panel
     * and the chat-choice panel.
     */
    private var isWordConsult = false
    private var liveConsultListConfInfo: LiveConsultListConfInfo? = null

    /**
     * Source of the last word consult; the dismiss listener passes it back when it reopens the ask
     * panel.
     */
    private var mSource = ""
    /**
     * Coupons the user picked, one per pay type; while null, payButtonClickEvent falls back to the
     * coupon carried in the consult info.
     */
    private var selectPayListItemInfo: LiveConsultCouponItemInfo? = null
    private var selectAskListItemInfo: LiveConsultCouponItemInfo? = null

    override fun onCreate() {
        super.onCreate()
        // The store must be fetched before subscribing, and the service must exist before
        // initTdouChangeCallback runs; otherwise its safe calls would silently register nothing.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        liveTDouManagerService = TdouService()
        initPopWindow()
        initTdouChangeCallback()
    }

    override fun subscribe(state: LiveState) {
        // Each branch handles one action type; actions of any other type are ignored.
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushLiveClose -> {

                popWindow?.let {
                    it.dismiss()
                }

            }
            is LiveAction.CoreAction.Detach -> {
                // Clearing the coupon picks here keeps a coupon chosen earlier from being sent
                // with a payment made after the plugin is attached again.
                selectAskListItemInfo = null
                selectPayListItemInfo = null

            }
            is LiveAction.CoreAction.Attach -> {
                // Attaching again re-registers the balance listener and asks the service for a
                // fresh score.
                initTdouChangeCallback()
            }
            is ConsultAction.ConsultPay.WordConsultActon -> {
                mSource = action.source
                isWordConsult = true
                // Resetting this means a plain close of the new panel returns to the ask panel.
                // Only a pay click or a configuration change sets it back to true.
                isPayButtonClick = false
                liveConsultListConfInfo = action.consultInfo
                initConsultWordView(state.liveBean, action)
                consultPayWordView?.render(state)
                // With isChat false and isShow true, this reports a panel show with consult_type
                // 1.
                ubcReport(consultPayWordView?.rechargeState!!, false, true)
            }
            is ConsultAction.ConsultPay.VoiceConsultActon -> {

                // The voice branch leaves mSource and liveConsultListConfInfo untouched, because
                // only the word path restores the ask panel.
                isWordConsult = false
                isPayButtonClick = false
                voiceDataList = action.dataList
                initConsultPayVoiceView(state.liveBean, action)
                consultPayVoiceView?.render(state)
                ubcReport(consultPayVoiceView?.rechargeState!!, true, true)
            }
            is RechargeAction.TbeanResult -> {
                if (popWindow?.isShowing == true) {
                    // 不在这个界面的话就算了
                    store?.dispatch(LiveAction.TScoreAction.TDouRefresh)
                }
                // Both views refresh their balance-dependent state and re-enable their pay buttons
                // whether or not the panel is showing.
                consultPayWordView?.refreshViews(EnumPayType.ASK)
                consultPayVoiceView?.refreshViews(EnumPayType.VOICE)
                consultPayWordView?.changePayButtonNormal()
                consultPayVoiceView?.changePayButtonNormal()
            }
            is AudioChatAction.AudioChatPaySuccess -> {
                // The voice pay button is re-enabled before the result is checked, so it is usable
                // again after both success and failure.
                consultPayVoiceView?.changePayButtonNormal()
                // errorNo (the reply's errno, kept in mode) 0 is success. It marks the user as
                // having paid for chat directly on the stored live bean. For the 999999 code no
                // toast is shown.
                if (action.result.mode == 0) {
                    // The request comes from payButtonClickEvent, which has already set
                    // isPayButtonClick. Because of that, the dismiss below does not reopen the
                    // chat-choice panel.
                    selectPayListItemInfo = null
                    popWindow?.dismiss()
                    store?.dispatch(ConsultAction.RefreshConsultListData)
                    store?.state?.liveBean?.loginUserInfo?.chatPay = true
                    store?.dispatch(LiveAction.ConsultAction.FinishConsultOnceTask)
                } else {
                    ChatLog.logWarn("pay error errorNo not 0")
                    if (action.result.mode != 999999) {
                        // If both uids are null they compare equal, and no toast is shown.
                        val uid = state.liveBean?.loginUserInfo?.uid
                        val anchorUid = state.liveBean?.anchorUserInfo?.uid
                        // 当前用户不是主播本人时才提示支付失败
                        if (uid != anchorUid) {
                            LinkageEntity.showToast(
                                context,
                                context.resources.getString(R.string.liveshow_consult_pay_error)
                            )
                        }
                    }
                }
            }
            is AudioChatAction.AudioChatPayIdle -> {
                // This failure path always shows the toast and leaves the pay buttons as they are.
                ChatLog.logWarn("pay error AudioChatPayFail")
                LinkageEntity.showToast(
                    context,
                    context.resources.getString(R.string.liveshow_consult_pay_error)
                )
            }
            is LiveAction.BuyTBeanAction.dialogClickQuit -> {
                // Backing out of the T-bean purchase dialog, or finishing a YY payment, only
                // re-enables the pay buttons.
                consultPayVoiceView?.changePayButtonNormal()
                consultPayWordView?.changePayButtonNormal()
            }
            is LiveAction.YYPayAction.YYPayFinish -> {
                consultPayVoiceView?.changePayButtonNormal()
                consultPayWordView?.changePayButtonNormal()
            }
            // 选择新的优惠券 刷新 价格等信息
            is LiveConsultCouponAction.ChangePlatformDiscountPrice -> {
                // With no coupon the discount is 0. The discount label and tag still update, but
                // the real price is left as it was.
                val price = action.consultItemInfo?.discount_price ?: 0
                if (action.enumPayType == EnumPayType.ASK) {
                    selectAskListItemInfo = action.consultItemInfo
                    consultPayWordView?.setPlatformDiscountPrice(price)
                    consultPayWordView?.setPlatformDiscountTagTv(action.consultItemInfo)
                    // The real price is the base fee minus the discount, floored at 0. For
                    // example, with is_sp 0, fee 100 and discount 30 it is 70; with discount 120
                    // it becomes 0. Any is_sp other than 0 uses sp_fee.
                    if (price > 0) {
                        val fee = consultPayWordView?.currentConsultInfo?.fee ?: 0
                        val specialFee = consultPayWordView?.currentConsultInfo?.sp_fee ?: 0
                        if (consultPayWordView?.currentConsultInfo?.is_sp == 0) {
                            var pirce = fee - price
                            if (pirce < 0) pirce = 0
                            consultPayWordView?.setPayRealPrice(pirce)
                        } else {
                            var pirce = specialFee - price
                            if (pirce < 0) pirce = 0
                            consultPayWordView?.setPayRealPrice(pirce)
                        }
                    }
                } else if (action.enumPayType == EnumPayType.VOICE) {
                    // The voice branch mirrors the ask branch, storing the pick in
                    // selectPayListItemInfo and updating the voice view.
                    selectPayListItemInfo = action.consultItemInfo
                    consultPayVoiceView?.setPlatformDiscountPrice(price)
                    consultPayVoiceView?.setPlatformDiscountTagTv(action.consultItemInfo)
                    if (price > 0) {
                        val fee = consultPayVoiceView?.currentConsultInfo?.fee ?: 0
                        val specialFee = consultPayVoiceView?.currentConsultInfo?.sp_fee ?: 0
                        if (consultPayVoiceView?.currentConsultInfo?.is_sp == 0) {
                            var pirce = fee - price
                            if (pirce < 0) pirce = 0
                            consultPayVoiceView?.setPayRealPrice(pirce)
                        } else {
                            var pirce = specialFee - price
                            if (pirce < 0) pirce = 0
                            consultPayVoiceView?.setPayRealPrice(pirce)
                        }
                    }
                }
            }
        }
    }

    private fun initTdouChangeCallback() {
        // Removing the old listener first means repeated Attach actions never leave more than one
        // listener registered by this plugin.
        liveTDouManagerService?.removeListener(tDouChangeCallback)
        tDouChangeCallback = object : TdouService.ValueListener {
            // Changes to the bear-paw value are ignored here.
            override fun bearPawValueChanged(count: Long) {
            }

            // Any score callback refreshes both views; a view that has not been built yet is
            // skipped through the null-safe call.
            override fun callBack(count: Long) {
                consultPayWordView?.refreshViews(EnumPayType.ASK)
                consultPayVoiceView?.refreshViews(EnumPayType.VOICE)
            }
        }

        liveTDouManagerService?.addListener(tDouChangeCallback)
        liveTDouManagerService?.requestRefreshScore()
    }

    /**
     * Builds the event payload: consult_type is 2 for voice chat and 1 for word. The key is
     * Recharge_btn when the view is in recharge state, else pay_btn. isShow picks between a show
     * event and a click event.
     */
    private fun ubcReport(isRecharge: Boolean, isChat: Boolean, isShow: Boolean) {
        val consultType = if (isChat) 2 else 1
        val jsonObject = JSONObject()
        jsonObject.put("consult_type", consultType)
        val rechargeType = if (isRecharge) "Recharge_btn" else "pay_btn"
        if (isShow) {
            store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportPayPanelShow(rechargeType, jsonObject))
        } else {
            store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportPayPanelClick(rechargeType, jsonObject))
        }
    }

    /**
     * 初始化文字信息视图
     */

    private fun initConsultWordView(liveBean: LiveBean?, wordAction: ConsultAction.ConsultPay.WordConsultActon) {
        // The close button dismisses first, then reports. isPayButtonClick is still false at that
        // point, so the dismiss listener reopens the ask panel.
        consultPayWordView = ConsultPayWordView(context, wordAction.consultInfo, object : View.OnClickListener {
            override fun onClick(v: View?) {
                popWindow?.dismiss()
                val jsonObject = JSONObject()
                jsonObject.put("consult_type", 1)
                store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportPayPanelClick("close_btn", jsonObject))
            }
        })

        consultPayWordView?.run {
            // The full-screen flag is set on the view before the window is shown. showPopWindow
            // returns without swapping the content if the window is already showing.
            isScreenHFull(store?.getState()?.screen == Screen.HFull)
            showPopWindow(this)
            liveTDouManagerService?.let { service ->
                setTdouService(service)
            }
            setPayButtonClickListener(object : ConsultPayBaseView.PayButtonClickListener {
                override fun onClick(rechargeState: Boolean) {
                    // If the live bean is null the click is dropped entirely, with no report and
                    // no pay.
                    liveBean?.let {
                        // Both coupon ids are passed; payButtonClickEvent picks one by the
                        // consult's conftype.
                        payButtonClickEvent(
                            it,
                            wordAction.consultInfo,
                            isChatConsult = false,
                            rechargeState = rechargeState,
                            select_pay_coupon_id = selectPayListItemInfo?.couponId,
                            select_ask_coupon_id = selectAskListItemInfo?.couponId
                        )
                    }
                }
            })

            setCouponEntranceClickListener(object : ConsultPayBaseView.CouponEntranceClickListener {
                override fun onClick() {
                    // 点击了优惠券的入口
                    store?.dispatch(
                        LiveConsultCouponAction.CouponEntranceClicked(
                            wordAction.consultInfo,
                            EnumPayType.ASK,
                            selectAskListItemInfo
                        )
                    )
                }
            })

            setResultListener(object : ConsultPayWordView.QuestionResultListener {
                override fun resultCallback(
                    statusCode: Int,
                    source: String,
                    msgId: String?,
                    roomConfig: RoomConfig?,
                    anchorId: String?
                ) {
                    // Status 1 is success. Any other status is logged, and then either the answer
                    // panel is shown (for 999999) or an error toast appears. Both failure paths
                    // report QuestioningResultError.
                    if (statusCode != 1) {
                        ChatLog.logWarn("pay error QuestionResultListener")
                        if (statusCode == 999999) {
                            store?.dispatch(AskAction.AskAnswerShow(roomConfig))
                        } else {
                            LinkageEntity.showToast(
                                this@ConsultPayPlugin.context,
                                this@ConsultPayPlugin.context.resources.getString(R.string.liveshow_consult_pay_error)
                            )
                        }
                        store?.dispatch(
                            LiveAction.InputAction.QuestioningResultError(
                                statusCode,
                                source
                            )
                        )
                    } else {
                        // On success the panel closes, the ask coupon is cleared, and the consult
                        // list opens. The list then scrolls to the anchor while the live list
                        // stops scrolling, and the consult-once task is marked finished.
                        popWindow?.dismiss()
                        selectAskListItemInfo = null
                        store?.dispatch(
                            LiveAction.InputAction.QuestioningResultSuccess(
                                source, msgId
                            )
                        )
                        store?.dispatch(ConsultAction.OpenConsultListPanel)
                        store?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                        store?.dispatch(ConsultAction.ScrollConsultItemToPosition(anchorId))
                        store?.dispatch(LiveAction.ConsultAction.FinishConsultOnceTask)
                    }
                }
            })
        }
    }

    /**
     * This mirrors initConsultWordView for voice. Here the close click reports consult_type 2
     * before dismissing, and the TdouService is attached last.
     */
    private fun initConsultPayVoiceView(liveBean: LiveBean?, voiceAction: ConsultAction.ConsultPay.VoiceConsultActon) {
        consultPayVoiceView =
            ConsultPayVoiceView(context, voiceAction.consultInfo, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val jsonObject = JSONObject()
                    jsonObject.put("consult_type", 2)
                    store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportPayPanelClick("close_btn", jsonObject))
                    popWindow?.dismiss()
                }
            })

        consultPayVoiceView?.run {
            isScreenHFull(store?.getState()?.screen == Screen.HFull)
            showPopWindow(this)
            setPayButtonClickListener(object : ConsultPayBaseView.PayButtonClickListener {
                override fun onClick(rechargeState: Boolean) {
                    liveBean?.let {
                        payButtonClickEvent(
                            it,
                            voiceAction.consultInfo,
                            isChatConsult = true,
                            rechargeState = rechargeState,
                            select_pay_coupon_id = selectPayListItemInfo?.couponId,
                            select_ask_coupon_id = selectAskListItemInfo?.couponId,
                        )
                    }
                }
            })
            // 优惠券的入口
            setCouponEntranceClickListener(object : ConsultPayBaseView.CouponEntranceClickListener {
                // The coupon panel receives the current voice selection.
                override fun onClick() {
                    // 点击了优惠券的入口
                    store?.dispatch(
                        LiveConsultCouponAction.CouponEntranceClicked(
                            voiceAction.consultInfo,
                            EnumPayType.VOICE,
                            selectPayListItemInfo
                        )
                    )
                }
            })

            liveTDouManagerService?.let { service ->
                setTdouService(service)
            }
        }
    }

    /**
     * Reached from either view's pay button. It reports the click, requires login, computes the
     * price after the coupon, and either opens recharge or starts payment.
     */
    private fun payButtonClickEvent(
        liveBean: LiveBean,
        consultInfo: LiveConsultListConfInfo,
        isChatConsult: Boolean,
        rechargeState: Boolean,
        select_pay_coupon_id: String?,
        select_ask_coupon_id: String?
    ) {

        // This is set before the login check, so any later dismiss, including one after login is
        // requested, skips restoring the previous panel.
        isPayButtonClick = true
        ubcReport(rechargeState, isChatConsult, false)

        val isLogin = AccountManager.isLogin()
        if (isLogin) {
            val price: Int
            val couponId: String?
            if (consultInfo.conftype == 0) {
                price = consultInfo.askCouponInfo?.price ?: 0
                couponId = if (!TextUtils.isEmpty(select_ask_coupon_id)) {
                    select_ask_coupon_id
                } else {
                    consultInfo.askCouponInfo?.couponId
                }
            } else if (consultInfo.conftype == 1) {
                price = consultInfo.payCouponInfo?.price ?: 0
                couponId = if (!TextUtils.isEmpty(select_pay_coupon_id)) {
                    select_pay_coupon_id

                } else {
                    consultInfo.payCouponInfo?.couponId
                }
            } else {
                price = 0
                couponId = null
            }
            // The base is sp_fee when is_sp is 1, else fee. For example, fee 50 minus a coupon
            // price of 20 gives 30. A balance of 25 is below 30 and opens recharge for 30; a
            // balance of 40 goes on to pay.
            val originPrice =
                if (consultInfo.is_sp == 1) consultInfo.sp_fee else consultInfo.fee
            val fee = originPrice - price

            // With no service there is no balance, so the method returns without recharge or
            // payment.
            val score = liveTDouManagerService?.getRefreshScore()
                ?: return
            if (score < fee.toLong()) {
                showRechargePanel(fee.toLong())
            } else {
                if (isChatConsult) {
                    val service =
                        manager.getService(LiveAudioChatService::class.java)
                    ChatLog.logWarn("payButtonClickEvent get rtc-type")
                    // If the audio chat service is missing, an empty rtc type is sent.
                    val rtcType = service?.getRtcType() ?: ""
                    ChatLog.logWarn("payButtonClickEvent rtcType $rtcType")
                    store?.dispatch(
                        LiveAction.RequestAction(
                            AudioChatParams.AudioChatPay(
                                store?.getState()?.liveBean?.roomId ?: "",
                                store?.getState()?.liveBean?.anchorUserInfo?.uid
                                    ?: "",
                                if (consultInfo.isAnonymity) IS_ANONYMITY else IS_NOT_ANONYMITY,
                                consultInfo.model.toString(),
                                rtcType,
                                "1",
                                IS_CONSULT,
                                couponId
                            )
                        )
                    )
                } else {
                    // The word view performs the payment with the chosen coupon; its outcome comes
                    // back through the QuestionResultListener set in initConsultWordView.
                    consultPayWordView?.paySuccess(couponId)
                }
            }
        } else {
            // A user who is not logged in is first forced to portrait when the screen is HFull,
            // then a login is requested.
            if (store?.state?.screen is Screen.HFull) {
                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
            }
            store?.dispatch(object : LiveAction.Login {})
        }
    }

    private fun initPopWindow() {
        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        // ADJUST_NOTHING keeps the popup from being resized when the soft keyboard appears.
        popWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // A background drawable lets PopupWindow handle outside touches for dismissal on older
        // platform versions; a transparent one keeps it invisible.
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        popWindow?.setOnDismissListener {
            // A panel closed without paying sends the user back to where they came from: the ask
            // panel with its source, or the chat-choice list.
            if (!isPayButtonClick) {
                if (isWordConsult) {
                    liveConsultListConfInfo?.let {
                        store?.dispatch(ConsultAction.ShowConsultAskPanel(it, mSource))
                    }
                } else {
                    voiceDataList?.let {
                        store?.dispatch(ConsultAction.ShowConsultChatChoiceAction(it))
                    }
                }
            }
            // Every dismiss clears both coupon picks. It also removes the plugin from PluginQueue
            // and releases the popup slot in the exclusion manager taken in showPopWindowConmon.
            selectPayListItemInfo = null
            selectAskListItemInfo = null
            PluginQueue.remove("live_consult_pay_plugin")

            PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
        }
    }

    /**
     * 全屏或半屏时显示PopupWindow
     * @param view
     */
    private fun showPopWindow(view: LinearLayout?) {
        // If a panel is already showing, the new view is not swapped in and nothing is queued.
        if (popWindow != null && popWindow!!.isShowing) {
            return
        }

        // The content is the view's root view, not the view passed in.
        popWindow?.contentView = view?.rootView
        showPopWindowConmon()

    }

    /**
     * 全屏或半屏时显示PopupWindow
     */
    private fun showPopWindowConmon() {

        // Full screen gives a 360dp-wide, full-height panel on the right. Otherwise the panel is
        // full width and 70% of the display height at the bottom; a 2000 px display gives 1400 px.
        val isHFull = store?.getState()?.screen == Screen.HFull
        if (isHFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }

        // 入队
        PopupExclusionManagerMap.getInstance().addPopup("live_home",
                object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                        3, true,
                        true, true, System.currentTimeMillis()) {
                    override fun onShow(haveWaited: Boolean) {
                        // This check is repeated because the window may have been shown while this
                        // callback waited in the queue.
                        if (popWindow != null && popWindow!!.isShowing) {
                            return
                        }

                        // Pairs with remove in the dismiss listener.
                        PluginQueue.add("live_consult_pay_plugin")
                        // The window is anchored to the activity's decor view; if the context is
                        // not an Activity, a null anchor is passed.
                        popWindow?.showAtLocation((context as? Activity)?.window?.decorView, if (isHFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)
                    }
                })
    }

    /**
     * The amount passed is the full price after coupon, not the gap between price and balance.
     */
    private fun showRechargePanel(amount: Long) {
        // A fast second click is ignored so the purchase flow opens only once.
        if (FastClickHelper.isFastClick()) {
            return
        }

        // The purchase page is opened only after full screen is forced back to portrait.
        if (store?.state?.screen is Screen.HFull) {
            store?.dispatch(LiveAction.LayoutAction.forcePortrait)
        }

        val buytbeanconfig = BuyTBeanActivityConfig(
            context,
            amount,
            "",
            true,
            "consult",
            true
        )
        store?.dispatch(LiveAction.BuyTBeanAction.startBuy(buytbeanconfig.intent))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Marking a pay click here makes the dismiss on rotation close the panel without reopening
        // the previous one.
        isPayButtonClick = true
        dismissWindow()
    }

    /**
     * 消失弹窗
     */
    private fun dismissWindow() {
        // Only a window that was actually showing is dismissed, and only then is the other panel
        // content told to show again.
        if (popWindow != null && popWindow!!.isShowing) {
            popWindow?.dismiss()
            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The plugin unsubscribes so no further actions reach it. The T-bean service is then reset
        // and dropped, after which the balance-based paths stop.
        store?.unsubscribe(this)
        liveTDouManagerService?.reset()
        liveTDouManagerService = null
    }
}
