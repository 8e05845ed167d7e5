/*
 * Declares the callbacks an RTC room client reports through: event reporting, room login success
 * and failure, remote video readiness, remote users joining or leaving, and being kicked.
 */
package com.baidu.live.chat.context.rtc

import android.view.View
import org.json.JSONObject

/**
 * Callers of onUBCEvens may omit id, which then defaults to "1799".
 */
interface LiveRtcListener {

    // rtc 回到
    fun onUBCEvens(
        value: String,
        ext: JSONObject,
        id: String = "1799"
    )

    // 登录成功
    fun loginRtcRoomSuccess()

    // 登录失败
    fun onError(errorCode: Int, errorMsg: String)

    // 视频已准备好
    fun onRemoteVideoViewReady(view: View)

    // 其他用户进房间
    fun onRemoteUserJoin(
        uid: Long,
        extInfo: String?
    )

    // 其他用户离开房间
    fun onRemoteUserLeave(
        uid: Long,
        extInfo: String?
    )

    // 踢人
    fun onKickOffUser()


    // step fail
    fun loginRtcRoomFail(errorCode: Int, errorMsg: String)



}
