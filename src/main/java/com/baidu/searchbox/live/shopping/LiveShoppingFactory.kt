/*
 * Supplies the shopping detail architecture with its layout manager and plugin lists. Both the
 * eager and the lazy lists come from LiveShoppingComponentFactory.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.shopping.layoutmanager.LiveShoppingLayoutManager

class LiveShoppingFactory : IArchDetailFactory {

    /**
     * A new LiveShoppingLayoutManager is built on every call.
     */
    override fun getLayoutManager(): LiveShoppingLayoutManager {
        return LiveShoppingLayoutManager()
    }

    override fun getAnnotatedPlugins(): List<IPluginTemplate> {
        return LiveShoppingComponentFactory.getPlugins()
    }

    override fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
        return LiveShoppingComponentFactory.getLazyPlugins()
    }

}
