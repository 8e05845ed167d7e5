@file:JvmName("JSONKt")

package com.baidu.searchbox.live.utils

import org.json.JSONObject

/**
 * Null values are not stored, because put with null removes the key. A failing put stops the loop
 * and keeps the entries added so far.
 */
fun mapToJson(map: Map<String, String?>): JSONObject {
    return JSONObject().apply {
        try {
            map.entries.forEach{
                put(it.key, it.value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Produces {"data": {...map entries...}}.
 */
fun transformToLiveParam(post: Map<String, String?>): JSONObject = JSONObject().apply {
    put("data", mapToJson(post))
}

/**
 * The object under name: a JSON object there, or one written as text; null when there is none or
 * the text isn't an object.
 */
fun JSONObject?.parseJSONObject(name: String): JSONObject? {
    val value = this?.opt(name) ?: return null
    if (value is JSONObject) {
        return value
    }
    return try {
        JSONObject(value.toString())
    } catch (e: Exception) {
        null
    }
}
