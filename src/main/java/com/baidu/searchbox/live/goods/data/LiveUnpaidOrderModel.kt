/*
 * Turns a repository response into unpaid-order fields. The error code and message are always
 * copied, while the order fields are read from the JSON body only when the error code is 0.
 */
package com.baidu.searchbox.live.goods.data

import com.baidu.searchbox.live.goods.model.LiveGoodsRepository
import org.json.JSONObject

class LiveUnpaidOrderModel(orderData: LiveGoodsRepository.ParsedData) {
    var errno: Int? = 0
    var errMsg: String? = ""
    var id: String? = null
    var unpaidCount: Int = 0
    var unpaidScheme: String? = null
    var shopScheme: String? = null
    var countDownTime: Long = 0
    var url: String? = null
    var orderType: Int = 0
    var payTimeSeconds: Long = 0

    init {
        errno = orderData.errno
        errMsg = orderData.errmsg
        // On any nonzero errno the order fields keep their defaults: null strings, and zero counts
        // and times.
        if (errno == 0) {
            parseData(orderData.data)
        }
    }

    private fun parseData(data: JSONObject?) {
        if (data == null) {
            return
        }
        // With a non-null body, keys missing from the JSON give "" for strings and 0 for numbers
        // through the opt getters, so these strings end up non-null.
        id = data.optString("order_id")
        unpaidCount = data.optInt("more_unpaid_order_flag")
        unpaidScheme = data.optString("jump_shoubai_order_schema")
        shopScheme = data.optString("jump_order_detail_schema")
        countDownTime = data.optLong("remain_time")
        url = data.optString("goods_pic")
        orderType = data.optInt("jump_order_detail_schema_type")
        payTimeSeconds = data.optLong("pay_timeout_seconds")
    }

    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)
}
