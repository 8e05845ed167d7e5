package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.do__2;
import com.baidu.rap.live.impl.live.cleaner.LiveStorageAppInfoImpl;

/**
 * Builds a new LiveStorageAppInfoImpl on every call; nothing is cached here.
 */
public class LiveStorageAppInfoInterface_LiveStorageAppInfoComponent_Provider implements do__2 {
    @Override
    public Object get() {
        return new LiveStorageAppInfoImpl();
    }
}
