package com.baidu.searchbox.live.storage.di;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.do_.do_;
import com.baidu.pyramid.annotation.do_.for_;

/**
 * The constructor wires appInfo, so the field can be read right after construction.
 */
public class LiveStorageAppInfoComponent {

    @Inject
    public for_<LiveStorageAppInfoInterface> appInfo;

    public LiveStorageAppInfoComponent() {
        initappInfo();
    }

    public void initappInfo() {
        appInfo = do_.if__4();
        appInfo.do__5(new LiveStorageAppInfoInterface_LiveStorageAppInfoComponent_Provider());
    }
}
