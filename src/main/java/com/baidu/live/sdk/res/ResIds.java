/*
 * Collects color, dimension, drawable, view, string, style and layout ids under holder classes
 * named by kind. Some kinds are split across two holders: DimenRes and DimenRes2, StringIds and
 * string, ColorRes and ColorRes2. Entries that name R read from the R class of this package, so
 * plain R and com.baidu.live.sdk.res.R are the same class. Entries written as numbers are
 * compile-time constants that Java copies into each reader, so a new number reaches a reader only
 * once it is recompiled.
 */
package com.baidu.live.sdk.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResIds {

    /**
     * The first five colors are read from R and the last seven are literal numbers. A change to
     * R's ala_im_gift_receive_username reaches this holder by itself, but a new id for
     * sdk_cp_cont_d has to be written here. sdk_white_alpha100 matches core
     * ResourceIds.Color2.sdk_white_alpha100.
     */
    public static final class ColorRes2 {
        public static final int ala_im_gift_activity_text = com.baidu.live.sdk.res.R.color.ala_im_gift_activity_text;
        public static final int ala_im_gift_receive_username = com.baidu.live.sdk.res.R.color.ala_im_gift_receive_username;
        public static final int ala_im_question_check = com.baidu.live.sdk.res.R.color.ala_im_question_check;
        public static final int live_b_date_mic_im_content_color = com.baidu.live.sdk.res.R.color.live_b_date_mic_im_content_color;
        public static final int qa_ask_tag_text = com.baidu.live.sdk.res.R.color.qa_ask_tag_text;

        public static final int sdk_comment_notice_color = 2131560326;
        public static final int sdk_common_color_10034 = 2131560337;
        public static final int sdk_cp_cont_d = 2131560558;
        public static final int sdk_cp_link_tip_a = 2131560598;
        public static final int sdk_cp_other_b = 2131560617;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha100 = 2131560683;
    }

    /**
     * Holds only sdk_ds36, with the same number as DimenRes2.sdk_ds36 and core
     * ResourceIds.Dimen.sdk_ds36. All three name one dimension and must change together.
     */
    public static final class DimenRes {
        public static final int sdk_ds36 = 2131427432;
    }

    /**
     * Nine dimension ids written as literal numbers. sdk_ds36 here repeats DimenRes.sdk_ds36.
     */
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

    /**
     * Drawable ids: seven read from R, then two literal numbers.
     */
    public static final class DrawableIds {
        public static final int ala_im_round_quick_input_flex = com.baidu.live.sdk.res.R.drawable.ala_im_round_quick_input_flex;
        public static final int ala_qa_answering_arrow = com.baidu.live.sdk.res.R.drawable.ala_qa_answering_arrow;
        public static final int icon_im_redpacket = com.baidu.live.sdk.res.R.drawable.icon_im_redpacket;
        public static final int icon_im_throne_arrow = com.baidu.live.sdk.res.R.drawable.icon_im_throne_arrow;
        public static final int live_master_im_actionable = com.baidu.live.sdk.res.R.drawable.live_master_im_actionable;
        public static final int redpacket_im_arrow = com.baidu.live.sdk.res.R.drawable.redpacket_im_arrow;
        public static final int wishlist_im_arrow = com.baidu.live.sdk.res.R.drawable.wishlist_im_arrow;

        /**
         * These two are fixed numbers, unlike the R-backed drawables above, so they do not follow
         * R when it changes.
         */
        public static final int sdk_icon_live_quickpanel_hi = 2130841209;
        public static final int sdk_transparent_bg = 2130841328;
    }

    /**
     * View ids: twelve are read from R, and two, flex and lv, are written as literal numbers.
     */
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

    /**
     * ala_host comes from R. sdk_throne_disabled_alert is a literal that matches
     * string.sdk_throne_disabled_alert below.
     */
    public static final class StringIds {
        public static final int ala_host = com.baidu.live.sdk.res.R.string.ala_host;

        public static final int sdk_throne_disabled_alert = 2131365424;
    }

    public static final class StyleIds {
        public static final int sdk_TransparentDialog = 2131493578;
    }

    /**
     * Lower-case holder that repeats StringIds.sdk_throne_disabled_alert with the same number.
     * Callers can reach that string through either ResIds.string or ResIds.StringIds, and the two
     * numbers must stay equal.
     */
    public static final class string {
        public static final int sdk_throne_disabled_alert = 2131365424;
    }

    /**
     * Seventeen string ids, every one read from R, so each follows R's value rather than a fixed
     * number.
     */
    public static final class StringRes {
        public static final int ala_close_live = com.baidu.live.sdk.res.R.string.ala_close_live;
        public static final int ala_follow_live = com.baidu.live.sdk.res.R.string.ala_follow_live;
        public static final int ala_guard_club_join = com.baidu.live.sdk.res.R.string.ala_guard_club_join;
        public static final int ala_im_ban_forever = com.baidu.live.sdk.res.R.string.ala_im_ban_forever;
        public static final int ala_im_ban_one_week = com.baidu.live.sdk.res.R.string.ala_im_ban_one_week;
        public static final int ala_im_ban_session = com.baidu.live.sdk.res.R.string.ala_im_ban_session;
        public static final int ala_im_gift_give = com.baidu.live.sdk.res.R.string.ala_im_gift_give;
        public static final int ala_im_gift_receive = com.baidu.live.sdk.res.R.string.ala_im_gift_receive;
        public static final int ala_im_gift_receive_count = com.baidu.live.sdk.res.R.string.ala_im_gift_receive_count;
        public static final int ala_send_redpacket = com.baidu.live.sdk.res.R.string.ala_send_redpacket;
        public static final int ala_share_content = com.baidu.live.sdk.res.R.string.ala_share_content;
        public static final int ala_share_live = com.baidu.live.sdk.res.R.string.ala_share_live;
        public static final int ala_share_rmb = com.baidu.live.sdk.res.R.string.ala_share_rmb;
        public static final int ala_start_grab_redpacket = com.baidu.live.sdk.res.R.string.ala_start_grab_redpacket;
        public static final int ala_zan_content = com.baidu.live.sdk.res.R.string.ala_zan_content;
        public static final int ala_zan_rmb = com.baidu.live.sdk.res.R.string.ala_zan_rmb;
        public static final int live_master_ala_enter_live = com.baidu.live.sdk.res.R.string.live_master_ala_enter_live;

    }

    /**
     * Five layout ids, each read from R.
     */
    public static final class LayoutIds {
        public static final int live_b_consult_im_root = com.baidu.live.sdk.res.R.layout.live_b_consult_im_root;
        public static final int live_master_ala_im_quick_input_list = com.baidu.live.sdk.res.R.layout.live_master_ala_im_quick_input_list;
        public static final int live_master_ala_quick_im_input_header = com.baidu.live.sdk.res.R.layout.live_master_ala_quick_im_input_header;
        public static final int live_master_ala_quick_im_input_header_item = com.baidu.live.sdk.res.R.layout.live_master_ala_quick_im_input_header_item;
        public static final int live_master_ala_quick_im_input_panel = com.baidu.live.sdk.res.R.layout.live_master_ala_quick_im_input_panel;

    }

    /**
     * A second color holder beside ColorRes2, whose single entry is read from R.
     */
    public static final class ColorRes {
        public static final int ala_im_gift_receive = com.baidu.live.sdk.res.R.color.ala_im_gift_receive;

    }
}
