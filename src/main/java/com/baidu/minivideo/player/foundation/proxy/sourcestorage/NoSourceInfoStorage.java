/*
 * Null implementation of the source-info storage: get always returns null, so every lookup misses,
 * and put and release do nothing.
 */
package com.baidu.minivideo.player.foundation.proxy.sourcestorage;

import com.baidu.minivideo.player.foundation.proxy.source.SourceInfo;

/**
 * 无缓存模型
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {

    }

    @Override
    public void release() {

    }
}
