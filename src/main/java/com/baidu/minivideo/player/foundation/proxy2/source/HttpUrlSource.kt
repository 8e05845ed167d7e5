/*
 * Reads an HTTP resource as a byte source for the proxy cache, keeping its URL, length and MIME
 * type in a SourceInfo that is looked up in, and written back to, a SourceInfoStorage. length()
 * and mineType() fill in missing values with a HEAD request. The open overloads send a GET,
 * optionally with a Range header, store the connection and a buffered stream in fields, and
 * rebuild the SourceInfo from the response headers. read() pulls from that stream, so open must
 * come first, and close() disconnects the last opened connection. All three connection helpers
 * follow up to five 301, 302 or 303 redirects by hand.
 */
package com.baidu.minivideo.player.foundation.proxy2.source

import android.text.TextUtils

import com.baidu.minivideo.player.foundation.proxy2.Pinger
import com.baidu.minivideo.player.foundation.proxy2.ProxyCacheUtils
import com.baidu.minivideo.player.foundation.proxy2.exception.InterruptedProxyCacheException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyCacheException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyDnsException
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyUrlConnectionException
import com.baidu.minivideo.player.foundation.proxy2.sourcestorage.SourceInfoStorage
import com.baidu.minivideo.player.foundation.proxy2.sourcestorage.SourceInfoStorageFactory
import com.baidu.minivideo.player.utils.PlayerLog
import com.baidu.minivideo.player.utils.PlayerUtils

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

/**
 * [Source] that uses http resource as data source.
 *
 */
class HttpUrlSource : Source {

    /**
     * Every successful open or header fetch writes the new SourceInfo into this storage under the
     * URL, so later sources built for the same URL start with known values.
     */
    override val sourceInfoStorage: SourceInfoStorage
    /**
     * A length of Integer.MIN_VALUE and an empty mime mean not yet known, and length() and
     * mineType() test for exactly those values.
     */
    override var sourceInfo: SourceInfo
        private set
    /**
     * Replaced by each open and kept until the next one; close() disconnects only this latest
     * connection.
     */
    private var connection: HttpURLConnection? = null
    private var inputStream: InputStream? = null
    /**
     * Selects dt=0 instead of dt=1 in the query appended by the openConnection overloads.
     */
    private var isPreloadRequest: Boolean = false
    /**
     * When true, every GET built by openConnection carries the header isPreload: true.
     */
    private var isPreloadClient: Boolean = false

    constructor(url: String) : this(url, SourceInfoStorageFactory.newEmptySourceInfoStorage())

    constructor(url: String, sourceInfoStorage: SourceInfoStorage) {
        this.sourceInfoStorage = sourceInfoStorage
        // A stored SourceInfo wins; otherwise the source starts with the unknown-length sentinel
        // and the MIME guessed from the URL, falling back to an empty string so mineType() will
        // fetch headers.
        val sourceInfo = sourceInfoStorage.get(url)
        this.sourceInfo = sourceInfo
                ?: SourceInfo(url, Integer.MIN_VALUE.toLong(), ProxyCacheUtils.getSupposablyMime(url) ?: "")
    }

    /**
     * Takes the other source's info and storage but not its connection, stream or preload flags,
     * which start as false here.
     */
    constructor(source: Source) {
        this.sourceInfo = source.sourceInfo
        this.sourceInfoStorage = source.sourceInfoStorage
    }

    fun setIsPreloadClient(preloadClient: Boolean) {
        isPreloadClient = preloadClient
    }

    fun setIsPreloadRequest(preloadRequest: Boolean) {
        isPreloadRequest = preloadRequest
    }

    /**
     * Synchronized together with mineType, so a caller waiting on the lock sees the info a
     * concurrent HEAD request just stored instead of fetching again.
     */
    @Synchronized
    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    override fun length(): Long {
        // If the HEAD request fails with a non-DNS I/O error, sourceInfo is left unchanged and the
        // sentinel itself is returned.
        if (sourceInfo.length == Integer.MIN_VALUE.toLong()) {
            fetchHeaderInfo()
        }
        return sourceInfo.length
    }

    @Synchronized
    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    override fun mineType(): String {
        if (TextUtils.isEmpty(sourceInfo.mime)) {
            fetchHeaderInfo()
        }
        return sourceInfo.mime
    }

