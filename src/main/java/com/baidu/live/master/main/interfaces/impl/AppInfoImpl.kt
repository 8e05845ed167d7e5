/*
 * Answers the SDK's AppInfo queries by asking the host AppInfoService, which each method fetches
 * again from ServiceManager. getAppName is the only method with logic of its own, and getAppType
 * returns a constant.
 */
package com.baidu.live.master.main.interfaces.impl

import com.baidu.live.master.main.interfaces.AppInfo
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService

class AppInfoImpl : AppInfo {
    override fun getLiveAppId(): String {
        // The non-null cast throws if no service is registered, and every lookup in this class
        // behaves the same way.
        return (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).getLiveAppId()
    }

    override fun getAppName(): String? {
        var applicationInfo = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).getApplication()
        var appName: String? = null
        // labelRes is null when the application or its info is missing, and then appName stays
        // null. A string lookup that throws falls back to the package name instead.
        var labelRes = applicationInfo?.applicationInfo?.labelRes
        try {
            appName = labelRes?.let { applicationInfo?.getString(it) }
        } catch (e: Exception) {
            appName = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).getPackageName()
        }
        return appName
    }

    override fun getPackageName(): String {
        return (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).getPackageName()
    }

    override fun getVersionName(): String {
        return (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).getVersionName()
    }

    override fun isDebug(): Boolean {
        return (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).isDebug()
    }

    override fun getAppType(): Int {
        return 1
    }
}
