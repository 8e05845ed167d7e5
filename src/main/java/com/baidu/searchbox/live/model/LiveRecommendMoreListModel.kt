/*
 * Parses one page of a recommend-more response string into LiveRecommendMoreInfo items, a has-more
 * flag and a page session token. All fields come from the "data" object. Malformed JSON is caught
 * and printed, and anything parsed before the failure is kept.
 */
package com.baidu.searchbox.live.model

import com.baidu.searchbox.live.data.bean.LiveRecommendMoreInfo

import org.json.JSONException
import org.json.JSONObject

class LiveRecommendMoreListModel {
    var liveRecommendMoreList: ArrayList<LiveRecommendMoreInfo> = arrayListOf<LiveRecommendMoreInfo>()
    var hasMore: Boolean = true
    var pageSession: String = ""

    public fun parseJson(data: String?) {
        try {
            data?.apply {
                val rootJson = JSONObject(data)
                val jsonObject = rootJson.optJSONObject("data")
                jsonObject?.apply {
                    // Only 1 counts as true, and a missing key reads as 0, so it gives false. If
                    // "data" is absent, hasMore keeps its previous value, which starts as true.
                    hasMore = optInt("has_more") == RECOMMEND_MORE_HAS_MORE
                    pageSession = optString("page_session")
                    val array = jsonObject.optJSONArray("list")
                    array?.let {
                        for (i in 0 until it.length()) {
                            val jsonObject = it.optJSONObject(i)
                            jsonObject?.apply {
                                liveRecommendMoreList.add(LiveRecommendMoreInfo.parseJson(jsonObject))
                            }
                        }
                    }
                }
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    companion object {
        const val RECOMMEND_MORE_HAS_MORE = 1
    }
}
