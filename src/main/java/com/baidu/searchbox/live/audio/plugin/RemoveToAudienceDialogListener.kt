/*
 * Dialog listener whose cancel and confirm both only close the given AudioRemindDialog and take no
 * further action.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.searchbox.live.audio.view.AudioRemindDialog

class RemoveToAudienceDialogListener(private val audioWheatRemindDialog: AudioRemindDialog) : AudioRemindDialog.OnItemClickListener {
    override fun onCancel() {
        audioWheatRemindDialog.close()
    }

    override fun onConfirm() {
        audioWheatRemindDialog.close()
    }
}
