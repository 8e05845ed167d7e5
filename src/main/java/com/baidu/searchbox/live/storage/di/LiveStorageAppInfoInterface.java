package com.baidu.searchbox.live.storage.di;

/**
 * The host's live app id, which names the directories of earlier versions.
 */
public interface LiveStorageAppInfoInterface {
    String getAppId();
}
