/*
 * Adds aggrId as "aggr_id" and roomId as "room_id", then returns the base map.
 */
package com.baidu.searchbox.live.data

data class QuestionRewardParams(val aggrId: String, val roomId: String) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("aggr_id", aggrId)
        addExtParams("room_id", roomId)
        return super.toMap()
    }
}
