/*
 * Reads a sender's anonymity details from a JSON object into an immutable holder with plain
 * getters. The companion parse returns an instance only when the anonymity flag is 1, and returns
 * null otherwise.
 */
package com.baidu.live.master.data.json

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

data class AnonymousInfo(
    private val isAnonymous: Boolean,
    private val name: String,
    private val portrait: String,
) {

    fun isAnonymous(): Boolean = isAnonymous


    fun getName(): String = name


    fun getPortrait(): String = portrait


    companion object Parser {

        @Throws(JSONException::class)
        @JvmStatic
        fun parse(jObj: JSONObject): AnonymousInfo? {
            // The anonymity fields are either nested in a "content" JSON string or sit on the object itself
            if (jObj.has("content")) {
                val contentStr = jObj.optString("content")
                if (!TextUtils.isEmpty(contentStr)) {
                    // The constructor throws JSONException when the content string is not valid
                    // JSON, and parse passes that on to the caller.
                    val content = JSONObject(contentStr)
                    if (content.optInt("anonymity") == 1) {
                        val name = content.optString("anonymity_name")
                        val portrait = content.optString("anonymity_portrait")
                        return AnonymousInfo(true, name, portrait)
                    }
                }
            } else if (jObj.opt("anonymity") == 1) {
                val name = jObj.optString("anonymity_name")
                val portrait = jObj.optString("anonymity_portrait")
                return AnonymousInfo(true, name, portrait)
            }
            return null
        }
    }
}
