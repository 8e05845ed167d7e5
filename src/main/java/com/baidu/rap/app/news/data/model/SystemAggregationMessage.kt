/*
 * Parses a system aggregation entry with the same steps and keys as BattleTipMessage. The template
 * check comes first, followed by the title, icon, description, command, unread count and scaled
 * time. Null input, or a template that NewsViewConstants rejects, gives null.
 */
package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.news.view.NewsViewConstants
import org.json.JSONException
import org.json.JSONObject

open class SystemAggregationMessage : BaseMessage() {

    var icon: String? = null
    var unreadNum: String? = null
    var cmd: String? = null

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): SystemAggregationMessage? {
            if (json == null) return null
            val sm = SystemAggregationMessage()
            try {
                sm.tplName = json.optString("tpl_name")
                if (!NewsViewConstants.isValidTemplate(sm.tplName)) return null
                sm.msgId = json.optString("msg_id")
                sm.title = json.optString("title")
                sm.icon = json.optString("icon")
                sm.describe = json.optString("describe")
                sm.cmd = json.optString("cmd")
                sm.unreadNum = json.optString("unread_num")
                // A missing make_time reads as 0 and stays 0 after scaling, while 5 would become
                // 5000.
                sm.makeTime = (json.optLong("make_time") * 1000)
                sm.formattedTime = DateUtils2.formatRelativeTime(sm.makeTime!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return sm
        }
    }
}
