/*
 * Holds one payment order result and builds it from a JSON data object; toModel fills only the six
 * order fields, while errno, errmsg and logid keep their defaults.
 */
package com.baidu.searchbox.live.component.paylive.model

import org.json.JSONObject

class LivePaymentModel {

    var errno: Int? = 0
    var errmsg: String? = ""
    var logid: Int? = 0
    var orderId: String? = ""
    var roomId: String? = ""
    var title: String? = ""
    var totalFee: String? = ""
    var payTime: String? = ""
    var status: String? = ""

    companion object {
        /**
         * A null object yields a model with every field at its default, and a missing key becomes
         * an empty string because optString returns one.
         */
        fun toModel(dataObj: JSONObject?): LivePaymentModel {
            val model = LivePaymentModel()
            if (dataObj != null) {
                model.orderId = dataObj.optString("order_id")
                model.roomId = dataObj.optString("room_id")
                model.title = dataObj.optString("title")
                model.totalFee = dataObj.optString("total_fee")
                model.payTime = dataObj.optString("pay_time")
                model.status = dataObj.optString("status")
            }
            return model
        }
    }
}
