/*
 * Models an @ message: readFrom fills the shared base fields, then the video_info object and the
 * content string are added on top.
 */
package com.baidu.rap.app.news.data.model

import org.json.JSONObject

open class AtMessage  : BaseMessage() {
    var videoInfo:VideoInfo2?=null
    var content:String?=null

    companion object {
        /** Read from its json as the comment message is. */
        @JvmStatic
        fun parse(json: JSONObject): AtMessage {
            val am = AtMessage()
            am.readFrom(json)
            am.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
            am.content = json.optString("content")
            return am
        }
    }
}
