/*
 * Shows and drives a popup panel that lists the audio chat users of a live room, reacting to
 * LiveState actions from a shared store. onCreate subscribes to the store and builds one popup
 * that is reused. A bottom-bar click leads to showPanel, which builds a fresh list page, registers
 * the popup with the exclusion manager so it appears when called back, and requests the list info.
 * handleState then routes join, quit, connect, pay and refund results to the page, mostly only
 * while the popup is showing, and clicks on the page become store dispatches. Permission results
 * under request code 100 and the settings return under code 101 either resume the join flow or
 * clear the no-permission view, and every close goes through hidePanel.
 */
package com.baidu.live.chat

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.live.chat.view.LiveAudioChatListPage
import com.baidu.live.component.lib.res.LiveResources
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.service.IAudioChatMute
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * Registered as a Subscriber, so the store passes each new LiveState to subscribe until onDestroy
 * unsubscribes.
 */
class LiveAudioChatPopListPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Set in onCreate from the plugin manager and null before that, so any dispatch made earlier
     * is skipped by the safe calls.
     */
    private var store: Store<LiveState>? = null
    /**
     * Created once in onCreate and reused for every opening; each showPanel call sets its content
     * view, size, animation and dismiss listener again.
     */
    private var popupWindow: LivePopupWindow? = null
    /**
     * A new page is built on each showPanel call, and the previous one stays referenced until
     * then, so calls made while the popup is hidden reach the last page.
     */
    private var listPage: LiveAudioChatListPage? = null
    /**
     * Holds the last list info from AudioChatListSuccess; checkPaidItem reads its pay items, so it
     * reports no paid item until the first success arrives.
     */
    private var payItemSource: AudioChatRoomState? = null

    /**
     * Forwards every state unfiltered; handleState decides from the action which states matter.
     */
    override fun subscribe(state: LiveState) {
        handleState(state)
    }

    override fun onCreate() {
        store = manager.getStore()
        getStore()?.subscribe(this@LiveAudioChatPopListPlugin)

        // The dismiss listener set below is replaced in showPanel, so it only acts if the popup is
        // dismissed before showPanel has configured it.
        popupWindow = LivePopupWindow()
        popupWindow?.apply {
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            // The transparent background gives the popup no visible frame of its own, while the
            // focusable and outside-touch flags above let a touch outside close it.
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, LiveResources.ColorResources.liveshow_transparent)))
        }

        popupWindow?.setOnDismissListener {
            hidePanel()
        }
    }

    /**
     * Switches on the action carried by the state and ignores any action not listed. Most page
     * updates first check isShowing so that a hidden panel's old listPage is left alone.
     */
    fun handleState(state: LiveState) {
        when (val liveAction = state.action) {
            is LiveAction.IMAction.IMPushLiveClose -> {
                hidePanel()
            }
            is LiveAction.CoreAction.Detach -> {
                hidePanel()
            }
            is LiveAction.BottomBarAction.AudioChatActionClicked -> {
                showPanel()
            }
            is AudioChatAction.AudioChatListSuccess -> {
                // Copies the host's pay flags from the response straight into the store's
                // loginUserInfo object, so later reads of these fields from the store state see
                // the response values.
                getStore()?.state?.liveBean?.loginUserInfo?.isPayedChat = liveAction.audioChatListInfo.host?.isPayedChat
                getStore()?.state?.liveBean?.loginUserInfo?.audioChatPayMoney = liveAction.audioChatListInfo.host?.audioChatPayMoney
                // Saved before the bind below so that checkPaidItem already sees the pay items of
                // this response.
                payItemSource = liveAction.audioChatListInfo
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    // Unlike the other branches, isSupportPay here also needs a pay item of type
                    // "1". Example: isSupportPayLiveChat true with pay items of types "2" and "3"
                    // gives false.
                    val isSupportPay = (getStore()?.state?.liveBean?.isSupportPayLiveChat ?: false) && checkPaidItem()
                    listPage?.bindData(liveAction.audioChatListInfo, isChatPayStatus, isSupportPay)
                    // Prices are pushed only for rooms with paid chat support; a missing price
                    // falls back to 0.
                    if (getStore()?.state?.liveBean?.isSupportPayLiveChat == true) {
                        listPage?.onProgress(
                                getStore()?.state?.liveBean?.liveSpeechData?.priceRmb ?: 0,
                                getStore()?.state?.liveBean?.liveSpeechData?.priceTdou ?: 0)
                    }
                }
            }
            is AudioChatAction.AudioChatIdle -> {
                // Reaching AudioChatIdle while the panel is open is shown on the page as a load
                // error.
                if (popupWindow?.isShowing == true) {
                    listPage?.onLoadError()
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatClickJoinChat -> {
                // Clears the no-permission view and shows progress, then requests to join the
                // queue. Room id and anchor uid fall back to empty strings, and the flag comes
                // from audioChatFlag.
                listPage?.hideNoPower()
                listPage?.showOptProgress()
                val service = manager.getService(LiveAudioChatService::class.java)
                ChatLog.logWarn("LiveAudioChatClickJoinChat get rtc-type")
                // When the service is absent, the rtc type falls back to an empty string.
                val rtcType = service?.getRtcType() ?: ""
                ChatLog.logWarn("LiveAudioChatClickJoinChat rtcType $rtcType")
                store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchJoinAudioChatQueue(
                        store?.state?.liveBean?.roomId ?: "",
                        store?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                        audioChatFlag,
                        rtcType
                )))
            }
            is LiveAction.VoiceAction.LivePayAudioChatClickJoinChat -> {
                // The paid join sends the same request with the same parameters as the free join
                // branch above.
                listPage?.hideNoPower()
                listPage?.showOptProgress()
                val service = manager.getService(LiveAudioChatService::class.java)
                ChatLog.logWarn("LivePayAudioChatClickJoinChat get rtc-type")
                val rtcType = service?.getRtcType() ?: ""
                ChatLog.logWarn("LivePayAudioChatClickJoinChat rtcType $rtcType")
                store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchJoinAudioChatQueue(
                        store?.state?.liveBean?.roomId ?: "",
                        store?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                        audioChatFlag,
                        rtcType
                )))
            }
            is LiveAction.VoiceAction.LiveAudioChatClickStopChatConfirm -> {
                // Progress is shown only on a visible panel; a confirm that arrives while the
                // panel is closed changes nothing here.
                if (popupWindow?.isShowing == true) {
                    listPage?.showOptProgress()
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatClickQuitQueueConfirm -> {
                if (popupWindow?.isShowing == true) {
                    listPage?.showOptProgress()
                }
            }
            is AudioChatAction.AccelerateApplyRefundSuccess, AudioChatAction.AudioChatQueueIdle -> {
                if (popupWindow?.isShowing == true) {
                    listPage?.showOptButton()
                }
            }
            is AudioChatAction.AudioChatJoinQueueSuccess -> {
                // Both flags are read before the mode switch and apply to every branch of it.
                val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                when (liveAction.result.mode) {
                    // Mode 0 sets page status 2 and refreshes the list with the first-request
                    // values "1", "" and the room id; the refresh is sent only while the panel is
                    // showing.
                    0 -> {
                        if (popupWindow?.isShowing == true) {
                            listPage?.setAnonymityInfo(liveAction.result.isEnabled, liveAction.result.roomName)
                            listPage?.setConnectStatus(2, isChatPayStatus, isSupportPay)
                            store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchAudioChatListInfo(
                                    "1",
                                    "",
                                    getStore()?.state?.liveBean?.roomId ?: ""
                            )))
                        }
                    }
                    // Mode 999999 leaves the page untouched but still reaches the order id
                    // dispatch below.
                    999999 -> {
                    }
                    else -> {
                        // Any other mode sets status 1 without a list refresh.
                        if (popupWindow?.isShowing == true) {
                            listPage?.setAnonymityInfo(liveAction.result.isEnabled, liveAction.result.roomName)
                            listPage?.setConnectStatus(1, isChatPayStatus, isSupportPay)
                        }
                    }
                }
                // Dispatched for every mode, whether or not the panel is showing; region may be
                // null.
                store?.dispatch(ChatAction2.AudioChatOrderIdAction(liveAction.result?.region))
            }
            is AudioChatAction.AudioChatLoading -> {
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                    listPage?.setConnectStatus(1, isChatPayStatus, isSupportPay)
                }
            }
            is AudioChatAction.QuitQueueSuccess -> {
                val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                // Code 0 sets status 1; any other code, or a null result, sets status 2, the same
                // as QuitQueueFail.
                when (liveAction.result?.code) {
                    0 -> {
                        if (popupWindow?.isShowing == true) {
                            listPage?.setConnectStatus(1, isChatPayStatus, isSupportPay)
                        }
                    }
                    else -> {
                        if (popupWindow?.isShowing == true) {
                            listPage?.setConnectStatus(2, isChatPayStatus, isSupportPay)
                        }
                    }
                }
            }
            is AudioChatAction.QuitQueueFail -> {
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                    listPage?.setConnectStatus(2, isChatPayStatus, isSupportPay)
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatInviteRejected -> {
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                    listPage?.setConnectStatus(1, isChatPayStatus, isSupportPay)
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatStartConnect -> {
            }
            is LiveAction.VoiceAction.LiveAudioChatConnectFail -> {
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                    listPage?.setConnectStatus(2, isChatPayStatus, isSupportPay)
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                    listPage?.setConnectStatus(3, isChatPayStatus, isSupportPay)
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                if (popupWindow?.isShowing == true) {
                    val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
                    val isSupportPay = getStore()?.state?.liveBean?.isSupportPayLiveChat == true
                    listPage?.setConnectStatus(1, isChatPayStatus, isSupportPay)
                }
            }
            is AudioChatAction.AccelerateAudioChatPaySuccess -> {
                // Only status 0 opens or refreshes the panel and locks list scrolling. Any other
                // or null status still records the content as the order id below.
                when (liveAction.result?.status) {
                    0 -> {
                        // A closed panel is opened first. Both paths then request the list with
                        // the first-request values.
                        if (!popupWindow!!.isShowing) {
                            showPanel()
                            store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchAudioChatListInfo(
                                    "1",
                                    "",
                                    getStore()?.state?.liveBean?.roomId ?: ""
                            )))
                        } else {
                            store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchAudioChatListInfo(
                                    "1",
                                    "",
                                    getStore()?.state?.liveBean?.roomId ?: ""
                            )))
                        }
                        // Locks scrolling of the live list after a successful accelerate payment;
                        // AccelerateAudioChatIdle unlocks it again.
                        getStore()?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                    }
                }
                // Sent whatever the status was, so a null content is dispatched as well.
                getStore()?.dispatch(ChatAction2.AudioChatOrderIdAction(liveAction.result?.content))
            }
            is AudioChatAction.AccelerateAudioChatIdle -> {
                getStore()?.dispatch(LiveAction.ChangeLiveListScrollable(true))
            }
            is AudioChatAction.AudioChatPaySuccess -> {
                when (liveAction.result?.code) {
                    0 -> {
                        // Code 0 locks scrolling the same way; AudioChatPayIdle unlocks it.
                        getStore()?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                    }
                }
            }
            is AudioChatAction.AudioChatPayIdle -> {
                getStore()?.dispatch(LiveAction.ChangeLiveListScrollable(true))
            }
            is AudioChatAction.PayAudioChatRefundSuccess, AudioChatAction.AudioChatRefundIdle -> {
                // After a refund success or a refund idle, the operation button comes back, but
                // only on a visible panel.
                if (popupWindow?.isShowing == true) {
                    listPage?.showOptButton()
                }
            }
        }
    }

    /**
     * Builds a new list page on each call and configures the shared popup from the current store
     * state. It then queues the popup with the exclusion manager instead of showing it directly,
     * and sends the first list request.
     */
    private fun showPanel() {
        // Without a room id no list can be requested, so nothing is opened and no action is
        // dispatched.
        if (TextUtils.isEmpty(getStore()?.state?.liveBean?.roomId)) {
            return
        }

        // Keeps a second call from replacing the page of a panel that is already visible.
        if (popupWindow?.isShowing == true) {
            return
        }

        val audioChatMuteListener = manager.getService(
                IAudioChatMute::class.java
        )
        // isMute is null when the service is absent and is passed to the page unchanged.
        val isMute = audioChatMuteListener?.isMute()
        listPage = LiveAudioChatListPage(context)
        listPage?.setAnonymous(isMute)
        if (getStore()?.state?.liveBean?.isSupportPayLiveChat == true) {
            listPage?.onProgress(
                    getStore()?.state?.liveBean?.liveSpeechData?.priceRmb ?: 0,
                    getStore()?.state?.liveBean?.liveSpeechData?.priceTdou ?: 0
            )
        }
        listPage?.setSelfUser(getStore()?.state?.liveBean?.loginUserInfo)
        listPage?.setCanClickUser(getStore()?.state?.liveBean?.isSwitchUserProtect ?: false)
        listPage?.setAnonymityVisible(getStore()?.state?.liveBean?.isSwitchAnonymityAudioChat
                ?: false)

        // Only Screen.HFull counts as full screen; any other screen value uses the bottom
        // half-panel layout.
        val isFullScreen = getStore()?.state?.screen == Screen.HFull
        popupWindow?.contentView = listPage?.rootView
        listPage?.setLandscape(isFullScreen)

        if (isFullScreen) {
            // 全屏使用固定360宽度
            popupWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            // -1 is the match-parent value of layout params, so the panel fills the height next to
            // its fixed 360dp width.
            popupWindow?.height = -1
            popupWindow?.animationStyle = LiveResources.StyleResources.liveshow_audio_chat_list_full_ani
        } else {
            // 竖屏使用父容器宽度
            popupWindow?.width = -1
            // The portrait panel is full width with a fixed 430dp height, for example 1290px at
            // density 3.
            val height = (DeviceUtil.ScreenInfo.dp2px(context, 430f))
            popupWindow?.height = height
            popupWindow?.animationStyle = LiveResources.StyleResources.liveshow_audio_chat_list_half_ani
        }

        // This replaces the listener set in onCreate; it unregisters the exclusion entry, reports
        // the list and the panel state, and resets the page through hidePanel.
        popupWindow?.setOnDismissListener {
            PopupExclusionManagerMap.getInstance()
                    .removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
            store?.dispatch(LiveAction.VoiceAction.LiveAudioChatListShowState(false))
            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
            hidePanel()
        }

        // This only registers a callback under the key "live_home"; the popup appears when the
        // exclusion manager calls onShow. The dismiss listener above removes the same entry again.
        PopupExclusionManagerMap.getInstance()
                .addPopup(
                        "live_home",
                        object : PopupExclusionManagerMap.PopupCallback(
                                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                                3, true, true, true, System.currentTimeMillis()
                        ) {
                            override fun onShow(haveWaited: Boolean) {
                                // Stops a second showAtLocation if onShow is called while the
                                // popup is already open.
                                if (popupWindow?.isShowing == true) {
                                    return
                                }
                                // Anchored to the hosting activity's decor view: it slides in at
                                // the end edge in full screen and at the bottom otherwise.
                                val activity: Activity? = context as? Activity
                                popupWindow?.showAtLocation(activity?.window?.decorView,
                                        if (isFullScreen) Gravity.END else Gravity.BOTTOM,
                                        0, 0)
                            }
                        }
                )

        // Reports the list as shown with 1 when both pay flags are true and 0 otherwise. This is
        // sent before the popup may actually appear.
        if (isPayChatSupported()) {
            getStore()?.dispatch(AudioChatEvent.AudioChatListShow(1))
        } else {
            getStore()?.dispatch(AudioChatEvent.AudioChatListShow(0))
        }
        getStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatListShowState(true))

        // Without a network only a toast is shown; the panel is still queued and the list request
        // below is still sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            LiveSdkRuntime.appContext?.let {
                LiveUIUtils.showToast(it.resources.getString(
                        LiveResources.StringResources.liveshow_audio_chat_list_no_network))
            }
        }
        listPage?.setListener(object : LiveAudioChatListPage.AudioChatActionListener {

            // Without permission, asks again when the system says a rationale applies, and
            // otherwise opens the app settings, whose return onActivityResult handles under code
            // 101. With permission it only hides the no-permission view.
            override fun onReload() {
                if (!PermissionUtils.hasPermission(LiveSdkRuntime.appContext)) {
                    if (context is Activity) {
                        if (PermissionUtils.shouldShowRationale(context as Activity)) {
                            PermissionUtils.requestPermission(context as Activity, 100)
                        } else {
                            // 跳转前往设置
                            startSettingsIntent(context as Activity)
                        }
                    }
                } else {
                    listPage?.hideNoPower()
                }
            }

            override fun onItemClick(item: LiveUserInfo) {
            }

            // Dispatches a follow click for the tapped speaker, with false as the last argument,
            // then reports a "head" click.
            override fun onSpeakerClick(item: LiveUserInfo) {
                store?.dispatch(LiveAction.FollowAction.Clicked(item.uid, item.nickname, false))
                store?.dispatch(AudioChatEvent.AudioChatListClick("head"))
            }

            // With permission, a pay item of type "1" makes the invite a paid application,
            // ApplyPayAudioChat(1). Otherwise it dispatches the free join action, which
            // handleState turns into a join request. Without permission it asks with request code
            // 100.
            override fun onInviteClick(info: LiveUserInfo) {
                if (PermissionUtils.hasPermission(LiveSdkRuntime.appContext)) {
                    if (checkPaidItem()) {
                        getStore()?.dispatch(LiveAction.VoiceAction.ApplyPayAudioChat(1))
                        getStore()?.dispatch(AudioChatEvent.AudioChatListClick("link"))
                    } else {
                        getStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickJoinChat)
                        getStore()?.dispatch(AudioChatEvent.AudioChatListClick("link"))
                    }
                } else {
                    if (context is Activity) {
                        PermissionUtils.requestPermission(context as Activity, 100)
                    }
                }
            }

            // Dispatches the quit-queue click and reports a "cancel" click; the page changes later
            // through handleState's quit branches.
            override fun onCancelConnect(info: LiveUserInfo) {
                getStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickQuitQueue)
                getStore()?.dispatch(AudioChatEvent.AudioChatListClick("cancel"))
            }

            // Closes and resets the panel before the stop action is dispatched.
            override fun onStopClick(info: LiveUserInfo) {
                hidePanel()
                getStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat(true))
                getStore()?.dispatch(AudioChatEvent.AudioChatListClick("end"))
            }

            // An accelerate tap always applies with ApplyPayAudioChat(2), without the permission
            // or pay-item checks used by onInviteClick.
            override fun onAcceleratedClick(info: LiveUserInfo) {
                getStore()?.dispatch(LiveAction.VoiceAction.ApplyPayAudioChat(2))
                getStore()?.dispatch(AudioChatEvent.AudioChatListClick("paylink"))
            }

            // Passes the switch's new checked state straight through as the mute action.
            override fun onSwitchChanged(isChecked: Boolean) {
                getStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatMuteAction(isChecked))
            }

            // A refresh reuses the page's session name and id, falling back to "1" and "" as the
            // first request does.
            override fun onRefresh() {
                getStore()?.dispatch(
                        LiveAction.RequestAction(
                                AudioChatParams.FetchAudioChatListInfo(
                                        listPage?.sessionName ?: "1",
                                        listPage?.sessionId ?: "",
                                        getStore()?.state?.liveBean?.roomId ?: ""
                                )
                        )
                )
            }
        })

        // The first list request; its AudioChatListSuccess result is what binds data to the page.
        store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchAudioChatListInfo(
                "1",
                "",
                getStore()?.state?.liveBean?.roomId ?: ""
        )))

        // This is paired with Show(true) in the dismiss listener, which is only sent when the
        // popup was actually showing.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    /**
     * Read when each join request is built, from the current page, so after a close the last page
     * still decides it. With no page it is "0".
     */
    val audioChatFlag: String
        get() = if (listPage?.isAnonymityChecked == true) {
            "1"
        } else {
            "0"
        }

    /**
     * True only when the user's isChatPay and the room's isSupportPayLiveChat are both true, with
     * null counting as false. Used only for the show report.
     */
    private fun isPayChatSupported(): Boolean {
        val isChatPayStatus = getStore()?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
        val isSupportPay = (getStore()?.state?.liveBean?.isSupportPayLiveChat ?: false)
        return isChatPayStatus && isSupportPay
    }

    /**
     * Dismissing fires the popup's dismiss listener, which calls hidePanel again; the isShowing
     * check is what keeps that nested call from dismissing a second time.
     */
    private fun hidePanel() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        // The reset also runs when the popup was already hidden, as in configuration changes and
        // onDestroy.
        listPage?.reset()
    }

    /**
     * 检查付费连麦项中是否有类型为"1"的项
     */
    private fun checkPaidItem(): Boolean {
        // A null source or null pay items gives false. Example: types "2" and "1" give true.
        return payItemSource?.payItems?.any { it.type == "1" } ?: false
    }

    /**
     * Opens the details screen for this app's own package in the system settings, with request
     * code 101.
     */
    private fun startSettingsIntent(activity: Activity) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, 101)
    }

    /**
     * Returns the store taken in onCreate, or null before onCreate has run.
     */
    fun getStore(): Store<LiveState>? {
        return store
    }

    /**
     * The panel's size, gravity and animation were chosen from the screen mode at open time, so it
     * is closed rather than adapted.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        hidePanel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings return is handled. The permission is checked again because the result
        // code is not read.
        if (requestCode == 101) {
            val hasPermission = PermissionUtils.hasPermission(LiveSdkRuntime.appContext)
            if (hasPermission) {
                listPage?.hideNoPower()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read; an empty array counts as denied.
        if (requestCode == 100) {
            when {
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    // Continues only when isConsultLive is exactly false; true or a missing value
                    // ends here without joining.
                    if (getStore()?.state?.liveBean?.isConsultLive != false) {
                        return
                    }
                    listPage?.hideNoPower()
                    listPage?.showOptProgress()
                    val service = manager.getService(LiveAudioChatService::class.java)
                    ChatLog.logWarn("onRequestPermissionsResult get rtc-type")
                    val rtcType = service?.getRtcType() ?: ""
                    ChatLog.logWarn("onRequestPermissionsResult rtcType $rtcType")
                    // Sends the join request directly rather than through the click action, with
                    // the same parameters as handleState's join branches.
                    store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchJoinAudioChatQueue(
                            store?.state?.liveBean?.roomId ?: "",
                            store?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                            audioChatFlag, rtcType
                    )))
                }
                else -> {
                    // Any denial under request code 100 shows the no-permission view on the
                    // current page.
                    listPage?.showNoPower()
                }
            }
        }
    }

    /**
     * Unsubscribing first means states caused by the Show(true) that hidePanel's dismissal
     * dispatches are no longer delivered here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The store dispatches no more states to handleState after this call.
        getStore()?.unsubscribe(this@LiveAudioChatPopListPlugin)
        hidePanel()
    }
}
