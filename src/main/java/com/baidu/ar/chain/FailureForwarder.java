/*
 * Stage.fail passes this to reportError. When it is invoked, it records the error on the owner
 * and, unless the owner is cancelled, fails the next stage as well, so a failure cascades down the
 * chain.
 */
package com.baidu.ar.chain;

import com.baidu.ar.callback.IError;

class FailureForwarder implements IError {

    final Stage owner;

    FailureForwarder(Stage stage) {
        owner = stage;
    }

    public void onError(int errorCode, String errorMessage, Exception exception) {
        owner.setError(errorCode, errorMessage);
        if (!owner.cancelled && null != owner.next) {
            owner.next.fail(errorCode, errorMessage);
        }
    }
}
