/*
 * Forwards a personal-page request to the registered ExtLiveJumpPageService, passing the numeric
 * open id as its decimal string.
 */
package com.baidu.searchbox.live.yy.impl.router

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.ext.ExtLiveJumpPageService
import com.yy.mobile.internal.yy2union.YY2UnionPersonalPageAction

class YY2UnionPersonalPageActionImpl : YY2UnionPersonalPageAction {

    /**
     * Looked up once per instance, and if it is null every request is dropped silently.
     */
    private val service: ExtLiveJumpPageService? =
        ServiceManager.getService(ExtLiveJumpPageService.SERVICE_REFERENCE)

    override fun enterPersonalPage(openId: Long, context: Context) {
        service?.goToPersonCenter(context, openId.toString())
    }
}
