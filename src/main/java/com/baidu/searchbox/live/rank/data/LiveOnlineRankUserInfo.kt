/*
 * Holds a single user's rank and score, along with prev_score, next_score and naming fields,
 * filled from one JSON object by parseJson.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

/**
 * 直播观众榜LiveOnlineRankUserInfo
 */
class LiveOnlineRankUserInfo {
    var rank: Int = 0
    var uid: String = ""
    var score: String = ""
    var prevScore: String = ""
    var nextScore: String = ""
    var userName: String = ""
    var userNickname: String = ""
    var portrait: String? = ""


    companion object {
        @JvmStatic
        fun parseJson(itemObj: JSONObject?): LiveOnlineRankUserInfo {
            val user = LiveOnlineRankUserInfo()
            // A null object returns an instance with all defaults, and absent keys become "" for
            // strings and 0 for rank, since optString and optInt fall back to those.
            itemObj?.let {
                user.uid = it.optString("uid")
                user.rank = it.optInt("rank")
                user.score = it.optString("score")
                user.prevScore = it.optString("prev_score")
                user.nextScore = it.optString("next_score")
                user.userName = it.optString("user_name")
                user.userNickname = it.optString("user_nickname")
                user.portrait = it.optString("portrait")
            }
            return user
        }
    }
}
