package com.baidu.searchbox.live.api.ubc

import org.json.JSONObject

/**
 * Where the IM layer reports its events: joining and leaving casts, sending, and heartbeat trouble.
 */
interface ILiveUbcClient {

    fun getUbcModel(): LiveUbcEntity?

    fun onJoin(roomId: String, castId: String, content: JSONObject)

    fun onJoinFail(roomId: String, castId: String, content: JSONObject)

    fun onLeave(roomId: String, castId: String, content: JSONObject)

    fun onLeaveFail(roomId: String, castId: String, content: JSONObject)

    fun onSendMessage(roomId: String, castId: String, content: JSONObject)

    fun onSendMessageFail(roomId: String, castId: String, content: JSONObject)

    fun onHeartBeatExc(roomId: String, castId: String, content: JSONObject)
}
