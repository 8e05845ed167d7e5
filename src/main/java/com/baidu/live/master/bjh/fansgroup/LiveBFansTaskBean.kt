/*
 * Holds one fan task's display strings, built by parse from a JSON object. A null object gives
 * null.
 */
package com.baidu.live.master.bjh.fansgroup

import org.json.JSONObject

data class LiveBFansTaskBean(
    val name: String,
    val img: String,
    val explain: String,
    val fansNum: String
) {

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): LiveBFansTaskBean? {
            json ?: return null
            // opt accepts any JSON value, so a number such as count_num 5 becomes "5", and a
            // missing key becomes an empty string.
            return LiveBFansTaskBean(
                json.opt("task_name")?.toString() ?: "",
                json.opt("task_img")?.toString() ?: "",
                json.opt("task_explain")?.toString() ?: "",
                json.opt("count_num")?.toString() ?: ""
            )
        }
    }
}
