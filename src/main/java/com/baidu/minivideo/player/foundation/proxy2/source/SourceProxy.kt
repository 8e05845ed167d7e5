/*
 * Forwards each Source call to whichever source it currently holds, so callers keep one reference
 * while replace swaps the underlying source. It keeps no state beyond that held source, and each
 * call reaches the delegate of the moment.
 */
package com.baidu.minivideo.player.foundation.proxy2.source

import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyCacheException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyDnsException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyUrlConnectionException
import com.baidu.minivideo.player.foundation.proxy2.sourcestorage.SourceInfoStorage

public class SourceProxy(private var source: Source) : Source{


    /**
     * Neither closes the previous source nor opens the new one; later calls simply reach the new
     * delegate.
     */
    public fun replace(source: Source) {
        this.source = source
    }

    @Throws(ProxyCacheException::class, ProxyUrlConnectionException::class)
    override fun open(offset : Long) {
        source.open(offset)
    }

    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    override fun length(): Long {
        return source.length()
    }

    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    override fun mineType(): String {
        return source.mineType()
    }

    @Throws(ProxyCacheException::class)
    override fun read(buffer: ByteArray): Int {
        return source.read(buffer)
    }

    @Throws(ProxyCacheException::class)
    override fun close() {
        source.close()
    }

    override val sourceInfoStorage: SourceInfoStorage
        get() = source.sourceInfoStorage


    override fun getSourceInfo(): SourceInfo {
        return source.getSourceInfo()
    }

    /**
     * Reflects the current delegate, so the result can change after replace.
     */
    fun isHttpUrlSource(): Boolean {
        return source is HttpUrlSource
    }
}
