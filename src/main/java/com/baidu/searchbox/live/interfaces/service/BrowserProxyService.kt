/*
 * Declares one factory call for a light browser view from the host; the result is nullable, so
 * callers must check it.
 */
package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.browser.IBrowserView

/**
 * Builds the host's web views.
 */
interface BrowserProxyService {

    fun buildLightBrowserViewInstance(): IBrowserView?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<BrowserProxyService>("browserProxy")
    }
}
