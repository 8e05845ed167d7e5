/*
 * Lets the plug-in ask the host for a like view.
 */
package com.baidu.searchbox.live.interfaces.like

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Builds the host's like view.
 */
interface LiveLikeProxyService {

    fun buildLikeViewInstance(): ILiveLikeView?

    companion object {
        // The service is found under module live and name live_like, as built by DI.getServiceRef.
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveLikeProxyService>("live_like")
    }
}
