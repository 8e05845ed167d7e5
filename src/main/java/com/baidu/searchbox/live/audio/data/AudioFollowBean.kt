/*
 * Holds a user uk and a follow flag; parseJson fills them in place and returns this, so missing
 * keys give an empty string and 0.
 */
package com.baidu.searchbox.live.audio.data

import org.json.JSONObject

class AudioFollowBean {
    var user_uk: String? =null
    var is_follow: Int? = null

    fun parseJson(jsonObj: JSONObject): AudioFollowBean {
        user_uk = jsonObj.optString("user_uk")
        is_follow = jsonObj.optInt("is_follow")

        return this

    }
}
