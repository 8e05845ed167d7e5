package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.do__2;
import com.baidu.rap.live.impl.live.cleaner.LiveStorageRuntimeImpl;

/**
 * Builds a new LiveStorageRuntimeImpl on every call; nothing is cached here.
 */
public class LiveStorageRuntimeInterface_LiveStorageRuntimeComponent_Provider implements do__2 {
    @Override
    public Object get() {
        return new LiveStorageRuntimeImpl();
    }
}
