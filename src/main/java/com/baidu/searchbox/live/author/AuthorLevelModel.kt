/*
 * Parses a response JSON into level fields from the anchor_level_info object under data, falling
 * back to empty strings and zeros when objects or keys are absent.
 */
package com.baidu.searchbox.live.author

import org.json.JSONObject

class AuthorLevelModel(json: JSONObject) {

    private val data: JSONObject? = json.optJSONObject("data")

    val anchor_level_info = AuthorLevelInfo(data?.optJSONObject("anchor_level_info"))

    /**
     * A null json, from a missing data or anchor_level_info object, makes every field its default.
     */
    class AuthorLevelInfo(json: JSONObject?) {
        val name = json?.optString("name") ?: ""
        val portrait = json?.optString("portrait") ?: ""
        val level = json?.optInt("level") ?: 0
        val next_level = json?.optInt("next_level") ?: 0
        val current_score = json?.optLong("current_score") ?: 0L
        val current_level_min_score = json?.optLong("current_level_min_score") ?: 0L
        val total_score = json?.optLong("total_score") ?: 0L
    }
}
