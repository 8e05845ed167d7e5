package com.baidu.rap.app.main.utils

import android.util.Pair
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

/**
 * Tells the server up to when the user has read the follow feed (opening the follow tab, refreshing
 * the follow feed), so the follow tab's badge counts only newer dynamics.
 */
object FollowUnreadApi {

    @JvmStatic
    fun markRead(time: Long, callback: MVideoCallback?) {
        MVideoClient.getInstance().call(ReadRequest(time), object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                callback?.onResponse(json)
            }

            override fun onFailure(e: Exception?) {
                callback?.onFailure(e)
            }
        })
    }

    private class ReadRequest(private val time: Long) : MVideoRequest {
        override fun getApiName(): String {
            return "dynamic/followread"
        }

        override fun getParameters(): List<Pair<String, String>> {
            return listOf(Pair.create("time", time.toString()))
        }
    }
}
