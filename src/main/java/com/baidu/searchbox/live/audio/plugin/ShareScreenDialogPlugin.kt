/*
 * Each state whose action is ShowShareVideoDialogAction reuses one dialog, built on first need:
 * the dialog gets the action's token and clip text, then shows if hidden. onDestroy dismisses it
 * before the base teardown.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.view.ShareScreenDialog
import com.baidu.searchbox.live.base.AbsLivePlugin
import com.baidu.searchbox.live.frame.LiveState

/**
 * Shows the screen-share token (ShowShareVideoDialogAction) in ShareScreenDialog, whose copy
 * button puts the clipboard text on the clipboard.
 */
class ShareScreenDialogPlugin : AbsLivePlugin() {

    private var shareScreenDialog: ShareScreenDialog? = null

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is AudioAction.ShowShareVideoDialogAction) {
            if (shareScreenDialog == null) {
                shareScreenDialog = ShareScreenDialog(context)
            }
            shareScreenDialog?.updateInfo(action.token, action.clipContent)
            // Comparing with false skips a null dialog, and an open dialog is only refreshed by
            // updateInfo, not shown again.
            if (shareScreenDialog?.isShowing == false) {
                shareScreenDialog?.show()
            }
        }
    }

    override fun onDestroy() {
        shareScreenDialog?.dismiss()
        super.onDestroy()
    }
}
