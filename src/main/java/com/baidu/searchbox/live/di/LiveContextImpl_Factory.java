package com.baidu.searchbox.live.di;

public class LiveContextImpl_Factory {
    private static volatile LiveContextImpl instance;

    private LiveContextImpl_Factory() {
    }

    /**
     * Creates the one LiveContextImpl on the first call.
     */
    public static synchronized LiveContextImpl get() {
        if (instance == null) {
            instance = new LiveContextImpl();
        }
        return instance;
    }
}
