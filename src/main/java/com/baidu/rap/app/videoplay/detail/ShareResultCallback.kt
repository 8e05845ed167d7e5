/*
 * Maps the outcomes of a share action to short toasts. All three completion overloads show the
 * same success message and ignore any payload. Cancellation and errors each get their own message.
 */
package com.baidu.rap.app.videoplay.detail

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R

import common.share.BaiduException
import common.share.ShareListener

import org.json.JSONArray
import org.json.JSONObject

internal class ShareResultCallback : ShareListener {

    override fun onComplete() {
        ToastUtil2.showToast(R.string.poetize_share_success)
    }

    override fun onComplete(data: JSONObject) {
        ToastUtil2.showToast(R.string.poetize_share_success)
    }

    override fun onComplete(data: JSONArray) {
        ToastUtil2.showToast(R.string.poetize_share_success)
    }

    override fun onCancel() {
        ToastUtil2.showToast(R.string.poetize_share_canceled)
    }

    /**
     * The exception is not inspected, so every failure shows the same text.
     */
    override fun onError(ex: BaiduException) {
        ToastUtil2.showToast(R.string.share_failed)
    }
}
