/*
 * Sends chat room requests through a shared HttpPoster and turns their JSON replies into
 * JsonParseCallback calls. sendRequest adds the app id, points the URL at the configured server
 * when one is set, and posts with a ResponseHandler. That handler calls parse then onParsed when
 * errno is "0", and onError in every other case, with -1 for transport or parse failures.
 */
package com.baidu.live.thor.http

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.callback.HttpPoster
import com.baidu.live.thor.callback.ResponseCallback
import org.json.JSONObject

object ThorClient {
    private var httpPoster: HttpPoster? = null

    fun setHttpPoster(poster: HttpPoster?) {
        httpPoster = poster
    }

    class ResponseHandler<T> internal constructor(
        private val callBack: JsonParseCallback<T>,
        private val url: String
    ) : ResponseCallback {
        override fun onResponse(isSuccess: Boolean, responseBody: String) {
            if (isSuccess) {
                try {
                    val response = JSONObject(responseBody)
                    val errno = response.optString("errno")
                    val errmsg = response.optString("errmsg")
                    val usermsg = response.optString("usermsg")
                    val data = response.optJSONObject("data")
                    // Only the exact string "0" counts as success; a missing errno reads as an
                    // empty string and goes to onError.
                    if (TextUtils.equals(errno, "0")) {
                        callBack.onParsed(callBack.parse(data))
                    } else {
                        if (TextUtils.isEmpty(usermsg)) {
                            callBack.onError(errno, errmsg, "请求失败，请重试")
                        } else {
                            callBack.onError(errno, errmsg, usermsg)
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON, or an exception thrown by parse or onParsed, ends here and
                    // is reported as -1.
                    Log.e("ThorNetWork", "url:$url code:-1,responseBody:$responseBody,parseerror:$e")
                    callBack.onError(
                        "-1",
                        "responseBody:$responseBody,parseerror",
                        "net error"
                    )
                }
            } else {
                Log.e(
                    "ThorNetWork",
                    "url:$url code:-1,error responseCode >= 200 responseCode < 300"
                )
                callBack.onError(
                    "-1",
                    "net request error responseCode >= 200 responseCode < 300",
                    "net error"
                )
            }
        }
    }

    fun <T> sendRequest(
        url: String,
        params: MutableMap<String, String>,
        callBack: JsonParseCallback<T>
    ) {
        // Without a poster the caller gets error -2, and the safe call below then posts nothing.
        if (httpPoster == null) {
            callBack.onError("-2", "network null", "net error")
        }
        // Runs even when no poster is set; the caller's map is changed in place and handed to
        // postAsync.
        addAppId(params)
        httpPoster?.postAsync(url = atServer(url), params = params, callback = ResponseHandler(callBack, url))
    }

    /**
     * The chat room's endpoints name fixed hosts; when the app is pointed at a server (its
     * "server_host" setting, which the live rooms' URLs follow too), the request goes to that one.
     */
    private fun atServer(url: String): String {
        val server = PreferenceUtils.getString3("server_host")?.trimEnd('/')
        if (server.isNullOrEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        // Keeps only the path and query of url: with server S (trailing slashes trimmed), path
        // /a/b and query c=1 give S/a/b?c=1; without a query no "?" is added.
        return server + uri.encodedPath.orEmpty() + (uri.encodedQuery?.let { "?$it" } ?: "")
    }

    fun addAppId(params: MutableMap<String, String>) {
        // Overwrites any connector_app_id already in the map.
        params["connector_app_id"] = ThorChatRoomManager.appId
    }
}
