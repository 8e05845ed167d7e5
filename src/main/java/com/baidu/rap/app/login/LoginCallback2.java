/*
 * Receives the outcome of a login attempt: success or cancellation.
 */
package com.baidu.rap.app.login;

public interface LoginCallback2 {

    void onSuccess();

    void onCancel();
}
