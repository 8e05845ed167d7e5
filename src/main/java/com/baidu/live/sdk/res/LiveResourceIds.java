/*
 * Holds color, dimension, view, layout and styleable ids for the live SDK's widgets, in nested
 * classes grouped by kind. The styleable entries are read from the R class of this same package;
 * every other entry is a literal number fixed at compile time.
 */
package com.baidu.live.sdk.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    public static final class Colors {
        public static final int sdk_cp_cont_b = 2131560553;
        public static final int sdk_cp_cont_j = 2131560586;
    }

    public static final class Dimens {
        public static final int sdk_ds160 = 2131427365;
        public static final int sdk_ds32 = 2131427420;
        public static final int sdk_ds4 = 2131427446;
        public static final int sdk_ds5 = 2131427473;
        public static final int sdk_ds64 = 2131427502;
        public static final int sdk_tbfontsize44 = 2131428084;
    }

    public static final class Ids {
        public static final int tv_icon = 2131824384;
        public static final int tv_item = 2131824383;
    }

    public static final class LayoutRes2 {
        public static final int live_master_sdk_scroll_horizatal_item = 2130969381;
    }

    /**
     * Attribute lookups for the rounded-rect layout. The array is the attribute set passed to
     * obtainStyledAttributes, and each int is the position of one attribute inside that array,
     * used with the returned TypedArray's getters. For example, the corner_radius_top_left index
     * picks that attribute's value out of the TypedArray.
     */
    public static final class StyleableIds {
        /**
         * final fixes only the reference: this is the very array object R holds, not a copy.
         */
        public static final int[] sdk_RoundRectRelativeLayout = R.styleable.sdk_RoundRectRelativeLayout;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_clip_background = R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_clip_background;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius = R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_left = R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_left;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_right = R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_right;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_left = R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_left;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_right = R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_right;
    }
}
