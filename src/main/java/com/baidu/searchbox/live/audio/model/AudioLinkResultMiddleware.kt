/*
 * Turns a request action with link-result params into a call to the audioLinkResult endpoint,
 * keyed only by room_id, and feeds the answer back into the store as an EarningsAction. The base
 * callback's background step sets errno before onParseResponse checks it. onResponse then
 * dispatches whatever that step returned. A handled request is consumed by returning
 * IgnoredAction, and all other actions pass to next.
 */
package com.baidu.searchbox.live.audio.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.audioLinkResult
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * 获取收益（连接开播收益）
 */
class AudioLinkResultMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action !is LiveAction.RequestAction) {
            return next.handle(store, action)
        }
        when (action.params) {
            is AudioRoomParams.LinkResultParams -> {
                val params =
                    action.params as AudioRoomParams.LinkResultParams
                val args = mapOf("room_id" to params.roomId)
                fetchData(
                    audioLinkResult,
                    args,
                    object : AudioRoomLiveNetCallback<String>() {
                        // This dispatches even when resData is null, so a failed request still
                        // reaches the store as an EarningsAction holding null.
                        override fun onResponse(res: NetResponse?, resData: String?) {
                            store?.dispatch(AudioAction.EarningsAction(resData))
                        }

                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): String? {
                            // The whole raw body text is passed on, not a single field. For
                            // example, a body with errno 0 becomes the action's data exactly as
                            // received.
                            if (isSuccess()) {
                                return jsonStr
                            }
                            return null
                        }
                    },
                    17,
                    209,
                    true,
                    null
                )
                // The request is consumed here, and the earnings arrive later through the dispatch
                // in onResponse.
                return IgnoredAction
            }
            else -> {
                return next.handle(store, action)
            }
        }
    }
}
