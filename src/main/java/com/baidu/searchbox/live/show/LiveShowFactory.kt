package com.baidu.searchbox.live.show

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate

class LiveShowFactory : IArchDetailFactory {

    /**
     * A new LiveShowLayoutManager is built on every call, so callers needing one instance must
     * keep it.
     */
    override fun getLayoutManager(): LiveShowLayoutManager =
        LiveShowLayoutManager()


    override fun getAnnotatedPlugins(): List<@JvmSuppressWildcards IPluginTemplate?> =
        LiveMediaComponentFactory.getPlugins()


    override fun getLazyPlugins(): Map<String, @JvmSuppressWildcards List<IPluginTemplate>> =
        LiveMediaComponentFactory.getLazyPlugins()

}
