/*
 * Shows a voice-chat pendant for the current mic slot and drives its menu, its mute state and its
 * paid countdown from LiveState actions. onCreate subscribes to the store, and each state then
 * arrives through subscribe into onLiveStateChanged. That method binds or resets speechData on
 * room load, detach, chat data, connect and disconnect actions. While the local user is in a call
 * (audioChatting), taps open a bottom sheet that ends the call or toggles mute, and mute changes
 * are dispatched to the store and sent as a request. A CountDownTimer started on connect feeds the
 * remaining time to the view until reset or destroy.
 */
package com.baidu.live.chat

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.live.chat.view.VoicePendantView
import com.baidu.live.component.res.values.LiveResources
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.data.pojo.LiveSpeechData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.IAudioChatMute
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.widget.iosbottomdialog.BottomItemInfo
import com.baidu.searchbox.live.widget.iosbottomdialog.IOSDialogFragment

class VoicePendantComponent : UiComponent(), Subscriber<State> {

    /**
     * Slot data bound to the view, or null when the pendant is hidden; mute changes are written
     * into this same object, and the IAudioChatMute service reads it.
     */
    private var speechData: LiveSpeechData? = null

    /**
     * Assigned in onCreate; while it is null, every dispatch made through it is skipped.
     */
    var store: Store<LiveState>? = null
        private set

    /**
     * Set only when LiveAudioChatConnected carries a logged-in user and cleared by resetSpeech; it
     * gates the sheet and updateMute and is passed to the view on each bind.
     */
    private var audioChatting = false

    private var payTimer: CountDownTimer? = null

    /**
     * Every incoming state is cast to LiveState, so any other State type would throw
     * ClassCastException.
     */
    override fun subscribe(state: State) = onLiveStateChanged(state as LiveState)

    private val speechClickListener: VoicePendantView.ClickListener by lazy {
        object : VoicePendantView.ClickListener {
            override fun onAvatarClick() {
                // Before a call, an avatar tap opens the consult list for consult lives and the
                // anchor info layer otherwise, then reports a "head" click.
                if (!audioChatting) {
                    val liveBean = store?.state?.liveBean
                    if (liveBean?.isConsultLive == true) {
                        // 咨询直播打开咨询列表面板
                        manager.getStore<LiveState>()?.dispatch(LiveAction.ConsultAction.OpenConsultListPanel)
                    } else {
                        // 未通话时点击头像打开主播信息浮层
                        manager.getStore<LiveState>()?.dispatch(LiveAction.BottomBarAction.AudioChatActionClicked)
                    }
                    reportUbcEvent("head")
                    return
                }

                // 通话后点击头像弹出关闭弹窗
                showBottomDialog()
            }

            override fun onNameClick() {
                if (!audioChatting) {
                    return
                }
                // 通话后点击名称弹出关闭弹窗
                showBottomDialog()
            }

            override fun onCloseClick() {
                if (!audioChatting) {
                    return
                }
                // 通话后点击叉号弹出关闭弹窗
                showBottomDialog()
            }
        }
    }

