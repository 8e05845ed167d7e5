/*
 * Failure callback for a business resource download. When the manager has an error callback
 * registered, it hands over a RetryableLoadTask that keeps this callback's manager, business tag
 * and completion callback, so the same download can be started again.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallback;
import com.baidu.ar.callback.ICallbackWith;

class RetryableLoadCallback implements ICallbackWith {

    final DuMixResManager manager;
    final String businessTag;
    final ICallback callback;

    RetryableLoadCallback(DuMixResManager manager, String businessTag, ICallback callback) {
        this.manager = manager;
        this.businessTag = businessTag;
        this.callback = callback;
    }

    public void onFailure(String error) {
        if (manager.mErrorCallback != null) {
            manager.mErrorCallback.run(new RetryableLoadTask(this, error));
        }
    }

    @Override
    public void run(Object error) {
        onFailure((String) error);
    }
}
