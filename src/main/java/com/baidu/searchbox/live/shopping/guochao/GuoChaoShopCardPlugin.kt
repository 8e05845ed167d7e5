/*
 * Shows a full-screen goods card for shopping-type live rooms and drives its purchase flow from
 * live-room state. subscribe() parses matching IM pushes into mLiveGoodData and posts
 * showGoodCard() one second later. showGoodCard() builds a ShopDisplayCard inside the shared
 * popWindow and queues it with PopupExclusionManagerMap. When the manager calls onShow, the window
 * appears and a countdown timer starts that closes it. A tap on the card's go button leads to
 * goActionClick(), whose buy-scheme result comes back through subscribe(); onCreate must run first
 * because it creates the store and popWindow.
 */
package com.baidu.searchbox.live.shopping.guochao

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.shopping.guochao.action.GuoChaoCouponAction
import com.baidu.searchbox.live.shopping.guochao.model.GuoChaoSimpleGoodData
import com.baidu.searchbox.live.shopping.guochao.view.ShopDisplayCard
import com.baidu.searchbox.live.shopping.guochaoperformance.LiveGuoChaoPerformanceController
import com.baidu.searchbox.live.shopping.guochaoperformance.LiveGuoChaoPerformanceDelayUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONObject
import kotlin.math.roundToInt

class GuoChaoShopCardPlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {
    var store: Store<LiveState>? = null
    var state: LiveState? = null
    /**
     * Replaced on every onShow and cleared by cancelTimer(), so at most one countdown is held at a
     * time.
     */
    internal var mTimer: CountDownTimer? = null
    /**
     * The latest parsed push, overwritten by each matching message even while a card is showing.
     * It supplies the timer length, the UBC events and the buy request ids, and is cleared on
     * Detach or live close.
     */
    internal var mLiveGoodData: GuoChaoSimpleGoodData? = null
    internal var shopCard: ShopDisplayCard? = null
    internal var popWindow: LivePopupWindow? = null

    private val weakHandler = WeakHandler(this)

    private val guochaoPerformance: LiveGuoChaoPerformanceController by lazy {
        LiveGuoChaoPerformanceController()
    }

    //当前是否显示国潮领券弹窗
    private var mGuoChaoCoupon: Boolean = false


    override fun onCreate() {
        super.onCreate()
        store = manager.createStore()
        store?.subscribe(this)
        // One window is configured once and reused for every card; being focusable and
        // outside-touchable with a background drawable lets a tap outside dismiss it.
        popWindow = LivePopupWindow()
        popWindow?.setFocusable(true)
        popWindow?.setTouchable(true)
        popWindow?.setOutsideTouchable(true)
        popWindow?.setBackgroundDrawable(ColorDrawable())
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Frees the mid-insert slot in the exclusion queue so other popups can show, then
                // cancels the countdown through dismissGoodCard().
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
                dismissGoodCard()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        cancelTimer()
        guochaoPerformance.clear()
        popWindow?.dismiss()
    }

