/*
 * Turns a task pendant list response into a model. toModel copies the error code and message, then
 * reads the refresh interval and the info array from the data object, parsing each element with
 * LiveCouponPendantInfo.parseJson and keeping array order. With a null dataObj, the list stays
 * empty and intervalTime keeps its default of 30.
 */
package com.baidu.searchbox.live.coupon.data

import java.util.ArrayList

import org.json.JSONObject

/**
 * desc: 任务挂件列表
 */
class LiveCouponPendantListModel {
    var errno: Int? = 0
    var errmsg: String? = ""
    var logid: Int? = 0
    var pendantList: ArrayList<LiveCouponPendantInfo> = ArrayList()
    var intervalTime: Long = 30


    companion object {
        fun toModel(errno: Int, errmsg: String?, dataObj: JSONObject?): LiveCouponPendantListModel {
            val model = LiveCouponPendantListModel()
            model.errno = errno
            model.errmsg = errmsg
            if (dataObj != null) {
                // optLong yields 0 when refresh_time is missing, so whenever dataObj exists the
                // default of 30 is replaced.
                model.intervalTime = dataObj.optLong("refresh_time")
                //解析任务挂件列表
                val couponList = dataObj.optJSONArray("info")
                if (couponList != null) {
                    val len = couponList.length()
                    for (i in 0 until len) {
                        val couponJson = couponList.optJSONObject(i)
                        // Entries that are not objects are skipped, so an info array of three
                        // items with one string gives two pendants.
                        if (couponJson != null) {
                            val taskInfo = LiveCouponPendantInfo.parseJson(couponJson)
                            model.pendantList.add(taskInfo)
                        }
                    }
                }
            }
            return model
        }
    }
}
