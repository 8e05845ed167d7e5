/*
 * Shows, closes and refreshes the wheat apply-list dialog in response to store actions. The dialog
 * is created on the first WheatApplyListAction and reused, so later actions act on the same
 * instance.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.view.applylist.AudioWheatApplyListDialog
import com.baidu.searchbox.live.base.AbsLivePlugin
import com.baidu.searchbox.live.frame.LiveState

class AudioWheatApplyListPlugin : AbsLivePlugin() {

    private var audioWheatApplyListDialog: AudioWheatApplyListDialog? = null

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is AudioAction.WheatApplyListAction) {
            //显示applyListDialog
            if (audioWheatApplyListDialog == null) {
                audioWheatApplyListDialog = AudioWheatApplyListDialog(
                    context,
                    store
                )
                // The dialog can be dismissed by back press or by a touch outside it.
                audioWheatApplyListDialog?.setCancelable(true)
                audioWheatApplyListDialog?.setCanceledOnTouchOutside(true)
            }
            // Every WheatApplyListAction both shows the dialog and refreshes its content.
            audioWheatApplyListDialog?.showDialog()
            audioWheatApplyListDialog?.updateUi()
        } else if (action is AudioAction.CloseApplyDialogAction) {
            audioWheatApplyListDialog?.close()
        } else if (action is AudioAction.UpdateApplyListDialogAction) {
            // Update actions refresh only a dialog that exists and is showing.
            if (audioWheatApplyListDialog != null && audioWheatApplyListDialog!!.isShowing) {
                audioWheatApplyListDialog?.updateUi()
            }
        }
    }
}