    override fun subscribe(state: LiveState) {
        this.state = state
        when(val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                // Messages delivered as part of the first-message fetch are ignored; only live
                // pushes can raise a card.
                if(action.actionType is LiveAction.IMAction.FetchFirstMessage){
                    return
                }
                if (state.liveBean?.isGuoChaoShoppingLive() != true) {
                    return
                }
                // Only messages with type "107", serviceType 476 and a non-null taskServiceInfo
                // are parsed. Each posted runnable reads mLiveGoodData when it runs, so several
                // matches in one push all show the last parsed item.
                action.data.forEach {
                    if (it != null && TextUtils.equals(107.toString(), it.type)
                        && it.data != null && it.data?.serviceType == 476 && it.data?.taskServiceInfo != null) {
                        try {
                            val json = JSONObject(it.data?.taskServiceInfo)
                            mLiveGoodData = GuoChaoSimpleGoodData.parseData(json)
                            if (GuoChaoSimpleGoodData.checkValidate(mLiveGoodData)) {
                                weakHandler?.postDelayed(object : Runnable {
                                    override fun run() {
                                        showGoodCard(mLiveGoodData)
                                    }

                                }, 1000)
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            is GoodsAction.FetchBuySchemeSuccess -> {
                // The loading state is cleared on both the success and the error result of the
                // buy-scheme request.
                shopCard?.cancelLoading()
                val goBug = (state.action as? GoodsAction.FetchBuySchemeSuccess)?.goBug
                if(goBug != null) {
                    // The returned scheme becomes the card's jump URL, the card closes and the
                    // scheme is routed.
                    mLiveGoodData?.jumpUrl = goBug
                    dismissGoodCard()
                    store?.dispatch(LiveAction.RouterAction(goBug))
                }
            }
            is GoodsAction.FetchBuySchemeResultError -> {
                shopCard?.cancelLoading()
            }
            is GuoChaoCouponAction.ShowCouponInfoPopDoneAction -> {
                mGuoChaoCoupon = true
            }
            is GuoChaoCouponAction.HideCouponInfoPopDoneAction -> {
                mGuoChaoCoupon = false
            }
            is LiveAction.CoreAction.Detach,
            is LiveAction.IMAction.IMPushLiveClose->{
                dismissGoodCard()
                mLiveGoodData = null
                mGuoChaoCoupon = false
            }
        }
    }


    /**
     * Returns early while the coupon popup is showing, when the data is null or the room id is
     * empty, or when a card is already up. Otherwise it builds a new ShopDisplayCard each time,
     * sized MATCH_PARENT (-1) in both directions.
     */
    fun showGoodCard(guoChaoSimpleGoodData: GuoChaoSimpleGoodData?) {
        if (mGuoChaoCoupon) {
            return
        }
        if (guoChaoSimpleGoodData == null || TextUtils.isEmpty(this.store?.state?.liveBean?.roomId)) {
            return
        }
        if (popWindow?.isShowing ?: false) {
            return
        }
        shopCard = ShopDisplayCard(context)
        shopCard?.setShopCardEventListener(onPageEventListener)
        val landStatus = store?.state?.screen == Screen.HFull
        shopCard?.bindGoodData(guoChaoSimpleGoodData)
        popWindow?.contentView = shopCard?.rootView
        popWindow?.setHeight(-1)
        popWindow?.setWidth(-1)
        popWindow?.setAnimationStyle(0)


        //入弹窗互斥队列
        PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP, 2, true, true, true, System.currentTimeMillis()) {
            override fun onShow(haveWaited: Boolean) {
                // onShow can run well after queuing, so the showing state is checked again.
                if (popWindow?.isShowing ?: false) {
                    return
                }
                popWindow?.showAtLocation((context as? Activity)?.window?.decorView, Gravity.CENTER, 0, 0)
                store?.dispatch(LiveUbcExtAction.GuoChaoShopPop("show", "pop_goods_guochao", mLiveGoodData))
                cancelTimer()
                // The length is pickUpTime seconds with one tick per second. For example, 5 gives
                // 5000 ms, and a tick at 4990 ms rounds 4.99 to 5 on the card. A null pickUpTime
                // gives 0 ms, which finishes at once and closes the card.
                mTimer = object : CountDownTimer((mLiveGoodData?.pickUpTime ?: 0) * 1000L, 1000L) {
                    override fun onFinish() {
                        dismissGoodCard()
                    }

                    override fun onTick(t: Long) {
                        shopCard?.updateCountDownTime((t / 1000.0).roundToInt())
                    }

                }
                mTimer?.start()
            }
        })
    }

    override fun handleMsg(msg: Message?) {
    }

    internal fun cancelTimer() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    internal fun dismissGoodCard() {
        // In full landscape (Screen.HFull) the window closes at once. Otherwise the card plays its
        // exit animation and onAnimationEnd closes the window. The timer is cancelled in every
        // case.
        if (popWindow != null && popWindow!!.isShowing) {
            val lanStatus = store?.state?.screen == Screen.HFull
            if (lanStatus) {
                popWindow?.dismiss()
            } else {
                shopCard?.dismissAnimation()
            }
        }
        cancelTimer()
    }

    /**
     * Any configuration change, such as a rotation, closes the card.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissGoodCard()
    }

    /**
     * A logged-in user triggers a buy-scheme request with the room id, gid and goodId, and the
     * result returns to subscribe() as FetchBuySchemeSuccess or FetchBuySchemeResultError.
     * Otherwise a Login action is dispatched and the card stays open.
     */
    fun goActionClick() {
        if (AccountManager.isLogin()) {
            store?.apply {
                val params = GoodsParams.FetchGoodGoBugScheme(state?.liveBean?.roomId, mLiveGoodData?.gid, mLiveGoodData?.goodId)
                val action = LiveAction.RequestAction(params)
                dispatch(action)
            }
            shopCard?.showLoading()
            store?.dispatch(LiveUbcExtAction.GuoChaoShopPop("click", "pop_goods_guochao", mLiveGoodData))
        } else {
            val action = object : LiveAction.Login {

            }
            store?.dispatch(action)
        }
    }


    private val onPageEventListener: ShopDisplayCard.OnShopCardEventListener = object : ShopDisplayCard.OnShopCardEventListener {

        override fun onClickClose() {
            dismissGoodCard()
        }

        override fun onGoAction(jumpUrl: String?) {
            // The click first passes through the performance controller with the current state,
            // and goActionClick() runs only from its success callback.
            guochaoPerformance.doBreakup(2, state, object : LiveGuoChaoPerformanceDelayUtils.Callback {
                override fun success() {
                    goActionClick()
                }
            })
        }

        // Finishes the animated close path started in dismissGoodCard().
        override fun onAnimationEnd() {
            if (popWindow?.isShowing ?: false) {
                popWindow?.dismiss()
            }
        }

    }

}
