package com.baidu.live.resources;

/**
 * Resource identifiers.
 */
public final class ResourceIds {

    /** Drawable resource identifiers. */
    public static final class Drawable2 {
        /**
         * Every value here is a compile-time constant, so a class that reads one gets the number
         * copied into its own bytecode. Changing a value here does not reach such a class until
         * that class is recompiled as well. The values follow the Android resource ID layout
         * 0xPPTTEEEE. For 0x7f020000 the package byte is 0x7f, the type byte is 0x02 and the entry
         * index is 0x0000, and every value written in this class shares the upper half 0x7f02.
         * Because the values are constants, they can serve as switch case labels. No two values
         * written here are equal, so such a switch compiles, and a new entry must not reuse an
         * existing number.
         */
        public static final int abc_ab_share_pack_mtrl_alpha                          = 0x7f020000;
        public static final int abc_action_bar_item_background_material               = 0x7f020001;
        public static final int abc_btn_borderless_material                           = 0x7f020002;
        public static final int abc_btn_check_material                                = 0x7f020003;
        public static final int abc_btn_check_material_anim                           = 0x7f020004;
        public static final int abc_btn_check_to_on_mtrl_000                          = 0x7f020005;
        public static final int abc_btn_check_to_on_mtrl_015                          = 0x7f020006;
        public static final int abc_btn_colored_material                              = 0x7f020007;
        public static final int abc_btn_default_mtrl_shape                            = 0x7f020008;
        public static final int abc_btn_radio_material                                = 0x7f020009;
        public static final int abc_btn_radio_material_anim                           = 0x7f02000a;
        public static final int abc_btn_radio_to_on_mtrl_000                          = 0x7f02000b;
        public static final int abc_btn_radio_to_on_mtrl_015                          = 0x7f02000c;
        public static final int abc_btn_switch_to_on_mtrl_00001                       = 0x7f02000d;
        public static final int abc_btn_switch_to_on_mtrl_00012                       = 0x7f02000e;
        public static final int abc_cab_background_internal_bg                        = 0x7f02000f;
        public static final int abc_cab_background_top_material                       = 0x7f020010;
        public static final int abc_cab_background_top_mtrl_alpha                     = 0x7f020011;
        public static final int abc_control_background_material                       = 0x7f020012;
        public static final int abc_dialog_material_background                        = 0x7f020013;
        public static final int abc_edit_text_material                                = 0x7f020014;
        public static final int abc_ic_ab_back_material                               = 0x7f020015;
        public static final int abc_ic_arrow_drop_right_black_24dp                    = 0x7f020016;
        public static final int abc_ic_clear_material                                 = 0x7f020017;
        public static final int abc_ic_commit_search_api_mtrl_alpha                   = 0x7f020018;
        public static final int abc_ic_go_search_api_material                         = 0x7f020019;
        public static final int abc_ic_menu_copy_mtrl_am_alpha                        = 0x7f02001a;
        public static final int abc_ic_menu_cut_mtrl_alpha                            = 0x7f02001b;
        public static final int abc_ic_menu_overflow_material                         = 0x7f02001c;
        public static final int abc_ic_menu_paste_mtrl_am_alpha                       = 0x7f02001d;
        public static final int abc_ic_menu_selectall_mtrl_alpha                      = 0x7f02001e;
        public static final int abc_ic_menu_share_mtrl_alpha                          = 0x7f02001f;
        public static final int abc_ic_search_api_material                            = 0x7f020020;
        public static final int abc_ic_star_black_16dp                                = 0x7f020021;
        public static final int abc_ic_star_black_36dp                                = 0x7f020022;
        public static final int abc_ic_star_black_48dp                                = 0x7f020023;
        public static final int abc_ic_star_half_black_16dp                           = 0x7f020024;
        public static final int abc_ic_star_half_black_36dp                           = 0x7f020025;
        public static final int abc_ic_star_half_black_48dp                           = 0x7f020026;
        public static final int abc_ic_voice_search_api_material                      = 0x7f020027;
        public static final int abc_item_background_holo_dark                         = 0x7f020028;
        public static final int abc_item_background_holo_light                        = 0x7f020029;
        public static final int abc_list_divider_material                             = 0x7f02002a;
        public static final int abc_list_divider_mtrl_alpha                           = 0x7f02002b;
        public static final int abc_list_focused_holo                                 = 0x7f02002c;
        public static final int abc_list_longpressed_holo                             = 0x7f02002d;
        public static final int abc_list_pressed_holo_dark                            = 0x7f02002e;
        public static final int abc_list_pressed_holo_light                           = 0x7f02002f;
        public static final int abc_list_selector_background_transition_holo_dark     = 0x7f020030;
        public static final int abc_list_selector_background_transition_holo_light    = 0x7f020031;
        public static final int abc_list_selector_disabled_holo_dark                  = 0x7f020032;
        public static final int abc_list_selector_disabled_holo_light                 = 0x7f020033;
        public static final int abc_list_selector_holo_dark                           = 0x7f020034;
        public static final int abc_list_selector_holo_light                          = 0x7f020035;
        public static final int abc_menu_hardkey_panel_mtrl_mult                      = 0x7f020036;
        public static final int abc_popup_background_mtrl_mult                        = 0x7f020037;
        public static final int abc_ratingbar_indicator_material                      = 0x7f020038;
        public static final int abc_ratingbar_material                                = 0x7f020039;
        public static final int abc_ratingbar_small_material                          = 0x7f02003a;
        public static final int abc_scrubber_control_off_mtrl_alpha                   = 0x7f02003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000              = 0x7f02003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005              = 0x7f02003d;
        public static final int abc_scrubber_primary_mtrl_alpha                       = 0x7f02003e;
        public static final int abc_scrubber_track_mtrl_alpha                         = 0x7f02003f;
        public static final int abc_seekbar_thumb_material                            = 0x7f020040;
        public static final int abc_seekbar_tick_mark_material                        = 0x7f020041;
        public static final int abc_seekbar_track_material                            = 0x7f020042;
        public static final int abc_spinner_mtrl_am_alpha                             = 0x7f020043;
        public static final int abc_spinner_textfield_background_material             = 0x7f020044;
        public static final int abc_switch_thumb_material                             = 0x7f020045;
        public static final int abc_switch_track_mtrl_alpha                           = 0x7f020046;
        public static final int abc_tab_indicator_material                            = 0x7f020047;
        public static final int abc_tab_indicator_mtrl_alpha                          = 0x7f020048;
        public static final int abc_text_cursor_material                              = 0x7f020049;
        public static final int abc_text_select_handle_left_mtrl_dark                 = 0x7f02004a;
        public static final int abc_text_select_handle_left_mtrl_light                = 0x7f02004b;
        public static final int abc_text_select_handle_middle_mtrl_dark               = 0x7f02004c;
        public static final int abc_text_select_handle_middle_mtrl_light              = 0x7f02004d;
        public static final int abc_text_select_handle_right_mtrl_dark                = 0x7f02004e;
        public static final int abc_text_select_handle_right_mtrl_light               = 0x7f02004f;
        public static final int abc_textfield_activated_mtrl_alpha                    = 0x7f020050;
        public static final int abc_textfield_default_mtrl_alpha                      = 0x7f020051;
        public static final int abc_textfield_search_activated_mtrl_alpha             = 0x7f020052;
        public static final int abc_textfield_search_default_mtrl_alpha               = 0x7f020053;
        public static final int abc_textfield_search_material                         = 0x7f020054;
        public static final int abc_vector_test                                       = 0x7f020055;
        public static final int account_bar_more                                      = 0x7f020056;
        public static final int account_bar_talk                                      = 0x7f020057;
        public static final int account_user_login_img;
        public static final int action_bar_add_bookmark_selector                      = 0x7f020059;
        public static final int action_bar_add_bookmarkdir_selector                   = 0x7f02005a;
        public static final int action_bar_back_normal                                = 0x7f02005b;
        public static final int action_bar_back_pressed                               = 0x7f02005c;
        public static final int action_bar_back_selector                              = 0x7f02005d;
        public static final int action_bar_back_white_selector                        = 0x7f02005e;
        /**
         * The entry index 0x10da lies far beyond its neighbours 0x005e and 0x005f. Numeric order
         * therefore does not follow the alphabetical order of the names. Code must reach a
         * resource through its field and never by adding to or subtracting from a neighbour's
         * value.
         */
        public static final int action_bar_bg                                         = 0x7f0210da;
        public static final int action_bar_black_menu_normal                          = 0x7f02005f;
        public static final int action_bar_black_menu_normal_pressed                  = 0x7f020060;
        public static final int action_bar_black_menu_normal_selector                 = 0x7f020061;
        public static final int action_bar_bookmark_trash                             = 0x7f020062;
        public static final int action_bar_editor_pressed                             = 0x7f020063;
        public static final int action_bar_eidtor_background                          = 0x7f020064;
        public static final int action_bar_menu_normal                                = 0x7f020065;
        public static final int action_bar_menu_normal_pressed                        = 0x7f020066;
        public static final int action_bar_menu_normal_selector                       = 0x7f020067;
        public static final int action_bar_menu_white_normal                          = 0x7f020068;
        public static final int action_bar_menu_white_selector                        = 0x7f020069;
        public static final int action_bar_white                                      = 0x7f02006a;
        /**
         * Like action_bar_bg, this entry sits in the high block 0x10d9 to 0x10db instead of in
         * sequence. The three values in that block are consecutive with each other.
         */
        public static final int actionbar_xsearch_click_background                    = 0x7f0210db;
        /**
         * Index 0x006b is skipped between action_bar_white (0x7f02006a) and this entry. Indices
         * are not contiguous, so a value inside the span from 0x7f020000 to 0x7f0210db need not
         * belong to any field of this class.
         */
        public static final int active_view_dot_selected                              = 0x7f02006c;
        public static final int active_view_dot_unselected                            = 0x7f02006d;
        public static final int ad_block_item_checkbox_selected                       = 0x7f02006e;
        /**
         * The index jumps from 0x006e to 0x0072 here. The three values in between are not held by
         * any field below.
         */
        public static final int ai_apps_home_fragment_button_pressed                  = 0x7f020072;
        public static final int ai_apps_home_fragment_button_radius                   = 0x7f020073;
        public static final int ai_apps_home_fragment_button_selector                 = 0x7f020074;
        public static final int ai_apps_open_app_buttion_selector                     = 0x7f020075;
        public static final int ai_apps_open_app_button_normal                        = 0x7f020076;
        public static final int ai_apps_open_app_button_pressed                       = 0x7f020077;
        public static final int ala_answer_praised                                    = 0x7f020078;
        public static final int ala_beauty_item_red_dot                               = 0x7f020080;
        public static final int ala_beauty_ver_bg                                     = 0x7f020081;
        public static final int ala_circlecorners_black20_radius5_bg                  = 0x7f020083;
        public static final int ala_circlecorners_blue_radius12_bg                    = 0x7f020084;
        public static final int ala_circlecorners_white_radius21_bg                   = 0x7f020085;
        public static final int ala_ec_question_end_bg;
        public static final int ala_ec_question_start_bg;
        public static final int ala_ec_question_user_list_bg                          = 0x7f020088;
        public static final int ala_im_msg_normal_bg                                  = 0x7f0200a9;
        public static final int ala_link_mic_apply_queue_empty_icon                   = 0x7f0200b0;
        public static final int ala_live_active_timer_progressbar                     = 0x7f0200b1;
        public static final int ala_live_active_timer_progressbar_progress            = 0x7f0200b2;
        public static final int ala_live_add_guardian_btn_selected                    = 0x7f0200b3;
        public static final int ala_live_add_guardian_confirm_btn_gray                = 0x7f0200b4;
        public static final int ala_live_anonymous_img;
        public static final int ala_live_auction_goods_time_grey_icon                 = 0x7f0200b6;
        public static final int ala_live_auction_goods_time_icon                      = 0x7f0200b7;
        public static final int ala_live_auction_shopping_type_tag_bg                 = 0x7f0200b8;
        public static final int ala_live_audio_open_choose_img_bg                     = 0x7f0200b9;
        public static final int ala_live_audio_open_choose_img_left                   = 0x7f0200ba;
        public static final int ala_live_audio_open_cover_bg                          = 0x7f0200bb;
        public static final int ala_live_audio_open_item_bg                           = 0x7f0200bc;
        public static final int ala_live_audio_open_item_bg_no_cover                  = 0x7f0200bd;
        public static final int ala_live_auido_black23_corner12_bg                    = 0x7f0200be;
        public static final int ala_live_auido_black23_cornerall12_bg                 = 0x7f0200bf;
        public static final int ala_live_auido_black30_corner16_bg                    = 0x7f0200c0;
        public static final int ala_live_auido_white20_corner16_bg                    = 0x7f0200c1;
        public static final int ala_live_beauty_seek_bar                              = 0x7f0200c2;
        public static final int ala_live_beauty_sw_thumb                              = 0x7f0200c3;
        public static final int ala_live_beauty_sw_track                              = 0x7f0200c4;
        public static final int ala_live_bg_bottom_popup_cancel_dark                  = 0x7f0200c5;
        public static final int ala_live_bg_tag_edit                                  = 0x7f0200c6;
        public static final int ala_live_bg_tag_view                                  = 0x7f0200c7;
        public static final int ala_live_bg_top_corner_17_white                       = 0x7f0200c8;
        public static final int ala_live_bubble_bottom_arrow                          = 0x7f0200c9;
        public static final int ala_live_bubble_close_icon                            = 0x7f0200ca;
        public static final int ala_live_bubble_right_arrow                           = 0x7f0200cb;
        public static final int ala_live_category_cb                                  = 0x7f0200cc;
        public static final int ala_live_category_first_bg                            = 0x7f0200cd;
        public static final int ala_live_category_first_indicator                     = 0x7f0200ce;
        public static final int ala_live_category_ic_cb_normal                        = 0x7f0200cf;
        public static final int ala_live_category_ic_cb_selected                      = 0x7f0200d0;
        public static final int ala_live_category_ic_tips                             = 0x7f0200d1;
        public static final int ala_live_category_sec_indicator_bg                    = 0x7f0200d2;
        public static final int ala_live_chat_tab_follow_btn_bg                       = 0x7f0200d3;
        public static final int ala_live_circle_bg                                    = 0x7f0200d4;
        public static final int ala_live_consult_bottom_qa_bg                         = 0x7f0200d5;
        public static final int ala_live_consult_endlive_remid                        = 0x7f0200d6;
        public static final int ala_live_consult_mic_countdown_text_bg;
        public static final int ala_live_consult_qa_description_bg                    = 0x7f0200d8;
        public static final int ala_live_ec_question_list_open                        = 0x7f0200d9;
        public static final int ala_live_edit_order_bg                                = 0x7f0200da;
        public static final int ala_live_effect_item_selected                         = 0x7f0200db;
        public static final int ala_live_end_center_bg                                = 0x7f0200dc;
        public static final int ala_live_flash_shopping_count_down_bg                 = 0x7f0200dd;
        public static final int ala_live_flash_shopping_panic_buying_tag_bg           = 0x7f0200de;
        public static final int ala_live_flash_shopping_panic_buying_tag_grey_bg      = 0x7f0200df;
        public static final int ala_live_flash_shopping_type_tag_bg                   = 0x7f0200e0;
        public static final int ala_live_follow_btn_radius_20_selector_hk             = 0x7f0200e1;
        public static final int ala_live_follow_btn_radius_20_selector_qm             = 0x7f0200e2;
        public static final int ala_live_goods_bg_index                               = 0x7f0200e3;
        public static final int ala_live_goods_list_ic_empty                          = 0x7f0200e4;
        public static final int ala_live_goods_list_item_divider_bg                   = 0x7f0200e5;
        public static final int ala_live_ic_prepare_func_beautify                     = 0x7f0200e6;
        public static final int ala_live_ic_prepare_func_config                       = 0x7f0200e7;
        public static final int ala_live_ic_prepare_func_decoration                   = 0x7f0200e8;
        public static final int ala_live_ic_prepare_func_goods                        = 0x7f0200e9;
        public static final int ala_live_ic_prepare_func_reverse                      = 0x7f0200ea;
        public static final int ala_live_ic_prepare_func_screen_h                     = 0x7f0200eb;
        public static final int ala_live_ic_prepare_func_screen_v                     = 0x7f0200ec;
        public static final int ala_live_ic_prepare_func_share                        = 0x7f0200ed;
        public static final int ala_live_ic_prepare_func_test_off                     = 0x7f0200ee;
        public static final int ala_live_ic_prepare_func_test_on                      = 0x7f0200ef;
        public static final int ala_live_ic_prepare_func_vote                         = 0x7f0200f0;
        public static final int ala_live_icon_pre_live_list_empty                     = 0x7f0200f1;
        public static final int ala_live_link_mic_banner_indicator_bg                 = 0x7f0200f3;
        public static final int ala_live_link_mic_dialog_bg                           = 0x7f0200f4;
        public static final int ala_live_link_mic_dialog_blue_btn_bg                  = 0x7f0200f5;
        public static final int ala_live_link_mic_dialog_gray_btn_bg                  = 0x7f0200f6;
        public static final int ala_live_link_mic_pendant_close                       = 0x7f0200f7;
        public static final int ala_live_liveing_fans_edit_name_popup_bg              = 0x7f0200f8;
        public static final int ala_live_liveing_fans_edit_name_popup_land_bg         = 0x7f0200f9;
        public static final int ala_live_liveing_popup_normal_bg;
        public static final int ala_live_liveing_popup_normal_land_bg;
        public static final int ala_live_master_arrow_bg                              = 0x7f0200fc;
        public static final int ala_live_master_audiochat_add_item;
        public static final int ala_live_master_audiochat_edit_item                   = 0x7f0200fe;
        public static final int ala_live_master_bottom_arrow                          = 0x7f0200ff;
        public static final int ala_live_master_close_red_packet_dialog_icon          = 0x7f020100;
        public static final int ala_live_master_guide_bg_down                         = 0x7f020101;
        public static final int ala_live_master_guide_bg_rect                         = 0x7f020102;
        public static final int ala_live_master_guide_bg_up                           = 0x7f020103;
        public static final int ala_live_master_marquee_left_mask_bg                  = 0x7f020104;
        public static final int ala_live_master_marquee_right_mask_bg                 = 0x7f020105;
        public static final int ala_live_master_publish_red_packet_btn_bg;
        public static final int ala_live_master_publish_red_packet_btn_unclickable_bg;
        public static final int ala_live_master_publish_red_packet_child_config_select_bg;
        public static final int ala_live_master_publish_red_packet_child_config_unselect_bg;
        public static final int ala_live_master_red_packet_bg                         = 0x7f02010a;
        public static final int ala_live_master_red_packet_input_config_cursor_drawable = 0x7f02010b;
        public static final int ala_live_master_red_packet_scan_luck_left_line_bg     = 0x7f02010c;
        public static final int ala_live_master_red_packet_scan_luck_right_line_bg    = 0x7f02010d;
        public static final int ala_live_master_red_packet_user_list_bottom_mask_bg   = 0x7f02010e;
        public static final int ala_live_master_suitable_target_item_bg               = 0x7f02010f;
        public static final int ala_live_master_suitable_target_item_bg_normal        = 0x7f020110;
        public static final int ala_live_master_suitable_target_item_bg_selected      = 0x7f020111;
        public static final int ala_live_master_suitable_target_tip_bg                = 0x7f020112;
        public static final int ala_live_master_upload_prompt_icon                    = 0x7f020113;
        public static final int ala_live_modify_cover_tips_tv                         = 0x7f020114;
        public static final int ala_live_modify_next_button_bg                        = 0x7f020115;
        public static final int ala_live_modify_update_cover_tv                       = 0x7f020116;
        public static final int ala_live_new_user_bg                                  = 0x7f020117;
        public static final int ala_live_onetoone_introduce_dialog_bg                 = 0x7f020118;
        public static final int ala_live_onetoone_introduce_img                       = 0x7f020119;
        public static final int ala_live_onetoone_introduce_mark_icon                 = 0x7f02011a;
        public static final int ala_live_onetoone_item_bg                             = 0x7f02011b;
        public static final int ala_live_onetoone_item_recommend_bg                   = 0x7f02011c;
        public static final int ala_live_onetoone_item_recommended_bg                 = 0x7f02011d;
        public static final int ala_live_onetoone_item_recommended_tag_bg             = 0x7f02011e;
        public static final int ala_live_onetoone_list_item_divider_bg                = 0x7f02011f;
        public static final int ala_live_order_audio_select_bg                        = 0x7f020120;
        public static final int ala_live_order_bg_audio_chat_pay                      = 0x7f020121;
        public static final int ala_live_order_common_block_bg                        = 0x7f020122;
        public static final int ala_live_prepare_common_block_bg                      = 0x7f020123;
        public static final int ala_live_prepare_common_img_gradient                  = 0x7f020124;
        public static final int ala_live_prepare_common_locate_bg                     = 0x7f020125;
        public static final int ala_live_prepare_config_fan_base_remind               = 0x7f020126;
        public static final int ala_live_prepare_config_onetoone_switch_thumb         = 0x7f020127;
        public static final int ala_live_prepare_config_onetoone_switch_track         = 0x7f020128;
        public static final int ala_live_prepare_config_switch_thumb                  = 0x7f020129;
        public static final int ala_live_prepare_config_switch_track                  = 0x7f02012a;
        public static final int ala_live_prepare_empty_btn_retry                      = 0x7f02012b;
        public static final int ala_live_prepare_ic_left_back                         = 0x7f02012c;
        public static final int ala_live_prepare_ic_right_select_category            = 0x7f02012d;
        public static final int ala_live_prepare_ic_tag_delete                        = 0x7f02012e;
        public static final int ala_live_prepare_screen_change_bg                     = 0x7f02012f;
        public static final int ala_live_prepare_screen_change_center_bg              = 0x7f020130;
        public static final int ala_live_prepare_title_input_bg                       = 0x7f020131;
        public static final int ala_live_prepare_update_cover_tv                      = 0x7f020132;
        public static final int ala_live_price_free_selector                          = 0x7f020133;
        public static final int ala_live_recycler_divider_dp_10                       = 0x7f020135;
        public static final int ala_live_recycler_divider_dp_15                       = 0x7f020136;
        public static final int ala_live_room_im_bg_shape                             = 0x7f020137;
        public static final int ala_live_selector_no_remind                           = 0x7f020138;
        public static final int ala_live_setting_modify_btn                           = 0x7f020139;
        public static final int ala_live_share_imeline_icon                           = 0x7f02013a;
        public static final int ala_live_share_qq_icon                                = 0x7f02013b;
        public static final int ala_live_share_weibo_icon                             = 0x7f02013c;
        public static final int ala_live_share_weixin_icon                            = 0x7f02013d;
        public static final int ala_live_title_tab_line                               = 0x7f02013e;
        public static final int ala_live_title_tab_red                                = 0x7f02013f;
        public static final int ala_live_video_landscape_share_bg                     = 0x7f020140;
        public static final int ala_live_vote_btn_highlight_bg                        = 0x7f020141;
        public static final int ala_live_vote_btn_normal_bg                           = 0x7f020142;
        public static final int ala_live_vote_ic_add_option                           = 0x7f020143;
        public static final int ala_live_vote_ic_del                                  = 0x7f020144;
        public static final int ala_live_vote_item_et_bg                              = 0x7f020145;
        public static final int ala_live_vote_list_item_bg                            = 0x7f020146;
        public static final int ala_live_white_f5f5f5_radius_9                        = 0x7f020147;
        public static final int ala_live_white_gradient_radius_8                      = 0x7f020148;
        public static final int ala_master_dialog_light_bg                            = 0x7f02014a;
        public static final int ala_master_endlive_remind_pop_bg                      = 0x7f02014b;
        public static final int ala_master_more_menu_icon_ask_answer                  = 0x7f02014d;
        public static final int ala_master_more_menu_icon_mic_link                    = 0x7f02014e;
        public static final int ala_master_more_menu_icon_microphone_off;
        public static final int ala_master_more_menu_icon_microphone_on;
        public static final int ala_master_play_idea_feeling_assess;
        public static final int ala_no_network_refresh_btn_bg                         = 0x7f020152;
        public static final int ala_person_report_bg                                  = 0x7f020153;
        public static final int ala_person_report_item_bg                             = 0x7f020154;
        public static final int ala_pop_bg_landscape                                  = 0x7f020155;
        public static final int ala_pop_bg_portrait                                   = 0x7f020156;
        public static final int ala_question_answer_btn_bg                            = 0x7f020158;
        public static final int ala_red_envelope_count_bg                             = 0x7f020159;
        public static final int ala_room_manager_add_btn_bg;
        public static final int ala_room_manager_remove_btn_bg;
        public static final int ala_shoubai_person_card_bottom_tab_text_bg_blue       = 0x7f02015c;
        public static final int ala_shoubai_person_card_followed_bg_bd                = 0x7f02015d;
        public static final int ala_shoubai_person_white_corner_portrait;
        public static final int ala_shoubai_person_white_corner_scapeland;
        public static final int ala_sticker_complete_btn_bg                           = 0x7f020168;
        public static final int ala_sticker_panel_bg                                  = 0x7f020169;
        public static final int ala_sticker_panel_land_bg                             = 0x7f02016a;
        public static final int ala_sticker_text_panel_bg                             = 0x7f02016b;
        public static final int alertdialog_button_day_bg_all_selector                = 0x7f020170;
        public static final int alertdialog_button_day_bg_left_selector               = 0x7f020171;
        public static final int alertdialog_button_day_bg_right_selector              = 0x7f020172;
        public static final int alertdialog_button_day_bg_selector                    = 0x7f020173;
        public static final int alertdialog_button_night_bg_all_selector              = 0x7f020174;
        public static final int ar_beauty_bigeye;
        public static final int ar_beauty_blur;
        public static final int ar_beauty_chin;
        public static final int ar_beauty_close                                       = 0x7f020182;
        public static final int ar_beauty_nose;
        public static final int ar_beauty_reset;
        public static final int ar_beauty_thinface;
        public static final int ar_beauty_white;
        public static final int ar_circle_choice                                      = 0x7f020187;
        public static final int ar_meiyan_diff                                        = 0x7f020188;
        public static final int arrow_indicator                                       = 0x7f020189;
        /**
         * The index jumps from 0x0189 to 0x019e, a step of 0x15 (21). A loop that walks the values
         * in steps of one would hit numbers that name nothing here.
         */
        public static final int avatar_view_place_image                               = 0x7f02019e;
        public static final int back_black                                            = 0x7f0201a1;
        public static final int back_white                                            = 0x7f0201a2;
        public static final int background_progress_bar                               = 0x7f0201a4;
        public static final int bba_live_ic_back                                      = 0x7f0201ad;
        public static final int bba_live_ic_bar_exitfullscreen                        = 0x7f0201ae;
        public static final int bba_live_ic_bar_fullscreen                             = 0x7f0201af;
        public static final int bba_live_ic_chongshi                                  = 0x7f0201b0;
        public static final int bba_live_ic_close                                     = 0x7f0201b1;
        public static final int bba_live_ic_kuaijin                                   = 0x7f0201b2;
        public static final int bba_live_ic_kuaitui                                   = 0x7f0201b3;
        public static final int bba_live_ic_light                                     = 0x7f0201b4;
        public static final int bba_live_ic_light_close                               = 0x7f0201b5;
        public static final int bba_live_ic_loading                                   = 0x7f0201b6;
        public static final int bba_live_ic_shuaxin                                   = 0x7f0201b7;
        public static final int bba_live_ic_voice                                     = 0x7f0201ba;
        public static final int bba_live_ic_voice_close                               = 0x7f0201bb;
        public static final int bd_im_arrow_right                                     = 0x7f0201c1;
        /**
         * The index jumps from 0x01c1 to 0x0244, a step of 0x83 (131). This is the widest gap in
         * the low run of values.
         */
        public static final int bd_wheel_val                                          = 0x7f020244;
        public static final int bdcomment_detail_like                                 = 0x7f020245;
        public static final int bdcomment_detail_like_pressed                         = 0x7f020246;
        /**
         * This is the only name here that starts with an upper-case letter. Java allows that for a
         * field, but every reference must match the case exactly. Its value 0x7f0210d9 is the
         * lowest of the three high-block entries, one below action_bar_bg (0x7f0210da).
         */
        public static final int SettingsActivityBackGround                            = 0x7f0210d9;
    }
}
