/*
 * Shows a two-button dialog asking the user to turn on notifications, reusing the
 * dialog_ch_roomer_exit layout. The dialog_ch_finish view records AppPrefs.markPushClickNextTime
 * and the dialog_ch_cancel view opens the system notification settings; either click dismisses the
 * dialog.
 */
package com.baidu.rap.app.clubhouse.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.baidu.rap.R
import com.baidu.rap.app.prefs.AppPrefs
import common.utils.DisplayUtils
import common.utils.NetworkUtil
import common.utils.ResourceHelper

/**
 * Function: 提示开启通知权限
 */
object NotifyDialogUtil {

    @JvmStatic
    fun showNotifyDialog(context: Context) {
        val roomerExitDialog = LayoutInflater.from(context).inflate(R.layout.dialog_ch_roomer_exit, null, false)
        val builder = AlertDialog.Builder(context).setView(roomerExitDialog).create()
        val tittle = roomerExitDialog.findViewById<TextView>(R.id.dialog_ch_title)
        val fiish = roomerExitDialog.findViewById<TextView>(R.id.dialog_ch_finish)
        val cancel = roomerExitDialog.findViewById<TextView>(R.id.dialog_ch_cancel)
        tittle.setText(R.string.open_notify_title)
        // The finish view gets the "no" text and the cancel view gets the "yes" text, so each
        // listener below matches its label rather than its view id.
        fiish.setText(R.string.open_notify_no)
        cancel.setText(R.string.open_notify_yes)
        fiish.setOnClickListener {
            AppPrefs.markPushClickNextTime()
            builder.dismiss()
        }
        cancel.setOnClickListener {
            NetworkUtil.openNotificationSettings(context)
            builder.dismiss()
        }
        // Window size and background are set only after show(); the width is fixed at 270dp
        // converted to pixels for this context, and the height wraps the content.
        builder.show()
        val dp2px = DisplayUtils.dp2px(context, 270F)
        builder.getWindow()!!.setLayout(dp2px, WindowManager.LayoutParams.WRAP_CONTENT)
        builder.getWindow()!!.setBackgroundDrawable(
                ResourceHelper.getDrawable(R.drawable.trans_bg))
    }


}
