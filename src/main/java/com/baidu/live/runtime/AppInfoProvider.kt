/*
 * Supplies the Android Application by fetching the host's AppInfoService from ServiceManager and
 * returning that service's application.
 */
package com.baidu.live.runtime

import android.app.Application
import com.baidu.live.runtime.provider.ApplicationProvider
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService

class AppInfoProvider : ApplicationProvider {

    /**
     * Fetched once, when the provider is built; the cast throws if no service is found or it has
     * another type.
     */
    private val appInfoService =
        ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService

    override fun getApplication(): Application {
        return appInfoService.application
    }

}
