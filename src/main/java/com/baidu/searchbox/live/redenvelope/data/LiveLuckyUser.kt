package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

/**
 * A user who grabbed a red envelope: type 0 got cash (amount in cents), type 2 the gift in detail.
 */
class LiveLuckyUser(data: JSONObject) {

    var nickname: String? = null
    var type: Int? = null
    var amount: String? = null
    var detail: LiveRedEnvelopeGiftItemInfo? = null

    init {
        nickname = data.optString("nickname")
        type = data.optInt("type")
        amount = data.optString("amount")
        data.optJSONObject("detail")?.let {
            detail = LiveRedEnvelopeGiftItemInfo(it)
        }
    }
}
