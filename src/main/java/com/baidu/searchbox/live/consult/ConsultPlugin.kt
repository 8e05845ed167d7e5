/*
 * Listens to live-room store actions and decides, from the consult service's queue state, whether
 * to show a wait-reply dialog, show a begin-answer dialog or unlock scrolling of the live list.
 * The shared waitReplayDialog is built in onCreate and shown through the popup exclusion manager
 * under the "live_home" LIVE_HOME_MID_INSERT_POP slot. Its dismiss listener frees that slot again.
 * Subscription starts in onCreate, so actions arrive only after the dialog exists. onDestroy sets
 * destroyed, so a popup callback that runs later frees its slot instead of showing a dialog. The
 * two voice-quit actions build a fresh dialog each time and show it directly.
 */
package com.baidu.searchbox.live.consult

import android.content.DialogInterface
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatAction2
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.consult.component.ConsultQaCardAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction

/**
 * A store subscriber whose subscribe method is the single entry point for every action it reacts
 * to.
 */
class ConsultPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Slide and exit-tip actions reuse this one instance, and ShowDialog replaces its click
     * listener, so the listener set in onCreate does not stay in place.
     */
    private var waitReplayDialog: LiveConsultWaitReplayDialog? = null
    private var beginAnswerDialog: LiveBeginAnswerDialog? = null
    private var store: Store<LiveState>? = null
    private var hasPop = false
    /**
     * Set only in onDestroy and read inside deferred popup callbacks, which can run after the
     * plugin is gone.
     */
    private var destroyed = false

    override fun onCreate() {

        store = manager.getStore()
        // After this call, every store action reaches subscribe until onDestroy unsubscribes.
        store?.subscribe(this)
        waitReplayDialog = LiveConsultWaitReplayDialog(context)

        // This is the default listener. Exit makes the live list scrollable again, while back only
        // dismisses and leaves scrolling as it was.
        waitReplayDialog?.setClickListener(object : LiveConsultWaitReplayDialog.ClickListener {
            override fun clickExit(status: Int) {
                waitReplayDialog?.dismiss()
                store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                // The status the dialog reports goes unchanged into the analytics event.
                store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "remainQuit_btn", status))
            }

            override fun clickBack(status: Int) {
                waitReplayDialog?.dismiss()
                store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "returnLive_btn", status))
            }
        })

        // This runs on every dismissal, including exit and back clicks. It pairs each addPopup
        // with a removePopup for the same exclusion type.
        waitReplayDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
            }
        })
    }

    private fun showWaitReplayDialog() {
        // Prevents a second exclusion request while the dialog is already visible.
        if (waitReplayDialog?.isShowing == true) return

        // The exclusion manager calls onShow once this slot may be shown, which can be later than
        // this call.
        PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP, 2, true, true, true, System.currentTimeMillis()) {
            override fun onShow(haveWaited: Boolean) {
                // No dialog will appear, so the dismiss listener will never free the slot, and it
                // is removed here by hand.
                if (destroyed) {
                    PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
                    return
                }
                if (waitReplayDialog?.isShowing == true) {
                    return
                }
                waitReplayDialog?.show()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set before the dismissals so that any popup callback still pending sees the plugin as
        // gone.
        destroyed = true
        store?.unsubscribe(this)
        // Dismissing the shared dialog also runs its dismiss listener, which removes its popup
        // slot.
        waitReplayDialog?.dismiss()
        beginAnswerDialog?.dismiss()
    }

    override fun subscribe(state: LiveState){
        val action = state.action
        // An HFull screen or an active audio chat returns at once, and scrolling is not unlocked.
        // After that, the checks run in priority order. For example, if both hasConnecting and
        // hasWaitAnswer are true, connecting wins and nothing is shown. If the consult service is
        // null, every check is false, so scrolling is unlocked.
        if (action is LiveAction.SlidAction.Slid) {

            val service = manager.getService(LiveAudioChatService::class.java)
            if (state.screen == Screen.HFull) {
                return
            }
            if (service != null && service.isInAudioChat()) {
                return
            }

            val consult = manager.getService(IConsultList::class.java)
            if (consult?.hasAnswering() == true) {
                // Status 1 is used for answering and waiting-answer, and status 2 for
                // waiting-connect.
                waitReplayDialog?.update(1, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
                showWaitReplayDialog()
            } else if (consult?.hasConnecting() == true) {
                return
            } else if (consult?.hasWaitAnswer() == true) {
                waitReplayDialog?.update(1, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
                showWaitReplayDialog()
            } else if (consult?.hasWaitConnect() == true) {
                waitReplayDialog?.update(2, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
                showWaitReplayDialog()
            } else {
                store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
            }
        } else if (action is ConsultAction.ShowExitTipDialog) {
            val consult = manager.getService(IConsultList::class.java)
            if (consult?.hasAnswering() == true) {
                waitReplayDialog?.update(1, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
                showWaitReplayDialog()
            } else if (consult?.hasWaitAnswer() == true) {
                waitReplayDialog?.update(1, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
                showWaitReplayDialog()
            }
            waitReplayDialog?.setClickListener(object : LiveConsultWaitReplayDialog.ClickListener {
                override fun clickExit(status: Int) {
                    // close decides whether exiting forces the page back or only unlocks
                    // scrolling.
                    if (action.close) {
                        waitReplayDialog?.dismiss()
                        store?.dispatch(LiveAction.BackAction.ForceBack)
                    } else {
                        waitReplayDialog?.dismiss()
                        store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                    }
                    store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "remainQuit_btn", status))
                }

                override fun clickBack(status: Int) {
                    waitReplayDialog?.dismiss()
                    store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "returnLive_btn", status))
                }
            })
        } else if (action is com.baidu.searchbox.live.consult.paylink.ConsultAction.ShowAnswerDialog) {
            PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP, 2, true, true, true, System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    if (destroyed) {
                        PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
                        return
                    }
                    beginAnswerDialog = LiveBeginAnswerDialog(context)
                    if (beginAnswerDialog?.isShowing == true) return

                    // Frees the exclusion slot when this dialog closes, in the same way as the
                    // shared dialog's listener.
                    beginAnswerDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(di: DialogInterface) {
                            PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP)
                        }
                    })
                    beginAnswerDialog?.setData(state.liveBean?.anchorUserInfo, 5)
                    beginAnswerDialog?.show()
                }
            })

        } else if (action is ConsultQaCardAction.AnswerEnd) {
            // Same early return as for a slide, so scrolling stays locked during an audio chat.
            val service = manager.getService(LiveAudioChatService::class.java)
            if (service != null && service.isInAudioChat()) {
                return
            }

            val consult = manager.getService(IConsultList::class.java)
            // Scrolling is unlocked only when the service exists and all four queue states are
            // false. Unlike the slide case, a null service leaves scrolling untouched.
            if (consult != null && !consult.hasAnswering() && !consult.hasConnecting() && !consult.hasWaitAnswer() && !consult.hasWaitConnect()) {
                store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
            }
        } else if (action is LiveAction.VoiceAction.LiveConsultAudioChatQuitLiveRoomQuitQueue) {
            // This uses a new dialog each time instead of the shared one. It bypasses the
            // exclusion manager, so no removePopup is sent for it.
            val replayDialog = LiveConsultWaitReplayDialog(context)
            replayDialog.update(2, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
            replayDialog.setClickListener(object : LiveConsultWaitReplayDialog.ClickListener {
                override fun clickExit(status: Int) {
                    replayDialog.dismiss()
                    val consultList = manager.getService(IConsultList::class.java)

                    // A consult live refunds by the consult service's audio-chat order id with the
                    // extra flag set to true. Other rooms refund by the anchor's mpayOrderId. A
                    // missing room id or order id becomes an empty string.
                    if (store?.state?.liveBean?.isConsultLive() == true) {
                        store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchAccelerateAudioChatApplyRefund(store?.state?.liveBean?.roomId ?: "", manager.getService(IConsultList::class.java)?.getAudioChatOrderId()
                                ?: "", true)))
                    } else {
                        //请求退款
                        store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchAccelerateAudioChatApplyRefund(store?.state?.liveBean?.roomId ?: "", state.liveBean?.anchorUserInfo?.mpayOrderId
                                ?: "")))
                    }
                    //请求复玩退队列
                    if (store?.state?.liveBean?.isConsultLive() == false) {
                        // The check is against false, so a null liveBean skips the queue quit. The
                        // refund above, however, still takes the non-consult branch, because null
                        // == true is false.
                        store?.dispatch(LiveAction.RequestAction(AudioChatParams.FetchQuitAudioChatQueue(store?.state?.liveBean?.roomId ?: "", true)))
                    }
                    //关闭页面
                    store?.dispatch(LiveAction.BackAction.ForceBack)

                    // The analytics event is sent after the refund, queue and back actions have
                    // been dispatched.
                    store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "remainQuit_btn", status))
                }

                override fun clickBack(status: Int) {
                    replayDialog.dismiss()
                    store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "returnLive_btn", status))
                }

            })
            replayDialog.show()
        } else if (action is LiveAction.VoiceAction.LiveAudioChatClickStopChatByQuitRoom) {
            val replayDialog = LiveConsultWaitReplayDialog(context)
            // Status 4 is used for stopping a chat by leaving the room.
            replayDialog.update(4, state.liveBean?.anchorUserInfo?.portraitInfo?.image33, state.liveBean?.isUseYYCoin == true)
            replayDialog.setClickListener(object : LiveConsultWaitReplayDialog.ClickListener {
                override fun clickExit(status: Int) {
                    replayDialog.dismiss()
                    // The chat always ends on exit. The room closes only when the action's
                    // exitLiveRoom is set.
                    store?.dispatch(ChatAction2.ChatEndedAction)
                    if (action.exitLiveRoom) {
                        store?.dispatch(LiveAction.BackAction.Close)
                    }
                    store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "remainQuit_btn", status))
                }

                override fun clickBack(status: Int) {
                    replayDialog.dismiss()
                    store?.dispatch(LiveUbcExtAction.ConsultReplayDialog("click", "returnLive_btn", status))
                }

            })
            replayDialog.show()
        } else if (action is LiveAction.CoreAction.Attach) {
            // Cleared whenever the plugin attaches to a room.
            hasPop = false
        } else if (action is LiveAction.CoreAction.Detach) {
        }
    }
}
