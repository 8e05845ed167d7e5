/*
 * Builds a ranking list from a response object: toModel copies logid, parses each object in list
 * into a data row, parses an optional user object, and reads countdown and hour_rule from an
 * optional meta object. A null input returns an empty model.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

/**
 * 直播榜单LiveRankListModel
 */
class LiveRankListModel {

    var rankingList: ArrayList<LiveRankItemInfo> = ArrayList()

    var user: LiveRankUserInfo? = null

    var errmsg: String = ""

    var errno: Int? = 0

    var logid: Int? = 0

    /**
     * Stays 0 when meta or its countdown key is absent.
     */
    var countdown: Int = 0

    var hourRule: String = ""

    companion object {
        fun toModel(dataObj: JSONObject?): LiveRankListModel {
            val model = LiveRankListModel()
            dataObj?.let {
                model.logid = it.optInt("logid")
                val rankList = dataObj.optJSONArray("list")
                rankList?.let {
                    val len = rankList.length()
                    (0 until len).forEach { index ->
                        val itemObj = rankList.optJSONObject(index)
                        // Non-object array entries are skipped rather than added as empty rows.
                        itemObj?.let {
                            model.rankingList.add(LiveRankItemInfo.parseRankJson(it))
                        }
                    }

                }
                val userObj = dataObj.optJSONObject("user")
                userObj?.let {
                    model.user = LiveRankUserInfo.parseJson(userObj)
                }
                val metaObj = dataObj.optJSONObject("meta")
                metaObj?.let {
                    model.countdown = it.optInt("countdown")
                    model.hourRule = it.optString("hour_rule")
                }
            }
            return model
        }
    }
}
