/*
 * Base callback for the audio room requests. In the background step it parses the body as JSON,
 * records the error fields on the instance, then hands the parsed object and raw text to the
 * subclass's onParseResponse. onNetResponse later forwards that result to onResponse. Because the
 * error fields are set before both hooks run, subclasses can call isSuccess inside either one.
 */
package com.baidu.searchbox.live.audio.model

import android.text.TextUtils
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONException
import org.json.JSONObject

abstract class AudioRoomLiveNetCallback<T> : ResponseCallback<T> {
    /**
     * This stays -1 when there is no response, so isSuccess is false until a body is parsed.
     */
    var errno = -1
    var errmsg: String? = null
    var usermsg: String? = null
    /**
     * Read from the top-level error_code key independently of errno; isSuccess ignores it.
     */
    var errorCode = -1

    @Throws(JSONException::class)
    override fun onParseResponseInBackground(res: NetResponse?): T? {
        res?.let {
            // A body that is not valid JSON throws JSONException here, before any error field is
            // set.
            val jsonCard = JSONObject(res.decodedResponseStr)
            errorCode = jsonCard.optInt("error_code")
            val jsonError = jsonCard.optJSONObject("error")
            if (jsonError != null) {
                errno = jsonError.optInt("errno")
                errmsg = jsonError.optString("errmsg")
                usermsg = jsonError.optString("usermsg")
            } else {
                // optInt returns 0 for a missing key. For example, a body {"data":{}} with no
                // errno counts as a success.
                errno = jsonCard.optInt("errno")
                errmsg = jsonCard.optString("errmsg")
                if (TextUtils.isEmpty(errmsg)) {
                    errmsg = jsonCard.optString("msg")
                }
            }
            if (errno == ERRNO_1004001) {
                if (TextUtils.isEmpty(usermsg)) {
                }
            } else if (!isSuccess()) {
                if (TextUtils.isEmpty(usermsg)) {
                }
            }
            return onParseResponse(jsonCard, res.decodedResponseStr)
        }

        // With a null response no parsing or subclass hook runs.
        return null
    }

    override fun onNetResponse(netResponse: NetResponse?, resData: T?) {
        onResponse(netResponse, resData)
    }

    fun isSuccess(): Boolean = errno == 0

    @Throws(JSONException::class)
    abstract fun onParseResponse(jsonObject: JSONObject, jsonStr: String): T?

    abstract fun onResponse(res: NetResponse?, resData: T?)

    companion object {
        const val ERRNO_1004001 = 1004001
        const val ERRNO_1000003 = 1000003
    }
}
