/*
 * Shows a popup panel of paid and free audio chat options in a live room, driven by actions that
 * arrive through the live store this plugin subscribes to. An ApplyPayAudioChat action opens the
 * panel at once, or in horizontal full screen first forces portrait and opens it only when a later
 * Orientation action finds the screen in vertical full. Choices made in the panel come back
 * through the click listener and are turned into store dispatches: the free chat actions, or a
 * TDou consume followed by a pay request. The chosen item is kept in shared state, cleared when
 * the chat disconnects, and exposed to other plugins as a registered service.
 */
package com.baidu.live.chat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.live.chat.view.AbsLivePayAudioChatView
import com.baidu.live.chat.view.LivePayAudioChatView
import com.baidu.live.chat.view.LivePayAudioChatViewYY
import com.baidu.live.component.ui.res.LiveResources
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.widget.LivePopupWindow

class LivePayAudioChatPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Taken from the plugin manager in onCreate, so it stays null until then; other code can read
     * it but only this class assigns it.
     */
    var liveStore: Store<LiveState>? = null
        private set
    
    /**
     * One TdouService is shared with every panel view built in showChatView, so balance refreshes
     * and listener callbacks reach whichever view is current.
     */
    private var tDouCountdown: TdouService? = null
    private var countdownListener: TdouService.ValueListener? = null
    private var popupWindow: LivePopupWindow? = null
    private var chatClickListener: AbsLivePayAudioChatView.PayAudioChatViewEventListener? = null
    private var chatView: AbsLivePayAudioChatView? = null
    /**
     * Pay list from the last AudioChatListSuccess action; still null if the panel opens before
     * that arrives.
     */
    private var payInfo: AudioChatRoomState? = null
    private var selectedItem: LivePayAudioChatItemBean? = null
    /**
     * Set while a forced portrait switch is pending, so that only the next Orientation action
     * reaching vertical full opens the panel.
     */
    private var waitingOrientation = false
    private var pendingConsume = 0L
    /**
     * The apply scene held for the deferred open; -1 until an ApplyPayAudioChat arrives in
     * horizontal full screen.
     */
    private var pendingApplyScene = -1

    override fun subscribe(state: LiveState) {
        onLiveStateChanged(state)
    }

    override fun onCreate() {
        liveStore = manager.getStore()
        liveStore?.subscribe(this)
        tDouCountdown = TdouService()

        popupWindow = LivePopupWindow()
        popupWindow?.setFocusable(true)
        popupWindow?.setTouchable(true)
        popupWindow?.setOutsideTouchable(true)
        popupWindow?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, LiveResources.color.liveshow_transparent)))
        popupWindow?.setOnDismissListener {
        }

        // The panel calls back here; each callback that acts on a choice dismisses the popup
        // before dispatching anything.
        chatClickListener = object : AbsLivePayAudioChatView.PayAudioChatViewEventListener {
            override fun onItemSelected(bean: LivePayAudioChatItemBean?) {
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                }

                // Stored before the dispatches so a SelectedItemProvider queried while they are
                // handled already sees the new item.
                selectedItem = bean
                liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickJoinChat)
                liveStore?.dispatch(LiveAction.VoiceAction.ApplyFreeAudioChat)
                liveStore?.dispatch(AudioChatEvent.AudioChatListClick("define_link"))
                log(TAG, "free audiochat")
            }

            override fun onConfirmPay(consumeTd: String?, paymodel: String?, bean: LivePayAudioChatItemBean?, applyScene: Int) {
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                }
                selectedItem = bean

                // A null or unparsable amount is sent as 0. The consume action is dispatched
                // only when the pay request is sent, just before it.
                val value = NumberUtils.parseLong(consumeTd, 0L)
                pendingConsume = value
                // pendingConsume is overwritten on every confirm, and sendPayRequest reads it only
                // when it actually dispatches the request.
                this@LivePayAudioChatPlugin.sendPayRequest(paymodel, applyScene)
                log(TAG, "pay audiochat paymodel=$paymodel,consumeTd=$consumeTd")
                liveStore?.dispatch(AudioChatEvent.AudioChatListClick("define_paylink"))
            }

            override fun onCountdownChanged(France: Long) {
                // Opens the bean purchase page with the reported amount as the TDou value and
                // isYYCoin false.
                openBuyTBean("audio_chat_pay", false, France)
            }

            override fun onErrorTip(text: String?) {
                if (text != null) {
                    liveStore?.dispatch(LiveAction.RouterActivityConfigAction.showHalfH5(text))
                }
            }
        }

        startTDouCountdown()
    }


    fun onLiveStateChanged(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.Attach -> startTDouCountdown()
            is LiveAction.VoiceAction.ApplyPayAudioChat -> {
                // The screen is read from the store at the moment the action is handled, not from
                // the action.
                val screen = liveStore?.state?.screen
                if (screen is Screen.HFull) {
                    // Force portrait first
                    liveStore?.dispatch(LiveAction.LayoutAction.forcePortrait)
                    waitingOrientation = true
                    // Kept so the deferred showChatView call uses the scene of the original
                    // request.
                    pendingApplyScene = action.applyScene
                } else {
                    waitingOrientation = false
                    showChatView(action.applyScene)
                    tDouCountdown?.requestRefreshScore()
                }
            }
            is LiveAction.Orientation -> {
                // Orientation actions that arrive with no pending request, or before the screen is
                // VFull, change nothing and keep the request pending.
                if (waitingOrientation) {
                    val screen = liveStore?.state?.screen
                    if (screen is Screen.VFull) {
                        waitingOrientation = false
                        showChatView(pendingApplyScene)
                        tDouCountdown?.requestRefreshScore()
                    }
                }
            }
            is RechargeAction.TbeanResult -> {
                // The balance is refreshed after a recharge only while the panel is open.
                if (popupWindow?.isShowing == true) {
                    liveStore?.dispatch(LiveAction.TScoreAction.TDouRefresh)
                }
            }
            is AudioChatAction.AudioChatListSuccess -> {
                payInfo = action.audioChatListInfo
            }
            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                // A disconnect clears the choice, so the registered provider returns null from
                // then on.
                selectedItem = null
            }
            else -> {}
        }
    }

    private fun startTDouCountdown() {
        // Called from onCreate and again on every Attach action; removing the old listener first
        // keeps listeners from piling up on the shared service.
        tDouCountdown?.removeListener(countdownListener)
        countdownListener = object : TdouService.ValueListener {
            override fun bearPawValueChanged(count: Long) {
                // ignore
            }

            override fun callBack(TDou: Long) {
                // Any callback from the service resets the currently shown panel view, if one
                // exists.
                chatView?.reset()
            }
        }
        tDouCountdown?.addListener(countdownListener!!)
        tDouCountdown?.requestRefreshScore()
    }

    private fun showChatView(applyScene: Int) {
        val roomId = liveStore?.state?.liveBean?.roomId
        // Without a room id the panel is not shown, even though a deferred request has already
        // been cleared.
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // A second apply while the panel is open leaves the current view in place.
        if (popupWindow?.isShowing == true) {
            return
        }

        val isHFull = liveStore?.state?.screen == Screen.HFull

        // YY
        val isYYCoin = liveStore?.state?.liveBean?.isUseYYCoin == true
        // Rooms using YY coin get the YY view; both kinds get the same listener, the shared
        // TdouService and the cached pay items, which may be null.
        if (isYYCoin) {
            chatView = LivePayAudioChatViewYY(context, tDouCountdown)
            chatView?.setClickEventListener(chatClickListener)
            chatView?.updateItems(payInfo?.payItems, applyScene)
        } else {
            chatView = LivePayAudioChatView(context, tDouCountdown)
            chatView?.setClickEventListener(chatClickListener)
            chatView?.updateItems(payInfo?.payItems, applyScene)
        }

        popupWindow?.setContentView(chatView)

        val itemCount = payInfo?.payItems?.size ?: 0

        val screenHeight = DeviceUtil.ScreenInfo.getDisplayHeight(context)

        // Horizontal full: a 360dp panel at full height, pinned to the end edge with its own
        // animation; otherwise the popup fills the window (-1 is the match-parent value) over a
        // translucent backdrop and sits at the bottom.
        if (isHFull) {
            val width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popupWindow?.setWidth(width)
            popupWindow?.setHeight(-1)
            popupWindow?.animationStyle = LiveResources.style.liveshow_audio_chat_list_full_ani
        } else {
            popupWindow?.setWidth(-1)
            popupWindow?.setHeight(-1)
            chatView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            chatView?.setBackgroundColor(Color.parseColor("#80000000"))
        }

        // The anchor is the activity's decor view, or null when the context is not an Activity.
        val activity = context as? Activity
        val anchorView = activity?.window?.decorView

        popupWindow?.showAtLocation(anchorView, if (isHFull) Gravity.END else Gravity.BOTTOM, 0, 0)

        // Dismiss on touches above the panel content or outside the popup
        popupWindow?.setTouchInterceptor(View.OnTouchListener { v, event ->
            val x = event?.x?.toInt() ?: 0
            // Coordinates are relative to the popup content; a null event counts as (0, 0).
            val y = event?.y?.toInt() ?: 0

            if (event?.action == MotionEvent.ACTION_DOWN) {
                // A press above the first child's top edge dismisses the popup and consumes the
                // touch; for example, with the child's top at 400px, a press at y=300 dismisses it
                // and one at y=500 passes through to the panel.
                if (y < 0 || y <= chatView?.getChildAt(0)?.top ?: 0) {
                    popupWindow?.dismiss()
                    return@OnTouchListener true
                }
            }

            if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                popupWindow?.dismiss()
                return@OnTouchListener true
            }
            false
        })
    }

    private fun sendPayRequest(payModel: String?, applyScene: Int) {
        // Rapid repeat taps are dropped here, after the popup has already been dismissed and the
        // amount stored.
        if (FastClickHelper.isFastClick()) {
            return
        }

        val isSupportPayLiveChat = liveStore?.state?.liveBean?.isSupportPayLiveChat

        if (isSupportPayLiveChat!!) {
            val isAnonymous = if (isAnonymityEnabled()) "1" else "0"
            // Scenes 2 and 3 (list pay, guide tip) send payable type "2"; any other scene, such as
            // 1 for the list panel or -1, sends "1".
            val payableType = if (applyScene != APPLY_SCENE_GUIDE_TIP && applyScene != APPLY_SCENE_LIST_PAY) "1" else "2"
            val audioChatService = manager.getService(LiveAudioChatService::class.java)
            ChatLog.logWarn("LivePayAudioChatPlugin get rtc-type")
            // Empty when the audio chat service is not registered or reports no type.
            val currentRtcType = audioChatService?.getRtcType() ?: ""
            ChatLog.logWarn("LivePayAudioChatPlugin toPay rtcType $currentRtcType")

            liveStore?.let { store ->
                val roomId = liveStore?.state?.liveBean?.roomId ?: ""
                // The anchor's uid is sent as the user id, or empty when it is missing.
                val userId = liveStore?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                val audioChatPay = AudioChatParams.AudioChatPay(
                    roomId,
                    userId,
                    isAnonymous,
                    payModel,
                    currentRtcType,
                    payableType,
                    coupon_id = null
                )
                // Uses the amount stored by the most recent onConfirmPay.
                store.dispatch(LiveAction.TScoreAction.TDouConsume(pendingConsume))
                store.dispatch(LiveAction.RequestAction(audioChatPay))
            }
        }
    }

    /**
     * Anonymous only when the user's stored preference and the room's anonymity switch are both
     * on.
     */
    private fun isAnonymityEnabled(): Boolean {
        var anonymity = false
        try {
            // A failure while reading the preference is swallowed and leaves anonymity false.
            val preference = LiveSdkRuntime.getLiveContext().liveSharedPreference!!
            anonymity = preference.getBoolean("audio_chat_anonymity_sp", false)
        } catch (e: Exception) {}
        return if (anonymity) {
            val switchEnabled = liveStore?.state?.liveBean?.isSwitchAnonymityAudioChat!!
            switchEnabled
        } else false
    }

    private fun openBuyTBean(text: String?, isYYCoin: Boolean, TDou: Long) {
        // Throttled like the pay request, and does nothing for a logged-out user.
        if (FastClickHelper.isFastClick()) return
        if (!AccountManager.isLogin()) return
        val buyTBeanActivityConfig = BuyTBeanActivityConfig(context, TDou, "", true, text, !isYYCoin)
        liveStore?.dispatch(LiveAction.BuyTBeanAction.startBuy(buyTBeanActivityConfig.intent))
    }

    /**
     * Unsubscribing first stops further state callbacks from reaching the popup and the service,
     * which are torn down next.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveStore?.unsubscribe(this)
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        // Clearing these references lets the views and listeners be collected, and the null-safe
        // calls elsewhere become no-ops.
        tDouCountdown?.reset()
        tDouCountdown = null
        chatClickListener = null
        countdownListener = null
    }

    override fun injectService() {
        // The provider reads selectedItem each time it is called, so callers always get the
        // current choice rather than a copy taken at registration.
        manager?.registerService(SelectedItemProvider::class.java, object : SelectedItemProvider {
            override fun getSelectedItem(): LivePayAudioChatItemBean? = selectedItem
        })
    }

    interface SelectedItemProvider : com.baidu.live.arch.api.IService {
        fun getSelectedItem(): LivePayAudioChatItemBean?
    }

    interface PayTypeProvider : IService {
        fun getSelectPayType(): LivePayAudioChatItemBean?
    }

    /**
     * The scene values decide the payable type sent in sendPayRequest.
     */
    companion object {
        const val TAG = "pay_audio_chat"
        const val APPLY_SCENE_LIST_PANEL = 1
        const val APPLY_SCENE_LIST_PAY = 2
        const val APPLY_SCENE_GUIDE_TIP = 3
    }
}
