/*
 * Turns an error reported from a stage's execute into owner.fail, keeping code and message but
 * dropping the exception.
 */
package com.baidu.ar.chain;

import com.baidu.ar.callback.IError;

class ErrorForwarder implements IError {

    final Stage owner;

    ErrorForwarder(Stage stage) {
        owner = stage;
    }

    public void onError(int errorCode, String errorMessage, Exception exception) {
        owner.fail(errorCode, errorMessage);
    }
}
