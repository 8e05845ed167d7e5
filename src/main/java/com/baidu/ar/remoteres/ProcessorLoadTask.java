/*
 * Runnable that defers a processor load: when run, it passes the stored processor, controller and
 * callback to the manager's loadProcessor, so the load happens on whichever thread executes the
 * task.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.DuMixController;
import com.baidu.ar.callback.ICallback;

class ProcessorLoadTask implements Runnable {

    final DuMixResManager manager;
    final IDuMixResProcessor processor;
    final DuMixController controller;
    final ICallback callback;

    ProcessorLoadTask(DuMixResManager manager, IDuMixResProcessor processor, DuMixController controller, ICallback callback) {
        this.manager = manager;
        this.processor = processor;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.loadProcessor(processor, controller, callback);
    }
}
