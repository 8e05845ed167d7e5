package com.baidu.live.resources;

/**
 * Holds only compile-time int constants. Because each field is static final and set from a
 * literal, javac copies the value into every class that reads it. A class compiled against an
 * older copy keeps the old number until it is rebuilt, so a value change here needs a full rebuild
 * of all callers.
 */
public final class ResourceIds {

    /**
     * The fields are ordered by name, not by value. The values form two ascending runs that
     * interleave: most lie between 2131559786 and 2131560286, and a second group starts at
     * 2131561045. Do not infer a field's value from the fields next to it.
     */
    public static final class Color2 {
        /**
         * Being constant expressions, these fields can serve as switch case labels and annotation
         * arguments. A case label only compiles while the field keeps a literal initializer, so
         * changing one to a computed value breaks any switch that uses it.
         */
        public static final int liveshow_lc10 = 2131559786;
        /**
         * Each lcN and its lcN_1 partner sit one apart here: 2131559786 and 2131559787. Code that
         * steps from one to the other by adding 1 depends on that pairing. Further down it breaks,
         * for example at lc1_1 and lc3.
         */
        public static final int liveshow_lc10_1 = 2131559787;
        public static final int liveshow_lc11 = 2131559788;
        public static final int liveshow_lc11_1 = 2131559789;
        public static final int liveshow_lc12 = 2131559790;
        public static final int liveshow_lc12_1 = 2131559791;
        public static final int liveshow_lc13 = 2131559792;
        public static final int liveshow_lc13_1 = 2131559793;
        public static final int liveshow_lc14 = 2131559794;
        public static final int liveshow_lc14_1 = 2131559795;
        public static final int liveshow_lc15 = 2131559796;
        public static final int liveshow_lc15_1 = 2131559797;
        public static final int liveshow_lc16 = 2131559798;
        public static final int liveshow_lc16_1 = 2131559799;
        public static final int liveshow_lc17 = 2131559800;
        public static final int liveshow_lc17_1 = 2131559801;
        public static final int liveshow_lc18 = 2131559802;
        public static final int liveshow_lc18_1 = 2131559803;
        public static final int liveshow_lc19 = 2131559804;
        public static final int liveshow_lc19_1 = 2131559805;
        /**
         * Sorting is plain character order, so "lc1_1" comes after "lc19_1" ('_' sorts after '9').
         * This class has no bare lc1 to pair with it.
         */
        public static final int liveshow_lc1_1 = 2131559806;
        public static final int liveshow_lc20 = 2131559807;
        public static final int liveshow_lc20_1 = 2131559808;
        public static final int liveshow_lc21 = 2131559809;
        public static final int liveshow_lc21_1 = 2131559810;
        public static final int liveshow_lc22 = 2131559811;
        public static final int liveshow_lc22_1 = 2131559812;
        public static final int liveshow_lc23 = 2131559813;
        public static final int liveshow_lc23_1 = 2131559814;
        public static final int liveshow_lc24 = 2131559815;
        public static final int liveshow_lc24_1 = 2131559816;
        public static final int liveshow_lc25 = 2131559817;
        public static final int liveshow_lc25_1 = 2131559818;
        public static final int liveshow_lc26 = 2131559819;
        public static final int liveshow_lc26_1 = 2131559820;
        public static final int liveshow_lc27 = 2131559821;
        public static final int liveshow_lc27_1 = 2131559822;
        public static final int liveshow_lc28 = 2131559823;
        public static final int liveshow_lc28_1 = 2131559824;
        public static final int liveshow_lc29 = 2131559825;
        public static final int liveshow_lc29_1 = 2131559826;
        /**
         * lc3 takes the next value after lc29_1 (2131559826 to 2131559827) because values follow
         * name order, not the number inside the name. lc3_1 is placed after lc39_1, at 2131559848,
         * so lc3 and lc3_1 are 21 apart rather than 1.
         */
        public static final int liveshow_lc3 = 2131559827;
        public static final int liveshow_lc30 = 2131559828;
        public static final int liveshow_lc30_1 = 2131559829;
        public static final int liveshow_lc31 = 2131559830;
        public static final int liveshow_lc31_1 = 2131559831;
        public static final int liveshow_lc32 = 2131559832;
        public static final int liveshow_lc32_1 = 2131559833;
        public static final int liveshow_lc33 = 2131559834;
        public static final int liveshow_lc33_1 = 2131559835;
        public static final int liveshow_lc34 = 2131559836;
        public static final int liveshow_lc34_1 = 2131559837;
        public static final int liveshow_lc35 = 2131559838;
        public static final int liveshow_lc35_1 = 2131559839;
        public static final int liveshow_lc36 = 2131559840;
        public static final int liveshow_lc36_1 = 2131559841;
        public static final int liveshow_lc37 = 2131559842;
        public static final int liveshow_lc37_1 = 2131559843;
        public static final int liveshow_lc38 = 2131559844;
        public static final int liveshow_lc38_1 = 2131559845;
        public static final int liveshow_lc39 = 2131559846;
        public static final int liveshow_lc39_1 = 2131559847;
        public static final int liveshow_lc3_1 = 2131559848;
        /**
         * The same pattern as lc3: lc4 is 2131559849 but lc4_1 is 2131559862, after lc46. Keep
         * this in mind before assuming lcN_1 equals lcN + 1.
         */
        public static final int liveshow_lc4 = 2131559849;
        public static final int liveshow_lc40 = 2131559850;
        public static final int liveshow_lc40_1 = 2131559851;
        public static final int liveshow_lc41 = 2131559852;
        public static final int liveshow_lc41_1 = 2131559853;
        public static final int liveshow_lc42 = 2131559854;
        public static final int liveshow_lc42_1 = 2131559855;
        public static final int liveshow_lc43 = 2131559856;
        public static final int liveshow_lc43_1 = 2131559857;
        public static final int liveshow_lc44 = 2131559858;
        public static final int liveshow_lc44_1 = 2131559859;
        /**
         * lc45 and lc46 have no _1 partner here. Looking up a _1 variant by name for these two
         * finds no field.
         */
        public static final int liveshow_lc45 = 2131559860;
        public static final int liveshow_lc46 = 2131559861;
        public static final int liveshow_lc4_1 = 2131559862;
        public static final int liveshow_lc5 = 2131559863;
        public static final int liveshow_lc5_1 = 2131559864;
        public static final int liveshow_lc6 = 2131559865;
        public static final int liveshow_lc6_1 = 2131559866;
        public static final int liveshow_lc7 = 2131559867;
        public static final int liveshow_lc7_1 = 2131559868;
        public static final int liveshow_lc8 = 2131559869;
        public static final int liveshow_lc8_1 = 2131559870;
        public static final int liveshow_lc9 = 2131559871;
        public static final int liveshow_lc9_1 = 2131559872;
        public static final int liveshow_light_black = 2131559873;
        public static final int liveshow_light_black_p = 2131559874;
        public static final int liveshow_light_blue = 2131559875;
        public static final int liveshow_light_blue_p = 2131559876;
        public static final int liveshow_line_name = 2131559877;
        public static final int liveshow_list_driver = 2131559878;
        public static final int liveshow_live_continue_button = 2131559879;
        public static final int liveshow_live_end_num = 2131559880;
        public static final int liveshow_live_end_text = 2131559881;
        public static final int liveshow_live_end_title = 2131559882;
        public static final int liveshow_live_tag_text = 2131559883;
        public static final int liveshow_living_viewer_num = 2131559884;
        public static final int liveshow_lucky_money_bt_done_color = 2131559885;
        public static final int liveshow_message_character = 2131559886;
        public static final int liveshow_message_stick_tag_bg = 2131559887;
        public static final int liveshow_message_stick_tag_text = 2131559888;
        public static final int liveshow_mic_pannel_avatar_boder;
        public static final int liveshow_msg_input_border_bg = 2131559890;
        public static final int liveshow_msg_input_hint = 2131559891;
        public static final int liveshow_msg_item_context_menu_divider_color = 2131559892;
        public static final int liveshow_msg_item_context_menu_text_color = 2131559893;
        public static final int liveshow_msg_title_color = 2131559894;
        public static final int liveshow_net_error_btn_solid_default = 2131559895;
        public static final int liveshow_net_error_btn_solid_pressed = 2131559896;
        public static final int liveshow_net_error_btn_stroke_default = 2131559897;
        public static final int liveshow_net_error_btn_stroke_pressed = 2131559898;
        public static final int liveshow_no_msg_layout = 2131559899;
        public static final int liveshow_no_msg_tv = 2131559900;
        public static final int liveshow_no_network_tv = 2131559901;
        public static final int liveshow_normal_line_color_alpha20_hk = 2131559902;
        public static final int liveshow_normal_line_color_hk = 2131559903;
        public static final int liveshow_normal_text_color_alpha20_hk = 2131559904;
        public static final int liveshow_normal_text_color_hk = 2131559905;
        public static final int liveshow_payment_end_bg = 2131559906;
        /**
         * This value belongs to the second run (2131561045), not the 21315599xx run around it. Its
         * neighbors are 2131559906 and 2131559907.
         */
        public static final int liveshow_payment_text = 2131561045;
        public static final int liveshow_play_tip_bk = 2131559907;
        public static final int liveshow_playback_bg = 2131559908;
        public static final int liveshow_playback_bg_color = 2131559909;
        public static final int liveshow_playback_item_color = 2131559910;
        public static final int liveshow_playback_item_selected = 2131559911;
        /**
         * Second-run value again (2131561046), next after liveshow_payment_text in that run.
         */
        public static final int liveshow_player_multispeed_panel_text_color = 2131561046;
        public static final int liveshow_popups_bg_solid = 2131559912;
        public static final int liveshow_pull_load_footer_image_color = 2131559913;
        public static final int liveshow_rebirth_bg = 2131559915;
        public static final int liveshow_recommend_divider = 2131559916;
        public static final int liveshow_recommend_item_desc = 2131559919;
        public static final int liveshow_recommend_normal = 2131559922;
        public static final int liveshow_recommend_pressed = 2131559923;
        public static final int liveshow_recommend_tag_border = 2131559926;
        public static final int liveshow_recommend_tag_text = 2131559927;
        public static final int liveshow_recommend_title = 2131559928;
        public static final int liveshow_red = 2131559929;
        public static final int liveshow_report_dialog_bg = 2131559931;
        public static final int liveshow_report_item = 2131559932;
        public static final int liveshow_room_chat_atcontent_text = 2131559933;
        public static final int liveshow_room_chat_atcontent_text_land = 2131559934;
        public static final int liveshow_room_chat_content_text = 2131559935;
        public static final int liveshow_room_chat_content_text_land = 2131559936;
        public static final int liveshow_room_chat_editttext = 2131559937;
        public static final int liveshow_room_chat_send_bg = 2131559938;
        public static final int liveshow_room_chat_send_bg_p = 2131559939;
        public static final int liveshow_room_chat_text_shadow = 2131559940;
        public static final int liveshow_room_edittext_bg = 2131559941;
        public static final int liveshow_room_send_btn = 2131559942;
        public static final int liveshow_route_text = 2131559943;
        public static final int liveshow_route_text_selected = 2131559944;
        public static final int liveshow_seek_bar_bg_color = 2131559945;
        public static final int liveshow_seek_bar_buffered_color = 2131559946;
        public static final int liveshow_seek_bar_played_color = 2131559947;
        /**
         * These three take 2131561047 to 2131561049, continuing the second run in name order.
         */
        public static final int liveshow_send_msg_btn_txt_color = 2131561047;
        public static final int liveshow_send_msg_btn_txt_color_1 = 2131561048;
        public static final int liveshow_send_msg_lengthhint_txt_color = 2131561049;
        public static final int liveshow_send_question_notice_text_bg = 2131559948;
        public static final int liveshow_shopping_list_action_name_color = 2131559949;
        public static final int liveshow_shopping_list_origin_price_color = 2131559957;
        public static final int liveshow_shopping_list_source_color = 2131559958;
        public static final int liveshow_shopping_list_title_color = 2131559959;
        public static final int liveshow_show_input = 2131559960;
        public static final int liveshow_show_input_bg = 2131559961;
        public static final int liveshow_start_time = 2131559963;
        public static final int liveshow_tab_bottom_driver = 2131559964;
        public static final int liveshow_tab_indicator = 2131559965;
        /**
         * 2131561050 is not used in this class; the second run skips from 2131561049 to 2131561051
         * here.
         */
        public static final int liveshow_tab_text_color = 2131561051;
        public static final int liveshow_tab_text_normal = 2131559966;
        public static final int liveshow_tab_text_selected = 2131559967;
        public static final int liveshow_tab_title_text_color = 2131561052;
        public static final int liveshow_tab_title_text_color_1 = 2131561053;
        public static final int liveshow_task_batter_round_color = 2131559968;
        public static final int liveshow_task_batter_round_gradient_end = 2131559969;
        public static final int liveshow_task_batter_round_gradient_end_press = 2131559970;
        public static final int liveshow_task_batter_round_gradient_star = 2131559971;
        public static final int liveshow_task_batter_round_gradient_star_press = 2131559972;
        public static final int liveshow_task_batter_text_color = 2131559973;
        public static final int liveshow_task_batter_text_tips_color = 2131559974;
        public static final int liveshow_task_emoji_view_background_color = 2131559975;
        public static final int liveshow_task_panel_close_btn_background_color = 2131559976;
        public static final int liveshow_task_panel_dialog_color = 2131559977;
        public static final int liveshow_task_panel_dialog_line_color = 2131559978;
        public static final int liveshow_task_panel_dialog_line_color_half = 2131559979;
        public static final int liveshow_task_panel_full_dialog_line_color = 2131559980;
        public static final int liveshow_task_panel_item_desc_color = 2131559981;
        public static final int liveshow_task_panel_item_desc_star_color = 2131559982;
        public static final int liveshow_task_panel_item_title_color = 2131559983;
        public static final int liveshow_task_panel_item_title_star_color = 2131559984;
        public static final int liveshow_task_panel_tips_color = 2131559985;
        public static final int liveshow_task_panel_tips_star_color = 2131559986;
        public static final int liveshow_task_panel_title_color = 2131559987;
        public static final int liveshow_task_panel_title_star_color = 2131559988;
        public static final int liveshow_teletext_clickable_text = 2131559989;
        public static final int liveshow_teletext_image_placeholder_bg = 2131559990;
        public static final int liveshow_teletext_item_message = 2131559991;
        public static final int liveshow_teletext_item_name = 2131559992;
        public static final int liveshow_teletext_item_popup_item_color = 2131559993;
        public static final int liveshow_teletext_popup_divider_bg = 2131559994;
        public static final int liveshow_teletext_reply_content_bg = 2131559995;
        public static final int liveshow_teletext_reply_content_text = 2131559996;
        public static final int liveshow_teletext_reply_user_name_text = 2131559997;
        public static final int liveshow_teletext_voice_time_text = 2131559998;
        public static final int liveshow_teltext_tv_time = 2131559999;
        public static final int liveshow_template_bg = 2131560000;
        public static final int liveshow_text_normal = 2131560001;
        public static final int liveshow_title_btn_text_pressed = 2131560002;
        public static final int liveshow_title_text_color = 2131560003;
        public static final int liveshow_title_tv_color = 2131560004;
        public static final int liveshow_to_start = 2131560005;
        public static final int liveshow_transparent = 2131560007;
        public static final int liveshow_unable_send_color = 2131560011;
        public static final int liveshow_unable_send_text_color = 2131560012;
        public static final int liveshow_user_divider = 2131560013;
        public static final int liveshow_user_follow_view = 2131560014;
        public static final int liveshow_user_img_border = 2131560015;
        /**
         * The user_layer button-text fields fill 2131561054 to 2131561060 in name order.
         * 2131561061 is not used in this class; liveshow_user_rank_tab_title_text_color_1 takes
         * 2131561062.
         */
        public static final int liveshow_user_layer_ate_btn_txt = 2131561054;
        public static final int liveshow_user_layer_ate_btn_txt_1 = 2131561055;
        public static final int liveshow_user_layer_ate_btn_txt_hk = 2131561056;
        public static final int liveshow_user_layer_bg = 2131560016;
        public static final int liveshow_user_layer_follow_btn_txt = 2131561057;
        public static final int liveshow_user_layer_follow_btn_txt_1 = 2131561058;
        public static final int liveshow_user_layer_unfollow_btn_txt = 2131561059;
        public static final int liveshow_user_layer_unfollow_btn_txt_1 = 2131561060;
        public static final int liveshow_user_name = 2131560017;
        public static final int liveshow_user_number = 2131560018;
        public static final int liveshow_user_rank_tab_title_text_color_1 = 2131561062;
        public static final int liveshow_user_signature_text = 2131560019;
        public static final int liveshow_user_silence_text = 2131560020;
        public static final int liveshow_user_silence_text_p = 2131560021;
        public static final int liveshow_video_foreground = 2131560022;
        public static final int liveshow_video_layer_bg = 2131560023;
        public static final int liveshow_video_resolution_bg = 2131560024;
        public static final int liveshow_video_resolution_item_text = 2131561063;
        /**
         * The main run also has gaps, so values are not contiguous: 2131560024 is followed by
         * 2131560032 here.
         */
        public static final int liveshow_white = 2131560032;
        public static final int liveshow_white_transparent20 = 2131560033;
        public static final int liveshow_white_transparent30 = 2131560034;
        public static final int liveshow_white_transparent70 = 2131560035;
        public static final int liveshow_white_transparent80 = 2131560036;
        public static final int loading_text_color = 2131560037;
        public static final int mainpage_blue = 2131560040;
        public static final int material_blue_grey_800 = 2131560042;
        public static final int material_blue_grey_900 = 2131560043;
        public static final int material_blue_grey_950 = 2131560044;
        public static final int material_deep_teal_200 = 2131560045;
        public static final int material_deep_teal_500 = 2131560046;
        public static final int material_grey_100 = 2131560047;
        public static final int material_grey_300 = 2131560048;
        public static final int material_grey_50 = 2131560049;
        public static final int material_grey_600 = 2131560050;
        public static final int material_grey_800 = 2131560051;
        public static final int material_grey_850 = 2131560052;
        public static final int material_grey_900 = 2131560053;
        /**
         * Second-run value (2131561066). The two fields after it return to the 21315600xx run.
         */
        public static final int menu_edit_title_selector = 2131561066;
        public static final int menu_edit_title_selector_white = 2131560054;
        public static final int menu_edit_title_selector_white_pressed = 2131560055;
        public static final int msg_tab_badge_color = 2131560061;
        public static final int msg_tab_item_textcolor_color = 2131560062;
        public static final int msg_tab_item_textcolor_state_selected = 2131560063;
        public static final int msg_tab_unselect_color = 2131560064;
        public static final int navigator_category_dash_line = 2131560073;
        public static final int network_error_link_text_color = 2131560074;
        public static final int network_error_link_text_color_night = 2131560075;
        public static final int normal_gray_textcolor = 2131560079;
        public static final int normal_pink_textcolor = 2131560080;
        /**
         * The lowest value in this class, 2131558510, far below both runs. Sorting by value would
         * move this field to the top of the list.
         */
        public static final int notification_action_color_filter = 2131558510;
        public static final int notification_icon_bg_color = 2131560083;
        public static final int notification_material_background_media_default_color = 2131560084;
        public static final int novel_color_e6e6e6 = 2131560085;
        public static final int novel_comment_empty_color = 2131560086;
        public static final int novel_setting_item_bg = 2131560087;
        public static final int novel_tabhost_divider = 2131560088;
        public static final int null_color = 2131560089;
        public static final int person_header_today_sign_bg = 2131560125;
        public static final int pic_upload_fail_background = 2131560126;
        public static final int pic_water_hint_color = 2131560127;
        public static final int picture_loading_text_color = 2131560128;
        public static final int picture_pullrefresh_last_update_time_color = 2131560129;
        public static final int picture_relate_ad_flag_background_color = 2131560130;
        public static final int picture_relate_ad_flag_text_color = 2131560131;
        public static final int pre_live_list_live_button_text_bg = 2131560134;
        public static final int pre_live_list_live_button_text_bg_time = 2131560135;
        public static final int pre_live_list_live_button_text_color = 2131560136;
        public static final int pre_live_list_live_charge_type = 2131560137;
        public static final int pre_live_list_live_charge_type_bg = 2131560138;
        public static final int pre_live_list_live_empty_bg = 2131560139;
        public static final int pre_live_list_live_free_type = 2131560140;
        public static final int pre_live_list_live_free_type_bg = 2131560141;
        public static final int pre_live_list_live_price_color = 2131560142;
        public static final int pre_live_list_live_start_color = 2131560143;
        public static final int pre_live_list_live_subscribe = 2131560144;
        public static final int pre_live_question_change_grey = 2131560145;
        public static final int pre_live_tag_view_audit_over_time = 2131560146;
        public static final int pre_live_tag_view_audit_pic_failed = 2131560147;
        public static final int pre_live_tag_view_audit_reject = 2131560148;
        public static final int pre_live_tag_view_audit_success_ready = 2131560149;
        public static final int pre_live_tag_view_auditting = 2131560150;
        public static final int pre_live_tag_view_live_end_or_failed = 2131560151;
        public static final int pre_live_tag_view_warn = 2131560152;
        public static final int preference_button_title_text_color = 2131560153;
        public static final int preference_category_title_text_color = 2131560154;
        public static final int preference_list_fragment_bg = 2131560155;
        public static final int preference_subtitle_text_color_disable = 2131560156;
        public static final int preference_subtitle_text_color_enable = 2131560157;
        public static final int preference_title_text_color_disable = 2131560158;
        public static final int preference_title_text_color_enable = 2131560159;
        public static final int preview_bottom_size = 2131560160;
        public static final int preview_bottom_toolbar_bg = 2131560161;
        public static final int primary_dark_material_dark = 2131560162;
        public static final int primary_dark_material_light = 2131560163;
        public static final int primary_material_dark = 2131560164;
        public static final int primary_material_light = 2131560165;
        public static final int primary_text_default_material_dark = 2131560166;
        public static final int primary_text_default_material_light = 2131560167;
        public static final int primary_text_disabled_material_dark = 2131560168;
        public static final int primary_text_disabled_material_light = 2131560169;
        public static final int progress_button_normal_color = 2131560170;
        public static final int progress_button_pressed_color = 2131560171;
        public static final int pull_load_footer_image_color = 2131560174;
        public static final int pull_loading_bg = 2131560175;
        public static final int pull_loading_refresh_anim_color = 2131560176;
        public static final int pull_refresh_result_text_color = 2131560177;
        public static final int red_high_light = 2131560184;
        public static final int refresh_result_bg_color = 2131560185;
        public static final int ripple_material_dark = 2131560189;
        public static final int ripple_material_light = 2131560190;
        public static final int scan_result_text_copy_color = 2131560242;
        public static final int scan_text_divider;
        public static final int scheme_cp_cont_g = 2131560244;
        public static final int scheme_custom_back_view_line_color = 2131560245;
        public static final int scheme_custom_back_view_shape_corner_color = 2131560246;
        public static final int scheme_custom_back_view_title_color = 2131560247;
        public static final int scheme_title_black = 2131560248;
        public static final int scheme_white = 2131560249;
        public static final int sdk_active_highlight = 2131560250;
        public static final int sdk_active_normal = 2131560251;
        public static final int sdk_ala_host_tab_replay_title = 2131560252;
        public static final int sdk_ala_live_block_bg_color_n = 2131560253;
        public static final int sdk_ala_live_block_bg_color_s = 2131560254;
        public static final int sdk_bg_share_cancel_dark = 2131560255;
        public static final int sdk_bg_share_cancel_dark_pressed = 2131560256;
        public static final int sdk_bjh_primary;
        public static final int sdk_bjh_primary_alpha50 = 2131560258;
        public static final int sdk_black_alpha0;
        public static final int sdk_black_alpha10 = 2131560260;
        public static final int sdk_black_alpha100 = 2131560261;
        public static final int sdk_black_alpha15 = 2131560262;
        public static final int sdk_black_alpha20 = 2131560263;
        public static final int sdk_black_alpha23 = 2131560264;
        public static final int sdk_black_alpha25 = 2131560265;
        public static final int sdk_black_alpha30 = 2131560266;
        public static final int sdk_black_alpha35 = 2131560267;
        public static final int sdk_black_alpha40 = 2131560268;
        public static final int sdk_black_alpha45 = 2131560269;
        public static final int sdk_black_alpha5 = 2131560270;
        public static final int sdk_black_alpha50 = 2131560271;
        public static final int sdk_black_alpha60 = 2131560272;
        public static final int sdk_black_alpha65 = 2131560273;
        public static final int sdk_black_alpha70 = 2131560274;
        public static final int sdk_black_alpha80 = 2131560275;
        public static final int sdk_black_alpha85 = 2131560276;
        public static final int sdk_black_alpha90 = 2131560277;
        public static final int sdk_black_alpha95 = 2131560278;
        /**
         * The two selector fields use 2131561086 and 2131561087 from the second run. The fields
         * before and after them continue the main run at 2131560278 and 2131560279.
         */
        public static final int sdk_cev_btn_text_dark_selector = 2131561086;
        public static final int sdk_cev_btn_text_light_selector = 2131561087;
        public static final int sdk_cev_sub_title_text_dark = 2131560279;
        public static final int sdk_cev_sub_title_text_light = 2131560280;
        public static final int sdk_cev_title_text_dark = 2131560281;
        public static final int sdk_cev_title_text_light = 2131560282;
        /**
         * Names ending in a hex-like code such as 060606 or 2F2B3D are identifiers only. Nothing
         * in this class ties them to the int value they hold.
         */
        public static final int sdk_color_060606_alpha60 = 2131560283;
        public static final int sdk_color_2F2B3D = 2131560284;
        public static final int sdk_color_2a2a2a = 2131560285;
        public static final int sdk_color_323232 = 2131560286;
    }
}