    @Throws(ProxyCacheException::class, ProxyUrlConnectionException::class)
    override fun open(offset: Long) {
        try {
            // The Int -1 selects the two-argument overload, and since it is not positive the
            // default connect and read timeouts stay in place.
            connection = openConnection(offset, -1)
            val connection = this.connection ?: throw ProxyUrlConnectionException()
            inputStream = BufferedInputStream(connection.inputStream, 8192)
            // With a 206 reply to offset 100 and Content-Length 900, the stored length becomes
            // 1000, the full resource size.
            sourceInfo = SourceInfo(sourceInfo.url, readSourceAvailableBytes(connection, offset, connection.responseCode),
                    connection.contentType ?: "")
            sourceInfoStorage.put(sourceInfo.url, sourceInfo)
        } catch (e: UnknownHostException) {
            PlayerLog.e(e)
            throw ProxyCacheException("Unable to resolve host from " + sourceInfo.url + " with offset " + offset, e)
        } catch (e: IOException) {
            PlayerLog.e(e)
            // A failure on a resumed read (non-zero offset) is reported as
            // ProxyUrlConnectionException, while a failure at offset 0 becomes a
            // ProxyCacheException carrying the cause.
            if (offset != 0L) {
                throw ProxyUrlConnectionException()
            }
            throw ProxyCacheException("Error opening connection for " + sourceInfo.url + " with offset " + offset, e)
        }

    }

    @Throws(ProxyCacheException::class, ProxyUrlConnectionException::class)
    fun open(offset: Long, last: Long, timeout: Int) {
        try {
            connection = openConnection(offset, last, timeout)
            val connection = this.connection ?: throw ProxyUrlConnectionException()
            inputStream = BufferedInputStream(connection.inputStream, 8192)
            val responseCode = connection.responseCode
            // For a bounded range answered with 206, Content-Length covers only the slice, so the
            // full size is taken from Content-Range instead.
            val length = if (last != -1L && responseCode == HttpURLConnection.HTTP_PARTIAL) {
                readTotalLength(connection)
            } else {
                readSourceAvailableBytes(connection, offset, responseCode)
            }
            sourceInfo = SourceInfo(sourceInfo.url,
                    length, connection.contentType ?: "")
            sourceInfoStorage.put(sourceInfo.url, sourceInfo)

        } catch (e: UnknownHostException) {
            PlayerLog.e(e)
            throw ProxyCacheException("Unable to resolve host from " + sourceInfo.url + " with offset " + offset, e)
        } catch (e: IOException) {
            PlayerLog.e(e)
            if (offset != 0L) {
                throw ProxyUrlConnectionException()
            }
            throw ProxyCacheException("Error opening connection for " + sourceInfo.url + "  with offset " + offset, e)
        }

    }

    @Throws(IOException::class)
    private fun readSourceAvailableBytes(connection: HttpURLConnection, offset: Long, responseCode: Int): Long {
        val contentLength = getContentLength(connection)
        // Any status other than 200 or 206 keeps the previously known length. Adding the offset on
        // 206 turns the remaining byte count back into the total.
        return when (responseCode) {
            HttpURLConnection.HTTP_OK -> contentLength
            HttpURLConnection.HTTP_PARTIAL -> contentLength + offset
            else -> sourceInfo.length
        }
    }

    private fun getContentLength(connection: HttpURLConnection): Long {
        // A missing Content-Length header is passed to parseLong as null, with -1 as the fallback
        // value.
        return ProxyCacheUtils.parseLong(connection.getHeaderField("Content-Length"), -1L)
    }

    private fun readTotalLength(connection: HttpURLConnection): Long {
        // Content-Range looks like "bytes 100-199/1000"; the part after '/' is the full length.
        val contentRange = connection.getHeaderField("Content-Range") ?: ""
        // When parsing yields a negative value, the previously stored length is kept.
        val total = ProxyCacheUtils.parseLong(contentRange.substringAfterLast('/', ""), -1L)
        return if (total >= 0) total else sourceInfo.length
    }

    @Throws(ProxyCacheException::class)
    override fun close() {
        try {
            // Only the connection from the latest open is disconnected, and any failure is
            // rethrown as an unchecked exception.
            connection?.disconnect()
        } catch (e: Exception) {
            PlayerLog.e(e)
            throw RuntimeException("disconnect error", e)
        }

    }

    @Throws(ProxyCacheException::class)
    override fun read(buffer: ByteArray): Int {
        try {
            val inputStream = inputStream ?: throw ProxyCacheException("Error reading data from " + sourceInfo.url + ": connection is absent!")
            // Returns the number of bytes read, up to buffer.size, or -1 at the end of the stream.
            return inputStream.read(buffer, 0, buffer.size)
        } catch (e: InterruptedIOException) {
            PlayerLog.e(e)
            throw InterruptedProxyCacheException("Reading source " + sourceInfo.url + " is interrupted", e)
        } catch (e: IOException) {
            PlayerLog.e(e)
            throw ProxyCacheException("Error reading data from " + sourceInfo.url, e)
        }

    }

