/*
 * Declares one factory method that returns an IYYLiveNPSPlugin to callers.
 */
package com.baidu.searchbox.live.entry

import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin

interface IYYLiveEntryProvider {

    /**
     * provider LiveYYEntry
     */
    fun buildYYLiveEntry(): IYYLiveNPSPlugin
}
