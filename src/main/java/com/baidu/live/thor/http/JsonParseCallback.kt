/*
 * parse receives the response's data object, null when absent; ThorClient passes its result to
 * onParsed, or calls onError instead.
 */
package com.baidu.live.thor.http

import org.json.JSONException
import org.json.JSONObject

interface JsonParseCallback<T> {
    @Throws(JSONException::class)
    fun parse(data: JSONObject?): T
    fun onParsed(result: T)
    fun onError(errno: String, errmsg: String, usermsg: String)
}
