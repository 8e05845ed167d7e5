/*
 * Shows the viewer's unpaid order as a pendant in a live room, with a payment countdown. It
 * subscribes to the room store and reacts to its actions. After the room loads or the user logs
 * in, a fetch request is dispatched. A valid result is stored in mCurrentShopDetail, drawn into
 * the view and timed by a CountDownTimer, and the pendant is shown. An invalid result or a failure
 * hides it. When the countdown ends, clear resets everything and the order is fetched again. Every
 * fetch is gated by needShow, which reads a shared-preference flag that closing the pendant turns
 * off.
 */
package com.baidu.searchbox.live.goods.order

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveUnpaidOrderModel
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.DateTimeUtils

/**
 * 待支付订单
 */
class LiveGoodsUnpaidPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Set to false once a logged-in ResSuccess triggers a fetch, and back to true by clear.
     * onResume refetches only while it is false.
     */
    private var isFirstEnter = true

    /**
     * Only one timer is kept. startTiming cancels the previous timer before creating a new one.
     */
    private var mTimer: CountDownTimer? = null
    var store: Store<LiveState>? = null

    /**
     * 是否点击了待支付订单
     */
    private var isClickUnPaid = false


    private val mUnpaidListener = object : LiveGoodsUnpaidView.IUnpaidListener {
        override fun onClickClose() {
            // Writing WITHOUT_DISPLAY_ORDER makes needShow false for later fetches until onDestroy
            // writes SHOW_UNPAID_ORDER back.
            setOrderConfig(WITHOUT_DISPLAY_ORDER)
            clear()
            store?.dispatch(GoodsAction.NotifyUnpaidOrderState(STATUS_HIDE))
        }

        override fun onClickShop() {
            isClickUnPaid = true
            // Navigates only when an order is held and its shopScheme is non-empty. The click log
            // is dispatched in either case.
            mCurrentShopDetail?.let {
                it.shopScheme?.let {
                    scheme ->
                    if(scheme.isNotEmpty()){
                        goToOrder(scheme)
                    }
                }
            }
            store?.dispatch(LiveUbcExtAction.UnpaidPendantAction("click"))
        }

        override fun onClickOrder() {
            isClickUnPaid = true
            mCurrentShopDetail?.let {
                if(it.unpaidScheme?.isNotEmpty() == true){
                    goToOrder(it.unpaidScheme!!)
                }
            }
            store?.dispatch(LiveUbcExtAction.UnpaidPendantAction("click"))
        }

    }

    val mGoodsUnpaidView: LiveGoodsUnpaidView by lazy {
        LiveGoodsUnpaidView(context).apply {
            setUnpaidListener(mUnpaidListener)
        }
    }

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    val mSchemeService: RouterService by lazy {
        ServiceManager.getService(
            RouterService.SERVICE_REFERENCE
        ) as RouterService
    }

    /**
     * ORDER_TYPE_MIN schemes go through the router service. Every other order type is opened by
     * dispatching a CommonWebAction.
     */
    private fun goToOrder(scheme: String) {
        if(mCurrentShopDetail?.orderType == ORDER_TYPE_MIN){
            mSchemeService.invoke(context, scheme)
        }else {
            store?.dispatch(LiveAction.CommonWebAction("", 4, scheme, true))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The store is only set here, so any dispatch before onCreate is silently skipped by the
        // safe calls.
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * 直播间登陆了，需要获取下是否有待支付订单
     */

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Logged-out viewers get no fetch here. They are handled later by
                // LoginAction.Result.
                if (AccountManager.isLogin()) {
                    isFirstEnter = false
                    store?.dispatch(GoodsAction.RequestUnpaidOrder)
                }
            }
            is GoodsAction.RequestUnpaidOrder -> {
                // The fetch runs 500 ms later on the main thread. onDestroy removes any pending
                // callback.
                mainHandler.postDelayed({
                    requestUnpaidOrder()
                }, 500)
            }
            is GoodsAction.FetchUnpaidOrderSuccess -> {
                state.action.order?.run {
                    // An order is shown only if errno is 0, its id is non-empty and payTimeSeconds
                    // is nonzero; payTimeSeconds is the divisor for progress. A null order does
                    // nothing at all.
                    if (this.errno == 0 &&
                        this.id?.isNotEmpty() == true &&
                        this.payTimeSeconds != 0L) {
                        // Must be assigned before startTiming, which returns early while
                        // mCurrentShopDetail is null.
                        mCurrentShopDetail = this
                        refreshPendant(this)
                        startTiming(this.countDownTime)
                        store?.dispatch(GoodsAction.ShowRightGoodsPendant(mGoodsUnpaidView))
                        store?.dispatch(GoodsAction.NotifyUnpaidOrderState(STATUS_SHOW))
                        mGoodsUnpaidView.isShow = true
                        store?.dispatch(LiveUbcExtAction.UnpaidPendantAction("show"))
                    } else {
                        handleError()
                    }
                }
            }

            is GoodsAction.FetchUnpaidOrderFailure -> {
                handleError()
                removePendant()
            }
            is LiveAction.LoginAction.Result -> {
                // Unlike RequestUnpaidOrder, a successful login fetches at once, without the
                // delay.
                if (state.isLogin) {
                    requestUnpaidOrder()
                }
            }
            is LiveAction.Orientation -> {
                // After a rotation, SHOW is announced again so listeners can lay out the visible
                // pendant.
                if (mGoodsUnpaidView.isShow) {
                    store?.dispatch(GoodsAction.NotifyUnpaidOrderState(STATUS_SHOW))
                }

            }
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach -> {
                // Entering or leaving a room drops the current order, the timer and the pendant.
                clear()
            }
        }

    }

    companion object {
        const val KEY_GOODS_UNPAID_ORDER_STATUS: String = "key_goods_unpaid_order"
        /**
         * 默认展示支付的订单
         */
        const val SHOW_UNPAID_ORDER = 1
        /**
         * 不展示任何的订单
         */
        const val WITHOUT_DISPLAY_ORDER = 0

        /**
         * 订单类型
         */
        const val ORDER_TYPE_MIN = 0
        const val ORDER_TYPE_H5 = 1

        const val MAX_PROGRESS = 100

        /**
         * 展示待支付订单
         */
        const val STATUS_SHOW: Int = 1

        /**
         * 隐藏待支付订单
         */
        const val STATUS_HIDE: Int = 0

        /**
         * 隐藏待支付订单，并等待下一次展示
         */
        const val STATUS_HIDE_AND_WAIT_NEXT: Int = -1
    }

    private fun removePendant() {
        store?.dispatch(GoodsAction.HideRightGoodsPendant(mGoodsUnpaidView))
    }

    private fun handleError() {
        mGoodsUnpaidView.isShow = false
        removePendant()
    }


    internal var mCurrentShopDetail: LiveUnpaidOrderModel? = null

    private fun refreshPendant(data: LiveUnpaidOrderModel) {
        mGoodsUnpaidView.setShopImg(data.url)
        if (data.unpaidCount > 0) {
            // Progress is the elapsed share of the payment window. For example, countDownTime 300
            // and payTimeSeconds 900 give 33.3, so 100 - 33 = 67 is set. When unpaidCount is 0,
            // only the timer sets progress.
            val progress: Float = (data.countDownTime.toFloat() / data.payTimeSeconds) * 100
            mGoodsUnpaidView.setProgress(MAX_PROGRESS - progress.toInt())
            mGoodsUnpaidView.showOrder("更多待支付")
        } else {
            mGoodsUnpaidView.hideOrder()
        }
    }

    private fun startTiming(time: Long) {
        if (mCurrentShopDetail == null) {
            return
        }
        // Seconds are converted to milliseconds, with one tick per second.
        val countDownTime = time * 1000
        val payCountDown = mCurrentShopDetail!!.payTimeSeconds * 1000
        mTimer?.cancel()
        mTimer = null
        mTimer = object : CountDownTimer(countDownTime, 1000) {
            var progress: Float = 0.toFloat()
            override fun onFinish() {
                // clear runs first, then the bar is filled. The refetch still depends on needShow.
                clear()
                mGoodsUnpaidView.setProgress(MAX_PROGRESS)
                requestUnpaidOrder()
            }

            override fun onTick(current: Long) {
                // For example, current 450000 ms against payTimeSeconds 900 (900000 ms) gives 0.5,
                // so progress is 50 and the text uses secToTime(450).
                if (mCurrentShopDetail != null && mCurrentShopDetail!!.countDownTime > 0) {
                    progress = current.toFloat() / payCountDown
                    mGoodsUnpaidView.setProgress((MAX_PROGRESS - MAX_PROGRESS * progress).toInt())
                    val duration: Int = current.toInt() / 1000
                    val time = DateTimeUtils.secToTime(duration)
                    mGoodsUnpaidView.setCountDownTxt("去支付 $time")
                }
            }

        }
        mTimer?.start()
    }


    override fun onResume() {
        super.onResume()
        // A resume refetches only after a logged-in ResSuccess has occurred and before any clear.
        if (!isFirstEnter) {
            if (needShow()) {
                requestUnpaidOrder()
            }
        }
    }

    internal fun requestUnpaidOrder() {
        if (needShow()) {
            // The request goes out through the store. Its result comes back as
            // FetchUnpaidOrderSuccess or FetchUnpaidOrderFailure.
            store?.dispatch(LiveAction.RequestAction(GoodsParams.FetchUnpaidOrder("")))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // Resetting to SHOW means closing the pendant suppresses it only until this plugin is
        // destroyed.
        setOrderConfig(SHOW_UNPAID_ORDER)
        mainHandler.removeCallbacksAndMessages(null)
        mTimer?.cancel()
        mTimer = null
    }

    internal fun clear() {
        mCurrentShopDetail?.let {
            // With more unpaid orders, listeners are told to wait for a next display instead of a
            // plain hide. Nothing is announced when no order is held.
            if (it.unpaidCount > 0) {
                store?.dispatch(GoodsAction.NotifyUnpaidOrderState(STATUS_HIDE_AND_WAIT_NEXT))
            } else {
                store?.dispatch(GoodsAction.NotifyUnpaidOrderState(STATUS_HIDE))
            }

        }
        isFirstEnter = true
        store?.dispatch(GoodsAction.HideRightGoodsPendant(mGoodsUnpaidView))
        mCurrentShopDetail = null
        // The timer is cancelled but its reference is kept. startTiming replaces it later.
        mTimer?.cancel()
        mGoodsUnpaidView.isShow = false
    }

    /**
     * 保存待支付订单的展示配置
     */
    private fun setOrderConfig(status: Int) {
        val liveSharedPreference = LiveSdkRuntime.getLiveContext()
            .getLiveSharedPreference()
        liveSharedPreference?.putInt(KEY_GOODS_UNPAID_ORDER_STATUS, status)
    }

    /**
     * 读取待支付订单的展示配置
     */
    private fun getOrderConfig(): Int {
        val liveSharedPreference = LiveSdkRuntime.getLiveContext()
            .getLiveSharedPreference()
        // SHOW_UNPAID_ORDER is returned both when no preference store exists and when the key was
        // never written.
        return liveSharedPreference?.getInt(KEY_GOODS_UNPAID_ORDER_STATUS, SHOW_UNPAID_ORDER)
            ?: SHOW_UNPAID_ORDER
    }

    /**
     * All three must hold: the stored flag is SHOW, the runtime is mobile Baidu and the user is
     * logged in.
     */
    private fun needShow(): Boolean {
        return getOrderConfig() == SHOW_UNPAID_ORDER
                && LiveSdkRuntime.isMobileBaidu()
                && AccountManager.isLogin()
    }

}
