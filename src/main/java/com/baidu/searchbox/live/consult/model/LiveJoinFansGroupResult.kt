/*
 * Holds the status and level strings read from a fans group response's data object.
 */
package com.baidu.searchbox.live.consult.model

import org.json.JSONObject

class LiveJoinFansGroupResult {
    var status: String? = null
    var level: String? = null

    companion object {
        @JvmStatic
        fun parse(data: JSONObject): LiveJoinFansGroupResult? {
            val result = LiveJoinFansGroupResult()
            result.status = data.optString("status")
            result.level = data.optString("level")
            return result
        }
    }
}
