package com.baidu.minivideo.player.foundation.proxy;

import com.baidu.minivideo.player.foundation.proxy.exception.ProxyCacheException;

/**
 * 定义一个合理的缓存行为接口,简单的读写
 *
 */
public interface Cache extends AutoCloseable {

    /**
     * Reads {@code length} from cache file to {@code buffer} with specified {@code offset}.
     *
     * @param buffer buffer for cache
     * @param offset offset for cache file
     * @param max    maximum buffer for read
     * @return count of read bytes
     * @throws ProxyCacheException if an error occurs
     */
    int read(byte[] buffer, long offset, int max) throws ProxyCacheException;

    /**
     * Appends {@code length} to cache.
     *
     * @param data   the array of bytes to be written.
     * @param length the number of bytes to write.
     * @throws ProxyCacheException if an I/O error occurs.
     */
    void append(byte[] data, int length) throws ProxyCacheException;

    /**
     * Returns cache size.
     *
     * @return cache size.
     * @throws ProxyCacheException if an error occurs.
     */
    long available() throws ProxyCacheException;

    /**
     * Narrows AutoCloseable.close() so it throws only ProxyCacheException. try-with-resources
     * callers then catch just that type, not Exception.
     */
    @Override
    void close() throws ProxyCacheException;

    /**
     * Deletes cache.
     */
    void delete();

    /**
     * Completes current cache.
     */
    void complete() throws ProxyCacheException;

    /**
     * Returns {@code true} if current cache is completed.
     */
    boolean isCompleted();
}
