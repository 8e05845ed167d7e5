/*
 * Parses a JSON string, reading hot words from its data object, or from the root when there is
 * none, under hot_words or else list.
 */
package com.baidu.searchbox.live.view.recommendmore.model

import org.json.JSONObject

/**
 * The search panel's hot words, parsed from the hot-word request's answer.
 */
class LiveSearchHotWordListData {
    var hotWordList: MutableList<String>? = null

    fun parseJson(json: String?) {
        // Null or invalid JSON returns early and leaves hotWordList unchanged.
        val data = json?.let { runCatching { JSONObject(it) }.getOrNull() }?.let { it.optJSONObject("data") ?: it } ?: return
        val jsonArr = data.optJSONArray("hot_words") ?: data.optJSONArray("list") ?: return
        hotWordList = ArrayList()
        (0 until jsonArr.length()).forEach { index ->
            val item = jsonArr.opt(index)
            // Items may be objects with a word field or plain values turned into strings; empty
            // results are skipped.
            val word = if (item is JSONObject) item.optString("word") else item?.toString()
            if (!word.isNullOrEmpty()) hotWordList?.add(word)
        }
    }
}
