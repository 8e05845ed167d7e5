/*
 * Forwards a real-name authentication request and its params to the host LiveRealAuthService, then
 * relays the status code and result map back to the YY callback unchanged.
 */
package com.baidu.searchbox.live.yy.impl.auth

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.LiveRealAuthService
import com.yy.mobile.internal.yy2union.LiveRealAuthCallback
import com.yy.mobile.internal.yy2union.YY2UnionAuthAction

class YYUnionAuthServiceImpl : YY2UnionAuthAction {

    private val liveRealAuthService: LiveRealAuthService? = ServiceManager.getService(LiveRealAuthService.SERVICE_REFERENCE)

    override fun doAuth(params: Map<String, Any>, callback: LiveRealAuthCallback?) {
        val cb = object : com.baidu.searchbox.live.interfaces.realauth.LiveRealAuthCallback {
            override fun onRealAuthResult(statusCode: Int, result: Map<String, Any>?) {
                callback?.onRealAuthResult(statusCode, result)
            }
        }
        // If the service was not found at construction, no request is made and the callback never
        // runs.
        liveRealAuthService?.doAuth(params, cb)
    }

}
