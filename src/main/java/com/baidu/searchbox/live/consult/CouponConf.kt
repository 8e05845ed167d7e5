/*
 * Holds a coupon activity configuration that parseJson fills from a JSON object. Each field reads
 * the key of the same name through optString, optLong or optInt, so missing keys give "" or 0
 * instead of throwing.
 */
package com.baidu.searchbox.live.consult

import org.json.JSONObject

class CouponConf {
    var activity_end_time: String = ""

    var activity_page_scheme: String = ""

    var rob_coupon_icon_url: String = ""

    var activity_start_time: String = ""

    var coupon_take_time1: Long = 0L

    var coupon_take_time2: Long = 0L

    /**
     * The default of 60 lasts only until parseJson runs, which sets 0 when the key is absent.
     */
    var max_countdown: Long = 60L

    var enable = false

    fun parseJson(jsonObject: JSONObject) {
        activity_end_time = jsonObject.optString("activity_end_time")

        activity_page_scheme = jsonObject.optString("activity_page_scheme")

        rob_coupon_icon_url = jsonObject.optString("rob_coupon_icon_url")

        activity_start_time = jsonObject.optString("activity_start_time")

        coupon_take_time1 = jsonObject.optLong("coupon_take_time1")

        coupon_take_time2 = jsonObject.optLong("coupon_take_time2")

        max_countdown = jsonObject.optLong("max_countdown")

        // Only the value 1 enables; any other value or a missing key gives false.
        enable = jsonObject.optInt("enable") == 1
    }

}
