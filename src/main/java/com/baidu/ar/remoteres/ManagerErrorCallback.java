/*
 * Error callback that marks the resource manager's load as failed. When the manager has an error
 * callback registered, it hands that callback a task built from the message by createErrorTask.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallbackWith;

class ManagerErrorCallback implements ICallbackWith {

    final DuMixResManager manager;

    ManagerErrorCallback(DuMixResManager manager) {
        this.manager = manager;
    }

    public void onError(String errMsg) {
        manager.mLoadFailed = true;
        if (manager.mErrorCallback != null) {
            manager.mErrorCallback.run(manager.createErrorTask(errMsg));
        }
    }

    @Override
    public void run(Object errMsg) {
        onError((String) errMsg);
    }
}
