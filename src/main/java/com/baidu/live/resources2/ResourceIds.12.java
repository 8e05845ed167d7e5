package com.baidu.live.resources2;

/**
 * Holds resource ids as int constants, grouped into nested classes by resource kind. The class is
 * final, so it cannot be subclassed. Nothing else is declared here, so its members are reached
 * only through the nested classes.
 */
public final class ResourceIds {

    /**
     * Drawable ids. Most are constant initializers, but the fields declared first are assigned in
     * a static block instead. Declaration order has no effect on the values, and the list is not
     * kept in numeric order.
     */
    public static final class Drawable2 {
        /**
         * These fifteen fields have no initializer, so they are not compile-time constants.
         * Classes that use them read the value when this class is initialized, not a copy fixed at
         * their own compile time. Because they are not constant expressions, they cannot be used
         * as switch case labels or in annotation values. Each one must be assigned exactly once in
         * the static block below, or the class will not compile.
         */
        public static final int icon_live_active_web_error;
        public static final int active_view_dot_selected;
        public static final int active_view_dot_unselected;
        public static final int pic_live_top1;
        public static final int pic_live_top2;
        public static final int pic_live_top3;
        public static final int ala_live_follow_btn_radius_20_selector_qm;
        public static final int sdk_icon_default_avatar100;
        public static final int sdk_round_host_bg;
        public static final int round_header_day_list_bg_1;
        public static final int round_header_day_list_bg_2;
        public static final int round_header_day_list_bg_3;
        public static final int round_header_day_list_bg_normal;
        public static final int live_master_consult_author_authentication;
        public static final int live_master_consult_good_at;

        /**
         * Every field from here to the end of Drawable2 has a constant initializer, so the
         * compiler copies its value into each class that references it. If a value is changed
         * here, those classes keep the old number until they are recompiled. As a worked number,
         * 2130841095 is 0x7F020E07: the top byte is 0x7F, the next byte is 0x02, and the low 16
         * bits are 0x0E07. All drawable ids in this class share the 0x7F02 prefix.
         */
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
        public static final int sdk_dialog_background = 2130841130;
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
        /**
         * The run skips 2130841171. That value belongs to sdk_icon_default_avatar100, which is set
         * in the static block, so no value in this run is shared with it.
         */
        public static final int sdk_icon_default_avatar100_bg = 2130841172;
        public static final int sdk_icon_default_avatar100_hk = 2130841173;
        public static final int sdk_icon_error_wifi = 2130841174;
        public static final int sdk_icon_frs_ba_arrows = 2130841175;
        public static final int sdk_icon_head_jianqun_lbs = 2130841176;
        public static final int sdk_icon_home_card_close_n = 2130841177;
        public static final int sdk_icon_huobi_tdou18 = 2130841178;
        public static final int sdk_icon_huobi_ybi = 2130841179;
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
        public static final int sdk_icon_news_head_prompt_one = 2130841215;
        public static final int sdk_icon_news_head_prompt_two = 2130841216;
        public static final int sdk_icon_news_red_dot = 2130841217;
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
        public static final int sdk_listview_pull_refresh01 = 2130841248;
        public static final int sdk_listview_pull_refresh02 = 2130841249;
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
        public static final int sdk_pic_live_empty01 = 2130841291;
        public static final int sdk_pic_live_empty02 = 2130841292;
        public static final int sdk_pic_live_empty03 = 2130841293;
        public static final int sdk_pic_live_empty03_qm = 2130841294;
        public static final int sdk_pic_live_empty04 = 2130841295;
        public static final int sdk_pic_live_follow_home_guide = 2130841296;
        public static final int sdk_pic_mycenter_avatar_def = 2130841297;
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
        /**
         * The run skips 2130841312. That value belongs to sdk_round_host_bg, which is set in the
         * static block. Each value must stay unique, because two names holding the same id would
         * both refer to one resource.
         */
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
        public static final int sdk_transparent_bg = 2130841328;
        public static final int sdk_white_corner_top = 2130841329;
        public static final int searchbox_clear_text = 2130841332;
        public static final int searchbox_clear_text_fast = 2130841333;
        public static final int searchbox_clear_text_fast_pressed = 2130841334;
        public static final int searchbox_clear_text_night = 2130841335;
        public static final int searchbox_clear_text_night_pressed = 2130841336;
        public static final int searchbox_clear_text_pressed = 2130841337;
        public static final int searchbox_loading = 2130841338;
        public static final int selectbox = 2130841351;
        public static final int shimmer_black_loading = 2130841375;
        public static final int shimmer_white_loading = 2130841376;
        public static final int skin_checkbox_checked = 2130841378;
        public static final int skin_checkbox_checked_disable = 2130841379;
        public static final int skin_checkbox_normal = 2130841380;
        public static final int skin_checkbox_normal_disable = 2130841381;
        public static final int skin_checkbox_private = 2130841382;
        public static final int skin_home_menu_bg = 2130841383;
        public static final int sliding_layout_shadow = 2130841384;
        public static final int subscribe_recommend_loading = 2130841391;
        public static final int switchbutton = 2130841400;
        public static final int switchbutton_tts = 2130841401;
        public static final int tab_bar_bg = 2130841402;
        public static final int tab_divider = 2130841403;
        public static final int tab_sub_item_selector = 2130841405;
        public static final int timepicker_arrow = 2130841414;
        public static final int title_bg = 2130841415;
        public static final int title_button_new_normal = 2130841416;
        public static final int title_button_new_pressed = 2130841417;
        public static final int title_button_normal = 2130841418;
        public static final int title_button_pressed = 2130841419;
        public static final int title_button_selector = 2130841420;
        public static final int titlebar_zones_bg_selector = 2130841423;
        public static final int to_tencent_wifi = 2130841424;
        public static final int to_tencent_wifi_night = 2130841425;
        public static final int toast_button_view_bg = 2130841427;
        public static final int toast_img_bg = 2130841428;
        public static final int tooltip_frame_dark = 2130841438;
        public static final int tooltip_frame_light = 2130841439;
        public static final int video_detail_vote_up_clicked = 2130841779;
        public static final int video_detail_vote_up_normal = 2130841780;
        public static final int warm_gray_press = 2130841795;
        public static final int warm_nobutton_selector = 2130841796;
        public static final int warm_normal_blue = 2130841797;
        public static final int warm_press_blue = 2130841798;
        public static final int warm_white_gray = 2130841799;
        public static final int warm_yesbutton_selector = 2130841800;
        public static final int water_mark_bg = 2130841801;
        public static final int wenda_bottom_bar_edit_icon = 2130841804;
        public static final int wenda_bottom_bar_result_icon = 2130841805;
        public static final int xsearch_msg_pull_arrow_down = 2130841816;
        public static final int tab_sub_item_normal_background = 2130841847;
        public static final int titlebar_normal_click_background = 2130841848;
        /**
         * This value is lower than the two fields just above it. Only the number matters, not
         * where the field sits in the list.
         */
        public static final int sub_tab_bg = 2130841846;
        public static final int transparent_drawable = 2130841849;

