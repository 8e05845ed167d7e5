package com.baidu.live.clubhouse.manager

import com.baidu.live.clubhouse.middleware.ResponseCallback

/** The requests about people: a person card, and following someone. */
object UserApiManager {

    /** The card of [params] uk in [params] room_id. */
    @JvmStatic
    fun getPersonCard(params: Map<String, String>, callback: ResponseCallback) {
        ClubhouseApi.post("clubhouse/personcard", params, callback)
    }

    /** Follows (op_type 1) or unfollows (2) relation_uk. */
    @JvmStatic
    fun updateFollow(params: Map<String, String>, callback: ResponseCallback) {
        ClubhouseApi.post("clubhouse/follow", params, callback)
    }
}
