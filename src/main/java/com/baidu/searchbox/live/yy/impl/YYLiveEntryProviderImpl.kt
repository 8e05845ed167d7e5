/*
 * Supplies the host's YY live entry point; every buildYYLiveEntry call creates a new proxy even
 * though the provider is a singleton.
 */
package com.baidu.searchbox.live.yy.impl

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.live.entry.IYYLiveEntryProvider
import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin

@Service
@Singleton
class YYLiveEntryProviderImpl : IYYLiveEntryProvider {
    override fun buildYYLiveEntry(): IYYLiveNPSPlugin {
        return YYLiveNPSPluginProxyImpl()
    }
}
