package com.baidu.live.resources;

/**
 * Holds the integer identifiers as compile-time constants. Code that reads them gets each value
 * copied into its own compiled form, so changing a number here only reaches callers that are
 * compiled again.
 */
public final class ResourceIds {
    /**
     * Drawable identifiers, listed alphabetically by name. A new entry goes in its alphabetical
     * slot. Its value cannot be worked out from the entries around it, because the values climb
     * with the names only in part.
     */
    public static final class Drawable {
        /**
         * Each field is static final with a constant initializer, so it can serve as a case label
         * in a switch. Two fields with the same value in one switch would stop that switch from
         * compiling.
         */
        public static final int notification_bg = 2130840858;
        public static final int notification_bg_low = 2130840859;
        public static final int notification_bg_low_normal = 2130840860;
        public static final int notification_bg_low_pressed = 2130840861;
        public static final int notification_bg_normal = 2130840862;
        public static final int notification_bg_normal_pressed = 2130840863;
        public static final int notification_icon_background = 2130840865;
        /**
         * This value and the one below it, together with null_drawable and pop_transparent_bg
         * further down, sit in a separate run from 2130841842 to 2130841845. That breaks the
         * otherwise rising order of values. For example, the entries just before and after this
         * one hold 2130840865 and 2130840867.
         */
        public static final int notification_template_icon_bg = 2130841842;
        public static final int notification_template_icon_low_bg = 2130841843;
        public static final int notification_tile_bg = 2130840867;
        public static final int notify_panel_notification_icon_bg = 2130840868;
        public static final int novel_loading_bg = 2130840869;
        public static final int novel_loading_progress = 2130840870;
        public static final int null_drawable = 2130841844;
        public static final int of_beauty_progress_def_thumb = 2130840871;
        public static final int of_beauty_progress_thumb = 2130840872;
        public static final int of_beauty_select_bg = 2130840873;
        public static final int of_beauty_select_bule_bg = 2130840874;
        public static final int of_beauty_sw_thumb = 2130840875;
        public static final int of_beauty_sw_track = 2130840876;
        public static final int order_switch_thumb_selector = 2130840877;
        public static final int order_switch_track_selector = 2130840878;
        public static final int overscroll_edge = 2130840879;
        public static final int overscroll_glow = 2130840880;
        public static final int pager_sub_tabbar_bg = 2130840881;
        /**
         * The values jump from 2130840881 to 2130840903 here. Gaps like this occur throughout the
         * list, so the distance between two names says nothing about their values.
         */
        public static final int person_center_dot = 2130840903;
        public static final int person_header_new_dot = 2130840904;
        public static final int personal_goto_secondpage = 2130840905;
        public static final int personal_goto_secondpage_black = 2130840906;
        public static final int personal_message_dialog = 2130840907;
        public static final int pic_avatar_moren;
        public static final int pic_live_beginshow_bubble_2 = 2130840910;
        public static final int pic_live_beginshow_bubble_3 = 2130840911;
        public static final int pic_live_empty04_1 = 2130840913;
        public static final int pic_live_end_head = 2130840914;
        public static final int pic_live_top1 = 2130840915;
        public static final int pic_live_top2 = 2130840916;
        public static final int pic_live_top3 = 2130840917;
        public static final int pickerview_date_bg = 2130840920;
        public static final int picture_dislike_button_normal = 2130840921;
        public static final int picture_dislike_button_pressed = 2130840922;
        public static final int picture_like_normal = 2130840923;
        public static final int picture_like_pressed = 2130840924;
        public static final int picture_tab_indicator = 2130840925;
        public static final int pop_transparent_bg = 2130841845;
        public static final int press_long_background = 2130840934;
        public static final int progress_button_loading_icon = 2130840935;
        public static final int progress_thumb = 2130840938;
        public static final int pull_refresh_arrow_down = 2130840950;
        public static final int pull_refresh_icon = 2130840951;
        public static final int pull_refresh_loading = 2130840952;
        public static final int pull_refresh_loading_small = 2130840953;
        public static final int pull_refresh_success_tip_bg = 2130840954;
        public static final int pull_refresh_success_tip_icon = 2130840955;
        public static final int radio_button_checked = 2130840958;
        public static final int radio_button_selector = 2130840959;
        public static final int radio_button_un_checked = 2130840960;
        public static final int radio_hover_background = 2130840961;
        public static final int right_button_toast_view_bg = 2130841010;
        public static final int round_gray_bg_white_20 = 2130841011;
        public static final int round_header_day_list_bg_1 = 2130841012;
        public static final int round_header_day_list_bg_2 = 2130841013;
        public static final int round_header_day_list_bg_3 = 2130841014;
        public static final int round_header_day_list_bg_normal = 2130841015;
        public static final int round_sharebtn_qm_bg_radius_12_n = 2130841016;
        public static final int save_traffic_check = 2130841061;
        public static final int scheme_invoke_back = 2130841062;
        public static final int scheme_invoke_back_shape_style = 2130841063;
        public static final int scheme_invoke_close = 2130841064;
        public static final int scroll_bar_thumb_vertical = 2130841065;
        public static final int sdk_attention_btn_bg = 2130841066;
        public static final int sdk_attention_gray_btn_bg = 2130841067;
        public static final int sdk_auto_skin_list_item_bg_down = 2130841068;
        public static final int sdk_auto_skin_list_item_bg_up = 2130841069;
        public static final int sdk_base_dialog_background = 2130841070;
        public static final int sdk_base_dialog_background_1 = 2130841071;
        public static final int sdk_base_dialog_button_left_bg_n = 2130841072;
        public static final int sdk_base_dialog_button_left_bg_n_1 = 2130841073;
        public static final int sdk_base_dialog_button_left_bg_s = 2130841074;
        public static final int sdk_base_dialog_button_left_bg_s_1 = 2130841075;
        public static final int sdk_base_dialog_button_left_bg_selector = 2130841076;
        public static final int sdk_base_dialog_button_left_bg_selector_1 = 2130841077;
        public static final int sdk_base_dialog_button_right_bg_n = 2130841078;
        public static final int sdk_base_dialog_button_right_bg_n_1 = 2130841079;
        public static final int sdk_base_dialog_button_right_bg_s = 2130841080;
        public static final int sdk_base_dialog_button_right_bg_s_1 = 2130841081;
        public static final int sdk_base_dialog_button_right_bg_selector = 2130841082;
        public static final int sdk_base_dialog_button_right_bg_selector_1 = 2130841083;
        public static final int sdk_bg = 2130841084;
        public static final int sdk_bg_ala_official = 2130841085;
        public static final int sdk_bg_ala_user_type_1 = 2130841086;
        public static final int sdk_bg_ala_user_type_2 = 2130841087;
        public static final int sdk_bg_ala_user_type_3 = 2130841088;
        public static final int sdk_bg_pb_list_bottom = 2130841089;
        public static final int sdk_bg_pb_list_top = 2130841090;
        public static final int sdk_bg_switch_close = 2130841091;
        public static final int sdk_bg_switch_open = 2130841092;
        public static final int sdk_bg_unfold = 2130841093;
        public static final int sdk_bg_unfold_s = 2130841094;
        public static final int sdk_bg_unite_lose = 2130841095;
        public static final int sdk_black_circle = 2130841096;
        public static final int sdk_black_radius20_alpha70 = 2130841097;
        public static final int sdk_btn_appdownload_n = 2130841098;
        public static final int sdk_btn_appdownload_s = 2130841099;
        public static final int sdk_btn_blue_square = 2130841100;
        public static final int sdk_btn_blue_square_disabled = 2130841101;
        public static final int sdk_btn_blue_square_n = 2130841102;
        public static final int sdk_btn_blue_square_s = 2130841103;
        public static final int sdk_btn_handle = 2130841104;
        public static final int sdk_btn_jianqun_n = 2130841105;
        public static final int sdk_btn_jianqun_s = 2130841106;
        public static final int sdk_btn_titlebar_delete_d = 2130841107;
        public static final int sdk_btn_titlebar_delete_n = 2130841108;
        public static final int sdk_btn_titlebar_delete_s = 2130841109;
        public static final int sdk_btn_titlebar_finish_d = 2130841110;
        public static final int sdk_btn_titlebar_finish_d_1 = 2130841111;
        public static final int sdk_btn_titlebar_finish_n = 2130841112;
        public static final int sdk_btn_titlebar_finish_s = 2130841113;
        public static final int sdk_btn_titlebar_w_d = 2130841114;
        public static final int sdk_btn_titlebar_w_n = 2130841115;
        public static final int sdk_btn_titlebar_w_s = 2130841116;
        public static final int sdk_cev_btn_bg_dark_mobile_selector = 2130841117;
        public static final int sdk_cev_btn_bg_dark_selector = 2130841118;
        public static final int sdk_cev_btn_bg_light_mobile_selector = 2130841119;
        public static final int sdk_cev_btn_bg_light_selector = 2130841120;
        public static final int sdk_common_bg = 2130841121;
        public static final int sdk_cursor_bg = 2130841122;
        public static final int sdk_cursor_edit_input = 2130841123;
        public static final int sdk_cursor_edit_input_new = 2130841124;
        public static final int sdk_cursor_new_bg = 2130841125;
        public static final int sdk_cursor_qm_bg = 2130841126;
        public static final int sdk_custom_progress = 2130841127;
        public static final int sdk_default_avatar = 2130841128;
        public static final int sdk_dialg_alert_btn_bg = 2130841129;
        public static final int sdk_dialog_background;
        public static final int sdk_dialog_bdalert_button_textcolor_pressed = 2130841131;
        public static final int sdk_dialog_blue_button_txt_new_selector = 2130841132;
        public static final int sdk_dialog_blue_button_txt_selector = 2130841133;
        public static final int sdk_dialog_common_alert_bg = 2130841134;
        public static final int sdk_dialog_gray_button_txt_new_selector_media = 2130841135;
        public static final int sdk_dialog_gray_button_txt_selector = 2130841136;
        public static final int sdk_dialog_gray_button_txt_selector_media = 2130841137;
        public static final int sdk_dialog_left_button_bg_n = 2130841138;
        public static final int sdk_dialog_left_button_bg_s = 2130841139;
        public static final int sdk_dialog_left_button_selector = 2130841140;
        public static final int sdk_dialog_right_button_bg_n = 2130841141;
        public static final int sdk_dialog_right_button_bg_s = 2130841142;
        public static final int sdk_dialog_right_button_selector = 2130841143;
        public static final int sdk_dialog_single_button_bg_n = 2130841144;
        public static final int sdk_dialog_single_button_bg_s = 2130841145;
        public static final int sdk_dialog_single_button_bg_selector = 2130841146;
        public static final int sdk_dialog_single_button_first_bg_n = 2130841147;
        public static final int sdk_dialog_single_button_first_bg_s = 2130841148;
        public static final int sdk_dialog_single_button_first_bg_selector = 2130841149;
        public static final int sdk_dialog_single_button_only_one_bg_n = 2130841150;
        public static final int sdk_dialog_single_button_only_one_bg_s = 2130841151;
        public static final int sdk_dialog_single_button_only_one_bg_selector = 2130841152;
        public static final int sdk_floating_view_from_kuang_background = 2130841153;
        /**
         * The seven loading frames hold consecutive values, 2130841154 through 2130841160. Frame n
         * equals 2130841153 + n. Keeping them contiguous lets a frame be reached by adding an
         * offset to the first one. Renumbering any single frame breaks that.
         */
        public static final int sdk_gif_loading1 = 2130841154;
        public static final int sdk_gif_loading2 = 2130841155;
        public static final int sdk_gif_loading3 = 2130841156;
        public static final int sdk_gif_loading4 = 2130841157;
        public static final int sdk_gif_loading5 = 2130841158;
        public static final int sdk_gif_loading6 = 2130841159;
        public static final int sdk_gif_loading7 = 2130841160;
        public static final int sdk_gift_donate_btn_bg = 2130841161;
        public static final int sdk_gift_donate_count_bg = 2130841162;
        public static final int sdk_gift_tablayout_indicator = 2130841163;
        public static final int sdk_home_radio_button = 2130841164;
        public static final int sdk_home_radio_hilight_image = 2130841165;
        public static final int sdk_home_radio_image = 2130841166;
        public static final int sdk_icon_ba_top_arrow_big = 2130841167;
        public static final int sdk_icon_bar_live_close_n = 2130841168;
        public static final int sdk_icon_bear = 2130841169;
        public static final int sdk_icon_close = 2130841170;
        public static final int sdk_icon_default_avatar100 = 2130841171;
        public static final int sdk_icon_default_avatar100_bg = 2130841172;
        public static final int sdk_icon_default_avatar100_hk = 2130841173;
        public static final int sdk_icon_error_wifi = 2130841174;
        public static final int sdk_icon_frs_ba_arrows = 2130841175;
        public static final int sdk_icon_head_jianqun_lbs = 2130841176;
        public static final int sdk_icon_home_card_close_n = 2130841177;
        public static final int sdk_icon_huobi_tdou18 = 2130841178;
        public static final int sdk_icon_huobi_ybi = 2130841179;
        /**
         * The eighteen level icons run without gaps from 2130841180 to 2130841197. Level n equals
         * 2130841179 + n, for example level 12 = 2130841191. An offset taken from
         * sdk_icon_level_01 is only valid for n from 1 to 18. Anything past 18 lands on
         * sdk_icon_live_back and the entries after it.
         */
        public static final int sdk_icon_level_01 = 2130841180;
        public static final int sdk_icon_level_02 = 2130841181;
        public static final int sdk_icon_level_03 = 2130841182;
        public static final int sdk_icon_level_04 = 2130841183;
        public static final int sdk_icon_level_05 = 2130841184;
        public static final int sdk_icon_level_06 = 2130841185;
        public static final int sdk_icon_level_07 = 2130841186;
        public static final int sdk_icon_level_08 = 2130841187;
        public static final int sdk_icon_level_09 = 2130841188;
        public static final int sdk_icon_level_10 = 2130841189;
        public static final int sdk_icon_level_11 = 2130841190;
        public static final int sdk_icon_level_12 = 2130841191;
        public static final int sdk_icon_level_13 = 2130841192;
        public static final int sdk_icon_level_14 = 2130841193;
        public static final int sdk_icon_level_15 = 2130841194;
        public static final int sdk_icon_level_16 = 2130841195;
        public static final int sdk_icon_level_17 = 2130841196;
        public static final int sdk_icon_level_18 = 2130841197;
        public static final int sdk_icon_live_back = 2130841198;
        public static final int sdk_icon_live_blue_diamond = 2130841199;
        public static final int sdk_icon_live_dialog_close = 2130841200;
        /**
         * The five message-level icons are likewise consecutive, 2130841201 to 2130841205, so
         * level n equals 2130841200 + n. Level 0 or level 6 would land on neighbouring entries
         * that are unrelated to these.
         */
        public static final int sdk_icon_live_im_level1 = 2130841201;
        public static final int sdk_icon_live_im_level2 = 2130841202;
        public static final int sdk_icon_live_im_level3 = 2130841203;
        public static final int sdk_icon_live_im_level4 = 2130841204;
        public static final int sdk_icon_live_im_level5 = 2130841205;
        public static final int sdk_icon_live_im_visitors_14 = 2130841206;
        public static final int sdk_icon_live_noble_arrow_more = 2130841207;
        public static final int sdk_icon_live_pop_close_n = 2130841208;
        public static final int sdk_icon_live_quickpanel_hi = 2130841209;
        public static final int sdk_icon_liveshow_paddle_paw = 2130841210;
        public static final int sdk_icon_liveshow_petalsmall = 2130841211;
        public static final int sdk_icon_mine_boy = 2130841212;
        public static final int sdk_icon_mine_girl = 2130841213;
        public static final int sdk_icon_news_head_prompt_more = 2130841214;
        /**
         * The one and two variants sit in alphabetical order, not numeric order. "one" comes
         * before "two", and "more" comes first of all. The values follow that name order, so
         * nothing here sorts by the count the names mention.
         */
        public static final int sdk_icon_news_head_prompt_one = 2130841215;
        public static final int sdk_icon_news_head_prompt_two = 2130841216;
        public static final int sdk_icon_news_red_dot = 2130841217;
        /**
         * The red-dot entries are alphabetical too: one, three, two. Their values run 2130841218,
         * 2130841219, 2130841220 in that same name order. The value for "three" is therefore lower
         * than the value for "two".
         */
        public static final int sdk_icon_news_red_dot_one_number = 2130841218;
        public static final int sdk_icon_news_red_dot_three_number = 2130841219;
        public static final int sdk_icon_news_red_dot_two_number = 2130841220;
        public static final int sdk_icon_news_white_dot = 2130841221;
        public static final int sdk_icon_refresh_n = 2130841222;
        public static final int sdk_icon_return_bg = 2130841223;
        public static final int sdk_icon_return_bg_s = 2130841224;
        public static final int sdk_icon_send_msg = 2130841225;
        public static final int sdk_icon_tabbar_arrow_down = 2130841226;
        public static final int sdk_icon_tabbar_arrow_up = 2130841227;
        public static final int sdk_icon_tips_loading = 2130841228;
        public static final int sdk_icon_toast_game_error = 2130841229;
        public static final int sdk_icon_toast_game_ok = 2130841230;
        public static final int sdk_icon_topbar_close_white_n = 2130841231;
        public static final int sdk_icon_topbar_close_white_s = 2130841232;
        public static final int sdk_icon_topbar_return_n = 2130841233;
        public static final int sdk_icon_topbar_return_s = 2130841234;
        public static final int sdk_icon_topbar_return_white_n = 2130841235;
        public static final int sdk_icon_topbar_return_white_s = 2130841236;
        public static final int sdk_icon_topbar_search_n = 2130841237;
        public static final int sdk_icon_unite_lose = 2130841238;
        public static final int sdk_icon_unite_pass = 2130841239;
        public static final int sdk_img_default_100 = 2130841240;
        public static final int sdk_img_loading = 2130841241;
        public static final int sdk_list_divider = 2130841242;
        public static final int sdk_list_item_selector = 2130841243;
        public static final int sdk_list_item_selector_black = 2130841244;
        public static final int sdk_list_select = 2130841245;
        public static final int sdk_list_selector = 2130841246;
        public static final int sdk_list_selector_item = 2130841247;
        /**
         * The two pull-refresh frames are consecutive, 2130841248 and 2130841249, so the second
         * equals the first plus one.
         */
        public static final int sdk_listview_pull_refresh01 = 2130841248;
        public static final int sdk_listview_pull_refresh02 = 2130841249;
        public static final int sdk_live_audio_chat_pay_user_bg = 2130841250;
        public static final int sdk_live_input_edit_content_bg = 2130841251;
        public static final int sdk_live_shop_rank = 2130841252;
        public static final int sdk_loading_animation = 2130841253;
        public static final int sdk_more_all = 2130841254;
        public static final int sdk_more_down = 2130841255;
        public static final int sdk_more_middle = 2130841256;
        public static final int sdk_more_up = 2130841257;
        public static final int sdk_navi_create_group_bg = 2130841258;
        public static final int sdk_navi_del_text_bg = 2130841259;
        public static final int sdk_navi_done_text_bg = 2130841260;
        public static final int sdk_navi_op_text_bg = 2130841261;
        public static final int sdk_navigation_cover_top_bg = 2130841262;
        public static final int sdk_net_refresh_btn_bg_n = 2130841263;
        public static final int sdk_net_refresh_btn_bg_s = 2130841264;
        public static final int sdk_net_refresh_btn_bg_selector = 2130841265;
        public static final int sdk_net_refresh_btn_text_seletor = 2130841266;
        public static final int sdk_network_setting = 2130841267;
        public static final int sdk_nonetworkview_bg_selector = 2130841268;
        public static final int sdk_ph_addresslist_item_bg = 2130841269;
        public static final int sdk_ph_bg_blue_rec_n = 2130841270;
        public static final int sdk_ph_bg_blue_rec_s = 2130841271;
        public static final int sdk_ph_bg_tip_blue_up_left = 2130841272;
        public static final int sdk_ph_btn_next_step_bg_d = 2130841273;
        public static final int sdk_ph_btn_next_step_blue_bg_selector = 2130841274;
        public static final int sdk_ph_btn_see_default = 2130841275;
        public static final int sdk_ph_btn_update_head = 2130841276;
        public static final int sdk_ph_btn_vertical_border = 2130841277;
        public static final int sdk_ph_d_con_pb_post_close_n = 2130841278;
        public static final int sdk_ph_d_ic_post_gallery_spread_n = 2130841279;
        public static final int sdk_ph_ic_left_back = 2130841280;
        public static final int sdk_ph_ic_post_edit_select_s = 2130841281;
        public static final int sdk_ph_ic_right = 2130841282;
        public static final int sdk_ph_icon_album_retract = 2130841283;
        public static final int sdk_ph_icon_album_spread = 2130841284;
        public static final int sdk_ph_icon_image_clear_select = 2130841285;
        public static final int sdk_ph_icon_image_select_n = 2130841286;
        public static final int sdk_ph_icon_image_select_ok_n = 2130841287;
        public static final int sdk_ph_icon_list_select_n = 2130841288;
        public static final int sdk_ph_icon_list_select_ok_n = 2130841289;
        public static final int sdk_ph_icon_topbar_close_n = 2130841290;
        /**
         * The empty-state pictures run from 2130841291 to 2130841295. The "_qm" variant sits
         * between 03 and 04 and takes 2130841294. Because of that, sdk_pic_live_empty04 is not
         * sdk_pic_live_empty01 + 3.
         */
        public static final int sdk_pic_live_empty01 = 2130841291;
        public static final int sdk_pic_live_empty02 = 2130841292;
        public static final int sdk_pic_live_empty03 = 2130841293;
        public static final int sdk_pic_live_empty03_qm = 2130841294;
        public static final int sdk_pic_live_empty04 = 2130841295;
        public static final int sdk_pic_live_follow_home_guide = 2130841296;
        public static final int sdk_pic_mycenter_avatar_def;
        public static final int sdk_pic_sign_tip = 2130841298;
        public static final int sdk_pic_v_avatar = 2130841299;
        public static final int sdk_popup_window_transparent = 2130841300;
        public static final int sdk_progressbar = 2130841301;
        public static final int sdk_round_audience_count_bg = 2130841302;
        public static final int sdk_round_btn_hk_bg_radius_12_n = 2130841303;
        public static final int sdk_round_btn_hk_bg_radius_12_s = 2130841304;
        public static final int sdk_round_btn_hk_bg_radius_circle_n = 2130841305;
        public static final int sdk_round_btn_hk_bg_radius_circle_s = 2130841306;
        public static final int sdk_round_btn_hk_bg_radius_circle_selector = 2130841307;
        public static final int sdk_round_btn_qm_bg_radius_12_n = 2130841308;
        public static final int sdk_round_btn_qm_bg_radius_12_s = 2130841309;
        public static final int sdk_round_btn_qm_bg_radius_40_n = 2130841310;
        public static final int sdk_round_btn_qm_bg_radius_40_s = 2130841311;
        public static final int sdk_round_host_bg = 2130841312;
        public static final int sdk_s_navbar_bg = 2130841313;
        public static final int sdk_s_tabbar_bg = 2130841314;
        public static final int sdk_scroll_horizantal_icon = 2130841315;
        public static final int sdk_send_textview_bg_radius = 2130841316;
        public static final int sdk_shape_transparent = 2130841317;
        public static final int sdk_tb_convert_pop = 2130841318;
        public static final int sdk_tb_loading = 2130841319;
        public static final int sdk_tbean_convert_yb_pop = 2130841320;
        public static final int sdk_tbn_icon_huobi_tdou = 2130841321;
        public static final int sdk_tip_arrow = 2130841322;
        public static final int sdk_tip_close = 2130841323;
        public static final int sdk_title_comm = 2130841324;
        public static final int sdk_title_comm_hilite = 2130841325;
        public static final int sdk_titlebar_bg = 2130841326;
        public static final int sdk_topbar_back_nomal = 2130841327;
        public static final int sdk_transparent_bg;
        public static final int sdk_white_corner_top = 2130841329;
        /**
         * The values jump from 2130841329 to 2130841332 between the sdk_ group and the searchbox_
         * group. Entries from different name prefixes do not share one unbroken run.
         */
        public static final int searchbox_clear_text = 2130841332;
        public static final int searchbox_clear_text_fast = 2130841333;
        public static final int searchbox_clear_text_fast_pressed = 2130841334;
        public static final int searchbox_clear_text_night = 2130841335;
        public static final int searchbox_clear_text_night_pressed = 2130841336;
        public static final int searchbox_clear_text_pressed = 2130841337;
        public static final int searchbox_loading = 2130841338;
        public static final int selectbox = 2130841351;
        public static final int selector_b_price_input_split_bg = 2130841352;
        public static final int selector_bg_btn_top_good = 2130841353;
        public static final int shape_cancel_order_live = 2130841360;
        public static final int shape_live_vote_option_bg = 2130841361;
        public static final int shape_publish_order_live = 2130841363;
        public static final int shape_screen_change_done = 2130841366;
        public static final int shimmer_black_loading = 2130841375;
        public static final int shimmer_white_loading = 2130841376;
        public static final int skin_checkbox_checked = 2130841378;
        public static final int skin_checkbox_checked_disable = 2130841379;
        public static final int skin_checkbox_normal = 2130841380;
        public static final int skin_checkbox_normal_disable = 2130841381;
        public static final int skin_checkbox_private = 2130841382;
        public static final int skin_home_menu_bg = 2130841383;
        public static final int sliding_layout_shadow = 2130841384;
        public static final int sticker_cancel = 2130841388;
    }
}
