/*
 * Declares the host's real-name check: parameters go in as a map, and the status code and result
 * map return through an optional LiveRealAuthCallback.
 */
package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.realauth.LiveRealAuthCallback

/**
 * The host's real-name check.
 */
interface LiveRealAuthService {

    fun doAuth(params: Map<String, Any>, callback: LiveRealAuthCallback?)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveRealAuthService>("liveRealAuth")
    }
}
