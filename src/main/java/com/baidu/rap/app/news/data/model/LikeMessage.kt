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
            lm.readFrom(json)
            lm.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
            lm.replyToContent = json.optString("reply_to_content")
            lm.content = json.optString("content")
            return lm
        }
    }
}

/** What a like and an @ message read from their json as the comment message does. */
internal fun BaseMessage.readFrom(json: JSONObject) {
    tplName = json.optString("tpl_name")
    msgId = json.optString("msg_id")
    describe = json.optString("describe")
    makeTime = json.optLong("make_time") * 1000
    formattedTime = DateUtils2.formatRelativeTime(makeTime!!)
    user = FollowEntity.parseJSON(json.optJSONObject("user_info"))
}
