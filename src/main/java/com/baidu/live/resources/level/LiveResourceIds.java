package com.baidu.live.resources.level;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    public static final class id {
        public static final int iv_bg = 2131823473;
        public static final int tv_text_1 = 2131823987;
        public static final int tv_text_2 = 2131823988;
    }

    public static final class layout {
        public static final int live_master_author_level_upgeade_dialog = 2130969281;
    }
}
