/*
 * Declares one factory method that returns an ILiveBjhEntry to callers.
 */
package com.baidu.searchbox.live.entry

import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry

interface ILiveBjhEntryProvider {

    /**
     * provider LiveBjhEntry
     */
    fun buildBjhEntry(): ILiveBjhEntry
}
