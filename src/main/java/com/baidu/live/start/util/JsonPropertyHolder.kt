/*
 * Wraps a JSONObject and offers property delegates that read and write string and list fields
 * directly on it. Both delegates go through data, which creates an empty object on first access
 * when none was given, so all writes land in one shared object.
 */
package com.baidu.live.start.util

import com.baidu.live.master.data.json.JsonWrapper
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KProperty

open class JsonPropertyHolder(original: JSONObject?) : JsonWrapper(original) {

    private var json2: JSONObject? = original

    val data: JSONObject
        get() = json2 ?: JSONObject().also { json2 = it }

    inner class StringJsonDelegate(private val name: String) {
        /**
         * A missing key reads as a default value instead of throwing.
         */
        operator fun getValue(who: Any, property: KProperty<*>): String {
            return data.optString(name)
        }

        operator fun setValue(who: Any, property: KProperty<*>, value: String) {
            data.put(name, value)
        }
    }

    inner class JsonListDelegate<T>(
        private val name: String,
        private val factory: (JSONArray, Int) -> T
    ) {
        operator fun getValue(who: Any, property: KProperty<*>): List<T> {
            val list =  mutableListOf<T>()
            // A missing or non-array field yields an empty list; otherwise factory converts each
            // index, and the list is rebuilt on every read.
            data.optJSONArray(name)?.let {
                (0 until it.length()).forEach { i ->
                    list += factory(it, i)
                }
            }
            return list
        }

        /**
         * Replaces the stored array with a new one holding the list in order.
         */
        operator fun setValue(who: Any, property: KProperty<*>, value: List<T>) {
            data.put(name, JSONArray().apply {
                value.forEach {
                    put(it)
                }
            })
        }
    }
}
