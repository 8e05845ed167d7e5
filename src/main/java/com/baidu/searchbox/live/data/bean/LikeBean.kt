package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

/**
 * The likes a user gave a room, sent to the room's other viewers as a message.
 */
data class LikeBean(
    val roomId: Long,
    val uid: Long,
    val count: Int,
    val versionCode: String,
    val cuid: String?
) {
    fun toJson(): JSONObject {
        return JSONObject()
            .put("room_id", roomId)
            .put("uid", uid)
            .put("count", count)
            .put("version_code", versionCode)
            .putOpt("cuid", cuid)
    }
}
