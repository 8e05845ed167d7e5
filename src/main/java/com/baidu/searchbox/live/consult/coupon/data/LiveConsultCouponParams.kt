/*
 * Parameter data classes for three coupon calls: receiving a gaokao coupon, fetching the coupon
 * list for a pay price, and receiving a single coupon for a room.
 */
package com.baidu.searchbox.live.consult.coupon.data

import com.baidu.searchbox.live.data.BaseParams

sealed class LiveConsultCouponParams : BaseParams() {

    data class ConsultReceiverGaokaoCouponParams(val couponId: String?) :
        BaseParams()

    data class ConsultFetchCouponListInfoParams(val coupon_id : String, val payPrice : String) : BaseParams()

    data class ConsultReceiverSingleCouponParams(val roomId: String?) : BaseParams()

}
