/*
 * Lazily creates and hands out one shared LiveRecMoreFactoryImpl; get is synchronized, so
 * concurrent first calls still create only one instance.
 */
package com.baidu.searchbox.live.recommendmore;

public class LiveRecMoreFactoryImpl_Factory {
    private static volatile LiveRecMoreFactoryImpl instance;

    private LiveRecMoreFactoryImpl_Factory() {
    }

    public static synchronized LiveRecMoreFactoryImpl get() {
        if (instance == null) {
            instance = new LiveRecMoreFactoryImpl();
        }
        return instance;
    }
}
