/*
 * Intercepts room-wide ban requests, sends them over the network and records the outcome. A
 * RequestAction with BanAllParams is consumed and returns IgnoredAction; all other actions pass to
 * next. The response callback updates roomBanStatus on the store's state. It then dispatches an
 * AudioAction.BanRoomAction carrying whether the call succeeded and which direction was requested.
 */
package com.baidu.searchbox.live.audio.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.banAllUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse

import org.json.JSONObject

class AudioBanUserMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                if (action.params is AudioRoomParams.BanAllParams) {
                    val params = action.params as AudioRoomParams.BanAllParams
                    fetchData(banAllUrl, params.toMap(), object : AudioRoomLiveNetCallback<LiveOperatorMsgBean>() {
                        override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): LiveOperatorMsgBean? {
                            // A successful response is parsed into a LiveOperatorMsgBean with
                            // loadFromJSON; otherwise the result is null.
                            return if(isSuccess()){
                               LiveOperatorMsgBean().run {
                                   loadFromJSON(jsonStr)
                                   this
                               }
                            }else{
                                null
                            }
                        }

                        override fun onResponse(res: NetResponse?, resData: LiveOperatorMsgBean?) {
                            // isOpenBan is true only for option "1". For example, a successful
                            // call with option "0" sets roomBanStatus to 0 and dispatches
                            // BanRoomAction(true, false).
                            val isOpenBan = (action.params as AudioRoomParams.BanAllParams).option == "1"
                            if(isSuccess()){
                                if(isOpenBan){
                                    // State is written in place; if liveBean or audioExtraBean is
                                    // null the write is skipped, but the action below is still
                                    // dispatched.
                                    store?.state?.liveBean?.audioExtraBean?.roomBanStatus = 1
                                }else {
                                    store?.state?.liveBean?.audioExtraBean?.roomBanStatus = 0
                                }
                                store?.dispatch(AudioAction.BanRoomAction(true,isOpenBan))
                            }else{
                                // On failure roomBanStatus keeps its old value and only the
                                // failure action is dispatched.
                                store?.dispatch(AudioAction.BanRoomAction(false,isOpenBan))
                            }
                        }

                    }, 17, 212, true, null)
                    IgnoredAction
                } else {
                    next.handle(store, action)
                }
            }

            else -> {
                next.handle(store, action)
            }
        }
    }

}
