package com.baidu.searchbox.live.audio.data

import org.json.JSONObject

/**
 * The silenced users of an audio room ({data: {total, list: [{uk, nickname, avatar}]}}): total is
 * the server's count, which may run ahead of the rows sent.
 */
class AlaBannedListResponseMessage {

    var total: Int = 0
    val list: MutableList<BannedUserBean> = mutableListOf()

    class BannedUserBean(val uk: String, val nickname: String?, val avatar: String?)

    companion object {
        @JvmStatic
        fun toModel(json: JSONObject): AlaBannedListResponseMessage {
            val message = AlaBannedListResponseMessage()
            val data = json.optJSONObject("data") ?: return message
            message.total = data.optInt("total")
            val users = data.optJSONArray("list")
            if (users != null) {
                for (i in 0 until users.length()) {
                    val user = users.optJSONObject(i) ?: continue
                    message.list.add(BannedUserBean(user.optString("uk"), user.optString("nickname"), user.optString("avatar")))
                }
            }
            return message
        }
    }
}
