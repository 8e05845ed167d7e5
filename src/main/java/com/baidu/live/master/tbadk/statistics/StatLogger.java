package com.baidu.live.master.tbadk.statistics;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 统计日志工具类
 * 提供统一的事件埋点接口
 */
public class StatLogger {
    
    /**
     * 记录事件
     *
     * @param context 上下文
     * @param eventId 事件ID
     * @param label 事件标签
     */
    public static void logEvent(Context context, String eventId, String label) {
        // Arguments go straight to StatService, with no null check or filtering here.
        StatService.onEvent(context, eventId, label);
    }

    /** As {@link #logEvent}. */
    public static void onEvent(Context context, String eventId, String label) {
        logEvent(context, eventId, label);
    }
}
