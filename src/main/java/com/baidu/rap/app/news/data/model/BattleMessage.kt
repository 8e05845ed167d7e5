/*
 * Parses a battle message, which carries two videos, video_info and battle_video_info, each read
 * by VideoInfo2.parse. It also reads a title, description, time and user. It is declared to return
 * BaseMessage?, so callers get the base type even though a BattleMessage is built.
 */
package com.baidu.rap.app.news.data.model

import com.baidu.haokan.time.DateUtils2
import com.baidu.rap.app.follow.data.FollowEntity
import com.baidu.rap.app.news.view.NewsViewConstants
import org.json.JSONException
import org.json.JSONObject

class BattleMessage : BaseMessage() {
    var videoInfo: VideoInfo2?=null
    var battleVideoInfo: VideoInfo2?=null

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parse(json: JSONObject?): BaseMessage? {
            if (json == null) return null
            val bm = BattleMessage()
            try {
                bm.tplName = json.optString("tpl_name")
                // A template name that is not accepted stops parsing here and gives null instead
                // of a partial message.
                if (!NewsViewConstants.isValidTemplate(bm.tplName)) return null
                bm.msgId = json.optString("msg_id")
                bm.title = json.optString("title")
                bm.describe = json.optString("describe")
                bm.makeTime = (json.optLong("make_time") * 1000)
                bm.formattedTime = DateUtils2.formatRelativeTime(bm.makeTime!!)
                bm.videoInfo = VideoInfo2.parse(json.optJSONObject("video_info"))
                val userInfo = json.optJSONObject("user_info");
                bm.user = FollowEntity.parseJSON(userInfo)
                // A missing battle_video_info still yields a VideoInfo2 whose fields are all null,
                // never a null reference.
                bm.battleVideoInfo =
                        VideoInfo2.parse(json.optJSONObject("battle_video_info"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return bm
        }
    }

}
