/*
 * Collects end-of-room figures and the login user's nickname and avatar from a response's data
 * object, filling the fields in place and returning this.
 */
package com.baidu.searchbox.live.audio.data

import org.json.JSONObject

class CloseRoomBean() {
    var duartion: String? = null
    var total_users: String? = null
    var comment: String? = null
    var nickname: String? = null
    var avatar: String? = null

    fun parseJson(jsonObj: JSONObject): CloseRoomBean {
        // If data, app_extra or end_info is absent, the fields keep their previous values; a
        // present end_info with missing keys gives empty strings.
        jsonObj.optJSONObject("data")?.let {
            it.optJSONObject("app_extra")?.let {
                it.optJSONObject("end_info")?.let {
                    duartion = it.optString("duration")
                    total_users = it.optString("total_users")
                    comment = it.optString("msg_num_format")
                }
            }
        }
        // This path is read on its own, so a missing end_info does not stop the nickname and
        // avatar from being filled.
        jsonObj.optJSONObject("data")?.let {
            it.optJSONObject("login_user")?.let {
                it.optJSONObject("extension")?.let {
                    nickname = it.optString("nickname")
                    avatar = it.optString("avatar")
                }
            }
        }
        return this
    }
}
