/*
 * Stores the badge count and the time of its last change through PreferenceUtils under two keys;
 * both getters return 0 when nothing has been saved yet.
 */
package com.baidu.rap.app.badge;

import com.baidu.hao123.framework.handler.PreferenceUtils;

class BadgePrefs {
    /**
     * 保存当前图标上显示的数字
     */
    public static void setBadgeCount(int badgeCount) {
        PreferenceUtils.putInt2("push_badge_count", badgeCount);
    }

    /**
     * 上次图标上显示数字的时间, 时间戳类型;
     */
    public static long getBadgeChangedTime() {
        return PreferenceUtils.getLong2("push_badge_changed_time", 0);
    }

    /**
     * 保存上次图标上显示数字的时间
     */
    public static void updateBadgeChangedTime() {
        // Wall-clock milliseconds, which BadgeManager checks with DateUtils.isToday.
        PreferenceUtils.putLong2("push_badge_changed_time", System.currentTimeMillis());
    }

    /**
     * 获取当前图标上显示的数字
     */
    public static int getBadgeCount() {
        return PreferenceUtils.getInt2("push_badge_count", 0);
    }
}
