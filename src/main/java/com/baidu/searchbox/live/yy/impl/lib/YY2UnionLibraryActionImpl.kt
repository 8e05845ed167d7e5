/*
 * Gives the YY SDK the host's default OkHttp client and that client's connection pool, through a
 * bridge service looked up at construction.
 */
package com.baidu.searchbox.live.yy.impl.lib

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.yy.IYYOkHttpBridgeService
import com.yy.mobile.internal.yy2union.YY2UnionLibraryAction

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * Description: 二方库服务（okhttp）
 */

public class YY2UnionLibraryActionImpl : YY2UnionLibraryAction {

    private val service = ServiceManager.getService(IYYOkHttpBridgeService.SERVICE_REFERENCE) as IYYOkHttpBridgeService?

    override fun getDefaultOkHttpClient(): OkHttpClient? {
        return service?.getDefaultOkHttpClient()
    }

    override fun getConnectionPool(): ConnectionPool? {
        // The pool comes from the client returned by a new getDefaultOkHttpClient call. The result
        // is null if the service or the client is null.
        return service?.getDefaultOkHttpClient()?.connectionPool()
    }
}
