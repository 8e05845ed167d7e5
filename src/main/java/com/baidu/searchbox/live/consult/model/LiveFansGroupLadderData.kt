/*
 * Reads a fans-group summary and its toplist from JSON, mapping each toplist entry to an Info that
 * holds one member's profile, level image, color and close value.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.searchbox.live.utils.JSONData
import org.json.JSONObject

class LiveFansGroupLadderData(data: JSONObject)
    : JSONData(data) {

    val fans_group_num: Int = optInt("fans_group_num")
    val fans_group_name: String = optString("fans_group_name")
    val my_diff_close_value: Int = optInt("my_diff_close_value")
    val toplist = optList("toplist") { data -> Info(data) }

    class Info(data: JSONObject)
        : JSONData(data) {
        val nickname: String = optString("nickname")
        val user_id: String = optString("user_id")
        val user_img: String = optString("user_img")
        val fans_level_img: String = optString("fans_level_img")
        val fans_color: String = optString("fans_color")
        val close_value: Int = optInt("close_value")
        val rights_status: Int = optInt("rights_status")
    }
}
