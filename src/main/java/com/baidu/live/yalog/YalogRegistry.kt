/*
 * Hands out one logger per space name, building it from the registered LiveYalogService when one
 * exists and from LocalYalogApi otherwise. Both services are looked up once, when the object is
 * first used. Built loggers are cached by space.
 */
package com.baidu.live.yalog

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.LiveYalogService
import com.baidu.searchbox.live.interfaces.yalog.LiveYalogApi

/**
 * 能拿到 LiveYalogService 时通过 LiveYalogService 创建 api，拿不到时通过本地实现创建 api
 */
internal object YalogRegistry {

    /**
     * A null lookup here is kept for the object's lifetime, so every new space then gets a
     * LocalYalogApi.
     */
    private val yalogService = ServiceManager.getService(LiveYalogService.SERVICE_REFERENCE) as LiveYalogService?
    val debug: Boolean = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.isDebug ?: false
    private val apiCache = mutableMapOf<String, LiveYalogApi?>()

    fun getApi(space: String): LiveYalogApi? {
        // An empty space gets null, and nothing is cached for it.
        if (space.isEmpty()) {
            return null
        }
        var api = apiCache[space]
        if (api == null) {
            api = createApi(space)
            // A null from buildYalogApi is not cached, so the next call for that space asks the
            // service again.
            if (api != null) {
                apiCache[space] = api // save cache
            }
        }
        return api
    }

    private fun createApi(space: String): LiveYalogApi? {
        return if (yalogService == null) {
            // 拿不到服务时使用本地实现
            LocalYalogApi()
        } else {
            yalogService?.buildYalogApi(space)
        }
    }
}
