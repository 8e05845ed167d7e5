/*
 * Confirm dialog that warns the user that leaving the room takes them off the mic. The positive
 * "leave room" button dismisses and then calls listener.onLeaveClick. The negative cancel button
 * only dismisses. The listener is read at click time, so it can be assigned after construction.
 */
package com.baidu.searchbox.live.audio.view

import android.app.Activity
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.business.R

class HasAnotherHostRoomHintDialog(context: Activity) : ConfirmDialog(context) {
    var listener: OnClickListener? = null

    init {
        setMessage("离开房间会下麦哦")
        setTitleShowCenter(true)
        setMessageShowCenter(true)
        setNagetiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc71))
        setMessageTextColor(context.resources.getColor(R.color.liveshow_alc52))
        setTitleTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setPositiveButton("离开房间", object : ConfirmDialog.OnClickListener {
            override fun onClick(dialog: ConfirmDialog) {
                // The dialog is dismissed before the listener runs, so the listener sees the
                // dialog already closing.
                this@HasAnotherHostRoomHintDialog.dismiss()
                listener?.onLeaveClick()
            }
        })
        setNegativeButton(R.string.sdk_cancel, object : ConfirmDialog.OnClickListener {
            override fun onClick(dialog: ConfirmDialog) {
                this@HasAnotherHostRoomHintDialog.dismiss()
            }
        })
    }

    interface OnClickListener {
        fun onLeaveClick()
    }
}
