/*
 * Holds tip key constants plus the mutable statics tipsKey and title, shared app-wide and empty by
 * default.
 */
package com.baidu.rap.app.login;

public class TipKeys {
    public static final String TIPS_KEY_BF_COMMENT = "br_comment";
    public static final String TIPS_KEY_BF_SKR = "bf_skr";

    public static final String TIPS_KEY_ZAN_TITLE = "zan_title";

    public static String tipsKey = "";
    public static String title = "";
}
