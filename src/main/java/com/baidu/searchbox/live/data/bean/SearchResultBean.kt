package com.baidu.searchbox.live.data.bean

import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import org.json.JSONObject

/**
 * One page of the room search: the anchors and rooms that match the word (mSearchResultList), the
 * rooms recommended with them (mSearchResultRecommendList) and whether a next page exists.
 */
class SearchResultBean {
    var mSearchResultList: ArrayList<LiveSearchResultInfo> = arrayListOf()
    var mSearchResultRecommendList: ArrayList<LiveRecommendRoomData> = arrayListOf()
    var hasmore: Boolean = false

    /**
     * Reads the answer's "data": "list" (results), "recommend_list" (recommended rooms), "has_more".
     */
    fun parse(json: JSONObject) {
        val data = json.optJSONObject("data") ?: return
        data.optJSONArray("list")?.let { list ->
            for (i in 0 until list.length()) {
                mSearchResultList.add(LiveSearchResultInfo().apply { loadFromJSON(list.optJSONObject(i)) })
            }
        }
        data.optJSONArray("recommend_list")?.let { list ->
            for (i in 0 until list.length()) {
                mSearchResultRecommendList.add(LiveRecommendRoomData().apply { parseJson(list.optJSONObject(i)) })
            }
        }
        hasmore = data.optInt("has_more") == 1
    }
}
