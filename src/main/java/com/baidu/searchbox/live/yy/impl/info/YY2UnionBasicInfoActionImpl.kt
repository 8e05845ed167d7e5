/*
 * Answers the YY SDK's host version queries from the host app-info service, which is looked up
 * once at construction.
 */
package com.baidu.searchbox.live.yy.impl.info

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.yy.mobile.internal.yy2union.YY2UnionBasicInfoAction

/**
 * Description: 宿主版本信息服务
 */

public class YY2UnionBasicInfoActionImpl : YY2UnionBasicInfoAction {

    private val service = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?

    override fun getHostVersionCode(): String {
        // Falls back to an empty string when the service is absent or yields null, so callers
        // never get null.
        return service?.versionCode ?: ""
    }

    override fun getHostVersionName(): String {
        return service?.versionName ?: ""
    }
}