        static {
            // This block runs once, when Drawable2 is first initialized. It gives each blank final
            // its only value. The assignments are independent of each other, so their order does
            // not matter. Removing one leaves its field unassigned, which the compiler rejects.
            // Assigning one of the constant fields declared above is also rejected, because each
            // final can be assigned only once. The values here fall outside the contiguous run
            // below, down to 2130837612, except the two that fill gaps in that run.
            ala_live_follow_btn_radius_20_selector_qm = 2130837730;
            active_view_dot_selected = 2130837612;
            active_view_dot_unselected = 2130837613;
            pic_live_top1 = 2130840915;
            pic_live_top2 = 2130840916;
            pic_live_top3 = 2130840917;
            icon_live_active_web_error = 2130838962;
            sdk_icon_default_avatar100 = 2130841171;
            sdk_round_host_bg = 2130841312;
            round_header_day_list_bg_1 = 2130841012;
            round_header_day_list_bg_2 = 2130841013;
            round_header_day_list_bg_3 = 2130841014;
            round_header_day_list_bg_normal = 2130841015;
            live_master_consult_author_authentication = 2130839454;
            live_master_consult_good_at = 2130839457;
        }
    }

    /**
     * Dimension ids in this class. All of them share the prefix 0x7F0B. For example, 2131427598 is
     * 0x7F0B010E, with 0x7F0B in the high half and 0x010E as the entry. Every field is a
     * compile-time constant, so referencing classes hold inlined copies, and a changed value
     * reaches them only after they are recompiled.
     */
    public static final class Dimen {
        public static final int abc_action_bar_content_inset_material = 2131427598;
        public static final int abc_action_bar_content_inset_with_nav = 2131427599;
        public static final int abc_action_bar_default_height_material = 2131427588;
        public static final int abc_action_bar_default_padding_end_material = 2131427600;
        public static final int abc_action_bar_default_padding_start_material = 2131427601;
        public static final int abc_action_bar_elevation_material = 2131428106;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131428107;
        public static final int abc_action_bar_overflow_padding_end_material = 2131428108;
        public static final int abc_action_bar_overflow_padding_start_material = 2131428109;
        public static final int abc_action_bar_stacked_max_height = 2131428110;
        public static final int abc_action_bar_stacked_tab_max_width = 2131428111;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131428112;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131428113;
        public static final int abc_action_button_min_height_material = 2131428114;
        public static final int abc_action_button_min_width_material = 2131428115;
        public static final int abc_action_button_min_width_overflow_material = 2131428116;
        /**
         * This id is the lowest in Dimen and sits well below its neighbours. The fields are not
         * sorted by value, so position says nothing about the number a field holds.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131427328;
        public static final int abc_alert_dialog_button_dimen = 2131428117;
        public static final int abc_button_inset_horizontal_material = 2131428118;
        public static final int abc_button_inset_vertical_material = 2131428119;
        public static final int abc_button_padding_horizontal_material = 2131428120;
        public static final int abc_button_padding_vertical_material = 2131428121;
        public static final int abc_cascading_menus_min_smallest_width = 2131428122;
        public static final int abc_config_prefDialogWidth = 2131427591;
        public static final int abc_control_corner_material = 2131428123;
        public static final int abc_control_inset_material = 2131428124;
        public static final int abc_control_padding_material = 2131428125;
        public static final int abc_dialog_corner_radius_material = 2131428126;
        public static final int abc_dialog_fixed_height_major = 2131427592;
        public static final int abc_dialog_fixed_height_minor = 2131427593;
        public static final int abc_dialog_fixed_width_major = 2131427594;
        public static final int abc_dialog_fixed_width_minor = 2131427595;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131428127;
        public static final int abc_dialog_list_padding_top_no_title = 2131428128;
        public static final int abc_dialog_min_width_major = 2131427596;
        public static final int abc_dialog_min_width_minor = 2131427597;
        public static final int abc_dialog_padding_material = 2131428129;
        public static final int abc_dialog_padding_top_material = 2131428130;
        public static final int abc_dialog_title_divider_material = 2131428131;
        public static final int abc_disabled_alpha_material_dark = 2131428132;
        public static final int abc_disabled_alpha_material_light = 2131428133;
        public static final int abc_dropdownitem_icon_width = 2131428134;
        public static final int abc_dropdownitem_text_padding_left = 2131428135;
        public static final int abc_dropdownitem_text_padding_right = 2131428136;
        public static final int abc_edit_text_inset_bottom_material = 2131428137;
        public static final int abc_edit_text_inset_horizontal_material = 2131428138;
        public static final int abc_edit_text_inset_top_material = 2131428139;
        public static final int abc_floating_window_z = 2131428140;
        public static final int abc_list_item_height_large_material = 2131428141;
        public static final int abc_list_item_height_material = 2131428142;
        public static final int abc_list_item_height_small_material = 2131428143;
        public static final int abc_list_item_padding_horizontal_material = 2131428144;
        public static final int abc_panel_menu_list_width = 2131428145;
        public static final int abc_progress_bar_height_material = 2131428146;
        public static final int abc_search_view_preferred_height = 2131428147;
        public static final int abc_search_view_preferred_width = 2131428148;
        public static final int abc_seekbar_track_background_height_material = 2131428149;
        public static final int abc_seekbar_track_progress_height_material = 2131428150;
        public static final int abc_select_dialog_padding_start_material = 2131428151;
        public static final int abc_switch_padding = 2131427612;
        public static final int abc_text_size_body_1_material = 2131428152;
        public static final int abc_text_size_body_2_material = 2131428153;
        public static final int abc_text_size_button_material = 2131428154;
        public static final int abc_text_size_caption_material = 2131428155;
        public static final int abc_text_size_display_1_material = 2131428156;
        public static final int abc_text_size_display_2_material = 2131428157;
        public static final int abc_text_size_display_3_material = 2131428158;
        public static final int abc_text_size_display_4_material = 2131428159;
        public static final int abc_text_size_headline_material = 2131428160;
        public static final int abc_text_size_large_material = 2131428161;
        public static final int abc_text_size_medium_material = 2131428162;
        public static final int abc_text_size_menu_header_material = 2131428163;
        public static final int abc_text_size_menu_material = 2131428164;
        public static final int abc_text_size_small_material = 2131428165;
        public static final int abc_text_size_subhead_material = 2131428166;
    }

}
