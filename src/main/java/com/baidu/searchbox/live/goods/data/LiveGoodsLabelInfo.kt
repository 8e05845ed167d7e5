/*
 * Holds one activity label; parseJsonData overwrites every field, with -1 for a missing type or id
 * and empty strings for a missing name or link.
 */
package com.baidu.searchbox.live.goods.data

import org.json.JSONObject

class LiveGoodsLabelInfo {
    var id: Int = 0
    var type: Int = -1
    var name: String = ""
    var link: String = ""
    var displayTime: Long = 0

    fun parseJsonData(obj: JSONObject) {
        type = obj.optInt("type", -1)
        id = obj.optInt("id", -1)
        name = obj.optString("name")
        link = obj.optString("link")
        displayTime = obj.optLong("display_time")
    }
}
