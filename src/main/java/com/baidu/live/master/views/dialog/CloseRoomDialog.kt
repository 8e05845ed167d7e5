/*
 * Builds a confirm dialog with a centered title and message. The negative button runs the confirm
 * action and the positive button cancels, which is the reverse of MicDownDialog.
 */
package com.baidu.live.master.views.dialog

import android.app.Activity
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog.DialogButtonListener
import com.baidu.live.resources.ResourceIds

/**
 *关房间并创建的确认弹框
 */
class CloseRoomDialog(context: Activity) : ConfirmDialog(context) {

    /**
     * Optional; when it is null, the confirm button only dismisses.
     */
    var listener: ActionListener? = null

    init {
        setTitle("提示")
        setTitleShowCenter(true)
        setMessageShowCenter(true)
        setNagetiveButtonTextColor(context.resources.getColor(ResourceIds.Color2.ala_alc_51))
        setPositiveButtonTextColor(context.resources.getColor(ResourceIds.Color2.ala_alc_70))
        setMessageTextColor(context.resources.getColor(ResourceIds.Color2.live_master_v12_content_black))
        setNegativeButton(
            "关房间并创建",
            object : DialogButtonListener {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                override fun onClick(dialog: ConfirmDialog?) {
                    dismiss()
                    listener?.onConfirm()
                }
            }
        )
        setPositiveButton(
            ResourceIds.StringIds.sdk_cancel,
            object : DialogButtonListener {
                override fun onClick(dialog: ConfirmDialog?) {
                    dismiss()
                }
            }
        )
    }

    interface ActionListener {

        fun onConfirm()
    }

}
