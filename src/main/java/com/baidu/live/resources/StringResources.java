/*
 * Holds a second set of name-to-resource-id constants, grouped under ResourceIds into nested
 * classes by resource kind, three of them for strings. Values are read as
 * StringResources.ResourceIds.<Kind>.<name>. There are no methods, instances or mutable state, so
 * no order of use applies. Most fields are int literals, but seven view ids in ViewIds copy R.id
 * fields from the imported generated class. Several entries repeat fields of
 * StringRes2.ResourceIds in this package with the same numbers.
 */
package com.baidu.live.resources;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringResources {

    /**
     * ResourceIds only nests static holder classes. Its nested StringRes2 shadows the top-level
     * StringRes2 of this package anywhere inside ResourceIds, so code there that means the
     * top-level class must write com.baidu.live.resources.StringRes2 in full. The simple name
     * StringResources is also used by a class in com.baidu.live.resource.common, so a file that
     * needs both must qualify one of them.
     */
    public static final class ResourceIds {

        /**
         * Colour ids. live_master_v12_split_line_eee (2131559143) and live_price_red_textcolor
         * (2131559149) equal the fields of the same names in StringRes2.ResourceIds.Color2, and
         * the pairs have to change together to stay in agreement.
         */
        public static final class ColorRes2 {
            public static final int ala_alc_82 = 2131558534;
            public static final int black_text = 2131558650;
            public static final int light_gray_textcolor = 2131559048;
            public static final int live_master_v12_split_line_eee = 2131559143;
            public static final int live_price_red_textcolor = 2131559149;
            public static final int liveshow_bubble_arrow_view_color = 2131559502;
            public static final int sdk_bjh_primary = 2131560257;
        }

        /**
         * A one-entry group. Because it is a literal constant, 2131428692 is copied into each
         * reader at compile time.
         */
        public static final class DimenIds {
            public static final int live_master_header_date_avatar_width = 2131428692;
        }

        /**
         * Drawable ids in name order. As fixed literals, they do not follow any regeneration of
         * the resource table, so each number has to be kept matching it by hand.
         */
        public static final class DrawableIds {
            public static final int ala_live_order_common_block_bg = 2130837794;
            public static final int ala_live_prepare_common_block_bg = 2130837795;
            public static final int ala_live_prepare_config_onetoone_switch_thumb = 2130837799;
            public static final int ala_live_prepare_config_onetoone_switch_track = 2130837800;
            public static final int divider_b_consult_mic_confirm_item = 2130838504;
            public static final int divider_consult_prepare_info = 2130838507;
            public static final int edit_order_switch_track_selector = 2130838529;
            public static final int live_b_date_bg_primary_content = 2130839292;
            public static final int live_start_notice_pendand_fold_bg = 2130839591;
            public static final int sdk_icon_default_avatar100 = 2130841171;
        }

        /**
         * Layout ids. The header_tv_cancel and header_tv_save entries repeat
         * StringRes2.ResourceIds.Layout2 with equal values, 2130969207 and 2130969208.
         */
        public static final class LayoutIds {
            public static final int dialog_b_good_at_unmodifiable = 2130968813;
            public static final int item_b_date_connect = 2130968930;
            public static final int item_live_order_consult_info_recycler_mic_header_view = 2130968969;
            public static final int item_live_order_consult_info_recycler_mic_view = 2130968970;
            public static final int live_b_act_good_at = 2130969063;
            public static final int live_b_act_mic_price_edit = 2130969064;
            public static final int live_b_consult_prepare_info = 2130969081;
            public static final int live_b_date_bottom_bar_layout = 2130969082;
            public static final int live_b_date_header_layout = 2130969085;
            public static final int live_b_order_basic_info = 2130969112;
            public static final int live_b_order_consult_info = 2130969115;
            public static final int live_master_ala_live_header_tv_cancel = 2130969207;
            public static final int live_master_ala_live_header_tv_save = 2130969208;
            public static final int live_start_notice_external_input = 2130969438;
            public static final int live_start_notice_operate = 2130969443;
            public static final int live_start_notice_pendant = 2130969444;
            public static final int live_start_notice_pendant_layout = 2130969445;
            public static final int live_start_notice_template_1 = 2130969446;
            public static final int live_start_notice_template_2 = 2130969447;
        }

        /**
         * String ids are split across StringIds, StringRes and StringRes2, and no name appears in
         * more than one of the three, so a caller must know which group holds a given string. This
         * StringIds is a different class, with different entries, from
         * StringRes2.ResourceIds.StringIds.
         */
        public static final class StringIds {
            public static final int live_b_prepare_collapse = 2131363330;
            public static final int live_b_prepare_more_info_improve_recommend = 2131363332;
            public static final int live_b_prepare_not_fill_in = 2131363333;
        }

        /**
         * The three delete-confirm entries hold consecutive numbers in name order, from 2131363698
         * for negative to 2131363700 for title.
         */
        public static final class StringRes {
            public static final int live_start_notice_delete_confirm_negative = 2131363698;
            public static final int live_start_notice_delete_confirm_positive = 2131363699;
            public static final int live_start_notice_delete_confirm_title = 2131363700;
        }

        /**
         * Inside ResourceIds, this name means this nested class, not the top-level StringRes2.
         * Several entries, such as live_b__assess_nosupport_land (2131363266) and
         * live_b_tv_gaokao_qa_tips_text (2131363349), repeat StringRes2.ResourceIds.StringIds with
         * the same numbers.
         */
        public static final class StringRes2 {
            public static final int ala_live_cancel = 2131362108;
            public static final int ala_live_confirm = 2131362116;
            public static final int ala_live_intro_count_d_d = 2131362146;
            public static final int ala_live_prepare_func_reverse = 2131362193;
            public static final int fetch_data_error = 2131363031;
            public static final int free_live = 2131363069;
            public static final int full_price_live = 2131363078;
            public static final int live_audio_chat_connect_time_title = 2131363225;
            public static final int live_audio_chat_free_title = 2131363230;
            public static final int live_audio_chat_free_title_format = 2131363231;
            public static final int live_b__assess_nosupport_land = 2131363266;
            public static final int live_b_consult_info_click_toast_tx = 2131363269;
            public static final int live_b_fan_base_bind_save = 2131363277;
            public static final int live_b_fan_base_bound = 2131363279;
            public static final int live_b_fan_base_no_bind = 2131363281;
            public static final int live_b_good_at_desc = 2131363297;
            public static final int live_b_mic_one_to_one_click_toast_tx = 2131363303;
            public static final int live_b_mic_price_set = 2131363305;
            public static final int live_b_save = 2131363343;
            public static final int live_b_tv_gaokao_mic_tips_text = 2131363348;
            public static final int live_b_tv_gaokao_qa_tips_text = 2131363349;
            public static final int live_b_tv_gaokao_unable_open_tips_text = 2131363351;
            public static final int live_b_tv_one_to_one_consult_set_up_text = 2131363353;
            public static final int live_b_tv_one_to_one_consult_to_recommend_text = 2131363356;
            public static final int live_coupon_count = 2131363386;
            public static final int live_coupon_select_count = 2131363404;
            public static final int live_good_hint = 2131363491;
            public static final int live_master_audiochat_price_label = 2131363521;
            public static final int live_master_fee_mic_title = 2131363524;
            public static final int live_master_get_more_attentions_after_input_d_words = 2131363526;
            public static final int live_master_intro_d_words_can_input = 2131363528;
            public static final int live_select_tag = 2131363668;
            public static final int live_test_switch_checked = 2131363718;
            public static final int live_test_switch_unchecked = 2131363719;
            public static final int live_typ_vertical = 2131363743;
            public static final int live_type_horizontal = 2131363745;
            public static final int live_type_publish_hint = 2131363746;
            public static final int loading_network_error = 2131364758;
            public static final int pay_live = 2131364957;
            /**
             * The field name is used exactly as declared, so a caller must write
             * prder_live_special_time_hint to reach 2131364982.
             */
            public static final int prder_live_special_time_hint = 2131364982;
            public static final int special_price_live = 2131365542;
        }

        /**
         * sdk_Transparent here and in StringRes2.ResourceIds.Style both hold 2131493577, so either
         * reference gives the same style.
         */
        public static final class StyleIds {
            public static final int sdk_Transparent = 2131493577;
        }

        /**
         * View ids in name order, with literal and R.id-based entries mixed. Short names such as
         * root, tv_title and edt_input are bare keys; no layout is named alongside them in this
         * class.
         */
        public static final class ViewIds {
            public static final int act_b_good_at_et_input = 2131822924;
            public static final int act_b_good_at_tv_count = 2131822925;
            public static final int act_b_mic_price_root = 2131822926;
            public static final int act_b_mic_price_set_view = 2131822927;
            public static final int act_b_mic_price_tv_delete = 2131822928;
            public static final int ala_live_include_header_nav = 2131822934;
            public static final int ala_liveroom_hostheader = 2131820603;
            /**
             * This field and the next six take their values from R.id when ViewIds is initialized.
             * If those R fields are not constant variables, reading any of them triggers that
             * initialization, and the values cannot be switch case labels the way literals can.
             */
            public static final int allow_viewing_show_text = R.id.allow_viewing_show_text;
            public static final int allow_viewing_show_view = R.id.allow_viewing_show_view;
            public static final int buy_set_layout = R.id.buy_set_layout;
            public static final int buy_set_show = R.id.buy_set_show;
            public static final int custom_b_bar_date_root_beauty = R.id.custom_b_bar_date_root_beauty;
            public static final int custom_b_bar_date_root_more = R.id.custom_b_bar_date_root_more;
            public static final int custom_b_bar_date_root_play = R.id.custom_b_bar_date_root_play;
            /**
             * A literal (2131823012) right after the R-based custom_b_bar_date_root_play. Entries
             * under one prefix mix both kinds, so changing how one is defined leaves its
             * neighbours as they are.
             */
            public static final int custom_b_bar_date_root_video_connect = 2131823012;
            public static final int custom_b_bar_date_tv_connect_count = 2131823013;
            public static final int custom_b_consult_prepare_info_iv_category = 2131822998;
            public static final int custom_b_consult_prepare_info_iv_collapse = 2131823011;
            public static final int custom_b_consult_prepare_info_locate_view = 2131823008;
            public static final int custom_b_consult_prepare_info_root = 2131822994;
            public static final int custom_b_consult_prepare_info_root_category = 2131822995;
            public static final int custom_b_consult_prepare_info_root_collapse = 2131823009;
            public static final int custom_b_consult_prepare_info_root_good_at = 2131823001;
            public static final int custom_b_consult_prepare_info_root_intro = 2131823003;
            public static final int custom_b_consult_prepare_info_root_locate = 2131823007;
            public static final int custom_b_consult_prepare_info_root_suitable = 2131823005;
            public static final int custom_b_consult_prepare_info_root_tag = 2131822999;
            public static final int custom_b_consult_prepare_info_tv_category = 2131822997;
            public static final int custom_b_consult_prepare_info_tv_category_tips = 2131822996;
            public static final int custom_b_consult_prepare_info_tv_collapse = 2131823010;
            public static final int custom_b_consult_prepare_info_tv_good_at = 2131823002;
            public static final int custom_b_consult_prepare_info_tv_intro = 2131823004;
            public static final int custom_b_consult_prepare_info_tv_suitable = 2131823006;
            public static final int custom_b_consult_prepare_info_tv_tag = 2131823000;
            public static final int dialog_b_good_at_unmodifiable_content = 2131822083;
            public static final int dialog_b_good_at_unmodifiable_tips = 2131822084;
            public static final int edt_input = 2131824551;
            public static final int fan_base_setting_divider = 2131823172;
            public static final int free_time_show_text = 2131823166;
            public static final int free_time_show_view = 2131823165;
            public static final int good_set_divider = 2131823159;
            public static final int item_b_date_connect_ll_operate = 2131822485;
            public static final int item_b_date_connect_sdv_avatar = 2131822482;
            public static final int item_b_date_connect_tv_connect_count = 2131822487;
            public static final int item_b_date_connect_tv_info = 2131822484;
            public static final int item_b_date_connect_tv_name = 2131822483;
            public static final int item_b_date_connect_tv_operate = 2131822486;
            public static final int iv_bg = 2131823473;
            public static final int layout_body = 2131823935;
            public static final int layout_expand = 2131824558;
            public static final int layout_fold = 2131824557;
            public static final int live_b_date_header_anchor_iv_avatar = 2131823028;
            public static final int live_b_date_header_anchor_tv_name = 2131823029;
            public static final int live_b_date_header_tv_single_entry = 2131823030;
            public static final int live_b_order_basic_fan_base_manager = 2131823171;
            public static final int live_b_order_basic_fan_base_status = 2131823156;
            public static final int live_good_layout = 2131823157;
            public static final int live_good_show_text = 2131823158;
            public static final int live_order_consult_info_baike_image = 2131823206;
            public static final int live_order_consult_info_baike_layout = 2131823205;
            public static final int live_order_consult_info_baike_switch = 2131823207;
            public static final int live_order_consult_info_mic_layout = 2131823197;
            public static final int live_order_consult_info_mic_switch = 2131823198;
            public static final int live_order_consult_info_onetoone = 2131823200;
            public static final int live_order_consult_info_onetoone_image = 2131823202;
            public static final int live_order_consult_info_onetoone_switch = 2131823203;
            public static final int live_order_consult_info_pay_item_view_layout = 2131823196;
            public static final int live_order_consult_info_qa_layout = 2131823194;
            public static final int live_order_consult_info_qa_switch = 2131823195;
            public static final int live_order_consult_info_recycler_mic_item = 2131823199;
            public static final int live_order_consult_info_tv_onetoone_item_view = 2131823204;
            public static final int live_order_consult_tv_gaokao_tips = 2131823193;
            public static final int live_test_layout = 2131823177;
            public static final int live_test_switch = 2131823180;
            public static final int live_type_divider = 2131823176;
            public static final int live_type_layout = 2131823173;
            public static final int live_type_show_text = 2131823174;
            public static final int price_setting_divider = 2131823167;
            public static final int price_show_text = 2131823164;
            public static final int price_show_view = 2131823163;
            public static final int root = 2131821303;
            public static final int tv_cancel = 2131821510;
            public static final int tv_content = 2131823536;
            public static final int tv_delete = 2131824556;
            public static final int tv_edit = 2131824555;
            public static final int tv_save = 2131824546;
            public static final int tv_title = 2131821511;
        }
    }
}
