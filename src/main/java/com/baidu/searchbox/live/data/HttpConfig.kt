/*
 * Reports HTTP debugging as enabled only when the stored debug preference is true and the runtime
 * is in debug mode.
 */
package com.baidu.searchbox.live.data

import com.baidu.searchbox.live.di.LiveSdkRuntime

class HttpConfig {

    /**
     * Elvis binds tighter than &&, so a missing preference store counts as false before the debug
     * check.
     */
    fun isHttpEnable() = LiveSdkRuntime.liveContext.liveSharedPreference?.getBoolean(LIVE_HTTP_DEBUG_ENABLE, false) ?: false && LiveSdkRuntime.liveContext.isDebug

    companion object {
        const val LIVE_HTTP_DEBUG_ENABLE = "live_http_debug_enable"
    }
}
