package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.do__2;
import com.baidu.rap.live.impl.live.cleaner.LiveStorageThreadExecutorImpl;

/**
 * Builds a new LiveStorageThreadExecutorImpl on every call; nothing is cached here.
 */
public class LiveStorageThreadExecutorInterface_LiveStorageThreadExecutorComponent_Provider implements do__2 {
    @Override
    public Object get() {
        return new LiveStorageThreadExecutorImpl();
    }
}
