package com.baidu.minivideo.player.foundation.proxy.sourcestorage;

import com.baidu.minivideo.player.foundation.proxy.source.SourceInfo;

/**
 * 缓存代理流媒体地址
 */
public interface SourceInfoStorage {

    /**
     * 获取信息
     */
    SourceInfo get(String url);

    /**
     * 缓存信息
     */
    void put(String url, SourceInfo info);

    /**
     * 释放
     */
    void release();

}
