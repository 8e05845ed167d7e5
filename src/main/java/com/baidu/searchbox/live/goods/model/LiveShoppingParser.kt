/*
 * Parses a goods-list JSON string into item objects and leaves the list-level paging, scheme and
 * error fields on the parser instance. parseJson writes those fields as it reads, so callers
 * should read them only after it returns.
 */
package com.baidu.searchbox.live.goods.model

import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import org.json.JSONObject

/**
 * Reads a goods-list response: {"errno", "errmsg", "data": {"list": [...], "total", "last_index",
 * "pre_download_swan_scheme", "order_center_scheme", "ask_introduce_enable"}}. The list-level
 * fields are read by the callers after parseJson.
 */
class LiveShoppingParser {
    var total: Int = 0
    var lastIndex: Int = 0
    var preDownloadSwanScheme: String? = null
    var orderCenterScheme: String? = null
    var askIntroduceEnable: Boolean = true
    var errorNo: Int = 0
    var errMsg: String = ""

    /**
     * Returns the items read before it stopped: no data object or no list gives an empty list, and
     * a parse error keeps any items already added.
     */
    fun parseJson(response: String?): List<LiveShoppingItemDate> {
        val items = ArrayList<LiveShoppingItemDate>()
        try {
            // A null response becomes an empty string, which org.json rejects, so it ends in the
            // catch with errorNo -1.
            val json = JSONObject(response ?: "")
            errorNo = json.optInt("errno")
            errMsg = json.optString("errmsg")
            val data = json.optJSONObject("data") ?: return items
            total = data.optInt("total")
            lastIndex = data.optInt("last_index")
            preDownloadSwanScheme = data.optString("pre_download_swan_scheme")
            orderCenterScheme = data.optString("order_center_scheme")
            // An absent flag counts as 1, meaning enabled. Any other number, such as 0 or 2,
            // disables it, and the result is copied onto every item.
            askIntroduceEnable = data.optInt("ask_introduce_enable", 1) == 1
            val list = data.optJSONArray("list") ?: return items
            for (i in 0 until list.length()) {
                // Entries that are not JSON objects are skipped, and the loop goes on.
                val item = LiveShoppingItemDate(list.optJSONObject(i) ?: continue)
                item.askIntroduceEnable = askIntroduceEnable
                items.add(item)
            }
        } catch (e: Exception) {
            // -1 marks a failure to read the response here, and it overwrites any errno already
            // read.
            errorNo = -1
            errMsg = e.message ?: ""
        }
        return items
    }
}
