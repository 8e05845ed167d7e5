/*
 * Holds one draft record read from JSON. parse can be called on any instance and returns a fresh
 * DraftItem filled from the JSON, leaving the receiver untouched.
 */
package com.baidu.rap.app.mine.draft.data

import org.json.JSONException
import org.json.JSONObject

class DraftItem {
    var id: String? = null
        private set
    var nid: String? = null
    var poster: String? = null
    var flowId: String? = null
    var beatId: String? = null
    var lyrics: String? = null
    var title: String? = null
        private set
    var rapSource: Int? = null
        private set
    var flowPatternAddress: String? = null

    /**
     * Returns null only when json is null. Missing keys take the optString and optInt defaults, so
     * rapSource becomes 0 rather than null when rap_source is absent.
     */
    fun parse(json: JSONObject?): DraftItem? {
        var item: DraftItem? = null
        if (json != null) {
            item = DraftItem()
            try {
                item.id = json.optString("id")
                item.nid = json.optString("nid")
                item.poster = json.optString("poster")
                item.flowId = json.optString("flow_id")
                item.beatId = json.optString("beat_id")
                item.lyrics = json.optString("lyrics")
                item.title = json.optString("title")
                item.rapSource = json.optInt("rap_source")
                item.flowPatternAddress = json.optString("flow_pattern_address")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return item
    }
}
