package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.follow.data.FollowEntity
import org.json.JSONObject

open class AtMessage  : BaseMessage() {
    var videoInfo:VideoInfo2?=null
    var content:String?=null

    companion object {
        /** Read from its json as the comment message is. */
        @JvmStatic
        fun parse(json: JSONObject): AtMessage {
            val am = AtMessage()
            am.tplName = json.optString("tpl_name")
            am.msgId = json.optString("msg_id")
            am.describe = json.optString("describe")
            am.makeTime = json.optLong("make_time") * 1000
            am.formattedTime = DateUtils2.formatRelativeTime(am.makeTime!!)
            am.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
            am.user = FollowEntity.parseJSON(json.optJSONObject("user_info"))
            am.content = json.optString("content")
            return am
        }
    }
}
