/*
 * Declares one call by which the plug-in reports a room's live status, as an Int, to the host,
 * along with a Context.
 */
package com.baidu.searchbox.live.interfaces.service

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Tells the host a room's live status changed.
 */
interface LiveStatusNotifyService {

    fun notifyLiveStatus(context: Context, roomId: String, status: Int)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveStatusNotifyService>("liveStatusNotify")
    }
}
