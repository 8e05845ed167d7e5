/*
 * Represents one row for a shop rank list adapter. createHeadItem makes a header row with no data,
 * and parseRankJson makes a data row filled from JSON. The constructor argument reaches itemType
 * only through the init block, which runs after the property initialiser, so the default 0 is
 * replaced.
 */
package com.baidu.searchbox.live.rank.data

import org.json.JSONObject

class LiveShopRankItemInfo(itemType: Int) {
    var thirdId: String = ""
    var uid: String = ""
    var user_name: String = ""
    var portrait: String? = ""
    var uk: String = ""
    var type: String? = ""
    var score: String = ""
    var category: String = ""
    var room_id: String? = ""
    var rank: Int = 0
    var itemType: Int = 0
    var room_status: Int = 0
    var has_followed: Int = 0

    companion object {
        /**
         * Row kinds that let an adapter tell header rows (1) from data rows (2).
         */
        const val ADAPTER_ITEM_TYPE_HEAD: Int = 1
        const val ADAPTER_ITEM_TYPE_DATA: Int = 2

        fun createHeadItem(): LiveShopRankItemInfo {
            return LiveShopRankItemInfo(ADAPTER_ITEM_TYPE_HEAD)
        }

        @JvmStatic
        fun parseRankJson(itemObj: JSONObject?): LiveShopRankItemInfo {
            return LiveShopRankItemInfo(ADAPTER_ITEM_TYPE_DATA).apply {
                itemObj?.run {
                    rank = optInt("rank")
                    uid = optString("uid")
                    thirdId = optString("third_id")
                    user_name = optString("user_name")
                    portrait = optString("portrait")
                    uk = optString("uk")
                    type = optString("type")
                    score = optString("score")
                    category = optString("category")
                    room_id = optString("room_id")
                    // The room state is read from the live_status key, not room_status. For
                    // example, {"live_status":1} sets room_status to 1.
                    room_status = optInt("live_status")
                    has_followed = optInt("has_followed")
                }
            }
        }
    }

    init {
        this.itemType = itemType
    }
}
