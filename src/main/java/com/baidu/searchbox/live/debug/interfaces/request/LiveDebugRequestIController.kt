package com.baidu.searchbox.live.debug.interfaces.request

import org.json.JSONObject

/**
 * Drives the request debug panel: the host gives it a callback, shows it, and hands it the server
 * list the callback was asked to fetch.
 */
interface LiveDebugRequestIController {

    fun setCallback(cb: LiveDebugRequestCallback?)

    fun showPanel()

    fun setConfigResponse(data: JSONObject?)

    fun release()
}
