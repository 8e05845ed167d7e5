/*
 * Declares the events for a live consult coupon feature: a coupon entrance click, a platform
 * discount price change, coupon list load results, a pendant click, countdown ticks and finish,
 * and results of receiving a single or Gaokao coupon. Each type is both a LiveAction and a State,
 * so it can be dispatched and then kept as state.
 */
package com.baidu.searchbox.live.consult.coupon

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponItemInfo
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponListModel
import com.baidu.searchbox.live.consult.coupon.model.LiveConsultCouponListRepository
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.data.StatusType
import com.baidu.searchbox.live.consult.paylink.views.EnumPayType
import com.baidu.searchbox.live.frame.LiveAction

sealed class LiveConsultCouponAction : LiveAction() {
    /**
     * Only enumPayType is non-null; the fields are var, so a holder can change them after
     * dispatch.
     */
    data class CouponEntranceClicked(
        var consultInfo: LiveConsultListConfInfo?,
        var enumPayType: EnumPayType,
        var selectCouponItemInfo: LiveConsultCouponItemInfo?) : LiveAction(), State
    data class ChangePlatformDiscountPrice(
        var consultItemInfo: LiveConsultCouponItemInfo?,
        var enumPayType: EnumPayType?) : LiveAction(), State
    data class ConsultCouponListResultSuccess(val liveCouponListModel: LiveConsultCouponListModel) : LiveAction(), State
    /**
     * Error outcomes with no payload are objects, so every dispatch shares one instance.
     */
    object ConsultCouponListResultError : LiveAction(), State
    data class ConsultCouponPendantClickShow(val status: StatusType) : LiveAction(), State
    data class ConsultCouponCountDownOnTick(val second: Int) : LiveAction(), State
    object ConsultCouponCountDownOnFinish : LiveAction(), State
    data class ConsultReceiveSingleCouponResultSuccess(val coupon_discount: String?) : LiveAction(), State
    /**
     * Receive failures carry the repository's ParsedData, which may be null.
     */
    data class ConsultReceiveSingleCouponResultError(val data: LiveConsultCouponListRepository.ParsedData?) : LiveAction(), State
    object ConsultReceiveGaokaoCouponResultSuccess: LiveAction(), State
    data class ConsultReceiveGaokaoCouponResultError(val data: LiveConsultCouponListRepository.ParsedData?) : LiveAction(), State
}
