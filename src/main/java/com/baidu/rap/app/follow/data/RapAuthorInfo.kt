/*
 * Parses an author's JSON into RapAuthorInfo, with follower counts in the nested Ext, follow state
 * from FollowInfo and live-room data. String fields use optString, so absent keys become empty
 * strings. Ext.parse uses getLong instead, so it throws JSONException when user_ext is present but
 * a count is missing.
 */
package com.baidu.rap.app.follow.data

import com.baidu.rap.app.repository.model.RoomInfoModel
import com.pridatec.follow.FollowInfo
import org.json.JSONException
import org.json.JSONObject

data class RapAuthorInfo(var uk: String?) {
    var name: String? = ""
    var avatar: String? = ""
    var describe: String? = ""
    var ext: Ext? = null
    var icon: String? = ""
    var cmd: String? = ""
    var tplName: String? = ""
    var followInfo: FollowInfo? = null
    var identityLabel: String? = null
    var selected: Boolean = false
    var source: Int? = 0
    var roomInfo: RoomInfoModel? = null

    companion object {
        @JvmStatic
        fun parse(authorJson: JSONObject?): RapAuthorInfo? {
            // A null authorJson makes every value null, but an object is still returned, with an
            // Ext whose counts are null.
            val uk = authorJson?.optString("uk")
            val name = authorJson?.optString("name")
            val avatar = authorJson?.optString("avatar")
            val describe = authorJson?.optString("sign")
            val icon = authorJson?.optString("icon")
            val userExt = authorJson?.optJSONObject("user_ext")
            val cmd = authorJson?.optString("cmd")
            val tplName = authorJson?.optString("tpl_name")
            val followInfo = authorJson?.optJSONObject("follow_info")
            val identityLabel = authorJson?.optString("identity_label")
            // A missing or non-numeric source reads as 0.
            val source = authorJson?.optInt("source")
            val roomInfo = authorJson?.optJSONObject("room_info")
            var romCmd = roomInfo?.optString("cmd")
            var romStatus = roomInfo?.optString("status")

            val authorInfo = RapAuthorInfo(uk)
            authorInfo.name = name
            authorInfo.avatar = avatar
            authorInfo.describe = describe
            authorInfo.icon = icon
            authorInfo.ext = Ext.parse(userExt)
            authorInfo.cmd = cmd
            authorInfo.tplName = tplName
            authorInfo.followInfo = FollowInfo.fromJson(followInfo)
            authorInfo.identityLabel = identityLabel
            authorInfo.source = source
            // Room info is kept only when room_info exists. Because optString never returns null,
            // a present object always yields a model, even with an empty cmd or status.
            authorInfo.roomInfo = if (romCmd != null && romStatus != null) RoomInfoModel(romCmd, romStatus) else null

            return authorInfo
        }
    }


    class Ext {
        /**
         * These defaults of 0 last only for an Ext built directly; parse overwrites them, with
         * null when user_ext is absent.
         */
        var fans: Long? = 0
        var follow: Long? = 0
        var subscribe: Long? = 0

        companion object {
            @Throws(JSONException::class)
            fun parse(extJson: JSONObject?): Ext {
                // A missing user_ext gives null counts; a present one that lacks any of the three
                // keys, or holds a non-numeric one, throws.
                val fans = extJson?.getLong("fans")
                val follow = extJson?.getLong("follow")
                val subscribe = extJson?.getLong("subscribe")
                val ext = Ext()
                ext.fans = fans
                ext.follow = follow
                ext.subscribe = subscribe
                return ext
            }
        }
    }
}
