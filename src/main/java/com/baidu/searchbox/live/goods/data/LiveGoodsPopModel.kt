/*
 * Models the goods card shown while a product is introduced in a live room. Two static factories
 * build it: parseFromImToModel reads one "product" object from an IM payload, and parseToModel
 * reads the first entry of "good_list" plus list-level size, count and room id. Both map the
 * promotion type to tip and button text, then replace the button text when remaining stock is
 * zero. Parse errors are swallowed, so callers always get a model and use checkValidate to reject
 * one without a price.
 */
package com.baidu.searchbox.live.goods.data

import android.text.TextUtils
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import org.json.JSONObject

class LiveGoodsPopModel {

    /**
     * Nullable strings start empty, and the parsers assign optString results, which are empty for
     * absent keys, so they stay non-null after parsing.
     */
    var image: String? = ""
    var title: String? = ""
    var cmd: String? = ""
    var cmdAndroid: String? = ""
    var currentPrice: String? = ""
    var originPrice: String? = ""
    var coupon: String? = ""
    /**
     * -1 marks an index that was not supplied; both parsers fall back to it.
     */
    var index: Int = -1
    var source: String? = ""
    var zhuanlan_id: String? = ""
    var shop_id: String? = ""
    var resource: LiveShoppingItemDate.Resource? = null
    /**
     * Holds one of the TYPE_INTRODUCE, TYPE_NO_INTRODUCE or TYPE_NEW_GOODS values. The IM parser
     * always sets 1, while the list parser reads introduce_status and defaults to 0, which matches
     * none of them.
     */
    var introduceStatus: Int? = 0
    var cardType: Int = 1
    var roomId: String? = null
    /**
     * size, count and roomId are filled only by parseToModel; the IM parser leaves them at their
     * defaults.
     */
    var size: Int = 0
    var count: String? = ""
    /**
     * Read only by the IM parser, defaulting to 0 when the key is absent.
     */
    var cancelIntroduce: Int = 0
    var isMultiSpec: Int? = -1
    /**
     * Selects tips and actionName in both parsers; 0, 5 and 7 are the recognised values.
     */
    var promotionType: Int? = 0
    var remainTime: Long = 0
    var tips: String? = ""
    var actionName: String? = ""
    var skuUrl: String? = ""
    var orderUrl: String? = ""
    /**
     * Both stock counts default to 9999 when omitted, so only an explicit remain_stock of 0
     * triggers the sold-out button text.
     */
    var totalStock: Long = 9999L
    var remainStock: Long = 9999L

    /**
     * These half-screen URLs are read only by the IM parser.
     */
    var productHalfUrl: String? = ""
    var skuHalfUrl: String? = ""
    var orderHalfUrl: String? = ""

    /**
     * True only when introduceStatus equals 1; null, 0, 2 or 3 all give false.
     */
    fun isInIntroduceStatus(): Boolean {
        return introduceStatus == TYPE_INTRODUCE
    }

