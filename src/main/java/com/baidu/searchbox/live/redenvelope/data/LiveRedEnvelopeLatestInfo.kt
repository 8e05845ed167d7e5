package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

/**
 * The latest red envelope got in the room, which the pendant animates once per id: its type
 * (0 cash, 2 gift) and amount; a field the server left out stays null.
 */
class LiveRedEnvelopeLatestInfo(data: JSONObject) {

    var id: String? = null
    var type: Int? = null
    var amount: Long? = null

    init {
        id = data.optString("id")
        type = if (data.has("type")) data.optInt("type") else null
        amount = if (data.has("amount")) data.optLong("amount") else null
    }
}
