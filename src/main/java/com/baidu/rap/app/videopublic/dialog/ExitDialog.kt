/*
 * Shows a cancel/confirm prompt and forwards each button to the listener; neither button dismisses
 * the dialog itself, so the listener decides whether it closes.
 */
package com.baidu.rap.app.videopublic.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.ViewIds

class ExitDialog(context: Context, onDialogEventListener: OnDialogEventListener) :
    Dialog(context, R.style.ugc_capture_dialog) {

    private val listener = onDialogEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_exit)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(ViewIds.id.dialogCancel).setOnClickListener {
            listener.onCancel()
        }
        findViewById<TextView>(ViewIds.id.dialogConfirm).setOnClickListener {
            listener.onConfirm()
        }
    }

    interface OnDialogEventListener {
        fun onCancel()

        fun onConfirm()
    }
}
