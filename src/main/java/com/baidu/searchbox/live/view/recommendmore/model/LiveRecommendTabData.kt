package com.baidu.searchbox.live.view.recommendmore.model

import org.json.JSONObject

/**
 * One tab of the recommend-more pager: its type (the request's "tab"), channel and title.
 */
data class LiveRecommendTabData(
    var type: String? = null,
    var channelId: String? = null,
    var name: String? = null
) {
    fun parseJson(jsonObj: JSONObject?) {
        if (jsonObj != null) {
            type = jsonObj.optString("type")
            channelId = jsonObj.optString("channel_id")
            name = jsonObj.optString("name")
        }
    }
}
