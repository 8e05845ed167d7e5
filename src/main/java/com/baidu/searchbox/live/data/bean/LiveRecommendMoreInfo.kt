/*
 * Turns one JSON object describing a recommended live room into a mutable data holder. The
 * companion's private key constants map snake_case JSON fields onto the properties, and only
 * parseJson reads them. parseJson returns null only when given null. Otherwise each absent field
 * falls back to a default, so a sparse object still produces an instance.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONArray
import org.json.JSONObject

/**
 * showed has no JSON source and is always false after parsing. cmd is nullable but defaults to an
 * empty string.
 */
data class LiveRecommendMoreInfo (var status : String,
                              var title : String,
                              var cover : String,
                              var roomId : String,
                              var userCount : String,
                              var onlineUserCount : String,
                              var inWhiteList : Int,
                              var hostName : String,
                              var hostAvatar : String,
                              var liveType : String,
                              var feedId : String,
                              var timeLength : String,
                              var bottomTag : JSONArray?,
                              var showed : Boolean = false,
                              var cmd : String? = "") {

    companion object {
        private val RECOMMEND_MORE_STATUS = "status"
        private val RECOMMEND_MORE_TITLE = "title"
        private val RECOMMEND_MORE_COVER = "cover"
        private val RECOMMEND_MORE_ROOM_ID = "room_id"
        private val RECOMMEND_MORE_USER_COUNT = "user_count"
        private val RECOMMEND_MORE_ONLINE_USER_COUNT = "online_user_count"
        private val RECOMMEND_MORE_IN_WHITE_LIST = "in_white_list"
        private val RECOMMEND_MORE_HOST_NAME = "host_name"
        private val RECOMMEND_MORE_HOST_AVATAR = "host_avatar"
        private val RECOMMEND_MORE_LIVE_TYPE = "live_type"
        private val RECOMMEND_MORE_FEED_ID = "feed_id"
        private val RECOMMEND_MORE_TIME_LENGTH = "time_length"
        /**
         * The bottomTag property is filled from the "live_interact_tag" key, not a key named after
         * the property.
         */
        private val RECOMMEND_MORE_BOTTOM_TAG = "live_interact_tag"
        private val RECOMMEND_MORE_CMD = "cmd"


        /**
         * These public tag values are not referenced inside this class. They are available for
         * callers to compare against.
         */
        const val BOTTOM_TAG_HONGBAO = "hongbao"
        const val BOTTOM_TAG_GOODS = "goods"
        const val BOTTOM_TAG_LOTTERY = "lottery"
        const val BOTTOM_TAG_FREE_CONSULT = "freeconsult"
        const val BOTTOM_TAG_HOUR_TOP10 = "hour_top10"
        const val BOTTOM_TAG_SPEECH = "speech"

        @JvmStatic
        fun parseJson( itemObj: JSONObject?): LiveRecommendMoreInfo?{
            if (itemObj == null) return null
            var status = itemObj.optString(RECOMMEND_MORE_STATUS)
            var title = itemObj.optString(RECOMMEND_MORE_TITLE)
            var cover = itemObj.optString(RECOMMEND_MORE_COVER)
            var roomId = itemObj.optString(RECOMMEND_MORE_ROOM_ID)
            // Counts stay strings. A missing key yields "0" rather than the empty string that
            // plain optString gives.
            var userCount = itemObj.optString(RECOMMEND_MORE_USER_COUNT, "0")
            var onlineUserCount = itemObj.optString(RECOMMEND_MORE_ONLINE_USER_COUNT, "0")
            // optInt falls back to 0 when the key is missing or its value is not numeric.
            var inWhiteList = itemObj.optInt(RECOMMEND_MORE_IN_WHITE_LIST, 0)
            var hostName = itemObj.optString(RECOMMEND_MORE_HOST_NAME)
            var hostAvatar = itemObj.optString(RECOMMEND_MORE_HOST_AVATAR)
            var liveType = itemObj.optString(RECOMMEND_MORE_LIVE_TYPE)
            var feedId = itemObj.optString(RECOMMEND_MORE_FEED_ID)
            var timeLength = itemObj.optString(RECOMMEND_MORE_TIME_LENGTH)
            // optJSONArray yields null when the key is absent or is not an array, so bottomTag
            // must be null-checked.
            var bottomTag = itemObj.optJSONArray(RECOMMEND_MORE_BOTTOM_TAG)
            var cmd = itemObj.optString(RECOMMEND_MORE_CMD)

            return LiveRecommendMoreInfo(status, title, cover, roomId, userCount, onlineUserCount, inWhiteList, hostName, hostAvatar,
                    liveType, feedId, timeLength,bottomTag,false, cmd)
        }
    }

}
