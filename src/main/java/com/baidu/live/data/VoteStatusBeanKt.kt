/*
 * Builds a VoteStatusBean from a JSON object, copying scalar fields and appending one BattleUser
 * per element of the user_info array.
 */
@file:JvmName("VoteStatusBeanKt")

package com.baidu.live.data

import org.json.JSONObject

fun parseVoteStatusBean(data: JSONObject): VoteStatusBean{
    var voteStatusBean = VoteStatusBean()
    // The opt getters give defaults such as 0 for missing keys rather than null.
    voteStatusBean.vote_status = data.optInt("vote_status")
    voteStatusBean.is_end = data.optInt("is_end")
    voteStatusBean.room_id = data.optString("room_id")
    voteStatusBean.vote_id = data.optString("vote_id")
    voteStatusBean.begin_time = data.optLong("begin_time")
    voteStatusBean.end_time = data.optLong("end_time")
    voteStatusBean.now_time = data.optLong("now_time")
    voteStatusBean.vote_num = data.optInt("vote_num")
    val userListObject = data.optJSONArray("user_info")
    // A missing or non-array user_info leaves the list empty.
    userListObject?.apply {
        for (index in 0..length()-1) {
            val user = BattleUser()
            // getJSONObject throws JSONException if an element is not an object.
            val userObject = getJSONObject(index)
            user.name = userObject.optString("name")
            user.avatar = userObject.optString("avatar")
            user.uk = userObject.optString("uk")
            user.get_vote_num = userObject.optInt("get_vote_num")
            voteStatusBean.user_info.add(user)
        }

    }
    return voteStatusBean
}
