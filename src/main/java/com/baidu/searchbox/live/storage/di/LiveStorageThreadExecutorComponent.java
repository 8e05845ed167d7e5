/*
 * Exposes an injected holder for the thread-executor interface; each new instance creates a fresh
 * holder and fills it with the provider, so executor is usable right after construction.
 */
package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.component.DefaultHolder;
import com.baidu.pyramid.annotation.component.Holder;

public class LiveStorageThreadExecutorComponent {
    @Inject
    public Holder<LiveStorageThreadExecutorInterface> executor;

    public LiveStorageThreadExecutorComponent() {
        initexecutor();
    }

    public void initexecutor() {
        executor = DefaultHolder.newHolder();
        executor.set(new LiveStorageThreadExecutorInterface_LiveStorageThreadExecutorComponent_Provider());
    }
}
