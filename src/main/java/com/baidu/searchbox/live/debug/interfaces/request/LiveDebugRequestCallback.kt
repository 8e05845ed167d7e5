/*
 * Callback contract that reports debug requests with their URL and parameters, and config saves by
 * key.
 */
package com.baidu.searchbox.live.debug.interfaces.request

/**
 * Request 回调
 */
interface LiveDebugRequestCallback {

    fun onRequest(url : String, params : Map<String, String>)

    fun onSaveConfig(key :String, config : String)
}
