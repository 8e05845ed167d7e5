/*
 * Holds the top-rank entry's title, link and visibility flag, where the list is shown only when
 * showLiveRankList equals 1.
 */
package com.baidu.searchbox.live.goods.data

import org.json.JSONObject

class LiveGoodsTopRankInfo {
    var title: String = ""
    var url: String = ""
    var showLiveRankList: Boolean = false

    fun parseJsonData(json: JSONObject) {
        title = json.optString("title")
        url = json.optString("url")
        showLiveRankList = json.optInt("showLiveRankList") == 1
    }
}
