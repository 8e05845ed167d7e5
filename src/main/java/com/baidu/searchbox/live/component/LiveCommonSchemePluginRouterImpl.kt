package com.baidu.searchbox.live.component

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.RouterService

/**
 * Looks up the router service through the service manager.
 */
private object LiveCommonSchemePluginRouterImpl : () -> RouterService? {
    override fun invoke(): RouterService? {
        // The nullable cast lets a null lookup through as null; any other type still throws.
        return ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?
    }
}
