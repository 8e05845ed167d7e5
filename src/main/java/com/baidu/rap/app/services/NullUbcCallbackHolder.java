/*
 * Lazily creates one shared NullUbcCallback; the synchronized getter makes concurrent first calls
 * return the same instance.
 */
package com.baidu.rap.app.services;

public class NullUbcCallbackHolder {

    private static volatile NullUbcCallback instance;

    public synchronized static NullUbcCallback getInstance() {
        if (instance == null) {
            instance = new NullUbcCallback();
        }

        return instance;
    }
}
