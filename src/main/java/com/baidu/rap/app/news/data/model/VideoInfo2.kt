/*
 * Holds a video's id, poster, barrage text, command, gift details and title, read from a
 * video_info object. It extends BaseMessage, but parse sets none of the inherited fields and
 * stores the title in title2.
 */
package com.baidu.rap.app.news.data.model

import org.json.JSONObject

open class VideoInfo2 : BaseMessage() {
    var nid: String? = null
    var poster: String? = null
    var barrage: String? = null
    var cmd: String? = null
    var giftId: Int? = null
    var giftNum: Int? = null
    var giftPic: String? = null
    var title2: String? = null
    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parse(json: JSONObject?): VideoInfo2? {
            // A null json still produces an object, with every field null. A non-null json that
            // lacks gift_id or gift_num gives 0 for that field, not null.
            val videoInfo = VideoInfo2()
            videoInfo.nid = json?.optString("nid")
            videoInfo.poster = json?.optString("poster")
            videoInfo.barrage = json?.optString("barrage")
            videoInfo.cmd = json?.optString("cmd")
            videoInfo.giftId = json?.optInt("gift_id")
            videoInfo.giftNum = json?.optInt("gift_num")
            videoInfo.giftPic = json?.optString("gift_pic")
            videoInfo.title2 = json?.optString("title")
            return videoInfo
        }
    }
}
