/*
 * Holds one coupon task's text and coupon details, filled by parseJson from camelCase JSON keys. A
 * null object returns an instance with every field at its default, and each missing key leaves
 * strings empty and integers at 0 through optString and optInt.
 */
package com.baidu.searchbox.live.coupon.data

import org.json.JSONObject

/**
 * desc: TaskInfo
 */
class LiveCouponTaskInfo {
    var taskIsOk = false
    var taskType: Int = 0
    var taskTitle: String = ""
    var taskSub: String = ""
    var taskInfo: String = ""
    var couponId: String = ""
    var couponValue: Int = 0
    var couponTitle: String = ""
    var couponDesc: String = ""
    var couponTime: String = ""
    var finishText: String = ""

    companion object {
        fun parseJson(json: JSONObject?): LiveCouponTaskInfo {
            val taskInfo = LiveCouponTaskInfo()
            if (json != null) {
                val isOk = json.optInt("isOk")
                // isOk arrives as an integer; any nonzero value such as 1 or 2 marks the task
                // done, while 0 or a missing key means not done.
                taskInfo.taskIsOk = isOk != 0
                taskInfo.taskType = json.optInt("taskType")
                taskInfo.taskTitle = json.optString("taskTitle")
                taskInfo.taskSub = json.optString("taskSub")
                taskInfo.taskInfo = json.optString("taskInfo")
                taskInfo.couponId = json.optString("couponId")
                taskInfo.couponValue = json.optInt("couponValue")
                taskInfo.couponTitle = json.optString("couponTitle")
                taskInfo.couponDesc = json.optString("couponDesc")
                taskInfo.couponTime = json.optString("couponTime")
                taskInfo.finishText = json.optString("finishText")
            }
            return taskInfo
        }
    }
}
