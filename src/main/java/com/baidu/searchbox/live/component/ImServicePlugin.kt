/*
 * Turns server IM push batches into typed store actions for live show messages, audio rooms, voice
 * chat, dating and consult flows. The plugin subscribes to the shared LiveState store on creation,
 * so every state change reaches subscribe, which reacts only to IMPushServer actions. Types 107
 * and 108 can yield a chat message, and type 107 with service type 10013 carries a JSON task whose
 * content_type picks the action to dispatch. Every action goes back through the same store, so its
 * subscribers, this one included, see the results.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.TbBBAChatMessage
import com.baidu.searchbox.live.data.pojo.LiveSpeechData
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.AudioRoomAction
import com.baidu.searchbox.live.utils.LiveUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * im service plugin
 */
class ImServicePlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Set in onCreate. It stays null before then, so each store?.dispatch before onCreate does
     * nothing.
     */
    var store: Store<LiveState>? = null
    override fun onCreate() {
        super.onCreate()
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * Each bean in a pushed batch is handled on its own, so one bad entry does not stop the
     * others. Only the service-type 10013 path is wrapped in a JSONException catch.
     */
    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                state.action.data.forEach {
                    when {
                        // Beans whose type is neither 107 nor 108 match no branch and are dropped.
                        TextUtils.equals(it.type, 107.toString()) ||
                                TextUtils.equals(it.type, 108.toString()) -> {
                            //show message
                            if (10024 == it.data.serviceType){
                                // A null from the translation skips the dispatch, so
                                // untranslatable beans produce no show message.
                                TbBBAChatMessage.translateToAlaChatMessage(it)?.let { message ->
                                    store?.dispatch(LiveAction.IMAction.IMPushLiveShowMsg(message))
                                }
                            }

                            // Only type 107 goes on to task parsing. A 108 bean can at most yield
                            // the show message above.
                            if (TextUtils.equals(it.type, 107.toString())) {
                                when (it.data?.serviceType) {
                                    10013 -> {
                                        parse10013(it)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Reads the task JSON and routes it by content.content_type to one or more store actions.
     * Unknown types fall through the when and dispatch nothing.
     */
    private fun parse10013(bean: LiveMessageBean) {
        try {
            bean.data?.taskServiceInfo?.let {
                // Malformed task text throws here. The catch at the end then drops the whole
                // message without dispatching anything.
                val task = JSONObject(it)
                // With no content object, the safe call on the next line skips all routing.
                val taskContent = task.optJSONObject("content")
                taskContent?.optString("content_type")?.let {
                    when (it) {
                        "screen_rtmp",
                        "screen_rtmp_loop",
                        "audio_share_type",
                        "audio_follow_type",
                        "audio_like_type",
                        "audio_on_link",
                        "applylistchanged",
                        "usertagchanged",
                        "linklistchanged",
                        "roomchanged" -> {
                            // The ten grouped types share one branch that is split three ways:
                            // screen types go to the video action, the four audio interaction
                            // types to the DM action, and the change notices to the room signal
                            // action.
                            if (it == "screen_rtmp" || it == "screen_rtmp_loop") {
                                store?.dispatch(AudioRoomAction.AudioShareVideoIMAction(taskContent))
                            } else if (it == "audio_share_type" || it == "audio_follow_type" ||
                                    it == "audio_like_type" || it == "audio_on_link") {
                                store?.dispatch(AudioRoomAction.AudioDMAction(taskContent))
                            } else {
                                store?.dispatch(AudioRoomAction.AudioRoomSignalAction(taskContent))
                            }
                        }
                        "live_audio_audit_notice" -> {
                            // Two actions in this order: the notice gets only the nested data
                            // object, and the DM action gets the full content.
                            store?.dispatch(AudioRoomAction.AudioNoticeIMAction(taskContent.optJSONObject("data")))
                            store?.dispatch(AudioRoomAction.AudioDMAction(taskContent))
                        }
                        "live_audio_title_reviewresult" -> {
                            store?.dispatch(AudioRoomAction.AudioEditTitleAction(taskContent.optJSONObject("data")))
                        }
                        "connect_apply_group" -> {
                            val data = LiveSpeechData()
                            data.loadFromJson(taskContent)
                            manager.getStore<LiveState>()?.dispatch(LiveAction.VoiceAction.NewAudioChatImAction(data, data.connectUserId))
                        }
                        "connect_mute" -> {//mute status
                            // Only an is_mute value of exactly 1 means muted. Any other value,
                            // including a missing key (optInt gives 0), means unmuted.
                            val status = taskContent.optInt("is_mute") == 1
                            val uk = taskContent.optString("user_id")
                            store?.dispatch(LiveAction.VoiceAction.AudioChatMuteData(status, uk))
                        }
                        "connect_info" -> {
                            // connect_info and connect_end share the status filter in
                            // dispatchSpeechData.
                            dispatchSpeechData(taskContent, "connect_info")
                        }
                        "connect_end" -> {
                            dispatchSpeechData(taskContent, "connect_end")
                        }
                        "dating_connect" -> {
                            store?.dispatch(DateAction.IMAction.DateIMChatConnect(taskContent))
                        }
                        "dating_disconnected" -> {
                            store?.dispatch(DateAction.IMAction.DateIMChatKickDisConnected(taskContent))
                        }
                        "dating_disconnect" -> {
                            store?.dispatch(DateAction.IMAction.DateIMChatDisConnect(taskContent))
                        }
                        "live_audio_ban_broadcast" -> {
                            store?.dispatch(AudioRoomAction.AudioRoomBanIMAction(taskContent))
                        }
                        "get_coupon" -> {
                            // Unlike connect_mute, these dating branches read user_id and room_id
                            // from the top-level task, not from content.
                            val ukval = task.optString("user_id")
                            val roomId = task.optString("room_id")
                            store?.dispatch(DateAction.IMAction.DateIMGetCoupon(roomId, ukval, taskContent))
                        }
                        "dating_bubble_text" -> {
                            val ukval = task.optString("user_id")
                            val roomId = task.optString("room_id")
                            store?.dispatch(DateAction.IMAction.DateIMBubbleText(roomId, ukval, taskContent))
                        }
                        "honoured_guest_punishment" -> {
                            val ukval = task.optString("user_id")
                            val roomId = task.optString("room_id")
                            store?.dispatch(DateAction.IMAction.DateIMHonouredGuestPunishment(roomId, ukval, taskContent))
                        }
                        "consult_cancel" -> {
                            val userUk = taskContent.optString("user_id")
                            // The cancel action is dispatched only when the user in the message is
                            // the current user, so other users' cancellations are ignored.
                            if (LiveUtils.isSelfByUid(userUk)) {
                                manager.getStore<LiveState>()?.let {
                                    it.dispatch(LiveAction.CancelConsultImAction(
                                            taskContent.optInt("order_type"),
                                            taskContent.optString("ask_id"),
                                            taskContent.optString("order_url"),
                                            taskContent.optInt("canecl_type")
                                    ))
                                }
                            }
                        }
                        "mix_room_close" -> {
                            // A new JSON object tags the close request with the IM source and
                            // passes on the room_ids array from content.
                            val jsonObject = JSONObject().also {
                                it.put("source", "im_mix_room_close")
                                it.put("room_ids", taskContent.optJSONArray("room_ids"))
                            }
                            store?.dispatch(LiveAction.CloseRoomAction(jsonObject))
                        }
                        "is_integrity" -> {
                            val ukval = task.optString("user_id")
                            val roomId = task.optString("room_id")
                            // Dispatches only when the message's room matches the current room. If
                            // the store, its state or liveBean is null, nothing is dispatched.
                            if (TextUtils.equals(roomId, store?.state?.liveBean?.roomId)) {
                                store?.dispatch(DateAction.IMAction.DateIMUserInfoUpdate(roomId, ukval, taskContent))
                            }
                        }
                    }
                    // Gives the let block a fixed Unit result so the value of the when expression
                    // is discarded.
                    Unit
                }
            }
        } catch (ignore: JSONException) {

        }
    }


    /**
     * Parses the content into LiveSpeechData and forwards it only when the status agrees with the
     * message type. For example, connect_end with status 4 is dispatched, while connect_info with
     * status 4, or connect_end with status 2, is dropped.
     */
    private fun dispatchSpeechData(taskContent: JSONObject, contentType: String) {
        val data = LiveSpeechData()
        data.loadFromJson(taskContent)
        if ((contentType == "connect_end" && data.status == 4) ||
                (contentType == "connect_info" && data.status != 4)) {
            store?.dispatch(LiveAction.VoiceAction.AudioChatData(data))
        }
    }

}
