/*
 * Holds a named group of suggestion strings read from JSON.
 */
package com.baidu.rap.app.search.suggest

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class SuggestGroup {
    var name: String? = null
        private set
    var contents: MutableList<String>? = ArrayList()
        private set

    /**
     * Returns a new group, or null for null JSON; a missing or empty content array leaves contents
     * empty.
     */
    fun parse(json: JSONObject?): SuggestGroup? {
        val suggestGroup = SuggestGroup()
        if (json == null) {
            return null
        }
        try {
            suggestGroup.name = json.optString("name")
            val contentArray = json.optJSONArray("content")
            if (contentArray != null && contentArray.length() > 0) {
                val length = contentArray.length()
                for (i in 0 until length) {
                    // contents starts empty, so inserting at i appends in array order, e.g. [a, b]
                    // becomes [a, b]; an error midway keeps the strings added so far.
                    suggestGroup.contents?.add(i, contentArray.getString(i))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return suggestGroup
    }
}
