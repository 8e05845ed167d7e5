/*
 * Exposes an injected holder for the runtime interface; each new instance creates a fresh holder
 * and fills it with the provider, so runtime is usable right after construction.
 */
package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.component.DefaultHolder;
import com.baidu.pyramid.annotation.component.Holder;

public class LiveStorageRuntimeComponent {

    @Inject
    public Holder<LiveStorageRuntimeInterface> runtime;

    public LiveStorageRuntimeComponent() {
        initruntime();
    }

    public void initruntime() {
        runtime = DefaultHolder.newHolder();
        runtime.set(new LiveStorageRuntimeInterface_LiveStorageRuntimeComponent_Provider());
    }
}
