/*
 * Storage that keeps nothing: put and release do nothing and get always returns null, so every
 * lookup misses.
 */
package com.baidu.minivideo.player.foundation.proxy2.sourcestorage

import com.baidu.minivideo.player.foundation.proxy2.source.SourceInfo

class NoSourceInfoStorage : SourceInfoStorage {

    override fun get(url: String): SourceInfo? {
        return null
    }

    override fun put(url: String, sourceInfo: SourceInfo) {

    }

    override fun release() {

    }

}
