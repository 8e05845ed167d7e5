/*
 * Defines a remote resource the proxy reads: length and MIME lookup, opening at a byte offset,
 * sequential reads into a buffer, and close.
 */
package com.baidu.minivideo.player.foundation.proxy.source;

import com.baidu.minivideo.player.foundation.proxy.exception.ProxyCacheException;
import com.baidu.minivideo.player.foundation.proxy.exception.ProxyDnsException;
import com.baidu.minivideo.player.foundation.proxy.exception.ProxyUrlConnectionException;
import com.baidu.minivideo.player.foundation.proxy.sourcestorage.SourceInfoStorage;

public interface Source extends AutoCloseable, Cloneable {
    long length() throws ProxyCacheException, ProxyDnsException;

    String mineType() throws ProxyCacheException, ProxyDnsException;

    /**
     * Must precede read; offset is the byte position the returned data starts from.
     */
    void open(long offset) throws ProxyCacheException, ProxyUrlConnectionException;

    @Override
    void close() throws ProxyCacheException;

    SourceInfoStorage getSourceInfoStorage();

    SourceInfo getSourceInfo();

    int read(byte[] buffer) throws ProxyCacheException;

    void setIsPreloadClient(boolean isPreloadClient);

    void setIsPreloadRequest(boolean isPreloadRequest);
}
