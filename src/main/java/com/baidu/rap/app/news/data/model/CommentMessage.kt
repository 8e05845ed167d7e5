/*
 * Parses a comment message: the base fields and time, the video being commented on and the
 * commenting user, followed by reply_to_content and content. Null input gives null. A
 * JSONException is printed, and the message built so far is returned.
 */
package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.follow.data.FollowEntity
import com.baidu.rap.app.news.view.NewsViewConstants
import org.json.JSONException
import org.json.JSONObject

class CommentMessage : BaseMessage() {
    var videoInfo: VideoInfo2? = null
    var replyToContent: String? = null
    var describe2: String? = null
    var content: String? = null


    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parse(json: JSONObject?): CommentMessage? {
            if (json == null) return null
            val cm = CommentMessage()
            try {
                cm.tplName = json.optString("tpl_name")
                cm.msgId = json.optString("msg_id")
                cm.describe = json.optString("describe")
                cm.makeTime = (json.optLong("make_time") * 1000)
                cm.formattedTime = DateUtils2.formatRelativeTime(cm.makeTime!!)
                NewsViewConstants.isValidTemplate(cm.tplName)
                cm.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
                val userInfo = json.optJSONObject("user_info")
                cm.user = FollowEntity.parseJSON(userInfo)
                // A missing reply_to_content or content becomes an empty string rather than null,
                // because optString supplies that default.
                cm.replyToContent = json.optString("reply_to_content")
                cm.content = json.optString("content")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return cm
        }
    }
}
