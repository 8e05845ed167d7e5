/*
 * Exposes an injected holder for the app-info interface; each new instance creates a fresh holder
 * and fills it with the provider, so appInfo is usable right after construction.
 */
package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.component.DefaultHolder;
import com.baidu.pyramid.annotation.component.Holder;

public class LiveStorageAppInfoComponent {

    @Inject
    public Holder<LiveStorageAppInfoInterface> appInfo;

    public LiveStorageAppInfoComponent() {
        initappInfo();
    }

    public void initappInfo() {
        appInfo = DefaultHolder.newHolder();
        appInfo.set(new LiveStorageAppInfoInterface_LiveStorageAppInfoComponent_Provider());
    }
}
