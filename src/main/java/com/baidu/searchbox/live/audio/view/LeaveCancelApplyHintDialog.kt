/*
 * Confirm dialog warning that leaving the room withdraws the user's pending request to speak. The
 * positive "leave room" button dismisses and then calls listener.onLeaveClick. The negative cancel
 * button only dismisses, so cancelling never reaches the listener. The listener can be set after
 * construction because it is read when a button is clicked.
 */
package com.baidu.searchbox.live.audio.view

import android.app.Activity
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.business.R

class LeaveCancelApplyHintDialog(context: Activity): ConfirmDialog(context) {
    var listener: OnClickListener? = null

    init {
        setMessage("离开房间将撤回发言申请")
        setTitleShowCenter(true)
        setMessageShowCenter(true)
        setNagetiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc71))
        setMessageTextColor(context.resources.getColor(R.color.liveshow_alc52))
        setTitleTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setPositiveButton("离开房间", object : ConfirmDialog.OnClickListener{
            override fun onClick(dialog: ConfirmDialog) {
                this@LeaveCancelApplyHintDialog.dismiss()
                listener?.onLeaveClick()
            }
        })
        setNegativeButton(R.string.sdk_cancel, object : ConfirmDialog.OnClickListener{
            override fun onClick(dialog: ConfirmDialog) {
                this@LeaveCancelApplyHintDialog.dismiss()
            }
        })
    }

    interface OnClickListener {
        fun onLeaveClick()
    }
}
