/*
 * Holds one search tab entry read from JSON, including whether it is focused.
 */
package com.baidu.rap.app.search.suggest

import org.json.JSONException
import org.json.JSONObject

class TabInfo {
    var context: String? = null
        private set
    private var value: String? = null
    var isFocus: Boolean? = false
        private set

    /**
     * Returns a new tab, or null for null JSON; a missing is_focus reads as false and missing
     * strings as empty.
     */
    fun parse(json: JSONObject?): TabInfo? {
        val tabInfo = TabInfo()
        if (json == null) {
            return null
        }
        try {
            tabInfo.context = json.optString("context")
            tabInfo.value = json.optString("value")
            tabInfo.isFocus = json.optBoolean("is_focus")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return tabInfo
    }
}
