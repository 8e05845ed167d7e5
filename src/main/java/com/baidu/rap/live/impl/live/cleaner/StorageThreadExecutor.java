/*
 * Runs live storage work off the calling thread by posting each runnable to the elastic executor
 * under the name live_storage_check_nolive, without waiting for it to finish.
 */
package com.baidu.rap.live.impl.live.cleaner;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.baidu.searchbox.live.storage.di.LiveStorageThreadExecutorInterface;

@Service
@Singleton
public class StorageThreadExecutor implements LiveStorageThreadExecutorInterface {
    @Override
    public void execute(Runnable runnable) {
        ExecutorUtilsExt.postOnElastic(runnable, "live_storage_check_nolive", 0);
    }
}
