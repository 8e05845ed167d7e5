package com.baidu.live.master.bjh.fansgroup

import org.json.JSONObject

data class LiveBFansTaskBean(
    private val name: String,
    private val img: String,
    private val explain: String,
    private val fansNum: String
) {

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): LiveBFansTaskBean? {
            json ?: return null
            // opt().toString() keeps numbers as text, so count_num 12 gives "12"; a missing key
            // gives "", and a JSON null gives "null".
            return LiveBFansTaskBean(
                json.opt("task_name")?.toString() ?: "",
                json.opt("task_img")?.toString() ?: "",
                json.opt("task_explain")?.toString() ?: "",
                json.opt("count_num")?.toString() ?: ""
            )
        }
    }
}
