/*
 * Reports the source identity as a SourceInfo holding the live app id and an empty mutable map of
 * extras. The app info service is looked up once per instance, and a null service or id gives an
 * empty string.
 */
package com.baidu.searchbox.live.yy.impl.sourceinfo

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.yy.mobile.internal.yy2union.SourceInfo
import com.yy.mobile.internal.yy2union.YY2UnionSourceInfoAction

internal class YY2UnionLiveSourceInfoActionImpl : YY2UnionSourceInfoAction {

    private val service = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?

    override fun getSourceInfo(): SourceInfo {
        val sourceAppId = service?.getLiveAppId() ?: ""
        return SourceInfo(sourceAppId, mutableMapOf())
    }
}
