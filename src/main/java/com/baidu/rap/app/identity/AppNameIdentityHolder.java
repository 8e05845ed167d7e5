/*
 * Lazily creates one shared AppNameIdentity; the synchronized method keeps concurrent first calls
 * from creating two.
 */
package com.baidu.rap.app.identity;

public class AppNameIdentityHolder {

    private volatile static AppNameIdentity instance;

    public synchronized static AppNameIdentity getInstance() {
        if (instance == null) {
            instance = new AppNameIdentity();
        }
        return instance;
    }
}
