/*
 * Asks the server to make a video private or public and reports the outcome through a two-method
 * callback. requestPrivacy builds a PrivacyRequest from the flag and nid. It hands that request to
 * the shared MVideoClient, wrapped in a PrivacyResponseCallback around the caller's listener. The
 * client then calls onFailure or onResponse on that wrapper, which forwards to onFail or
 * onSuccess.
 */
package com.baidu.rap.app.videoplay.manage

import android.util.Pair

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import org.json.JSONObject

import java.util.LinkedList

/**
 * @description : video privacy control api
 */
class VideoPrivacy {

    companion object {

        fun requestPrivacy(isPrivate: Boolean, nid: String, callback: PrivacyCallback) {
            val request = PrivacyRequest(isPrivate, nid)
            MVideoClient.getInstance().call(request, PrivacyResponseCallback(callback))
        }

        class PrivacyResponseCallback(val callback: PrivacyCallback?) : MVideoCallback {

            override fun onFailure(exception: Exception?) {
                callback?.onFail()
            }

            override fun onResponse(json: JSONObject?) {
                // The JSON body is not read, so success means only that a response arrived.
                callback?.onSuccess()
            }
        }

        class PrivacyRequest(val isPrivate: Boolean, val nid: String) : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                val params: MutableList<Pair<String, String>> = LinkedList()
                // A private request sends op_type 2 and a public one sends 1. For example,
                // isPrivate=true with nid "a" gives nid=a, op_type=2.
                val opType: String = if (isPrivate) "2" else "1"
                params.add(Pair.create("nid", nid))
                params.add(Pair.create("op_type", opType))
                return params
            }

            override fun getApiName(): String {
                return "resource/setupasprivate"
            }
        }

    }

    interface PrivacyCallback {
        fun onSuccess()
        fun onFail()
    }
}
