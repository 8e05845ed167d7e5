/*
 * Holds an RTC room id with the guests on its left and right sides. It writes them back to JSON
 * under the keys DateResumeParser reads.
 */
package com.baidu.live.master.data

import com.baidu.live.master.data.connect.DateGuestBean

import org.json.JSONException
import org.json.JSONObject

data class DateResumeInfo(
    val rtcRoomId: String,
    val leftUser: DateGuestBean?,
    val rightUser: DateGuestBean?
) {
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("rtc_room_id", rtcRoomId)
        // When a side is null, put with a null value removes the key, so the object simply lacks
        // that side.
        json.put("user_left_info", leftUser?.toJson())
        json.put("user_right_info", rightUser?.toJson())
        return json
    }

    override fun toString(): String {
        return "LiveBDateResumeInfo(" +
                "rtcRoomId=$rtcRoomId, " +
                "leftUser=$leftUser, " +
                "rightUser=$rightUser)"
    }
}
