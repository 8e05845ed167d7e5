/*
 * Parses a search configuration JSON into ordered lists of tab and style entries, each built by
 * TabInfo or StyleInfo.
 */
package com.baidu.rap.app.search.suggest

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class SearchConfig {
    var tabs: MutableList<TabInfo>
        private set
    var styles: MutableList<StyleInfo>
        private set

    init {
        tabs = ArrayList()
        styles = ArrayList()
    }

    /**
     * Builds and returns a new config rather than filling the receiver; null JSON gives null, and
     * a JSONException midway returns what was parsed.
     */
    fun parse(json: JSONObject?): SearchConfig? {
        val config = SearchConfig()
        if (json == null) {
            return null
        }

        try {
            val tabs = json.optJSONArray("tab")
            var currentIndex = 0
            var tabLength = tabs?.length() ?: 0
            while (currentIndex < tabLength) {
                // The index argument is read before the post-increment in get, so element 0 goes
                // to slot 0, then 1 to 1, keeping JSON order.
                config.tabs!!.add(currentIndex, TabInfo().parse(tabs.get(currentIndex++) as JSONObject)!!)
            }

            val styles = json.optJSONArray("style")
            currentIndex = 0
            val length = styles?.length() ?: 0
            while (currentIndex < length) {
                config.styles!!.add(currentIndex, StyleInfo().parse(styles.get(currentIndex++) as JSONObject)!!)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return config
    }
}
