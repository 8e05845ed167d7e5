/*
 * Declares the actions sent through the live store for coupon and goods popups: one action asks to
 * show a coupon popup and says whether it opened on its own, and the object actions report that a
 * popup finished showing or hiding.
 */
package com.baidu.searchbox.live.shopping.guochao.action

import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.frame.LiveAction

sealed class GuoChaoCouponAction : LiveAction() {

    /**
     *  优惠券弹窗
     */
    data class ShowCouponInfoPopAction(val liveCouponInfo: LiveCouponItemInfo?, val autoPop: Boolean) : GuoChaoCouponAction()
    object HideCouponInfoPopDoneAction : GuoChaoCouponAction()
    object ShowCouponInfoPopDoneAction : GuoChaoCouponAction()

    /**
     * 商品弹窗
     */
    object ShowGoodInfoPopDoneAction : GuoChaoCouponAction()
    object HideGoodInfoPopDoneAction : GuoChaoCouponAction()

    companion object {
        const val COUPON_NORMAL_TYPE = 0
        const val COUPON_GUOCHAO_TYPE = 2
    }
}
