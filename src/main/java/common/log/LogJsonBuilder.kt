/*
 * Builds one JSON log object through chained setters that each return the builder. The timestamp
 * is set at creation, and a null argument leaves its key out instead of writing null.
 */
package common.log

import org.json.JSONException
import org.json.JSONObject

internal class LogJsonBuilder {
    val json = JSONObject()

    init {
        // 时间戳
        json.put("timestamp", System.currentTimeMillis())
    }

    fun setMvId(mvId: String?): LogJsonBuilder {
        if (mvId != null) {
            // For example, mvId 42 is stored as "mv_42".
            put("id", "mv_$mvId")
        }
        return this
    }

    fun setPosition(pos: Int?): LogJsonBuilder {
        if (pos != null) {
            put("pos", pos)
        }
        return this
    }

    fun setExt(ext: JSONObject?): LogJsonBuilder {
        if (ext != null) {
            val extParam = JSONObject()
            // The ext value is nested one level down, as {"ext":{"gr_ext":...}}.
            extParam.put("gr_ext", ext)
            put("ext", extParam)
        }
        return this
    }

    fun setPageFrom(pageFrom: String?): LogJsonBuilder {
        if (pageFrom != null) {
            put("page_from", pageFrom)
        }
        return this
    }

    fun setLocation(loc: String): LogJsonBuilder {
        put("loc", loc)
        return this
    }

    fun setVid(vid: String?): LogJsonBuilder {
        if (vid != null) {
            put("vid", vid)
        }
        return this
    }

    fun put(key: String, value: Any) {
        // JSONObject.put throws for a non-finite Double; the error is printed and the key stays
        // unset.
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
