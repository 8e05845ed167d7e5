/*
 * Declares the host's paid-content calls: starting a payment for a LiveFeedPayInfo with an
 * optional LiveFeedPayCallback, and sending a request by url and action.
 */
package com.baidu.searchbox.live.interfaces.service.bd

import android.content.Context
import android.view.View
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.feedpay.LiveFeedPayCallback
import com.baidu.searchbox.live.interfaces.feedpay.LiveFeedPayInfo

/**
 * The host's paid-content payment, and the requests of its shelf.
 */
interface LiveFeedPayService {

    fun startPayment(context: Context?, view: View?, info: LiveFeedPayInfo, callback: LiveFeedPayCallback?)

    /**
     * The lambda gets a success flag, a result map and an error message; the last two are
     * nullable.
     */
    fun doSendRequestAsync(url: String, action: String, params: Map<String, String>, nid: String?,
                           callback: (success: Boolean, result: Map<*, *>?, errMsg: String?) -> Unit)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveFeedPayService>("liveFeedPay")
    }
}
