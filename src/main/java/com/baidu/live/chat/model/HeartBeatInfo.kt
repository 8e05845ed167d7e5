/*
 * Heartbeat payload for a room and user; toJson writes it out, with version defaulting to 1.
 */
package com.baidu.live.chat.model

import org.json.JSONObject

data class HeartBeatInfo(
    val roomId: Long, val uid: Long, val appVersion: String, val cuid: String, val version: Int = 1
){

    fun toJson():JSONObject{
        val json = JSONObject()
        json.putOpt("room_id", roomId)
        json.putOpt("uid", uid)
        json.putOpt("app_version", appVersion)
        // The cuid field goes out under the key device_id, not its own name.
        json.putOpt("device_id", cuid)
        json.putOpt("version", version)
        return json
    }
}
