/*
 * Shows two timed bottom popups in one shared LivePopupWindow: a gift guide that nudges a
 * logged-in viewer toward the gift panel, and an IM guide that offers to follow the anchor. The
 * plugin subscribes to the live state store in onCreate, and handleState reacts to each dispatched
 * action. It reads config on ResSuccess, opens and closes the canShowGuide and imGuideAllowed
 * gates as panels, cards, chat and the keyboard come and go, and dismisses on orientation change,
 * slide-out, immersive mode or detach. Display is queued through PopupExclusionManagerMap, whose
 * onShow callback places the window, updates a per-day counter in shared preferences and posts an
 * auto-hide runnable on a main-thread handler. Pending show and hide runnables are cancelled
 * whenever the popup is dismissed, the plugin detaches or it is destroyed.
 */
package com.baidu.live.giftpanel.component

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatLiveAction
import com.baidu.live.component.resources.values.ComponentRes.Anims
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.giftpanel.view.guide.GiftGuideView
import com.baidu.live.giftpanel.view.guide.ImGuideView
import com.baidu.live.utils.PopupUtils
import com.baidu.livegift.GiftEvent
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveGuideMessageBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONObject
import java.util.Calendar

/**
 * 礼物引导弹窗
 */
class GiftGuidePlugin : AbsPlugin(), Subscriber<LiveState> {
    companion object {
        /**
         * Companion fields are shared by every instance in the process, so once a gift guide, an
         * IM guide or a follow guide has appeared, later instances skip the gift guide too.
         */
        private var guideShown = false              //引导提示是否已展示过
        /**
         * Process-wide gate, ANDed with the server switch on each ResSuccess and cleared by
         * ReceiveGiftForPanel; nothing in this class sets it back to true.
         */
        private var guideAllowed = true             //是否允许展示礼物引导

        /*引导提示相关参数默认值*/
        private var defaultGuidedTs = 180           //引导提示开始展现时间(秒)
        /**
         * Fallback for max_guided_times; canShowGuide compares it with the per-day show counter
         * kept in shared preferences.
         */
        private var defaultMaxGuidedTimes = 1       //引导提示最大展现次数
        /**
         * Seconds; scheduleAutoHide multiplies by 1000L, so the default keeps the gift guide up
         * for 5000 ms.
         */
        private var defaultGuidedDuration = 5       //引导提示展现时长(秒)
        private var defaultGuidedText = ""          //引导提示文字
    }

    /**
     * Set once an IM guide has been shown by this instance; it stops a deferred IM guide from
     * replaying on a later panel hide.
     */
    private var imGuideShown = false
    /**
     * True while an IM guide request that arrived with the gift panel open waits in imGuideMessage
     * for PanelHide or PanelLoading.
     */
    private var imGuidePending = false
    private var stateStore: Store<LiveState>? = null
    private var popupWindow: LivePopupWindow? = null
    /**
     * The posted runnables are kept so removeCallbacks can cancel that exact instance; each new
     * post overwrites the previous reference.
     */
    private var showGuideTask: ShowGuideTask? = null
    private var hideGuideTask: HideGuideTask? = null
    private var imHideTask: ImHideTask? = null

    /**
     * Result of the server switch gift_guided.enable; stays true when the switch object is absent.
     */
    private var jsonEnabled = true

    /**
     * Seconds before the gift guide is attempted; replaced from gift_guided.guided_ts on each
     * ResSuccess.
     */
    private var guidedDelaySeconds = defaultGuidedTs
    private var guidedDuration = defaultGuidedDuration
    private var maxGuidedTimes = defaultMaxGuidedTimes
    private var guidedText = ""

    /**
     * Main-looper handler, so every show and hide task touches the popup on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * False while the gift panel is showing; IM guide requests that arrive then are stored and
     * shown after the panel hides.
     */
    private var imGuideAllowed = true

    /**
     * Holds a field-by-field copy of a deferred IM message; it is put back on
     * liveBean.imLiveMessageBean just before the deferred show, because showImGuide reads it from
     * there.
     */
    private var imGuideMessage: LiveGuideMessageBean = LiveGuideMessageBean()

    /**
     * Built on first access. The lazy initializer also matters for ordering: guideListener is
     * declared below, and an eager initializer here would read it before it was assigned.
     */
    private val guideViewLazy = lazy {
        GiftGuideView(context).apply {
            listener = guideListener
        }
    }

