/*
 * Holds one auction item's display and timing state, filled from JSON by two factory functions
 * that read different shapes. parseToModel reads the auction switch, status and a nested
 * goods_info object, converting cent amounts to units; toModel reads a flat message with content
 * type, end status, bidder, price and delay timing. Fields the chosen factory does not touch keep
 * their defaults, mostly -1 or empty.
 */
package com.baidu.searchbox.live.auction.model

import org.json.JSONObject

class LiveAuctionModel {
    var isCancel: Boolean = false
    var status: Int? = 1
    var roomId: String? = null

    var image: String? = ""
    var title: String? = ""
    var currentPrice: String? = ""
    var plusPrice: Int? = -1
    var price: Double? = -1.0
    var duration: Int = -1
    var delayTime: Int = -1
    var remainTime: Int = -1
    var isDelay: Boolean = false
    var logid: String? = ""
    var cmdAndroid: String? = ""
    var shopId: String? = ""
    var count: String? = ""

    var actionName: String? = ""

    var index: Int = -1
    var contenType: String = ""
    var endStatus: Int = -1
    var goodId: String = ""
    var payPrice: Double = -1.0
    var userId: String = ""
    var nickName: String = ""
    var portrait: String = ""
    var serveTime: String = ""
    var text: String = ""
    var leftIcon: String = ""

    companion object {
        fun parseToModel(dataJson: JSONObject?): LiveAuctionModel {
            val model = LiveAuctionModel()
            dataJson?.let {
                // isCancel is true only when auction_switch holds the literal text auction_switch.
                model.isCancel = dataJson.optString("auction_switch") == "auction_switch"
                model.status = dataJson.optInt("status")
                val goodInfo = dataJson.optJSONObject("goods_info")
                goodInfo?.let {
                    model.image = goodInfo.optString("picPath")
                    model.title = goodInfo.optString("name")
                    // curPrice is in cents, so "12345" becomes "123.45". An empty or non-integer
                    // value leaves the default price.
                    goodInfo.optString("curPrice").toLongOrNull()?.let { cents ->
                        model.currentPrice = (cents * 1.0 / 100).toString()
                    }
                    // Integer division drops the cents: plusPrice 250 becomes 2, and a missing key
                    // gives 0.
                    model.plusPrice = (goodInfo.optLong("plusPrice") / 100).toInt()
                    // optDouble yields NaN for a missing key, so price becomes NaN rather than the
                    // -1.0 default.
                    model.price = goodInfo.optDouble("price") / 100
                    model.duration = goodInfo.optInt("duration")
                    model.goodId = goodInfo.optString("id")
                }
            }
            return model
        }

        fun toModel(dataJson: JSONObject?): LiveAuctionModel {
            val model = LiveAuctionModel()
            dataJson?.let {
                model.contenType = dataJson.optString("content_type")
                model.endStatus = dataJson.optInt("status")
                model.goodId = dataJson.optString("goods_id")
                // Converts cents to units, so 9900 becomes 99.0; a missing price gives NaN.
                model.payPrice = dataJson.optDouble("price") / 100
                model.userId = dataJson.optString("user_id")
                model.portrait = dataJson.optString("user_portrait")
                model.serveTime = dataJson.optString("server_time")
                model.text = dataJson.optString("text")
                // left_icon is stored in image, not leftIcon, which this function never sets.
                model.image = dataJson.optString("left_icon")
                model.delayTime = dataJson.optInt("delay_time")
                // Counts as delayed only when is_delay equals 1; a missing key reads as 0 and
                // gives false.
                model.isDelay = dataJson.optInt("is_delay") == 1

                model.isDelay = dataJson.optInt("is_delay") == 1
                model.remainTime = dataJson.optInt("remain_time")
            }
            return model
        }
    }
}
