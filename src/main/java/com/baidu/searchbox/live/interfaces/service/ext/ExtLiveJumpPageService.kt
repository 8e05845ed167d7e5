/*
 * Declares one call that opens the host's personal center page for a user given by openId, from a
 * Context.
 */
package com.baidu.searchbox.live.interfaces.service.ext

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Opens the host's pages.
 */
interface ExtLiveJumpPageService {

    fun goToPersonCenter(context: Context, openId: String)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ExtLiveJumpPageService>("extLiveJumpPage")
    }
}
