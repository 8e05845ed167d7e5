/*
 * Base for JSON-backed models. It gives subclasses typed lookups that tolerate a null backing
 * object by returning 0, an empty string or an empty list.
 */
package com.baidu.live.master.data.json

import org.json.JSONArray
import org.json.JSONObject

open class JsonWrapper(
    private val json: JSONObject?,
) {


    protected fun optString(name: String) = json?.optString(name) ?: ""


    protected fun optLong(name: String) = json?.optLong(name) ?: 0L


    protected fun optInt(name: String, defaultValue: Int = 0) = json?.optInt(name, defaultValue) ?: defaultValue


    protected fun optFloat(name: String) = json?.optDouble(name)?.toFloat() ?: 0F


    /**
     * Unlike the other helpers, this calls the factory with null when the JSON or the key is
     * missing, so every factory must accept null.
     */
    protected fun <T> optObject(name: String, factory: (JSONObject?) -> T): T = json?.optJSONObject(name).let(factory)


    protected fun <T> optList(name: String, factory: (JSONObject) -> T): List<T> {
        val list = mutableListOf<T>()
        val array: JSONArray? = json?.optJSONArray(name)
        if (array != null) {
            val size = array.length()
            for (i in 0 until size) {
                // Non-object entries are skipped, so the list can be shorter than the array.
                val item = array.optJSONObject(i)
                if (item != null) {
                    list.add(factory(item))
                }
            }
        }
        return list
    }
}
