/*
 * Shows a confirm dialog inviting the user to join a crew. Confirming opens schemeUrl through
 * SchemeLauncher, and cancelling only closes the dialog.
 */
package com.baidu.rap.app.invite

import android.content.Context
import com.baidu.rap.R
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.scheme.router.SchemeLauncher

class InviteHelper {
    companion object {
        fun showJoinDialog(context: Context, crewName: String?, crewId: String?, schemeUrl: String?) {
            val normalDialog = NormalDialog(context)
            normalDialog.setListener(object : ConfirmDialogListener {
                override fun dialogConfirm() {
                    SchemeLauncher.open(context, schemeUrl)
                }

                override fun dialogCancel() {}
            })
            // crewName and crewId fill the format string in that order. String.format writes a
            // null argument as the text "null".
            val title = String.format(context.resources.getString(R.string.text_invite_join_clubhouse),
                    crewName, crewId)
            normalDialog.setTitleAndButtons(title,
                    context.resources.getString(R.string.text_invite_join_clubhouse_no),
                    context.resources.getString(R.string.text_invite_join_clubhouse_yes))
            normalDialog.show()
        }
    }
}
