/*
 * Receives the ResponseWrapper that a sendGet task returns and passes its response and parsed data
 * to onNetResponse; a null wrapper passes two nulls, and a null callback gets nothing.
 */
package com.baidu.live.net

import com.baidu.live.net.NetRequestManager.ResponseWrapper
import com.baidu.live.task.UiCallback

internal class SyncDeliveryCallback<T>(
    private var callback: ResponseCallback<T>?
) :
    UiCallback<Any?> {
    override fun onReturnDataInUI(responseWrapper: Any?) {
        deliverResponse(responseWrapper as ResponseWrapper<T>?)
    }

    private fun deliverResponse(response: ResponseWrapper<T>?) {
        callback?.onNetResponse(response?.response, response?.data)
    }
}
