package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.component.Provider;
import com.baidu.rap.live.impl.live.cleaner.AppIdProvider;

/**
 * Builds a new AppIdProvider on every call; nothing is cached here.
 */
public class LiveStorageAppInfoInterface_LiveStorageAppInfoComponent_Provider implements Provider {
    @Override
    public Object get() {
        return new AppIdProvider();
    }
}
