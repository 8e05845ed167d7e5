/*
 * Decides for each feed id whether enough time has passed since its last recorded refresh, using
 * timestamps saved in preferences under "refresh_timestamp_" plus the id. Callers check
 * shouldRefresh and then call markRefreshed after refreshing.
 */
package com.baidu.rap.app.main.utils;

import com.baidu.hao123.framework.handler.PreferenceUtils;

public class FeedRefreshHelper {
    public static final String FEED_AUTO_REFRESH_INTERVAL = "feed_auto_refresh_interval";

    private static int refreshIntervalMinutes = 10; // 默认10分钟

    //通过上一次刷新时间戳，判断是否需要刷新
    public static boolean shouldRefresh(String feedId) {
        // The interval is reread on every call and defaults to 10 minutes (600000 ms). A feed
        // never marked reads time 0, so it always needs a refresh.
        refreshIntervalMinutes = PreferenceUtils.getInt2(FeedRefreshHelper.FEED_AUTO_REFRESH_INTERVAL, 10);
        long lastRefreshTime = getLastRefreshTime(feedId);
        long now = System.currentTimeMillis();
        long diff = now - lastRefreshTime;
        long threshold = refreshIntervalMinutes * 60 * 1000; // 刷新间隔
        return diff >= threshold;
    }

    public static void markRefreshed(String feedId) {
        saveRefreshTime(feedId, System.currentTimeMillis());
    }

    private static long getLastRefreshTime(String feedId) {
        return PreferenceUtils.getLong2("refresh_timestamp_" + feedId, 0);
    }

    private static void saveRefreshTime(String feedId, long timestamp) {
        PreferenceUtils.putLong2("refresh_timestamp_" + feedId, timestamp);
    }
}
