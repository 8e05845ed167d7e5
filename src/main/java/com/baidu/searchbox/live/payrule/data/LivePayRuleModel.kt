/*
 * Holds one pay-rule entry; toModel copies fields from a JSON object and keeps the defaults below
 * when the object is null.
 */
package com.baidu.searchbox.live.payrule.data

import org.json.JSONObject

class LivePayRuleModel {
    var text = ""
    var status = 0
    var isBlueStyle = false
    var scheme = ""

    companion object {
        @JvmStatic
        fun toModel(itemObj: JSONObject?): LivePayRuleModel {
            val model = LivePayRuleModel()
            if (itemObj != null) {
                model.text = itemObj.optString("text")
                model.status = itemObj.optInt("status")
                // Any source other than 1, including a missing field, gives false.
                model.isBlueStyle = itemObj.optInt("source") == 1
                model.scheme = itemObj.optString("scheme")
            }
            return model
        }
    }
}
