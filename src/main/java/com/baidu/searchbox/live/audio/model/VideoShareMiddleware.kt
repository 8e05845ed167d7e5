/*
 * Intercepts request actions whose params are prepare, start or stop share-video params, posts
 * each one to its own endpoint with the room identifiers, and on success dispatches status and
 * dialog actions back into the same store. Each of these handled requests returns IgnoredAction,
 * so it is not passed further down the chain. Any other action, and any request with other params,
 * goes to next unchanged. Results arrive later in the network callbacks, which only dispatch new
 * actions or show toasts, never return values. The status constants suggest the order prepare
 * (token and dialog), start (sharing), then stop (rejoin the chat room, hide the project view).
 */
package com.baidu.searchbox.live.audio.model

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.view.AudioShareScreenView
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.prepareShareVideoUrl
import com.baidu.searchbox.live.data.startShareVideoUrl
import com.baidu.searchbox.live.data.stopShareVideoUrl
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorRoom
import org.json.JSONObject

class VideoShareMiddleware : Middleware<LiveState> {
    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action {
        // Only request actions are examined, and the when over their params chooses the endpoint.
        return if (action is LiveAction.RequestAction) {
            when(action.params) {
                is AudioRoomParams.PrepareShareVideoParams -> {
                    val params = action.params as AudioRoomParams.PrepareShareVideoParams
                    // Prepare sends an empty pc_im_uk, while start and stop send params.imUK.
                    val map = mapOf(
                        "room_id" to params.roomId,
                        "rtc_room_id" to params.rtcRoomId,
                        "pc_im_uk" to "",
                    )
                    // The request is posted and IgnoredAction is returned before any response
                    // arrives, so the caller never sees the result directly.
                    fetchData<JSONObject>(prepareShareVideoUrl, map, object: AudioRoomLiveNetCallback<JSONObject>() {
                        override fun onResponse(res: NetResponse?, resData: JSONObject?) {
                            if (isSuccess()) {
                                // The token and both clipboard texts are read from the response's
                                // data object, and any missing level yields null through the safe
                                // calls.
                                val token = resData?.optJSONObject("data")?.optString("token")
                                val content1 =
                                    resData?.optJSONObject("data")?.optString("clip_board_content_1")
                                val content2 =
                                    resData?.optJSONObject("data")?.optString("clip_board_content_2")

                                // The two clipboard texts are combined only when both are
                                // non-empty: content1, then the token, a newline and content2, so
                                // "A", "T", "B" gives "AT\nB". Otherwise content is just the
                                // token's string form.
                                val content = if (!TextUtils.isEmpty(content1) && !TextUtils.isEmpty(content2)) {
                                    content1 + token + "\n" + content2
                                } else {
                                    token.toString()
                                }
                                // uk is read from the current state's login user info and may be
                                // null.
                                val uk = (store.state as? LiveState)?.liveBean?.loginUserInfo?.uk
                                // The dialog action is dispatched before the status action, which
                                // carries INIT with the room ids, token, imUK, an empty string and
                                // uk.
                                store.dispatch(AudioAction.ShowShareVideoDialogAction(token, content))
                                store.dispatch(
                                    AudioAction.ShareVideoStatusAction(
                                        AudioShareScreenView.SHARE_VIDEO_STATUS_INIT,
                                        params.roomId,
                                        params.rtcRoomId,
                                        token,
                                        params.imUK,
                                        "",
                                        uk
                                    )
                                )
                            } else {
                                // On failure the server's errmsg is shown, falling back to a fixed
                                // message when it is null.
                                ToastUtils.show(errmsg ?: "投屏失败", 0)
                            }
                        }

                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): JSONObject {
                            // The parsed JSON object is handed back unchanged, so it reaches
                            // onResponse as resData.
                            return jsonObject
                        }
                    }, 17, isPost = true)
                    IgnoredAction
                }
                is AudioRoomParams.StartShareVideoParams -> {
                    val params = action.params as AudioRoomParams.StartShareVideoParams
                    val map = mapOf(
                        "room_id" to params.roomId,
                        "rtc_room_id" to params.rtcRoomId,
                        "pc_im_uk" to params.imUK,
                    )
                    fetchData<JSONObject>(startShareVideoUrl, map, object: AudioRoomLiveNetCallback<JSONObject>() {
                        override fun onResponse(res: NetResponse?, resData: JSONObject?) {
                            if (isSuccess()) {
                                ToastUtils.show("投屏成功", 0)
                                // Success here only moves the status to SHARING and carries no
                                // ids.
                                store.dispatch(AudioAction.ShareVideoStatusAction(
                                    AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING,
                                ))
                            } else {
                                ToastUtils.show(errmsg ?: "投屏失败", 0)
                            }
                        }

                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): JSONObject {
                            return jsonObject
                        }
                    }, 17, isPost = true)
                    IgnoredAction
                }
                is AudioRoomParams.StopShareVideoParams -> {
                    val params = action.params as AudioRoomParams.StopShareVideoParams
                    val map = mapOf(
                        "room_id" to params.roomId,
                        "rtc_room_id" to params.rtcRoomId,
                        "pc_im_uk" to params.imUK,
                    )
                    fetchData<JSONObject>(stopShareVideoUrl, map, object: AudioRoomLiveNetCallback<JSONObject>() {
                        override fun onResponse(res: NetResponse?, resData: JSONObject?) {
                            if (isSuccess()) {
                                // The stop response may carry a token used to re-enter the chat
                                // room, and a missing token becomes an empty string.
                                val token = resData?.optJSONObject("data")?.optString("token")
                                ThorChatRoomManager.instance.reenterRoom(ThorRoom(params.roomId, token ?: ""), null)
                                store.dispatch(AudioAction.ShareVideoStatusAction(
                                    AudioShareScreenView.SHARE_VIDEO_STATUS_STOP
                                ))
                                // After the STOP status is dispatched, the project view is hidden.
                                store.dispatch(AudioAction.ShowProjectAction(false))
                            } else {
                                ToastUtils.show(errmsg ?: "停止投屏失败", 0)
                            }
                        }

                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): JSONObject {
                            return jsonObject
                        }
                    }, 17, isPost = true)
                    IgnoredAction
                }
                else -> {
                    // Requests with other params continue down the middleware chain.
                    next.handle(store, action)
                }
            }
        } else {
            next.handle(store, action)
        }
    }

}
