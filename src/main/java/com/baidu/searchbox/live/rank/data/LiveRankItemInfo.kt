/*
 * One row of a ranking list, either a header from createHeadItem or a data row built by
 * parseRankJson, where itemType lets an adapter choose the row layout. Scores stay strings as
 * received, and room fields are copied without interpretation.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

/**
 * 直播榜单LiveRankItemInfo
 */
class LiveRankItemInfo(var itemType: Int) {
    var rank: Int = 0
    var user_name: String = ""
    var user_nickname: String = ""
    var portrait: String? = ""
    var score: String = ""
    var sex: Int = 0
    var room_status: Int = 0
    var type: String? = ""
    var third_id: String? = ""
    var room_id: String? = ""

    var uk: String = ""

    companion object {
        /**
         * These match the viewer-list item's type constants, so both kinds of row use the same
         * type numbers.
         */
        const val ADAPTER_ITEM_TYPE_HEAD = 1
        const val ADAPTER_ITEM_TYPE_DATA = 2

        fun createHeadItem(): LiveRankItemInfo {
            val liveRankItemInfo = LiveRankItemInfo(ADAPTER_ITEM_TYPE_HEAD)
            return liveRankItemInfo
        }

        @JvmStatic
        fun parseRankJson(itemObj: JSONObject?): LiveRankItemInfo {
            val item = LiveRankItemInfo(ADAPTER_ITEM_TYPE_DATA)
            // A null object gives a data row with defaults, and missing keys map to "" or 0.
            itemObj?.let {
                item.user_name = it.optString("user_name")
                item.user_nickname = it.optString("user_nickname")
                item.sex = it.optInt("sex")
                item.portrait = it.optString("portrait")
                item.type = it.optString("type")
                item.third_id = it.optString("third_id")
                item.room_id = it.optString("room_id")
                item.user_nickname = it.optString("user_nickname")
                item.room_status = it.optInt("room_status")
                item.uk = it.optString("uk")
                item.rank = it.optInt("rank")
                item.score = it.optString("score")
            }
            return item
        }

    }
}
