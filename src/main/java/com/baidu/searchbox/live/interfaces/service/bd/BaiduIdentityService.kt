package com.baidu.searchbox.live.interfaces.service.bd

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Adds the host's identity parameters to a url.
 */
interface BaiduIdentityService {

    fun processUrl(url: String): String?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<BaiduIdentityService>("baiduIdentity")
    }
}
