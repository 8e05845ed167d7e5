/*
 * Drives the voice-chat entry of the bottom bar from live-store actions. subscribe first runs the
 * base handling. It then attempts a show log on resource success or an orientation change, scans
 * IM server pushes for switch messages, and clears the log flags on detach or live close. Turning
 * the switch on also attempts the show log, while turning it off dispatches a local IM message.
 * The two flags let the show event fire at most once per screen kind until the next reset.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import android.text.TextUtils
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarVoiceItemView
import org.json.JSONException
import org.json.JSONObject

class BbarVoiceComponent : BaseBottombarItemComponent() {
    /**
     * This flag is set once the show event has been dispatched outside HFull. It is cleared on
     * Detach or IMPushLiveClose.
     */
    private var verticalLog: Boolean = false
    /**
     * Plays the same role as verticalLog, but for the HFull screen.
     */
    private var landLog: Boolean = false

    /**
     * Assigned in initRootView. Until then the safe calls in parseSwitch skip setSwitch.
     */
    private var voiceView: BbarVoiceItemView? = null

    override fun initRootView(): BaseBarItemView {
        voiceView = BbarVoiceItemView(context)
        return voiceView ?: throw NullPointerException()
    }

    override fun getBarItemViewId(): Int {
        return R.id.liveshow_bottom_bar_voice
    }

    override fun subscribe(state: LiveState) {
        super.subscribe(state)
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess || action is LiveAction.Orientation) {
            ubcShowLog(state)
        } else if (action is LiveAction.IMAction.IMPushServer) {
            // FetchFirstMessage pushes are skipped entirely, so any switch messages in them never
            // change the view.
            if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                return
            }
            val entityList = action.data.toMutableList()
            for (message in entityList) {
                parseSwitch(state, message)
            }
        } else if (action is LiveAction.CoreAction.Detach ||
                action is LiveAction.IMAction.IMPushLiveClose) {
            verticalLog = false
            landLog = false
        }
    }

    private fun parseSwitch(state: LiveState, message: LiveMessageBean) {
        // Only type "107" messages are considered, and only when their data has serviceType 10013
        // and a taskServiceInfo JSON string. For example, a content of
        // {"content_type":"connect_switch","status":1} turns the switch on. Any other status,
        // including a missing one that optInt reads as 0, turns it off.
        if (message.type == "107") {
            val data = message.data
            if (data != null && data.serviceType == 10013) {
                val data1 = message.data
                if (data1 != null) {
                    val taskServiceInfo = data1.taskServiceInfo
                    if (taskServiceInfo != null) {
                        try {
                            val content = JSONObject(taskServiceInfo).optJSONObject("content")
                            if (content != null) {
                                if (TextUtils.equals("connect_switch", content.optString("content_type"))) {
                                    if (content.optInt("status") == 1) {
                                        voiceView?.setSwitch(true)
                                        ubcShowLog(state)
                                    } else {
                                        voiceView?.setSwitch(false)
                                        addIMCloseMsg(state)
                                    }
                                }
                            }
                        } catch (ignore: JSONException) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a local message of type 110013 that carries the room id, the anchor's uid and
     * nickname, and the close text. It is dispatched as an IMPushServer action whose actionType is
     * the current state's action.
     */
    private fun addIMCloseMsg(state: LiveState) {
        val bean = LiveMessageBean()
        bean.type = 110013.toString()
        bean.localMsg = true
        bean.roomId = state.liveBean?.roomId
        bean.uid = state.liveBean?.anchorUserInfo?.uid
        bean.name = state.liveBean?.anchorUserInfo?.nickname
        bean.content = context.getString(R.string.liveshow_audio_chat_close)
        manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.IMPushServer(listOf(bean), state.action))
    }

    /**
     * Does nothing unless isSwitchAudioChat is true. If the flag for the current screen kind is
     * unset, it is set, and the method dispatches PayAudioChatBarShow or AudioChatBarShow
     * according to isSupportPayLiveChat. That value must be non-null, or a NullPointerException is
     * thrown.
     */
    private fun ubcShowLog(state: LiveState) {
        if (state.liveBean?.isSwitchAudioChat == true) {
            if (state.screen == Screen.HFull) {
                if (landLog.not()) {
                    landLog = true
                    if (state.liveBean?.isSupportPayLiveChat ?: throw NullPointerException()) {
                        manager.getStore<LiveState>()?.dispatch(LiveAction.CommonbarUbcAction.PayAudioChatBarShow)
                    } else {
                        manager.getStore<LiveState>()?.dispatch(LiveAction.CommonbarUbcAction.AudioChatBarShow)
                    }
                }
            } else {
                if (verticalLog.not()) {
                    verticalLog = true
                    if (state.liveBean?.isSupportPayLiveChat ?: throw NullPointerException()) {
                        manager.getStore<LiveState>()?.dispatch(LiveAction.CommonbarUbcAction.PayAudioChatBarShow)
                    } else {
                        manager.getStore<LiveState>()?.dispatch(LiveAction.CommonbarUbcAction.AudioChatBarShow)
                    }
                }
            }
        }
    }

}
