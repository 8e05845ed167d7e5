/*
 * Exposes one config flag, enableShowScroll, with a service reference looked up under the key
 * "app_config".
 */
package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

interface AppConfigService {

    fun enableShowScroll(): Boolean

    companion object{
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<AppConfigService>("app_config")
    }
}
