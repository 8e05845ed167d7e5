/*
 * Lets the YY SDK open a host test screen and read the host version name through the host test
 * service.
 */
package com.baidu.searchbox.live.yy.impl.internal

import android.content.Context

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.yy.YYTestService
import com.yy.mobile.internal.yy2union.YY2UnionTestAction

/**
 * Description: 宿主测试入口服务
 */

public class YY2UnionTestActionImpl : YY2UnionTestAction {

    private val service = ServiceManager.getService(YYTestService.SERVICE_REFERENCE) as YYTestService?

    override fun openHostUI(context: Context) {
        service?.openHostUI(context)
    }

    override fun getHostVersionName(): String {
        // Returns "unknown" instead of an empty string when the service or its value is missing,
        // unlike the basic-info bridge.
        return service?.getAppVersionName() ?: "unknown"
    }
}