    /**
     * UI-overlap gate, separate from the canShowGuide() method that checks login and daily limits;
     * both show paths return early while it is false.
     */
    private var canShowGuide: Boolean = true

    private val guideListener = object : GiftGuideView.GiftGuideListener {
        override fun onInfoClick() {
            // Opens the anchor's home page; does nothing when the state has no anchor info.
            val anchorUserInfo = stateStore?.state?.liveBean?.anchorUserInfo
            anchorUserInfo?.let {
                stateStore?.dispatch(LiveAction.ForwardAction.PersonalDetail(it.homePage))
            }
        }

        override fun onGotoClick() {
            // Opens the gift panel first, then dismissPopup closes the guide and cancels its
            // timers.
            stateStore?.dispatch(GiftAction.GiftPanelOpened)
            dismissPopup()
        }
    }

    private val imGuideViewLazy = lazy {
        ImGuideView(context).apply {
            listener = imGuideListener
        }
    }

    private val imGuideListener = object : ImGuideView.ImGuideListener {
        override fun onInfoClick() {
            val anchorUserInfo = stateStore?.state?.liveBean?.anchorUserInfo
            anchorUserInfo?.let {
                stateStore?.dispatch(LiveAction.ForwardAction.PersonalDetail(it.homePage))
            }
        }

        override fun onGotoClick() {
            val anchorUserInfo = stateStore?.state?.liveBean?.anchorUserInfo
            // All three follow fields must be present; stateStore cannot be null inside this
            // branch, because anchorUserInfo was read through it.
            if (anchorUserInfo?.followId != null && anchorUserInfo?.uk != null && anchorUserInfo?.followType != null) {
                stateStore!!.dispatch(
                    LiveAction.FollowAction.Follow(
                        anchorUserInfo.followId,
                        anchorUserInfo.uk,
                        anchorUserInfo.followType,
                        true
                    )
                )
            }
        }
    }

    private fun getGiftGuideView() = guideViewLazy.value

    private fun getImGuideView2() = imGuideViewLazy.value

    /**
     * Every state dispatched to the store arrives here and is routed to handleState.
     */
    override fun subscribe(subscribeState: LiveState) = handleState(subscribeState as LiveState)

    fun getStateStore(): Store<LiveState>? {
        return stateStore
    }

