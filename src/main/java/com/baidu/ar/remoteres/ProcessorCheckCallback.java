/*
 * Runs after a business resource download started by a ProcessorCheckTask: it prepares that task's
 * processor on the manager, then invokes the task's callback if one was given.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallback;

class ProcessorCheckCallback implements ICallback {

    final ProcessorCheckTask checkTask;

    ProcessorCheckCallback(ProcessorCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        checkTask.manager.prepareProcessor(checkTask.processor);
        if (checkTask.callback != null) {
            checkTask.callback.run();
        }
    }
}
