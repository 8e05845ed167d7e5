package com.baidu.live.resources.master;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringRes {

    public static final class id {
        public static final int ala_ar_full_screen_guide = 2131821552;
        public static final int ala_ar_full_screen_guide_close = 2131821555;
        public static final int ala_ar_full_screen_guide_image = 2131821553;
        public static final int ala_ar_full_screen_guide_txt = 2131821554;
    }

    public static final class layout {
        public static final int ala_live_master_ar_full_screen_guide_layout = 2130968663;
    }
}
