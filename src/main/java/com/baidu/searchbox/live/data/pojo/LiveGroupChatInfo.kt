/*
 * Holds a live group chat's join scheme and text, filled from a JSON object.
 */
package com.baidu.searchbox.live.data.pojo

import org.json.JSONObject

data class LiveGroupChatInfo(
    var joinScheme: String? = null,
    var content: String? = null
) {
    /**
     * A missing key sets its field to "" rather than null.
     */
    fun loadFromExtJson(groupChatJson: JSONObject) {
        joinScheme = groupChatJson.optString("join_scheme")
        content = groupChatJson.optString("content")
    }
}
