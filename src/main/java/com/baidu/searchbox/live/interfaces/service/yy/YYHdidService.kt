package com.baidu.searchbox.live.interfaces.service.yy

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The YY device id the host keeps.
 */
interface YYHdidService {

    fun getHdid(): String?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<YYHdidService>("yyHdid")
    }
}
