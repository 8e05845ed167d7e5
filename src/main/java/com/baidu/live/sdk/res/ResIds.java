package com.baidu.live.sdk.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResIds {

    public static final class ColorRes2 {
        public static final int sdk_comment_notice_color = 2131560326;
        public static final int sdk_common_color_10034 = 2131560337;
        public static final int sdk_cp_cont_d = 2131560558;
        public static final int sdk_cp_link_tip_a = 2131560598;
        public static final int sdk_cp_other_b = 2131560617;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha100 = 2131560683;
    }

    public static final class DimenRes {
        public static final int sdk_ds36 = 2131427432;
    }

    public static final class DimenRes2 {
        public static final int sdk_ds16 = 2131427364;
        public static final int sdk_ds20 = 2131427385;
        public static final int sdk_ds24 = 2131427398;
        public static final int sdk_ds36 = 2131427432;
        public static final int sdk_ds48 = 2131427467;
        public static final int sdk_ds56 = 2131427486;
        public static final int sdk_fontsize28 = 2131427563;
        public static final int sdk_tbds26 = 2131427943;
        public static final int sdk_tbds8 = 2131428045;
    }

    public static final class DrawableIds {
        public static final int sdk_icon_live_quickpanel_hi = 2130841209;
        public static final int sdk_transparent_bg = 2130841328;
    }

    public static final class IdIds {
        public static final int barrage_preview = R.id.barrage_preview;
        public static final int flex = 2131823329;
        public static final int hlv_barrage_option = R.id.hlv_barrage_option;
        public static final int iv_more = R.id.iv_more;
        public static final int layout_barrage = R.id.layout_barrage;
        public static final int layout_quick_input_flow = R.id.layout_quick_input_flow;
        public static final int live_b_consult_im_bottom_wheel_view = R.id.live_b_consult_im_bottom_wheel_view;
        public static final int live_b_consult_im_list_view = R.id.live_b_consult_im_list_view;
        public static final int live_b_consult_im_more_msg_view = R.id.live_b_consult_im_more_msg_view;
        public static final int live_b_consult_im_top_msg_tv = R.id.live_b_consult_im_top_msg_tv;
        public static final int lv = 2131823334;
        public static final int switch_barrage = R.id.switch_barrage;
        public static final int tv = R.id.tv;
        public static final int tv_quick_input_tip = R.id.tv_quick_input_tip;
    }

    public static final class StringIds {
        public static final int sdk_throne_disabled_alert = 2131365424;
    }

    public static final class StyleIds {
        public static final int sdk_TransparentDialog = 2131493578;
    }

    public static final class string {
        public static final int sdk_throne_disabled_alert = 2131365424;
    }
}
