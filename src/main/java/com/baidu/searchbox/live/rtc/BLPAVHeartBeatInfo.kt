/*
 * Holds the heartbeat fields and serializes them into a JSONObject with snake_case keys.
 */
package com.baidu.searchbox.live.rtc

import org.json.JSONObject

/**
 * func:心跳包字段
 */
data class BLPAVHeartBeatInfo(
    val roomId: Long,//房间id
    val uid: Long,//uid
    val appVersion: String,//app版本
    val cuid: String,//cuid
    val version: Int = 1//版本
) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.putOpt("room_id", roomId)
        json.putOpt("uid", uid)
        json.putOpt("app_version", appVersion)
        // The cuid is sent under the device_id key.
        json.putOpt("device_id", cuid)
        json.putOpt("version", version)
        return json
    }
}
