/*
 * Confirm dialog asking whether the user is leaving for a while or closing the room. The negative
 * button is "close room" and maps to onCloseCLick. The positive button is "leave for now" and maps
 * to onLeaveClick. Both dismiss before calling the listener, and there is no separate cancel
 * button. The listener is read at click time.
 */
package com.baidu.searchbox.live.audio.view

import android.app.Activity
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.business.R

class LeaveOrCloseHintDialog(context: Activity): ConfirmDialog(context) {
    var listener: OnClickListener? = null

    init {
        setMessage("你是暂时离开还是关闭房间？")
        setTitleShowCenter(true)
        setMessageShowCenter(true)
        setNagetiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc71))
        setMessageTextColor(context.resources.getColor(R.color.liveshow_alc52))
        setTitleTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setNegativeButton("关闭房间", object : ConfirmDialog.OnClickListener{
            override fun onClick(dialog: ConfirmDialog) {
                this@LeaveOrCloseHintDialog.dismiss()
                listener?.onCloseCLick()
            }
        })
        setPositiveButton("暂时离开", object : ConfirmDialog.OnClickListener{
            override fun onClick(dialog: ConfirmDialog) {
                this@LeaveOrCloseHintDialog.dismiss()
                listener?.onLeaveClick()
            }
        })
    }

    interface OnClickListener {
        fun onLeaveClick()
        fun onCloseCLick()
    }
}
