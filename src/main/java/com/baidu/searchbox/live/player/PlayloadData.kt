package com.baidu.searchbox.live.player

import org.json.JSONObject

/**
 * A player message carried by the stream (SEI) or by IM: its content type (stream_bg, stream_fg,
 * rtmp_push_timestamp), the room it belongs to, the tip text, and whether it is valid.
 */
class PlayloadData {
    var valid: Boolean? = null
    var content_type: String? = null
    var room_id: String? = null
    var text: String? = null
    var has_sei: Boolean? = null
    var contentData: Any? = null

    /**
     * Reads the SEI payload JSON; text that is no JSON leaves the data invalid.
     */
    fun parse(playload: String?) {
        if (playload.isNullOrEmpty()) {
            valid = false
            return
        }
        try {
            read(JSONObject(playload))
        } catch (e: Exception) {
            valid = false
        }
    }

    /**
     * Reads an IM player message: its type, service type and service info JSON.
     */
    fun parseIM(type: String, serviceType: String, serviceInfo: String) {
        try {
            read(JSONObject(serviceInfo))
        } catch (e: Exception) {
            valid = false
        }
    }

    private fun read(json: JSONObject) {
        content_type = json.optString("content_type")
        room_id = json.optString("room_id")
        has_sei = json.optInt("has_sei") == 1
        val content = json.optJSONObject("content")
        text = content?.optString("text") ?: json.optString("text")
        if (content_type == "rtmp_push_timestamp" && content != null) {
            val timestamp = content.optLong("timestamp")
            contentData = LatencyTimeSEIData(timestamp, System.currentTimeMillis() - timestamp)
        }
        valid = !content_type.isNullOrEmpty()
    }
}
