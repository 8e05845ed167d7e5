/*
 * Reads one flag from JSON: isFromLuckyCat is true only when certification is the string "1".
 */
package com.baidu.searchbox.live.goods.data

import org.json.JSONObject

class LiveGoodsCertificationInfo {
    fun parseJsonData(json: JSONObject) {
        isFromLuckyCat = "1" == json.optString("certification")
    }

    var isFromLuckyCat: Boolean = false
}
