/*
 * Supplies the host CUID to the YY SDK from the host app-info service.
 */
package com.baidu.searchbox.live.yy.impl.info

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.yy.mobile.internal.yy2union.YY2UnionDeviceInfoAction

/**
 * Description: 宿主设备信息服务
 */

public class YY2UnionDeviceInfoActionImpl : YY2UnionDeviceInfoAction {

    private var service = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?

    override fun getCUid(): String {
        // The lookup is retried on every call while the service is still null, so a service that
        // becomes available after construction is still used. Otherwise the result is an empty
        // string.
        if(service == null){
            service = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        }
        return service?.cuid ?: ""
    }
}
