/*
 * Wraps a fans-group badge JSON object and its ext block, and decides whether the badge is usable.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.searchbox.live.utils.JSONData
import org.json.JSONObject

class LiveFansGroupBadgeData(data: JSONObject)
    : JSONData(data) {

    companion object {
        const val type = 1
    }

    val mark_pic: String = optString("mark_pic")
    val invalid_time: Long = optLong("invalid_time")
    val ext = optData("ext") { Ext(it) }

    /**
     * invalid_time is compared with the current epoch seconds, and a value of 0 or less means no
     * expiry. For example, with invalid_time 1700 the badge is valid at 1700 s but not at 1701 s.
     * This check also needs a group name and a non-zero background color.
     */
    fun checkAvailability(): Boolean =
        mark_pic.isNotEmpty() &&
                (invalid_time <= 0 || System.currentTimeMillis() / 1000 <= invalid_time) &&
                ext.fans_group_name.isNotEmpty() &&
                ext.background_color != 0

    /**
     * Same as checkAvailability, but without the ext name and color checks.
     */
    fun checkTimeAvailability(): Boolean =
        mark_pic.isNotEmpty() &&
                (invalid_time <= 0 || System.currentTimeMillis() / 1000 <= invalid_time)

    class Ext(data: JSONObject?)
        : JSONData(data) {
        val height: Int = optInt("height")
        val width: Int = optInt("width")
        val level: Int = optInt("level")
        val fans_group_name: String = optString("fans_group_name")
        val background_color: Int = optColor("background_color",0)
    }
}
