/*
 * Forwards IM connection events to LiveUbcManager by event id: a successful join, leave or send
 * goes to 1562, while their failures and heartbeat exceptions go to 1563. The content JSON is
 * passed through unchanged, and roomId and castId are not read.
 */
package com.baidu.searchbox.live.ubc

import com.baidu.searchbox.live.api.ubc.ILiveUbcClient
import com.baidu.searchbox.live.api.ubc.LiveUbcEntity
import org.json.JSONObject

class LiveIMUbcClient(val model: LiveUbcEntity) : ILiveUbcClient {

    /**
     * This handle can be null, and each forward uses a safe call, so events are dropped when no
     * manager is returned.
     */
    private val ubcService = LiveUbcManager.getInstance()

    companion object {
        const val PAGE_LIVE = "live_landing"
        const val PAGE_REPLAY = "live_replay"
        const val FROM = "live"
        const val UBC_1562 = "1562"
        const val UBC_1563 = "1563"
    }

    override fun getUbcModel(): LiveUbcEntity? {
        return model
    }

    override fun onJoin(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1562, content)
    }

    override fun onJoinFail(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1563, content)
    }

    override fun onLeave(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1562, content)
    }

    override fun onLeaveFail(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1563, content)
    }

    override fun onSendMessage(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1562, content)
    }

    override fun onSendMessageFail(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1563, content)
    }

    /**
     * Heartbeat exceptions are reported under the failure id, like the Fail callbacks.
     */
    override fun onHeartBeatExc(roomId: String, castId: String, content: JSONObject) {
        ubcService?.onEvent(UBC_1563, content)
    }
}
