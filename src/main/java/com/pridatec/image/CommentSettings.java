/*
 * Singleton preferences store for comment features. It holds key names for switches, guide tips
 * and texts, and rotates input hints: loading the class writes the first hint into preferences,
 * getInputTip reads the hint for the current index, and nextInputTip advances that index within
 * tipsCount.
 */
package com.pridatec.image;

import com.baidu.hao123.framework.BaseApplication;
import com.pridatec.R2;

public class CommentSettings extends CommentPrefs {

    public static final String PREF_NAME = "com.baidu.rap.comment.prefs";

    private CommentSettings() {
        super(PREF_NAME);
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, the first time Holder is touched, and
     * class-initialization locking stops two threads from each building one.
     */
    private static final class Holder {
        private static final CommentSettings INSTANCE = new CommentSettings();
    }

    public static CommentSettings getInstance() {
        return Holder.INSTANCE;
    }

    private static String inputPrefix = "comment_input_prefix";
    public static int tipsCount = 1;
    public static int inputTipIndex = 0;

    private static String reportReason = "report_reason";
    private static String reportToastContent = "report_toast_content";
    private static String reportSwitchKey = "report_switch";
    private static String godJumpUrl = "comment_god_jump_url";

    public static final String KEY_COMMENT_HAS_USED_PICTURE = "has_used_picture";
    public static final String KEY_COMMENT_IMAGE_GUIDE_TIPS_N = "image_guide_tips_n";
    public static final String KEY_COMMENT_IMAGE_AUTHORITY_MSG = "image_authority_msg";
    public static final String KEY_COMMENT_SDCARD_AUTHORITY = "sdcard_authority";

    public static final String KEY_COMMENT_TOP_SWITCH = "top_switch";
    public static final String KEY_COMMENT_TOP_CONTENT = "top_content";  //置顶

    public static final String KEY_COMMENT_OPEN_COUNT = "open_count";

    public static final String KEY_COMMENT_CLOSE_TOAST_CONTENT = "close_comment_toast";

    private static String inputKey = "input";

    static {
        // Runs when the class initializes and writes the comment_input_label1 string under
        // comment_input_prefix0, replacing any value stored there earlier.
        CommentSettings commentSettings = CommentSettings.getInstance();
        commentSettings.putValue(inputPrefix + "0", BaseApplication.getInstance().getResources()
                .getString(R2.StringRes2.comment_input_label1));
    }
    public static void nextInputTip() {
        // Cycles through 0..tipsCount-1: with tipsCount 3 the index goes 0, 1, 2, 0; with the
        // default tipsCount of 1 it stays 0.
        if (inputTipIndex >= (tipsCount - 1)) {
            inputTipIndex = 0;
        } else {
            inputTipIndex++;
        }
    }
    private static Boolean reportSwitchCache;

    public static String getInputTip() {
        // Falls back to the comment_input_label resource when nothing is stored under the prefix
        // plus the index.
        return CommentSettings.getInstance().getString(inputPrefix + inputTipIndex,
                BaseApplication.getInstance().getResources().getString(R2.StringRes2.comment_input_label));
    }

    public static boolean getReportSwitch() {
        // Reads the switch once, defaulting to true, then serves the cached value, so later writes
        // to report_switch are not seen in this process.
        if (reportSwitchCache == null) {
            reportSwitchCache = CommentSettings.getInstance().getBoolean(reportSwitchKey, true);
        }

        return reportSwitchCache;
    }

    public static final String KEY_HAS_SHOWN_COMMENT_DELETE_GUIDE = "has_shown_delete_guide"; //是否已展示删除评论引导
    public static final String KEY_COMMENT_DELETE_GUIDE_CONTENT = "delete_guide_content";
    public static final String KEY_COMMENT_DELETE_GUIDE_SWITCH = "delete_guide_switch";
}
