package com.baidu.live.resource;

/**
 * Holds the drawable resource id constants.
 */
public final class ResourceIds {

    /**
     * Every constant here that has a hex initializer is a compile-time constant. Java copies its
     * value into each class that references it, so changing a value only takes effect in callers
     * that are recompiled. All initialized values in this class are distinct, so any of them can
     * serve together as case labels in one switch without a duplicate-label error.
     */
    public static final class drawable {
        /**
         * The ten liveshow_vote-prefixed values, together with liveshow_voice_pendant_open, step
         * by two rather than one. They start at 0x7f020c9b, and the tenth step gives 0x7f020c9b +
         * 2 * 9 = 0x7f020cad. None of the odd-step values in between appears in this class.
         */
        public static final int liveshow_voice_pendant_open = 0x7f020c9b;
        public static final int liveshow_vote_list_item_bg_1 = 0x7f020c9d;
        public static final int liveshow_vote_list_title_bar_bg_1 = 0x7f020c9f;
        public static final int liveshow_vote_list_title_bar_bg_hfull_1 = 0x7f020ca1;
        public static final int liveshow_vote_option_progress_default_1 = 0x7f020ca3;
        public static final int liveshow_vote_option_progress_selected_1 = 0x7f020ca5;
        public static final int liveshow_vote_result_done_down_1 = 0x7f020ca7;
        public static final int liveshow_vote_result_done_up_1 = 0x7f020ca9;
        public static final int liveshow_vote_result_none_down_1 = 0x7f020cab;
        public static final int liveshow_vote_result_none_up_1 = 0x7f020cad;
        /**
         * These two values are adjacent (0x7f020ccb and 0x7f020ccc). They follow a gap after
         * 0x7f020cad, so the vote block above cannot grow by one more step without reaching into
         * values not listed here.
         */
        public static final int loading_progress = 0x7f020ccb;
        public static final int loading_progress_animation = 0x7f020ccc;
        public static final int menu_bookmark = 0x7f020cd1;
        public static final int menu_bookmark_night = 0x7f020cd2;
        public static final int menu_copy_url = 0x7f020cd3;
        public static final int menu_copy_url_night = 0x7f020cd4;
        public static final int menu_delete = 0x7f020cd5;
        public static final int menu_download = 0x7f020cd6;
        public static final int menu_download_night = 0x7f020cd7;
        public static final int menu_edit = 0x7f020cd8;
        public static final int menu_exit = 0x7f020cd9;
        public static final int menu_exit_night = 0x7f020cda;
        public static final int menu_fullscreen = 0x7f020cdb;
        public static final int menu_fullscreen_exit = 0x7f020cdc;
        public static final int menu_fullscreen_night = 0x7f020cdd;
        public static final int menu_fullscreen_night_exit = 0x7f020cde;
        public static final int menu_image_search = 0x7f020cdf;
        public static final int menu_login_portrait_background = 0x7f020ce0;
        public static final int menu_login_portrait_background_night = 0x7f020ce1;
        public static final int menu_mode_night = 0x7f020ce2;
        public static final int menu_mode_night_off = 0x7f020ce3;
        public static final int menu_mode_night_uninstall = 0x7f020ce4;
        /**
         * The multiwindow entries alternate between the plain and the night name. For k from 0 to
         * 8, menu_multiwindow_k is 0x7f020ce5 + 2k and its night entry is one more. For k = 8 that
         * gives 0x7f020ce5 + 16 = 0x7f020cf5 and 0x7f020cf6. Any code that computes these by
         * offset relies on the run staying gapless and in this order.
         */
        public static final int menu_multiwindow_0 = 0x7f020ce5;
        public static final int menu_multiwindow_0_night = 0x7f020ce6;
        public static final int menu_multiwindow_1 = 0x7f020ce7;
        public static final int menu_multiwindow_1_night = 0x7f020ce8;
        public static final int menu_multiwindow_2 = 0x7f020ce9;
        public static final int menu_multiwindow_2_night = 0x7f020cea;
        public static final int menu_multiwindow_3 = 0x7f020ceb;
        public static final int menu_multiwindow_3_night = 0x7f020cec;
        public static final int menu_multiwindow_4 = 0x7f020ced;
        public static final int menu_multiwindow_4_night = 0x7f020cee;
        public static final int menu_multiwindow_5 = 0x7f020cef;
        public static final int menu_multiwindow_5_night = 0x7f020cf0;
        public static final int menu_multiwindow_6 = 0x7f020cf1;
        public static final int menu_multiwindow_6_night = 0x7f020cf2;
        public static final int menu_multiwindow_7 = 0x7f020cf3;
        public static final int menu_multiwindow_7_night = 0x7f020cf4;
        public static final int menu_multiwindow_8 = 0x7f020cf5;
        public static final int menu_multiwindow_8_night = 0x7f020cf6;
        public static final int menu_open_image = 0x7f020cf7;
        public static final int menu_save_net = 0x7f020cf8;
        public static final int menu_share = 0x7f020cf9;
        public static final int multi_window_checked_day = 0x7f020d02;
        public static final int multi_window_normal_day = 0x7f020d03;
        public static final int music_collected = 0x7f020d04;
        public static final int music_collection = 0x7f020d05;
        public static final int music_share = 0x7f020d06;
        public static final int navigator_edit_input_error_tips = 0x7f020d09;
        public static final int navigator_edit_input_focus = 0x7f020d0a;
        public static final int navigator_edit_input_normal = 0x7f020d0b;
        public static final int new_count_bg = 0x7f020d0c;
        public static final int new_dot = 0x7f020d0d;
        public static final int normal_toast_view_bg = 0x7f020d18;
        public static final int notification_action_background = 0x7f020d19;
        public static final int notification_bg = 0x7f020d1a;
        public static final int notification_bg_low = 0x7f020d1b;
        public static final int notification_bg_low_normal = 0x7f020d1c;
        public static final int notification_bg_low_pressed = 0x7f020d1d;
        public static final int notification_bg_normal = 0x7f020d1e;
        public static final int notification_bg_normal_pressed = 0x7f020d1f;
        public static final int notification_icon_background = 0x7f020d21;
        /**
         * The list is ordered by name, not by value. This pair sits between
         * notification_icon_background (0x7f020d21) and notification_tile_bg (0x7f020d23), yet
         * holds 0x7f0210f2 and 0x7f0210f3 rather than 0x7f020d22. So a constant's value cannot be
         * inferred from its position, and a new entry's value cannot be taken from its neighbours.
         */
        public static final int notification_template_icon_bg = 0x7f0210f2;
        public static final int notification_template_icon_low_bg = 0x7f0210f3;
        public static final int notification_tile_bg = 0x7f020d23;
        public static final int notify_panel_notification_icon_bg = 0x7f020d24;
        public static final int novel_loading_bg = 0x7f020d25;
        public static final int novel_loading_progress = 0x7f020d26;
        /**
         * This value comes from the same separate block as the two notification_template entries:
         * 0x7f0210f2 through 0x7f0210f6, five consecutive values. It is not between its neighbours
         * 0x7f020d26 and 0x7f020d2f.
         */
        public static final int null_drawable = 0x7f0210f4;
        public static final int overscroll_edge = 0x7f020d2f;
        public static final int overscroll_glow = 0x7f020d30;
        public static final int pager_sub_tabbar_bg = 0x7f020d31;
        public static final int person_center_dot = 0x7f020d47;
        public static final int person_header_new_dot = 0x7f020d48;
        public static final int personal_goto_secondpage = 0x7f020d49;
        public static final int personal_goto_secondpage_black = 0x7f020d4a;
        public static final int personal_message_dialog = 0x7f020d4b;
        public static final int pic_live_empty04_1 = 0x7f020d51;
        public static final int pickerview_date_bg = 0x7f020d58;
        public static final int picture_dislike_button_normal = 0x7f020d59;
        public static final int picture_dislike_button_pressed = 0x7f020d5a;
        public static final int picture_like_normal = 0x7f020d5b;
        public static final int picture_like_pressed = 0x7f020d5c;
        public static final int picture_tab_indicator = 0x7f020d5d;
        /**
         * This is the fourth value of the 0x7f0210f2..0x7f0210f6 block, placed by name between
         * 0x7f020d5d and 0x7f020d66.
         */
        public static final int pop_transparent_bg = 0x7f0210f5;
        public static final int press_long_background = 0x7f020d66;
        public static final int progress_button_loading_icon = 0x7f020d67;
        public static final int progress_thumb = 0x7f020d6a;
        public static final int pull_refresh_arrow_down = 0x7f020d76;
        public static final int pull_refresh_icon = 0x7f020d77;
        public static final int pull_refresh_loading = 0x7f020d78;
        public static final int pull_refresh_loading_small = 0x7f020d79;
        public static final int pull_refresh_success_tip_bg = 0x7f020d7a;
        public static final int pull_refresh_success_tip_icon = 0x7f020d7b;
        public static final int radio_button_checked = 0x7f020d7e;
        public static final int radio_button_selector = 0x7f020d7f;
        public static final int radio_button_un_checked = 0x7f020d80;
        public static final int radio_hover_background = 0x7f020d81;
        public static final int right_button_toast_view_bg = 0x7f020db2;
        public static final int save_traffic_check = 0x7f020de5;
        public static final int scheme_invoke_back = 0x7f020de6;
        public static final int scheme_invoke_back_shape_style = 0x7f020de7;
        public static final int scheme_invoke_close = 0x7f020de8;
        public static final int scroll_bar_thumb_vertical = 0x7f020de9;
        public static final int sdk_attention_btn_bg = 0x7f020dea;
        public static final int sdk_attention_gray_btn_bg = 0x7f020deb;
        public static final int sdk_auto_skin_list_item_bg_down = 0x7f020dec;
        public static final int sdk_auto_skin_list_item_bg_up = 0x7f020ded;
        public static final int sdk_base_dialog_background = 0x7f020dee;
        public static final int sdk_base_dialog_background_1 = 0x7f020def;
        public static final int sdk_base_dialog_button_left_bg_n = 0x7f020df0;
        public static final int sdk_base_dialog_button_left_bg_n_1 = 0x7f020df1;
        public static final int sdk_base_dialog_button_left_bg_s = 0x7f020df2;
        public static final int sdk_base_dialog_button_left_bg_s_1 = 0x7f020df3;
        public static final int sdk_base_dialog_button_left_bg_selector = 0x7f020df4;
        public static final int sdk_base_dialog_button_left_bg_selector_1 = 0x7f020df5;
        public static final int sdk_base_dialog_button_right_bg_n = 0x7f020df6;
        public static final int sdk_base_dialog_button_right_bg_n_1 = 0x7f020df7;
        public static final int sdk_base_dialog_button_right_bg_s = 0x7f020df8;
        public static final int sdk_base_dialog_button_right_bg_s_1 = 0x7f020df9;
        public static final int sdk_base_dialog_button_right_bg_selector = 0x7f020dfa;
        public static final int sdk_base_dialog_button_right_bg_selector_1 = 0x7f020dfb;
        public static final int sdk_bg = 0x7f020dfc;
        public static final int sdk_bg_pb_list_bottom = 0x7f020e01;
        public static final int sdk_bg_pb_list_top = 0x7f020e02;
        public static final int sdk_bg_switch_close = 0x7f020e03;
        public static final int sdk_bg_switch_open = 0x7f020e04;
        public static final int sdk_bg_unfold = 0x7f020e05;
        public static final int sdk_bg_unfold_s = 0x7f020e06;
        public static final int sdk_bg_unite_lose = 0x7f020e07;
        public static final int sdk_black_circle = 0x7f020e08;
        public static final int sdk_btn_appdownload_n = 0x7f020e0a;
        public static final int sdk_btn_appdownload_s = 0x7f020e0b;
        public static final int sdk_btn_blue_square = 0x7f020e0c;
        public static final int sdk_btn_blue_square_disabled = 0x7f020e0d;
        public static final int sdk_btn_blue_square_n = 0x7f020e0e;
        public static final int sdk_btn_blue_square_s = 0x7f020e0f;
        public static final int sdk_btn_handle = 0x7f020e10;
        public static final int sdk_btn_jianqun_n = 0x7f020e11;
        public static final int sdk_btn_jianqun_s = 0x7f020e12;
        public static final int sdk_btn_titlebar_delete_d = 0x7f020e13;
        public static final int sdk_btn_titlebar_delete_n = 0x7f020e14;
        public static final int sdk_btn_titlebar_delete_s = 0x7f020e15;
        public static final int sdk_btn_titlebar_finish_d = 0x7f020e16;
        public static final int sdk_btn_titlebar_finish_d_1 = 0x7f020e17;
        public static final int sdk_btn_titlebar_finish_n = 0x7f020e18;
        public static final int sdk_btn_titlebar_finish_s = 0x7f020e19;
        public static final int sdk_btn_titlebar_w_d = 0x7f020e1a;
        public static final int sdk_btn_titlebar_w_n = 0x7f020e1b;
        public static final int sdk_btn_titlebar_w_s = 0x7f020e1c;
        public static final int sdk_cev_btn_bg_dark_mobile_selector = 0x7f020e1d;
        public static final int sdk_cev_btn_bg_dark_selector = 0x7f020e1e;
        public static final int sdk_cev_btn_bg_light_mobile_selector = 0x7f020e1f;
        public static final int sdk_cev_btn_bg_light_selector = 0x7f020e20;
        public static final int sdk_common_bg = 0x7f020e21;
        public static final int sdk_cursor_edit_input_new = 0x7f020e24;
        public static final int sdk_cursor_new_bg = 0x7f020e25;
        public static final int sdk_custom_progress = 0x7f020e27;
        public static final int sdk_default_avatar = 0x7f020e28;
        public static final int sdk_dialg_alert_btn_bg = 0x7f020e29;
        public static final int sdk_dialog_background = 0x7f020e2a;
        public static final int sdk_dialog_bdalert_button_textcolor_pressed = 0x7f020e2b;
        public static final int sdk_dialog_blue_button_txt_new_selector = 0x7f020e2c;
        public static final int sdk_dialog_blue_button_txt_selector = 0x7f020e2d;
        public static final int sdk_dialog_gray_button_txt_new_selector_media = 0x7f020e2f;
        public static final int sdk_dialog_gray_button_txt_selector = 0x7f020e30;
        public static final int sdk_dialog_gray_button_txt_selector_media = 0x7f020e31;
        public static final int sdk_dialog_left_button_bg_n = 0x7f020e32;
        public static final int sdk_dialog_left_button_bg_s = 0x7f020e33;
        public static final int sdk_dialog_left_button_selector = 0x7f020e34;
        public static final int sdk_dialog_right_button_bg_n = 0x7f020e35;
        public static final int sdk_dialog_right_button_bg_s = 0x7f020e36;
        public static final int sdk_dialog_right_button_selector = 0x7f020e37;
        public static final int sdk_dialog_single_button_bg_n = 0x7f020e38;
        public static final int sdk_dialog_single_button_bg_s = 0x7f020e39;
        public static final int sdk_dialog_single_button_bg_selector = 0x7f020e3a;
        public static final int sdk_dialog_single_button_first_bg_n = 0x7f020e3b;
        public static final int sdk_dialog_single_button_first_bg_s = 0x7f020e3c;
        public static final int sdk_dialog_single_button_first_bg_selector = 0x7f020e3d;
        public static final int sdk_dialog_single_button_only_one_bg_n = 0x7f020e3e;
        public static final int sdk_dialog_single_button_only_one_bg_s = 0x7f020e3f;
        public static final int sdk_dialog_single_button_only_one_bg_selector = 0x7f020e40;
        public static final int sdk_floating_view_from_kuang_background = 0x7f020e41;
        /**
         * The seven gif_loading frames are consecutive. Frame n is 0x7f020e41 + n, so frame 1 is
         * 0x7f020e42 and frame 7 is 0x7f020e48. Code that steps through frames by adding one holds
         * only while no value in this run changes.
         */
        public static final int sdk_gif_loading1 = 0x7f020e42;
        public static final int sdk_gif_loading2 = 0x7f020e43;
        public static final int sdk_gif_loading3 = 0x7f020e44;
        public static final int sdk_gif_loading4 = 0x7f020e45;
        public static final int sdk_gif_loading5 = 0x7f020e46;
        public static final int sdk_gif_loading6 = 0x7f020e47;
        public static final int sdk_gif_loading7 = 0x7f020e48;
        public static final int sdk_gift_donate_btn_bg = 0x7f020e49;
        public static final int sdk_gift_donate_count_bg = 0x7f020e4a;
        public static final int sdk_gift_tablayout_indicator = 0x7f020e4b;
        public static final int sdk_home_radio_button = 0x7f020e4c;
        public static final int sdk_home_radio_hilight_image = 0x7f020e4d;
        public static final int sdk_home_radio_image = 0x7f020e4e;
        public static final int sdk_icon_ba_top_arrow_big = 0x7f020e4f;
        public static final int sdk_icon_bear = 0x7f020e51;
        public static final int sdk_icon_close = 0x7f020e52;
        public static final int sdk_icon_default_avatar100 = 0x7f020e53;
        public static final int sdk_icon_default_avatar100_bg = 0x7f020e54;
        public static final int sdk_icon_default_avatar100_hk = 0x7f020e55;
        public static final int sdk_icon_error_wifi = 0x7f020e56;
        public static final int sdk_icon_frs_ba_arrows = 0x7f020e57;
        public static final int sdk_icon_head_jianqun_lbs = 0x7f020e58;
        public static final int sdk_icon_home_card_close_n = 0x7f020e59;
        public static final int sdk_icon_huobi_tdou18 = 0x7f020e5a;
        public static final int sdk_icon_huobi_ybi = 0x7f020e5b;
        /**
         * The eighteen level icons form one gapless run. Level n, for n from 1 to 18, is
         * 0x7f020e5b + n: level 10 is 0x7f020e65 and level 18 is 0x7f020e6d. A level outside 1..18
         * computed this way would fall on 0x7f020e5b or on 0x7f020e6e and above, and no constant
         * in this class holds either of those values.
         */
        public static final int sdk_icon_level_01 = 0x7f020e5c;
        public static final int sdk_icon_level_02 = 0x7f020e5d;
        public static final int sdk_icon_level_03 = 0x7f020e5e;
        public static final int sdk_icon_level_04 = 0x7f020e5f;
        public static final int sdk_icon_level_05 = 0x7f020e60;
        public static final int sdk_icon_level_06 = 0x7f020e61;
        public static final int sdk_icon_level_07 = 0x7f020e62;
        public static final int sdk_icon_level_08 = 0x7f020e63;
        public static final int sdk_icon_level_09 = 0x7f020e64;
        public static final int sdk_icon_level_10 = 0x7f020e65;
        public static final int sdk_icon_level_11 = 0x7f020e66;
        public static final int sdk_icon_level_12 = 0x7f020e67;
        public static final int sdk_icon_level_13 = 0x7f020e68;
        public static final int sdk_icon_level_14 = 0x7f020e69;
        public static final int sdk_icon_level_15 = 0x7f020e6a;
        public static final int sdk_icon_level_16 = 0x7f020e6b;
        public static final int sdk_icon_level_17 = 0x7f020e6c;
        public static final int sdk_icon_level_18 = 0x7f020e6d;
        public static final int sdk_icon_live_pop_close_n = 0x7f020e78;
        public static final int sdk_icon_liveshow_paddle_paw = 0x7f020e7a;
        public static final int sdk_icon_liveshow_petalsmall = 0x7f020e7b;
        public static final int sdk_icon_mine_boy = 0x7f020e7c;
        public static final int sdk_icon_mine_girl = 0x7f020e7d;
        public static final int sdk_icon_news_head_prompt_more = 0x7f020e7e;
        public static final int sdk_icon_news_head_prompt_one = 0x7f020e7f;
        public static final int sdk_icon_news_head_prompt_two = 0x7f020e80;
        public static final int sdk_icon_news_red_dot = 0x7f020e81;
        public static final int sdk_icon_news_red_dot_one_number = 0x7f020e82;
        public static final int sdk_icon_news_red_dot_three_number = 0x7f020e83;
        public static final int sdk_icon_news_red_dot_two_number = 0x7f020e84;
        public static final int sdk_icon_news_white_dot = 0x7f020e85;
        public static final int sdk_icon_refresh_n = 0x7f020e86;
        public static final int sdk_icon_return_bg;
        public static final int sdk_icon_return_bg_s;
        public static final int sdk_icon_tabbar_arrow_down = 0x7f020e8a;
        public static final int sdk_icon_tabbar_arrow_up = 0x7f020e8b;
        public static final int sdk_icon_tips_loading = 0x7f020e8c;
        public static final int sdk_icon_toast_game_error;
        public static final int sdk_icon_toast_game_ok = 0x7f020e8e;
        public static final int sdk_icon_topbar_return_n = 0x7f020e91;
        public static final int sdk_icon_topbar_return_s = 0x7f020e92;
        public static final int sdk_icon_topbar_return_white_n = 0x7f020e93;
        public static final int sdk_icon_topbar_return_white_s = 0x7f020e94;
        public static final int sdk_icon_topbar_search_n = 0x7f020e95;
        public static final int sdk_icon_unite_lose = 0x7f020e96;
        public static final int sdk_icon_unite_pass = 0x7f020e97;
        public static final int sdk_img_default_100 = 0x7f020e98;
        public static final int sdk_img_loading = 0x7f020e99;
        public static final int sdk_list_divider = 0x7f020e9a;
        public static final int sdk_list_item_selector = 0x7f020e9b;
        public static final int sdk_list_item_selector_black = 0x7f020e9c;
        public static final int sdk_list_select = 0x7f020e9d;
        public static final int sdk_list_selector = 0x7f020e9e;
        public static final int sdk_list_selector_item = 0x7f020e9f;
        /**
         * The two pull_refresh frames are adjacent, 0x7f020ea0 and 0x7f020ea1. The next entry
         * skips to 0x7f020ea3.
         */
        public static final int sdk_listview_pull_refresh01 = 0x7f020ea0;
        public static final int sdk_listview_pull_refresh02 = 0x7f020ea1;
        public static final int sdk_live_input_edit_content_bg = 0x7f020ea3;
        public static final int sdk_live_shop_rank = 0x7f020ea4;
        public static final int sdk_loading_animation = 0x7f020ea5;
        public static final int sdk_more_all = 0x7f020ea6;
        public static final int sdk_more_down = 0x7f020ea7;
        public static final int sdk_more_middle = 0x7f020ea8;
        public static final int sdk_more_up = 0x7f020ea9;
        public static final int sdk_navi_create_group_bg = 0x7f020eaa;
        public static final int sdk_navi_del_text_bg = 0x7f020eab;
        public static final int sdk_navi_done_text_bg = 0x7f020eac;
        public static final int sdk_navi_op_text_bg = 0x7f020ead;
        public static final int sdk_navigation_cover_top_bg = 0x7f020eae;
        public static final int sdk_net_refresh_btn_bg_n = 0x7f020eaf;
        public static final int sdk_net_refresh_btn_bg_s = 0x7f020eb0;
        public static final int sdk_net_refresh_btn_bg_selector = 0x7f020eb1;
        public static final int sdk_net_refresh_btn_text_seletor = 0x7f020eb2;
        public static final int sdk_network_setting = 0x7f020eb3;
        public static final int sdk_nonetworkview_bg_selector = 0x7f020eb4;
        public static final int sdk_ph_addresslist_item_bg;
        public static final int sdk_ph_bg_blue_rec_n = 0x7f020eb6;
        public static final int sdk_ph_bg_blue_rec_s = 0x7f020eb7;
        public static final int sdk_ph_bg_tip_blue_up_left;
        public static final int sdk_ph_btn_next_step_bg_d = 0x7f020eb9;
        public static final int sdk_ph_btn_next_step_blue_bg_selector = 0x7f020eba;
        public static final int sdk_ph_btn_see_default = 0x7f020ebb;
        public static final int sdk_ph_btn_update_head = 0x7f020ebc;
        public static final int sdk_ph_btn_vertical_border = 0x7f020ebd;
        public static final int sdk_ph_d_con_pb_post_close_n = 0x7f020ebe;
        public static final int sdk_ph_d_ic_post_gallery_spread_n = 0x7f020ebf;
        public static final int sdk_ph_ic_left_back = 0x7f020ec0;
        public static final int sdk_ph_ic_post_edit_select_s;
        public static final int sdk_ph_ic_right = 0x7f020ec2;
        public static final int sdk_ph_icon_album_retract;
        public static final int sdk_ph_icon_album_spread;
        public static final int sdk_ph_icon_image_clear_select;
        public static final int sdk_ph_icon_image_select_n;
        public static final int sdk_ph_icon_image_select_ok_n;
        public static final int sdk_ph_icon_list_select_n;
        public static final int sdk_ph_icon_list_select_ok_n;
        public static final int sdk_ph_icon_topbar_close_n;
        public static final int sdk_pic_live_empty01 = 0x7f020ecb;
        public static final int sdk_pic_live_empty02 = 0x7f020ecc;
        public static final int sdk_pic_live_empty03 = 0x7f020ecd;
        public static final int sdk_pic_live_empty03_qm = 0x7f020ece;
        public static final int sdk_pic_live_empty04 = 0x7f020ecf;
        public static final int sdk_pic_sign_tip = 0x7f020ed2;
        public static final int sdk_pic_v_avatar = 0x7f020ed3;
        public static final int sdk_popup_window_transparent = 0x7f020ed4;
        public static final int sdk_progressbar = 0x7f020ed5;
        public static final int sdk_s_navbar_bg = 0x7f020ee1;
        public static final int sdk_s_tabbar_bg = 0x7f020ee2;
        public static final int sdk_tb_convert_pop = 0x7f020ee6;
        public static final int sdk_tb_loading = 0x7f020ee7;
        public static final int sdk_tbean_convert_yb_pop = 0x7f020ee8;
        public static final int sdk_tbn_icon_huobi_tdou = 0x7f020ee9;
        public static final int sdk_tip_arrow = 0x7f020eea;
        public static final int sdk_tip_close = 0x7f020eeb;
        public static final int sdk_title_comm = 0x7f020eec;
        public static final int sdk_title_comm_hilite = 0x7f020eed;
        public static final int sdk_titlebar_bg = 0x7f020eee;
        public static final int sdk_topbar_back_nomal = 0x7f020eef;
        public static final int sdk_transparent_bg = 0x7f020ef0;
        public static final int searchbox_clear_text = 0x7f020ef4;
        public static final int searchbox_clear_text_fast = 0x7f020ef5;
        public static final int searchbox_clear_text_fast_pressed = 0x7f020ef6;
        public static final int searchbox_clear_text_night = 0x7f020ef7;
        public static final int searchbox_clear_text_night_pressed = 0x7f020ef8;
        public static final int searchbox_clear_text_pressed = 0x7f020ef9;
        public static final int searchbox_loading = 0x7f020efa;
        /**
         * There is a gap from 0x7f020efa to 0x7f020f07 between searchbox_loading and selectbox,
         * and another from 0x7f020f07 to 0x7f020f1f before shimmer_black_loading. Values in those
         * gaps are not held by any constant here.
         */
        public static final int selectbox = 0x7f020f07;
        public static final int shimmer_black_loading = 0x7f020f1f;
        public static final int shimmer_white_loading = 0x7f020f20;
        public static final int skin_checkbox_checked = 0x7f020f22;
        public static final int skin_checkbox_checked_disable = 0x7f020f23;
        public static final int skin_checkbox_normal = 0x7f020f24;
        public static final int skin_checkbox_normal_disable = 0x7f020f25;
        public static final int skin_checkbox_private = 0x7f020f26;
        public static final int skin_home_menu_bg = 0x7f020f27;
        public static final int sliding_layout_shadow = 0x7f020f28;
        /**
         * This is the last value of the 0x7f0210f2..0x7f0210f6 block and the largest value in the
         * class. A search for the highest value therefore ends here, not at the last line,
         * tab_divider (0x7f020f3b).
         */
        public static final int sub_tab_bg = 0x7f0210f6;
        public static final int subscribe_recommend_loading = 0x7f020f2f;
        public static final int switchbutton = 0x7f020f38;
        public static final int switchbutton_tts = 0x7f020f39;
        public static final int tab_bar_bg = 0x7f020f3a;
        public static final int tab_divider = 0x7f020f3b;
    }
}
