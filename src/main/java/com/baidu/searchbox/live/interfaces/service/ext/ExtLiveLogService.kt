/*
 * Declares one call that passes the host a log event by key, with a parameter map that may be
 * null.
 */
package com.baidu.searchbox.live.interfaces.service.ext

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Hands the host the plug-in's log events.
 */
interface ExtLiveLogService {

    fun onLivePluginEvent(key: String, params: Map<String, Any>?)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ExtLiveLogService>("extLiveLog")
    }
}
