package com.im.impush.im;

/**
 * Hears whether the chat (IM) login that {@link ImPushViewModel#login} started succeeded.
 */
public interface ImPushLoginListener {
    void loginSuccess();

    void loginFial();
}
