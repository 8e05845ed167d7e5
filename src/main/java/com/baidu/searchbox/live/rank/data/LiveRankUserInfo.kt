/*
 * Holds one user's rank entry, with scores kept as strings, and builds it from a JSON object
 * through parseJson.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

class LiveRankUserInfo {

    var uk = ""
    var rank = 0
    var score = ""
    var prev_score = ""
    var next_score = ""
    var user_name = ""
    var user_nickname = ""
    var portrait: String? = ""

    companion object {

        @JvmStatic
        fun parseJson(itemObj: JSONObject?): LiveRankUserInfo {
            return LiveRankUserInfo().apply {
                itemObj?.run {
                    uk = optString("uk")
                    rank = optInt("rank")
                    score = optString("score")
                    prev_score = optString("prev_score")
                    next_score = optString("next_score")
                    user_name = optString("user_name")
                    user_nickname = optString("user_nickname")
                    portrait = optString("portrait")
                }
            }
        }
    }
}
