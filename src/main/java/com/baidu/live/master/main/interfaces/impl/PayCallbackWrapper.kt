/*
 * Adapts the SDK's LiveIPayCallback to the host IPayCallback, passing each result code and string
 * through unchanged. A null callback drops the result.
 */
package com.baidu.live.master.main.interfaces.impl

import com.baidu.live.master.tbadk.pay.ability.LiveIPayCallback
import com.baidu.searchbox.live.interfaces.pay.IPayCallback

internal class PayCallbackWrapper(private val callback: LiveIPayCallback?) : IPayCallback {

    override fun onPayResult(resultCode: Int, result: String?) {
        callback?.onResult(resultCode, result)
    }
}
