/*
 * Shows the current live room's coupon list in a popup and connects it to a shared state store.
 * The plugin subscribes to the store in onCreate. An entrance-click action builds a new list page,
 * queues the popup with the exclusion manager under "live_home", and dispatches a list request.
 * The list success and error actions fill the page only while the popup is showing and the source
 * is "coupon". Receive results update one row and show a toast chosen by error code. Every
 * dismissal frees the exclusion slot, shows the other panels again and destroys the page.
 */
package com.baidu.searchbox.live.coupon

import android.app.Activity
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
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.coupon.view.LiveCouponListPage
import com.baidu.searchbox.live.data.myCouponScheme
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.handleTargetErrorMsg
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

class LiveCouponPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Obtained in onCreate and null before then, so every use is null-safe and does nothing until
     * the plugin is created.
     */
    var store: Store<LiveState>? = null

    /**
     * Replaced by a new page on each showPopList. The old one is destroyed through
     * dismissCouponList.
     */
    private var mCouponListPage: LiveCouponListPage? = null

    /**
     * The type from the last entrance click, reused for the list request and passed to the page.
     */
    private var couponType: Int = 0

    /**
     * Created once and reused for every opening. It is set to null in onDestroy, which the queued
     * onShow callback checks.
     */
    private var popWindow: LivePopupWindow? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        // With focusable and outside-touchable both set, a tap outside the window dismisses it,
        // which also goes through the dismiss listener.
        popWindow?.isOutsideTouchable = true
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Every way of closing the window ends here (back, outside tap, task item, configuration
        // change, destroy). This keeps slot removal and the panel restore in one place.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                PopupExclusionManagerMap.getInstance()
                    .removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                dismissCouponList()
            }
        })
    }

    /**
     * Branches on the action type carried by the new state. Any other action is ignored.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        if(action is LiveCouponAction.CouponEntranceClicked){
            couponType = action.couponType
            showPopList()
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            dismissCouponList()
        } else if (action is LiveCouponAction.CouponListResultSuccess) {
            // When the helper handles errno and errmsg against code 291111, the page is not
            // filled.
            if (handleTargetErrorMsg(action.liveCouponListModel.errno, action.liveCouponListModel.errmsg, 291111)) {
                return
            }
            // Results that arrive after the popup has closed, or that carry another source tag,
            // are dropped. The "coupon" tag is set in requestList.
            if (popWindow != null && popWindow?.isShowing!! && TextUtils.equals(action.source, "coupon")) {
                mCouponListPage?.showSuccess(action.liveCouponListModel)
            }
        } else if (action is LiveCouponAction.CouponListResultError) {
            if (popWindow != null && popWindow?.isShowing!! && TextUtils.equals(action.source, "coupon")) {
                mCouponListPage?.setOnError()
            }
        } else if (action is LiveCouponAction.ReceiveCouponResultSuccess) {
            // position and coupon_id come from the ReceiveCouponParams built in
            // onClickItemReceiveBtn, so they identify the tapped row.
            if (TextUtils.equals(action.source, "coupon")) {
                mCouponListPage?.updateItemReceiveStatus(action.position, action.coupon_id)
                ToastUtils.show(R.string.liveshow_coupon_list_item_receive_success_text)
            }
        } else if (action is LiveCouponAction.ReceiveCouponResultError) {
            if (TextUtils.equals(action.source, "coupon")) {
                // Each known code picks a toast. Only 230001 also changes the row, marking it out
                // of stock. Unknown codes fall back to the same generic failure toast as 230007.
                if (action.errorType == 230001) {
                    ToastUtils.show(R.string.liveshow_coupon_list_item_receive_no_stock_text)
                    mCouponListPage?.updateItemStockStatus(action.position, action.coupon_id)
                } else if (action.errorType == 230002) {
                    // receive exception
                    ToastUtils.show(R.string.liveshow_coupon_list_item_receive_exception)
                } else if (action.errorType == 230003) {
                    // response error
                    ToastUtils.show(R.string.liveshow_coupon_list_item_request_fail)
                } else if (action.errorType == 230004) {
                    // not start
                    ToastUtils.show(R.string.liveshow_coupon_list_item_not_start)
                } else if (action.errorType == 230005) {
                    // overdue
                    ToastUtils.show(R.string.liveshow_coupon_list_item_receive_overdue_text)
                } else if (action.errorType == 230006) {
                    // task not complete
                    ToastUtils.show("任务还未完成")
                } else if (action.errorType == 230007) {
                    // coupon receive error
                    ToastUtils.show(R.string.liveshow_coupon_list_item_receive_failed_text)
                } else if (action.errorType == 291111) {
                    // coupon receive limit error
                    ToastUtils.show(R.string.liveshow_coupon_list_item_current_limit)
                } else {
                    // other error
                    ToastUtils.show(R.string.liveshow_coupon_list_item_receive_failed_text)
                }
            }
        }
    }

    /**
     * Preconditions: returns with no effect when the room id is null or empty, or when the popup
     * is already showing.
     */
    private fun showPopList() {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (popWindow != null && popWindow?.isShowing!!) {
            return
        }
        mCouponListPage = LiveCouponListPage(context)
        // For Screen.HFull, the window is 360dp wide, full height and anchored right. Otherwise it
        // is full width and 70% of the display height, anchored to the bottom. For example, a
        // 2000px display gives 1400px.
        val isScreenHFull = store?.state?.screen == Screen.HFull
        mCouponListPage?.isScreenHFull(isScreenHFull)
        mCouponListPage?.showLoading()
        popWindow?.contentView = mCouponListPage?.rootView
        if(isScreenHFull) {
            popWindow?.setWidth(DeviceUtil.ScreenInfo.dp2px(context, (360).toFloat()))
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle =  R.style.liverecord_layer_bottom_anim
        } else {
            popWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle =  R.style.liverecord_layer_bottom_anim
        }
        // The window is not shown here. The exclusion manager calls onShow when it grants the
        // LIVE_HOME_PANEL slot, which may happen later.
        PopupExclusionManagerMap.getInstance()
            .addPopup("live_home", object: PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true, true, true, System.currentTimeMillis()){
                override fun onShow(haveWaited: Boolean) {
                    // A popup still queued when the plugin was destroyed frees its slot instead.
                    if (popWindow == null) {
                        PopupExclusionManagerMap.getInstance()
                            .removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                        return
                    }
                    // Guards against a second showAtLocation if onShow runs while the window is
                    // already visible.
                    if (popWindow != null && popWindow?.isShowing!!){
                        return
                    }
                    popWindow?.showAtLocation((getContext() as? Activity)?.window?.decorView,
                        if(isScreenHFull) Gravity.RIGHT else  Gravity.BOTTOM, 0, 0)
                }
            })
        // Only shows a toast. The list request below is still dispatched.
        if (!NetWorkUtils.isNetworkConnected()) {
            val showTip: String = getContext().getResources().getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(showTip, Toast.LENGTH_LONG)
        }

        mCouponListPage?.setOnPageEventListener(onPageEventListener)
        mCouponListPage?.setCouponType(couponType)
        // The request goes out at once, even if the popup is still waiting for its slot. A result
        // arriving before the window shows is then dropped by the isShowing check in subscribe.
        requestList(couponType)
        // Hides the other panels while the list is open. The dismiss listener shows them again.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    /**
     * The parameter shadows the field, so loadDataAction can pass the page's own type. Nothing is
     * requested when liveBean is null.
     */
    private fun requestList(couponType: Int) {
        val liveBean = store?.state?.liveBean
        if (liveBean != null) {
            val roomId: String = liveBean.roomId
            val params = LiveCouponParams.FetchCouponListInfoParams("coupon", roomId, couponType)
            store?.dispatch(LiveAction.RequestAction(params))
        }
    }

    /**
     * Called from several paths. Panels are restored by the dismiss listener whenever the
     * window closes. The page is destroyed every time.
     */
    private fun dismissCouponList() {
        // dismiss() fires the dismiss listener, which calls this method again. On that second pass
        // the window is no longer showing, so only the page's onDestroy runs again.
        if (popWindow != null && popWindow?.isShowing!! ) {
            popWindow?.dismiss()
        }
        mCouponListPage?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (popWindow != null && popWindow?.isShowing!!) {
            // On a showing window, clears the animation style and applies it with update(), except
            // on devices matched by the DeviceUtil check. showPopList sets the style again on the
            // next opening.
            if (!DeviceUtil.OSInfo.isHuaWeiMate9()) {
                popWindow?.animationStyle = 0
                popWindow?.update()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any configuration change closes the list. Reopening builds a new page that reads the
        // current screen mode.
        dismissCouponList()
    }

    private val onPageEventListener = object : LiveCouponListPage.OnPageEventListener {
        override fun onClickBack() {
            dismissCouponList()
        }

        override fun onClickItemReceiveBtn(position: Int, item: LiveCouponItemInfo) {
            // Logged-out users get a Login action instead, and no receive request is sent.
            if(AccountManager.isLogin()) {
                store?.dispatch(LiveAction.RequestAction(LiveCouponParams.ReceiveCouponParams("coupon", position, item)))
                // The statistics event is sent only for items with both a shop name and a shop
                // logo.
                if (!TextUtils.isEmpty(item.shopName) && !TextUtils.isEmpty(item.shopLogo)) {
                    store?.dispatch(LiveUbcExtAction.GuoChaoCouponPanel("click", "coupon_guochao", item))
                }
            } else {
                store?.dispatch(object : LiveAction.Login {})
            }
        }

        override fun loadDataAction(couponType: Int) {
            requestList(couponType)
        }

        override fun onClickToFinishItem(position: Int, type: Int, couponId: String) {
            // The popup closes before the task status is dispatched, so the dismiss listener
            // restores the panels first.
            popWindow?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            store?.dispatch(LiveCouponAction.CouponListTaskStatus(position, type, couponId))
        }

        override fun onBindItem(item: LiveCouponItemInfo) {
        }

        override fun onItemShowReport(item: LiveCouponItemInfo, value: Int) {
            // Uses the same shop name and logo test to choose between the two show events.
            if (!TextUtils.isEmpty(item.shopName) && !TextUtils.isEmpty(item.shopLogo)) {
                store?.dispatch(LiveUbcExtAction.GuoChaoCouponPanel("show", "coupon_guochao", item))
            } else {
                store?.dispatch(LiveUbcExtAction.LiveCouponDialog("3267", value, "show"))
            }
        }

        override fun onClickCardVoucher() {
            // Routes to myCouponScheme. The popup is left open.
            store?.dispatch(LiveAction.RouterAction(myCouponScheme))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses while popWindow is still set, then nulls it so a queued onShow frees its slot,
        // and finally stops receiving states.
        dismissCouponList()
        popWindow = null
        store?.unsubscribe(this)
    }
}
