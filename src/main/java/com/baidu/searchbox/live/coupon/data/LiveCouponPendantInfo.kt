/*
 * Builds one coupon pendant task from a JSON object and ranks it by its task name. parseJson reads
 * the top-level fields, then the nested task_complete_info and coupon_info objects, and finally
 * passes the filled instance through dealPriority, which sets priority. A null json still returns
 * an instance holding the field defaults, with priority left at 0.
 */
package com.baidu.searchbox.live.coupon.data

import android.text.TextUtils

import org.json.JSONObject

/**
 * desc: PendantInfo
 */
class LiveCouponPendantInfo {

    var taskNo: Int = 0
    var stock: Int = 0
    var taskExt: String = ""
    var taskNoName: String = ""
    var roomId: String = ""
    var couponItemInfo: LiveCouponItemInfo? = null
    var userHasCoupon = false
    var isDealIt: Boolean = false
    var priority: Int = 0
    var taskCompleteStatus: Int = 0
    var taskCompleteExt: String = ""

    companion object {

        fun parseJson(json: JSONObject?): LiveCouponPendantInfo {
            val pendant = LiveCouponPendantInfo()
            if (json != null) {
                pendant.taskNo = json.optInt("task_no")
                pendant.taskExt = json.optString("task_ext")
                pendant.taskNoName = json.optString("task_no_name")
                pendant.roomId = json.optString("room_id")
                pendant.stock = json.optInt("stock")
                pendant.userHasCoupon = json.optBoolean("user_has_coupon")

                // When task_complete_info is absent, taskCompleteStatus stays 0 and
                // taskCompleteExt stays empty.
                val completeInfoJson = json.optJSONObject("task_complete_info")
                if (completeInfoJson != null) {
                    pendant.taskCompleteStatus = completeInfoJson.optInt("status")
                    pendant.taskCompleteExt = completeInfoJson.optString("ext")
                }

                val couponInfoJson = json.optJSONObject("coupon_info")
                // This runs even when coupon_info is absent, so couponItemInfo then depends on how
                // LiveCouponItemInfo.parseJson treats a null argument.
                pendant.couponItemInfo = LiveCouponItemInfo.parseJson(couponInfoJson, false)
            }
            return dealPriority(pendant)
        }

        private fun dealPriority(pendant: LiveCouponPendantInfo): LiveCouponPendantInfo {
            if (TextUtils.isEmpty(pendant.taskNoName)) {
                return pendant
            }
            // An exact match against the four names gives priority 1 to 4 in the listed order, so
            // the second name yields 2; any other name keeps the default 0.
            when (pendant.taskNoName) {
                "观看" -> pendant.priority = 1
                "分享" -> pendant.priority = 2
                "关注" -> pendant.priority = 3
                "点赞" -> pendant.priority = 4
            }
            return pendant
        }
    }
}
