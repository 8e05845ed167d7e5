/*
 * Holds one follow relationship read from JSON: parse fills id, type and three flags, while
 * fansFollow, follow and default stay null unless set later.
 */
package com.baidu.rap.app.follow.data

import org.json.JSONObject

data class FollowInfo(
    var type: String?,
    var id: String?,
    var isFollow: Boolean,
    var isFans: Boolean,
    var isShow: Boolean
) {

    var fansFollow: String? = null
    var follow: String? = null
    var default: String? = null

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parse(obj: JSONObject?): FollowInfo {
            val ft = FollowInfo(null, null, false, false, false)
            ft.id = obj?.optString("id")
            ft.type = obj?.optString("type")
            // A null obj or missing key yields 0, so the flag is false; only exactly 1 counts as
            // true, so is_fans 2 gives false.
            ft.isFans = (obj?.optInt("is_fans") ?: 0) == 1
            ft.isFollow =  (obj?.optInt("is_follow") ?: 0) == 1
            ft.isShow =  (obj?.optInt("is_show") ?: 0) == 1
            return ft
        }
    }
}
