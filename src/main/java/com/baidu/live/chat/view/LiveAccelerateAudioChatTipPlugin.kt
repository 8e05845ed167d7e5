/*
 * Schedules a bubble over the bottom bar voice button that offers paid priority audio chat, and
 * shows it later. The plugin subscribes to the store in onCreate. onStateChanged keeps room flags
 * and hides the bubble on many user or lifecycle actions. An ApplyFreeAudioChat action that passes
 * canShowBubble posts a ShowBubbleTask on the main handler. When the task fires, showBubble checks
 * the flags again, builds the bubble and hands it to the popup exclusion manager, whose onShow
 * callback displays it. A counter in shared preferences, reset each day, limits how many bubbles
 * appear.
 */
package com.baidu.live.chat.view

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatLiveAction
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.component.live.res.R
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.livegift.GiftEvent
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.lib.bubble.BubbleManager
import com.baidu.searchbox.live.utils.AccountManager
import java.util.Calendar

open class LiveAccelerateAudioChatTipPlugin :AbsPlugin(), Subscriber<LiveState> {
    /**
     * Built again on each showBubble call and null until the first build; hideBubble dismisses
     * through it.
     */
    private var bubbleManager: BubbleManager? = null
    /**
     * Set from the plugin manager in onCreate. Until then every store read yields null, so
     * canShowBubble returns false.
     */
    var store: Store<LiveState>? = null
        private set

