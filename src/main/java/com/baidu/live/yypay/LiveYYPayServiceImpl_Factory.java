/*
 * Lazily creates one LiveYYPayServiceImpl on the first get call and returns that same instance
 * afterwards.
 */
package com.baidu.live.yypay;

public class LiveYYPayServiceImpl_Factory {
    private static volatile LiveYYPayServiceImpl INSTANCE = null;

    private LiveYYPayServiceImpl_Factory() {
    }

    /**
     * Synchronized, so two threads making the first call cannot each create an instance.
     */
    public static synchronized LiveYYPayServiceImpl get() {
        if (INSTANCE == null) {
            INSTANCE = new LiveYYPayServiceImpl();
        }
        return INSTANCE;
    }
}
