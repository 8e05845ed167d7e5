/*
 * Inline helpers that run JSON-reading code under a catch-all for Exception, printing the trace or
 * passing it to a callback, plus an array-to-list mapper.
 */
@file:JvmName("GsonUtilsKtKt")

package com.baidu.searchbox.live.utils

import org.json.JSONArray
import org.json.JSONObject

inline fun JSONObject.safeParse(block: JSONObject.() -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun JSONObject.safeParse(block: JSONObject.() -> Unit, exception: (e: Exception) -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        exception(e)
    }
}

/**
 * A null result means either a failure or a block that returned null.
 */
inline fun <R> JSONObject.safeParse(block: JSONObject.() -> R): R? {
    var result: R? = null
    try {
        result = block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

inline fun <R> JSONObject.safeParse(block: JSONObject.() -> R, exception: (e: Exception) -> Unit): R? {
    var result: R? = null
    try {
        result = block()
    } catch (e: Exception) {
        exception(e)
    }
    return result
}


inline fun <R> JSONArray.parse(transform: (JSONObject) -> R?): List<R>? {
    val size = this.length()
    // An empty array gives null, not an empty list.
    if (size == 0) {
        return null
    }
    val destination = ArrayList<R>()
    for (i in 0 until size) {
        // Null transform results are dropped; a non-object element makes getJSONObject throw,
        // uncaught here.
        transform(getJSONObject(i))?.let { destination.add(it) }
    }
    return destination
}
