/*
 * Turns a coupon-list JSON object into a model, then narrows the parsed coupons to those flagged
 * for display. The list that toModel fills can be passed to filterIsShowData.
 */
package com.baidu.searchbox.live.coupon.data

import org.json.JSONObject

class LiveCouponListModel {

    var logid: Int? = 0
    var errno = 0
    var errmsg = ""
    var coupon_list = arrayListOf<LiveCouponItemInfo>()

    companion object {

        // A null argument returns an empty model with logid 0. errno and errmsg are never set
        // here.
        fun toModel(dataObj: JSONObject?): LiveCouponListModel {
            val model = LiveCouponListModel()
            if (dataObj != null) {

                // optInt gives 0 when logid is absent or not numeric, so a missing value looks the
                // same as the default.
                model.logid = dataObj.optInt("logid")

                val couponListArray = dataObj.optJSONArray("coupon_list")
                couponListArray?.apply {
                    for (i in 0 until length()) {
                        // Entries that are not objects, and entries that parseJson rejects, are
                        // skipped, so the list can be shorter than the array.
                        val couponObject = optJSONObject(i) ?: continue
                        val couponItem = LiveCouponItemInfo.parseJson(couponObject, true)
                        if (couponItem != null) {
                            model.coupon_list.add(couponItem)
                        }
                    }
                }
            }
            return model
        }

        // Returns a new list of the items whose isShow is exactly 1, in input order, and leaves
        // the argument unchanged.
        fun filterIsShowData(list: List<LiveCouponItemInfo>): List<LiveCouponItemInfo> {
            val result = arrayListOf<LiveCouponItemInfo>()
            list.forEach {
                if (it.isShow == 1) {
                    result.add(it)
                }
            }
            return result
        }
    }

}
