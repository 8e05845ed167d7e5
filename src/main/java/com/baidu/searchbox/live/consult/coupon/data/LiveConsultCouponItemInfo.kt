/*
 * Holds one consult coupon's fields read from a JSON object and works out its payable discount
 * from discount_price.
 */
package com.baidu.searchbox.live.consult.coupon.data

import org.json.JSONObject

class LiveConsultCouponItemInfo {

    var couponId = ""

    var name = ""

    var couponDiscount: Int = 0

    var couponInfo = ""

    // coupon expiration time string
    var expiration = ""

    var discount_price: Int = 0

    /**
     * 1 高考抵扣券 0 普通的
     */
    var couponType = 0

    var isSelect = false

    fun isGaoKaoCoupon(): Boolean {
        return couponType == 1
    }

    /**
     * When isUseYYCoin is true, discount_price is returned as is. When it is false or null, the
     * value is divided by ten with integer division, so 25 gives 2.
     */
    fun getDiscountPriceFee(isUseYYCoin : Boolean?): Int {
        if (isUseYYCoin == true) {
            return discount_price
        } else {
            return discount_price / 10
        }
    }

    companion object {
        @JvmStatic
        fun parseJson(itemObj: JSONObject?): LiveConsultCouponItemInfo? {
            return LiveConsultCouponItemInfo().apply {
                itemObj?.also {
                    couponId = it.optString("coupon_id")
                    name = it.optString("coupon_title")
                    couponDiscount = it.optInt("coupon_discount", 0)
                    couponInfo = it.optString("coupon_info")
                    expiration = it.optString("expiration")
                    discount_price = it.optInt("discount_price")
                    couponType = it.optInt("coupon_type")
                }
            }
        }
    }
}
