/*
 * Rebuilds a DateResumeInfo from JSON shaped like the output of DateResumeInfo.toJson.
 */
package com.baidu.live.master.data

import com.baidu.live.master.data.connect.DateGuestParser

import org.json.JSONObject

object DateResumeParser {
    @JvmStatic
    fun parse(json: JSONObject?): DateResumeInfo? {
        return if (json != null) {
            try {
                // getString throws when rtc_room_id is missing, which makes the whole result null.
                // An absent guest object reaches parseGuest as null through optJSONObject.
                val rtcRoomId = json.getString("rtc_room_id")
                val leftUser = DateGuestParser.parseGuest(json.optJSONObject("user_left_info"))
                val rightUser = DateGuestParser.parseGuest(json.optJSONObject("user_right_info"))
                DateResumeInfo(
                    rtcRoomId = rtcRoomId,
                    leftUser = leftUser,
                    rightUser = rightUser
                )
            } catch (e: Exception) {
                // Any exception, including one thrown inside parseGuest, is printed and turned
                // into a null result.
                e.printStackTrace()
                null
            }
        } else null
    }
}
