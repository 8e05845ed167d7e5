package com.baidu.live.resources;

/**
 * Grouping class for integer identifiers, nested by resource kind. Each field with a literal
 * initializer is a compile-time constant, so Java copies its value into every class that reads it
 * at compile time. Changing a value here has no effect on those classes until they are recompiled
 * too.
 */
public final class ResourceIds {

    /**
     * Drawable identifiers. Every value given here shares the same upper sixteen bits, 0x7F02, and
     * the values rise in the same order as the names sort. Code that compares or stores these ids
     * should use the exact constant and never assume neighbouring names differ by one.
     */
    public static final class Drawable {
        /**
         * This is the lowest value in the class. For 0x7F0206E7 the low sixteen bits are 0x06E7,
         * and the next entry is one higher at 0x06E8.
         */
        public static final int live_b_bg_prepare_config_confirm_item = 0x7F0206E7;
        public static final int live_b_bg_qa_price_set = 0x7F0206E8;
        public static final int live_b_bg_tab_indicator_primary_blue = 0x7F0206E9;
        public static final int live_b_bg_tab_indicator_white = 0x7F0206EA;
        public static final int live_b_bg_task_entry = 0x7F0206EB;
        public static final int live_b_bg_task_entry_index = 0x7F0206EC;
        public static final int live_b_bottom_bar_item_bg = 0x7F0206ED;
        public static final int live_b_consult_fans_bg_func_notify = 0x7F0206EE;
        public static final int live_b_consult_fans_bg_medal = 0x7F0206EF;
        public static final int live_b_consult_fans_dialog_bg_gradient = 0x7F0206F0;
        public static final int live_b_consult_fans_dialog_bg_tv_tab = 0x7F0206F1;
        public static final int live_b_consult_user_status_indicator_selector = 0x7F0206F2;
        public static final int live_b_date_bg_connect_operate_countdown = 0x7F0206F3;
        public static final int live_b_date_bg_connect_operate_disable = 0x7F0206F4;
        public static final int live_b_date_bg_connect_operate_invite = 0x7F0206F5;
        public static final int live_b_date_bg_corner_black_30 = 0x7F0206F6;
        public static final int live_b_date_bg_gradient_date_live;
        public static final int live_b_date_bg_gradient_video_guest = 0x7F0206F8;
        public static final int live_b_date_bg_heart_connect = 0x7F0206F9;
        public static final int live_b_date_bg_mic_link_num = 0x7F0206FA;
        public static final int live_b_date_bg_online_user_du_score = 0x7F0206FB;
        public static final int live_b_date_bg_primary_content = 0x7F0206FC;
        public static final int live_b_date_bg_selector_primary_content = 0x7F0206FD;
        public static final int live_b_date_bg_single_group = 0x7F0206FE;
        public static final int live_b_date_bg_solid_white_corner_10 = 0x7F0206FF;
        public static final int live_b_date_ic_anchor_tag = 0x7F020700;
        public static final int live_b_date_ic_connect_female = 0x7F020701;
        public static final int live_b_date_ic_connect_male = 0x7F020702;
        public static final int live_b_date_ic_hangup = 0x7F020703;
        public static final int live_b_date_ic_heart_connect = 0x7F020704;
        public static final int live_b_date_ic_invite_connect = 0x7F020705;
        public static final int live_b_date_selector_connect_item_sex = 0x7F020706;
        public static final int live_b_et_cursor_drawable_primary = 0x7F020707;
        public static final int live_b_fan_base_item_selector = 0x7F020708;
        public static final int live_b_fan_base_save_btn_selector = 0x7F020709;
        public static final int live_b_fans_empty_icon = 0x7F02070A;
        public static final int live_b_good_list_item_coupon_bg = 0x7F02070B;
        public static final int live_b_ic_consult_config_anonymous = 0x7F02070C;
        public static final int live_b_ic_consult_config_baike = 0x7F02070D;
        public static final int live_b_ic_consult_fans_entry = 0x7F02070E;
        public static final int live_b_ic_empty_fan_base = 0x7F02070F;
        public static final int live_b_ic_header_back_black = 0x7F020710;
        public static final int live_b_ic_loading_white = 0x7F020711;
        public static final int live_b_ic_pre_live_list_cancel = 0x7F020712;
        public static final int live_b_ic_pre_live_list_edit = 0x7F020713;
        public static final int live_b_ic_pre_live_list_live_failed = 0x7F020714;
        public static final int live_b_ic_pre_live_list_share = 0x7F020715;
        public static final int live_b_ic_pre_live_list_time = 0x7F020716;
        public static final int live_b_ic_pre_live_list_warn = 0x7F020717;
        public static final int live_b_ic_prepare_tab_indicator = 0x7F020718;
        public static final int live_b_ic_shop_shot_camer;
        public static final int live_b_ic_shop_shot_corner;
        public static final int live_b_pb_end_view_task_percent = 0x7F02071B;
        public static final int live_b_pb_end_view_task_percent_bg_eee = 0x7F02071C;
        public static final int live_b_pb_end_view_task_percent_progress = 0x7F02071D;
        public static final int live_b_person_card_bg_level = 0x7F02071E;
        public static final int live_b_person_card_common_bg_follow = 0x7F02071F;
        public static final int live_b_prepare_ic_screen_normal = 0x7F020720;
        public static final int live_b_prepare_ic_screen_selected = 0x7F020721;
        public static final int live_b_prepare_protocol_cb_selector = 0x7F020722;
        public static final int live_b_prepare_protocol_ic_cb_checked = 0x7F020723;
        public static final int live_b_prepare_protocol_ic_cb_normal = 0x7F020724;
        public static final int live_b_prepare_screen_selector = 0x7F020725;
        public static final int live_b_probar_white;
        public static final int live_bjh_coupon_list_divider = 0x7F020727;
        public static final int live_bjh_coupon_list_item_divide_v_bg = 0x7F020728;
        public static final int live_bjh_coupon_list_item_drag = 0x7F020729;
        public static final int live_bjh_coupon_list_item_source_bg = 0x7F02072A;
        public static final int live_broadcast_container_bg = 0x7F02072B;
        /**
         * The sequence skips here. It goes from 0x7F02072B to 0x7F020731, so the five values
         * 0x7F02072C through 0x7F020730 belong to none of the names in this class. Do not derive
         * an id by adding an offset to another constant.
         */
        public static final int live_coupon_list_empty = 0x7F020731;
        public static final int live_coupon_show_in_shop_tips_bg = 0x7F020732;
        public static final int live_coupon_task_content_item_bg_chosed = 0x7F020733;
        public static final int live_coupon_task_content_item_bg_normal = 0x7F020734;
        public static final int live_coupon_task_item_bg = 0x7F020735;
        public static final int live_coupon_task_item_chosed = 0x7F020736;
        public static final int live_coupon_task_item_unchose = 0x7F020737;
        public static final int live_coupon_task_submit_bg_normal = 0x7F020738;
        public static final int live_coupon_task_submit_bg_pressed = 0x7F020739;
        /**
         * A second skip: 0x7F020739 is followed by 0x7F02073B, so 0x7F02073A is not one of these
         * names.
         */
        public static final int live_date_author_detail_bg = 0x7F02073B;
        public static final int live_date_author_gender_female = 0x7F02073E;
        public static final int live_date_author_gender_male = 0x7F02073F;
        public static final int live_date_b_bar_pop_show_myself_night = 0x7F020740;
        public static final int live_date_b_bar_self_presentation_white = 0x7F020741;
        public static final int live_date_b_bar_show_myself_black = 0x7F020742;
        public static final int live_date_bottom_inputview_bg = 0x7F020743;
        public static final int live_date_bottombar_item_bg = 0x7F020744;
        public static final int live_date_chat_item_bg_default = 0x7F020745;
        public static final int live_date_chat_item_bg_default_8 = 0x7F020746;
        /**
         * The run jumps from 0x7F020746 to 0x7F020753, which leaves twelve values unused here.
         */
        public static final int live_date_dialog_btn_unable_bg = 0x7F020753;
        public static final int live_date_gift_icon = 0x7F020758;
        public static final int live_date_improve_info_btn_bg_1 = 0x7F02075A;
        public static final int live_date_improve_info_dialog_bg_1 = 0x7F02075C;
        public static final int live_date_room_bg = 0x7F020764;
        public static final int live_date_shortcut_chat_item_bg = 0x7F020765;
        public static final int live_date_topbar_item_bg_12dp_0 = 0x7F020766;
        public static final int live_date_topbar_item_bg_16dp = 0x7F020767;
        public static final int live_date_topbar_item_bg_20dp = 0x7F020768;
        public static final int live_end_one_to_one_buy_bg = 0x7F02076C;
        public static final int live_end_one_to_one_follow_bg = 0x7F02076D;
        public static final int live_end_one_to_one_question_no_answer_bg = 0x7F02076E;
        public static final int live_end_one_to_one_reservation_bg = 0x7F02076F;
        public static final int live_fanbase_checkbox_selected = 0x7F020770;
        public static final int live_fanbase_checkbox_unselected = 0x7F020771;
        public static final int live_fans_group_chat_arrow = 0x7F020772;
        public static final int live_fans_group_chat_icon = 0x7F020773;
        public static final int live_fans_tv_edit_fans_icon = 0x7F020774;
        /**
         * This gap is larger. It goes from 0x7F020774 to 0x7F020789, skipping twenty values, so
         * adjacency in this list says nothing about adjacency in value.
         */
        public static final int live_goods_question_mark_icon = 0x7F020789;
        public static final int live_ic_playidea_dialog_auction = 0x7F02078A;
        public static final int live_ic_playidea_dialog_flash = 0x7F02078B;
        public static final int live_ic_playidea_dialog_red_envelope = 0x7F02078C;
        public static final int live_ic_playidea_dialog_vote = 0x7F02078D;
        public static final int live_master_auction_success = 0x7F020790;
        public static final int live_master_auction_success_bg = 0x7F020791;
        public static final int live_master_auction_success_goods_bg = 0x7F020792;
        public static final int live_master_auction_success_land = 0x7F020793;
        public static final int live_master_audience_item_portrait = 0x7F020794;
        public static final int live_master_beauty_dialog_func_tab_index = 0x7F020795;
        public static final int live_master_bg_btn_fan_base_share = 0x7F020796;
        public static final int live_master_bg_corner_3_solid_f6f8f9 = 0x7F020797;
        public static final int live_master_bg_corner_8_solid_f6f8f9 = 0x7F020798;
        public static final int live_master_bg_ff002b_radius10 = 0x7F020799;
        public static final int live_master_bg_top_corner_18dp_solid_white = 0x7F02079A;
        public static final int live_master_big_im_close_bg = 0x7F02079B;
        public static final int live_master_bottom_consulting_bg = 0x7F02079C;
        public static final int live_master_bound_white_bg = 0x7F02079D;
        public static final int live_master_consult_author_authentication = 0x7F02079E;
        public static final int live_master_consult_author_right_arrow = 0x7F02079F;
        public static final int live_master_consult_endlive_remind_tag = 0x7F0207A0;
        public static final int live_master_consult_good_at = 0x7F0207A1;
        public static final int live_master_consult_header_sign = 0x7F0207A2;
        public static final int live_master_goods_coupon_tab_bottom = 0x7F0207A5;
        public static final int live_master_goods_empty = 0x7F0207A6;
        public static final int live_master_ic_not_recommend = 0x7F0207A7;
        public static final int live_master_information_level_exp_bd = 0x7F0207AC;
        public static final int live_master_linkmic_connect_watting = 0x7F0207AD;
        public static final int live_master_mic_type_cb_selected = 0x7F0207B3;
        public static final int live_master_mic_type_cb_unselected = 0x7F0207B4;
        public static final int live_master_no_question;
        public static final int live_master_official_reminder_warning_icon;
        public static final int live_master_onetoone_list_empty = 0x7F0207B7;
        public static final int live_master_praised;
        public static final int live_master_praised_grey;
        public static final int live_master_prepare_config_ic_fan_base = 0x7F0207BB;
        public static final int live_master_prepare_config_ic_fans_group = 0x7F0207BC;
        public static final int live_master_prepare_config_ic_mic_link = 0x7F0207BD;
        public static final int live_master_prepare_config_ic_qa = 0x7F0207BE;
        public static final int live_master_prepare_iv_cover_default = 0x7F0207BF;
        public static final int live_master_prepare_live_start_btn = 0x7F0207C0;
        public static final int live_master_prepare_unread_msg_red_bg = 0x7F0207C1;
        public static final int live_master_prepare_vote_list_item_ic_expand = 0x7F0207C2;
        public static final int live_master_question_item_bg = 0x7F0207C3;
        /**
         * The value jumps from 0x7F0207C3 to 0x7F0207D8, which skips twenty values between two
         * consecutive names.
         */
        public static final int live_master_rv_divider_dp_12 = 0x7F0207D8;
        public static final int live_master_rv_divider_dp_8;
        public static final int live_master_selector_mic_type_cb = 0x7F0207DA;
        public static final int live_master_shopping_tips_bg_new = 0x7F0207DB;
        public static final int live_master_shopping_tips_icon_new;
        public static final int live_master_sticker_selected_bg = 0x7F0207DD;
        public static final int live_master_topbar_online_audience_list_item_divider_bg = 0x7F0207DE;
        public static final int live_master_track_bar_bg;
        public static final int live_master_track_status_pre_view;
        public static final int live_master_unpraise;
        public static final int live_master_vote_empty = 0x7F0207E2;
        public static final int live_master_vote_empty_create = 0x7F0207E3;
        public static final int live_polymerize_qa_bg = 0x7F0207E5;
        public static final int live_polymerize_qa_btn_bg = 0x7F0207E6;
        public static final int live_query_ask_toast_arrow = 0x7F0207E7;
        public static final int live_query_ask_toast_arrow_1 = 0x7F0207E8;
        public static final int live_redenvelope_empty_icon = 0x7F0207EB;
        public static final int live_redenvelope_icon_arrow = 0x7F0207EC;
        public static final int live_redenvelope_icon_back = 0x7F0207ED;
        public static final int live_redenvelope_icon_ycoin_large = 0x7F0207EE;
        public static final int live_redenvelope_icon_ycoin_small = 0x7F0207EF;
        public static final int live_redenvelope_input_cursor_tob = 0x7F0207F0;
        public static final int live_redenvelope_input_cursor_toc = 0x7F0207F1;
        public static final int live_redenvelope_pendant_anim_icon = 0x7F0207F2;
        public static final int live_redenvelope_send_condition_item_selected = 0x7F0207F3;
        public static final int live_redenvelope_send_condition_item_unselected = 0x7F0207F4;
        public static final int live_redenvelope_send_item_ycoin_01 = 0x7F0207F5;
        public static final int live_redenvelope_send_item_ycoin_02 = 0x7F0207F6;
        public static final int live_redenvelope_send_item_ycoin_03 = 0x7F0207F7;
        public static final int live_redenvelope_send_item_ycoin_04 = 0x7F0207F8;
        public static final int live_redenvelope_send_select_item_bg = 0x7F0207F9;
        public static final int live_scheme_ic_consult_arrow_white_up = 0x7F0207FB;
        public static final int live_scheme_ic_header_back_black = 0x7F0207FC;
        public static final int live_scheme_web_empty_icon = 0x7F0207FD;
        public static final int live_sdk_shopping_popups_bg = 0x7F0207FE;
        public static final int live_shape_transparent = 0x7F0207FF;
        public static final int live_show_audio_ban_room = 0x7F020802;
        public static final int live_show_audio_ban_user = 0x7F020803;
        public static final int live_show_audio_chat_close_1 = 0x7F020805;
        public static final int live_show_checkbox_private = 0x7F020806;
        public static final int live_show_checkbox_select = 0x7F020807;
        public static final int live_show_checkbox_unselect = 0x7F020808;
        public static final int live_show_consult_author_authentication = 0x7F020809;
        public static final int live_show_consult_author_right_arrow = 0x7F02080A;
        public static final int live_show_consult_good_at = 0x7F02080B;
        public static final int live_show_dialog_close = 0x7F02080C;
        public static final int live_start_consult_bubble_arrow = 0x7F02080F;
        public static final int live_start_consult_bubble_bg = 0x7F020810;
        public static final int live_start_consult_order_bubble_bg = 0x7F020811;
        public static final int live_start_consult_panel_bg = 0x7F020812;
        public static final int live_start_consult_panel_empty_icon = 0x7F020813;
        public static final int live_start_consult_panel_item_bg = 0x7F020814;
        public static final int live_start_consult_panel_item_call_type_bg = 0x7F020815;
        public static final int live_start_consult_panel_item_complete_evaluate_item_bg = 0x7F020816;
        public static final int live_start_consult_panel_item_complete_rating_star = 0x7F020817;
        public static final int live_start_consult_panel_item_complete_rating_star_normal = 0x7F020818;
        public static final int live_start_consult_panel_item_complete_rating_star_rating = 0x7F020819;
        public static final int live_start_consult_panel_item_negative_btn_bg = 0x7F02081A;
        public static final int live_start_consult_panel_item_positive_btn_bg = 0x7F02081B;
        public static final int live_start_consult_panel_item_state_btn_bg = 0x7F02081C;
        public static final int live_start_consult_panel_item_text_content_bg = 0x7F02081D;
        public static final int live_start_consult_panel_item_text_type_bg = 0x7F02081E;
        public static final int live_start_consult_panel_tab_indicator_bg = 0x7F02081F;
        public static final int live_start_consult_waiting_land_bg;
        public static final int live_start_consult_waiting_portrait_bg;
        public static final int live_start_notice_arrow = 0x7F020822;
        public static final int live_start_notice_external_input_bg = 0x7F020823;
        public static final int live_start_notice_external_input_save_bg = 0x7F020824;
        public static final int live_start_notice_input_bg = 0x7F020825;
        public static final int live_start_notice_list_item_using_bg = 0x7F020826;
        public static final int live_start_notice_pendand_fold_bg = 0x7F020827;
        public static final int live_start_notice_template_1_bg = 0x7F020828;
        public static final int live_start_notice_template_1_bg_tail = 0x7F020829;
        public static final int live_start_recycler_empty_holder_network_icon = 0x7F02082A;
        public static final int live_start_recycler_empty_holder_operate_btn = 0x7F02082B;
        public static final int live_start_recycler_error_btn = 0x7F02082C;
        public static final int live_start_shortcut_icon_fan_base;
        public static final int live_start_shortcut_icon_notice;
        public static final int live_start_shortcut_icon_soon = 0x7F02082F;
        public static final int live_video_guide_upglide_line = 0x7F020830;
        /**
         * This jump is the widest in the class. It goes from 0x7F020830 to 0x7F020850, so the
         * thirty-one values in between belong to no name shown here.
         */
        public static final int liverecord_chat_item_bg = 0x7F020850;
        public static final int liveshow_able_publish_bg = 0x7F020851;
        /**
         * From this point many consecutive names differ by two instead of one, for example
         * 0x7F020853, 0x7F020855 and 0x7F020857. A loop that steps by one from a known id would
         * land on values that match none of these names.
         */
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 0x7F020853;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 0x7F020855;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 0x7F020857;
        public static final int liveshow_accelerate_audio_pay_button_1 = 0x7F020859;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 0x7F02085B;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 0x7F02085D;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 0x7F02085F;
        public static final int liveshow_account_female = 0x7F020860;
        public static final int liveshow_account_male = 0x7F020861;
        public static final int liveshow_account_user_layer_bg = 0x7F020862;
        public static final int liveshow_account_user_layer_bg_land = 0x7F020863;
        public static final int liveshow_account_user_layer_land_bg = 0x7F020864;
        public static final int liveshow_account_user_layer_land_bg_1 = 0x7F020865;
        public static final int liveshow_account_user_layer_vertical_bg = 0x7F020866;
        public static final int liveshow_account_user_layer_vertical_bg_1 = 0x7F020867;
        public static final int liveshow_act_page_pre_title_bg = 0x7F020868;
        public static final int liveshow_act_page_split_line = 0x7F020869;
        public static final int liveshow_ad_bg = 0x7F02086A;
        public static final int liveshow_ad_close = 0x7F02086B;
        public static final int liveshow_add_feed_tab_arrow_full = 0x7F02086C;
        public static final int liveshow_add_feed_tab_arrow_half = 0x7F02086D;
        public static final int liveshow_add_feed_tab_close_full = 0x7F02086E;
        public static final int liveshow_add_feed_tab_close_half = 0x7F02086F;
        public static final int liveshow_add_feed_tab_tip_full_screen_bg = 0x7F020870;
        /**
         * This step skips several values, from 0x7F020870 to 0x7F020877, which leaves six values
         * between two neighbouring names.
         */
        public static final int liveshow_ask_answer_ask_icon_1 = 0x7F020877;
        public static final int liveshow_ask_answer_empty_ask_bg = 0x7F02087B;
        public static final int liveshow_ask_answer_empty_ask_bg_1 = 0x7F02087C;
        public static final int liveshow_ask_answer_empty_icon_1 = 0x7F02087E;
        public static final int liveshow_ask_answer_empty_round_icon_1 = 0x7F020880;
        public static final int liveshow_ask_answer_list_item_answered_set_bg_1 = 0x7F020882;
        public static final int liveshow_ask_answer_list_item_answered_set_dropdown_1 = 0x7F020884;
        public static final int liveshow_ask_answer_list_item_bg_1 = 0x7F020886;
        public static final int liveshow_ask_answer_list_item_divider_bg_1 = 0x7F020888;
        public static final int liveshow_ask_answer_list_item_look_answer_1 = 0x7F02088A;
        public static final int liveshow_ask_answer_list_item_look_answer_bg_1 = 0x7F02088C;
        public static final int liveshow_ask_answer_list_item_praise_clicked_1 = 0x7F02088E;
        public static final int liveshow_ask_answer_list_title_bar_bg_1 = 0x7F020893;
        public static final int liveshow_ask_answer_list_title_bar_bg_hfull_1 = 0x7F020895;
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 0x7F020896;
        /**
         * The list jumps from 0x7F020896 to 0x7F02089E, and then to 0x7F0208A3 on the next line.
         * Ids are therefore not evenly spaced even within one name prefix.
         */
        public static final int liveshow_auction_bg_14dp = 0x7F02089E;
        public static final int liveshow_auction_send_edit_bg = 0x7F0208A3;
        /**
         * The list jumps from 0x7F0208A3 to 0x7F0208AD, which leaves nine values unnamed here.
         */
        public static final int liveshow_audio_btn_bg = 0x7F0208AD;
        public static final int liveshow_audio_btn_pressed_bg = 0x7F0208AE;
        public static final int liveshow_audio_chat_accelerrated_privilege_bg_1 = 0x7F0208B0;
        public static final int liveshow_audio_chat_accelerrated_privilege_icon_1 = 0x7F0208B2;
        public static final int liveshow_audio_chat_anonymity_check_bg_1 = 0x7F0208B4;
        public static final int liveshow_audio_chat_anonymity_checked_1 = 0x7F0208B6;
        public static final int liveshow_audio_chat_anonymity_unchecked_1 = 0x7F0208B9;
        public static final int liveshow_audio_chat_cancel_btn_bg_1 = 0x7F0208BB;
        public static final int liveshow_audio_chat_cancel_btn_normal_1 = 0x7F0208BD;
        public static final int liveshow_audio_chat_cancel_btn_pressed_1 = 0x7F0208BF;
        public static final int liveshow_audio_chat_circle_bg_1 = 0x7F0208C1;
        public static final int liveshow_audio_chat_connect_type_bg = 0x7F0208C3;
        public static final int liveshow_audio_chat_connect_type_checked = 0x7F0208C4;
        public static final int liveshow_audio_chat_connect_type_unchecked = 0x7F0208C5;
        public static final int liveshow_audio_chat_list_btn_bg_1 = 0x7F0208C7;
        public static final int liveshow_audio_chat_list_btn_normal_1 = 0x7F0208C9;
        public static final int liveshow_audio_chat_list_btn_pressed_1 = 0x7F0208CB;
        public static final int liveshow_audio_chat_list_cur_user_mute_1 = 0x7F0208CD;
        public static final int liveshow_audio_chat_list_cur_user_no_mute_1 = 0x7F0208CF;
        public static final int liveshow_audio_chat_list_divider_1 = 0x7F0208D1;
        public static final int liveshow_audio_chat_list_empty_1 = 0x7F0208D3;
        public static final int liveshow_audio_chat_list_item_normal_1 = 0x7F0208D5;
        public static final int liveshow_audio_chat_list_item_pressed_1 = 0x7F0208D7;
        public static final int liveshow_audio_chat_list_item_selector_1 = 0x7F0208D9;
        public static final int liveshow_audio_chat_list_no_power_1 = 0x7F0208DB;
        public static final int liveshow_audio_chat_list_reload_btn_bg_1 = 0x7F0208DD;
        public static final int liveshow_audio_chat_list_reload_btn_normal_1 = 0x7F0208DF;
        public static final int liveshow_audio_chat_list_reload_btn_pressed_1 = 0x7F0208E1;
        public static final int liveshow_audio_chat_mute_bg = 0x7F0208E2;
        public static final int liveshow_audio_chat_pay_user_icon = 0x7F0208E3;
        public static final int liveshow_audio_chat_pendant_close = 0x7F0208E4;
        public static final int liveshow_audio_chat_reply_all_bg_1 = 0x7F0208E6;
        public static final int liveshow_audio_chat_reply_btn_bg_1 = 0x7F0208E8;
        public static final int liveshow_audio_chat_shape_bottom_button_n = 0x7F0208E9;
        public static final int liveshow_audio_chat_shape_bottom_button_p = 0x7F0208EA;
        public static final int liveshow_audio_chat_type_btn_bg = 0x7F0208EC;
        public static final int liveshow_audio_hot = 0x7F0208EE;
        public static final int liveshow_audio_icon = 0x7F0208F1;
        public static final int liveshow_audio_record = 0x7F0208F3;
        public static final int liveshow_author_chat_text_selector = 0x7F0208F5;
        public static final int liveshow_author_follow_btn_bg = 0x7F0208F6;
        public static final int liveshow_author_follow_text_selector = 0x7F0208F7;
        public static final int liveshow_author_followed_btn_bg = 0x7F0208F8;
        public static final int liveshow_author_followed_text_selector = 0x7F0208F9;
        public static final int liveshow_author_info_card_bottom_shape = 0x7F0208FA;
        public static final int liveshow_author_level_card_pop_bg = 0x7F0208FB;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_1 = 0x7F0208FC;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_2 = 0x7F0208FD;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_3 = 0x7F0208FE;
        /**
         * This is the highest value in the class, 0x7F0208FF. Any range check over these ids that
         * was built from the first and last constants would also accept the unnamed values in the
         * gaps above.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_4 = 0x7F0208FF;
    }

}