    /**
     * Builds the sheet with end first and mute second, so position 0 ends the call and position 1
     * toggles mute. The mute label follows the current flag: when muted it shows the close-mute
     * string.
     */
    private fun showBottomDialog() {
        val muting = speechData?.isMute ?: false
        val muteString = if (muting) {
            context.resources.getString(LiveResources.StringResources.liveshow_audio_chat_mute_switch_close_mute)
        } else {
            context.resources.getString(LiveResources.StringResources.liveshow_audio_chat_mute_switch_open_mute)
        }

        // 结束连麦
        val endChatString = context.resources.getString(LiveResources.StringResources.liveshow_audio_chat_end)
        val endChatItem = BottomItemInfo(
            endChatString,
            context.resources.getColor(LiveResources.ColorResources.liveshow_alc86),
            "end"
        )

        val muteChatItem = BottomItemInfo(
            muteString,
            context.resources.getColor(LiveResources.ColorResources.liveshow_alc51),
            "mute"
        )

        val bottomDialogList = ArrayList<BottomItemInfo>().also {
            it.add(endChatItem)
            it.add(muteChatItem)
        }

        val bottomDialog = IOSDialogFragment.newInstance(bottomDialogList, object : IOSDialogFragment.BottomDialogListener {
            override fun onIOSBottomDialogClick(position: Int) {
                // Branching on the item key keeps each handler tied to its item rather than to its
                // index in the list.
                when (bottomDialogList[position].key) {
                    "end" -> {
                        // 结束链接点击
                        manager.getStore<LiveState>()?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat(true))
                        reportUbcEvent("close")
                    }

                    "info" -> {
                        // 显示主播浮层
                        speechData?.let {
                            manager.getStore<LiveState>()?.dispatch(LiveAction.BottomBarAction.AudioChatActionClicked)
                            reportUbcEvent("head")
                        }
                    }

                    "mute" -> {
                        speechData?.let {
                            updateMute(!it.isMute)
                            // isMute is read after updateMute has written it, so muting reports
                            // "mute" and unmuting reports "mute_cancel".
                            reportUbcEvent(if (it.isMute) "mute" else "mute_cancel")
                        }
                    }

                    else -> {
                        // no-ops
                    }
                }
            }
        })

