/*
 * Maps server template names (tpl_name) to integer view types and checks whether a given name is
 * in that map. The map is filled once in the static initializer.
 */
package com.baidu.rap.app.clubhouse.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Feed模板名称与模板类型定义
 *
 */
public class FeedViewType {
    // 正在直播
    public static final int DETAIL_TPL_TYPE_ROOM_FEED = 2;
    // 预约派对
    public static final int DETAIL_TPL_TYPE_APPOINTMENT_ROOM_FEED = 3;
    // 预约直播
    public static final int DETAIL_TPL_TYPE_APPOINTMENT = 5;
    // 空tab提示
    public static final int DETAIL_TPL_TYPE_NO_LIVING_ROOM = 6;
    // banner
    public static final int DETAIL_TPL_TYPE_BANNER = 7;
    // 双列流视频流
    public static final int DETAIL_TPL_TYPE_DOUBLE_FEED_VIDEO = 8;
    // 双列流直播
    public static final int DETAIL_TPL_TYPE_DOUBLE_FEED_ROOM = 9;
    // 双列流推荐关注
    public static final int DETAIL_TPL_TYPE_DOUBLE_FEED_RECOMMEND_USER = 10;

    // 加载更多
    public static final int DISCOVER_TPL_TYPE_LOAD_MORE = 1;

    /**
     * Maps each tpl_name to its view-type int; for example, "room_feed" maps to 2 and "loadmore"
     * to 1. A name left out of this map has no view type and fails isTypeValid.
     */
    public static final Map<String, Integer> TPL_TYPE_MAP = new HashMap<>();

    static {
        // 正在直播
        TPL_TYPE_MAP.put(FeedViewType.ROOM_FEED, DETAIL_TPL_TYPE_ROOM_FEED);

        // 派对预约
        TPL_TYPE_MAP.put(FeedViewType.APPOINTMENT_ROOM, DETAIL_TPL_TYPE_APPOINTMENT);

        // Names and numbers cross over here: "appointment_party" maps to 3 and
        // "appointment_room_feed" maps to 5. The string constants are compile-time constants, so
        // they already hold their values when this block runs, even though they are declared below
        // it.
        TPL_TYPE_MAP.put(FeedViewType.APPOINTMENT_PARTY_FEED, DETAIL_TPL_TYPE_APPOINTMENT_ROOM_FEED);
        // 空tab提示
        TPL_TYPE_MAP.put(FeedViewType.NO_LIVING_ROOM_TPL, DETAIL_TPL_TYPE_NO_LIVING_ROOM);
        // banner
        TPL_TYPE_MAP.put(FeedViewType.BANNER_TPL, DETAIL_TPL_TYPE_BANNER);
        // 双列视频流
        TPL_TYPE_MAP.put(FeedViewType.DOUBLE_FEED_VIDEO_TPL, DETAIL_TPL_TYPE_DOUBLE_FEED_VIDEO);
        // 双列直播流
        TPL_TYPE_MAP.put(FeedViewType.DOUBLE_FEED_ROOM_TPL, DETAIL_TPL_TYPE_DOUBLE_FEED_ROOM);
        // 双列推荐关注
        TPL_TYPE_MAP.put(FeedViewType.DOUBLE_FEED_RECOMMEND_USER_TPL, DETAIL_TPL_TYPE_DOUBLE_FEED_RECOMMEND_USER);

        // 加载更多
        TPL_TYPE_MAP.put(FeedViewType.DISCOVER_TPL_LOAD_MORE, DISCOVER_TPL_TYPE_LOAD_MORE);
    }

    // 正在直播标记
    public static final String ROOM_FEED = "room_feed";
    // 预约直播标记
    public static final String APPOINTMENT_ROOM = "appointment_room_feed";
    // 派对预约标记
    public static final String APPOINTMENT_PARTY_FEED = "appointment_party";
    // 空派对预告
    public static final String NO_LIVING_ROOM_TPL = "room_empty_tpl";
    // banner
    public static final String BANNER_TPL = "banner_tpl";
    // 双列视频
    public static final String DOUBLE_FEED_VIDEO_TPL = "double_feed_video_tpl";
    // 双列直播
    public static final String DOUBLE_FEED_ROOM_TPL = "double_feed_room_tpl";
    // 双列推荐关注
    public static final String DOUBLE_FEED_RECOMMEND_USER_TPL = "double_feed_recommend_user_tpl";
    // 加载更多tpl标记
    public static final String DISCOVER_TPL_LOAD_MORE = "loadmore";

    /**
     * 判断是否属于预期的类型
     *
     * @param type tpl_name
     * @return true 有效
     */
    public static boolean isTypeValid(final String type) {
        // Only mapped names pass: "banner_tpl" gives true, while an unknown name or null gives
        // false, since the map has no null key.
        return FeedViewType.TPL_TYPE_MAP.containsKey(type);
    }
}
