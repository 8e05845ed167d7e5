/*
 * Adapts a storage disk-clear result to an ILiveDiskClearCacheCallback.
 */
package com.baidu.rap.live.impl.live.cleaner;

import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback;
import com.baidu.searchbox.live.storage.callback.LiveStorageCallback;

class StorageCleaner$1 implements LiveStorageCallback {
    final StorageCleaner outer;
    final ILiveDiskClearCacheCallback callback;

    StorageCleaner$1(StorageCleaner outer, ILiveDiskClearCacheCallback tempcallback) {
        this.outer = outer;
        this.callback = tempcallback;
    }
    @Override
    public void onDiskClearChange(boolean success, long milliseconds) {
        // Only the elapsed milliseconds are forwarded; the success flag is dropped, and a null
        // callback means the result goes nowhere.
        if (this.callback != null) {
            this.callback.notifyCompletion(milliseconds);
        }
    }
}
