/*
 * Shows a full-screen popup coupon card in a live room and runs its receive flow through the
 * shared Store. The plugin subscribes to LiveState in onCreate. ShowCouponInfoPopAction builds a
 * ShopCouponCard and queues it with the popup exclusion manager, which shows the window later in
 * its onShow callback. Card clicks lead to receiveClick, which dispatches a login, receive or
 * jump-link request, and the matching result actions come back through subscribe to update the
 * card or route elsewhere. mLiveCouponItemInfo is the coupon all these steps share, and it is
 * edited in place as results arrive.
 */
package com.baidu.searchbox.live.shopping.guochao

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.LiveCouponAction
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.shopping.guochao.action.GuoChaoCouponAction
import com.baidu.searchbox.live.shopping.guochao.view.ShopCouponCard
import com.baidu.searchbox.live.shopping.guochaoperformance.LiveGuoChaoPerformanceController
import com.baidu.searchbox.live.shopping.guochaoperformance.LiveGuoChaoPerformanceDelayUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow
import kotlin.math.roundToInt

/**
 * 直播间国超类型的领券卡片
 */
class GuoChaoCouponCardPlugin : AbsPlugin(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null
    var state: LiveState? = null
    private var mTimer: CountDownTimer? = null
    /**
     * The coupon currently on the card. Result handlers change its couponTakeStatus, inStock and
     * couponUseUrl in place, then rebind the card from it.
     */
    private var mLiveCouponItemInfo: LiveCouponItemInfo? = null
    private var couponCard: ShopCouponCard? = null
    private var popWindow: LivePopupWindow? = null

    /**
     * Style read from the room's "act_guochaoji" switch on ResSuccess. It is applied only when a
     * new card is built, so a card already showing keeps its old style.
     */
    private var couponPopStyle: LiveFuncSwitchInfo.GuoChaoCouponPopStyle? = null

    private val guochaoPerformance by lazy {
        LiveGuoChaoPerformanceController()
    }

    override fun onCreate() {
        super.onCreate()
        this.store = getManager().getStore()
        this.store?.subscribe(this)
        // The window is created once here and reused for every card, so every show and dismiss
        // path assumes onCreate has run.
        popWindow = LivePopupWindow()
        popWindow?.setFocusable(true)
        popWindow?.setTouchable(true)
        popWindow?.setOutsideTouchable(true)
        popWindow?.setBackgroundDrawable(ColorDrawable())

        // Releases the exclusion slot taken in showCouponCard, whatever closed the window, and
        // routes through dismissCouponCard so that the timer is cancelled.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP
                )
                dismissCouponCard()
            }
        })
    }

    override fun subscribe(state: LiveState) {
        this.state = state
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            // Reads liveBean from the store rather than from the state argument, and keeps the
            // switch only when it is a GuoChaoCouponPopStyle.
            store?.state?.liveBean?.let {
                if (it.isGuoChaoShoppingLive()) {
                    it.funcSwitchInfo?.getLiveSwitch("act_guochaoji")
                        ?.let { liveSwitch ->
                            (liveSwitch as? LiveFuncSwitchInfo.GuoChaoCouponPopStyle)?.let { guoChaoPopStyle ->
                                couponPopStyle = guoChaoPopStyle
                            }
                        }
                }
            }
        } else if (action is GuoChaoCouponAction.ShowCouponInfoPopAction) {
            (state.action as GuoChaoCouponAction.ShowCouponInfoPopAction)?.let { action ->
                action.liveCouponInfo?.let {
                    // Saved before showing so that later result actions and receiveClick act on
                    // this coupon.
                    mLiveCouponItemInfo = it
                    showCouponCard(it, action.autoPop)
                }
            }
        } else if (action is LiveCouponAction.ReceiveSingleCouponResultSuccess) {
            couponCard?.cancelLoading()
            // Status 1 is the value receiveClick treats as already taken, so the next click
            // requests a jump link instead of receiving again.
            mLiveCouponItemInfo?.couponTakeStatus = 1
            couponCard?.bindData(mLiveCouponItemInfo, false)
            ToastUtils.show(R.string.liveshow_coupon_single_received_success)
        } else if (action is LiveCouponAction.FetchCouponInfoResultSuccess) {
            (state.action as LiveCouponAction.FetchCouponInfoResultSuccess).liveCouponInfo?.let {
                updateCouponCard(it, false)
            }
        } else if (action is LiveCouponAction.ReceiveSingleCouponResultError) {
            couponCard?.cancelLoading()
            (state.action as LiveCouponAction.ReceiveSingleCouponResultError)?.let {
                // Each code only selects a toast. 230001 also sets inStock to 0, so the next
                // receiveClick just closes the card. The card is rebound after any error.
                when (it.errorType) {
                    230000 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_repeat_text)
                    }
                    230001 -> {
                        mLiveCouponItemInfo?.inStock = 0
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_no_stock_text)
                    }
                    230002 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_exception)
                    }
                    230003 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_request_fail)
                    }
                    230004 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_not_start)
                    }
                    230005 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_overdue_text)
                    }
                    291111 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_current_limit)
                    }
                    else -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_failed_text)
                    }
                }
                couponCard?.bindData(mLiveCouponItemInfo, false)
            }
        } else if (action is LiveAction.LoginAction.Result) {
            // Only a login started by a receive click is acted on. Apart from the DXM case, the
            // flag is cleared and the receive is not retried, so the user has to click again.
            if (state.isLogin() && isReceiveButtonClicked) {
                // 手百内的 DXM 券：用半屏 H5 打开券按钮链接
                if (mLiveCouponItemInfo?.isDXM() == true && LiveSdkRuntime.isMobileBaidu()) {
                    mLiveCouponItemInfo?.couponButtonJumpUrl?.let {
                        val halfH5Action = LiveAction.RouterActivityConfigAction.showHalfH5(it)
                        store?.dispatch(halfH5Action)
                    }
                    // The flag is reset and the card closed here, after the half-screen H5 route
                    // is dispatched.
                    isReceiveButtonClicked = false
                    dismissCouponCard()
                    return
                }
            }
            isReceiveButtonClicked = false
        } else if (action is LiveCouponAction.FetchCouponJumpUrlSuccess) {
            // Ends the loading started in receiveClick for an already-taken coupon. A null jumpUrl
            // leaves the card open with loading cancelled.
            couponCard?.cancelLoading()
            (state.action as LiveCouponAction.FetchCouponJumpUrlSuccess).jumpUrl?.let { jumpUrl ->
                dismissCouponCard()
                mLiveCouponItemInfo?.couponUseUrl = jumpUrl
                store?.dispatch(LiveAction.RouterAction(mLiveCouponItemInfo?.couponUseUrl))
            }
        } else if (action is LiveAction.CoreAction.Detach ||
            action is LiveAction.IMAction.IMPushLiveClose
        ) {
            // Room teardown or close: drop the coupon and the pending-login flag so that nothing
            // carries into the next room.
            dismissCouponCard()
            mLiveCouponItemInfo = null
            isReceiveButtonClicked = false
        }
    }

    /**
     * Safe to call repeatedly. The timer is always cancelled, but HideCouponInfoPopDoneAction is
     * dispatched only when the window was actually showing.
     */
    internal fun dismissCouponCard() {
        cancelTimer()
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
            store?.dispatch(GuoChaoCouponAction.HideCouponInfoPopDoneAction)
        }
    }

    private fun showCouponCard(couponItemInfo: LiveCouponItemInfo, autoPop: Boolean) {
        // With no room ID the card is never built or queued.
        if (TextUtils.isEmpty(store?.state?.liveBean?.roomId))
            return
        // A second show request while the card is visible only rebinds it, and it does not restart
        // the countdown.
        if (popWindow?.isShowing == true) {
            updateCouponCard(couponItemInfo, autoPop)
            return
        }
        couponCard = ShopCouponCard(context)
        couponCard?.initPopCardStyle(couponPopStyle)
        couponCard?.setMOnPageEventListener(onPageEventListener)

        val screen = store?.state?.screen

        screen == Screen.HFull
        couponCard?.bindData(couponItemInfo, autoPop)
        popWindow?.contentView = couponCard?.getRootView()

        popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow?.setAnimationStyle(R.style.liveshow_coupon_pop_anim)

        // The window is not shown here. It appears only when the exclusion manager calls onShow,
        // which may happen after other popups finish.
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home", object :
                PopupExclusionManagerMap.PopupCallback(
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                    2, true, true, true, System.currentTimeMillis()
                ) {
                override fun onShow(haveWaited: Boolean) {
                    // Guards against a second onShow after the window is already up.
                    if (popWindow?.isShowing == true) {
                        return
                    }
                    // Only when autoPop is set does the card close itself on a timer. Manual pops
                    // stay open until dismissed.
                    popWindow?.showAtLocation((context as? Activity)?.window?.decorView, Gravity.CENTER, 0, 0)
                    if (autoPop) {
                        triggerTimeCountDown()
                    }
                    store?.dispatch(GuoChaoCouponAction.ShowCouponInfoPopDoneAction)
                    store?.dispatch(LiveUbcExtAction.GuoChaoCouponPop(
                        "show",
                        "pop_coupon_guochao",
                        mLiveCouponItemInfo
                    ))
                }
            })
    }

    /**
     * Set on a receive click before any login, so the LoginAction.Result handler can tell whether
     * the login came from the card.
     */
    private var isReceiveButtonClicked = false

    private fun triggerTimeCountDown() {
        cancelTimer()
        // couponPopDelayHide is in seconds. For example, 5 gives a 5000 ms timer with 1 s ticks.
        // If it is null, the duration is 0, and CountDownTimer.start calls onFinish at once,
        // closing the card immediately.
        mTimer = object : CountDownTimer(1000L * (mLiveCouponItemInfo?.couponPopDelayHide ?: 0),
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                if (popWindow?.isShowing == true) {
                    // Converts the remaining milliseconds to whole seconds by rounding. For
                    // example, 4998 ms shows 5, and 1499 ms shows 1.
                    couponCard?.updateTimerCountDown((millisUntilFinished / 1000.toDouble()).roundToInt())
                }
            }

            override fun onFinish() {
                dismissCouponCard()
            }
        }
        mTimer?.start()
    }

    /**
     * Nulling the field stops a cancelled timer from being cancelled twice and lets
     * triggerTimeCountDown replace it cleanly.
     */
    private fun cancelTimer() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    /**
     * Result data is applied only to a visible card. Otherwise it is ignored and nothing is shown.
     */
    private fun updateCouponCard(couponItemInfo: LiveCouponItemInfo, autoPop: Boolean) {
        if (popWindow?.isShowing == true) {
            couponCard?.bindData(couponItemInfo, autoPop)
        }
    }

    /**
     * Any configuration change closes the card rather than relaying it out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissCouponCard()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.store?.unsubscribe(this)
        guochaoPerformance.clear()
        isReceiveButtonClicked = false
        cancelTimer()
        // Calls dismiss directly, so HideCouponInfoPopDoneAction is not dispatched, although the
        // dismiss listener still runs.
        popWindow?.dismiss()
    }

    private val onPageEventListener = object : ShopCouponCard.OnCouponCardEventListener {
        override fun onClickReceive() {
            isReceiveButtonClicked = true
            // receiveClick runs only if the controller calls success. isReceiveButtonClicked is
            // set beforehand either way.
            guochaoPerformance.doBreakup(2, state, object : LiveGuoChaoPerformanceDelayUtils.Callback{
                override fun success() {
                    receiveClick()
                }
            })
        }

        override fun onClickMoreCoupon() {
            dismissCouponCard()
            // Closes this card before the coupon entrance action is dispatched.
            store?.dispatch(LiveCouponAction.CouponEntranceClicked(2))
        }

        override fun onClickClose() {
            dismissCouponCard()
        }

        override fun onDismiss() {
            dismissCouponCard()
        }
    }

    /**
     * Chooses one action per click. A logged-out user gets a login request. An out-of-stock coupon
     * just closes the card. A DXM coupon inside Mobile Baidu opens its button link in half-screen
     * H5. An already-taken coupon requests its jump link. Any other coupon is received.
     */
    fun receiveClick() {
        if (AccountManager.isLogin()) {
            store?.dispatch(
                LiveUbcExtAction.GuoChaoCouponPop(
                    "click",
                    "pop_coupon_guochao",
                    mLiveCouponItemInfo
                )
            )
            if (mLiveCouponItemInfo?.inStock == 0) {
                // 关闭弹窗
                dismissCouponCard()
            } else if (mLiveCouponItemInfo?.isDXM() == true && LiveSdkRuntime.isMobileBaidu()) {
                // 手百内的 DXM 券：用半屏 H5 打开券按钮链接
                mLiveCouponItemInfo?.couponButtonJumpUrl?.let {
                    val halfH5Action = LiveAction.RouterActivityConfigAction.showHalfH5(it)
                    store?.dispatch(halfH5Action)
                }
                dismissCouponCard()
            } else if (mLiveCouponItemInfo?.couponTakeStatus == 1) { // 已领取
                // For example, couponType 1 sends 1, and any other value, including null, sends 2.
                val type = if (mLiveCouponItemInfo?.couponType == 1) 1 else 2
                couponCard?.showLoading()
                store?.dispatch(
                    LiveAction.RequestAction(
                        LiveCouponParams.GetCouponJumpLinkParams(
                            mLiveCouponItemInfo?.couponId,
                            store?.state?.liveBean?.roomId ?: "", type
                        )
                    )
                )
            } else {
                // Loading is cancelled by the ReceiveSingleCouponResultSuccess or
                // ReceiveSingleCouponResultError handler in subscribe.
                couponCard?.showLoading()
                store?.dispatch(
                    LiveAction.RequestAction(
                        LiveCouponParams.ReceiverSingleCouponParams(
                            store?.state?.liveBean?.roomId,
                            mLiveCouponItemInfo?.couponId
                        )
                    )
                )
            }
        } else {
            // After login, the LoginAction.Result handler continues only the DXM case.
            store?.dispatch(object : LiveAction.Login {})
        }
    }
}
