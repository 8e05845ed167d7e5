/*
 * Parses a follow notice, which carries only the shared fields: template name, id, description,
 * time and the following user taken from user_info. No video is read.
 */
package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.follow.data.FollowEntity
import com.baidu.rap.app.news.view.NewsViewConstants
import org.json.JSONException
import org.json.JSONObject

open class FollowMessage : BaseMessage() {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parse(json: JSONObject?): FollowMessage? {
            if (json == null) return null
            val fm = FollowMessage()
            try {
                fm.tplName = json.optString("tpl_name")
                // A template name that is not accepted returns null before any other field is
                // read.
                if (!NewsViewConstants.isValidTemplate(fm.tplName)) return null
                fm.msgId = json.optString("msg_id")
                fm.describe = json.optString("describe")
                fm.makeTime = (json.optLong("make_time") * 1000)
                fm.formattedTime = DateUtils2.formatRelativeTime(fm.makeTime!!)
                val userInfo = json.optJSONObject("user_info");
                fm.user = FollowEntity.parseJSON(userInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return fm
        }
    }

}
