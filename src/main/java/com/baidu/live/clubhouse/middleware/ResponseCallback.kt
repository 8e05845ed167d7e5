package com.baidu.live.clubhouse.middleware

import com.baidu.live.arch.frame.FrameStore
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * The answer of a club-house request: its body read as JSON in the background; on the main thread an errno of 0
 * reaches [onSuccess] with the "data" object, any other errno (or no answer) [onError].
 */
abstract class ResponseCallback : com.baidu.live.net.ResponseCallback<JSONObject> {

    override fun onParseResponseInBackground(res: NetResponse?): JSONObject? {
        val body = res?.decodedResponseStr
        if (body.isNullOrEmpty()) {
            return null
        }
        return try {
            JSONObject(body)
        } catch (e: JSONException) {
            null
        }
    }

    override fun onNetResponse(response: NetResponse?, resData: JSONObject?) {
        if (resData == null) {
            onError(response?.netErrorCode?.takeIf { it != 0 } ?: -1, response?.exception ?: "网络不给力，请稍后重试")
            return
        }
        val errno = resData.optInt("errno", -1)
        if (errno == 0) {
            onSuccess(response ?: NetResponse(), resData.optJSONObject("data") ?: JSONObject())
        } else {
            onError(errno, resData.optString("errmsg"))
        }
    }

    open fun onSuccess(response: NetResponse, data: JSONObject) {
    }

    open fun onError(errno: Int, message: String) {
    }

    /** The store of the page that asked, under the name the room screen gives it. */
    open fun provideStore(): FrameStore<*>? = getStore()

    /** The store of the page that asked; null when none asked. */
    open fun getStore(): FrameStore<*>? = null

    /** Whether the answer still has somewhere to go: a callback without a store always has. */
    open fun isActive(): Boolean = true
}
