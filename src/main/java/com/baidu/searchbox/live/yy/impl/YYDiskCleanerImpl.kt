/*
 * Connects host disk-cache clearing to the YY plugin: construction registers the YY-to-host disk
 * action and initializes the plugin's disk layer, and later cache state changes are forwarded to
 * the YY memory action, with completion reported back through the host callback.
 */
package com.baidu.searchbox.live.yy.impl

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.yy.impl.disk.YY2UnionDiskActionImpl
import com.baidu.searchbox.live.yy.interfaces.IYYDiskCleaner
import com.yy.mobile.internal.EntryPluginInitial
import com.yy.mobile.internal.InternalApiBridge
import com.yy.mobile.internal.union2yy.Union2YYMemoryAction
import com.yy.mobile.internal.yy2union.YY2UnionDiskAction

class YYDiskCleanerImpl : IYYDiskCleaner {

    init {
        InternalApiBridge.register(
            YY2UnionDiskAction::class.java
        ) { YY2UnionDiskActionImpl() }

        val appInfoService =
            ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        appInfoService?.let {
            // Skipped when AppInfoService cannot be obtained, so disk initialization is then left
            // undone.
            EntryPluginInitial.initDisk(it.application)
        }
    }

    override fun onDiskClearCacheChange(
        quota: Long,
        oldState: Int,
        newState: Int,
        callback: ILiveDiskClearCacheCallback?
    ) {
        // If no Union2YYMemoryAction is registered, nothing is forwarded and the callback is never
        // notified.
        InternalApiBridge.getApi(Union2YYMemoryAction::class.java)?.apply {
            diskClearCacheChange(
                quota,
                oldState,
                newState
            ) {
                callback?.notifyCompletion(0)
            }
        }
    }
}
