/*
 * Checks whether a processor's business resources are usable, and downloads them first when they
 * are not.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallback;

class ProcessorCheckTask implements Runnable {

    final DuMixResManager manager;
    final IDuMixResProcessor processor;
    final ICallback callback;

    ProcessorCheckTask(DuMixResManager manager, IDuMixResProcessor processor, ICallback callback) {
        this.manager = manager;
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A download starts when the manager flags the tag or the processor reports it is not
        // ready; ProcessorCheckCallback then prepares the processor before running the callback.
        if (manager.needDownload(processor.getBusinessTag()) || !processor.isReady(manager.mLibDir, manager.mCasesDir)) {
            manager.downloadBusinessRes(processor.getBusinessTag(),
                    new ProcessorCheckCallback(this));
        } else if (callback != null) {
            callback.run();
        }
    }
}
