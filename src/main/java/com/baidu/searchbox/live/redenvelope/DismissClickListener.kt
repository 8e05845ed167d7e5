/*
 * Stateless confirm-dialog button listener that dismisses whichever dialog was clicked.
 */
package com.baidu.searchbox.live.redenvelope

import com.baidu.live.ui.dialog.ConfirmDialog

internal object DismissClickListener : ConfirmDialog.OnClickListener {
    override fun onClick(dlg: ConfirmDialog) {
        dlg.dismiss()
    }
}
