package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's disk quotas for the plug-in's caches, and the device's disk level.
 */
interface LiveDiskService {

    fun getNormalQuota(): Long

    fun getVipQuota(): Long

    fun getDiskLevel(): Int

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveDiskService>("liveDisk")
    }
}
