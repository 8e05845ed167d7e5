/*
 * Builds a confirm dialog with no title set. The negative button cancels, and the positive button
 * dismisses and then calls the optional listener.
 */
package com.baidu.live.master.views.dialog

import android.app.Activity
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog.DialogButtonListener
import com.baidu.live.resources.ResourceIds

/**
 *下麦并创建的确认弹框
 */
class MicDownDialog(context: Activity) : ConfirmDialog(context) {

    var listener: ActionListener? = null

    init {
        setTitleShowCenter(true)
        setMessageShowCenter(true)
        setNagetiveButtonTextColor(context.resources.getColor(ResourceIds.Color2.ala_alc_51))
        setPositiveButtonTextColor(context.resources.getColor(ResourceIds.Color2.ala_alc_70))
        setMessageTextColor(context.resources.getColor(ResourceIds.Color2.live_master_v12_content_black))
        setNegativeButton("取消", object : DialogButtonListener {
            override fun onClick(dialog: ConfirmDialog?) {
                dismiss()
            }
        })
        setPositiveButton("下麦并创建", object : DialogButtonListener {
            override fun onClick(dialog: ConfirmDialog?) {
                dismiss()
                // Does nothing beyond dismissing when no listener is set.
                listener?.onConfirm()
            }
        })
    }

    interface ActionListener {

        fun onConfirm()
    }

}
