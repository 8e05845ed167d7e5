/*
 * Listens to the live-room store and turns audio-chat queue, payment, accelerated-payment and
 * answer-show actions into a timed toast or a confirm dialog. onCreate subscribes to the store
 * taken from manager. Each dispatched state then goes through subscribe to handleState, which
 * checks the state's action and calls ToastUtils or showDialog. The dialog field is the only
 * shared state, so this plugin shows at most one confirm dialog at a time. onStop closes that
 * dialog and onDestroy unsubscribes from the store.
 */
package com.baidu.live.chat

import android.app.Activity
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.action.AskAction.AskAnswerShow
import com.baidu.live.chat.action.AudioChatAction.AccelerateAudioChatPaySuccess
import com.baidu.live.chat.action.AudioChatAction.AudioChatJoinQueueSuccess
import com.baidu.live.chat.action.AudioChatAction.AudioChatPaySuccess
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * 连麦Toast和Dialog消息弹出处理
 */
class LiveAudioChatToastAndDialogPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Holds the last confirm dialog built; showDialog checks whether it is still showing before
     * replacing it, and dismissDialog closes it.
     */
    private var dialog: ConfirmDialog? = null

    /**
     * Kept so onDestroy can unsubscribe from the same store that onCreate subscribed to.
     */
    private var stateSource: Store<LiveState>? = null

    override fun onCreate() {
        stateSource = manager.getStore()
        // From here on, every state the store dispatches reaches handleState through subscribe.
        stateSource?.subscribe(this)
    }

    /**
     * Only the state's action is read, and action types not matched below are ignored. Each branch
     * follows one pattern: a marker field must equal 999999, then a string value of "0" picks a
     * toast and "1" picks a dialog; any other value shows nothing.
     */
    fun handleState(state: LiveState) {
        when (val action = state.action) {
            is AudioChatJoinQueueSuccess -> {
                // A null mode or any value other than 999999 skips the whole branch.
                if (action.result.mode != null && action.result.mode == 999999) {
                    if (action.result.quality == "0") {
                        // The toast duration is volume multiplied by 1000, so a volume of 4 gives
                        // 4000; a null or zero volume falls back to the fixed 3000 below.
                        if (action.result.volume != null && action.result.volume != 0) {
                            if (action.result.background != null) {
                                ToastUtils.show(
                                    action.result.background,
                                    action.result.volume!! * 1000
                                )
                            }
                        } else {
                            if (action.result.background != null) {
                                ToastUtils.show(action.result.background, 3000)
                            }
                        }
                    } else if (action.result.quality == "1") {
                        // theme, background and language become the dialog's title, message and
                        // button text.
                        showDialog(action.result.theme, action.result.background, action.result.language)
                    }
                }
            }
            is AudioChatPaySuccess -> {
                // Same rules as the join-queue branch, read from the payment result's fields.
                if (action.result.mode != null && action.result.mode == 999999) {
                    if (action.result.quality == "0") {
                        if (action.result.volume != null && action.result.volume != 0) {
                            if (action.result.background != null) {
                                ToastUtils.show(
                                    action.result.background,
                                    action.result.volume!! * 1000
                                )
                            }
                        } else {
                            if (action.result.background != null) {
                                ToastUtils.show(action.result.background, 3000)
                            }
                        }
                    } else if (action.result.quality == "1") {
                        showDialog(action.result.theme, action.result.background, action.result.language)
                    }
                }
            }
            is AccelerateAudioChatPaySuccess -> {
                // Here status is the marker, mode chooses toast or dialog, and level scales the
                // duration, so a level of 2 gives 2000.
                if (action.result.status != null && action.result.status == 999999) {
                    if (action.result.mode == "0") {
                        if (action.result.level != null && action.result.level != 0) {
                            if (action.result.note != null) {
                                ToastUtils.show(
                                    action.result.note,
                                    action.result.level!! * 1000
                                )
                            }
                        } else {
                            if (action.result.note != null) {
                                ToastUtils.show(action.result.note, 3000)
                            }
                        }
                    } else if (action.result.mode == "1") {
                        // tag, note and extra become the dialog's title, message and button text.
                        showDialog(action.result.tag, action.result.note, action.result.extra)
                    }
                }
            }
            // 连麦答题相关的消息
            is AskAnswerShow -> {
                // result can be null; the safe calls make a null result fail the priority check,
                // so nothing is shown.
                val result = action.result
                if (result?.priority != null && result?.priority == 999999) {
                    if (result?.type == "0") {
                        if (result?.retryLimit != null && result?.retryLimit != 0) {
                            if (result?.nickname != null) {
                                // A retryLimit of 3 shows the nickname toast for 3000.
                                ToastUtils.show(result?.nickname, result?.retryLimit!! * 1000)
                            }
                        } else {
                            if (result?.nickname != null) {
                                ToastUtils.show(result?.nickname, 3000)
                            }
                        }
                    } else if (result?.type == "1") {
                        // token, nickname and extra become the dialog's title, message and button
                        // text.
                        showDialog(result?.token, result?.nickname, result?.extra)
                    }
                }
            }
        }
    }

    /**
     * Store callback that hands every state to handleState.
     */
    override fun subscribe(state: LiveState) {
        handleState(state)
    }

    /**
     * A request that arrives while the current dialog is showing is dropped, not queued. The new
     * dialog can't be cancelled or closed by an outside touch, so its positive button is the way
     * users close it. context must be an Activity for the cast to succeed.
     */
    private fun showDialog(title: String?, message: String?, buttonText: String?) {
        if (dialog?.dialog == null || dialog?.dialog?.isShowing == false) {
            dialog = ConfirmDialog(context as Activity)
            dialog?.setAutoNight(true)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setTitle(title)
            dialog?.isTitleShowCenter = true
            dialog?.setMessage(message)
            dialog?.setMessageShowCenter(true)
            dialog?.setPositiveButton(buttonText, DismissClickListener)
            dialog?.create()?.show()
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Stopping the plugin closes any open dialog, so a later request builds a fresh one.
     */
    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in onCreate; after this the store no longer calls subscribe.
        stateSource?.unsubscribe(this)
    }

    /**
     * Stateless singleton shared by every dialog; it dismisses whichever dialog it is passed.
     */
    private object DismissClickListener : ConfirmDialog.OnClickListener {
        override fun onClick(dialog: ConfirmDialog?) {
            dialog?.dismiss()
        }
    }
}
