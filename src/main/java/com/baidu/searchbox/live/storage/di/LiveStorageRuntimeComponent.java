package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.do_.do_;
import com.baidu.pyramid.annotation.do_.for_;

/**
 * The constructor wires runtime, so the field can be read right after construction.
 */
public class LiveStorageRuntimeComponent {

    @Inject
    public for_<LiveStorageRuntimeInterface> runtime;

    public LiveStorageRuntimeComponent() {
        initruntime();
    }

    public void initruntime() {
        runtime = do_.if__4();
        runtime.do__5(new LiveStorageRuntimeInterface_LiveStorageRuntimeComponent_Provider());
    }
}
