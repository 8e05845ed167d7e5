/*
 * Holds one coupon's data, filled from a JSON object by parseJson and later changed in place by
 * callers such as the list adapter when a coupon is received or sold out. Missing keys parse to
 * empty strings or 0, so the nullable text fields come out empty rather than null whenever the
 * JSON object is present.
 */
package com.baidu.searchbox.live.coupon.data

import android.text.TextUtils

import org.json.JSONObject

class LiveCouponItemInfo {
    var couponId: String = ""
    var name: String = ""
    var couponStartTime: String = ""
    var couponEndTime: String = ""
    var type: Int = 0
    var couponType = 0
    var couponUseType = 0
    var couponTimeUnit = 0
    var couponTimeVal = 0
    var couponTakeStatus = 0 // 0：未领取，1：已领取
    var offerType = 0
    var couponFullPrice = 0
    /**
     * parseJson does not set couponDXMFullPrice, couponUseUrl, isDXM or hasReportStatistics, so
     * they keep these defaults after parsing.
     */
    var couponDXMFullPrice = ""
    var couponSalePrice = 0
    var couponFrom = ""
    var couponRuleDesc = ""
    var couponUseUrl: String? = null
    var inStock = 0 // 0：无库存，1 有库存
    /**
     * isFinish, taskNo and taskValue come from the first entry of the task array and stay at their
     * defaults when that array is missing or empty.
     */
    var isFinish = 0
    var isShow = 0
    var taskNo = 0
    var taskValue = ""
    var couponTaskStatus = 0
    var hasReportStatistics = false
    var isDXM = false
    var shopName: String? = null
    var shopLogo: String? = null
    var couponDelayHide = 0
    var couponPopDelayHide = 0
    var couponViewBg: String? = null
    var couponButtonText: String? = null
    var couponDesc : String? = null
    var couponButtonJumpUrl: String? = null

    companion object {
        /**
         * 解析优惠券数据；check 为 true 时，关键字段不完整则返回 null
         */
        @JvmStatic
        fun parseJson(itemObj: JSONObject?, check: Boolean): LiveCouponItemInfo? {
            // A null JSON object returns this default instance, not null, even with check set,
            // because the check runs only inside the let block.
            val info = LiveCouponItemInfo()
            itemObj?.let {
                info.couponId = it.optString("coupon_id")
                info.name = it.optString("name")
                info.couponStartTime = it.optString("coupon_start_time")
                info.couponEndTime = it.optString("coupon_end_time")
                info.couponType = it.optInt("coupon_type")
                info.couponUseType = it.optInt("coupon_use_type")
                info.couponTimeUnit = it.optInt("coupon_time_unit")
                info.couponTimeVal = it.optInt("coupon_time_val")
                info.couponTakeStatus = it.optInt("coupon_take_status") // 0：未领取，1：已领取
                info.offerType = it.optInt("offer_type")
                info.couponFullPrice = it.optInt("coupon_full_price")
                info.couponSalePrice = it.optInt("coupon_sale_price")
                info.couponFrom = it.optString("coupon_from")
                info.couponRuleDesc = it.optString("coupon_rule_desc")
                info.inStock = it.optInt("in_stock")
                info.isShow = it.optInt("is_show")
                info.couponTaskStatus = it.optInt("coupon_task_status")
                info.type = it.optInt("type")

                // Only the first task is read; its key taskValues fills taskValue.
                val taskArray = it.optJSONArray("task")
                taskArray?.let { array ->
                    if (array.length() > 0) {
                        val obj = array.optJSONObject(0)
                        info.isFinish = obj.optInt("isFinish")
                        info.taskNo = obj.optInt("taskNo")
                        info.taskValue = obj.optString("taskValues")
                    }
                }

                info.shopName = it.optString("shop_name")
                info.shopLogo = it.optString("shop_img_url")
                info.couponDelayHide = it.optInt("pendant_end_time")
                info.couponPopDelayHide = it.optInt("pack_up_time")
                info.couponViewBg = it.optString("bg_img_url")
                info.couponButtonText = it.optString("button_text")

                info.couponDesc = it.optString("coupon_desc")
                info.couponButtonJumpUrl = it.optString("url")


                // With check, a coupon is rejected if its name, rule description, start time or
                // end time is empty, or its sale price is 0 or less; for example, a sale price of
                // 0 returns null even when all text fields are filled.
                if (check) {
                    if (TextUtils.isEmpty(info.name) || info.couponSalePrice <= 0 || TextUtils.isEmpty(info.couponRuleDesc)
                            || TextUtils.isEmpty(info.couponStartTime) || TextUtils.isEmpty(info.couponEndTime)) {
                        return null
                    }
                }
            }

            return info
        }
    }
}
