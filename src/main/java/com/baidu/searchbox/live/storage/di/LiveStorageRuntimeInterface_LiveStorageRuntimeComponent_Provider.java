package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.component.Provider;
import com.baidu.rap.live.impl.live.cleaner.AppContextProvider;

/**
 * Builds a new AppContextProvider on every call; nothing is cached here.
 */
public class LiveStorageRuntimeInterface_LiveStorageRuntimeComponent_Provider implements Provider {
    @Override
    public Object get() {
        return new AppContextProvider();
    }
}
