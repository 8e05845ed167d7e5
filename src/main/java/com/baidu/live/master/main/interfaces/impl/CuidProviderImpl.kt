/*
 * Supplies the device CUID from the host AppInfoService and returns an empty string when the
 * service or its CUID is missing, so callers never get null.
 */
package com.baidu.live.master.main.interfaces.impl

import com.baidu.live.master.main.interfaces.CuidProvider
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService

class CuidProviderImpl : CuidProvider{
    override fun getCuid(): String {
        var appInfoService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        if (appInfoService != null) {
            return appInfoService.getCuid() ?: ""
        }
        return ""
    }
}
