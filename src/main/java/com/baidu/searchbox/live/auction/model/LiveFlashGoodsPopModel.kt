/*
 * Maps one flash-goods JSON object onto a mutable model. Every field starts at a sentinel (-1, ""
 * or null) and keeps it when no JSON is given. Prices arrive in hundredths and are scaled down
 * here. The nested "schema" object is parsed into a Scheme, which is always present after parsing.
 */
package com.baidu.searchbox.live.auction.model

import org.json.JSONObject

class LiveFlashGoodsPopModel{
    var goodsType: Int = -1
    var id: String = ""
    var name: String = ""
    var picPath: String = ""
    var beginTime: Long = -1
    var endTime: Long = -1
    var title: String = ""
    var cmdScheme: String = ""
    /**
     * -1.0 is only the default. After parsing with JSON present, a missing "price" becomes NaN,
     * because optDouble yields NaN and NaN/100 stays NaN.
     */
    var price: Double? = -1.0
    var curPrice: String = ""
    var duration: Int = -1
    var index: Int = -1
    var actionName: String = ""
    var serverTime: Long = -1
    var roomStatus: Int = -1
    var plusPrice: Int = -1
    var status: Int = -1
    var createTime: Long = -1

    var userPortrait: String = ""
    var userNickname: String = ""

    var contentType: String = ""
    var roomId: String? = null
    /**
     * Keeps the raw JSON this model was parsed from, or null if none was given.
     */
    var mDataJson: JSONObject? = null

    var scheme: Scheme? = null

    var clickTime: String =""
    var delayTime = -1
    var isDelay = false

    companion object {
        const val STATUS_IN_PROGRESS = 5
        const val STATUS_IS_FINISH = 4
        const val GOODS_TYPE_FLASH = 1
        /**
         * With a null argument, the returned model keeps all defaults. With JSON present, a
         * missing key takes the opt default (0 or "") instead. title, cmdScheme, index,
         * actionName, roomId and clickTime are never set here.
         */
        fun parseToModel(mDataJson: JSONObject?): LiveFlashGoodsPopModel{
            val liveHaomaiPopoverModel = LiveFlashGoodsPopModel()
            mDataJson?.let { json ->
                liveHaomaiPopoverModel.mDataJson = json
                liveHaomaiPopoverModel.serverTime = json.optLong("serverTime")
                liveHaomaiPopoverModel.roomStatus = json.optInt("roomStatus")

                liveHaomaiPopoverModel.id = json.optString("id")
                liveHaomaiPopoverModel.name = json.optString("name")
                liveHaomaiPopoverModel.picPath = json.optString("picPath")
                liveHaomaiPopoverModel.beginTime = json.optLong("beginTime")
                liveHaomaiPopoverModel.endTime = json.optLong("endTime")
                // For example, 1999 becomes 19.99.
                liveHaomaiPopoverModel.price = json.optDouble("price")/100
                // Floating division, so 1999 gives "19.99" and 2000 gives "20.0".
                liveHaomaiPopoverModel.curPrice = (json.optLong("curPrice") * 1.0/100).toString()
                liveHaomaiPopoverModel.duration = json.optInt("duration")
                // Integer division truncates, so 150 becomes 1 and 99 becomes 0.
                liveHaomaiPopoverModel.plusPrice = (json.optLong("plusPrice")/100).toInt()
                liveHaomaiPopoverModel.status = json.optInt("status")
                liveHaomaiPopoverModel.createTime = json.optLong("createTime")
                liveHaomaiPopoverModel.goodsType = json.optInt("goodsType")
                liveHaomaiPopoverModel.userPortrait = json.optString("user_portrait")
                liveHaomaiPopoverModel.userNickname = json.optString("user_nickname")
                liveHaomaiPopoverModel.contentType = json.optString("content_type")
                // The key read is "schema". When it is absent, scheme is still a non-null Scheme
                // with all fields null.
                val schemeJson = json.optJSONObject("schema")
                liveHaomaiPopoverModel.scheme = Scheme.parseToModel(schemeJson)
                liveHaomaiPopoverModel.delayTime = json.optInt("delay_time")
                // Only the value 1 counts as delayed. A missing key or any other number gives
                // false.
                liveHaomaiPopoverModel.isDelay = json.optInt("is_delay") == 1
            }
            return liveHaomaiPopoverModel
        }
    }

    class Scheme {
        var android: String? = null
        var ios: String? = null
        var skuUrl: String? = null
        var orderUrl: String? = null
        var h5: String? = null

        companion object {
            /**
             * Fields stay null only when dataJson is null. Otherwise missing keys become empty
             * strings.
             */
            fun parseToModel(dataJson: JSONObject?): Scheme {
                val schemeModel = Scheme()
                dataJson?.let { json ->
                    schemeModel.android = json.optString("Android")
                    schemeModel.ios = json.optString("IOS")
                    schemeModel.skuUrl = json.optString("sku_url")
                    schemeModel.orderUrl = json.optString("order_url")
                    schemeModel.h5 = json.optString("h5")
                }
                return schemeModel
            }
        }
    }
}