    override fun subscribe(state: LiveState) {
        onStateChanged(state)
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * The last posted task, kept so cancelPendingShow can take it off the handler before it runs.
     */
    private var showTask: ShowBubbleTask? = null

    /**
     * Tied to the main looper, so the delayed show runs on the UI thread, where findViewById and
     * the bubble views can be used.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Set once the viewer's audio chat connects; it blocks showing until ResSuccess clears it.
     */
    private var audioChatConnected = false
    /**
     * Set by either pay-success action; it blocks showing until ResSuccess clears it.
     */
    private var voiceChatBusy = false
    /**
     * Set when the bubble is handed to the exclusion manager, not when it appears, so a second
     * ApplyFreeAudioChat cannot queue another one.
     */
    private var bubbleShown = false

    /**
     * The daily show limit, read again from live data in each canShowBubble call, with 1 as the
     * fallback.
     */
    private var globalBubbleCount = 1

    /**
     * Actions not listed are ignored; most listed branches only hide the bubble and cancel a
     * pending show.
     */
    open fun onStateChanged(state: LiveState) {
        when(val action = state.action) {
            is LiveAction.IMAction.IMPushLiveClose -> {
                hideBubble()
            }
            is LiveAction.CoreAction.Detach -> {
                hideBubble()
            }
            is GestureAction.LeftSlidOutAction -> {
                hideBubble()
            }
            is LiveAction.BottomBarAction.AudioChatActionClicked -> {
                hideBubble()
            }
            is LiveAction.ShareAction.Share,
            LiveAction.BottomBarAction.AudioChatActionClicked,
            LiveAction.CommonbarUbcAction.GiftBarClick,
            LiveAction.LiveAskAnswerPageAction.BarClicked -> {
                hideBubble()
            }
            is LiveAction.BottomBarAction.ShopActionClicked -> {
                hideBubble()
            }
            is LiveAction.BottomBarAction.StarActionClicked -> {
                hideBubble()
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // New room data clears all three flags, so the bubble can be offered again.
                audioChatConnected = false
                voiceChatBusy = false
                bubbleShown = false
            }
            is AudioChatAction.AccelerateAudioChatPaySuccess -> {
                voiceChatBusy = true
            }
            is AudioChatAction.AudioChatPaySuccess -> {
                voiceChatBusy = true
            }
            is LiveAction.Orientation -> {
                // Reads the screen after the orientation action; only the HFull screen hides the
                // bubble.
                val screen = store?.state?.screen
                if (screen == Screen.HFull) {
                    hideBubble()
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                audioChatConnected = true
                hideBubble()
            }
            is GiftEvent.GiftEmpty -> {
                hideBubble()
            }
            is LiveAction.VoiceAction.ApplyFreeAudioChat -> {
                // The delay comes from the shared companion value: 30 seconds posts the task 30000
                // ms later. Any earlier task is removed first, so only one stays pending.
                if (canShowBubble() && !bubbleShown) {
                    val delay = bubbleDelaySeconds
                    cancelPendingShow()
                    showTask = ShowBubbleTask().also {
                        mHandler.postDelayed(it, delay * 1000L)
                    }
                }
            }
        }
    }

    private fun showBubble() {
        // The checks run again because state may have changed during the delay. A failed check
        // just drops this show, and bubbleShown stays false, so a later ApplyFreeAudioChat can try
        // again.
        val activity = context as? Activity
        if (activity == null || activity.isFinishing) {
            return
        }
        val screen = store?.state?.screen
        if (screen == Screen.HFull) {
            return
        }
        if (voiceChatBusy || audioChatConnected || bubbleShown) {
            return
        }
        // The bubble anchors to the bottom bar voice view and is skipped when that view is missing
        // or not visible.
        val anchor = (context as Activity).findViewById<View>(R.id.liveshow_bottom_bar_voice)
        if (anchor == null || anchor.visibility != View.VISIBLE) {
            return
        }

        val priceTdou = store?.state?.liveBean?.liveSpeechData?.priceTdou
        val priceRmb = store?.state?.liveBean?.liveSpeechData?.priceRmb
        // The auto-dismiss time in seconds, 5 when live data has none; 5 becomes a 5000 ms
        // interval below.
        val bubbleWaitTs = store?.state?.liveBean?.liveSpeechData?.bubbleWaitTs ?: 5
        bubbleManager = BubbleManager.getBuilder()
            .setAnchorAndRootView(
                anchor, (context as Activity).window.decorView as ViewGroup
            )
            .setText("付费享优先连麦特权", 3)
            .setTextColor(LiveSdkRuntime.getAppContext()?.getResources()?.getColor(R.color.liveshow_alc51)!!)
            .setBtnTextColor(LiveSdkRuntime.getAppContext()?.getResources()?.getColor(R.color.liveshow_alc50)!!)
            .setAutoDismissInterval(bubbleWaitTs * 1000)
            .enableAnimation(true)
            .setBtnText("去付费")
            .setBigBubble(true)
            .setBtnFontSize(0, LiveSdkRuntime.getAppContext()?.getResources()?.getDimensionPixelSize(R.dimen.accelerrate_audio_chat_tips_btn_dimens)!!.toFloat())
            .setBtnBackground(LiveSdkRuntime.getAppContext()?.getResources()?.getDrawable(R.drawable.liveshow_accelerate_audio_chat_bubble_tip_btn_bg))
            .setOnBubbleEventListener(object : BubbleManager.OnBubbleEventListener {
                override fun onBubbleShow() {
                }

                // On dismissal, this guide's entry is removed from the live_home exclusion group
                // and ChatActionSecond is dispatched.
                override fun onBubbleDismiss() {
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PAY_CHAT_AUDIO_GUIDE)
                    store?.dispatch(ChatLiveAction.ChatActionSecond)
                }

                // Tapping the bubble body or its button dispatches the same two actions: a pay
                // audio chat request and a click report.
                override fun onBubbleClick() {
                    store?.dispatch(LiveAction.VoiceAction.ApplyPayAudioChat(3))
                    store?.dispatch(LiveAction.CommonbarUbcAction.PayAudioChatGuideClick)
                }

            }).setOnBtnClickListener(object : BubbleManager.OnBtnClickListener {
                override fun onBtnClick() {
                    store?.dispatch(LiveAction.VoiceAction.ApplyPayAudioChat(3))
                    store?.dispatch(LiveAction.CommonbarUbcAction.PayAudioChatGuideClick)
                }
            }).setDayModeBackgroundColor("#FFFFFF").build()
        bubbleShown = true
        // The bubble is only queued here. The exclusion manager calls onShow when this guide may
        // appear, and onBreaked when it is cut off, which hides the bubble.
        PopupExclusionManagerMap.getInstance().addPopup("live_home", object :PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PAY_CHAT_AUDIO_GUIDE, 5, false, true, false, System.currentTimeMillis()){
            override fun onShow(haveWaited: Boolean) {
                bubbleManager?.showBubble()
                store?.dispatch(ChatLiveAction.ChatActionFirst)
                store?.dispatch(LiveAction.CommonbarUbcAction.PayAudioChatGuideShow)
                // The day and the counter are written here, not when the bubble is queued, so only
                // bubbles that actually appear count toward the limit; a stored 0 becomes 1.
                LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.putInt("last_day_show_accelerate_audio_chat_guide", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                var showGuideMaxTimes = LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.getInt("show_accelerate_audio_chat_guide_max_time", 0) ?: 0
                LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.putInt("show_accelerate_audio_chat_guide_max_time", ++showGuideMaxTimes)
            }

            override fun onBreaked() {
                hideBubble()
            }

        })

    }

    /**
     * Checked when ApplyFreeAudioChat arrives. It needs a logged-in viewer, a live room that
     * supports paid chat, a screen other than HFull and none of the three blocking flags. It then
     * applies the daily limit.
     */
    private fun canShowBubble(): Boolean {
        if (!AccountManager.isLogin()) return false
        if(store?.state?.liveBean?.isInLive() != true) {
            return false
        }
        val screen = store?.state?.screen
        if (screen == Screen.HFull) {
            return false
        }
        if(store?.state?.liveBean?.isSupportPayLiveChat()!!.not()) {
            return false
        }
        if (audioChatConnected) {
            return false
        }
        if (voiceChatBusy) {
            return false
        }
        if (bubbleShown) {
            return false
        }
        val lastDay = LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.getInt("last_day_show_accelerate_audio_chat_guide",
            0
        )
        val thisDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // A new day starts the show counter over
        if (lastDay == null || thisDay != lastDay) {
            LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.putInt("last_day_show_accelerate_audio_chat_guide", thisDay)
            LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.putInt("show_accelerate_audio_chat_guide_max_time", 0)
        }
        val times = LiveSdkRuntime.getLiveContext().getLiveSharedPreference()?.getInt("show_accelerate_audio_chat_guide_max_time",
            0
        ) ?: 0
        // Reassigns the field from current live data on every check.
        globalBubbleCount = store?.state?.liveBean?.liveSpeechData?.globalBubbleCount ?: 1
        // With the same day, a stored count of 1 and a limit of 1, 1 < 1 is false and no task is
        // posted; a stored count of 0 allows it.
        return times < globalBubbleCount
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes first, so no later action can post a new task, then removes any pending
        // show.
        store?.unsubscribe(this)
        cancelPendingShow()
    }

    private fun hideBubble() {
        // Every hiding branch uses this: it stops a queued show and dismisses a bubble already
        // built.
        cancelPendingShow()
        bubbleManager?.dismissBubble()
    }

    private fun cancelPendingShow() {
        showTask?.let {
            mHandler.removeCallbacks(it)
        }
    }

    /**
     * An inner class, so run can reach showBubble and the plugin's state.
     */
    inner class ShowBubbleTask : Runnable {
        override fun run() {
            showBubble()
        }
    }

    companion object {
        /**
         * Lives in the companion, so every plugin instance shares it; it is the delay in seconds
         * before the show task runs.
         */
        private var bubbleDelaySeconds = 30
    }

}
