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
