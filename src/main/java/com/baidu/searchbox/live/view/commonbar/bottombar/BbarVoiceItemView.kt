/*
 * Shows the voice chat (连麦) entry in the bottom bar, with an accelerate badge visible only when
 * the live bean supports paid chat. Whether the entry shows depends on imSwitch. In INIT it
 * follows the bean's isSwitchAudioChat flag, while setSwitch forces OPEN or CLOSE and calls
 * notifyRefresh. ResSuccess and Detach reset it to INIT, so a forced value lasts only until the
 * next room load or detach. Playback rooms never show the entry, and a click dispatches the chat
 * action followed by a paid or plain UBC action.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R

internal class BbarVoiceItemView
@JvmOverloads constructor (
    context: Context
) : BaseCloudIconBbarItemView(context) {

    // Assigned in initViews; calling changeImageSrc, including from render, before that throws
    // because the lateinit is unassigned.
    private lateinit var accelerateVoice: ImageView

    // Recomputed from isSupportPayLiveChat on each click and badge refresh; it is false when there
    // is no live bean.
    private var accelerateVoiceOpen = false

    // INIT defers to the server flag, while OPEN and CLOSE are local overrides set through
    // setSwitch.
    sealed class VoiceSwitch {
        object INIT : VoiceSwitch()
        object OPEN : VoiceSwitch()
        object CLOSE : VoiceSwitch()
    }

    private var imSwitch: VoiceSwitch = VoiceSwitch.INIT

    override fun initViews() {
        super.initViews()
        // The badge view must be found before initSrc touches it.
        accelerateVoice = findViewById(R.id.accelerateAudioChatIcon)
        initSrc()
        hideRightDivider()
    }

    private fun initSrc() {
        accelerateVoice.setImageResource(R.drawable.liveshow_bottombar_open_accelerate_voice)
        changeImageSrc()
    }

    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.BottomBarAction.AudioChatActionClicked)
        // Support is rechecked after the click action is sent; paid chat also triggers TDouInit
        // before its own UBC event.
        accelerateVoiceOpen = liveStore?.state?.liveBean?.isSupportPayLiveChat() ?: false
        if (accelerateVoiceOpen) {
            liveStore?.dispatch(LiveAction.TScoreAction.TDouInit)
            liveStore?.dispatch(LiveAction.CommonbarUbcAction.PayAudioChatBarClick)
        } else {
            liveStore?.dispatch(LiveAction.CommonbarUbcAction.AudioChatBarClick)
        }
    }

    private fun changeImageSrc() {
        accelerateVoiceOpen = liveStore?.state?.liveBean?.isSupportPayLiveChat() ?: false
        if (accelerateVoiceOpen) {
            accelerateVoice.visibility = View.VISIBLE
        } else {
            accelerateVoice.visibility = View.GONE
        }
    }

    override fun render(state: LiveState) {
        super.render(state)
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                changeImageSrc()
                imSwitch = VoiceSwitch.INIT
            }
            is LiveAction.CoreAction.Detach -> {
                imSwitch = VoiceSwitch.INIT
            }
        }
    }

    override fun getPriority(): Long {
        with(liveStore?.state?.liveBean?.bottomBarPriority) {
            if (this?.isNotEmpty() == true) {
                // A non-empty map without PRIORITY_VOICE gives 0, and a null or empty map gives
                // 60.
                return this["PRIORITY_VOICE"]?.toLong() ?: 0L
            }
            return 60
        }
    }

    override fun inflateLayout(): View {
        // With attachToRoot true, the returned view is this item itself, not the inflated child.
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_voice_item_layout, this, true)
    }

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_bottombar_voice
    }

    override fun getCloudIconCode(): String {
        return LiveCloudIconConfig.CLOUDICON_VOICE
    }

    override fun getType(): IBottomPriorityBar.BarType = IBottomPriorityBar.BarType.LINE

    override fun needShow(state: LiveState): Boolean {
        // This check runs before the switch, so even a forced OPEN stays hidden during playback.
        if (state.liveBean?.isPlaybackStatus() == true) {
            return false
        }
        return when (imSwitch) {
            VoiceSwitch.INIT -> state.liveBean?.isSwitchAudioChat() ?: false
            VoiceSwitch.OPEN -> true
            VoiceSwitch.CLOSE -> false
        }
    }

    fun setSwitch(voiceSwitch: Boolean) {
        // true forces OPEN and false forces CLOSE, overriding the bean flag until the next
        // ResSuccess or Detach.
        imSwitch = if (voiceSwitch) {
            VoiceSwitch.OPEN
        } else {
            VoiceSwitch.CLOSE
        }
        notifyRefresh()
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_bottom_more_voice
    }

    override fun getViewTitle(): String {
        return "连麦"
    }

    override fun isForHFullScreenUse(): Boolean = false
}
