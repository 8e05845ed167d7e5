/*
 * Sets or clears a user's host role by sending the user uk, target host status and room id to
 * audioOperationHost. On success it shows a toast chosen by hostStatus and dispatches a
 * FetchUserInfoParams request for the same user, which AudioPersonCardMiddleware turns into a
 * profile lookup. On failure it shows the server's usermsg if one was parsed. Unrelated actions go
 * to next, and the handled request ends with IgnoredAction.
 */
package com.baidu.searchbox.live.audio.model

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.audioOperationHost
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

/**
 * 设置主持人/取消主持人
 */
class AudioOperationHostMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action !is LiveAction.RequestAction) {
            return next.handle(store, action)
        }
        when (action.params) {
            is AudioRoomParams.OperationHostParams -> {
                val params =
                    action.params as AudioRoomParams.OperationHostParams
                // hostStatus is sent as given. The toast below treats "1" as setting the host, and
                // any other value, including null, as clearing it.
                val args = mapOf(
                    "user_uk" to params.userUk,
                    "host_status" to params.hostStatus,
                    "room_id" to params.roomId
                )
                fetchData(
                    audioOperationHost,
                    args,
                    object : AudioRoomLiveNetCallback<JSONObject>() {
                        // This runs after onParseResponse on the same instance, so isSuccess here
                        // reflects the errno parsed from this response.
                        override fun onResponse(res: NetResponse?, resData: JSONObject?) {
                            if (isSuccess()) {
                                if (TextUtils.equals(params.hostStatus, "1")) {
                                    ToastUtils.show("主持人设置成功")
                                } else {
                                    ToastUtils.show("主持人取消成功")
                                }
                                // Refreshes the target user's info so it shows the new role. The
                                // refresh is a fresh RequestAction and travels through the whole
                                // middleware chain again.
                                store?.dispatch(
                                    LiveAction.RequestAction(
                                        AudioRoomParams.FetchUserInfoParams(
                                            params.userUk
                                        )
                                    )
                                )
                            } else {
                                // usermsg is assigned only when the body has an error object.
                                // Otherwise it stays null and no toast appears.
                                usermsg?.let { ToastUtils.show(it) }
                            }
                        }

                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): JSONObject? {
                            // On failure the parsed result is null, but onResponse decides from
                            // isSuccess, not from resData.
                            if (isSuccess()) {
                                return jsonObject
                            }
                            return null
                        }
                    },
                    17,
                    210,
                    true,
                    null
                )
                // The request is consumed here, and any follow-up happens through the dispatch
                // inside onResponse.
                return IgnoredAction
            }
            else -> {
                return next.handle(store, action)
            }
        }
    }
}
