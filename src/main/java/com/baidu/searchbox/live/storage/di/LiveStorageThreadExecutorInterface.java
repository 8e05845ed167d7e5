package com.baidu.searchbox.live.storage.di;

/**
 * Runs the storage checks off the main thread.
 */
public interface LiveStorageThreadExecutorInterface {
    void execute(Runnable runnable);
}
