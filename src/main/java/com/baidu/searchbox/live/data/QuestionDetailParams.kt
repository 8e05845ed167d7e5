/*
 * Puts roomId under "room_id" through addExtParams, then returns the base map.
 */
package com.baidu.searchbox.live.data

data class QuestionDetailParams(val roomId: String) : BaseParams() {

    override fun toMap(): Map<String, String> {
        addExtParams("room_id", roomId)
        return super.toMap()
    }
}
