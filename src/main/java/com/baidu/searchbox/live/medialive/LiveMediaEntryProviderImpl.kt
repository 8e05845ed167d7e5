/*
 * A singleton service that builds a fresh LiveMediaEntryImpl on each buildMediaEntry call, so each
 * entry keeps its own cold-launch flag.
 */
package com.baidu.searchbox.live.medialive

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.live.entry.ILiveMediaEntryProvider
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry

@Singleton
@Service
class LiveMediaEntryProviderImpl : ILiveMediaEntryProvider {

    override fun buildMediaEntry(): ILiveMediaEntry {
        return LiveMediaEntryImpl()
    }
}
