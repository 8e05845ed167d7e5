package com.baidu.searchbox.live.yyfloating;

import com.baidu.searchbox.live.floating.IYYFloatingPlayerContext;

/**
 * Holds the one floating window context of the YY rooms, built by the floating provider. The
 * provider is found by name, as the registry finds a service: without the floating window it is
 * absent and there is no context.
 */
public class LiveYYFloatingManager {

    private static final String FLOATING_PROVIDER = "com.baidu.searchbox.live.yyfloating.LiveYYFloatingProviderImpl";

    private static final LiveYYFloatingManager INSTANCE = new LiveYYFloatingManager();

    public final IYYFloatingPlayerContext mFloatingPlayerContext;

    private LiveYYFloatingManager() {
        ILiveYYFloatingProvider provider;
        try {
            provider = (ILiveYYFloatingProvider) Class.forName(FLOATING_PROVIDER).newInstance();
        } catch (ReflectiveOperationException e) {
            provider = null;
        }
        mFloatingPlayerContext = provider == null ? null : provider.buildYYFloatingContext();
    }

    public static LiveYYFloatingManager getInstance() {
        return INSTANCE;
    }
}
