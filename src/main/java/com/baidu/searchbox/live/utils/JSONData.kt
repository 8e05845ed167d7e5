/*
 * Base for typed views over a possibly null JSONObject: subclasses read fields through protected
 * getters that give 0, empty string or empty list when the object is null, and build nested
 * objects or arrays through caller-supplied factories.
 */
package com.baidu.searchbox.live.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import org.json.JSONArray
import org.json.JSONObject

open class JSONData(private val data: JSONObject?) {

    /**
     * With a non-null object, a missing key gives NaN from optDouble, not 0f.
     */
    protected fun optFloat(name: String): Float = data?.optDouble(name)?.toFloat() ?: 0f

    protected fun optString(name: String): String {
        return data?.optString(name) ?: ""
    }

    protected fun optLong(name: String): Long = data?.optLong(name) ?: 0L

    protected fun optInt(name: String): Int = data?.optInt(name) ?: 0

    /**
     * The factory gets null when the field is absent or not an object.
     */
    protected fun <T : JSONData> optData(name: String, factory: (JSONObject?) -> T) =
        factory(data?.optJSONObject(name))

    protected fun <T : JSONData> optList(name: String, factory: (JSONObject) -> T) : List<T> =
        arrayListOf<T>().apply {
            data?.optJSONArray(name)?.apply {
                for (index in 0 until length()) {
                    // Non-object elements are skipped.
                    add(factory(optJSONObject(index) ?: continue))
                }
            }
        }

    protected fun <T> optList(name: String, factory: (JSONArray, Int) -> T) : List<T> =
        arrayListOf<T>().apply {
            data?.optJSONArray(name)?.apply {
                for (index in 0 until length()) {
                    add(factory(this, index))
                }
            }
        }

    /**
     * An absent key reads as "", which parseColor rejects, so ifNull is returned, as for any
     * unparsable text.
     */
    protected fun optColor(name : String, @ColorInt ifNull : Int = 0) : Int {
        return try {
            Color.parseColor(data?.optString(name))
        } catch (e : Exception) {
            ifNull
        }
    }
}
