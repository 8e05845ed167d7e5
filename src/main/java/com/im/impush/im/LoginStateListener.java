package com.im.impush.im;

/**
 * Hears whether the chat (IM) login of the signed-in user succeeded.
 */
public interface LoginStateListener {
    void loginSuccess();

    void loginFail(int errorCode);
}
