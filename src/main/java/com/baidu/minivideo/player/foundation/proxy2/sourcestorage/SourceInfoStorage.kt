/*
 * Contract for keeping SourceInfo by URL string; get is an operator, so callers may write
 * storage[url].
 */
package com.baidu.minivideo.player.foundation.proxy2.sourcestorage

import com.baidu.minivideo.player.foundation.proxy2.source.SourceInfo

interface SourceInfoStorage {

    operator fun get(url: String): SourceInfo?

    fun put(url: String, sourceInfo: SourceInfo)

    fun release()
}
