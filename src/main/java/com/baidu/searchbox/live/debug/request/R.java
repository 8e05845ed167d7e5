package com.baidu.searchbox.live.debug.request;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int live_debug_request_item_bg_normal = 2130839401;

        public static final int live_debug_request_item_bg_selected = 2130839402;

        public static final int live_debug_request_item_bg_selector = 2130839403;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int live_debug_request_list_item = 2130969140;

        public static final int live_debug_request_panel = 2130969141;

        private layout() {
        }
    }

    public static final class id {
        public static final int lv = 2131823334;

        public static final int tv_title = 2131821511;

        public static final int flex = 2131823329;

        public static final int roundrect = 2131823330;

        public static final int tv_reset_toc = 2131823332;

        public static final int tv_reset_tob = 2131823333;

        public static final int layout_reset = 2131823331;

        public static final int tv_confirm = 2131821512;

        private id() {
        }
    }

    public static final class style {
        public static final int live_debug_request_Transparent = 2131493518;

        private style() {
        }
    }

    public static final class color {
        public static final int live_debug_request_tob_primary = 2131559096;

        public static final int live_debug_request_toc_primary = 2131559097;

        private color() {
        }
    }

    public static final class styleable {
        public static final int live_debug_request_flexLayout_flex_spacing_horizontal = 0;

        public static final int live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius = 0;

        public static final int live_debug_request_flexLayout_flex_spacing_vertical = 1;

        public static final int live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_top_left = 1;

        public static final int live_debug_request_flexLayout_flex_max_selected = 3;

        public static final int live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_top_right = 2;

        public static final int live_debug_request_flexLayout_flex_single_choice = 2;

        public static final int live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_bottom_left = 3;

        public static final int live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_bottom_right = 4;

        public static final int[] live_debug_request_RoundRectRelativeLayout = new int[]{attr.rrrl_corner_radius, attr.rrrl_corner_radius_top_left, attr.rrrl_corner_radius_top_right, attr.rrrl_corner_radius_bottom_left, attr.rrrl_corner_radius_bottom_right, attr.rrrl_clip_background};

        public static final int live_debug_request_RoundRectRelativeLayout_rrrl_clip_background = 5;

        public static final int[] live_debug_request_flexLayout = new int[]{attr.flex_spacing_horizontal, attr.flex_spacing_vertical, attr.flex_single_choice, attr.flex_max_selected};

        private styleable() {
        }
    }

    public static final class attr {
        public static final int flex_spacing_horizontal = 2130773457;

        public static final int rrrl_corner_radius = 2130773451;

        public static final int rrrl_corner_radius_top_left = 2130773452;

        public static final int flex_spacing_vertical = 2130773458;

        public static final int rrrl_corner_radius_top_right = 2130773453;

        public static final int flex_max_selected = 2130773460;

        public static final int rrrl_corner_radius_bottom_left = 2130773454;

        public static final int flex_single_choice = 2130773459;

        public static final int rrrl_corner_radius_bottom_right = 2130773455;

        public static final int rrrl_clip_background = 2130773456;

        private attr() {
        }
    }
}
