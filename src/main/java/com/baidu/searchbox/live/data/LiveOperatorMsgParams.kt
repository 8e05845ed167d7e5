/*
 * Turns room id, user id and content type into extra parameters through addExtParams, then returns
 * BaseParams' map.
 */
package com.baidu.searchbox.live.data

data class LiveOperatorMsgParams(val roomId: String, val userId: String, val contentType: String) : BaseParams() {
    override fun toMap(): Map<String, String> {
        addExtParams("room_id", roomId)
        addExtParams("user_id", userId)
        addExtParams("content_type", contentType)
        return super.toMap()
    }
}
