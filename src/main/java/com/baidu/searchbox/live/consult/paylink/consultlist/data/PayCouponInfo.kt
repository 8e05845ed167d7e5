/*
 * Holds one payment coupon read from JSON and converts its price into a fee.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.data

import org.json.JSONObject

class PayCouponInfo {

    var couponId: String? = null
    var couponDiscount: String? = null
    var couponType = 0

    fun isGaoKaoCoupon() = couponType == 1

    var price = 0

    /**
     * Missing keys give empty strings and zeros. The argument must not be null.
     */
    fun parse(dataJson: JSONObject) {
        couponId = dataJson.optString("coupon_id")
        price = dataJson.optInt("price", 0)
        couponDiscount = dataJson.optString("coupon_discount")
        couponType = dataJson.optInt("coupon_type")
    }


    /**
     * True returns price unchanged. False or null divides it by 10 with integer division, so 47
     * gives 4.
     */
    fun getPriceFee(isUseYYCoin: Boolean?): Int {
        val result = if (isUseYYCoin == true) {
            price
        } else {
            price / 10
        }

        return result
    }
}
