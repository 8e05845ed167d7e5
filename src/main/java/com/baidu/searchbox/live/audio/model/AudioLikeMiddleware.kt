/*
 * Intercepts request actions that carry like params and sends them to the audioLike endpoint
 * through fetchData. It then returns IgnoredAction, so the action stops here, while every other
 * action goes on to the next middleware unchanged. The callback checks success and returns the
 * parsed body, but nothing is dispatched back to the store.
 */
package com.baidu.searchbox.live.audio.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.audioLike
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * 点赞
 */
class AudioLikeMiddleware : Middleware<LiveState> {
    /**
     * Actions that are not requests pass straight on; request actions are routed by the runtime
     * type of their params.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action !is LiveAction.RequestAction) {
            return next.handle(store, action)
        }
        when (action.params) {
            is AudioRoomParams.AudioLikeParams -> {
                val params =
                    action.params as AudioRoomParams.AudioLikeParams
                fetchData(
                    audioLike,
                    params.toMap(),
                    object : AudioRoomLiveNetCallback<JSONObject>() {

                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): JSONObject? {
                            // isSuccess reads errno, which the base callback set from this same
                            // body before calling this method, so a failed like yields null.
                            return if (isSuccess()) {
                                LiveOperatorMsgBean().loadFromJSON(jsonStr)
                                jsonObject
                            } else null
                        }

                        // Left empty, so completion has no effect on the store, whether the like
                        // succeeded or failed.
                        override fun onResponse(res: NetResponse?, resData: JSONObject?) {
                        }
                    },
                    17,
                    208,
                    true,
                    null
                )
                // Returning IgnoredAction instead of calling next keeps later middleware and the
                // reducer from seeing the like request, while the network call finishes
                // asynchronously.
                return IgnoredAction
            }
            else -> {
                return next.handle(store, action)
            }
        }
    }
}
