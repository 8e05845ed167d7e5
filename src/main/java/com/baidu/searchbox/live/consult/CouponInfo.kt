/*
 * Holds per-user coupon state that parseJson fills from a JSON object, reading one key of the same
 * name for each field.
 */
package com.baidu.searchbox.live.consult

import org.json.JSONObject

class CouponInfo {

    var coupon_discount: Int = 0

    var duration_to_take_coupon: Long = 0

    var has_take_coupon = false

    var coupon_jump_scheme = ""

    var reach_first_take_coupon_time = false

    var stock: Int = 0

    fun parseJson(jsonObject: JSONObject) {
        coupon_discount = jsonObject.optInt("coupon_discount")
        duration_to_take_coupon = jsonObject.optLong("duration_to_take_coupon")
        // Both flags arrive as ints; 1 means true, and any other value or a missing key means
        // false.
        has_take_coupon = jsonObject.optInt("has_take_coupon") == 1
        reach_first_take_coupon_time = jsonObject.optInt("reach_first_take_coupon_time") == 1
        stock = jsonObject.optInt("stock")
        coupon_jump_scheme = jsonObject.optString("coupon_jump_scheme")
    }
}