    @Throws(ProxyCacheException::class, ProxyDnsException::class)
    private fun fetchHeaderInfo() {
        var connection: HttpURLConnection? = null
        try {
            connection = headConnection()
            val url = sourceInfo.url
            // A missing header stores -1, which differs from the sentinel, so length() will not
            // issue another HEAD request.
            val length = getContentLength(connection)
            val mime = connection.contentType ?: ""
            sourceInfo = SourceInfo(url, length, mime)
            sourceInfoStorage.put(sourceInfo.url, sourceInfo)
        } catch (e: UnknownHostException) {
            PlayerLog.e("Unable to resolve host from " + sourceInfo.url, e)
            throw ProxyDnsException()
        } catch (e: IOException) {
            PlayerLog.e("Error fetching info from " + sourceInfo.url, e)
        } finally {
            // The HEAD connection is only for headers and is always closed here, whether the fetch
            // succeeded or failed.
            connection?.disconnect()
        }

    }

    @Throws(IOException::class, ProxyCacheException::class)
    private fun headConnection(): HttpURLConnection {
        var url = sourceInfo.url
        var redirectCount = 0
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            val code = connection.responseCode
            // A redirect replaces url with the Location header and loops. Five redirects are
            // followed, and the sixth redirect response throws.
            val isRedir = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER
            if (isRedir) {
                url = connection.getHeaderField("Location")
                redirectCount++
                connection.disconnect()
            }
            if (redirectCount > 5) {
                throw ProxyCacheException("Too many redirects: $redirectCount")
            }
            if (!isRedir) {
                return connection
            }
        }
    }

    @Throws(IOException::class, ProxyCacheException::class)
    private fun openConnection(offset: Long, timeout: Int): HttpURLConnection {
        var url = sourceInfo.url
        // Ping URLs and local proxy addresses are left as they are. Other URLs get dt=0 for
        // preload requests or dt=1 otherwise, followed by the string from
        // PlayerUtils.getNetType().
        if (!Pinger.isPingRequest(url) && !url.contains("127.0.0.1")) {
            url += if (isPreloadRequest) "&dt=0" else "&dt=1"
            url += PlayerUtils.getNetType()
        }
        var redirectCount = 0
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Offset 0 sends no Range header, so the server answers 200 with the whole body.
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-")
            }
            if (isPreloadClient) {
                connection.setRequestProperty("isPreload", "true")
            }

            // A timeout of zero or less leaves the HttpURLConnection defaults in place.
            if (timeout > 0) {
                connection.connectTimeout = timeout
            }
            if (timeout > 0) {
                connection.readTimeout = timeout
            }
            val code = connection.responseCode
            val isRedir = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER
            if (isRedir) {
                url = connection.getHeaderField("Location")
                redirectCount++
                connection.disconnect()
            }
            if (redirectCount > 5) {
                throw ProxyCacheException("Too many redirects: $redirectCount")
            }
            if (!isRedir) {
                return connection
            }
        }
    }

    @Throws(IOException::class, ProxyCacheException::class)
    private fun openConnection(offset: Long, last: Long, timeout: Int): HttpURLConnection {
        var url = sourceInfo.url
        var off = offset
        var tail = last
        if (!Pinger.isPingRequest(url) && !url.contains("127.0.0.1")) {
            url += if (isPreloadRequest) "&dt=0" else "&dt=1"
            url += PlayerUtils.getNetType()
        }
        var redirectCount = 0
        var isRedir: Boolean
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            val range = StringBuilder()
            if (off > 0) {
                range.append("bytes=").append(off).append("-")
            }
            // Examples: off 100 with tail 199 gives "bytes=100-199", off 0 with tail 199 gives
            // "bytes=0-199", and off 100 with tail -1 gives "bytes=100-". When tail is not above
            // off, an open-ended range or no header is sent.
            if (tail != -1L && tail > off) {
                if (range.isNotEmpty()) {
                    range.append(tail)
                } else {
                    range.append("bytes=").append(0).append("-").append(tail)
                }
            }
            if (range.isNotEmpty()) {
                connection.setRequestProperty("Range", range.toString())
            }
            if (isPreloadClient) {
                connection.setRequestProperty("isPreload", "true")
            }

            if (timeout > 0) {
                connection.connectTimeout = timeout
            }
            if (timeout > 0) {
                connection.readTimeout = timeout
            }
            val code = connection.responseCode
            isRedir = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER
            if (isRedir) {
                url = connection.getHeaderField("Location")
                redirectCount++
                connection.disconnect()
            }
            //code == 416: Out of range
            if (code == 416) {
                // On 416 the request is retried without any Range header by resetting off and
                // tail.
                connection.disconnect()
                off = 0
                tail = -1
                // Marking this response as a redirect makes the loop try again on the same URL.
                // This retry does not increase redirectCount.
                isRedir = true
            }
            if (redirectCount > 5) {
                throw ProxyCacheException("Too many redirects: $redirectCount")
            }
            if (!isRedir) {
                return connection
            }
        }
    }
}
