/*
 * Intercepts follow requests for an audio room, sends them over the network and reports the result
 * with toasts. Requests carrying AudioFollowParams are consumed here and return IgnoredAction, so
 * later middleware never sees them; every other action passes on through next. After a successful
 * call it dispatches a new request for the user's info, which runs back through the middleware
 * chain.
 */
package com.baidu.searchbox.live.audio.model

import android.text.TextUtils

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.audioFollowUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.ToastUtils

import org.json.JSONObject

class AudioAudioFollowMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                if(action.params is AudioRoomParams.AudioFollowParams) {
                    val params = action.params as AudioRoomParams.AudioFollowParams
                    fetchData(audioFollowUrl, params.toMap(), object : AudioRoomLiveNetCallback<String>() {
                        override fun onParseResponse(
                            jsonObject: JSONObject,
                            jsonStr: String
                        ): String? {
                            // Keeps the raw response text only when the callback's isSuccess() is
                            // true; otherwise the parsed result is null.
                            return if(isSuccess()){
                                jsonStr
                            }else{
                                null
                            }
                        }

                        override fun onResponse(res: NetResponse?, resData: String?) {
                            // On success, followType "1" also dispatches AudioFollow("follow")
                            // before its toast, and any other value shows only the unfollow toast;
                            // both cases then refetch user info for params.uk.
                            if(isSuccess()){
                                if(TextUtils.equals(params.followType,"1")){
                                    store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioFollow("follow"))
                                    ToastUtils.show("关注成功")
                                }else {
                                    ToastUtils.show("取消关注成功")
                                }
                                store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(params.uk)))
                            }else if(usermsg != null){
                                usermsg?.let { ToastUtils.show(it) }
                            }else{
                                ToastUtils.show("关注失败，请重试")
                            }

                        }

                    }, 17, 206, true, null)
                    IgnoredAction
                }else{
                    next.handle(store, action)
                }
            }
            else -> {
                next.handle(store, action)
            }
        }
    }
}
