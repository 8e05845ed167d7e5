/*
 * Parses a recommendation change message into a room id, a type and an optional goods entry.
 * clearUrl then turns escaped slashes in that entry's links into plain ones.
 */
package com.baidu.searchbox.live.consult.model

import org.json.JSONObject

class LiveConsultOneToOneRecommendChangeData(jsonObject: JSONObject) {
    var roomId: Int? = null
    var type: String? = null
    var oneToOneRecommendData: LiveConsultOneToOneRecommendData? = null

    init {
        loadFromJson(jsonObject)
    }

    fun loadFromJson(jsonObject: JSONObject) {
        roomId = jsonObject.optInt("room_id")
        type = jsonObject.optString("type")

        val goodsInfo = jsonObject.optJSONObject("goods_info")
        // Without goods_info the entry keeps its previous value, which after construction is null.
        if (goodsInfo != null) {
            oneToOneRecommendData = LiveConsultOneToOneRecommendData(goodsInfo)
        }
    }

    fun clearUrl() {
        oneToOneRecommendData?.imageUrl = oneToOneRecommendData?.imageUrl?.replace("\\/", "/")
        oneToOneRecommendData?.icon = oneToOneRecommendData?.icon?.replace("\\/", "/")
    }
}
