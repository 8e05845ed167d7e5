/*
 * Hands the live framework the dating room's parts: eager and lazy plugin templates come straight
 * from LiveDateComponentFactory, and each getLayoutManager call returns a new
 * LiveDateLayoutManager.
 */
package com.baidu.searchbox.live.date

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate

/**
 * 相亲业务组件工厂实现
 */
class LiveDateFactory : IArchDetailFactory {
    override fun getAnnotatedPlugins(): List<IPluginTemplate> {
        return LiveDateComponentFactory.getPlugins()
    }

    override fun getLazyPlugins(): Map<String, @JvmSuppressWildcards List<IPluginTemplate>> {
        return LiveDateComponentFactory.getLazyPlugins()
    }

    override fun getLayoutManager(): LiveDateLayoutManager {
        return LiveDateLayoutManager()
    }
}
