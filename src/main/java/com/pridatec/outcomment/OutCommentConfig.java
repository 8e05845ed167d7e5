/*
 * Reads the ticker settings from preferences: whether it is shown, how many rows it has and the
 * tick interval in milliseconds.
 */
package com.pridatec.outcomment;

import com.baidu.hao123.framework.handler.PreferenceUtils;

public class OutCommentConfig {

    public static final String KEY_PLAY_INTERNAL = "play_internal";

    public static boolean isEnabled() {
        return !PreferenceUtils.getBoolean3("comment_out_comment_show_out");
    }

    public static int getRowCount() {
        // 配置滚动条数 默认 2，支持 1-3；
        int row = PreferenceUtils.getInt2("comment_out_comment_rows", 2);
        // Values outside 1..3 fall back to 2, so a stored 0 or 5 both give 2.
        return row > 0 && row <= 3 ? row : 2;
    }

    public static int getPlayInterval() {
        // 配置滚动频率 单位 ms 默认 2000
        return PreferenceUtils.getInt2("comment_out_play_internal", 2000);
    }
}
