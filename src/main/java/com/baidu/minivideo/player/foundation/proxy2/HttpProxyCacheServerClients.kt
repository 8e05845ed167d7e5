/*
 * Shares one proxy cache for a single url among all socket requests that arrive for it. The first
 * request builds an HttpProxyCache from an HttpUrlSource, wrapped in a SourceProxy, and a
 * FileCache. Later requests reuse that cache, and a counter tracks how many requests are in
 * flight, so the last one to finish shuts the cache down. A segment setting made while no cache
 * exists is stored and applied on the next request. Progress and error events from the cache are
 * posted to a main-thread Handler, which delivers them to the registered listeners.
 */
package com.baidu.minivideo.player.foundation.proxy2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyCacheException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyDnsException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyUrlConnectionException
import com.baidu.minivideo.player.foundation.proxy2.file.FileCache
import com.baidu.minivideo.player.foundation.proxy2.protocol.CacheErrorListener
import com.baidu.minivideo.player.foundation.proxy2.protocol.CacheListener
import com.baidu.minivideo.player.foundation.proxy2.source.HttpUrlSource
import com.baidu.minivideo.player.foundation.proxy2.source.SourceProxy
import com.baidu.minivideo.player.utils.PlayerLog
import java.io.File
import java.io.IOException
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Client for [HttpProxyCacheServer].
 */
class HttpProxyCacheServerClients(private val url: String, private val config: Config) {
    @Volatile
    private var proxyCache: HttpProxyCache? = null
    /**
     * Pending segment choice, held as one of the three REMEMBER_SEGMENT constants; the next
     * processRequest uses it and resets it to NOTHING.
     */
    private var rememberSegment: Int = REMEMBER_SEGMENT_NOTHING
    /**
     * Number of requests between startProcessRequest and finishProcessRequest; dropping to zero or
     * below tears the cache down.
     */
    private val clientsCount = AtomicInteger(0)
    /**
     * Copy-on-write lists let the main-thread handler iterate while other threads register or
     * unregister listeners.
     */
    private val cacheListeners = CopyOnWriteArrayList<CacheListener>()
    private val errorListeners = CopyOnWriteArrayList<CacheErrorListener>()
    private val uiCacheListener: UiListenerHandler

    init {
        this.uiCacheListener = UiListenerHandler(url, cacheListeners, errorListeners)
    }

    @Throws(ProxyCacheException::class, IOException::class, ProxyUrlConnectionException::class, ProxyDnsException::class)
    fun processRequest(request: GetRequest, socket: Socket) {
        startProcessRequest(request)
        try {
            // Applies a stored choice to the cache that was just created or reused, then clears it
            // so it is not applied again. Example: setSegmentEnable(false) with no cache stores 2;
            // the next request calls setSegmentEnable(false) on the new cache and resets the value
            // to 0.
            if (rememberSegment != REMEMBER_SEGMENT_NOTHING) {
                proxyCache?.setSegmentEnable(rememberSegment == REMEMBER_SEGMENT_ENABLE)
                rememberSegment = REMEMBER_SEGMENT_NOTHING
            }
            proxyCache?.processRequest(request, socket)
        } finally {
            // Runs even when the cache throws, so the count still drops and the last request can
            // release the cache.
            finishProcessRequest()
        }
    }

    /**
     * enable or disable segment cache;
     * returns true if applied to the current cache, false if remembered for the next one
     */
    fun setSegmentEnable(enable: Boolean): Boolean {
        // True only if a cache existed at the moment of the check; otherwise the choice waits for
        // the next request.
        var applied = false
        if (proxyCache != null) {
            applied = true
            proxyCache?.setSegmentEnable(enable)
        } else {
            rememberSegment = if (enable) REMEMBER_SEGMENT_ENABLE else REMEMBER_SEGMENT_DISABLE
        }
        return applied
    }

    fun isSegmentEnable(): Boolean {
        return if (proxyCache != null) {
            proxyCache?.isSegmentEnable() == true
        } else {
            // With no cache, only a stored enable reports true; NOTHING and DISABLE both give
            // false.
            rememberSegment == REMEMBER_SEGMENT_ENABLE
        }
    }

    fun isReadingInProgress(): Boolean {
        return proxyCache != null && proxyCache?.isReadingInProgress() == true
    }

    @Synchronized
    @Throws(ProxyCacheException::class)
    private fun startProcessRequest(request: GetRequest) {
        // The first request creates the cache; concurrent requests for this url share it until the
        // last one finishes. The count is raised under the same lock, so a finishing client cannot
        // drop the cache before this request uses it.
        proxyCache = proxyCache ?: newHttpProxyCache(request)
        clientsCount.incrementAndGet()
    }

