package com.baidu.searchbox.live.yyfloating;

import com.baidu.searchbox.live.floating.IYYFloatingPlayerContext;

/**
 * Holds the one floating window context of the YY rooms, built by the floating provider.
 */
public class LiveYYFloatingManager {

    private static final LiveYYFloatingManager INSTANCE = new LiveYYFloatingManager();

    public final IYYFloatingPlayerContext mFloatingPlayerContext =
            new LiveYYFloatingProviderImpl().buildYYFloatingContext();

    public static LiveYYFloatingManager getInstance() {
        return INSTANCE;
    }
}
