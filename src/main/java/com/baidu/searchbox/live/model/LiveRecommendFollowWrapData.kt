/*
 * Parses a recommended-follow response object into LiveRecommendFollowData items plus an optional
 * MoreFollowData link. parseJson appends every object found in "items" and replaces moreFollowData
 * whenever a "more" object is present.
 */
package com.baidu.searchbox.live.model

import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData

import org.json.JSONArray
import org.json.JSONObject

class LiveRecommendFollowWrapData {
    var liveRecommendFollowList: ArrayList<LiveRecommendFollowData> = arrayListOf<LiveRecommendFollowData>()
    var moreFollowData: MoreFollowData? = null

    public fun parseJson(jsonObject: JSONObject?) {
        jsonObject?.apply {
            val array = jsonObject.optJSONArray("items")
            array?.let {
                // Array entries that are not objects are skipped. The list is appended to and
                // never cleared, so parsing twice doubles the entries.
                for (i in 0 until it.length()) {
                    val jsonObject = it.optJSONObject(i)
                    jsonObject?.apply {
                        liveRecommendFollowList.add(LiveRecommendFollowData().apply { parseJson(jsonObject) })
                    }
                }
            }
            val more = jsonObject.optJSONObject("more")
            more?.apply {
                moreFollowData = MoreFollowData().apply { parseJson(more) }
            }
        }
    }

    data class MoreFollowData(
            var scheme: String? = null,
            var txt: String? = null,
            var showed: Boolean = false
    ) {
        /**
         * Parsing leaves showed untouched, and missing keys become empty strings.
         */
        fun parseJson(jsonObject: JSONObject) {
            scheme = jsonObject.optString("scheme")
            txt = jsonObject.optString("txt")
        }
    }
}
