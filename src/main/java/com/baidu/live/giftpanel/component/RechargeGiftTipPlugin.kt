/*
 * Shows a guide bubble above the bottom-bar gift button after a recharge result arrives. It shows
 * only when login, live status, first recharge, the server switch and a per-day display cap all
 * allow it. Store actions flow into handleState, which updates flags and, for a recharge result
 * that passes shouldShowGuide, posts DelayedShowTask on the main handler. When the task runs,
 * showBubble checks screen and visibility state, builds the bubble and hands it to the popup
 * exclusion manager. That manager decides when onShow actually displays the bubble, and onShow
 * records the count in shared preferences. The subscription starts in onCreate and ends in
 * onDestroy.
 */
package com.baidu.live.giftpanel.component

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatLiveAction
import com.baidu.live.component.core.ui.res.Colors
import com.baidu.live.component.core.ui.res.Ids
import com.baidu.live.component.core.ui.res.Strings
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.giftdata.GiftAction
import com.baidu.livegift.GiftEvent
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.lib.bubble.BubbleManager
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import org.json.JSONObject
import java.util.Calendar

class RechargeGiftTipPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {
        private const val SHOW_TIME_KEY = "last_day_show_gift_recharge_guide"
        private const val MAX_SHOW_TIMES_KEY = "show_gift_recharge_guide_max_time"
        /**
         * Held in the companion, so every instance shares it; it is only cleared or AND-ed, so
         * once false it stays false for the rest of the process.
         */
        private var isSwitchOpen = true
        /**
         * Delay in seconds before the bubble is shown; it is multiplied by 1000 when posted, so 5
         * gives 5000 ms.
         */
        private var showTipDelayed = 5
    }

    override fun subscribe(state: LiveState) {
        handleState(state as LiveState)
    }

    var liveStore: Store<LiveState>? = null
        private set
    private val view: TextView by lazy { TextView(context) }
    private var bubbleManager: BubbleManager? = null
    private var followGuideShowed = false
    private val handler = Handler(Looper.getMainLooper())
    private var delayedShowTask: DelayedShowTask? = null
    private var firstRecharge = true // 是否是第一次充值
    private var maxShowTimes = 1  // 引导最大展示次数
    /**
     * Cleared while chat, the gift panel, the person card or the soft keyboard is up; showBubble
     * returns early when it is false.
     */
    private var canShowBubble = true
    private var bottomBarGuideSwitch = true

    override fun onCreate() {
        super.onCreate()
        liveStore = manager.getStore()
        liveStore?.subscribe(this)
    }

    fun handleState(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.Detach -> {
            }
            is LiveAction.CoreAction.ResSuccess -> {
                val json = action.data.jsonSwitch
                parseGuideSwitch(json)
                // The server switch can only narrow the shared flag: true AND false gives false,
                // and a later true response cannot reopen it.
                isSwitchOpen = isSwitchOpen && bottomBarGuideSwitch
            }
            is LiveAction.Orientation -> {
                dismissBubble()
            }
            is LiveAction.FollowAction.ShowFollowGuide, LiveAction.FollowAction.DidShowGuide, GiftEvent.GiftEmpty -> {
                // Another guide or an empty gift state takes priority, so any pending show is
                // dropped and a visible bubble is closed.
                followGuideShowed = true
                cancelDelayedShow()
                dismissBubble()
            }
            is GestureAction.LeftSlidOutAction -> {
                dismissBubble()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissBubble()
            }
            is GiftEvent.ReceiveGiftForPanel -> {
                isSwitchOpen = false
            }
            is RechargeAction.RechargeGuideConfig -> {
                firstRecharge = action.isFirstRecharge
                // guideNum becomes the daily cap; with 1, the guide passes at most once per day.
                maxShowTimes = action.guideNum
            }
            is RechargeAction.TbeanResult -> {
                if (shouldShowGuide()) {
                    // Cancelling first keeps at most one pending task, so repeated recharge
                    // results restart the timer rather than stacking bubbles.
                    cancelDelayedShow()
                    handler.postDelayed(
                        DelayedShowTask().apply {
                            // Remembered so cancelDelayedShow can remove this exact runnable from
                            // the handler.
                            delayedShowTask = this
                        }, showTipDelayed * 1000L
                    )
                }
            }
            is LiveAction.PersonCardUbcAction.PersonCardShow -> {
                canShowBubble = false
            }
            is ChatLiveAction.ChatActionFirst -> {
                // Unlike the other hiding events, no branch in handleState sets the flag back to
                // true after this action.
                canShowBubble = false
                dismissBubble()
            }
            is LiveAction.PersonCardUbcAction.PersonCardDismiss -> {
                canShowBubble = true
            }
            is GiftEvent.GiftPanelShow -> {
                canShowBubble = false
            }
            is GiftEvent.PanelHide -> {
                canShowBubble = true
            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                canShowBubble = false
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                canShowBubble = true
            }
        }
    }

    inner class DelayedShowTask : Runnable {
        override fun run() {
            showBubble()
        }
    }

    private fun showBubble() {
        // 竖屏的时候才展示
        val liveStateScreen = this.liveStore?.getState()?.screen
        // Checked when the task fires, not when it is posted, so a rotation during the delay still
        // blocks the bubble.
        if (liveStateScreen is Screen.HFull) {
            return
        }

        // 聊天/礼物面板/个人信息卡/软键盘展示时，不展示引导
        if (!canShowBubble) {
            return
        }

        val activity = this.context as? Activity
        if (activity == null || activity.isFinishing) {
            return
        }

        // The bubble anchors to the gift button; if the button is not found, nothing is shown and
        // no show is counted.
        val anchorView: View? = activity.findViewById<View>(Ids.liveshow_bottom_bar_gift)
        if (anchorView == null) {
            return
        }

        // Building only prepares the bubble; it becomes visible only when the exclusion manager
        // calls onShow, and it closes by itself after 3000 ms.
        bubbleManager = BubbleManager.getBuilder()
            .setAnchorAndRootView(anchorView, activity.window.decorView as ViewGroup)
            .setText(context.getString(Strings.gift_guide_recharge_text))
            .setTextColor(
                context.resources.getColor(
                    Colors.sdk_white_alpha100
                )
            )
            .setFontSize(
                0,
                LiveSdkRuntime.appContext!!.resources.getDimensionPixelSize(
                    R.dimen.liveshow_chat_shortcut_bubble_text_size
                ).toFloat()
            )
            .setAutoDismissInterval(3000)
            .enableAnimation(true)
            .setOnBubbleEventListener(bubbleEventListener)
            .setDayModeBackgroundColor("#FFFF3355")
            .build()

        val callback = object : PopupExclusionManagerMap.PopupCallback(
            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SEND_GIFT_GUIDE_BUBBLE,
            9,
            false,
            true,
            false,
            System.currentTimeMillis()) {
            // The count is raised here, not in showBubble, so a popup that the manager never shows
            // does not use up the daily cap. Example: the counter goes from 0 to 1, which with
            // maxShowTimes 1 blocks further shows today.
            override fun onShow(haveWaited: Boolean) {
                bubbleManager?.showBubble()
                LiveSdkRuntime.liveContext.liveSharedPreference
                    ?.putInt(SHOW_TIME_KEY, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                val showTime = LiveSdkRuntime.liveContext.liveSharedPreference
                    ?.getInt(MAX_SHOW_TIMES_KEY, 0) ?: 0
                LiveSdkRuntime.liveContext.liveSharedPreference
                    ?.putInt(MAX_SHOW_TIMES_KEY, showTime + 1)
            }

            // When the manager breaks this popup, both the pending task and the bubble are
            // cleared.
            override fun onBreaked() {
                cancelDelayedShow()
                dismissBubble()
            }
        }
        PopupExclusionManagerMap.getInstance().addPopup("live_home", callback)
    }

    private fun dismissBubble() {
        bubbleManager?.dismissBubble()
    }

    private fun cancelDelayedShow() {
        delayedShowTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * Any configuration change closes the bubble, as the Orientation action also does.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissBubble()
    }


    override fun onDestroy() {
        super.onDestroy()
        liveStore?.unsubscribe(this)
        // Removes a still-pending task so showBubble cannot run after the plugin is destroyed.
        cancelDelayedShow()
    }

    private val bubbleEventListener = object : BubbleManager.OnBubbleEventListener {
        override fun onBubbleShow() {
        }

        override fun onBubbleClick() {
            liveStore?.dispatch(GiftAction.GiftPanelOpened)
        }

        override fun onBubbleDismiss() {
            // Releases the exclusion slot taken in showBubble so other live_home popups can be
            // shown.
            PopupExclusionManagerMap.getInstance().removePopup(
                "live_home",
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SEND_GIFT_GUIDE_BUBBLE
            )
        }
    }

    private fun shouldShowGuide(): Boolean {
        if (!AccountManager.isLogin()) {
            return false
        }
        // A missing store, state or live bean also returns false through the elvis branch.
        liveStore?.getState()?.liveBean?.let {
            if (!it.isInLive()) {
                return false
            }
        } ?: return false
        if (!firstRecharge) {
            return false
        }

        if (!isSwitchOpen) {
            return false
        }

        // 每次判断是否是同一天，进行重置
        val showDay = LiveSdkRuntime.liveContext.liveSharedPreference
            ?.getInt(SHOW_TIME_KEY, 0)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // A stored day of 0, the default when nothing was saved, never equals DAY_OF_YEAR, which
        // starts at 1, so the first check resets the counter. Example: stored 45 and today 46
        // resets the counter to 0.
        if (showDay == null || currentDay != showDay) {
            LiveSdkRuntime.liveContext.liveSharedPreference
                ?.putInt(SHOW_TIME_KEY, currentDay)
            LiveSdkRuntime.liveContext.liveSharedPreference
                ?.putInt(MAX_SHOW_TIMES_KEY, 0)
        }
        val todayShowTimes = LiveSdkRuntime.liveContext.liveSharedPreference
            ?.getInt(MAX_SHOW_TIMES_KEY, 0) ?: 0
        // Example: maxShowTimes 2 and a counter of 2 gives 2 >= 2, so no guide is shown.
        if (todayShowTimes >= maxShowTimes) {
            return false
        }
        return true
    }

    private fun parseGuideSwitch(json: JSONObject?) {
        val giftGuideJSON = json?.optJSONObject("gift_guided")
        if (giftGuideJSON != null) {
            // optInt returns 0 when enable is absent, so the switch turns off unless the value is
            // exactly 1; an absent gift_guided object keeps the previous value.
            val switch = giftGuideJSON.optInt("enable")
            bottomBarGuideSwitch = if (switch == 1) true else false
        }
    }

}
