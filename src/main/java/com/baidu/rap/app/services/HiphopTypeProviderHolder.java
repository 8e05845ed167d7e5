/*
 * Lazily creates one shared HiphopTypeProvider; the synchronized getter makes concurrent first
 * calls return the same instance.
 */
package com.baidu.rap.app.services;

public class HiphopTypeProviderHolder {

    private static volatile HiphopTypeProvider instance;

    public synchronized static HiphopTypeProvider getInstance() {
        if (instance == null) {
            instance = new HiphopTypeProvider();
        }

        return instance;
    }
}
