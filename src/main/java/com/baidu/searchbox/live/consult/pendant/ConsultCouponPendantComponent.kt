/*
 * Shows a floating coupon pendant in a live room and turns its clicks and countdown ticks into
 * store actions. On creation the component subscribes to the shared LiveState store. Each
 * ResSuccess action checks the coupon info and config to decide whether to show the view and feed
 * it data. Receive-result actions update the pendant status and the stock held in shared state.
 * Clicks reach onPageEventListener, which checks login and network, then uses the view's current
 * status and the stock to either open the coupon lock screen or route to the coupon jump scheme.
 */
package com.baidu.searchbox.live.consult.pendant

import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.consult.ConsultCouponUbcAction
import com.baidu.searchbox.live.consult.CouponConf
import com.baidu.searchbox.live.consult.CouponInfo
import com.baidu.searchbox.live.consult.coupon.LiveConsultCouponAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.StatusType
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils

class ConsultCouponPendantComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Created lazily on first access, which is either createView or the first handled action in
     * subscribe.
     */
    private val view : ConsultCouponPendantView by lazy { ConsultCouponPendantView(context) }
    var store : Store<LiveState>? = null
    /**
     * Lets onCountDown report the "pending" show event only once. It is reset only when a visible
     * pendant is detached, so a new countdown after Detach logs it again.
     */
    var ubcCouponPendantStartShow: Boolean = false

    override fun onCreate() {
        // Every dispatch below uses store?, so callbacks that arrive before onCreate, or when no
        // store is found, do nothing.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    private val onPageEventListener : ConsultCouponPendantView.OnPageEventListener = object : ConsultCouponPendantView.OnPageEventListener {
        // Maps the view's status to a show-event label: RECEIVED gives "morecoupon", IN_60S gives
        // "pending", and both SCRAMBLEING and OUT_60S give "start".
        override fun UbcShow(status: ConsultCouponPendantView.PendantStatus) {
            when (status) {
                ConsultCouponPendantView.PendantStatus.RECEIVED_STATUS -> {
                    //更多优惠已领取状态ubc
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("morecoupon"))
                }
                ConsultCouponPendantView.PendantStatus.SCRAMBLEING_STATUS -> {
                    //开始抢ubc
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("start"))
                }
                ConsultCouponPendantView.PendantStatus.COUNTDOWN_STATUS_IN_60S -> {
                    //60秒后开始抢状态ubc
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("pending"))
                }
                ConsultCouponPendantView.PendantStatus.COUNTDOWN_STATUS_OUT_60S -> {
                    //60秒内开始抢状态ubc
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("start"))
                }
            }
        }

        override fun onClickOpen(couponInfo: CouponInfo, couponConf: CouponConf) {
            if (couponConf == null || couponInfo == null)return
                // Checks run in order: login first, then network, then the view's status. A
                // logged-out user only triggers a Login action, and no click event is recorded.
                if (AccountManager.isLogin() ) {
                    //判断网络情况
                    if (NetWorkUtils.isNetworkConnected()) {
                        if (view.getPendantStatus() == ConsultCouponPendantView.PendantStatus.COUNTDOWN_STATUS_IN_60S ) {
                            //未开抢锁屏展示状态,点击打开开抢锁屏,跳转领取页
                            val stock = store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.stock ?: 0
                            if (stock > 0) {
                                //打开 未开抢有库存
                                store?.dispatch(LiveConsultCouponAction.ConsultCouponPendantClickShow(StatusType.COUNT_DOWNS_TATUS))
                            } else {
                                //打开 未开抢无库存
                                if (store?.state?.screen is Screen.HFull) {
                                    // Portrait is forced before the RouterAction, so when the
                                    // screen is HFull the jump page opens after leaving
                                    // full-screen landscape.
                                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                                }
                                store?.dispatch(LiveAction.RouterAction(couponInfo.coupon_jump_scheme))
                            }
                            store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantClick("pending"))

                        }else if (view.getPendantStatus() == ConsultCouponPendantView.PendantStatus.COUNTDOWN_STATUS_OUT_60S) {
                            //点击
                            val stock = store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.stock ?: 0
                            if (stock > 0) {
                                //开抢有库存
                                if (store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.reach_first_take_coupon_time == true) {
                                    //首次领取,打开领取锁屏
                                    store?.dispatch(LiveConsultCouponAction.ConsultCouponPendantClickShow(StatusType.NOT_RECEIV_HAS_STOCK_STATUS))
                                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantClick("start"))
                                } else {
                                    //开抢无领取过
                                    if (store?.state?.screen is Screen.HFull) {
                                        store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                                    }
                                    store?.dispatch(LiveAction.RouterAction(couponInfo.coupon_jump_scheme))
                                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantClick("morecoupon"))

                                }
                            } else {
                                //开抢无库存
                                if (store?.state?.screen is Screen.HFull) {
                                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                                }
                                store?.dispatch(LiveAction.RouterAction(couponInfo.coupon_jump_scheme))
                                store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantClick("morecoupon"))
                            }
                        }else if (view.getPendantStatus() == ConsultCouponPendantView.PendantStatus.RECEIVED_STATUS) {
                            //开启更多优惠跳转页
                            if (store?.state?.screen is Screen.HFull) {
                                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                            }
                            store?.dispatch(LiveAction.RouterAction(couponInfo.coupon_jump_scheme))
                            store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantClick("morecoupon"))
                        }else if (view.getPendantStatus() == ConsultCouponPendantView.PendantStatus.SCRAMBLEING_STATUS) {
                            //开启领取锁屏
                            val stock = store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.stock ?: 0
                            // With stock above 0 the receive lock screen opens; with no stock the
                            // click routes to the jump scheme. Either way the click is logged as
                            // "start".
                            if (stock > 0) {
                                //有库存
                                store?.dispatch(LiveConsultCouponAction.ConsultCouponPendantClickShow(StatusType.NOT_RECEIV_HAS_STOCK_STATUS))
                            } else {
                                //无库存
                                if (store?.state?.screen is Screen.HFull) {
                                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                                }
                                store?.dispatch(LiveAction.RouterAction(couponInfo.coupon_jump_scheme))
                            }
                            store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantClick("start"))
                        }
                    } else {
                        // When offline, only this toast is shown; no action or click event is
                        // dispatched.
                        ToastUtils.show(context.resources.getString(com.baidu.searchbox.live.business.R.string.liveshow_shopping_list_no_network), 1)
                    }
                } else {
                    //登录
                    store?.dispatch(object : LiveAction.Login{})
                }



        }

        //点击开启锁屏,60s倒计时后出现开始抢
        override fun onCountDownFinish() {
            //记录状态 刷新悬浮窗
            store?.dispatch(LiveConsultCouponAction.ConsultCouponCountDownOnFinish)
            //开始抢展示ubc
            store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("start"))
        }

        //点击开启锁屏,60s倒计时
        override fun onCountDown(second: Int) {
            //记录状态 刷新悬浮窗
            store?.dispatch(LiveConsultCouponAction.ConsultCouponCountDownOnTick(second))
            // Only the first tick after the flag was cleared dispatches the "pending" show event.
            // Later ticks only forward the remaining seconds.
            if (!ubcCouponPendantStartShow) {
                ubcCouponPendantStartShow = true
                //60后开始ubc
                store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("pending"))
            }

        }

    }

    override fun subscribe(state: LiveState) {
        // Any other action type falls through and is ignored.
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess ->{
                val consultCouponInfo = state.liveBean?.loginUserInfo?.consultCouponInfo
                // Any failed check hides the pendant. Hiding also sets consultCouponConf.enable to
                // false, so a later ResSuccess fails the enable check until the config is
                // replaced.
                if (consultCouponInfo == null) {
                    hintPendent()
                    return
                }
                if (state.liveBean?.consultToastConf == null || state.liveBean?.consultCouponConf == null) {
                    hintPendent()
                    return
                }
                if (state.liveBean?.consultCouponConf?.enable != true) {
                    hintPendent()
                    return
                }
                view.visibility = View.VISIBLE
                // The listener is reassigned on every ResSuccess before setData, so view callbacks
                // always reach this component's store.
                view.listener = onPageEventListener
                //开启
                view.setData(state.liveBean?.loginUserInfo?.consultCouponInfo,state.liveBean?.consultCouponConf)
            }
            is LiveAction.CoreAction.Detach ->{
                // Hiding and the flag reset happen only while the pendant is shown; a hidden
                // pendant already had its timer and animation cancelled.
                if (view.visibility == View.VISIBLE ) {
                    ubcCouponPendantStartShow = false
                    hintPendent()
                }
            }
            is LiveConsultCouponAction.ConsultReceiveSingleCouponResultSuccess -> {
                //记录领取成功状态
                store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.has_take_coupon = true
                //如果悬浮打开,则更新状态
                if (view.visibility == View.VISIBLE ) {
                    //更新UI
                    view.receivedStatus()
                    // Setting RECEIVED here means the next click takes the RECEIVED branch, which
                    // routes to the jump scheme instead of opening the lock screen.
                    view.setPendantStatus(ConsultCouponPendantView.PendantStatus.RECEIVED_STATUS)
                    //刷新悬浮窗
                    store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
                    //记录ubc
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponPendantShow("morecoupon"))
                }

            }
            is LiveConsultCouponAction.ConsultReceiveSingleCouponResultError -> {
                // The status goes back to scrambling even when the view is hidden, but the UI and
                // the container are refreshed only when it is visible.
                view.setPendantStatus(ConsultCouponPendantView.PendantStatus.SCRAMBLEING_STATUS)
                if (view.visibility == View.VISIBLE ) {
                    view.scrambleStatus()
                    store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
                }
                // The errno value 280007 sets the stored stock to 0 and leaves the pendant shown.
                // The next click in scrambling status then reads stock 0 and routes to the jump
                // scheme.
                if ((state.action as LiveConsultCouponAction.ConsultReceiveSingleCouponResultError).data?.errno == 280007) {
                    //库存为0
                    store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.stock = 0
                }
                // The errno value 280004 also zeroes the stock, and then hides the pendant
                // entirely.
                if ((state.action as LiveConsultCouponAction.ConsultReceiveSingleCouponResultError).data?.errno == 280004) {
                    store?.state?.liveBean?.loginUserInfo?.consultCouponInfo?.stock = 0
                    hintPendent()
                }
            }
        }
    }
    private fun hintPendent() {
        // This hide path is used when a ResSuccess check fails, on Detach, and for errno 280004.
        view.visibility = View.GONE
        // Writes into the shared LiveState, so the ResSuccess enable check hides the pendant again
        // until newer config arrives.
        store?.state?.liveBean?.consultCouponConf?.enable = false
        // The refresh is dispatched with the view's position after it becomes GONE, so whatever
        // handles PendantRefresh sees the hidden state.
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
        // Cancelling stops further onCountDown and onCountDownFinish dispatches from a hidden
        // pendant.
        view.cancelTimer()
        view.cancelAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling only when visible relies on hintPendent having already cancelled the timer
        // and animation whenever it hid the view.
        if (view.visibility == View.VISIBLE ) {
            view.cancelTimer()
            view.cancelAnimation()
        }
        // Unsubscribing last keeps actions dispatched during teardown from reaching this destroyed
        // component.
        store?.unsubscribe(this)
    }
}
