/*
 * Shows a pickable coupon list for a paid consult in a live room and passes the user's choice back
 * through the shared store. onCreate builds one reusable popup and subscribes to LiveState. An
 * entrance-click action records the pay type, consult config and preselected coupon, opens the
 * popup on a loading page and dispatches a list request. The success or error action fills that
 * page only while the popup is showing. Picking a coupon dispatches ChangePlatformDiscountPrice
 * and closes the list, and every close path runs through dismissCouponList.
 */
package com.baidu.searchbox.live.consult.coupon

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponListModel
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponParams
import com.baidu.searchbox.live.consult.coupon.view.LiveConsultCouponListPage
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.views.EnumPayType
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * onCreate must run before any state arrives, because it creates popWindow and registers this
 * subscriber; onDestroy closes the list and unregisters.
 */
class LiveConsultCouponPlugin : AbsPlugin(), Subscriber<LiveState> {

    private var popWindow: LivePopupWindow? = null
    var store: Store<LiveState>? = null
    /**
     * Copied from liveBean on each entrance click and passed to getPriceFee and
     * getDiscountPriceFee, so it picks which fee those return.
     */
    private var isUseYYCoin = false
    /**
     * Discount for the current coupon; set when the list opens, recomputed on list success and on
     * an item pick, and 0 when there is no coupon.
     */
    private var platformDiscountPrice = 0
    private var enumPayType : EnumPayType? = null
    private var consultConfInfo: LiveConsultListConfInfo? = null
    private var selectCouponItemInfo: LiveConsultCouponItemInfo? = null
    /**
     * Sent with each list request and matched against returned items; an explicitly picked item
     * wins over the coupon configured for the pay type.
     */
    private var couponId = ""

    /**
     * Recreated on each open and nulled on dismiss, so it is non-null only while a list session is
     * open.
     */
    private var mCouponListPage: LiveConsultCouponListPage? = null

