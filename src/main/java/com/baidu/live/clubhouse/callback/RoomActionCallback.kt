package com.baidu.live.clubhouse.callback

/** The result of a room action: done, or the server's [code] (null without an answer) and message. */
interface RoomActionCallback {
    fun onSuccess()

    fun onError(code: Int?, errorMsg: String)
}
