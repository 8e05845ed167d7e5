/*
 * Declares one factory method that hands callers an ILiveMediaEntry implementation.
 */
package com.baidu.searchbox.live.entry

import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry

interface ILiveMediaEntryProvider {

    /**
     * provider LiveMediaEntry
     */
    fun buildMediaEntry(): ILiveMediaEntry
}
