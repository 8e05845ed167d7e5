package com.baidu.searchbox.live.show

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate

class LiveShowFactory : IArchDetailFactory {

    /**
     * A new LiveShowLayoutManager is built on every read, so callers needing one instance must
     * keep it.
     */
    override val layoutManager: LiveShowLayoutManager
        get() = LiveShowLayoutManager()


    override val annotatedPlugins: List<@JvmSuppressWildcards IPluginTemplate?>
        get() = LiveMediaComponentFactory.plugins


    override val lazyPlugins: Map<String, @JvmSuppressWildcards List<IPluginTemplate>>
        get() = LiveMediaComponentFactory.lazyPlugins

}
