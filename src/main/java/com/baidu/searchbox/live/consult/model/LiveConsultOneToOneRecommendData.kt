/*
 * Holds one recommended goods item, filled from a JSON object once at construction.
 */
package com.baidu.searchbox.live.consult.model

import org.json.JSONObject

class LiveConsultOneToOneRecommendData(jsonObject: JSONObject) {
    var goodsId: Int = 0
    var name: String? = null
    var detail: String? = null
    var unit: String? = null
    var unitCount: Int = 0
    var priceInfo: String? = null
    var saleCount: Int = 0
    var scheme: String? = null
    var schemeName: String? = null
    var imageUrl: String? = null
    var icon: String? = null

    init {
        loadFromJson(jsonObject)
    }

    /**
     * Uses org.json opt getters, so a missing key gives 0 for numbers and an empty string for text
     * instead of throwing; an absent goods_id reads as 0.
     */
    private fun loadFromJson(jsonObject: JSONObject?) {
        jsonObject?.let {
            goodsId = it.optInt("goods_id")
            name = it.optString("name")
            detail = it.optString("detail")
            unit = it.optString("unit")
            unitCount = it.optInt("unit_count")
            priceInfo = it.optString("price_info")
            saleCount = it.optInt("sale_count")
            scheme = it.optString("scheme")
            schemeName = it.optString("scheme_name")
            imageUrl = it.optString("image_url")
            icon = it.optString("icon")
        }
    }
}
