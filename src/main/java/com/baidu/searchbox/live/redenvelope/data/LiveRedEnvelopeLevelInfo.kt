/*
 * Parses a level_info object into its balance and the gifts array. Non-object entries in the array
 * are skipped, and the rest become gift item entries in array order.
 */
package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

class LiveRedEnvelopeLevelInfo(data: JSONObject) {

    var balance: Int? = null
    var giftItemInfoList = ArrayList<LiveRedEnvelopeGiftItemInfo>()

    init {
        balance = data.optInt("balance")
        data.optJSONArray("gifts")?.run {
            for (index in 0 until length()) {
                val giftItem = optJSONObject(index)
                giftItem?.let {
                    giftItemInfoList.add(LiveRedEnvelopeGiftItemInfo(giftItem))
                }
            }
        }
    }

}
