/*
 * Builds the viewer rank list from a response object: toModel copies logid, parses each object in
 * online_user_list into a data row in array order, and parses the optional user object into user.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

/**
 * 直播观众榜LiveOnlineRankListModel
 */
class LiveOnlineRankListModel {

    var rankingList: ArrayList<LiveOnlineRankItemInfo> = ArrayList()

    var user: LiveOnlineRankUserInfo? = null

    var errmsg: String = ""

    /**
     * toModel leaves errno and errmsg at their defaults.
     */
    var errno: Int? = 0

    var logid: Int? = 0

    companion object {
        fun toModel(dataObj: JSONObject?): LiveOnlineRankListModel {
            val model = LiveOnlineRankListModel()
            dataObj?.let {
                model.logid = it.optInt("logid")
                val rankList = dataObj.optJSONArray("online_user_list")
                rankList?.let {
                    val len = rankList.length()
                    (0 until len).forEach { index ->
                        val itemObj = rankList.optJSONObject(index)
                        // Entries that are not JSON objects are skipped, so rankingList can be
                        // shorter than the array; for example, [{..}, 5, {..}] gives two rows.
                        itemObj?.let {
                            model.rankingList.add(LiveOnlineRankItemInfo.parseRankJson(it))
                        }
                    }

                }
                val userObj = dataObj.optJSONObject("user")
                userObj?.let {
                    model.user = LiveOnlineRankUserInfo.parseJson(userObj)
                }
            }
            return model
        }
    }
}
