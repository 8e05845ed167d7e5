/*
 * Holds the exchange status read from the response's data object; only status 2 counts as a
 * successful exchange.
 */
package com.baidu.searchbox.live.yy.model

import org.json.JSONObject

class LiveYYChangeModel {
    var status :Int? = 0

    /**
     * status==2 兑换成功
     */
    fun hasChangeSuccess() : Boolean {
        return status != null && status == 2
    }

    companion object {

        fun toModel(dataObj: JSONObject?): LiveYYChangeModel {
            val model = LiveYYChangeModel()
            dataObj ?: return model
            // optInt gives 0 when the key is missing.
            model.status = dataObj.optInt("status")
            return model
        }
    }
}
