/*
 * Each call to buildBjhEntry creates a new LiveMasterEntryProxy, so no loaded entry instance is
 * shared between proxies.
 */
package com.baidu.searchbox.live.master.proxy

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.live.entry.ILiveBjhEntryProvider
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry

@Service
@Singleton
class LiveBjhEntryProviderImpl : ILiveBjhEntryProvider {
    override fun buildBjhEntry(): ILiveBjhEntry {
        return LiveMasterEntryProxy()
    }
}
