/*
 * Implements YY2UnionYalogAction by forwarding each call to the Yalog API registered for the given
 * space. When YalogRegistry has no API for that space, the call does nothing. queryLogFiles goes
 * through the LiveYalogService from ServiceManager instead of the registry.
 */
package com.baidu.searchbox.live.yy.impl.yalog

import com.baidu.live.yalog.YalogRegistry
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.LiveYalogService
import com.yy.mobile.internal.yy2union.YY2UnionYalogAction

class YY2UnionYalogActionImpl : YY2UnionYalogAction {
    override fun initLogger(space: String) {
        // Calls getApi only for a non-empty space and discards the result.
        if ("" != space) {
            YalogRegistry.getApi(space)
        }
    }

    override fun flush(space: String, waitForFinish: Boolean) {
        YalogRegistry.getApi(space)?.flush(waitForFinish)
    }

    /**
     * Returns null when ServiceManager has no LiveYalogService.
     */
    override fun queryLogFiles(beginTime: Long, endTime: Long, space: String, process: String?):
            List<String>? =
            (ServiceManager.getService(
                    LiveYalogService.SERVICE_REFERENCE) as LiveYalogService?)?.queryLogFiles(
                    beginTime
                    , endTime, space, process)

    override fun d(space: String, logId: String, logTag: String?, logMsg: String?) {
        YalogRegistry.getApi(space)?.d(logId, logTag, logMsg)
    }

    override fun e(space: String, logId: String, logTag: String?, logMsg: String?) {
        YalogRegistry.getApi(space)?.e(logId, logTag, logMsg)
    }

    override fun i(space: String, logId: String, logTag: String?, logMsg: String?) {
        YalogRegistry.getApi(space)?.i(logId, logTag, logMsg)
    }

    override fun v(space: String, logId: String, logTag: String?, logMsg: String?) {
        YalogRegistry.getApi(space)?.v(logId, logTag, logMsg)
    }

    override fun w(space: String, logId: String, logTag: String?, logMsg: String?) {
        YalogRegistry.getApi(space)?.w(logId, logTag, logMsg)
    }
}