    override fun onCreate() {
        super.onCreate()
        // Subscription starts here and is removed in onDestroy.
        stateStore = manager.getStore<LiveState>()?.apply { subscribe(this@GiftGuidePlugin) }

        popupWindow = LivePopupWindow().apply {
            isFocusable = true
            isTouchable = true
            // Focusable, outside-touchable window with a transparent background, so a tap outside
            // closes the guide while the guide view's own drawing stays visible.
            isOutsideTouchable = true
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
            )
            // Every dismissal, whether by outside tap, PopupUtils.dismiss or otherwise, cancels
            // the show and hide timers and removes this popup's LIVE_HOME_SEND_GIFT entry under
            // "live_home".
            setOnDismissListener {
                cancelPendingTasks()
                PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SEND_GIFT)
            }
        }
    }

    fun handleState(subscribeState: LiveState) {
        when (val action = subscribeState.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                /*获取配置*/
                parseSwitch(action.data.jsonSwitch)
                // Switch and guide parameters both come from a "gift_guided" object, but from
                // different roots: jsonSwitch and jsonData.
                parseGuideConfig(action.data.jsonData)

                // Once guideAllowed is false it stays false, whatever later switches say.
                guideAllowed = guideAllowed && jsonEnabled

                // Example: with guided_ts 180, a ShowGuideTask runs 180000 ms later, and
                // showGiftGuide rechecks the UI gates at that moment.
                if (canShowGuide()) {
                    //延迟guided_ts秒后展示引导提示
                    handler.postDelayed(ShowGuideTask().also { showGuideTask = it }, guidedDelaySeconds * 1000L)
                }
            }
            is GiftEvent.ReceiveGiftForPanel -> {
                // Receiving a gift for the panel suppresses the gift guide for the rest of the
                // process.
                guideAllowed = false
            }
            is GiftEvent.PanelHide, GiftEvent.PanelLoading -> {
                // Both events re-enable the IM guide, but only PanelHide reopens canShowGuide,
                // which showImGuide also checks.
                imGuideAllowed = true
                if (action is GiftEvent.PanelHide) {
                    canShowGuide = true
                }
                // A deferred IM guide replays only once: it must be pending, its copy must not be
                // marked showed, and no IM guide may have been shown already.
                if (!imGuideShown && !imGuideMessage.showed && imGuidePending) {
                    subscribeState.liveBean?.imLiveMessageBean = imGuideMessage
                    subscribeState.liveBean?.let {
                        showImGuide(it)
                        imGuidePending = false
                        imGuideMessage.showed = true
                        imGuideShown = true
                    }
                }
            }
            is GiftEvent.GiftPanelShow -> {
                imGuideAllowed = false
                canShowGuide = false
            }
            is LiveAction.FollowAction.ShowImGuide -> {
                /*礼物面板未弹出时，直接显示imGuide*/
                if (imGuideAllowed) {
                    // Panel closed: the IM guide shows at once, using the message already attached
                    // to liveBean.
                    subscribeState.liveBean?.let {
                        showImGuide(it)
                        imGuideShown = true
                    }
                } else {
                    /*礼物面板已经弹出，先将imGuide数据进行存储，面板隐藏后再显示*/
                    subscribeState.liveBean?.let {imLiveMessageBean ->
                        imLiveMessageBean.imLiveMessageBean?.let {
                            // Panel open: the message fields are copied now and shown on the next
                            // PanelHide or PanelLoading.
                            imGuideMessage.delayTime = it.delayTime
                            imGuideMessage.showed = it.showed
                            imGuideMessage.text = it.text
                            imGuidePending = true
                        }
                    }
                }
            }
            is LiveAction.FollowAction.ShowFollowGuide, LiveAction.FollowAction.DidShowGuide -> {
                // Another guide has appeared, so the gift guide is blocked for the process, a
                // pending show is cancelled and any visible popup is closed.
                guideShown = true
                cancelPendingTasks()
                dismissPopup()
            }
            is LiveAction.Orientation -> {
                // The gift view is grayed for any screen other than Half; showGiftGuide sets it
                // again from the HFull check each time it shows.
                getGiftGuideView().setGrayed(subscribeState.screen != Screen.Half)
                dismissPopup()
            }
            is GestureAction.LeftSlidOutAction -> {
                dismissPopup()
            }
            is LiveAction.LayoutAction.ImmersiveModeSwitch -> {
                if (action.isImmersive) {
                    // Only entering immersive mode dismisses the popup; leaving it does nothing.
                    dismissPopup()
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissPopup()
            }
            is LiveAction.PersonCardUbcAction.PersonCardShow -> {
                // Closes the gate without dismissing a visible guide, unlike ChatActionFirst
                // below.
                canShowGuide = false
            }
            is ChatLiveAction.ChatActionFirst -> {
                canShowGuide = false
                dismissPopup()
            }
            is LiveAction.PersonCardUbcAction.PersonCardDismiss -> {
                // The gate is one boolean, not a count, so this reopens it even if the keyboard or
                // gift panel still closed it.
                canShowGuide = true
            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                canShowGuide = false
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                canShowGuide = true
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach clears the show and hide timers and closes any visible popup.
                cancelPendingTasks()
                dismissPopup()
            }
        }
    }

    private fun showImGuide(liveBean: LiveBean) {
        // Without an IM message there is nothing to show.
        if (liveBean.imLiveMessageBean == null) {
            return
        }
        if (!canShowGuide) {
            return
        }

        // An Activity is needed both for isFinishing and for the decor view used as the anchor.
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return
        // Only one popup at a time, because both guides share this window.
        if (popupWindow?.isShowing == true) return

        getImGuideView2().setData(liveBean)
        popupWindow?.setContentView(getImGuideView2())

        // Showing is queued with the exclusion manager; the window is placed and shown only inside
        // onShow.
        PopupExclusionManagerMap.getInstance().addPopup("live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SEND_GIFT,
                7,
                false,
                true,
                false,
                System.currentTimeMillis()
            ) {
                override fun onShow(haveWaited: Boolean) {
                    // 326x55 dp at the bottom-right, offset 10 dp from the right and 56 dp from
                    // the bottom, matching the full-screen gift guide.
                    popupWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 326f)
                    popupWindow?.height = DeviceUtil.ScreenInfo.dp2px(context, 55f)
                    popupWindow?.animationStyle = Anims.liveshow_goods_list_full_ani  // 全屏模式动画
                    val anchor = (context as? Activity)?.window?.decorView
                    popupWindow?.showAtLocation(
                        anchor,
                        Gravity.BOTTOM or Gravity.RIGHT,
                        DeviceUtil.ScreenInfo.dp2px(context, 10f),
                        DeviceUtil.ScreenInfo.dp2px(context, 56f))

                    // Showing the IM guide also sets the process-wide gift guide flag, so no gift
                    // guide follows in this process.
                    guideShown = true

                    // The IM message's delayTime sets how many seconds the IM guide stays up.
                    scheduleImAutoHide(liveBean.imLiveMessageBean.delayTime)
                    stateStore?.dispatch(GiftEvent.GiftEmpty)
                }

                override fun onBreaked() {
                    scheduleImAutoHide(liveBean.imLiveMessageBean.delayTime)
                }
            })
    }

    /**
     * Removes only imHideTask; the dismiss listener separately cancels the show and hide tasks.
     */
    private fun dismissImGuide() {
        if (popupWindow?.isShowing == true) {
            PopupUtils.dismiss(popupWindow)
            imHideTask?.let { handler.removeCallbacks(it) }
        }
    }

    private fun showGiftGuide() {
        if (!canShowGuide) {
            return
        }
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return
        if (popupWindow?.isShowing == true) return
        // Rechecked at run time because a follow or IM guide may have appeared during the delay.
        if (guideShown) return

        // Screen mode is read at show time and captured for onShow, so layout and graying match
        // the state at the moment of the request.
        val isHFull = stateStore?.state?.screen == Screen.HFull
        getGiftGuideView().setData(stateStore?.state?.liveBean)
        // Server text replaces the view's description only when it is non-empty.
        if (!TextUtils.isEmpty(guidedText)) {
            getGiftGuideView().des.text = guidedText
        }

        getGiftGuideView().setGrayed(isHFull)
        popupWindow?.setContentView(getGiftGuideView())
        PopupExclusionManagerMap.getInstance().addPopup("live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SEND_GIFT,
                7,
                false,
                true,
                false,
                System.currentTimeMillis()
            ) {
                override fun onShow(haveWaited: Boolean) {
                    // Full screen: bottom-right, 10 dp and 56 dp offsets, full-screen animation.
                    // Half screen: centered 53 dp above the bottom with the half-screen animation.
                    if (isHFull) {
                        popupWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 326f)
                        popupWindow?.height = DeviceUtil.ScreenInfo.dp2px(context, 55f)
                        popupWindow?.animationStyle = Anims.liveshow_goods_list_full_ani  // 全屏模式动画
                        val anchor = (context as? Activity)?.window?.decorView
                        popupWindow?.showAtLocation(
                            anchor,
                            Gravity.BOTTOM or Gravity.RIGHT,
                            DeviceUtil.ScreenInfo.dp2px(context, 10f),
                            DeviceUtil.ScreenInfo.dp2px(context, 56f))
                    } else {
                        popupWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 326f)
                        popupWindow?.height = DeviceUtil.ScreenInfo.dp2px(context, 55f)
                        popupWindow?.animationStyle = Anims.liveshow_goods_list_half_ani
                        val anchor = (context as? Activity)?.window?.decorView
                        popupWindow?.showAtLocation(
                            anchor,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            DeviceUtil.ScreenInfo.dp2px(context, 53f))
                    }

                    guideShown = true

                    // Records today's day-of-year, then increments show_gift_guide_max_time.
                    // Example: max_guided_times 2 and counter 1 leads to a show and counter 2, and
                    // the next check, 2 < 2, refuses.
                    var showGuideTimes = 0
                    LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt(
                        "last_day_show_gift_guide",
                        Calendar.getInstance()[Calendar.DAY_OF_YEAR])
                    LiveSdkRuntime.getLiveContext().liveSharedPreference?.let {
                        showGuideTimes = it.getInt(
                            "show_gift_guide_max_time", 0)
                    }
                    LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt(
                        "show_gift_guide_max_time", showGuideTimes + 1)

                    // Auto-hide after guidedDuration seconds, for example 5 gives 5000 ms.
                    scheduleAutoHide()

                    stateStore?.dispatch(GiftEvent.GiftEmpty)
                }

                override fun onBreaked() {
                    dismissPopup()
                }
            })
    }

    /**
     * Posted from ResSuccess after the configured delay; showGiftGuide rechecks every gate when it
     * runs.
     */
    inner class ShowGuideTask : Runnable {
        override fun run() {
            showGiftGuide()
        }
    }
    inner class ImHideTask : Runnable {
        override fun run() {
            dismissImGuide()
        }
    }
    /**
     * 自动隐藏
     */
    private fun scheduleAutoHide() {
        // The task is stored so that dismissPopup, the dismiss listener or onDestroy can cancel
        // it.
        handler.postDelayed(HideGuideTask().also { hideGuideTask = it }, guidedDuration * 1000L)
    }

    private fun scheduleImAutoHide(guidedDuration: Int) {
        // The parameter shadows the field: the IM message's delayTime is used here, not
        // guided_duration.
        handler.postDelayed(ImHideTask().also { imHideTask = it }, guidedDuration * 1000L)
    }

    /**
     * Acts only while the window is showing; cancelPendingTasks also runs from the dismiss
     * listener, and removing an already-removed callback has no further effect.
     */
    private fun dismissPopup() {
        if (popupWindow?.isShowing == true) {
            PopupUtils.dismiss(popupWindow)
            cancelPendingTasks()
        }
    }

    /**
     * imHideTask is not included here; dismissImGuide removes that one.
     */
    private fun cancelPendingTasks() {
        showGuideTask?.let { handler.removeCallbacks(it) }
        hideGuideTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * 自动隐藏
     */
    inner class HideGuideTask : Runnable {
        override fun run() {
            dismissPopup()
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused with the popup visible, the animation is switched off and update() applies
        // it at once, so a later dismissal runs without animation; one device model reported by
        // DeviceUtil.OSInfo is skipped.
        if (popupWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popupWindow?.apply {
                animationStyle = 0           // 禁用动画
                update()              // 立即更新弹窗
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 配置变化时立即隐藏弹窗
        dismissPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops receiving states and cancels timers; closing the popup is left to the Detach
        // branch.
        stateStore?.unsubscribe(this)
        cancelPendingTasks()
    }

    private fun canShowGuide(): Boolean {
        // Checks run in order: login, the process-wide flags, then the per-day counter in shared
        // preferences.
        if (!AccountManager.isLogin()) return false
        if (guideShown) return false
        if (!guideAllowed) return false
        val lastShowGuideTime: Int? =
            LiveSdkRuntime.getLiveContext().liveSharedPreference?.getInt("last_day_show_gift_guide", 0)
        val nowTime = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        // A new day-of-year resets the counter; for example last 45 and now 46 stores 46 and sets
        // the count to 0.
        if (lastShowGuideTime == null || nowTime != lastShowGuideTime) {
            LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt("last_day_show_gift_guide", nowTime)
            LiveSdkRuntime.getLiveContext().liveSharedPreference?.putInt("show_gift_guide_max_time", 0)
        }
        var showGuideTimes = 0
        LiveSdkRuntime.getLiveContext().liveSharedPreference?.let {
            showGuideTimes = it.getInt("show_gift_guide_max_time",0)
        }
        // With max 1, a count of 0 allows one show; after it the count is 1 and the guide is
        // refused for the rest of the day.
        return showGuideTimes < maxGuidedTimes
    }

    /**
     * 获取开关配置
     */
    private fun parseSwitch(json: JSONObject?) {
        // A missing object leaves jsonEnabled unchanged; only enable == 1 enables, and an absent
        // key reads as 0 and disables.
        val giftJson = json?.optJSONObject("gift_guided")
        giftJson?.let {
            jsonEnabled = it.optInt("enable") == 1
        }
    }

    /**
     * 获取引导提示配置
     */
    private fun parseGuideConfig(json: JSONObject?) {
        // Without a gift_guided object the previous values stay, not the defaults.
        val giftJson = json?.optJSONObject("gift_guided") ?: return

        // Each missing key falls back to its companion default separately.
        guidedDelaySeconds = giftJson.optInt("guided_ts", defaultGuidedTs)
        maxGuidedTimes = giftJson.optInt("max_guided_times", defaultMaxGuidedTimes)
        guidedDuration = giftJson.optInt("guided_duration",defaultGuidedDuration)
        // optString yields an empty string for a missing key, which showGiftGuide treats as no
        // text override.
        guidedText = giftJson.optString("guided_text")
    }
}
