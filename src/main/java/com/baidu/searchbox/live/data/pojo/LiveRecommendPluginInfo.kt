package com.baidu.searchbox.live.data.pojo

import org.json.JSONObject

/**
 * The "recommend more" plug-in of the room: the tab it opens on and that tab's channel.
 */
class LiveRecommendPluginInfo {
    var selectedTab: String? = null
    var channelId: String? = null
    private var entranceTitle: String? = null

    /** The title of the top bar's "more live" entrance; empty shows the default one. */
    fun getEntranceTitle(): String? = entranceTitle

    companion object {
        @JvmStatic
        fun parseJson(json: JSONObject?): LiveRecommendPluginInfo? {
            json ?: return null
            return LiveRecommendPluginInfo().apply {
                selectedTab = json.optString("selected_tab")
                channelId = json.optString("channel_id")
                entranceTitle = json.optString("entrance_title")
            }
        }
    }
}
