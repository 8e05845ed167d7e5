/*
 * Supplies the plugin architecture with this page's plugins and layout. Both plugin lists,
 * annotated and lazy, are passed straight through from LiveNewMediaComponentFactory, while each
 * getLayoutManager call builds a new LiveNewMediaLayoutManager rather than reusing one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.newmedia.layoumanager.LiveNewMediaLayoutManager

class LiveNewMediaFactory : IArchDetailFactory {
    override fun getAnnotatedPlugins(): MutableList<IPluginTemplate> {
        return LiveNewMediaComponentFactory.getPlugins()
    }

    override fun getLazyPlugins(): MutableMap<String, MutableList<IPluginTemplate>> {
        return LiveNewMediaComponentFactory.getLazyPlugins()
    }

    override fun getLayoutManager(): LiveNewMediaLayoutManager {
        return LiveNewMediaLayoutManager()
    }
}
