package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

/**
 * A room's live status as the room-status request answers it.
 */
data class LiveRoomStatusBean(val status: String) {

    companion object {
        /**
         * Reads {"data": {"status": ...}}; null when the answer has no status.
         */
        @JvmStatic
        fun parse(json: JSONObject): LiveRoomStatusBean? {
            val data = json.optJSONObject("data") ?: return null
            if (!data.has("status")) {
                return null
            }
            return LiveRoomStatusBean(data.optString("status"))
        }
    }
}
