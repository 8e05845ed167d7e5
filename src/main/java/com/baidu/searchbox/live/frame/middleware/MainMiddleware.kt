/*
 * Builds server requests for the live room from the store's intent and room data. A ReqBegin
 * dispatches a RequestAction whose Params hold the intent's id, source, questionFromSearch, the
 * getNidFromItemLive value and the model ext. It then adds a device_id and, for matching audio
 * rooms, an audio_extra JSON, and returns Loading instead of handing ReqBegin to next. A prefetch
 * builds the same request with a trailing true flag but lets the action continue. Detach sends an
 * exit-room request only after a successful load, and ReTry re-dispatches ReqBegin.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.component.prefetchroom.PreFetchAction
import com.baidu.searchbox.live.data.ExitRoomParams
import com.baidu.searchbox.live.data.Params
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.IntentData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Snap
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.CuidUtils
import org.json.JSONObject

class MainMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.CoreAction.ReqBegin -> {
                // If the intent is null, no request is dispatched, but Loading is still returned.
                store.state.intent?.apply intentData@{
                    store.dispatch(
                        LiveAction.RequestAction(
                            Params(
                                id,
                                source,
                                questionFromSearch,
                                getNidFromItemLive(store.state),
                                model?.ext?.toString().orEmpty()
                            ).apply {
                                //添加 device_id 字段，出错时只打印异常
                                addDeviceId()
                                // device_id is added before audio_extra. The labeled this is the
                                // IntentData, and this.id is the Params id taken from the intent's
                                // id.
                                addAudioRoomExtra(this@intentData, this.id)
                            }
                        )
                    )
                }
                // ReqBegin is not passed to next; the chain gets Loading in its place.
                LiveAction.CoreAction.Loading
            }
            is PreFetchAction.PreFetchRoomInfoReqAction -> {
                //预取房间数据请求
                store.state.intent?.apply intentData@{
                    store.dispatch(
                        LiveAction.RequestAction(
                            Params(
                                id,
                                source,
                                questionFromSearch,
                                getNidFromItemLive(store.state),
                                model?.ext?.toString().orEmpty(),
                                true
                            ).apply {
                                addDeviceId()
                                addAudioRoomExtra(this@intentData, this.id)
                            }
                        )
                    )
                }
                // Unlike ReqBegin, the prefetch action itself goes on down the chain after the
                // request is dispatched.
                next.handle(store, action)
            }
            is LiveAction.CoreAction.Detach -> {
                // 加载成功时需要退出房间
                exitRoomIfNeed(store)
                next.handle(store, action)
            }
            //网络请求重试拦截
            is LiveAction.ReTry -> {
                // Rebuilds the room request from the current intent rather than replaying the
                // failed one.
                store.dispatch(LiveAction.CoreAction.ReqBegin)
                LiveAction.ReTry
            }
            else -> next.handle(store, action)
        }
    }

    // 退出房间
    private fun exitRoomIfNeed(store: Store<LiveState>) {
        // Exits only after a successful load and when liveBean is non-null; in any other state
        // nothing is sent.
        if (store.state.liveSnap is Snap.Success) {
            store.state.liveBean?.let {
                // For audio live the extra is a JSON holding only connector_app_id; for other
                // rooms it is an empty string. A missing templateId is sent as empty.
                val audioExtraJsonString = if (it.isAudioLive) {
                    JSONObject().apply {
                        putAudioExtraAppId(this)
                    }.toString()
                } else {
                    ""
                }
                //向后台发送退出房间请求
                val exitRoomParams =
                    ExitRoomParams(it.roomId, audioExtraJsonString, store.state.liveBean?.liveRoomDetailInfo?.templateId.orEmpty())
                store.dispatch(LiveAction.RequestAction(exitRoomParams))
            }
        }
    }

    //为请求参数添加device_id字段
    private fun Params.addDeviceId() {
        // Any exception from the cuid lookup is printed and swallowed, so the request simply goes
        // out without device_id.
        try {
            addExtParams(Pair("device_id", CuidUtils.getEncodeCuid()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun Params.addAudioRoomExtra(intent: IntentData?, roomId: String) {
        if (intent == null) {
            return
        }
        if (intent.model == null) {
            return
        }
        //音频房间
        if ("0" == intent.model?.roomType && "5" == intent.model?.templateId) {
            try {
                val extra = JSONObject()
                extra.put("room_id", roomId)
                // nickname and avatar are included only when logged in; room_id, im_uk, tags and
                // connector_app_id are always set.
                if (AccountManager.isLogin()) {
                    extra.put("nickname", AccountManager.getAccount()?.nickName)
                    extra.put("avatar", AccountManager.getAccount()?.protrait)
                }
                // im_uk comes from the IM SDK account's UK for the app context, converted to a
                // string.
                extra.put("im_uk", com.baidu.android.imsdk.account.AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString())
                extra.put("tags", "[\"follow\",\"others\"]")
                putAudioExtraAppId(extra)
                addExtParams(Pair("audio_extra", extra.toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun putAudioExtraAppId(extra: JSONObject?) {
        // connector_app_id depends only on the LiveSdkRuntime.isYiCin flag; a null JSON is left
        // untouched.
        if (LiveSdkRuntime.isYiCin) {
            extra?.put("connector_app_id", "100002")
        } else {
            extra?.put("connector_app_id", "100001")
        }
    }
}
