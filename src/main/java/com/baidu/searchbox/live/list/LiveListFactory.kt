package com.baidu.searchbox.live.list

import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate

/**
 * What the room list is made of: the list's layout manager and the plugins of
 * [ListComponentFactory] (whose components it registers by name on first use).
 */
class LiveListFactory : IArchDetailFactory {

    override fun getLayoutManager(): AbsLayoutManager<*> = LiveListLayoutManager()

    override fun getAnnotatedPlugins(): List<IPluginTemplate> = ListComponentFactory.getPlugins()

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> = ListComponentFactory.getLazyPlugins()
}
