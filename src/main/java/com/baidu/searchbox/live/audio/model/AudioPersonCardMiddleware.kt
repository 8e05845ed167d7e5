/*
 * Loads a user's profile card for the current audio room. On a request action with
 * FetchUserInfoParams it reads the room id from the room info shared through AudioUserBeanUtil. It
 * then queries audioRoomUserInfo with the user uk and that room id, and dispatches the parsed
 * AudioPersonCardInfo as a PersonCardInfoAction. The room info must already be stored, or the
 * request is swallowed without a network call. Other actions pass to next.
 */
package com.baidu.searchbox.live.audio.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioPersonCardInfo
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.data.audioRoomUserInfo
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户个人信息
 */
class AudioPersonCardMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action !is LiveAction.RequestAction) {
            return next.handle(store, action)
        }
        when (action.params) {
            is AudioRoomParams.FetchUserInfoParams -> {
                val params =
                    action.params as AudioRoomParams.FetchUserInfoParams
                // Without a room or its liveBean there is no room id to send, so the request is
                // dropped instead of being forwarded.
                if (null == AudioUserBeanUtil.getRoomInfo() || null == AudioUserBeanUtil.getRoomInfo()?.liveBean) {
                    return IgnoredAction
                }
                // A null roomId also skips the fetch, yet IgnoredAction is still returned below,
                // so nothing downstream sees the action.
                AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId?.let { roomId ->
                    val args =
                        mapOf(
                            "uk" to params.uk!!,
                            "room_id" to roomId
                        )
                    fetchData(
                        audioRoomUserInfo,
                        args,
                        object : AudioRoomLiveNetCallback<AudioPersonCardInfo>() {
                            // info is null when errno was nonzero, so the store receives a
                            // PersonCardInfoAction with null after a failed lookup.
                            override fun onResponse(res: NetResponse?, info: AudioPersonCardInfo?) {
                                store?.dispatch(AudioAction.PersonCardInfoAction(info))
                            }

                            @Throws(JSONException::class)
                            override fun onParseResponse(
                                jsonObject: JSONObject,
                                jsonStr: String
                            ): AudioPersonCardInfo? {
                                if (isSuccess()) {
                                    // Only the data object of the body is converted. optJSONObject
                                    // gives null when that key is missing or is not an object, and
                                    // that null is what toModel receives.
                                    return AudioPersonCardInfo.toModel(jsonObject.optJSONObject("data"))
                                }
                                return null
                            }
                        },
                        17,
                        211,
                        true,
                        null
                    )
                }
                // Every FetchUserInfoParams request ends here, whether or not a fetch was started.
                return IgnoredAction
            }
            else -> {
                return next.handle(store, action)
            }
        }
    }
}
