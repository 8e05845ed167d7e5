package com.baidu.searchbox.live.api.imx.listener

/**
 * The answer to joining or leaving a room's message cast; resCode 0 is success.
 */
interface ResultListener {
    fun onResult(resCode: Int, castId: String, roomId: String)
}
