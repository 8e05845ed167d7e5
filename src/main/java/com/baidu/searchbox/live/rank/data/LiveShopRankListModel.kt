/*
 * Turns the data object of a shop rank response into one model: the ranked rows, the rank status
 * and help text, the timing tips, and the author's own standing. toModel is the only builder. A
 * null object gives a model with defaults and an empty list.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

class LiveShopRankListModel {

    var rank: Int = 0
    var rank_status: Int = 0
    var remain_time: Int = 0

    var errno:Int? = 0
    var errmsg: String = ""
    var logid: Int? = 0

    var rank_help: String = ""
    var rank_time_tips: String = ""


    var gap_score: String = ""
    var uid: String = ""
    var user_name: String = ""
    var portrait: String = ""
    var score: String = ""
    var prev_score: String = ""
    var next_score: String = ""
    var authorTips: String = ""

    var rankingList = arrayListOf<LiveShopRankItemInfo>()//排名列表

    companion object {

        fun toModel(dataObj: JSONObject?): LiveShopRankListModel {
            return LiveShopRankListModel().apply {
                dataObj?.run {
                    // A missing logid gives 0, not null, even though the field is nullable.
                    logid = optInt("logid")
                    optJSONArray("rank_list")?.let {
                        // Entries that are not JSON objects are skipped, so rankingList can be
                        // shorter than rank_list. For example, three entries, one of them a
                        // string, give two rows. Rows keep the server's order, and no header row
                        // is added here.
                        for (i in 0 until it.length()) {
                            val rankItemObj = it.optJSONObject(i)
                            if (rankItemObj != null) {
                                val rankItem = LiveShopRankItemInfo.parseRankJson(rankItemObj)
                                rankingList.add(rankItem)
                            }
                        }
                    }
                    rank_status = optInt("rank_status")
                    rank_help = optString("rank_help")
                    // If rank_time_info or author_info is absent, their fields keep the defaults
                    // of "" and 0.
                    optJSONObject("rank_time_info")?.let {
                        rank_time_tips = it.optString("rank_time_tips")
                        remain_time = it.optInt("remain_time")
                    }
                    optJSONObject("author_info")?.let {
                        gap_score = it.optString("gap_score")
                        // This is the author's own rank, separate from each row's rank.
                        rank = it.optInt("rank")
                        uid = it.optString("uid")
                        user_name = it.optString("user_name")
                        portrait = it.optString("portrait")
                        score = it.optString("score")
                        prev_score = it.optString("prev_score")
                        next_score = it.optString("next_score")
                        // Read from the "tips" key.
                        authorTips = it.optString("tips")
                    }
                }
            }
        }
    }
}
