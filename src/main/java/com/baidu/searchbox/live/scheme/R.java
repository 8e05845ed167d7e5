package com.baidu.searchbox.live.scheme;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_clip_background = 5;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius = 0;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_left = 3;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_right = 4;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_left = 1;
        public static final int sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_right = 2;
        public static final int[] sdk_RoundRectRelativeLayout = {R.attr.sdk_rrrl_corner_radius, R.attr.sdk_rrrl_corner_radius_top_left, R.attr.sdk_rrrl_corner_radius_top_right, R.attr.sdk_rrrl_corner_radius_bottom_left, R.attr.sdk_rrrl_corner_radius_bottom_right, R.attr.sdk_rrrl_clip_background};

        private styleable() {
        }
    }

    public static final class style {
        public static final int sdk_Theme_dialog = 2131493576;
        public static final int sdk_Transparent = 2131493577;

        private style() {
        }
    }

    public static final class string {
        public static final int activity_not_found = 2131361900;
        public static final int scheme_loading_text_with_ellipsis = 2131365185;
        public static final int scheme_web_empty_action_reload = 2131365186;
        public static final int scheme_web_empty_tip = 2131365187;

        private string() {
        }
    }

    public static final class layout {
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;

        private layout() {
        }
    }

    public static final class id {
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int live_common_webview_root = 2131824514;
        public static final int live_common_webview_title_bar = 2131824515;
        public static final int live_common_webview_title_bar_view = 2131824516;
        public static final int person_web_content_layout = 2131823990;
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;

        private id() {
        }
    }

    public static final class drawable {
        public static final int live_scheme_ic_consult_arrow_white_up = 2130839547;
        public static final int live_scheme_ic_header_back_black = 2130839548;
        public static final int live_scheme_web_empty_icon = 2130839549;
        public static final int liveshow_common_webview_title_bar_bg = 2130840016;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int scheme_round_rect_corner_radius = 2131429168;
        public static final int scheme_web_empty_icon_size = 2131429169;
        public static final int scheme_web_empty_reload_bg_radius = 2131429170;
        public static final int scheme_web_empty_reload_bg_stroke = 2131429171;

        private dimen() {
        }
    }

    public static final class color {
        public static final int scheme_cp_cont_g = 2131560244;
        public static final int scheme_title_black = 2131560248;
        public static final int scheme_white = 2131560249;
        public static final int sdk_transparent = 2131560678;

        private color() {
        }
    }

    public static final class attr {
        public static final int sdk_rrrl_clip_background = 2130773617;
        public static final int sdk_rrrl_corner_radius = 2130773612;
        public static final int sdk_rrrl_corner_radius_bottom_left = 2130773615;
        public static final int sdk_rrrl_corner_radius_bottom_right = 2130773616;
        public static final int sdk_rrrl_corner_radius_top_left = 2130773613;
        public static final int sdk_rrrl_corner_radius_top_right = 2130773614;

        private attr() {
        }
    }
}
