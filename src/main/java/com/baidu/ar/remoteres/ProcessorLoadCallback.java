/*
 * Runs once a processor's resources are available: it prepares the processor on the manager, then
 * loads it with the controller and the manager's lib and cases directories.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.DuMixController;
import com.baidu.ar.callback.ICallback;

class ProcessorLoadCallback implements ICallback {

    final DuMixResManager manager;
    final IDuMixResProcessor processor;
    final DuMixController controller;
    final ICallback callback;

    ProcessorLoadCallback(DuMixResManager manager, IDuMixResProcessor processor, DuMixController controller, ICallback callback) {
        this.manager = manager;
        this.processor = processor;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.prepareProcessor(processor);
        if (processor.load(controller, manager.mLibDir, manager.mCasesDir)) {
            // On success the callback goes to notifyLoaded; on failure the callback is never run,
            // and a registered error callback receives an error task instead.
            manager.notifyLoaded(callback);
        } else if (manager.mErrorCallback != null) {
            manager.mErrorCallback.run(manager.createErrorTask("load case res fail"));
        }
    }
}
