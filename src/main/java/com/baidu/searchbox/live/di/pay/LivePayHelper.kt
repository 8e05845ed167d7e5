package com.baidu.searchbox.live.di.pay

import android.content.Context
import org.json.JSONObject

/**
 * Entry of the live room's payments: hands an order to the pay implementation, which pays it
 * through the host's pay channel and reports to the callback.
 */
object LivePayHelper {

    private val payImpl: LiveIPay by lazy { LiveIPayImpl() }

    @JvmStatic
    fun pay(context: Context?, dataObj: JSONObject?, callback: LiveIPayCallback?) {
        payImpl.pay(context, dataObj, callback)
    }
}
