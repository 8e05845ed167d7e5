/*
 * Both public entry points build a parameter map and go through the same request to yYSiwtchUrl.
 * The background parse reduces the answer to its source string or null, and the response callback
 * turns null into "error", so the caller receives a non-null string.
 */
package com.baidu.searchbox.live.impl

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.yYSiwtchUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * Asks the live server which side opens the anchor's live room. The answer's data.source names it;
 * a failed request or an answer without source reports "error".
 */
object LiveNpsGetSwitchManager {

    private const val ERROR = "error"

    /**
     * Sends the whole params string under a single key named "params".
     */
    @JvmStatic
    fun getMasterSwitch(params: String, callback: IMasterSwitchCallback) {
        request(mapOf("params" to params), callback)
    }

    @JvmStatic
    fun getLiveSource(cuid: String?, appVersion: String?, sid: String?, subAppType: String?,
                      callback: IMasterSwitchCallback) {
        // Null arguments go into the map as null values.
        request(mapOf(
            "cuid" to cuid,
            "app_version" to appVersion,
            "sid" to sid,
            "subapp_type" to subAppType
        ), callback)
    }

    private fun request(params: Map<String, String?>, callback: IMasterSwitchCallback) {
        fetchData(yYSiwtchUrl, params, object : ResponseCallback<String> {
            override fun onParseResponseInBackground(res: NetResponse?): String? {
                if (res == null || !res.isSuccessful || res.decodedResponseStr.isNullOrEmpty()) {
                    return null
                }
                // A body that is not JSON throws here, during the background parse. A missing data
                // object gives null.
                val data = JSONObject(res.decodedResponseStr).optJSONObject("data") ?: return null
                // An empty source counts as no answer, so "" becomes null and is reported as
                // "error".
                return data.optString("source").takeIf { it.isNotEmpty() }
            }

            override fun onNetResponse(res: NetResponse?, resData: String?) {
                callback.onResult(resData ?: ERROR)
            }
        })
    }
}
