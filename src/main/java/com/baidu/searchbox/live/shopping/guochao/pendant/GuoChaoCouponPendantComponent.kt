/*
 * Shows and hides a floating coupon pendant during shopping lives of this type, driven by store
 * state changes. Coupon data arrives from three sources: the status fetch sent once the room
 * loads, IM pushes of a matching type, and coupon fetch and receive results. Each source goes
 * through showGuoChaoCouponPendant, which shows the view, asks the store to refresh pendant
 * layout, logs a show event and remembers the coupon. Once the remembered coupon is taken or out
 * of stock, a delayed handler message hides the pendant. Detach or a live-close push hides it at
 * once and clears the state.
 */
package com.baidu.searchbox.live.shopping.guochao.pendant

import android.os.Message
import android.text.TextUtils
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.LiveCouponAction
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.shopping.guochao.action.GuoChaoCouponAction
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.WeakHandler

import org.json.JSONObject

class GuoChaoCouponPendantComponent : UiComponent(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    var store: Store<LiveState>? = null

    /**
     * The view is lazy, so the listener declared below is already initialized when the view is
     * first built in createView.
     */
    private val view: GuoChaoCouponPendantView by lazy {
        GuoChaoCouponPendantView(context).apply {
            this.listener = onClickListener
        }
    }
    private var mHandler: WeakHandler = WeakHandler(this)

    /**
     * Holds the last coupon passed to showGuoChaoCouponPendant. Receive results change its fields
     * in place, and handleMsg reads it when the delayed hide fires.
     */
    private var mCurrentCouponInfo: LiveCouponItemInfo? = null

    private val onClickListener = object : GuoChaoCouponPendantView.OnClickListener {

        // A logged-in tap logs a click, then checks the network, then opens the popup and
        // refetches coupon status. A logged-out tap only dispatches a login request.
        override fun onClickOpen(couponInfo: LiveCouponItemInfo?) {
            couponInfo?.run {
                if (AccountManager.isLogin()) {
                    this@GuoChaoCouponPendantComponent.store?.dispatch(
                            LiveUbcExtAction.GuoChaoCouponPendant(
                                    "click",
                                    "Pendant_guochao",
                                    mCurrentCouponInfo
                            )
                    )

                    // The click event is logged before this check, so taps made while offline are
                    // counted too.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        val toastStr = context.resources.getString(R.string.liveshow_shopping_list_no_network)
                        ToastUtils.show(toastStr, 1)
                        return
                    }
                    // Uses the string "0" as the room id when the store or live bean has none.
                    val roomId = this@GuoChaoCouponPendantComponent.store?.getState()?.liveBean?.roomId ?: "0"
                    this@GuoChaoCouponPendantComponent.store?.dispatch(
                        GuoChaoCouponAction.ShowCouponInfoPopAction(this, false)
                    )
                    this@GuoChaoCouponPendantComponent.store?.dispatch(
                        LiveAction.RequestAction(LiveCouponParams.FetchCouponStatusParams(roomId))
                    )
                } else {
                    this@GuoChaoCouponPendantComponent.store?.dispatch(object : LiveAction.Login {})
                }
            }
        }
    }

    override fun onCreate() {
        // This subscription lets subscribe receive state changes, and it is removed in onDestroy.
        this.store = manager.getStore()
        this.store?.subscribe(this)
    }

    override fun createView(): View = view

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                store?.let { store ->
                    store.getState()?.liveBean?.let { liveBean ->
                        if (liveBean.isGuoChaoShoppingLive) {
                            // A successful room load triggers a status fetch. Its
                            // FetchCouponInfoResultSuccess result shows the pendant without
                            // opening the popup.
                            store.dispatch(
                                    LiveAction.RequestAction(
                                            LiveCouponParams.FetchCouponStatusParams(liveBean.roomId)
                                    )
                            )
                            // 初始化悬浮节点样式
                            liveBean.funcSwitchInfo?.getLiveSwitch("act_guochaoji")?.let { live ->
                                (live as? LiveFuncSwitchInfo.GuoChaoCouponPopStyle)?.apply {
                                    // The background is styled only when the switch info is the
                                    // GuoChaoCouponPopStyle subtype. Any other type is skipped.
                                    view.initCouponPendantStyle(couponPendantBgImage)
                                }
                            }
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                val pushAction = state.action as LiveAction.IMAction.IMPushServer
                // Pushes tagged FetchFirstMessage are ignored, so only later pushes can show the
                // pendant.
                if (pushAction.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                }
                state.liveBean?.run {
                    if (!this.isGuoChaoShoppingLive) {
                        return
                    }
                    pushAction.data.forEach {
                        // A message is handled only when its type equals the string "107", its
                        // serviceType is 475 and it has task service info.
                        if (it != null && TextUtils.equals(107.toString(), it.type) &&
                                null != it.data && it.data.serviceType == 475 && it.data.taskServiceInfo != null) {
                            // 处理发券消息
                            try {
                                // If the JSON fails to parse, the exception is swallowed and the
                                // message is skipped. A parsed coupon goes through with openPop
                                // left at its default of true, so the popup also opens
                                // automatically.
                                val jsonObject = JSONObject(it.data.taskServiceInfo)
                                showGuoChaoCouponPendant(LiveCouponItemInfo.parseJson(jsonObject, true))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

            is LiveCouponAction.FetchCouponInfoResultSuccess -> {
                (state.action as LiveCouponAction.FetchCouponInfoResultSuccess).liveCouponInfo?.let {
                    showGuoChaoCouponPendant(it, false)
                }
            }
            is LiveCouponAction.FetchCouponInfoResultError -> {
                // 出错时不处理
            }
            is LiveCouponAction.ReceiveSingleCouponResultSuccess -> {
                // 领券的时候修改当前优惠券信息的状态
                mCurrentCouponInfo?.apply {
                    // Marking the coupon as taken makes the next delayHidePendant call schedule
                    // the hide.
                    couponTakeStatus = 1
                }
                // 显示悬浮球
                showGuoChaoCouponPendant(mCurrentCouponInfo, false)
            }
            is LiveCouponAction.ReceiveSingleCouponResultError -> {
                when ((state.action as LiveCouponAction.ReceiveSingleCouponResultError).errorType) {
                    // Only error type 230001 changes state. It marks the coupon out of stock,
                    // which also leads to a scheduled hide.
                    230001 -> {
                        mCurrentCouponInfo?.apply {
                            inStock = 0
                        }
                        showGuoChaoCouponPendant(mCurrentCouponInfo, false)
                    }
                }
            }
            is LiveAction.CoreAction.Detach, is LiveAction.IMAction.IMPushLiveClose -> {
                // The state is cleared after hiding, so a hide message that arrives later finds no
                // coupon and does nothing.
                dismissGuoChaoCouponPendent()
                mCurrentCouponInfo = null
            }
        }
    }

    /**
     * A null coupon skips the show steps. Even so, the popup action is still dispatched when
     * openPop is true, and the remembered coupon becomes null, which cancels the later hide check.
     */
    private fun showGuoChaoCouponPendant(couponInfo: LiveCouponItemInfo?, openPop: Boolean = true) {
        if (couponInfo != null) {

            view.visibility = View.VISIBLE
            view.requireShowStatus(true)
            this.store?.dispatch(
                LiveAction.PendantAction.PendantRefresh(view.getPosition())
            )
            view.onUpdateCouponPendant(couponInfo)
            this.store?.dispatch(
                LiveUbcExtAction.GuoChaoCouponPendant(
                    "show",
                    "Pendant_guochao",
                    couponInfo
                )
            )
        }

        if (openPop) {
            this.store?.dispatch(
                GuoChaoCouponAction.ShowCouponInfoPopAction(couponInfo, openPop)
            )
        }
        mCurrentCouponInfo = couponInfo
        delayHidePendant()
    }

    /**
     * The delay is couponDelayHide seconds, so a value of 3 sends the message after 3000 ms. Each
     * qualifying show call queues one more message.
     */
    private fun delayHidePendant() {
        mCurrentCouponInfo?.run {
            if (this.couponTakeStatus == 1 || this.inStock == 0) {
                mHandler.sendEmptyMessageDelayed(
                    WHAT_DELAY_HIDE_COUPON,
                    1000L * this.couponDelayHide
                )
            }
        }
    }

    private fun dismissGuoChaoCouponPendent() {
        view.visibility = View.GONE
        view.requireShowStatus(false)
        this.store?.dispatch(
            LiveAction.PendantAction.PendantRefresh(view.getPosition())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        this.store?.unsubscribe(this)
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            WHAT_DELAY_HIDE_COUPON -> {
                // The condition is checked again when the message fires, so a coupon that replaced
                // the taken one and is not taken and still in stock stays visible.
                if (mCurrentCouponInfo?.couponTakeStatus == 1 || mCurrentCouponInfo?.inStock == 0) {
                    dismissGuoChaoCouponPendent()
                }
            }
        }
    }
    companion object {
        private const val WHAT_DELAY_HIDE_COUPON = 100
    }
}
