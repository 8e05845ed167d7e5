/*
 * Shows and dismisses the audio-chat confirmation dialogs of a live room in response to actions
 * that flow through the shared LiveState store. onCreate subscribes the plugin to the store, so
 * each dispatched state reaches handleState. handleState maps the action type to a show or dismiss
 * call, or stores the latest audio chat list result in payOrder for later refund requests. Each
 * show method builds its dialog and hands the actual display to the popup exclusion manager under
 * the live_home key, then dispatches a show-tracking event. Button listeners dispatch request,
 * chat-state and tracking actions back into the same store, and the dismiss listener objects
 * remove the popup entry when a dialog closes. onStop and onDestroy dismiss dialogs, and onDestroy
 * also unsubscribes.
 */
package com.baidu.live.chat

import android.app.Activity
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.dialog.LiveAudioChatReplyDialog
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.live.component.res.values.LiveResources
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.consult.IConsultList
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.LiveAudioChatAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.BaseAlertDialog

class LiveAudioChatDialogPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Each dialog field holds the most recently built instance. Its show method returns early
     * while that instance is on screen and otherwise replaces it with a new one, so repeated
     * actions never stack two copies of the same dialog.
     */
    private var quitQueueDialog: ConfirmDialog? = null

    private var quitRoomDialog: ConfirmDialog? = null
    private var stopChatDialog: BaseAlertDialog? = null
    private var replyDialog: LiveAudioChatReplyDialog? = null
    private var schemeQuitDialog: ConfirmDialog? = null
    private var stopSchemeDialog: ConfirmDialog? = null
    /**
     * Set from the last AudioChatListSuccess action. Its host's mpayOrderId is the order id for
     * refund requests outside consult rooms; while payOrder or the id is null, an empty string is
     * sent instead.
     */
    private var payOrder: AudioChatRoomState? = null

    /**
     * Fetched from the manager in onCreate and null until then. Every store access here is
     * null-safe, so dispatches made before onCreate are silently skipped.
     */
    private var stateStore: Store<LiveState>? = null

    override fun subscribe(state: LiveState) {
        this.handleState(state)
    }


    /**
     * Gives the anonymous listeners and popup callbacks below their access to the store, resolved
     * at the time of each click rather than when the dialog was built.
     */
    fun getStateStore(): Store<LiveState>? {
        return this.stateStore
    }

    /**
     * The store must be fetched and subscribed before any store-driven call to handleState can
     * happen, so no dialog appears before this runs.
     */
    override fun onCreate() {
        this.stateStore = this.getManager().getStore()
        this.stateStore?.subscribe(this)
    }

    /**
     * Branches only on the type of the state's action. Other parts of the state are read only
     * where a branch needs room, anchor or login data. Actions that match no branch,
     * AudioChatQueueIdle included, have no effect.
     */
    fun handleState(liveState: LiveState) {
        val action = liveState.action
        // A live-close push tears down all six dialogs at once, whichever of them are open.
        if (action is LiveAction.IMAction.IMPushLiveClose) {
            this.dismissReplyDialog()
            this.dismissQuitQueueDialog();
            this.dismissQuitRoomDialog();
            this.dismissStopChatDialog();
            this.dismissSchemeAlertDialog();
            this.dismissStopSchemeDialog();
        } else if (action is LiveAction.VoiceAction.LiveAudioChatClickQuitQueue) {
            this.showQuitQueueDialog()
        } else if (action is LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue) {
            this.showQuitRoomDialog()
        } else if (action is AudioChatAction.AudioChatListSuccess) {
            // Kept only so that later refund requests from the quit dialogs can read the host's
            // mpayOrderId.
            this.payOrder = action.audioChatListInfo
        } else if (action is ChatAction2.ChatStartedAction) {
            this.showReplyDialog()
        } else if (action is ChatAction2.ChatRestartedAction) {
            // On a restart, any open invitation is closed, and a toast shows the anchor nickname
            // followed by the cancel text.
            this.dismissReplyDialog()
            val nickname: String? = this.stateStore?.getState()?.liveBean?.anchorUserInfo?.nickname
            LiveUIUtils.showToast(
                nickname + this.getContext().getResources().getString(LiveResources.StringResources.liveshow_audio_chat_dialog_dec_cancel_text)
            )
        } else {
            val exitLiveRoom: Boolean
            if (action is LiveAction.VoiceAction.LiveAudioChatClickStopChat) {
                val stopChatAction: LiveAction.VoiceAction.LiveAudioChatClickStopChat = action
                // A null closeByUser counts as false. That selects the non-user message and tip
                // type 2 in showStopChatDialog.
                val closeByUser: Boolean = stopChatAction.closeByUser ?: false
                exitLiveRoom = stopChatAction.exitLiveRoom
                this.showStopChatDialog(closeByUser, exitLiveRoom)
            } else if (action is LiveAction.VoiceAction.LiveAudioChatConnected) {
                // Once the chat is connected, the queue-quit and room-quit prompts no longer
                // apply, so both are closed.
                this.dismissQuitQueueDialog()
                this.dismissQuitRoomDialog()
            } else if (action is LiveAction.VoiceAction.LiveAudioChatDisConnected) {
                this.dismissStopChatDialog()
            } else if (action is AudioChatAction.AccelerateApplyRefundSuccess) {
                // A missing result or status maps to -1, so only an explicit status 0 continues.
                val code: Int = action.result?.status ?: -1
                // On success, the login user's isPayedChat is set to "0" in the current state.
                // Then a user-initiated quit-queue request is dispatched for the current room. Any
                // other status, or a missing result, does nothing.
                if (code == 0) {
                    val roomId: String
                    this.stateStore?.getState()?.liveBean?.loginUserInfo?.isPayedChat = "0"
                    val store: Store<LiveState>? = this.stateStore
                    if (store != null) {
                        // An unavailable room id is sent as an empty string.
                        roomId = this.stateStore?.getState()?.liveBean?.getRoomId() ?: ""
                        store.dispatch(
                            LiveAction.RequestAction(
                                AudioChatParams.FetchQuitAudioChatQueue(
                                    roomId,
                                    isQuitByUser = true
                                )
                            )
                        )
                    }
                }
            } else if (action !is AudioChatAction.AudioChatQueueIdle) {
                // Both scheme actions carry the scheme that the matching dialog routes to when the
                // user confirms.
                if (action is LiveAudioChatAction.LiveAudioChatQuitQueue) {
                    this.showSchemeAlertDialog(action.scheme)
                } else if (action is LiveAudioChatAction.LiveAudioChatStop) {
                    this.showStopSchemeDialog(action.scheme)
                }
            }
        }
    }

    /**
     * Handles the anchor's invitation dialog. Every outcome closes the dialog first, then
     * dispatches a chat-state action and an AudioChatInvitationClick event. The event's second
     * value is 1 when paid chat applies and 0 otherwise. Avatar taps do nothing.
     */
    private val replyListener: LiveAudioChatReplyDialog.ReplyActionListener =
        object : LiveAudioChatReplyDialog.ReplyActionListener {
            override fun onAvatarClick(info: LiveUserInfo) {
            }

            override fun onAgreeClick(info: LiveUserInfo) {
                dismissReplyDialog()
                // loadYYRtc runs on every agree, with isYyRtc() as its argument. ChatResumedAction
                // follows when it returns true or when isYyRtc() is false. The tracking event
                // after it is sent in either case.
                if (LiveUtils.loadYYRtc(RtcConfigHelper.isYyRtc())
                    || !RtcConfigHelper.isYyRtc()
                ) {
                    ChatLog.logWarn("bd-or-yy-loaded ReplyAcceptClick")
                    getStateStore()?.dispatch(ChatAction2.ChatResumedAction)
                }
                getStateStore()?.dispatch(
                    AudioChatEvent.AudioChatInvitationClick(
                        "start",
                        if (isChatPaySupported()) 1 else 0
                    )
                )
            }

            // An explicit refusal and the countdown running out take the same path: the chat is
            // paused, and only the event label differs.
            override fun onRefuseConfirmed(info: LiveUserInfo) {
                dismissReplyDialog()
                getStateStore()?.dispatch(ChatAction2.ChatPausedAction)
                getStateStore()?.dispatch(
                    AudioChatEvent.AudioChatInvitationClick(
                        "refuse",
                        if (isChatPaySupported()) 1 else 0
                    )
                )
            }

            // Fires when the dialog's countdown ends and is tracked as auto_refuse.
            override fun onCountdownEnd(info: LiveUserInfo) {
                dismissReplyDialog()
                getStateStore()?.dispatch(ChatAction2.ChatPausedAction)
                getStateStore()?.dispatch(
                    AudioChatEvent.AudioChatInvitationClick(
                        "auto_refuse",
                        if (isChatPaySupported()) 1 else 0
                    )
                )
            }
        }

    /**
     * Builds the hang-up confirmation. closeByUser overrides both texts. Otherwise exitLiveRoom
     * chooses between the plain message and the exit message. For example, closeByUser false with
     * exitLiveRoom true gives the exit message with the default confirm text, and confirming then
     * also dispatches BackAction.Close.
     */
    private fun showStopChatDialog(closeByUser: Boolean, exitLiveRoom: Boolean) {
        // Re-entry guard: while the previous dialog is on screen, another stop-chat action is
        // ignored.
        if (this.stopChatDialog != null && this.stopChatDialog?.getDialog()?.isShowing() == true) {
            return
        }
        var confirmText: String
        var resources = this.getContext().getResources()
        var resId = LiveResources.StringResources.liveshow_audio_chat_dialog_stop_chat_by_text_confirm
        confirmText = resources.getString(resId).toString()
        resources = this.getContext().getResources()
        // Selects the message for the non-user case, and the confirm text read above stays.
        resId = if ((exitLiveRoom))
            LiveResources.StringResources.liveshow_audio_chat_dialog_stop_chat_by_text_exit
        else
            LiveResources.StringResources.liveshow_audio_chat_dialog_stop_chat_by_text
        var messageText = resources.getString(resId).toString()
        // A user-initiated stop replaces both texts chosen above, whatever exitLiveRoom is.
        if ((closeByUser)) {
            messageText = this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_chat_by_user_text)
                .toString()
            confirmText = this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_chat_by_user_confirm)
                .toString()
        }

        // The plugin's context must be an Activity, because the cast throws ClassCastException for
        // any other context.
        val activity = this.getContext() as Activity
        this.stopChatDialog = BaseAlertDialog(activity)
        this.stopChatDialog?.setAutoNight(true)
        this.stopChatDialog?.setCancelable(false)
        this.stopChatDialog?.setCanceledOnTouchOutside(false)
        this.stopChatDialog?.setContentMessageText(messageText)
        this.stopChatDialog?.setPositiveTextColor(
            this.getContext().getResources().getColor(LiveResources.ColorResources.liveshow_alc71)
        )
        // Confirming ends the chat. The stop-confirm action is dispatched before ChatEndedAction,
        // then the click and result tracking events follow, and leaving the room comes last, only
        // when exitLiveRoom was passed.
        this.stopChatDialog?.setPositiveText(confirmText, object : BaseAlertDialog.OnClickListener {
            override fun onClick(dialog: BaseAlertDialog?) {
                stopChatDialog?.dismiss()
                getStateStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChatConfirm)
                getStateStore()?.dispatch(ChatAction2.ChatEndedAction)
                // The tip type encodes which message was shown: 1 for a user-initiated stop and 2
                // otherwise. The show and later_end events use the same mapping.
                val tipType = if ((closeByUser)) {
                    1
                } else {
                    2
                }
                getStateStore()?.dispatch(
                    AudioChatEvent.AudioChatHangOutClick(
                        "end",
                        tipType,
                        if (isChatPaySupported()) 1 else 0
                    )
                )
                // priceTdou is null when the bean or its speech data is missing, and it is handed
                // to the result event as it is.
                val priceTdou = getStateStore()?.getState()?.liveBean?.liveSpeechData?.priceTdou
                getStateStore()?.dispatch(
                    AudioChatEvent.AudioChatHangOutResult(
                        1,
                        if (isChatPaySupported()) {
                            1
                        } else {
                            0
                        },
                        priceTdou
                    )
                )
                if ((exitLiveRoom)) {
                    getStateStore()?.dispatch(LiveAction.BackAction.Close)
                }

            }
        })
        // Declining only closes the dialog and records later_end. No chat-state action is
        // dispatched.
        this.stopChatDialog?.setNegativeText(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_chat_by_user_cancel),
            object : BaseAlertDialog.OnClickListener {
                override fun onClick(dialog: BaseAlertDialog?) {
                    stopChatDialog?.dismiss()
                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatHangOutClick(
                            "later_end",
                            if ((closeByUser)) {
                                1
                            } else {
                                2
                            },
                            if (isChatPaySupported()) 1 else 0
                        )
                    )

                }
            })
        // The dialog is created here but shown only from the popup callback below.
        this.stopChatDialog?.create()
        // Display is deferred to the popup exclusion manager under the live_home key with the
        // mid-insert type, stamped with the current time. onShow runs when the manager lets this
        // popup appear, and haveWaited is not consulted.
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                public override fun onShow(haveWaited: Boolean) {
                    // Repeated onShow calls are guarded so that the same dialog is not shown
                    // twice.
                    if (stopChatDialog != null && stopChatDialog?.getDialog()?.isShowing() == true) {
                        return
                    }
                    stopChatDialog?.show()
                    // The dismiss listener is attached only after show. Once attached, closing the
                    // dialog removes the live_home popup entry.
                    stopChatDialog?.setOnDismissListener(StopChatDismissListener)
                }
            })
        // The show event is dispatched as soon as the dialog is queued with the manager, not when
        // onShow actually displays it.
        getStateStore()?.dispatch(
            AudioChatEvent.AudioChatHangOutShow(
                if ((closeByUser)) 1 else 2,
                if (isChatPaySupported()) 1 else 0
            )
        )
    }

    private fun dismissStopChatDialog() {
        this.stopChatDialog?.dismiss()
    }

    // Paid chat applies only when the viewer chose paid chat and the room supports it.
    private fun isChatPaySupported(): Boolean {
        // A missing store, state, bean or user counts as false, so the paid-chat paths are skipped
        // until the state carries that data.
        val chatPay: Boolean = this.stateStore?.getState()?.liveBean?.loginUserInfo?.isChatPay() ?: false
        val supportPayLiveChat: Boolean = this.stateStore?.getState()?.liveBean?.isSupportPayLiveChat() ?: false
        return chatPay && supportPayLiveChat
    }


    /**
     * Confirmation for leaving the room while waiting in the queue. Confirming may request a
     * refund, always dispatches the quit-queue confirm, and for rooms that are not consult rooms
     * also requests a queue quit with isQuitRoom. Its events always report the paid flag as 1.
     */
    private fun showQuitRoomDialog() {
        if (this.quitRoomDialog != null && quitRoomDialog?.getDialog()?.isShowing() == true) {
            return
        }

        this.quitRoomDialog = ConfirmDialog(getContext() as Activity)
        this.quitRoomDialog?.setAutoNight(true)
        this.quitRoomDialog?.setCancelable(false)
        this.quitRoomDialog?.setCanceledOnTouchOutside(false)
        this.quitRoomDialog?.setTitle(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_accelerat_audio_chat_apply_quit_room_title_hint)
                .toString()
        )
        val resources = this.getContext().getResources()
        // The YY-coin flag picks which of two message texts is shown. A null bean counts as not
        // YY.
        val messageId =
            if (this.stateStore?.getState()?.liveBean?.isUseYYCoin() == true) LiveResources.StringResources.liveshow_accelerat_audio_chat_dialog_quit_queue_text_yy
            else LiveResources.StringResources.liveshow_accelerat_audio_chat_dialog_quit_queue_text
        this.quitRoomDialog?.setMessage(resources.getString(messageId).toString())
        this.quitRoomDialog?.setPositiveButtonTextColor(
            this.getContext().getResources()
                .getColor(LiveResources.ColorResources.liveshow_alc71)
        )
        this.quitRoomDialog?.setPositiveButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_cancel)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    quitRoomDialog?.dismiss()
                    // A refund is requested only when paid chat applies. Consult rooms take the
                    // order id from the IConsultList service and pass true as the third argument,
                    // and other rooms use payOrder's mpayOrderId. A missing service or missing
                    // order yields an empty id.
                    if (isChatPaySupported()) {
                        if (getStateStore()?.getState()?.liveBean?.isConsultLive() == true) {
                            val consultList: IConsultList? = getManager().getService(IConsultList::class.java)
                            val store: Store<LiveState>? = getStateStore()
                            if (store != null) {
                                val roomId: String = getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                                val audioChatOrderId: String = consultList?.getAudioChatOrderId() ?: ""
                                store.dispatch(
                                    LiveAction.RequestAction(
                                        AudioChatParams.FetchAccelerateAudioChatApplyRefund(
                                            roomId,
                                            audioChatOrderId,
                                            true
                                        )
                                    )
                                )
                            }
                        } else {
                            val store: Store<LiveState>? = getStateStore()
                            if (store != null) {
                                val roomId: String = getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                                val mPayOrderId = payOrder?.host?.mpayOrderId ?: ""
                                store.dispatch(
                                    LiveAction.RequestAction(
                                        AudioChatParams.FetchAccelerateAudioChatApplyRefund(
                                            roomId,
                                            mPayOrderId
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // The quit-queue confirm is dispatched whether or not the chat is paid, and
                    // after any refund request.
                    getStateStore()?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickQuitQueueConfirm)
                    val liveBean = getStateStore()?.getState()?.liveBean
                    // Consult rooms skip the quit request, and so does a null bean.
                    if (liveBean != null && !liveBean.isConsultLive()) {
                        val store: Store<LiveState>? = getStateStore()
                        if (store != null) {

                            val roomId: String = getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                            store.dispatch(
                                LiveAction.RequestAction(
                                    AudioChatParams.FetchQuitAudioChatQueue(
                                        roomId,
                                        isQuitRoom = true
                                    )
                                )
                            )
                        }
                    }

                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatCancelClick(
                            "sure",
                            1
                        )
                    )
                }
            })
        this.quitRoomDialog?.setNagetiveButtonTextColor(
            this.getContext().getResources()
                .getColor(LiveResources.ColorResources.liveshow_alc71)
        )
        this.quitRoomDialog?.setNegativeButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_dialog_negative_text_think)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    quitRoomDialog?.dismiss()
                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatCancelClick(
                            "later_cancel",
                            1
                        )
                    )
                }
            })
        // Closing the dialog by either button or by dismissQuitRoomDialog removes its live_home
        // popup entry.
        quitRoomDialog?.setOnDismissListener(QuitRoomDismissListener)
        this.quitRoomDialog?.create()
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                public override fun onShow(haveWaited: Boolean) {
                    if (quitRoomDialog != null && quitRoomDialog?.getDialog()?.isShowing() == true) {
                        return
                    }
                    quitRoomDialog?.show()
                }
            })
        // As with the other dialogs, this show event is sent when the dialog is queued, with the
        // paid flag fixed at 1.
        getStateStore()?.dispatch(
            AudioChatEvent.AudioChatCancelShow(
                1
            )
        )
    }

    /**
     * Confirmation for leaving only the queue. Unlike the room-quit dialog, the refund always uses
     * payOrder's id, even in consult rooms, and the quit request with isQuitRoom is sent for every
     * room. The tracking events carry the computed paid flag.
     */
    private fun showQuitQueueDialog() {
        if (this.quitQueueDialog != null && quitQueueDialog?.getDialog()?.isShowing() == true) {
            return
        }

        var cont: String
        this.quitQueueDialog = ConfirmDialog(getContext() as Activity)

        // Paid chat shows a title plus the YY or non-YY message. Free chat shows only the plain
        // quit message, with no title.
        if (isChatPaySupported()) {
            val resources = this.getContext().getResources()
            val messageId =
                if (this.stateStore?.getState()?.liveBean?.isUseYYCoin() == true) LiveResources.StringResources.liveshow_accelerat_audio_chat_dialog_quit_queue_text_yy
                else LiveResources.StringResources.liveshow_accelerat_audio_chat_dialog_quit_queue_text
            cont = resources.getString(messageId).toString()
            this.quitQueueDialog?.setTitle(
                this.getContext().getResources()
                    .getString(LiveResources.StringResources.liveshow_accelerat_audio_chat_apply_quit_title_text)
                    .toString()
            )
        } else {
            cont = this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_quit_queue_text)
                .toString()
        }

        this.quitQueueDialog?.setAutoNight(true)
        this.quitQueueDialog?.setCancelable(false)
        this.quitQueueDialog?.setCanceledOnTouchOutside(false)
        this.quitQueueDialog?.setMessage(cont)
        this.quitQueueDialog?.setPositiveButtonTextColor(
            this.getContext().getResources()
                .getColor(LiveResources.ColorResources.liveshow_alc71)
        )
        this.quitQueueDialog?.setPositiveButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_cancel)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    quitQueueDialog?.dismiss()
                    // Paid status is read again at click time, so the refund and the event flag
                    // reflect the state at that moment rather than when the dialog was shown.
                    if (isChatPaySupported()) {
                        if (getStateStore() != null) {
                            val roomId: String = getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                            val mPayOrderId = payOrder?.host?.mpayOrderId ?: ""
                            getStateStore()?.dispatch(
                                LiveAction.RequestAction(
                                    AudioChatParams.FetchAccelerateAudioChatApplyRefund(
                                        roomId,
                                        mPayOrderId
                                    )
                                )
                            )
                        }
                    }

                    getStateStore()
                        ?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickQuitQueueConfirm)
                    // The quit request follows the confirm action and is sent only while the store
                    // exists.
                    if (getStateStore() != null) {
                        val roomId: String = getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                        getStateStore()?.dispatch(
                            LiveAction.RequestAction(
                                AudioChatParams.FetchQuitAudioChatQueue(
                                    roomId,
                                    isQuitRoom = true
                                )
                            )
                        )
                    }
                    if (isChatPaySupported()) {
                        getStateStore()?.dispatch(
                            AudioChatEvent.AudioChatCancelClick(
                                "sure",
                                1
                            )
                        )
                    } else {
                        getStateStore()?.dispatch(
                            AudioChatEvent.AudioChatCancelClick(
                                "sure",
                                0
                            )
                        )
                    }
                }
            })
        this.quitQueueDialog?.setNegativeButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_dialog_negative_text_think)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    quitQueueDialog?.dismiss()
                    if (isChatPaySupported()) {
                        getStateStore()?.dispatch(
                            AudioChatEvent.AudioChatCancelClick(
                                "later_cancel",
                                1
                            )
                        )
                    } else {
                        getStateStore()?.dispatch(
                            AudioChatEvent.AudioChatCancelClick(
                                "later_cancel",
                                0
                            )
                        )
                    }
                }

            })
        quitQueueDialog?.setOnDismissListener(QuitQueueDismissListener)
        this.quitQueueDialog?.create()
        // Same deferred display as the other dialogs. The dismiss listener set above clears the
        // popup entry afterwards.
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                public override fun onShow(haveWaited: Boolean) {
                    if (quitQueueDialog != null && quitQueueDialog?.getDialog()?.isShowing() == true) {
                        return
                    }

                    quitQueueDialog?.show()
                }
            })
        // The show event's flag is 1 for paid chat and 0 for free chat, matching the click events
        // of this dialog.
        if (isChatPaySupported()) {
            getStateStore()?.dispatch(
                AudioChatEvent.AudioChatCancelShow(
                    1
                )
            )
        } else {
            getStateStore()?.dispatch(
                AudioChatEvent.AudioChatCancelShow(
                    0
                )
            )
        }
    }

    /**
     * Called on live close, on connect and on destroy.
     */
    private fun dismissQuitQueueDialog() {
        if (this.quitQueueDialog != null) {
            this.quitQueueDialog?.dismiss()
        }
    }

    private fun dismissQuitRoomDialog() {
        if (this.quitRoomDialog != null) {
            this.quitRoomDialog?.dismiss()
        }
    }

    /**
     * Shows the anchor's invitation. It needs anchor info from the current state; without it,
     * neither the dialog nor the show event is produced.
     */
    private fun showReplyDialog() {
        if (this.replyDialog != null && replyDialog?.isShowing() == true) {
            return
        }

        val anchor = stateStore?.getState()?.liveBean?.anchorUserInfo

        if (anchor == null) {
            return
        }

        // Built with the plain context; unlike the other dialogs, it is not cast to Activity.
        replyDialog = LiveAudioChatReplyDialog(this.getContext())
        this.replyDialog?.setListener(replyListener)
        replyDialog?.setOnDismissListener(ReplyDismissListener)
        // Falls back to a wait time of 15 when the state gives none.
        val liveChatWaitTime = this.stateStore?.getState()?.liveBean?.getLiveChatWaitTime() ?: 15
        replyDialog?.bind(anchor, liveChatWaitTime)
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                // onShow is checked with the dialog's own isShowing, since this dialog type is not
                // wrapped like the confirm dialogs.
                override fun onShow(haveWaited: Boolean) {
                    if (replyDialog != null && replyDialog?.isShowing() == true) {
                        return
                    }

                    replyDialog?.show()
                }
            })
        // Dispatched right after queuing. Its flag is 1 when paid chat applies and 0 otherwise.
        getStateStore()?.dispatch(
            AudioChatEvent.AudioChatInvitationShow(
                if (isChatPaySupported()) {
                    1
                } else {
                    0
                }
            )
        )
    }

    /**
     * Quit-queue variant opened by a scheme action. Confirming runs the same refund, confirm and
     * quit steps as the room-quit dialog, then routes to the scheme as the final step.
     */
    private fun showSchemeAlertDialog(scheme: String?) {
        if (this.schemeQuitDialog != null && this.schemeQuitDialog?.getDialog()?.isShowing() == true) {
            return
        }

        this.schemeQuitDialog = ConfirmDialog(getContext() as Activity)
        this.schemeQuitDialog?.setAutoNight(true)
        this.schemeQuitDialog?.setCancelable(false)
        this.schemeQuitDialog?.setCanceledOnTouchOutside(false)
        this.schemeQuitDialog?.setMessage(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_scheme_alert_msg)
                .toString()
        )
        this.schemeQuitDialog?.setPositiveButtonTextColor(
            this.getContext().getResources()
                .getColor(LiveResources.ColorResources.liveshow_alc71)
        )
        this.schemeQuitDialog?.setPositiveButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_scheme_alert_confirm)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    schemeQuitDialog?.dismiss()

                    if (isChatPaySupported()) {
                        // Consult rooms take the order id from IConsultList and pass true. Other
                        // rooms use payOrder's id, and either id falls back to an empty string.
                        if (getStateStore()?.getState()?.liveBean?.isConsultLive() == true) {
                            val list: IConsultList? =
                                getManager().getService(
                                    IConsultList::class.java
                                )
                            if (getStateStore() != null) {
                                val roomId: String =
                                    getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                                val audioChatOrderId: String = list?.getAudioChatOrderId() ?: ""
                                getStateStore()?.dispatch(
                                    LiveAction.RequestAction(
                                        AudioChatParams.FetchAccelerateAudioChatApplyRefund(
                                            roomId,
                                            audioChatOrderId,
                                            true
                                        )
                                    )
                                )
                            }
                        } else {
                            if (getStateStore() != null) {
                                val roomId: String =
                                    getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                                val mPayOrderId = payOrder?.host?.mpayOrderId ?: ""
                                getStateStore()?.dispatch(
                                    LiveAction.RequestAction(
                                        AudioChatParams.FetchAccelerateAudioChatApplyRefund(
                                            roomId,
                                            mPayOrderId
                                        )
                                    )
                                )
                            }
                        }
                    }

                    getStateStore()
                        ?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickQuitQueueConfirm)


                    // As in the room-quit dialog, the quit request is skipped for consult rooms
                    // and for a null bean.
                    val liveBean = getStateStore()?.getState()?.liveBean
                    if (liveBean != null && !liveBean.isConsultLive()) {
                        if (getStateStore() != null) {
                            val roomId: String = getStateStore()?.getState()?.liveBean?.getRoomId() ?: ""
                            getStateStore()?.dispatch(
                                LiveAction.RequestAction(
                                    AudioChatParams.FetchQuitAudioChatQueue(
                                        roomId,
                                        isQuitRoom = true
                                    )
                                )
                            )
                        }
                    }

                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatCancelClick(
                            "sure",
                            1
                        )
                    )
                    // Routing is dispatched last, after the quit and tracking actions. The scheme
                    // is passed exactly as the action delivered it, null included.
                    getStateStore()?.dispatch(RouterAction.webSchemeAction(scheme, false))
                }
            })
        this.schemeQuitDialog?.setNegativeButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_scheme_alert_cancel)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    schemeQuitDialog?.dismiss()
                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatCancelClick(
                            "later_cancel",
                            1
                        )
                    )
                }
            })
        // Closing this dialog removes its live_home popup entry.
        schemeQuitDialog?.setOnDismissListener(SchemeAlertDismissListener)
        this.schemeQuitDialog?.create()
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                public override fun onShow(haveWaited: Boolean) {
                    if (schemeQuitDialog != null && schemeQuitDialog?.getDialog()?.isShowing() == true) {
                        return
                    }

                    schemeQuitDialog?.show()
                }
            })
        getStateStore()?.dispatch(
            AudioChatEvent.AudioChatCancelShow(
                1
            )
        )
    }

    /**
     * Dismisses only while the dialog is showing. It is called on live close, stop and destroy.
     */
    private fun dismissSchemeAlertDialog() {
        if (this.schemeQuitDialog != null && this.schemeQuitDialog?.isShowing() == true) {
            this.schemeQuitDialog?.dismiss()
        }
    }

    /**
     * Same showing check as above, and used at the same three points.
     */
    private fun dismissStopSchemeDialog() {
        if (this.stopSchemeDialog != null && this.stopSchemeDialog?.isShowing() == true) {
            this.stopSchemeDialog?.dismiss()
        }
    }

    /**
     * Hang-up variant opened by a scheme action, with the same message text as the scheme quit
     * dialog. Confirming ends the chat like the stop-chat dialog, with the tip type fixed at 1,
     * and then routes to the scheme. It never dispatches BackAction.Close.
     */
    private fun showStopSchemeDialog(scheme: String?) {
        if (this.stopSchemeDialog != null && this.stopSchemeDialog?.getDialog()?.isShowing() == true) {
            return
        }

        this.stopSchemeDialog = ConfirmDialog(getContext() as Activity)
        this.stopSchemeDialog?.setAutoNight(true)
        this.stopSchemeDialog?.setCancelable(false)
        this.stopSchemeDialog?.setCanceledOnTouchOutside(false)
        this.stopSchemeDialog?.setMessage(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_scheme_alert_msg)
                .toString()
        )
        this.stopSchemeDialog?.setPositiveButtonTextColor(
            this.getContext().getResources()
                .getColor(LiveResources.ColorResources.liveshow_alc71)
        )
        this.stopSchemeDialog?.setPositiveButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_scheme_alert_confirm)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    // The stop-confirm action precedes ChatEndedAction, matching the order in the
                    // stop-chat dialog.
                    stopSchemeDialog?.dismiss()
                    getStateStore()
                        ?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChatConfirm)
                    getStateStore()?.dispatch(ChatAction2.ChatEndedAction)
                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatHangOutClick(
                            "end",
                            1,
                            if (isChatPaySupported()) 1 else 0
                        )
                    )
                    // The price is read after the chat-ended action was dispatched, so it reflects
                    // the state at that point, and null is passed when there is no speech data.
                    val priceTdou = getStateStore()?.getState()?.liveBean?.liveSpeechData?.priceTdou
                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatHangOutResult(
                            1,
                            if (isChatPaySupported()) {
                                1
                            } else {
                                0
                            },
                            priceTdou
                        )
                    )
                    // The web scheme action comes after all chat and tracking actions.
                    getStateStore()?.dispatch(RouterAction.webSchemeAction(scheme, false))
                }
            })
        this.stopSchemeDialog?.setNegativeButton(
            this.getContext().getResources()
                .getString(LiveResources.StringResources.liveshow_audio_chat_dialog_stop_scheme_alert_cancel)
                .toString(), object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    // Declining records later_end with tip type 1 and leaves the chat running.
                    stopSchemeDialog?.dismiss()
                    getStateStore()?.dispatch(
                        AudioChatEvent.AudioChatHangOutClick(
                            "later_end",
                            1,
                            if (isChatPaySupported()) {
                                1
                            } else {
                                0
                            }
                        )
                    )
                }
            })
        stopSchemeDialog?.create()
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                override fun onShow(haveWaited: Boolean) {
                    if (stopSchemeDialog != null && stopSchemeDialog?.getDialog()?.isShowing() == true) {
                        return
                    }

                    stopSchemeDialog?.show()
                    // As with the stop-chat dialog, the popup-clearing dismiss listener is
                    // attached only once the dialog has been shown.
                    stopSchemeDialog?.setOnDismissListener(StopSchemeDismissListener)
                }
            })
        // The hang-up show event always uses tip type 1 here, since this dialog has only the
        // user-stop wording.
        getStateStore()?.dispatch(
            AudioChatEvent.AudioChatHangOutShow(
                1,
                if (isChatPaySupported()) {
                    1
                } else {
                    0
                }
            )
        )
    }

    /**
     * Called from every reply outcome, on chat restart, on live close and on destroy.
     */
    private fun dismissReplyDialog() {
        if (this.replyDialog != null && replyDialog?.isShowing() == true) {
            this.replyDialog?.dismiss()
        }
    }

    /**
     * Only the hang-up and scheme dialogs close on stop. The invitation and the two quit dialogs
     * stay, and so does the store subscription.
     */
    override fun onStop() {
        super.onStop()
        dismissStopChatDialog()
        dismissSchemeAlertDialog()
        dismissStopSchemeDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first stops store-driven handleState calls while the remaining dialogs are
        // being dismissed.
        stateStore?.unsubscribe(this)
        dismissSchemeAlertDialog()
        dismissStopSchemeDialog()
        dismissReplyDialog()
        dismissQuitQueueDialog()
        dismissQuitRoomDialog()
    }
}
