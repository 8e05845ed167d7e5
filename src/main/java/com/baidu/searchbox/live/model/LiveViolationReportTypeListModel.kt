/*
 * Builds a list of report type/value pairs from the "data" array when constructed.
 */
package com.baidu.searchbox.live.model

import org.json.JSONObject

class LiveViolationReportTypeListModel(json: JSONObject) {
    val data = ArrayList<LiveViolationReportTypeInfo>()

    init {
        // Throws JSONException when "data" is missing or is not an array, so construction fails
        // rather than producing an empty list.
        val array = json.getJSONArray("data")
        for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let {
                data.add(LiveViolationReportTypeInfo(it))
            }
        }
    }

    class LiveViolationReportTypeInfo(item: JSONObject) {
        val type: String = item.optString("type")
        val value: String = item.optString("value")
    }
}
