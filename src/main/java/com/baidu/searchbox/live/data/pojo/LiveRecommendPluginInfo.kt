package com.baidu.searchbox.live.data.pojo

import org.json.JSONObject

/**
 * The "recommend more" plug-in of the room: the tab it opens on and that tab's channel.
 */
class LiveRecommendPluginInfo {
    var selectedTab: String? = null
    var channelId: String? = null

    companion object {
        @JvmStatic
        fun parseJson(json: JSONObject?): LiveRecommendPluginInfo? {
            json ?: return null
            return LiveRecommendPluginInfo().apply {
                selectedTab = json.optString("selected_tab")
                channelId = json.optString("channel_id")
            }
        }
    }
}
