/*
 * Sends the pin-to-top or unpin request for a video and reports the server's answer. requestTop
 * wraps the flag and nid in a TopRequest. It passes that request to the shared MVideoClient with a
 * TopResponseCallback around the caller's listener. A transport failure calls onFail, and any
 * response calls onSuccess with the server's errno and errmsg.
 */
package com.baidu.rap.app.videoplay.manage

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import org.json.JSONObject

import android.util.Pair

import java.util.LinkedList

/**
 * @description : video pin-to-top control api
 */
class VideoTopApi {

    companion object {

        fun requestTop(isTop: Boolean, nid: String, callback: TopCallback) {
            val request = TopRequest(isTop, nid)
            MVideoClient.getInstance().call(request, TopResponseCallback(callback))
        }

        class TopResponseCallback(private val callback: TopCallback) : MVideoCallback {

            override fun onFailure(exception: Exception?) {
                callback.onFail()
            }

            /**
             * The server's errno and errmsg are passed on, so listeners must check errno
             * themselves. optInt yields 0 and optString an empty string when a key is absent.
             */
            override fun onResponse(json: JSONObject?) {
                val errNo:Int? = json?.optInt("errno")
                val msg:String? = json?.optString("errmsg")
                // Only a null json skips the callback, since optInt and optString return non-null
                // values here. In that case the listener hears nothing at all.
                errNo?.let {
                    msg?.let { callback.onSuccess(errNo, msg) }
                }
            }
        }

        class TopRequest(private val isTop: Boolean, private val nid: String) : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                val params: MutableList<Pair<String, String>> = LinkedList()
                // The mapping is the reverse of VideoPrivacy: pinning sends op_type 1 and
                // unpinning sends 2.
                val opType: String = if (isTop) "1" else "2"
                params.add(Pair.create("nid", nid))
                params.add(Pair.create("op_type", opType))
                return params
            }

            override fun getApiName(): String {
                return "resource/setuservideotop"
            }
        }

    }

    interface TopCallback {
        fun onSuccess(errNo:Int, msg:String?)
        fun onFail()
    }
}
