package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.do_.do_;
import com.baidu.pyramid.annotation.do_.for_;

/**
 * The constructor wires executor, so it can be read right away. LiveStorageManager keeps the
 * result it obtains.
 */
public class LiveStorageThreadExecutorComponent {
    @Inject
    public for_<LiveStorageThreadExecutorInterface> executor;

    public LiveStorageThreadExecutorComponent() {
        initexecutor();
    }

    public void initexecutor() {
        executor = do_.if__4();
        executor.do__5(new LiveStorageThreadExecutorInterface_LiveStorageThreadExecutorComponent_Provider());
    }
}
