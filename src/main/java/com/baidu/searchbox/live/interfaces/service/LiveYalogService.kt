package com.baidu.searchbox.live.interfaces.service

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.yalog.LiveYalogApi

/**
 * The host's yalog: a log space by name, and the log files of a time span.
 */
interface LiveYalogService {

    fun buildYalogApi(space: String): LiveYalogApi?

    fun queryLogFiles(beginTime: Long, endTime: Long, space: String, process: String?): List<String>?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveYalogService>("liveYalog")
    }
}
