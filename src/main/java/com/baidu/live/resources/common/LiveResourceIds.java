package com.baidu.live.resources.common;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    public static final class ColorIds {
        public static final int sdk_black_alpha40 = 2131560268;
    }

    public static final class DrawableIds {
        public static final int live_b_consult_fans_bg_medal = 2130839279;
    }

    public static final class LayoutRes2 {
        public static final int live_b_widget_fans_medal = 2130969126;
    }

    public static final class ViewIds {
        public static final int widget_b_fans_medal_iv_medal = 2131823261;
        public static final int widget_b_fans_medal_tv_name = 2131823262;
    }
}
