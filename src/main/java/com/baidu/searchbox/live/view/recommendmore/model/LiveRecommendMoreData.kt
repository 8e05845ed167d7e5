/*
 * Combines three optional sections (follow, tab, feed), each parsed by its own class, together
 * with request flags. parseJson fills only the sections whose keys hold JSON objects. isEmpty then
 * checks whether any of the three lists has content.
 */
package com.baidu.searchbox.live.view.recommendmore.model

import com.baidu.searchbox.live.model.LiveRecommendFollowWrapData
import org.json.JSONObject

data class LiveRecommendMoreData(
    var followWrapData: LiveRecommendFollowWrapData? = null,
    var tabWrapData: LiveRecommendTabWrapData? = null,
    var feedWrapData: LiveRecommendFeedWrapData? = null
) {
    /**
     * 请求更多的参数值
     */
    var reqTabType: String = ""

    var reqRefreshType: Int = 0

    /**
     * 是否初次请求全部数据
     */
    var isReqLoadAll: Boolean = false

    /**
     * A null object is ignored. A section whose key is absent or is not an object keeps its
     * previous value.
     */
    fun parseJson(jsonObj: JSONObject?) {
        if (jsonObj != null) {
            val jsonFollow = jsonObj.optJSONObject("follow")
            if (jsonFollow != null) {
                followWrapData = LiveRecommendFollowWrapData()
                followWrapData?.parseJson(jsonFollow)
            }
            val jsonTab = jsonObj.optJSONObject("tab")
            if (jsonTab != null) {
                tabWrapData = LiveRecommendTabWrapData()
                tabWrapData?.parseJson(jsonTab)
            }
            val jsonFeed = jsonObj.optJSONObject("feed")
            if (jsonFeed != null) {
                feedWrapData = LiveRecommendFeedWrapData()
                feedWrapData?.parseJson(jsonFeed)
            }
        }
    }

    /**
     * Returns false as soon as any section's list has an element. It returns true when every
     * section is null or has an empty list, so an empty follow list, a null tab and a feed with
     * one item give false.
     */
    fun isEmpty(): Boolean {
        if (followWrapData != null) {
            val followList = followWrapData?.liveRecommendFollowList
            if (!followList.isNullOrEmpty()) {
                return false
            }
        }

        if (tabWrapData != null) {
            val tabList = tabWrapData?.tabList
            if (!tabList.isNullOrEmpty()) {
                return false
            }
        }

        if (feedWrapData != null) {
            val feedList = feedWrapData?.feedList
            if (!feedList.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
}