    companion object {

        const val TYPE_INTRODUCE = 1

        const val TYPE_NO_INTRODUCE = 2

        const val TYPE_NEW_GOODS = 3

        /**
         * 普通商品
         */
        const val TYPE_PROMOTION_NORMAL = 0

        /**
         * 秒杀商品
         */
        const val TYPE_PROMOTION_SECKILL = 5

        /**
         * 拼团
         */
        const val TYPE_PROMOTION_GROUP = 7

        /**
         * Only emptiness is checked. A model from a failed or empty parse keeps currentPrice ""
         * and is rejected, while "price":"0" passes.
         */
        @JvmStatic
        fun checkValidate(model: LiveGoodsPopModel): Boolean {
            return !TextUtils.isEmpty(model.currentPrice)
        }

        @JvmStatic
        fun parseFromImToModel(dataJson: JSONObject?): LiveGoodsPopModel {
            val popModel = LiveGoodsPopModel()
            try {
                // A null dataJson or a missing "product" returns a default model: empty price,
                // introduceStatus 0 and cardType 1.
                val productJsonObject = dataJson?.optJSONObject("product")
                if (null != productJsonObject) {
                    popModel.image = productJsonObject.optString("image")
                    popModel.title = productJsonObject.optString("title")
                    // The IM payload uses "cmd_android", camel-case "originPrice", and
                    // "zhuanlan_id" and "shop_id" keys, unlike the list payload.
                    popModel.cmd = productJsonObject.optString("cmd_android")
                    popModel.currentPrice = productJsonObject.optString("price")
                    popModel.originPrice = productJsonObject.optString("originPrice")
                    popModel.coupon = productJsonObject.optString("coupon")
                    popModel.index = productJsonObject.optInt("index", -1)
                    popModel.source = productJsonObject.optString("source")
                    popModel.zhuanlan_id = productJsonObject.optString("zhuanlan_id")
                    popModel.shop_id = productJsonObject.optString("shop_id")
                    val resourceObj = productJsonObject.optJSONObject("resource")
                    if (resourceObj != null) {
                        popModel.resource = LiveShoppingItemDate.Resource.fromJson(resourceObj)
                    }
                    // Forced to TYPE_INTRODUCE whatever the payload says, so an IM-built model
                    // always reports that it is being introduced.
                    popModel.introduceStatus = 1
                    popModel.isMultiSpec = productJsonObject.optInt("is_multi_spec", -1)
                    popModel.promotionType = productJsonObject.optInt("promotion_type")
                    popModel.remainTime = productJsonObject.optLong("remain_time", 0)
                    popModel.skuUrl = productJsonObject.optString("sku_url")
                    popModel.orderUrl = productJsonObject.optString("order_url")
                    popModel.cancelIntroduce = productJsonObject.optInt("cancel_introduce", 0)
                    popModel.totalStock = productJsonObject.optLong("total_stock", 9999L)
                    popModel.remainStock = productJsonObject.optLong("remain_stock", 9999L)
                    popModel.productHalfUrl = productJsonObject.optString("product_half_url")
                    popModel.skuHalfUrl = productJsonObject.optString("sku_half_url")
                    popModel.orderHalfUrl = productJsonObject.optString("order_half_url")
                    // An unrecognised promotion type, for example 3, leaves tips and actionName at
                    // their empty defaults.
                    when (popModel.promotionType) {
                        TYPE_PROMOTION_NORMAL -> {
                            popModel.tips = "讲解中"
                            popModel.actionName = "去购买"
                        }
                        TYPE_PROMOTION_SECKILL -> {
                            popModel.tips = "秒杀中"
                            popModel.actionName = "去秒杀"
                        }
                        TYPE_PROMOTION_GROUP -> {
                            popModel.tips = "拼团中"
                            popModel.actionName = "去拼团"
                        }
                        else -> {
                        }
                    }

                    // This runs after the promotion mapping, so it overrides it. For example,
                    // promotion_type 5 with remain_stock 0 ends with the seckill tips but the
                    // sold-out action text.
                    if (popModel.remainStock == 0L) {
                        popModel.actionName = "已抢光"
                    }
                }
            } catch (e: Exception) {
                if (LiveSdkRuntime.isDebug()) {
                    e.printStackTrace()
                }
            }

            return popModel
        }

        @JvmStatic
        fun parseToModel(dataJson: JSONObject?): LiveGoodsPopModel {
            val popModel = LiveGoodsPopModel()
            // A null dataJson skips all parsing and returns the default model.
            if(dataJson != null) {
                try {
                    val goodListObj = dataJson?.optJSONArray("good_list")
                    // dataJson is already known non-null here, so the safe calls and elvis
                    // defaults never take effect.
                    popModel.size = dataJson?.optInt("size", 0)?:0
                    popModel.count = dataJson?.optString("count")?:""
                    popModel.roomId = dataJson?.optString("room_id")?:""
                    if (null != goodListObj) {
                        if (goodListObj.length() > 0) {
                            // Only the first list entry is used; any further goods in the array
                            // are ignored.
                            val productJsonObject = goodListObj.optJSONObject(0)
                            if (null != productJsonObject) {
                                popModel.image = productJsonObject.optString("image")
                                popModel.title = productJsonObject.optString("title")
                                popModel.cmd = productJsonObject.optString("cmd")
                                popModel.currentPrice = productJsonObject.optString("price")
                                popModel.originPrice = productJsonObject.optString("origin_price")
                                popModel.coupon = productJsonObject.optString("coupon")
                                popModel.index = productJsonObject.optInt("index", -1)
                                popModel.source = productJsonObject.optString("source")
                                // The list payload maps "num_id" to zhuanlan_id and "gid" to
                                // shop_id, and it uses snake-case "origin_price".
                                popModel.zhuanlan_id = productJsonObject.optString("num_id")
                                popModel.shop_id = productJsonObject.optString("gid")
                                val resourceObj = productJsonObject.optJSONObject("resource")
                                if (resourceObj != null) {
                                    popModel.resource = LiveShoppingItemDate.Resource.fromJson(resourceObj)
                                }
                                // Defaults to 0 when absent, so isInIntroduceStatus stays false
                                // unless the server sends 1.
                                popModel.introduceStatus = productJsonObject.optInt("introduce_status")
                                popModel.isMultiSpec = productJsonObject.optInt("is_multi_spec", -1)
                                popModel.promotionType = productJsonObject.optInt("promotion_type", 0)
                                popModel.remainTime = productJsonObject.optLong("remain_time", 0)
                                popModel.skuUrl = productJsonObject.optString("sku_url")
                                popModel.orderUrl = productJsonObject.optString("order_url")
                                popModel.totalStock = productJsonObject.optLong("total_stock", 9999L)
                                popModel.remainStock = productJsonObject.optLong("remain_stock", 9999L)
                                // Uses the same mapping as the IM parser: 0 for introducing/buy, 5
                                // for seckill and 7 for group buy, with anything else left empty.
                                when (popModel.promotionType) {
                                    TYPE_PROMOTION_NORMAL -> {
                                        popModel.tips = "讲解中"
                                        popModel.actionName = "去购买"
                                    }
                                    TYPE_PROMOTION_SECKILL -> {
                                        popModel.tips = "秒杀中"
                                        popModel.actionName = "去秒杀"
                                    }
                                    TYPE_PROMOTION_GROUP -> {
                                        popModel.tips = "拼团中"
                                        popModel.actionName = "去拼团"
                                    }
                                    else -> {
                                    }
                                }

                                if (popModel.remainStock == 0L) {
                                    popModel.actionName = "已抢光"
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (LiveSdkRuntime.isDebug()) {
                        e.printStackTrace()
                    }
                }
            }
            return popModel

        }

    }
}
