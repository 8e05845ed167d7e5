/*
 * Adapts an error callback that receives an Exception to a ResLoadListener, passing on only the
 * exception's message string.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallbackWith;

class LoadErrorCallback implements ICallbackWith {

    final ResLoadListener target;

    LoadErrorCallback(ResLoadListener target) {
        this.target = target;

    }

    public void onError(Exception exception) {
        target.onError(exception.getMessage());
    }

    @Override
    public void run(Object errMsg) {
        // The argument must be an Exception; any other type throws ClassCastException here.
        onError((Exception) errMsg);
    }
}
