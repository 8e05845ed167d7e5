/*
 * Lazily creates one shared LiveDebugRequestInterfaceImpl; the synchronized getter makes
 * concurrent first calls receive the same instance.
 */
package com.baidu.searchbox.live.debug.request;

public class LiveDebugRequestInterfaceImpl_Factory {
    private static volatile LiveDebugRequestInterfaceImpl INSTANCE = null;

    private LiveDebugRequestInterfaceImpl_Factory() {
    }

    public static synchronized LiveDebugRequestInterfaceImpl get() {
        if (INSTANCE == null) {
            INSTANCE = new LiveDebugRequestInterfaceImpl();
        }
        return INSTANCE;
    }
}
