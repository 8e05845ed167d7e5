/*
 * Declares what the live plug-in can ask of the YY live plug-in: checking and loading it, opening
 * its activities and routes, forwarding host events and launch statistics, and measuring and
 * clearing its resources. Loading reports through a LiveLoadStatusCallback and has a matching
 * cancelLoad; resource size and disk-cache changes answer through their own callbacks.
 */
package com.baidu.searchbox.live.interfaces.yy;

import android.content.Context;

import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback;
import com.baidu.searchbox.live.interfaces.callback.ILiveFileSizeCallback;
import com.baidu.searchbox.live.interfaces.callback.LiveLoadStatusCallback;

import java.util.Map;

/**
 * The YY live plug-in as the live plug-in sees it: loading it, opening its pages and routes,
 * and its caches.
 */
public interface IYYLiveNPSPlugin {
    boolean isAvailable();

    boolean isLoaded();

    void loadPlugin(Context context, LiveLoadStatusCallback callback);

    void cancelLoad();

    void startYYLiveActivity(Context context, String url);

    void cancelStartYYLiveActivity();

    void startYYActivity(Context context);

    void startYYFeedbackActivity(Context context, String url);

    void startYYCustomerServiceActivity(Context context, String url);

    void dispatchYYLiveRouter(Context context, String url);

    void dispatchYYRawLiveRouter(Context context, String url);

    void dispatchHostEvent(Context context, String key, Map<String, Object> params);

    void updateStatInfo(YYStatInfo statInfo);

    void getLiveResourceSize(Context packageContext, ILiveFileSizeCallback callback);

    void clearLiveResourceSize(Context packageContext);

    /**
     * Gives the quota together with the old and new disk states.
     */
    void onDiskClearCacheChange(long quota, int oldState, int newState, ILiveDiskClearCacheCallback callback);
}
