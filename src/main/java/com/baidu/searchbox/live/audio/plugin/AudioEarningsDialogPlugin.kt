/*
 * Reacts to earnings actions in state by showing a single reused dialog, opening it only if
 * hidden, and refreshing its info with each action's earnings.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.view.AudioEarningsDialog
import com.baidu.searchbox.live.base.AbsLivePlugin
import com.baidu.searchbox.live.frame.LiveState

class AudioEarningsDialogPlugin : AbsLivePlugin() {
    private var audioEarningsDialog: AudioEarningsDialog? = null

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is AudioAction.EarningsAction -> {
                // The dialog is built on first use with the plugin's context and store, then kept.
                if (audioEarningsDialog == null) {
                    audioEarningsDialog = AudioEarningsDialog(context, store)
                }
                if (audioEarningsDialog?.isShowing == false) {
                    audioEarningsDialog?.showDialog()
                }
                audioEarningsDialog?.setInfo(action.earnings)
            }
        }
    }
}
