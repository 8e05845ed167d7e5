/*
 * Maps the template name carried by each news message to the integer view type the list adapter
 * uses to pick a row layout. The string constants are the template names and the int constants are
 * the view types. TPL_TYPE_MAP is filled once in the static initializer and pairs each name with
 * its type. isValidTemplate asks that map whether a name is known.
 */
package com.baidu.rap.app.news.view;

import java.util.HashMap;
import java.util.Map;

public class NewsViewConstants {

    public static final String NEWS_VIEW_TPL_LOADMORE = "loadmore";

    public static final String NEWS_VIEW_TPL_DETAIL_SYSTEM = "notification";

    public static final String NEWS_VIEW_TPL_INTERVAL = "separator";

    public static final String NEWS_VIEW_TPL_BANNER = "banner";

    public static final String NEWS_VIEW_TPL_FOLLOW = "message_follow_normal";

    public static final String NEWS_VIEW_TPL_MEGNET = "message_megnet_normal";

    public static final String NEWS_VIEW_TPL_BARRAGE = "message_barrage_normal";

    public static final String NEWS_VIEW_TPL_ASSISTANT = "message_system_aggregation";

    public static final String NEWS_VIEW_TPL_MAIN_STYLE = "msgMain";

    public static final String NEWS_VIEW_TPL_BATTLE = "message_battle_normal";

    public static final String NEWS_VIEW_TPL_COMMENT = "message_comment_normal";

    public static final String NEWS_VIEW_TPL_AT = "message_at_normal";

    public static final String NEWS_VIEW_TPL_LIKE = "message_like_normal";

    public static final String NEWS_VIEW_TPL_BATTLE_TOTAL = "message_battle_tip";

    public static final String NEWS_VIEW_TPL_LINE = "message_line";

    public static final String NEWS_VIEW_TPL_EMPTY = "message_empty";

    /**
     * View types skip 4 and 6 to 10, and each value must stay distinct because the adapter uses
     * these constants as switch case labels, where duplicates do not compile.
     */
    public static final int NEWS_VIEW_TYPE_LOADMORE = 0;

    public static final int NEWS_VIEW_TYPE_DETAIL_SYSTEM = 1;

    public static final int NEWS_VIEW_TYPE_INTERVAL = 2;

    public static final int NEWS_VIEW_TYPE_BANNER = 3;

    public static final int NEWS_VIEW_TYPE_FOLLOW = 5;

    public static final int NEWS_VIEW_TYPE_ASSISTANT = 11;

    public static final int NEWS_VIEW_TYPE_MAIN = 12;

    public static final int NEWS_VIEW_TYPE_BARRAGE = 13;

    public static final int NEWS_VIEW_TYPE_MEGNET = 14;

    public static final int NEWS_VIEW_TYPE_BATTLE = 15;

    public static final int NEWS_VIEW_TYPE_COMMENT = 16;

    public static final int NEWS_VIEW_TYPE_LIKE = 17;

    public static final int NEWS_VIEW_TYPE_AT = 18;

    public static final int NEWS_VIEW_TYPE_BATTLE_TOTAL = 19;

    public static final int NEWS_VIEW_TYPE_LINE = 20;

    public static final int NEWS_VIEW_TYPE_EMPTY = 21;


    /**
     * Pairs all sixteen template names with their view types; for example "message_like_normal"
     * gives 17. It is a plain HashMap built at class load, so looking up any name not put here,
     * including null, returns null.
     */
    public static final Map<String, Integer> TPL_TYPE_MAP;

    static {
        TPL_TYPE_MAP = new HashMap<>();
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_LOADMORE, NEWS_VIEW_TYPE_LOADMORE);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_DETAIL_SYSTEM, NEWS_VIEW_TYPE_DETAIL_SYSTEM);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_INTERVAL, NEWS_VIEW_TYPE_INTERVAL);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_BANNER, NEWS_VIEW_TYPE_BANNER);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_FOLLOW, NEWS_VIEW_TYPE_FOLLOW);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_ASSISTANT, NEWS_VIEW_TYPE_ASSISTANT);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_MAIN_STYLE, NEWS_VIEW_TYPE_MAIN);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_BARRAGE, NEWS_VIEW_TYPE_BARRAGE);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_MEGNET, NEWS_VIEW_TYPE_MEGNET);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_BATTLE, NEWS_VIEW_TYPE_BATTLE);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_COMMENT, NEWS_VIEW_TYPE_COMMENT);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_AT, NEWS_VIEW_TYPE_AT);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_LIKE, NEWS_VIEW_TYPE_LIKE);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_BATTLE_TOTAL, NEWS_VIEW_TYPE_BATTLE_TOTAL);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_LINE, NEWS_VIEW_TYPE_LINE);
        TPL_TYPE_MAP.put(NEWS_VIEW_TPL_EMPTY, NEWS_VIEW_TYPE_EMPTY);
    }

    /**
     * True only for names that are keys in TPL_TYPE_MAP, matched exactly and case-sensitively; a
     * null name or an unlisted name such as "msgMain2" returns false.
     */
    public static final boolean isValidTemplate(String tplName) {
        return TPL_TYPE_MAP.keySet().contains(tplName);
    }
}
