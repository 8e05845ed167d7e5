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
class LiveAudioChatToastAndDialogPlugin : AbsPlugin(), Subscriber {

    private var dialog: ConfirmDialog? = null

    private var stateSource: Store<LiveState>? = null

    override fun onCreate() {
        stateSource = manager.stateStore
        stateSource?.subscribe(this)
    }

    fun handleState(state: LiveState) {
        when (val action = state.action) {
            is AudioChatJoinQueueSuccess -> {
                // Only results whose priority equals 999999 produce any UI. Type "0" shows a
                // toast, type "1" shows a dialog, and any other type is ignored.
                if (action.result.priority != null && action.result.priority == 999999) {
                    if (action.result.type == "0") {
                        if (action.result.extra == null || action.result.extra != 0) {
                            if (action.result.token != null) {
                                // extra is a duration in seconds and the toast takes milliseconds,
                                // so extra 5 gives 5000 ms.
                                ToastUtils.show(
                                    action.result.token,
                                    action.result.extra!! * 1000
                                )
                            }
                        } else {
                            // An extra of 0 falls back to a fixed 3000 ms toast.
                            if (action.result.token != null) {
                                ToastUtils.show(action.result.token, 3000)
                            }
                        }
                    } else if (action.result.type == "1") {
                        showDialog(action.result.title, action.result.token, action.result.buttonText)
                    }
                }
            }
            is AudioChatPaySuccess -> {
                if (action.result.priority != null && action.result.priority == 999999) {
                    if (action.result.type == "0") {
                        if (action.result.extra == null || action.result.extra != 0) {
                            if (action.result.token != null) {
                                ToastUtils.show(
                                    action.result.token,
                                    action.result.extra!! * 1000
                                )
                            }
                        } else {
                            if (action.result.token != null) {
                                ToastUtils.show(action.result.token, 3000)
                            }
                        }
                    } else if (action.result.type == "1") {
                        showDialog(action.result.title, action.result.token, action.result.buttonText)
                    }
                }
            }
            is AccelerateAudioChatPaySuccess -> {
                if (action.result.priority != null && action.result.priority == 999999) {
                    if (action.result.type == "0") {
                        if (action.result.extra == null || action.result.extra != 0) {
                            if (action.result.token != null) {
                                ToastUtils.show(
                                    action.result.token,
                                    action.result.extra!! * 1000
                                )
                            }
                        } else {
                            if (action.result.token != null) {
                                ToastUtils.show(action.result.token, 3000)
                            }
                        }
                    } else if (action.result.type == "1") {
                        showDialog(action.result.title, action.result.token, action.result.buttonText)
                    }
                }
            }
            // 连麦答题相关的消息
            is AskAnswerShow -> {
                val result = action.result
                if (result?.priority != null && result?.priority == 999999) {
                    if (result?.type == "0") {
                        // This result reuses fields differently. retryLimit is the toast duration
                        // in seconds and nickname is the toast text.
                        if (result?.retryLimit == null || result?.retryLimit != 0) {
                            if (result?.nickname != null) {
                                ToastUtils.show(result?.nickname, result?.retryLimit!! * 1000)
                            }
                        } else {
                            if (result?.nickname != null) {
                                ToastUtils.show(result?.nickname, 3000)
                            }
                        }
                    } else if (result?.type == "1") {
                        // Here token is the dialog title, nickname the message and extra the
                        // button text.
                        showDialog(result?.token, result?.nickname, result?.extra)
                    }
                }
            }
        }
    }

    override fun subscribe(state: State) {
        // The cast relies on the store only ever delivering LiveState.
        handleState(state as LiveState)
    }

    private fun showDialog(title: String?, message: String?, buttonText: String?) {
        // A new dialog is built only when none exists or the last one is no longer showing, so a
        // message arriving while a dialog is visible is dropped, not queued.
        if (dialog?.dialog == null || dialog?.dialog?.isShowing == false) {
            // The plugin context must be an Activity, or this cast throws.
            dialog = ConfirmDialog(context as Activity)
            dialog?.autoNight = true
            // The dialog cannot be cancelled or touched away, so only the positive button closes
            // it.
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

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This balances the subscribe in onCreate, so the store stops calling a destroyed plugin.
        stateSource?.unsubscribe(this)
    }

    /**
     * This stateless shared listener dismisses the dialog it is handed, not the field.
     */
    private object DismissClickListener : ConfirmDialog.OnClickListener {
        override fun onClick(dialog: ConfirmDialog?) {
            dialog?.dismiss()
        }
    }
}
