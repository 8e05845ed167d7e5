/*
 * Button listener that only dismisses the dialog it was called with, shared as one stateless
 * object.
 */
package com.baidu.live.master.prepare.view

import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog

internal object DialogDismissListener : ConfirmDialog.DialogButtonListener {
    override fun onClick(dialog: ConfirmDialog) {
        dialog.dismiss()
    }
}
