/*
 * Wraps the errno and errmsg of a price-increase reply, filled from JSON by parseToModel; a null
 * object keeps errno -1 and an empty errmsg.
 */
package com.baidu.searchbox.live.auction.model

import org.json.JSONObject

class LiveAuctionIncreaseModel {
    var errno: Int = -1
    var errmsg: String = ""

    companion object {
        fun parseToModel(dataJson: JSONObject?): LiveAuctionIncreaseModel {
            val model = LiveAuctionIncreaseModel()
            dataJson?.let {
                model.errno = it.optInt("errno")
                model.errmsg = it.optString("errmsg")
            }
            return model
        }
    }
}
