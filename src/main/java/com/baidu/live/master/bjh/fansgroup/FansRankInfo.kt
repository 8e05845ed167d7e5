/*
 * Parses a fan-ranking response into the error code and message, the group's name and member
 * count, and the ranked members in array order. Each member gets the group name copied onto it. A
 * missing "data" gives an empty name, 0 and an empty list.
 */
package com.baidu.live.master.bjh.fansgroup

import org.json.JSONObject

data class FansRankInfo(
    // errno
    var errCode: Int, private var errmsg: String?,
    // fans_group_name
    private val fansGroupName: String,
    // fans_group_num
    val fansGroupNum: Int,

    val rankList: ArrayList<FansMemberBean>
) {

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): FansRankInfo? {
            json ?: return null
            val fansMemberList = ArrayList<FansMemberBean>()
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            val data = json.optJSONObject("data")
            val fansGroupName: String
            val fansGroupNum: Int
            if (data != null) {
                fansGroupName = data.optString("fans_group_name")
                fansGroupNum = data.optInt("fans_group_num")
                val userArray = data.optJSONArray("toplist")
                if (userArray != null) {
                    for (i in 0 until userArray.length()) {
                        // A member is added only when FansMemberBean.parse returns non-null. A
                        // skipped entry moves every later member up one place in the list.
                        FansMemberBean.parse(userArray.optJSONObject(i))?.let {
                            it.fansGroupName = fansGroupName
                            fansMemberList.add(it)
                        }
                    }
                }
            } else {
                fansGroupName = ""
                fansGroupNum = 0
            }
            return FansRankInfo(errno, errmsg, fansGroupName, fansGroupNum, fansMemberList)
        }
    }
}
