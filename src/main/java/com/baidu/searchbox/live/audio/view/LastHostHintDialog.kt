/*
 * Confirm dialog for the last host, with a title and a message saying that leaving will close the
 * room. The negative button carries the "close room" action and the positive button is cancel.
 * This is the reverse of the other dialogs, so the positive text colour falls on cancel. Both
 * buttons dismiss the dialog and call the listener.
 */
package com.baidu.searchbox.live.audio.view

import android.app.Activity
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.business.R

class LastHostHintDialog(context: Activity) : ConfirmDialog(context) {
    var listener: OnClickListener? = null

    init {
        setTitle("确认关闭房间？")
        setMessage("房间没有其他主持人了，离开将关闭房间，点击麦上用户可设置主持人")
        setTitleShowCenter(true)
        setMessageShowCenter(true)
        setNagetiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc71))
        setMessageTextColor(context.resources.getColor(R.color.liveshow_alc52))
        setTitleTextColor(context.resources.getColor(R.color.liveshow_alc51))
        setNegativeButton("关闭房间", object : ConfirmDialog.OnClickListener {
            override fun onClick(dialog: ConfirmDialog) {
                this@LastHostHintDialog.dismiss()
                listener?.onCloseCLick()
            }
        })
        setPositiveButton(R.string.sdk_cancel, object : ConfirmDialog.OnClickListener {
            override fun onClick(dialog: ConfirmDialog) {
                // Cancel calls the listener before dismissing, while close dismisses first; any
                // code that relies on dialog state in the callback sees the two in different
                // orders.
                listener?.onCancelClick()
                this@LastHostHintDialog.dismiss()
            }
        })
    }

    interface OnClickListener {
        fun onCloseCLick()
        fun onCancelClick()
    }
}
