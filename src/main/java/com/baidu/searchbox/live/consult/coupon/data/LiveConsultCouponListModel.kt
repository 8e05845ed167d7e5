/*
 * Builds a coupon list model by running each coupon_list entry of the data object through
 * LiveConsultCouponItemInfo.parseJson. errno and errmsg are not read here and keep their defaults.
 */
package com.baidu.searchbox.live.consult.coupon.data

import org.json.JSONObject

class LiveConsultCouponListModel {

    var errno: Int? = 0

    var errmsg: String = ""

    var coupon_list: ArrayList<LiveConsultCouponItemInfo> = arrayListOf()

    companion object {
        fun toModel(dataObj: JSONObject?): LiveConsultCouponListModel? {
            return LiveConsultCouponListModel().apply {
                dataObj?.also {
                    val jsonArr = it.optJSONArray("coupon_list")
                    jsonArr?.apply {
                        (0..length() - 1).forEach {
                            optJSONObject(it)?.apply {
                                LiveConsultCouponItemInfo.parseJson(this)?.let {
                                    coupon_list.add(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
