/*
 * Implements IArchDetailFactory by passing both plugin queries straight to
 * LiveConsultComponentFactory and building the layout manager here.
 */
package com.baidu.searchbox.live.consult

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.consult.layoutmanager.LiveConsultLayoutManager

class LiveConsultFactory : IArchDetailFactory {
    override fun getAnnotatedPlugins(): List<IPluginTemplate> {
        return LiveConsultComponentFactory.getPlugins()
    }

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
        return LiveConsultComponentFactory.getLazyPlugins()
    }

    /**
     * A new LiveConsultLayoutManager is built on each call; no instance is cached.
     */
    override fun getLayoutManager(): LiveConsultLayoutManager {
        return LiveConsultLayoutManager()
    }
}