    @Synchronized
    private fun finishProcessRequest() {
        // Example: two overlapping requests raise the count to 2. The first finish leaves 1 and
        // keeps the cache. The second leaves 0, shuts the cache down and nulls it, so the next
        // request builds a fresh one.
        if (clientsCount.decrementAndGet() <= 0) {
            proxyCache?.shutdown()
            proxyCache = null
        }
    }

    fun registerCacheListener(cacheListener: CacheListener) {
        // A listener that is already present is not added again.
        if (!cacheListeners.contains(cacheListener)) {
            cacheListeners.add(cacheListener)
        }
    }

    fun unregisterCacheListener(cacheListener: CacheListener) {
        cacheListeners.remove(cacheListener)
    }

    fun registerErrorListener(cacheErrorListener: CacheErrorListener) {
        if (errorListeners.contains(cacheErrorListener)) return
        errorListeners.add(cacheErrorListener)
    }

    fun unregisterErrorListener(cacheErrorListener: CacheErrorListener) {
        errorListeners.remove(cacheErrorListener)
    }

    /**
     * Listeners are detached before the cache shuts down, so it no longer reports to the handler.
     * The count is reset to zero, and any error is logged, not thrown.
     */
    fun shutdown() {
        try {
            cacheListeners.clear()
            errorListeners.clear()
            proxyCache?.setCacheListener(null)
            proxyCache?.setErrorListener(null)
            proxyCache?.shutdown()
            proxyCache = null
            clientsCount.set(0)
        } catch (e: Throwable) {
            PlayerLog.e(e)
        }

    }

    fun getClientsCount(): Int {
        return clientsCount.get()
    }

    @Throws(ProxyCacheException::class)
    private fun newHttpProxyCache(request: GetRequest): HttpProxyCache {
        val source = HttpUrlSource(this.url, config.sourceInfoStorage)
        // The preload flag comes only from the request that creates the cache; requests that reuse
        // the cache leave it unchanged.
        source.setIsPreloadRequest(request.isPreload())
        val sourceProxy = SourceProxy(source)
        val cache = HttpProxyCache(sourceProxy, FileCache(config.generateCacheFile(url), config.diskUsage))
        // One handler object serves as both the progress listener and the error listener.
        cache.setCacheListener(uiCacheListener)
        cache.setErrorListener(uiCacheListener)
        return cache
    }

    private class UiListenerHandler(private val url: String, private val cacheListeners: List<CacheListener>, private val errorListeners: List<CacheErrorListener>) : Handler(Looper.getMainLooper()), CacheErrorListener, CacheListener {

        private data class CacheInfo (val percentsAvailable: Int, val file: File?, val cacheSpeed: CacheSpeed)
        private data class ErrorInfo(val error: Int)

        /**
         * what 0 carries CacheInfo to cache listeners and what 1 carries ErrorInfo to error
         * listeners; the handler runs on the main looper.
         */
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                0 -> {
                    val info = msg.obj as CacheInfo
                    for (listener in cacheListeners) {
                        listener?.onCacheAvailable(info.file,url,info.percentsAvailable, info.cacheSpeed)
                    }
                }
                1 -> {
                    val info = msg.obj as ErrorInfo
                    for (listener in errorListeners) {
                        listener?.onCacheProxyError(info.error, url)
                    }
                }
            }
        }

        override fun onCacheAvailable(file: File?, url: String, percentsAvailable: Int, cacheSpeed: CacheSpeed) {
            // Events for any other url are dropped; matching ones are wrapped and posted so the
            // listeners run on the main thread.
            if (TextUtils.equals(url, this.url) ) {
                val message = obtainMessage()
                message.what = 0
                message.obj = CacheInfo(percentsAvailable, file, cacheSpeed)
                sendMessage(message)
            }
        }

        override fun onCacheProxyError(error: Int, url: String) {
            if (TextUtils.equals(url, this.url)) {
                val message = obtainMessage()
                message.what = 1
                message.obj = ErrorInfo(error)
                sendMessage(message)
            }
        }
    }

    companion object {
        /**
         * Possible values of rememberSegment; NOTHING means no choice is waiting.
         */
        private const val REMEMBER_SEGMENT_DISABLE = 2
        private const val REMEMBER_SEGMENT_ENABLE = 1
        private const val REMEMBER_SEGMENT_NOTHING = 0
    }
}
