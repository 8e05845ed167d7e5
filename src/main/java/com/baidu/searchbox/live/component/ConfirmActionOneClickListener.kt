/*
 * Click listener for a ConfirmDialog that dismisses it and reports actionType 1 to JavaScript,
 * with status 0 and message "success".
 */
package com.baidu.searchbox.live.component

import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import org.json.JSONObject

/**
 * 弹窗点击回调：关闭弹窗并回传actionType=1
 */
internal class ConfirmActionOneClickListener(private val jsCallback: CallJsFunctionCallback) : ConfirmDialog.OnClickListener {
    override fun onClick(dialog: ConfirmDialog) {
        // The dismiss happens before the JavaScript call.
        dialog.dismiss()
        val json = JSONObject()
        json.put("actionType", 1)
        jsCallback.call(0, "success", json)
    }
}
