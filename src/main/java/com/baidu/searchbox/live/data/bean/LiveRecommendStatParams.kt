/*
 * Holds recommendation statistics fields that are read from a JSON object, and turns the live type
 * into a flag string.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

data class LiveRecommendStatParams(
    var liveType: String? = null,
    var yyuid: String? = null,
    var sid: String? = null,
    var ssid: String? = null,
    var tpl: String? = null,
    var templateId: String? = null
) {
    /**
     * A null object leaves every field unchanged; with an object, each missing key sets its field
     * to an empty string, not null.
     */
    fun parseJson(jsonObject: JSONObject?) {
        jsonObject?.run {
            liveType = optString("live_type")
            yyuid = optString("yyuid")
            sid = optString("sid")
            ssid = optString("ssid")
            tpl = optString("tpl")
            templateId = optString("template_id")
        }
    }

    fun getIsYYLiveValue(): String {
        // Only a liveType of exactly "3" gives "1"; null or any other value gives an empty string.
        return if (liveType == "3") "1" else ""
    }
}
