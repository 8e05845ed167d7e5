/*
 * Forwards thunder log events, each a key and parameter map, to the external live log service's
 * plugin-event hook, and drops them when the service lookup returned null.
 */
package com.baidu.searchbox.live.yy.impl.statistic

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.ext.ExtLiveLogService
import com.yy.mobile.internal.yy2union.YY2UnionThunderLogAction

internal class YY2UnionThunderLogActionImpl : YY2UnionThunderLogAction {
    private val service = ServiceManager.getService(ExtLiveLogService.SERVICE_REFERENCE) as ExtLiveLogService?

    override fun onEvent(key: String, params: Map<String, Any>) {
        service?.onLivePluginEvent(key, params)
    }
}
