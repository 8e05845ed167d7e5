/*
 * Holds one style entry read from JSON.
 */
package com.baidu.rap.app.search.suggest

import org.json.JSONException
import org.json.JSONObject

class StyleInfo {
    var context: String? = null
        private set
    private var value: String? = null

    /**
     * Returns a new instance, or null for null JSON; optString stores an empty string for a
     * missing key.
     */
    fun parse(json: JSONObject?): StyleInfo? {
        val styleInfo = StyleInfo()
        if (json == null) {
            return null
        }
        try {
            styleInfo.context = json.optString("context")
            styleInfo.value = json.optString("value")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return styleInfo
    }
}
