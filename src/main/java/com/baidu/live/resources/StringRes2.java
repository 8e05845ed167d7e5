/*
 * Maps resource names to int resource ids, grouped by resource kind into nested holder classes
 * under ResourceIds. A value is read as StringRes2.ResourceIds.<Kind>.<name>. There are no
 * methods, instances or mutable state, so no order of use applies. Most entries are int literals
 * fixed in source. A run of view ids in Id instead copies its values from the imported R.id class
 * when Id is initialized, so those follow whatever that generated class assigns.
 */
package com.baidu.live.resources;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringRes2 {

    /**
     * ResourceIds has no fields of its own and only nests static classes. Each nested class is a
     * separate class, so initializing one never initializes another.
     */
    public static final class ResourceIds {

        /**
         * Holds one colour id, and a second colour group, Color2, follows. A colour may sit in
         * either class, and a caller has to name the one that declares it.
         */
        public static final class Color {
            /**
             * Like every literal field here, this is a constant variable, so javac copies
             * 2131559133 into each class that reads it. A changed number reaches those readers
             * only once they are recompiled as well.
             */
            public static final int live_master_goods_auction_text_yellow = 2131559133;
        }

        /**
         * Colour ids in name order. Some repeat fields of the same name in
         * StringResources.ResourceIds.ColorRes2, and a name is used exactly as declared, mixed
         * case included.
         */
        public static final class Color2 {
            public static final int color_333333 = 2131558728;
            public static final int color_3855D5 = 2131558732;
            public static final int color_3A60FC = 2131558736;
            public static final int color_666666 = 2131558402;
            public static final int color_FFFF3333 = 2131558793;
            /**
             * Holds 2131559143, the same number as
             * StringResources.ResourceIds.ColorRes2.live_master_v12_split_line_eee, so reading
             * either field gives the same resource. Editing one number without the other would
             * make the two names disagree.
             */
            public static final int live_master_v12_split_line_eee = 2131559143;
            public static final int live_price_red_textcolor = 2131559149;
            public static final int scan_text_divider = 2131560243;
            public static final int sdk_common_color_10266 = 2131560464;
            public static final int sdk_transparent = 2131560678;
            public static final int sdk_white_alpha100 = 2131560683;
            public static final int sdk_white_alpha50 = 2131560690;
        }

        /**
         * Dimension ids. ds80 here is 2131427776, a different field and number from
         * LiveResourceIds.dimen.sdk_ds80 (2131427526). The sdk_ prefix is part of the key and
         * cannot be dropped when choosing a field.
         */
        public static final class Dimen {
            public static final int ds80 = 2131427776;
            public static final int live_b_content_padding_10 = 2131428676;
            public static final int sdk_ds10 = 2131427333;
            public static final int sdk_ds18 = 2131427374;
            public static final int sdk_ds200 = 2131427386;
            public static final int sdk_ds300 = 2131427417;
            public static final int sdk_ds330 = 2131427424;
            public static final int sdk_ds36 = 2131427432;
            public static final int sdk_ds8 = 2131427525;
        }

        /**
         * Drawable ids in name order. Each is a fixed literal that regenerating resources does not
         * update, so the number has to be kept matching the resource table by hand, as the class
         * comment's hand-written tables imply.
         */
        public static final class Drawable2 {
            public static final int account_user_login_img = 2130837592;
            public static final int ala_live_anonymous_img = 2130837685;
            public static final int ala_live_master_audiochat_add_item = 2130837757;
            public static final int live_audio_chat_apply_waiting_button_bg = 2130839248;
            public static final int live_audio_chat_connecting_button_bg = 2130839249;
            public static final int live_b_date_bg_gradient_date_live = 2130839287;
            public static final int live_master_shopping_tips_icon_new = 2130839516;
            public static final int sdk_dialog_background = 2130841130;
        }

        /**
         * View ids, ordered by name rather than by value. For example,
         * ala_link_mic_apply_user_action_type (2131823718) is listed before
         * ala_link_mic_apply_user_head_icon (2131823717). Neighbouring lines need not hold
         * neighbouring numbers, and nothing may rely on an order among them.
         */
        public static final class Id {
            public static final int ala_act_live_more_info_brief_root = 2131823593;
            public static final int ala_act_live_more_info_suitable_root = 2131823595;
            /**
             * Sits numerically between ala_act_live_more_info_brief_root (2131823593) and
             * ala_act_live_more_info_suitable_root (2131823595). The name is used exactly as
             * spelled here, so a caller must write tv_brif to reach it.
             */
            public static final int ala_act_live_more_info_tv_brif = 2131823594;
            public static final int ala_act_live_more_info_tv_suitable = 2131823596;
            public static final int ala_link_mic_apply_queue_empty_layout = 2131823710;
            public static final int ala_link_mic_apply_queue_layout = 2131823711;
            public static final int ala_link_mic_apply_queue_num_view = 2131823712;
            public static final int ala_link_mic_apply_queue_recycler_view = 2131823713;
            public static final int ala_link_mic_apply_user_action_type = 2131823718;
            public static final int ala_link_mic_apply_user_head_icon = 2131823717;
            public static final int ala_link_mic_apply_user_head_lottie = 2131823716;
            public static final int ala_link_mic_apply_user_name = 2131823719;
            public static final int ala_link_mic_head_publicity_map = 2131823709;
            public static final int ala_live_audiochat_cover = 2131823906;
            public static final int ala_live_audiochat_cover_bottom_layout = 2131823907;
            public static final int ala_live_audiochat_cover_change = 2131823908;
            public static final int ala_live_audiochat_cover_del = 2131823909;
            public static final int ala_live_audiochat_del_item = 2131823900;
            public static final int ala_live_config_mic_lick_switch = 2131823676;
            public static final int ala_live_config_qa_name = 2131823667;
            public static final int ala_live_config_qa_switch = 2131823669;
            public static final int ala_live_config_qa_tip = 2131823668;
            public static final int ala_live_config_watcher_is_anny = 2131823690;
            public static final int ala_live_include_header_nav = 2131822934;
            public static final int ala_live_prepare_func_config_recycler = 2131823249;
            public static final int ala_live_room_audience_count = 2131826611;
            public static final int ala_live_room_stream_view = 2131820595;
            public static final int ala_live_setting_fee_item_value = 2131823682;
            public static final int ala_live_setting_free_duration = 2131823679;
            /**
             * From here some entries copy R.id fields instead of holding literals, so this one
             * reads as whatever R.id.ala_live_setting_prompt_image_value holds. If that R field is
             * not itself a constant variable, neither is this one. Reading it then initializes Id
             * at run time, and unlike the literal entries it cannot serve as a switch case label.
             */
            public static final int ala_live_setting_prompt_image_value = R.id.ala_live_setting_prompt_image_value;
            public static final int ala_live_uplaod_image_btn = R.id.ala_live_uplaod_image_btn;
            public static final int ala_live_uplaod_image_subtitle = R.id.ala_live_uplaod_image_subtitle;
            /**
             * A literal again, right after R-based entries. The list is ordered by name alone, so
             * a field's position does not tell whether its value is fixed here or taken from R.id.
             */
            public static final int ala_liveroom_hostheader = 2131820603;
            public static final int ala_liveroom_prepare_title_tv = R.id.ala_liveroom_prepare_title_tv;
            public static final int ala_master_audiochat_item_edit_root_view = R.id.ala_master_audiochat_item_edit_root_view;
            public static final int ala_master_live_title = R.id.ala_master_live_title;
            public static final int ala_master_live_warning = R.id.ala_master_live_warning;
            public static final int ala_master_operation_grid = R.id.ala_master_operation_grid;
            /**
             * R-based like its neighbours. btn_change_done and the two bubble_tip_* fields all
             * take their values from R.id when Id is initialized.
             */
            public static final int btn_change_done = R.id.btn_change_done;
            public static final int bubble_tip_arrow = R.id.bubble_tip_arrow;
            public static final int bubble_tip_content = R.id.bubble_tip_content;
            /**
             * Returns to a literal (2131823775). Literal and R-based entries share one set of
             * field names in Id, so a newly added name must not repeat an existing one, or the
             * class fails to compile.
             */
            public static final int custom_prepare_no_more_remind = 2131823775;
            public static final int dialog_b_locate_close_ll_no_show = 2131822087;
            public static final int fan_base_share_empty_view = 2131824045;
            public static final int fan_base_share_group_count_tv = 2131824042;
            public static final int fan_base_share_group_header_iv = 2131824039;
            public static final int fan_base_share_group_name_tv = 2131824040;
            public static final int fan_base_share_group_share_btn = 2131824043;
            public static final int fan_base_share_group_view = 2131824044;
            public static final int include_activity_pendant_root = 2131826616;
            public static final int link_mic_apply_queue_dialog_root = 2131823708;
            public static final int live_ala_link_mic_apply_pay_du_value = 2131823722;
            public static final int live_ala_link_mic_apply_pay_user_tv = 2131823720;
            public static final int live_ala_link_mic_apply_wait_time = 2131823721;
            public static final int live_audio_chat_num_text = 2131823715;
            public static final int live_audio_chat_pay_price_symbol_tv = 2131823356;
            public static final int live_audio_chat_pay_prompt_price_symbol_tv = 2131823895;
            public static final int live_audio_chat_pay_waring_title = 2131823894;
            public static final int live_audiochat_edit_price = 2131823893;
            public static final int live_audiochat_prompt_edit_price = 2131823896;
            public static final int live_audiochat_prompt_edit_warning = 2131823897;
            public static final int live_b_active_pendant_banner_view = 2131821520;
            public static final int live_b_basic_space_im_area = 2131826615;
            public static final int live_b_bottom_bar_layout = 2131826614;
            public static final int live_b_consult_prepare_info_layout = 2131823255;
            public static final int live_b_debug_dialog_iv_qr = 2131823034;
            public static final int live_b_debug_dialog_tv_close_dialog = 2131823036;
            public static final int live_b_debug_dialog_tv_close_func = 2131823035;
            public static final int live_b_debug_dialog_tv_id = 2131823033;
            public static final int live_b_pendant_banner_view = 2131826609;
            public static final int live_b_pendant_welfare = 2131826608;
            public static final int live_b_prepare_cover_view = 2131823253;
            public static final int live_b_prepare_iv_close = 2131822037;
            public static final int live_b_prepare_protocol_view = 2131823251;
            public static final int live_b_shop_space_shopping_tips = 2131826628;
            public static final int live_b_shop_space_small_gift_area = 2131826626;
            public static final int live_b_task_entry_view_root = 2131820667;
            public static final int live_b_view_stub_iv_back = 2131823597;
            public static final int live_master_audiochat_bottom_example_image = 2131823912;
            public static final int live_master_audiochat_example1 = 2131823910;
            public static final int live_master_audiochat_example2 = 2131823911;
            public static final int live_master_audiochat_item2 = 2131823887;
            public static final int live_master_audiochat_item4 = 2131823891;
            public static final int live_master_audiochat_time = 2131823888;
            public static final int live_master_config_fan_base_remind = 2131822956;
            public static final int live_master_config_fan_base_status = 2131822955;
            public static final int live_master_config_mic_container = 2131823670;
            public static final int live_master_config_mic_tv = 2131823672;
            public static final int live_master_config_mic_tv_modify = 2131823675;
            public static final int live_master_config_mic_tv_price = 2131823674;
            /**
             * The double underscore is part of the declared name. A spelling with a single
             * underscore names no field in this class.
             */
            public static final int live_master_prepare__config_fans_group = 2131823769;
            public static final int live_master_prepare_config_fan_base = 2131823688;
            public static final int live_master_prepare_config_wachter_annymous = 2131823689;
            public static final int live_master_prepare_live_btn_start = 2131823250;
            public static final int live_master_setting_prepare_audiochat_panel = 2131823677;
            public static final int live_master_setting_prepare_fee_layout = 2131823681;
            public static final int live_master_setting_prepare_freetime_layout = 2131823678;
            public static final int live_master_setting_prompt_image_layout = 2131823684;
            public static final int live_polymerize_question_tip_view = 2131826627;
            public static final int live_red_envelope_pendant = 2131826612;
            public static final int liveshow_auction_goods_price = 2131823981;
            public static final int liveshow_auction_success_goods_avatar = 2131823985;
            public static final int liveshow_auction_success_goods_title = 2131823986;
            public static final int liveshow_auction_success_user_avatar = 2131823984;
            public static final int liveshow_auction_user_name = 2131823980;
            /**
             * These six liveshow_offer_* view ids come from R.id, while the liveshow_auction_* ids
             * just above are literals. The two groups can therefore behave differently at compile
             * time: only the literals are sure to be inlined into their readers.
             */
            public static final int liveshow_offer_add_time = R.id.liveshow_offer_add_time;
            public static final int liveshow_offer_goods_avatar = R.id.liveshow_offer_goods_avatar;
            public static final int liveshow_offer_goods_price = R.id.liveshow_offer_goods_price;
            public static final int liveshow_offer_goods_title = R.id.liveshow_offer_goods_title;
            public static final int liveshow_offer_user_avatar = R.id.liveshow_offer_user_avatar;
            public static final int liveshow_offer_user_name = R.id.liveshow_offer_user_name;
            public static final int render_b_iv_anchor_tag = 2131826440;
            public static final int render_b_space_anchor = 2131826439;
            public static final int render_b_space_guest01 = 2131826441;
            public static final int render_b_space_guest02 = 2131826442;
            public static final int render_b_tv_qr_code = 2131826443;
            public static final int shopping_icon = 2131824410;
            public static final int shopping_msg = 2131824411;
            public static final int shopping_msg_container = 2131824409;
            public static final int stub_live_b_pendant_root = 2131826613;
            public static final int vote_entry_count = 2131823845;
            public static final int widget_b_banner_indicator = 2131827080;
            public static final int widget_b_banner_viewpager = 2131827079;
        }

        /**
         * Layout ids in name order. live_master_ala_live_header_tv_cancel (2130969207) and
         * live_master_ala_live_header_tv_save (2130969208) hold the same numbers as the fields of
         * those names in StringResources.ResourceIds.LayoutIds, so both holders give the same
         * layouts.
         */
        public static final class Layout2 {
            public static final int ala_live_master_close_right_container_layout = 2130968664;
            public static final int dialog_b_locate_close = 2130968814;
            public static final int live_b_debug_qr_code = 2130969087;
            public static final int live_b_playidea_dialog = 2130969118;
            public static final int live_b_prepare_consult_view = 2130969120;
            public static final int live_consult_endlive_remind_tip = 2130969130;
            public static final int live_master_ala_live_activity_more_info = 2130969189;
            public static final int live_master_ala_live_header_tv_cancel = 2130969207;
            public static final int live_master_ala_live_header_tv_save = 2130969208;
            public static final int live_master_ala_live_link_mic_apply_queue_dialog = 2130969212;
            public static final int live_master_ala_live_prepare_dialog_config = 2130969221;
            public static final int live_master_ala_live_prepare_dialog_screen_change = 2130969223;
            public static final int live_master_ala_live_vote_entry_layout = 2130969236;
            public static final int live_master_ala_master_audiochat_config_item_edit = 2130969247;
            public static final int live_master_ala_master_audiochat_prompt_image_layout = 2130969249;
            public static final int live_master_auction_success_dialog = 2130969279;
            public static final int live_master_auction_success_dialog_land = 2130969280;
            public static final int live_master_fan_base_share_dialog = 2130969297;
            public static final int live_master_offer_dialog = 2130969332;
            public static final int live_master_shopping_tips_layout_new = 2130969392;
            public static final int live_start_consult_bubble_tip = 2130969429;
            public static final int merge_b_render_date_view = 2130969889;
            public static final int widget_b_banner_view = 2130970067;
        }

        /**
         * String ids. Several match StringResources.ResourceIds.StringRes2 in name and number; for
         * example, live_b_fan_base_bound is 2131363279 in both. StringResources.ResourceIds also
         * has a nested class named StringIds with other entries, so a reference has to go through
         * the right outer class.
         */
        public static final class StringIds {
            public static final int ala_audio_live_prepare_please_select_category = 2131361949;
            public static final int ala_create_to_retry = 2131361990;
            public static final int ala_link_mic_apply_queue_title_num_txt = 2131362060;
            public static final int ala_link_mic_apply_user_default = 2131362072;
            public static final int ala_link_mic_apply_user_to_accept = 2131362073;
            public static final int ala_link_mic_apply_user_to_finish = 2131362074;
            public static final int ala_live_more_info_title = 2131362157;
            public static final int ala_live_prepare_locate_fail = 2131362206;
            public static final int ala_live_prepare_locate_opened_title = 2131362207;
            public static final int ala_live_prepare_locating = 2131362208;
            public static final int ala_live_prepare_please_select_category = 2131362215;
            public static final int ala_live_prepare_title_alert = 2131362222;
            public static final int ala_live_prepare_title_alert_audio = 2131362223;
            public static final int ala_live_start = 2131362233;
            public static final int ala_live_start_audio = 2131362234;
            public static final int ala_live_start_audio_test = 2131362235;
            public static final int ala_live_start_test = 2131362236;
            public static final int audio_open_failed_dialog_msg = 2131362462;
            public static final int bjh_answer_tip_txt = 2131362674;
            public static final int bjh_link_mic_tip_txt = 2131362684;
            public static final int bjh_new_un_answer_tips = 2131362685;
            public static final int bjh_vote_num_suffix = 2131362689;
            public static final int camera_open_failed_dialog_msg = 2131362710;
            public static final int hk_audio_live_upload_cover = 2131363112;
            public static final int hk_live_input_tag = 2131363114;
            public static final int hk_live_upload_cover = 2131363116;
            public static final int hk_live_upload_vertical_cover = 2131363117;
            public static final int live_audio_chat_config_cancel = 2131363215;
            public static final int live_audio_chat_config_del_image_cancel = 2131363216;
            public static final int live_audio_chat_config_del_image_confirm = 2131363217;
            public static final int live_audio_chat_config_del_image_remind = 2131363218;
            public static final int live_audio_chat_config_delete_item = 2131363219;
            public static final int live_audio_chat_config_save = 2131363223;
            public static final int live_audio_chat_config_save_remind = 2131363224;
            public static final int live_audio_chat_connecting = 2131363226;
            public static final int live_audio_chat_pay_connecting = 2131363233;
            public static final int live_audio_chat_pay_money = 2131363235;
            /**
             * The double underscore belongs to the name as declared. The field holds 2131363266,
             * the same as StringResources.ResourceIds.StringRes2.live_b__assess_nosupport_land.
             */
            public static final int live_b__assess_nosupport_land = 2131363266;
            public static final int live_b_fan_base_bind_save = 2131363277;
            public static final int live_b_fan_base_bound = 2131363279;
            public static final int live_b_fan_base_count = 2131363280;
            public static final int live_b_fan_base_no_bind = 2131363281;
            public static final int live_b_fans_group_edit_open_txt = 2131363288;
            public static final int live_b_tv_gaokao_mic_tips_text = 2131363348;
            public static final int live_b_tv_gaokao_qa_tips_text = 2131363349;
            public static final int live_master_auction_goods_outprice_tips = 2131363516;
            public static final int live_master_auction_goods_success_tips = 2131363517;
            public static final int live_master_auction_goods_success_txt = 2131363518;
            public static final int live_master_audiochat_price_hint = 2131363520;
            public static final int live_master_fee_del = 2131363523;
            public static final int live_master_fee_save = 2131363525;
            public static final int live_master_offer_price_txt = 2131363534;
            public static final int live_master_offer_time_txt = 2131363535;
            public static final int live_master_open_permission_gps_content = 2131363536;
            public static final int live_prepare_please_input_good_at = 2131363593;
            public static final int live_question_hint = 2131363603;
            public static final int live_question_title = 2131363604;
            public static final int live_room_share_fan_base_failed = 2131363657;
            public static final int live_room_share_fan_base_success = 2131363658;
            public static final int live_search_question_hint = 2131363665;
            public static final int polymerize_question_tip = 2131364980;
            public static final int preview_init_failed_dialog_msg = 2131364985;
            public static final int sdk_cancel = 2131365207;
            public static final int sdk_isopen = 2131365261;
            public static final int sdk_net_fail_tip = 2131365307;
            public static final int sdk_open_permission_content = 2131365330;
            public static final int sdk_open_permission_title = 2131365331;
            public static final int stream_upload_exception = 2131365553;
        }

        /**
         * Style ids. sdk_Transparent holds 2131493577, the same as
         * StringResources.ResourceIds.StyleIds.sdk_Transparent, and its mixed case is part of the
         * key.
         */
        public static final class Style {
            public static final int live_theme_operation_landscape_dialog = 2131493529;
            public static final int live_theme_operation_portrait_dialog = 2131493530;
            public static final int sdk_Transparent = 2131493577;
        }
    }
}
