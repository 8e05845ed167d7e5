/*
 * Holds one question coupon read from JSON and converts its price into a fee.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.data

import org.json.JSONObject

class AskCouponInfo {
    var couponId: String? = null
    var couponDiscount: String? = null
    var couponType = 0
    var price = 0

    /**
     * A null object leaves all fields unchanged. Missing keys give empty strings and zeros.
     */
    fun parse(dataJson: JSONObject?) {
        dataJson?.let {
            couponId = dataJson.optString("coupon_id")
            price = dataJson.optInt("price", 0)
            couponDiscount = dataJson.optString("coupon_discount")
            couponType = dataJson.optInt("coupon_type")
        }
    }

    fun isGaoKaoCoupon() = couponType == 1

    /**
     * True returns price unchanged. False or null divides it by 10 with integer division, so 95
     * gives 9.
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
