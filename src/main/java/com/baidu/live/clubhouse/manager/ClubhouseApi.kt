package com.baidu.live.clubhouse.manager

import android.preference.PreferenceManager
import com.baidu.live.clubhouse.ClubHouseSdk
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.searchbox.live.data.fetchData

/**
 * The club-house server: each request is a form POST to {host}/room/{api}. The host is the one the host app's
 * "server_host" setting names, else [HOST].
 */
object ClubhouseApi {
    const val HOST = "https://audio.example/"

    @JvmStatic
    fun url(api: String): String {
        val app = ClubHouseSdk.application()
        val host = app?.let { PreferenceManager.getDefaultSharedPreferences(it).getString("server_host", null) }
            ?.takeIf { it.isNotEmpty() } ?: HOST
        return (if (host.endsWith("/")) host else "$host/") + "room/" + api
    }

    @JvmStatic
    fun post(api: String, params: Map<String, String>, callback: ResponseCallback) {
        fetchData(url(api), params, callback)
    }
}