        (context as FragmentActivity).supportFragmentManager.let {
            // Relies on context being a FragmentActivity; any other context makes the cast throw.
            bottomDialog.show(it, "bottom_dialog")
        }
    }

    /**
     * Does nothing unless a call is active or speechData is bound. It writes the flag into
     * speechData, dispatches the resulting value, sends an AudioChatMute request with the room id
     * (empty if unknown), and rebinds the view.
     */
    private fun updateMute(isMute: Boolean) {
        if (!audioChatting) {
            return
        }

        speechData?.let {
            // 麦位禁音状态数据更新
            if (isMute != it.isMute) {
                it.isMute = isMute
            }

            // 静音状态发生改变
            manager.getStore<LiveState>()?.dispatch(ChatAction2.MuteStatusChangedAction(it.isMute))

            store?.let { liveStore ->
                // 更新用户静音麦克风状态
                val roomId = liveStore.state?.liveBean?.roomId.orEmpty()
                liveStore.dispatch(LiveAction.RequestAction(AudioChatParams.AudioChatMute(roomId, it.isMute)))
            }
            view.bindSpeechData(audioChatting, it)
        }
    }

    /**
     * Built on first access, which createView normally triggers; it holds the click listener for
     * its whole life.
     */
    private val view by lazy { VoicePendantView(context, speechClickListener) }

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * Lets other components query the pendant's mute flag, which reads false when no slot data is
     * bound.
     */
    override fun injectService() {
        super.injectService()
        manager.registerService(IAudioChatMute::class.java, object : IAudioChatMute {
            override fun isMute(): Boolean {
                return speechData?.isMute ?: false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // Cancelling here stops ticks from reaching the view after destruction.
        payTimer?.cancel()
        payTimer = null
    }

    fun onLiveStateChanged(state: LiveState) {
        val action = state.action

        if (action is LiveAction.CoreAction.ResSuccess) {
            // A loaded room without slot data hides the pendant; with data, bindSpeech decides
            // visibility from its status.
            if (state.liveBean?.liveSpeechData == null) {
                resetSpeech()
            } else {
                state.liveBean?.liveSpeechData?.also {
                    bindSpeech(it)
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            resetSpeech()
        } else if (action is LiveAction.VoiceAction.AudioChatData) {
            bindSpeech(action.speechData)
            reportSpeechReady()
        } else if (action is LiveAction.VoiceAction.LiveAudioChatConnected) {
            // Without a logged-in user the connect action is ignored, so audioChatting stays false
            // and no timer starts.
            state.liveBean?.loginUserInfo?.also {
                audioChatting = true
                // 通话中手动生成一套麦位数据
                val data = LiveSpeechData()
                // Status 2 is the only value that bindSpeech displays and that reportSpeechReady
                // reports, so this self-built data is shown.
                data.status = 2
                data.connectUserId = it.uid
                data.nickName = it.nickname
                data.avatar = it.portraitInfo?.image33
                bindSpeech(data)
                reportSpeechReady()
                startPayTimer()
            }
        } else if (action is LiveAction.VoiceAction.LiveAudioChatDisConnected) {
            resetSpeech()
        } else if (action is LiveAction.VoiceAction.AudioChatMuteData) {
            // Remote mute updates apply only outside a call and only when the uid matches the
            // bound slot's user; during a call, updateMute owns the flag.
            if (!audioChatting) {
                val data = action as LiveAction.VoiceAction.AudioChatMuteData
                speechData?.apply {
                    if (TextUtils.equals(data.uid, connectUserId)) {
                        isMute = data.isMute
                        view.bindSpeechData(audioChatting, this)
                    }
                }
            }
        } else if (action is LiveAction.VoiceAction.LiveAudioChatMuteAction) {
            val mute = action.mute
            updateMute(mute)
        }
    }

    /**
     * Passes each tick's remaining milliseconds, and 0 on finish, to the view along with the pay
     * item.
     */
    private class PayCountDownTimer(
            private val duration: Long,
            millisInFuture: Long,
            countDownInterval: Long,
            private val component: VoicePendantComponent,
            private val bean: LivePayAudioChatItemBean
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            component.view.showCountdown(0, bean)
        }

        override fun onTick(millisUntilFinished: Long) {
            component.view.showCountdown(millisUntilFinished, bean)
        }
    }

    private fun startPayTimer() {
        // Consult lives ask the pay-type provider and others the selected-item provider; a missing
        // service leaves payItem null, so no countdown starts.
        val isConsultLive = store?.state?.liveBean?.isConsultLive ?: false
        val payItem: LivePayAudioChatItemBean?
        if (isConsultLive) {
            payItem = manager.getService(LivePayAudioChatPlugin.PayTypeProvider::class.java)?.getSelectPayType()
        } else {
            payItem = manager.getService(LivePayAudioChatPlugin.SelectedItemProvider::class.java)?.getSelectedItem()
        }
        view.livePayAudioChatItemBean = payItem

        payItem?.apply {
            // An item that is neither paid nor free-duration gets the speaking state and no timer.
            if (!this.isPay && !this.isFreeDuration) {
                // 既不付费也不是免费时长
                view.showSpeechingState()
                return
            }

            // time is read as minutes: "5" gives 5 * 60 * 1000 = 300000 ms, counted down in
            // one-second ticks.
            val duration = NumberUtils.parseLong(this.time, 0) * 60 * 1000
            payTimer = PayCountDownTimer(duration, duration, 1000, this@VoicePendantComponent, this)
            payTimer?.start()
        }
    }

    /**
     * Hides the pendant, drops the call flag and data, stops the countdown, then asks the store to
     * relayout pendants at this view's position.
     */
    private fun resetSpeech() {
        audioChatting = false
        speechData = null
        view.visibility = View.GONE
        payTimer?.cancel()
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }

    private fun bindSpeech(speechData: LiveSpeechData) {
        // The data is stored before its status is checked; a status other than 2 then passes
        // through resetSpeech, which clears it again.
        this.speechData = speechData

        if (speechData.status != 2) {
            resetSpeech()
        } else {
            val audioChatService = manager.getService(LiveAudioChatService::class.java)
            // 正在连麦，通过对方的数据更新，则不需要显示，走自己的
            if (audioChatService == null || !audioChatService.isInAudioChat() || audioChatting) {
                view.visibility = View.VISIBLE
                view.bindSpeechData(audioChatting, speechData)
                store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
            }
        }
    }

    /**
     * 上报数据 display
     */
    private fun reportSpeechReady() {
        // Emits the display event only for a slot with status 2.
        if (speechData?.status == 2) {
            store?.dispatch(AudioChatEvent.AudioChatEmpty)
        }
    }

    private fun reportUbcEvent(source: String) {
        // All pendant taps are reported here with a source tag of head, close, mute or
        // mute_cancel.
        store?.dispatch(AudioChatEvent.AudioChatPendantClick(source))
    }

    companion object
}
