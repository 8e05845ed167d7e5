/*
 * Cancel listener for a ConfirmDialog that dismisses it and reports type "cancel" to JavaScript,
 * with status 0 and message "success".
 */
package com.baidu.searchbox.live.component

import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import org.json.JSONObject

/**
 * 弹窗点击取消：关闭弹窗并回传type=cancel
 */
internal class ConfirmTypeCancelClickListener(private val jsCallback: CallJsFunctionCallback) : ConfirmDialog.OnClickListener {
    override fun onClick(dialog: ConfirmDialog) {
        // The dismiss happens before the JavaScript call.
        dialog.dismiss()
        val json = JSONObject()
        json.put("type", "cancel")
        jsCallback.call(0, "success", json)
    }
}
