/*
 * Parses a message_megnet_normal entry into the shared fields plus the attached video and user.
 * Its steps match BarrageMessage.parse key for key. Null input gives null.
 */
package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.follow.data.FollowEntity
import com.baidu.rap.app.news.view.NewsViewConstants
import org.json.JSONException
import org.json.JSONObject

class MegnetMessage : BaseMessage() {
    var videoInfo: VideoInfo2? = null

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parse(json: JSONObject?): MegnetMessage? {
            if (json == null) return null
            val mm = MegnetMessage()
            try {
                mm.tplName = json.optString("tpl_name")
                mm.msgId = json.optString("msg_id")
                mm.describe = json.optString("describe")
                mm.makeTime = (json.optLong("make_time") * 1000)
                // formattedTime is derived from the scaled makeTime, so it must come after that
                // assignment. The !! cannot fail because makeTime was just set.
                mm.formattedTime = DateUtils2.formatRelativeTime(mm.makeTime!!)
                NewsViewConstants.isValidTemplate(mm.tplName)
                // If video_info is absent or is not an object, this still yields a VideoInfo2 with
                // null fields.
                mm.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
                val userInfo = json.optJSONObject("user_info")
                mm.user = FollowEntity.parseJSON(userInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return mm
        }
    }
}
