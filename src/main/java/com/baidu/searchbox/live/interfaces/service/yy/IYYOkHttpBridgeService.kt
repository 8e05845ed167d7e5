/*
 * Declares one call that returns the host's default OkHttpClient for the YY side; it is nullable,
 * so callers check it.
 */
package com.baidu.searchbox.live.interfaces.service.yy

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import okhttp3.OkHttpClient

/**
 * Lends the YY side the host's OkHttp client.
 */
interface IYYOkHttpBridgeService {

    fun getDefaultOkHttpClient(): OkHttpClient?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<IYYOkHttpBridgeService>("yyOkHttpBridge")
    }
}
