package com.baidu.searchbox.live.view.recommendmore.model

import org.json.JSONObject

/**
 * The "tab" section of the recommend-more answer: the tabs and their titles for the indicator.
 */
data class LiveRecommendTabWrapData(
    var tabList: MutableList<LiveRecommendTabData>? = null
) {
    val tabValueList: List<String>
        get() = tabList?.map { it.name ?: "" } ?: emptyList()

    fun parseJson(jsonObj: JSONObject?) {
        val jsonArr = jsonObj?.optJSONArray("items") ?: return
        if (jsonArr.length() > 0) {
            tabList = ArrayList()
            (0 until jsonArr.length()).forEach { index ->
                jsonArr.optJSONObject(index)?.let {
                    tabList?.add(LiveRecommendTabData().apply { parseJson(it) })
                }
            }
        }
    }
}
