package com.baidu.live.clubhouse.manager

import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.searchbox.live.data.fetchData

/**
 * The club-house server: each request is a form POST to [HOST]/room/{api}.
 */
object ClubhouseApi {
    const val HOST = "https://audio.example"

    @JvmStatic
    fun url(api: String): String = "$HOST/room/$api"

    @JvmStatic
    fun post(api: String, params: Map<String, String>, callback: ResponseCallback) {
        fetchData(url(api), params, callback)
    }
}
