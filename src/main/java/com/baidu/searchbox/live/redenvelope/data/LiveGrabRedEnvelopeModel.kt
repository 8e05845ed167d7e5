package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

/**
 * Result of grabbing a red envelope: its errno (0 unless the data says otherwise), the cash amount
 * got (none or 0 when it was missed), or the gift got in detail.
 */
class LiveGrabRedEnvelopeModel(data: JSONObject) {

    var errno: Int? = null
    var amount: Int? = null
    var detail: LiveRedEnvelopeGiftItemInfo? = null

    init {
        errno = data.optInt("errno")
        amount = data.optInt("amount")
        data.optJSONObject("detail")?.let {
            detail = LiveRedEnvelopeGiftItemInfo(it)
        }
    }
}
