/*
 * Shows the message from the scheme params as a toast and sends no reply to JavaScript.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils
import com.baidu.searchbox.live.utils.ToastUtils

import java.util.HashMap

/**
 * 客户端展示toast
 */
internal class ToastCallback : BaseAbstractCallback() {

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
        val jsonObject = SchemeUtils.parseJsonMap(paramsMap)
        val message = jsonObject?.optString("message") ?: ""
        // A null parse result or a missing or empty message skips the toast entirely.
        if (message.isNotEmpty()) {
            ToastUtils.show(message, 0)
        }
    }
}
