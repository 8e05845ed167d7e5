/*
 * Builds video metadata from a response object. The outer class reads only the "data" child, and
 * the nested class copies that child's fields into typed properties.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

class LiveVideoMetaInfoModel(jsonObject: JSONObject) {

    var videoMetaInfo: VideoMetaInfo? = null

    /**
     * Without a "data" object, videoMetaInfo stays null, so callers must check it.
     */
    init {
        jsonObject.optJSONObject("data")?.let {
            videoMetaInfo = VideoMetaInfo(it)
        }
    }

    class VideoMetaInfo(jsonObject: JSONObject) {

        var mCastId: Long = -1L
        var id: String? = null
        var title: String? = null
        var date: String? = null
        var description: String? = null
        var playUrl: String? = null
        var followMsg: String? = null
        var isAnchorLive = false
        var jumpNewLiveRoomId: String? = null

        init {
            jsonObject.run {
                mCastId = -1L
                id = optString("id")
                title = optString("title")
                date = optString("date")
                description = optString("description")
                playUrl = optString("play_url")
                // optLong returns 0 when "mcastid" is missing, so mCastId then ends at 0, not -1.
                mCastId = optLong("mcastid")
                followMsg = optString("follow_msg")
                // Only the integer 1 counts as true; a missing key or any other value gives false.
                isAnchorLive = optInt("is_anchor_live") == 1
                val anchorRoomObj = optJSONObject("anchor_room")
                // jumpNewLiveRoomId stays null unless "anchor_room" is an object; in that case a
                // missing "room_id" gives an empty string.
                anchorRoomObj?.let {
                    jumpNewLiveRoomId = it.optString("room_id")
                }
            }
        }
    }

}
