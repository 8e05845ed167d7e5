package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

/**
 * A gift of a gift red envelope (its level's gifts, or the gift a user grabbed).
 */
class LiveRedEnvelopeGiftItemInfo(data: JSONObject) {

    var id: Int? = null
    var name: String? = null
    var icon: String? = null
    var num: Int? = null

    init {
        id = data.optInt("giftId")
        name = data.optString("name")
        icon = data.optString("icon")
        num = data.optInt("num")
    }
}
