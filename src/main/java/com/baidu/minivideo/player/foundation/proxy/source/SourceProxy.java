/*
 * Forwards every Source call to a wrapped source that replace can swap at any time, so holders of
 * the proxy keep one reference while the implementation underneath changes.
 */
package com.baidu.minivideo.player.foundation.proxy.source;

import com.baidu.minivideo.player.foundation.proxy.exception.ProxyCacheException;
import com.baidu.minivideo.player.foundation.proxy.exception.ProxyDnsException;
import com.baidu.minivideo.player.foundation.proxy.exception.ProxyUrlConnectionException;
import com.baidu.minivideo.player.foundation.proxy.sourcestorage.SourceInfoStorage;

public class SourceProxy implements Source {

    /**
     * Every call goes to whichever source was set last, so it must be non-null before any method
     * is used.
     */
    private Source source = null;

    public SourceProxy(Source source) {
        this.source = source;
    }

    /**
     * Only reassigns the target: the previous source is not closed here, and later calls reach the
     * new source's own state.
     */
    public void replace(Source source) {
        this.source = source;
    }

    @Override
    public void open(long offset) throws ProxyCacheException, ProxyUrlConnectionException {
        source.open(offset);
    }


    @Override
    public long length() throws ProxyCacheException, ProxyDnsException {
        return source.length();
    }

    @Override
    public String mineType() throws ProxyCacheException, ProxyDnsException {
        return source.mineType();
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        return source.read(buffer);
    }

    @Override
    public void close() throws ProxyCacheException {
        source.close();
    }

    @Override
    public SourceInfoStorage getSourceInfoStorage() {
        return source.getSourceInfoStorage();
    }

    @Override
    public SourceInfo getSourceInfo() {
        return source.getSourceInfo();
    }

    /**
     * Checks the runtime type of the current target, so the answer can change after replace.
     */
    public boolean isHttpUrlSource() {
        return source instanceof HttpUrlSource;
    }

    @Override
    public void setIsPreloadClient(boolean isPreloadClient) {
        source.setIsPreloadClient(isPreloadClient);
    }

    @Override
    public void setIsPreloadRequest(boolean isPreloadRequest) {
        source.setIsPreloadRequest(isPreloadRequest);
    }
}
