package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.component.Provider;
import com.baidu.rap.live.impl.live.cleaner.StorageThreadExecutor;

/**
 * Builds a new StorageThreadExecutor on every call; nothing is cached here.
 */
public class LiveStorageThreadExecutorInterface_LiveStorageThreadExecutorComponent_Provider implements Provider {
    @Override
    public Object get() {
        return new StorageThreadExecutor();
    }
}
