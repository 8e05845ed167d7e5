package com.baidu.minivideo.player.foundation.proxy2.source

import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyCacheException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyDnsException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyUrlConnectionException
import com.baidu.minivideo.player.foundation.proxy2.sourcestorage.SourceInfoStorage

/**
 * Contract for a readable byte stream: open it at an offset, then read into buffers. Because it is
 * AutoCloseable, an implementation can be used with use {}, which calls close() even when open or
 * read throws.
 */
interface Source: AutoCloseable,Cloneable {
    /**
     * Opens the source to read.
     */
    @Throws(ProxyCacheException::class, ProxyUrlConnectionException::class)
    fun open(offset: Long)

    /**
     * Returns the source total length.
     */
    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    fun length(): Long

    /**
     * Returns the source mime.
     */
    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    fun mineType():String

    /**
     * Reads the source into the buffer.
     */
    @Throws(ProxyCacheException::class)
    fun read(buffer: ByteArray): Int

    /**
     * Closes the source to release resources.
     */
    @Throws(ProxyCacheException::class)
    override fun close()


    /**
     * Return source info storage.
     */
    val sourceInfoStorage: SourceInfoStorage

    /**
     * Returns the source info used for request.
     */
    fun getSourceInfo(): SourceInfo

    companion object {
        const val MAX_REDIRECTS = 5
    }
}
