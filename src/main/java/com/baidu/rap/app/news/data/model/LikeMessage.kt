package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.follow.data.FollowEntity
import org.json.JSONObject

open class LikeMessage : BaseMessage() {
    var videoInfo: VideoInfo2? = null
    var replyToContent: String? = null
    var describe3: String? = null
    var content: String? = null

    companion object {
        /** Read from its json as the comment message is. */
        @JvmStatic
        fun parse(json: JSONObject): LikeMessage {
            val lm = LikeMessage()
            lm.tplName = json.optString("tpl_name")
            lm.msgId = json.optString("msg_id")
            lm.describe = json.optString("describe")
            lm.makeTime = json.optLong("make_time") * 1000
            lm.formattedTime = DateUtils2.formatRelativeTime(lm.makeTime!!)
            lm.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
            lm.user = FollowEntity.parseJSON(json.optJSONObject("user_info"))
            lm.replyToContent = json.optString("reply_to_content")
            lm.content = json.optString("content")
            return lm
        }
    }
}
