package com.baidu.searchbox.live.data.bean

import com.baidu.searchbox.live.data.pojo.LiveErrorInfo
import org.json.JSONObject

/**
 * The search suggestions for a typed word: the answer's error info and the suggested questions.
 */
class SplitWordBean {
    var liveErrorInfo: LiveErrorInfo? = null
    var mResultList: ArrayList<SplitWord>? = null

    data class SplitWord(val question: String?)

    /**
     * Reads errno/errmsg and the "data" list, each entry a suggestion with its "question".
     */
    fun parse(json: JSONObject) {
        liveErrorInfo = LiveErrorInfo().apply { loadFromJSON(json) }
        val list = json.optJSONArray("data") ?: return
        val words = ArrayList<SplitWord>()
        for (i in 0 until list.length()) {
            list.optJSONObject(i)?.let { words.add(SplitWord(it.optString("question"))) }
        }
        mResultList = words
    }
}
