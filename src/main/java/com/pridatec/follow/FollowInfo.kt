/*
 * Holds one follow relationship parsed from JSON, where each flag is true only when its field is
 * the integer 1.
 */
package com.pridatec.follow

import org.json.JSONObject

data class FollowInfo(
        var type: String?,
        var id: String?,
        var isFollow: Boolean,
        var isFans: Boolean,
        var isShow: Boolean
) {
    companion object {

        @JvmStatic
        @Throws(Exception::class)
        fun fromJson(obj: JSONObject?): FollowInfo {
            // A null object leaves id and type null and all flags false; missing keys give empty
            // strings from optString.
            val result = FollowInfo(null, null, false, false, false)

            result.id = obj?.optString("id")
            result.type = obj?.optString("type")
            result.isFans = obj?.optInt("is_fans") == 1
            result.isFollow = obj?.optInt("is_follow") == 1
            result.isShow = obj?.optInt("is_show") == 1

            return result
        }
    }
}
