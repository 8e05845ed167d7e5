/*
 * Holds one goods item's fields and fills them from a JSON object. parseData copies known keys
 * into a new instance, and checkValidate decides whether a parsed item is usable by checking its
 * price. The jump URL, source, shop id and zhuanlan id fields are not read from JSON here, so they
 * stay null unless set elsewhere.
 */
package com.baidu.searchbox.live.shopping.guochao.model

import android.text.TextUtils

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * @Description 国超商品Model
 */
class GuoChaoSimpleGoodData() {
    var title: String? = null

    var coupon: String? = null

    var price: String? = null // 现价

    var originPrice: String? = null //原价

    var goodId: String? = null

    var gid: String? = null // gid

    var image: String? = null

    var pickUpTime: Int = 0

    var jumpUrl: String? = null

    var source: String? = null

    var shopId: String? = null

    var promotionType: Int = 0  // 商品促销类型

    var zhuanlanId: String? = null

    var actionName: String? = null

    companion object {
        /**
         * Returns null only when the input is null. Otherwise every listed key is read with
         * optString, so a missing key gives an empty string rather than null.
         */
        @JvmStatic fun parseData(data: JSONObject?): GuoChaoSimpleGoodData? {
            data?.let {
                val model = GuoChaoSimpleGoodData()
                model.title = it.optString("title")
                model.gid = it.optString("gid")
                model.goodId = it.optString("goods_id")
                model.actionName = it.optString("action_name")
                model.coupon = it.optString("coupon")
                model.image = it.optString("images")
                model.price = it.optString("price")
                model.promotionType = it.optInt("activity_type",0)
                model.originPrice = it.optString("reserve_price")
                // If pack_up_time is missing, optInt gives 0, just as activity_type does with its
                // explicit default.
                model.pickUpTime = it.optInt("pack_up_time")

                return model
            }

            return null
        }

        /**
         * An item counts as valid only when it is non-null and has a non-empty price. Because
         * parseData stores an empty string for a missing price key, such an item fails this check.
         */
        @JvmStatic fun checkValidate(model : GuoChaoSimpleGoodData?) : Boolean{
            return model != null && !TextUtils.isEmpty(model.price)
        }
    }
}