    override fun onCreate() {
        super.onCreate()

        store = manager.obtainStore()
        store?.subscribe(this)

        popWindow = LivePopupWindow()
        /**
         * 可获取焦点
         */
        popWindow?.setFocusable(true)
        /**
         * 可触摸
         */
        popWindow?.setTouchable(true)
        /**
         * 可点击消失
         */
        popWindow?.setOutsideTouchable(true)
        // The popup may take keyboard input, and SOFT_INPUT_ADJUST_NOTHING leaves its layout
        // unchanged when the keyboard shows.
        popWindow?.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        popWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        popWindow?.setBackgroundDrawable(ColorDrawable(0x0000000))
        // Outside touches close the popup; sending that through dismissCouponList gives it the
        // same panel restore and page cleanup as the close button.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                dismissCouponList()
            }
        })
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            //优惠券入口点击
            is LiveConsultCouponAction.CouponEntranceClicked -> {
                // Read before showPopList so its price calculation uses the current setting.
                isUseYYCoin = state.liveBean?.isUseYYCoin == true

                val couponEntranceClickedAction = state.action as LiveConsultCouponAction.CouponEntranceClicked
                showPopList(couponEntranceClickedAction.consultInfo, couponEntranceClickedAction.enumPayType , couponEntranceClickedAction.selectCouponItemInfo)

            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissCouponList()
            }

            //优惠券列表数据请求成功
            is LiveConsultCouponAction.ConsultCouponListResultSuccess -> {
                val consultCouponModel = state.action as LiveConsultCouponAction.ConsultCouponListResultSuccess
                val liveCouponListModel: LiveConsultCouponListModel = consultCouponModel.liveCouponListModel

                // True when the popup is not showing; a late result is then dropped because the
                // page it would fill is gone.
                val isCouponListPageShow = !(popWindow != null && popWindow?.isShowing == true)

                if (isCouponListPageShow) {
                    return
                }

                // Recomputes couponId the way showPopList does: for VOICE, a picked item with id
                // "a" and a configured coupon with id "b" gives "a".
                if (consultConfInfo != null && consultConfInfo?.payCouponInfo != null && enumPayType == EnumPayType.VOICE){
                    couponId = if (selectCouponItemInfo != null) selectCouponItemInfo?.couponId ?: "" else consultConfInfo?.payCouponInfo?.couponId ?: ""
                }

                if (consultConfInfo != null && consultConfInfo?.askCouponInfo != null && enumPayType == EnumPayType.ASK){
                    couponId = if (selectCouponItemInfo != null) selectCouponItemInfo?.couponId ?: "" else consultConfInfo?.askCouponInfo?.couponId ?: ""
                }

                // 初始化选择不使用优惠券
                var selectInfo: LiveConsultCouponItemInfo? = null
                // Marks every item whose id equals couponId; if several match, the last becomes
                // selectInfo, and if none match, selectInfo stays null and the price falls to 0.
                val itemIterator = liveCouponListModel.coupon_list.iterator()
                while (itemIterator.hasNext()) {
                    val couponInfo = itemIterator.next()
                    if (TextUtils.equals(couponInfo?.couponId, couponId)) {
                        couponInfo?.isSelect = true
                        selectInfo = couponInfo
                    }
                }
                platformDiscountPrice = selectInfo?.getDiscountPriceFee(isUseYYCoin) ?: 0
                // Always the configured coupon for the pay type, whatever the user picked earlier;
                // it stays null when the pay type is neither ASK nor VOICE or the config lacks
                // that coupon.
                var payCouponId: String? = null
                if (consultConfInfo != null && consultConfInfo?.payCouponInfo != null && enumPayType == EnumPayType.VOICE) {
                    payCouponId = consultConfInfo?.payCouponInfo?.couponId ?: ""
                }

                if (consultConfInfo != null && consultConfInfo?.askCouponInfo != null && enumPayType == EnumPayType.ASK) {
                    payCouponId = consultConfInfo?.askCouponInfo?.couponId ?: ""
                }
                mCouponListPage?.showSuccess(selectInfo, enumPayType, liveCouponListModel, isUseYYCoin, payCouponId)
            }
            is LiveConsultCouponAction.ConsultCouponListResultError -> {
                val isCouponListPageShow = !(popWindow != null && popWindow?.isShowing == true)
                if (isCouponListPageShow) {
                    return
                }
                mCouponListPage?.setOnError()
            }

        }
    }

    /**
     * The action parameter is the previously picked item. The fields are stored before the guards,
     * so they reflect the latest click even when the method returns early. Here the price comes
     * from the configured coupon's getPriceFee, not from the picked item.
     */
    private fun showPopList(consultInfo: LiveConsultListConfInfo?, enumPayType: EnumPayType?, action: LiveConsultCouponItemInfo?) {
        consultConfInfo = consultInfo
        selectCouponItemInfo = action
        if (enumPayType == EnumPayType.ASK){
            couponId = if (action != null) action.couponId ?: "" else consultConfInfo?.askCouponInfo?.couponId?:""
            platformDiscountPrice = consultConfInfo?.askCouponInfo?.getPriceFee(isUseYYCoin)?:0
        }else if(enumPayType == EnumPayType.VOICE){
            couponId = if (action != null) action.couponId ?: "" else consultConfInfo?.payCouponInfo?.couponId?:""
            platformDiscountPrice = consultConfInfo?.payCouponInfo?.getPriceFee(isUseYYCoin)?:0
        }
        this.enumPayType = enumPayType
        val roomId = store?.getState()?.liveBean?.roomId
        // Without a room id no popup opens and no request is sent.
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // Keeps a second page from replacing one that is still on screen.
        val isShowing = popWindow != null && popWindow?.isShowing == true
        if (isShowing) {
            return
        }
        mCouponListPage = LiveConsultCouponListPage(context)
        val screenFull = store?.getState()?.screen == Screen.HFull

        mCouponListPage?.isScreenHFull(screenFull)

        mCouponListPage?.showLoading()
        popWindow?.contentView = mCouponListPage?.rootView
        // Full horizontal screen shows a 360dp-wide panel at the right edge; otherwise the panel
        // is full width from the bottom at 70% of display height, e.g. 2000px gives 1400px.
        if (screenFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360F)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }

        popWindow?.showAtLocation((context as? Activity)?.window?.decorView, if (screenFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)


        // When offline the list still opens and requests; the only difference is a toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            val text = context.resources.getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(text, 1)
        }

        // The listener is attached before the first request, so the retry and close events from
        // the page are handled.
        mCouponListPage?.setOnPageEventListener(onPageEventListener)
        requestList()
        // Other panels are hidden while the list is open. dismissCouponList shows them again when
        // the list closes, however it was closed.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    private fun requestList() {
        // Uses couponId and the pay price as they stand now, so a retry repeats the same query.
        store?.dispatch(LiveAction.RequestAction(LiveConsultCouponParams.ConsultFetchCouponListInfoParams(couponId, getPayPrice())))
    }

    /**
     * is_sp == 1 selects sp_fee, otherwise fee; e.g. is_sp 1 with sp_fee 990 gives "990". With no
     * config the result is "".
     */
    private fun getPayPrice(): String {
        val confInfo = consultConfInfo ?: return ""
        return if (confInfo.is_sp == 1) {
            confInfo.sp_fee.toString()
        } else {
            confInfo.fee.toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused with the list open, the animation style is cleared and applied through
        // update(); this is skipped on the one device model DeviceUtil checks.
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    private fun dismissCouponList() {
        if (popWindow != null && popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        // Panels are shown again only when a page exists, so a dismiss with no open list, as on a
        // live-close push, dispatches nothing.
        if (mCouponListPage != null) {
            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
        }
        // After this the page reference is null, so a later success or error result reaches no
        // page.
        mCouponListPage?.onDestroy()
        mCouponListPage = null
    }

    private val onPageEventListener: LiveConsultCouponListPage.OnPageEventListener =
            object : LiveConsultCouponListPage.OnPageEventListener {
                override fun onBindItem(item: LiveConsultCouponItemInfo) {
                }

                // Retry from the page re-sends the request with the current couponId and price.
                override fun loadDataAction() {
                    requestList()
                }

                override fun closeBtnClick() {
                    dismissCouponList()
                }

                // A null item gives price 0. The pick is stored locally, then dispatched with the
                // pay type for other subscribers, and the list closes.
                override fun onClickItemReceiveBtn(position: Int, item: LiveConsultCouponItemInfo?) {
                    platformDiscountPrice = item?.getDiscountPriceFee(isUseYYCoin) ?: 0
                    couponId = item?.couponId ?: ""
                    store?.dispatch(LiveConsultCouponAction.ChangePlatformDiscountPrice(item, enumPayType))
                    dismissCouponList()
                }

            }

    /**
     * The popup size was computed from the screen mode when the list opened, so a configuration
     * change closes the list instead of resizing it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissCouponList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is closed and panels restored before unsubscribing from the store.
        dismissCouponList()
        store?.unsubscribe(this)
    }

}
