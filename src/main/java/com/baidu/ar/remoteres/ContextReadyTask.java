/*
 * Runnable that invokes the given callback only when the callback is non-null and the resource
 * manager's mContext field is set; otherwise running it does nothing.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallback;

class ContextReadyTask implements Runnable {

    final DuMixResManager manager;
    final ICallback callback;

    ContextReadyTask(DuMixResManager manager, ICallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null && manager.mContext != null) {
            callback.run();
        }
    }
}
