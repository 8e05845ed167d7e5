/*
 * Holds one fan-group member's profile and closeness score, built from a JSON object by the
 * companion parser. fansGroupName is the only mutable field; parse never reads it, so it stays
 * empty until a caller sets it.
 */
package com.baidu.live.master.bjh.fansgroup

import org.json.JSONObject

data class FansMemberBean(
    val nickName: String,
    val userId: String,
    val userImg: String,
    val level: String,
    val closeValue: Long,
    val fansBgColor: String,
    val fansLevelImg: String,
    var fansGroupName: String = ""
) {
    companion object FansMemberParser {
        @JvmStatic
        fun parse(json: JSONObject?): FansMemberBean? {
            // A null object gives null rather than a member with empty fields.
            if (json == null) return null
            // opt plus toString turns any value type into text, so a numeric 123 becomes "123". A
            // missing key falls back to an empty string, while an explicit JSON null becomes the
            // text "null".
            val nickName = json.opt("nickname")?.toString() ?: ""
            val userId = json.opt("user_id")?.toString() ?: ""
            val userImg = json.opt("user_img")?.toString() ?: ""
            val level = json.opt("level")?.toString() ?: ""
            // A missing or non-numeric close_value gives 0.
            val closeValue = json.optLong("close_value", 0)
            val fansLevelImg = json.opt("fans_level_img")?.toString() ?: ""
            val fansBgColor = json.opt("fans_color")?.toString() ?: ""
            return FansMemberBean(
                nickName = nickName,
                userId = userId,
                userImg = userImg,
                level = level,
                closeValue = closeValue,
                fansLevelImg = fansLevelImg,
                fansBgColor = fansBgColor
            )
        }
    }

    override fun toString(): String {
        return "LiveBFansMemberBean(" +
                "nickName=$nickName, " +
                "userId=$userId, " +
                "userImg=$userImg, " +
                "level=$level, " +
                "closeValue=$closeValue, " +
                "fansBgColor=$fansBgColor, " +
                "fansLevelImg=$fansLevelImg, " +
                "fansGroupName=$fansGroupName)"
    }
}
