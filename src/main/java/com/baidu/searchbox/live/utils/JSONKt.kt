@file:JvmName("JSONKt")

package com.baidu.searchbox.live.utils

import android.net.Uri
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

/**
 * The scheme's query parameters as one JSON object, a parameter that holds a JSON object (such as
 * shareTaskInfo) kept as one; null when the scheme has none.
 */
fun paramsToJson(scheme: String?): JSONObject? {
    val uri = Uri.parse(scheme ?: return null)
    if (uri.isOpaque || uri.queryParameterNames.isEmpty()) {
        return null
    }
    val json = mapToJson(uri.queryParameterNames.associateWith { uri.getQueryParameter(it) })
    uri.queryParameterNames.forEach { name -> json.parseJSONObject(name)?.let { json.put(name, it) } }
    return json
}
