/*
 * Reads an envelope sender's fields from JSON once, at construction; absent string keys become
 * empty strings, and followed is true only when is_follow_sender equals 1.
 */
package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

class LiveRedEnvelopeSenderInfo(data: JSONObject) {
    var uk: String? = null
    var type: String? = null
    var thirdId: String? = null
    var followed: Boolean? = false

    init {
        uk = data.optString("sender_uk")
        type = data.optString("sender_type")
        thirdId = data.optString("sender_third_id")
        followed = data.optInt("is_follow_sender") == 1
    }
}
