package com.baidu.live.resources.library;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    public static final class LayoutRes2 {
        public static final int live_b_consult_custom_fans_member = 2130969072;
        public static final int live_b_consult_fans_custom_name_edit_view = 2130969074;
    }

    public static final class StringResourceIds {
        public static final int live_b_fans_group_edit_max_length_txt = 2131363287;
    }

    public static final class color {
        public static final int color_333333 = 2131558728;
        public static final int live_master_v12_content_gray = 2131559137;
    }

    public static final class id {
        public static final int consult_custom_fans_member_iv_avatar = 2131822951;
        public static final int consult_custom_fans_member_medal_view = 2131822953;
        public static final int consult_custom_fans_member_tv_close_value = 2131822954;
        public static final int consult_custom_fans_member_tv_index = 2131822950;
        public static final int consult_custom_fans_member_tv_name = 2131822952;
        public static final int custom_b_fans_name_edit_et_input = 2131822959;
        public static final int custom_b_fans_name_edit_iv_delete = 2131822960;
        public static final int custom_b_fans_name_edit_tv_modify_error_hint = 2131822961;
        public static final int custom_b_fans_name_edit_tv_red_hint = 2131822962;
    }
}
