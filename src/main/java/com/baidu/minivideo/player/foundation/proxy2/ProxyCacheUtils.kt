/*
 * Static helpers for the caching proxy: URL encoding, MD5 hex keys, quiet closing, MIME lookup and
 * number parsing, plus two readers for a partly cached MP4. fetchFtyp copies the head of the
 * cached file up to the end of its FTYP region. fetchMoov downloads the tail of the source from
 * the MOOV offset that MoovForwardUtils estimates from the same file. Both return null instead of
 * throwing unless the cache is an unfinished FileCache longer than LEAST_MOOV_HEADER_CHECK_LENGTH.
 * fetchMoov also gives up when the file already holds MOOV or no offset is found.
 */
package com.baidu.minivideo.player.foundation.proxy2

import android.text.TextUtils
import android.webkit.MimeTypeMap

import com.baidu.minivideo.player.foundation.moov.MoovForwardUtils
import com.baidu.minivideo.player.foundation.proxy2.exception.ProxyCacheException
import com.baidu.minivideo.player.foundation.proxy2.file.FileCache
import com.baidu.minivideo.player.foundation.proxy2.source.HttpUrlSource
import com.baidu.minivideo.player.foundation.proxy2.source.Source
import com.baidu.minivideo.player.utils.PlayerLog

import java.io.Closeable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ProxyCacheUtils {
    /**
     * Chunk size for each network read in fetchMoov.
     */
    const val DEFAULT_BUFFER_SIZE: Int = 8192

    private const val MAX_ARRAY_PREVIEW = 16
    // Minimum cached file length before looking for the MOOV atom
    private const val LEAST_MOOV_HEADER_CHECK_LENGTH = 30720L

    fun getSupposablyMime(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        // An empty extension returns null without consulting the MIME map.
        return if (TextUtils.isEmpty(extension)) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    internal fun encode(url: String): String {
        return try {
            // Form encoding turns a space into '+' and '/' into %2F, so the whole URL fits in one
            // path segment or query value.
            URLEncoder.encode(url, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            PlayerLog.e(e)
            throw RuntimeException("Error encoding url", e)
        }
    }

    internal fun decode(url: String): String {
        return try {
            // Every exception is caught, so a malformed % escape also surfaces as a
            // RuntimeException.
            URLDecoder.decode(url, "utf-8")
        } catch (e: Exception) {
            PlayerLog.e(e)
            throw RuntimeException("Error decoding url", e)
        }

    }

    fun close(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                PlayerLog.e(e)
            }

        }
    }

    fun close(source: Source?) {
        if (source != null) {
            try {
                // Only ProxyCacheException is logged and swallowed here; any other exception from
                // close still propagates.
                source.close()
            } catch (e: ProxyCacheException) {
                PlayerLog.e(e)
            }

        }
    }

    fun computeMD5(string: String): String {
        try {
            val message = MessageDigest.getInstance("MD5").digest(string.toByteArray())
            // The 16 digest bytes become a 32-character lowercase hex string.
            return bytesToHexString(message)
        } catch (e: NoSuchAlgorithmException) {
            PlayerLog.e(e)
            throw IllegalStateException(e)
        }

    }

    private fun bytesToHexString(bytes: ByteArray): String {
        val s = StringBuilder()
        for (b in bytes) {
            // Masking drops sign extension, so byte -1 becomes 255 and "ff". Byte 10 becomes "a",
            // and the check below pads it to "0a".
            val hv = Integer.toHexString(0xFF and b.toInt())
            if (hv.length == 1) {
                s.append('0')
            }
            s.append(hv)
        }
        return s.toString()
    }

    fun parseLong(value: String?, defaultValue: Long): Long {
        var result = defaultValue
        if (value != null) {
            try {
                // Empty or non-numeric input such as "12a" keeps defaultValue.
                result = java.lang.Long.parseLong(value)
            } catch (e: Exception) {
                // keep the default value
            }
        }
        return result
    }

    fun getSourceUrl(source: Source?): String? {
        return source?.sourceInfo?.url
    }

    /**
     * Fetch the data from the probable MOOV offset to the end of the source
     * when the partially cached MP4 file does not contain the MOOV atom yet.
     */
    fun fetchMoov(source: Source?, cache: Cache): ByteArray? {
        if (source == null) {
            return null
        }
        if (cache !is FileCache) {
            return null
        }
        if (cache.isCompleted) {
            return null
        }
        // A missing or small file, at or below 30720 bytes, is not checked for MOOV.
        if ((cache.file?.length() ?: 0) <= LEAST_MOOV_HEADER_CHECK_LENGTH) {
            return null
        }
        if (MoovForwardUtils.containsMoov(cache.file?.absolutePath)) {
            return null
        }
        if (TextUtils.isEmpty(getSourceUrl(source))) {
            return null
        }
        // A non-positive estimate means no usable offset, so nothing is fetched.
        if (MoovForwardUtils.getProbablyMoovOffset(cache.file?.absolutePath) <= 0) {
            return null
        }

        val moovOffset = MoovForwardUtils.getProbablyMoovOffset(cache.file?.absolutePath)
        var buffer: ByteArray? = null
        var proxySource: Source? = null
        var length = 0
        try {
            // The buffer spans from the offset to the end of the source. A length of 1,000,000 and
            // an offset of 900,000 give 100,000 bytes.
            buffer = ByteArray((source.length() - moovOffset).toInt())
            // A separate HttpUrlSource built from source is opened at moovOffset and closed in
            // finally.
            proxySource = HttpUrlSource(source)
            proxySource.open(moovOffset)
            val chunk = ByteArray(DEFAULT_BUFFER_SIZE)
            while (length < buffer.size) {
                val read = proxySource.read(chunk)
                if (read <= 0) {
                    break
                }
                // Clamp so a chunk never overruns the buffer. For 100,000 bytes, twelve full
                // 8192-byte reads fill 98,304 and the thirteenth copies only 1,696.
                val count = Math.min(read, buffer.size - length)
                System.arraycopy(chunk, 0, buffer, length, count)
                length += count
            }
        } catch (t: Throwable) {
            // Any failure is logged, and the length check below then decides what is returned.
            PlayerLog.e(t)
        } finally {
            ProxyCacheUtils.close(proxySource)
        }
        // Only reads that together filled the whole buffer count; a short or empty result gives
        // null.
        return if (buffer != null && length != 0 && length == buffer.size) buffer else null
    }

    /**
     * Read the cached data up to the end of the FTYP region of the MP4 file.
     */
    @Throws(ProxyCacheException::class)
    fun fetchFtyp(cache: Cache): ByteArray? {
        if (cache !is FileCache) {
            return null
        }
        if (cache.isCompleted) {
            return null
        }
        if ((cache.file?.length() ?: 0) <= LEAST_MOOV_HEADER_CHECK_LENGTH) {
            return null
        }

        val offset = MoovForwardUtils.getWithFtypLength(cache.file?.absolutePath)
        // The buffer covers the cached file from byte 0 through the end of the FTYP region.
        val buffer = ByteArray(offset.toInt())

        // A short read yields null, so callers get the full prefix or nothing.
        return if (cache.read(buffer, 0, buffer.size) != buffer.size) null else buffer
    }
}
