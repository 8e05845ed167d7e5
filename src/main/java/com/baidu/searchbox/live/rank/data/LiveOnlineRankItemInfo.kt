/*
 * Holds one viewer-list row, either a header row with default fields from createHeadItem or a data
 * row filled by parseRankJson from one JSON object. itemType tells an adapter which kind of row it
 * is.
 */
package com.baidu.searchbox.live.rank.data

import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import org.json.JSONObject

/**
 * 直播观众榜LiveOnlineRankItemInfo
 */
class LiveOnlineRankItemInfo(var itemType: Int) {
    var rank: Int = 0
    var name: String = ""
    var avatar: String? = ""
    var uid: String = ""
    var mUserCardInfo: LiveUserInfo.UserCardInfo? = null

    var score: String = ""

    companion object {
        /**
         * Head rows carry only their type, and every other field keeps its empty or zero default.
         */
        const val ADAPTER_ITEM_TYPE_HEAD = 1
        const val ADAPTER_ITEM_TYPE_DATA = 2

        fun createHeadItem(): LiveOnlineRankItemInfo {
            val liveRankItemInfo = LiveOnlineRankItemInfo(ADAPTER_ITEM_TYPE_HEAD)
            return liveRankItemInfo
        }

        @JvmStatic
        fun parseRankJson(itemObj: JSONObject?): LiveOnlineRankItemInfo {
            val item = LiveOnlineRankItemInfo(ADAPTER_ITEM_TYPE_DATA)
            // A null object still yields a data row with defaults, and missing keys give "" or 0
            // through optString and optInt.
            itemObj?.let {
                item.name = it.optString("name")
                item.avatar = it.optString("avatar")
                item.uid = it.optString("uid")
                item.rank = it.optInt("rank")
                item.score = it.optString("score")

                // mUserCardInfo stays null unless a user_card_info object is present.
                val userCardObj = itemObj.optJSONObject("user_card_info")
                if (userCardObj != null) {
                    item.mUserCardInfo = LiveUserInfo.UserCardInfo()
                    item.mUserCardInfo!!.loadFromJSON(userCardObj)
                }

            }
            return item
        }

    }
}
