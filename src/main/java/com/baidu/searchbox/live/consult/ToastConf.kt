/*
 * Holds a flat set of string settings plus one enable flag, all read from a single JSON object. A
 * caller creates an instance, whose fields start as empty strings and false, and then calls
 * parseJson to fill every field from the key of the same name. Nothing here checks or converts the
 * values, so colours, URLs and the scheme stay as raw text for whatever code reads them later.
 */
package com.baidu.searchbox.live.consult

import org.json.JSONObject

/**
 * Each property name equals the JSON key read for it in parseJson, so the mapping can be checked
 * one line at a time; keep the two in step when adding or renaming a setting.
 */
class ToastConf {
    /**
     * Stays false until parseJson runs, and returns to false if a later object lacks the key.
     */
    var enable = false
    var toast_other_background_url_android = ""
    var toast_success_background_url_android = ""
    var toast_sub_title_countdown_status = ""
    var toast_sub_title_get_now_status = ""
    var toast_sub_title_immediate_use_status = ""
    var toast_sub_title_not_enough_status = ""
    var toast_sub_title_color_android = ""
    var toast_title_countdown_status = ""
    var toast_title_get_now_status = ""
    var toast_title_immediate_use_status = ""
    var toast_title_not_enough_status = ""
    var toast_title_color_android = ""
    var button_countdown_background_color_android = ""
    var button_background_color_start_android = ""
    var button_background_color_end_android = ""
    var button_title_countdown_status = ""
    var button_title_get_now_status = ""
    var button_title_immediate_use_status = ""
    var button_title_not_enough_status = ""
    var button_title_color_android = ""
    var coupon_title = ""
    var coupon_describe = ""
    var coupon_sub_describe = ""
    var coupon_sub_describe_expiration = ""
    var coupon_discount_types = ""

    var bottom_title = ""
    var bottom_title_color_android = ""
    var bottom_title_scheme = ""
    /**
     * Assigns all 28 string fields and the flag on every call, so a second call with a smaller
     * object clears fields whose keys are absent instead of keeping earlier values. For example,
     * {"enable":true} sets enable to true and every string field to "". The assignments are
     * independent, so their order carries no meaning.
     */
    fun parseJson(jsonObject: JSONObject) {
        // optString without a fallback yields "" for a missing key, so no field ever ends up null.
        bottom_title = jsonObject.optString("bottom_title")
        bottom_title_color_android = jsonObject.optString("bottom_title_color_android")
        bottom_title_scheme = jsonObject.optString("bottom_title_scheme")

        button_background_color_start_android = jsonObject.optString("button_background_color_start_android")
        button_background_color_end_android = jsonObject.optString("button_background_color_end_android")
        button_title_countdown_status = jsonObject.optString("button_title_countdown_status")
        button_title_get_now_status = jsonObject.optString("button_title_get_now_status")
        button_title_immediate_use_status = jsonObject.optString("button_title_immediate_use_status")
        button_title_not_enough_status = jsonObject.optString("button_title_not_enough_status")
        button_title_color_android = jsonObject.optString("button_title_color_android")
        // optBoolean yields false when the key is missing.
        enable = jsonObject.optBoolean("enable")
        toast_success_background_url_android = jsonObject.optString("toast_success_background_url_android")
        toast_other_background_url_android = jsonObject.optString("toast_other_background_url_android")
        toast_sub_title_countdown_status = jsonObject.optString("toast_sub_title_countdown_status")
        toast_sub_title_get_now_status = jsonObject.optString("toast_sub_title_get_now_status")
        toast_sub_title_immediate_use_status = jsonObject.optString("toast_sub_title_immediate_use_status")
        toast_sub_title_not_enough_status = jsonObject.optString("toast_sub_title_not_enough_status")
        toast_sub_title_color_android = jsonObject.optString("toast_sub_title_color_android")
        toast_title_countdown_status = jsonObject.optString("toast_title_countdown_status")
        toast_title_get_now_status = jsonObject.optString("toast_title_get_now_status")
        toast_title_immediate_use_status = jsonObject.optString("toast_title_immediate_use_status")
        toast_title_not_enough_status = jsonObject.optString("toast_title_not_enough_status")
        toast_title_color_android = jsonObject.optString("toast_title_color_android")
        button_countdown_background_color_android = jsonObject.optString("button_countdown_background_color_android")
        coupon_title = jsonObject.optString("coupon_title")
        coupon_describe = jsonObject.optString("coupon_describe")
        coupon_sub_describe = jsonObject.optString("coupon_sub_describe")
        coupon_sub_describe_expiration = jsonObject.optString("coupon_sub_describe_expiration")
        coupon_discount_types = jsonObject.optString("coupon_discount_types")
    }
}
