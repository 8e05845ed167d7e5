package com.baidu.live.component.resources2;

// Generated resource identifiers.
public final class ResourceIds {

    // Drawable resource identifiers.
    public static final class Drawable2 {
        /**
         * Every field here is a static final int set to a literal, so it is a compile-time
         * constant. The compiler copies the number into each class that reads it instead of
         * looking it up at run time. After a value changes here, callers built earlier keep the
         * old number until they are recompiled too.
         */
        public static final int abc_btn_check_material = 0x7f020003;
        /**
         * All values in this class share the upper 16 bits 0x7f02 and differ only in the low 16
         * bits. For example, 0x7f020003 and 0x7f020004 differ by 1. Compare them as whole ints, as
         * callers do with these constants.
         */
        public static final int abc_btn_check_material_anim = 0x7f020004;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;
        public static final int abc_btn_colored_material = 0x7f020007;
        public static final int abc_btn_default_mtrl_shape = 0x7f020008;
        public static final int abc_btn_radio_material = 0x7f020009;
        public static final int abc_btn_radio_material_anim = 0x7f02000a;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000b;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000c;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
        public static final int abc_cab_background_internal_bg = 0x7f02000f;
        public static final int abc_cab_background_top_material = 0x7f020010;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
        public static final int abc_control_background_material = 0x7f020012;
        public static final int abc_dialog_material_background = 0x7f020013;
        public static final int abc_edit_text_material = 0x7f020014;
        public static final int abc_ic_ab_back_material = 0x7f020015;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020016;
        public static final int abc_ic_clear_material = 0x7f020017;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
        public static final int abc_ic_go_search_api_material = 0x7f020019;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001a;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001b;
        public static final int abc_ic_menu_overflow_material = 0x7f02001c;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001d;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001e;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001f;
        public static final int abc_ic_search_api_material = 0x7f020020;
        public static final int abc_ic_star_black_16dp = 0x7f020021;
        public static final int abc_ic_star_black_36dp = 0x7f020022;
        public static final int abc_ic_star_black_48dp = 0x7f020023;
        public static final int abc_ic_star_half_black_16dp = 0x7f020024;
        public static final int abc_ic_star_half_black_36dp = 0x7f020025;
        public static final int abc_ic_star_half_black_48dp = 0x7f020026;
        public static final int abc_ic_voice_search_api_material = 0x7f020027;
        public static final int abc_item_background_holo_dark = 0x7f020028;
        public static final int abc_item_background_holo_light = 0x7f020029;
        public static final int abc_list_divider_material = 0x7f02002a;
        public static final int abc_list_divider_mtrl_alpha = 0x7f02002b;
        public static final int abc_list_focused_holo = 0x7f02002c;
        public static final int abc_list_longpressed_holo = 0x7f02002d;
        public static final int abc_list_pressed_holo_dark = 0x7f02002e;
        public static final int abc_list_pressed_holo_light = 0x7f02002f;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f020030;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020031;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020032;
        public static final int abc_list_selector_disabled_holo_light = 0x7f020033;
        public static final int abc_list_selector_holo_dark = 0x7f020034;
        public static final int abc_list_selector_holo_light = 0x7f020035;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020036;
        public static final int abc_popup_background_mtrl_mult = 0x7f020037;
        public static final int abc_ratingbar_indicator_material = 0x7f020038;
        public static final int abc_ratingbar_material = 0x7f020039;
        public static final int abc_ratingbar_small_material = 0x7f02003a;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f02003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003d;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003e;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003f;
        public static final int abc_seekbar_thumb_material = 0x7f020040;
        public static final int abc_seekbar_tick_mark_material = 0x7f020041;
        public static final int abc_seekbar_track_material = 0x7f020042;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020043;
        public static final int abc_spinner_textfield_background_material = 0x7f020044;
        public static final int abc_switch_thumb_material = 0x7f020045;
        public static final int abc_switch_track_mtrl_alpha = 0x7f020046;
        public static final int abc_tab_indicator_material = 0x7f020047;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020048;
        public static final int abc_text_cursor_material = 0x7f020049;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f02004a;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f02004b;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f02004c;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f02004d;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f02004e;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f02004f;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020050;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020051;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020052;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020053;
        public static final int abc_textfield_search_material = 0x7f020054;
        public static final int abc_vector_test = 0x7f020055;
        public static final int account_bar_more = 0x7f020056;
        public static final int account_bar_talk = 0x7f020057;
        public static final int account_user_login_img = 0x7f020058;
        public static final int action_bar_add_bookmark_selector = 0x7f020059;
        public static final int action_bar_add_bookmarkdir_selector = 0x7f02005a;
        public static final int action_bar_back_normal = 0x7f02005b;
        public static final int action_bar_back_pressed = 0x7f02005c;
        public static final int action_bar_back_selector = 0x7f02005d;
        public static final int action_bar_back_white_selector = 0x7f02005e;
        /**
         * Entries are ordered by name, not by value. This one sits between 0x7f02005e and
         * 0x7f02005f but holds 0x7f0210da. That is the lowest value of a separate block running up
         * to 0x7f0210e2, whose members are scattered through the file. Source order therefore
         * gives no ascending sequence, and nothing may search or step through these constants by
         * position.
         */
        public static final int action_bar_bg = 0x7f0210da;
        public static final int action_bar_black_menu_normal = 0x7f02005f;
        public static final int action_bar_black_menu_normal_pressed = 0x7f020060;
        public static final int action_bar_black_menu_normal_selector = 0x7f020061;
        public static final int action_bar_bookmark_trash = 0x7f020062;
        public static final int action_bar_editor_pressed = 0x7f020063;
        /**
         * Callers reference this name exactly as it is spelled. Renaming it breaks every use,
         * while the value 0x7f020064 stays the same either way.
         */
        public static final int action_bar_eidtor_background = 0x7f020064;
        public static final int action_bar_menu_normal = 0x7f020065;
        public static final int action_bar_menu_normal_pressed = 0x7f020066;
        public static final int action_bar_menu_normal_selector = 0x7f020067;
        public static final int action_bar_menu_white_normal = 0x7f020068;
        public static final int action_bar_menu_white_selector = 0x7f020069;
        public static final int action_bar_white = 0x7f02006a;
        /**
         * This is the second member of the high block, 0x7f0210db, one above action_bar_bg. Its
         * neighbours on either side are in the 0x7f02005e to 0x7f02006e range.
         */
        public static final int actionbar_xsearch_click_background = 0x7f0210db;
        /**
         * The run jumps here from 0x7f02006a to 0x7f02006e, so 0x7f02006b through 0x7f02006d have
         * no name in this class. A loop over a numeric range of ids would reach values that match
         * no constant.
         */
        public static final int ad_block_item_checkbox_selected = 0x7f02006e;

        public static final int ai_apps_home_fragment_button_pressed = 0x7f020072;

        public static final int ai_apps_home_fragment_button_radius = 0x7f020073;
        public static final int ai_apps_home_fragment_button_selector = 0x7f020074;
        /**
         * Like the names above, this one must match its callers character for character. Any
         * spelling change has to be made at every use in the same build.
         */
        public static final int ai_apps_open_app_buttion_selector = 0x7f020075;
        public static final int ai_apps_open_app_button_normal = 0x7f020076;
        public static final int ai_apps_open_app_button_pressed = 0x7f020077;
        /**
         * This is another gap, from 0x7f020077 straight to 0x7f02008d. The low 16 bits are not
         * dense, so the count of names here says nothing about the spread of values.
         */
        public static final int ala_gift_draw_bounder_shape = 0x7f02008d;
        public static int ala_graffiti_gift_user_bg_alpha_shape;
        public static final int ala_small_gift_bg_alpha_shape = 0x7f020162;
        public static final int alertdialog_button_day_bg_all_selector = 0x7f020170;
        public static final int alertdialog_button_day_bg_left_selector = 0x7f020171;
        public static final int alertdialog_button_day_bg_right_selector = 0x7f020172;
        public static final int alertdialog_button_day_bg_selector = 0x7f020173;
        public static final int alertdialog_button_night_bg_all_selector = 0x7f020174;
        public static final int arrow_indicator = 0x7f020189;
        public static final int avatar_view_place_image = 0x7f02019e;

        public static final int back_black = 0x7f0201a1;
        public static final int back_white = 0x7f0201a2;
        public static final int bba_live_ic_back = 0x7f0201ad;
        public static final int bba_live_ic_bar_exitfullscreen = 0x7f0201ae;
        public static final int bba_live_ic_bar_fullscreen = 0x7f0201af;
        public static final int bba_live_ic_chongshi = 0x7f0201b0;
        public static final int bba_live_ic_close = 0x7f0201b1;
        public static final int bba_live_ic_kuaijin = 0x7f0201b2;
        public static final int bba_live_ic_kuaitui = 0x7f0201b3;
        public static final int bba_live_ic_light = 0x7f0201b4;
        public static final int bba_live_ic_light_close = 0x7f0201b5;
        public static final int bba_live_ic_loading = 0x7f0201b6;
        public static final int bba_live_ic_shuaxin = 0x7f0201b7;
        public static final int bba_live_ic_voice = 0x7f0201ba;
        public static final int bba_live_ic_voice_close = 0x7f0201bb;
        public static final int bd_wheel_val = 0x7f020244;
        public static final int bdcomment_detail_like = 0x7f020245;
        public static final int bdcomment_detail_like_pressed = 0x7f020246;
        public static final int bdcomment_detail_top_heart_praise_pressed = 0x7f020247;
        public static final int bdcomment_detail_top_heart_praised = 0x7f020248;
        public static final int bdcomment_detail_top_heart_unpraise_pressed = 0x7f020249;
        public static final int bdcomment_detail_top_heart_unpraised = 0x7f02024a;
        public static final int bdcomment_detail_unlike = 0x7f02024b;
        public static final int bdcomment_detail_unlike_pressed = 0x7f02024c;
        public static final int bdcomment_emotion = 0x7f02024d;
        public static final int bdcomment_list_praise_star = 0x7f02024e;
        public static final int bdvideoplayer_back = 0x7f02024f;
        public static final int bdvideoplayer_btn_net_error_retry_selector = 0x7f020250;
        public static final int bdvideoplayer_mute_off = 0x7f020251;
        public static final int bdvideoplayer_mute_on = 0x7f020252;
        public static final int bdvideoplayer_net_error_retry_bg = 0x7f020253;
        public static final int bdvideoplayer_net_error_retry_bg_pressed = 0x7f020254;
        public static final int bdvideoplayer_pause = 0x7f020255;
        public static final int bdvideoplayer_play = 0x7f020256;
        public static final int bdvideoplayer_quick_share_item = 0x7f020257;
        public static final int bdvideoplayer_seekbar_thumb = 0x7f020258;
        public static final int bdvideoplayer_switch_land = 0x7f020259;
        public static final int bdvideoplayer_zeus_full_refresh_enable = 0x7f02025a;
        public static final int bdvideoplayer_zeus_full_refresh_normal = 0x7f02025b;
        public static final int bdvideoplayer_zeus_full_refresh_selector = 0x7f02025c;
        public static final int bgm_entry_arrow_indicator = 0x7f020328;
        public static final int big_pic_toast_btn_bg = 0x7f02032a;
        public static final int big_pic_toast_close = 0x7f02032b;
        public static final int big_pic_toast_close_clicked = 0x7f02032c;
        public static final int big_pic_toast_close_selector = 0x7f02032d;
        public static final int big_pic_toast_left_img = 0x7f02032e;
        public static final int big_pic_toast_right_img = 0x7f02032f;
        public static final int big_pic_toast_root_bg = 0x7f020330;
        /**
         * As with the other constants, the name is kept exactly as callers spell it. Only the
         * value 0x7f020335 matters at run time.
         */
        public static final int bookmar_login_close = 0x7f020335;
        /**
         * This pair takes 0x7f0210dc and 0x7f0210dd from the high block. The name before it holds
         * 0x7f020335 and the one after holds 0x7f020336, so alphabetical neighbours are not
         * numeric neighbours.
         */
        public static final int bookmarkdir_item_bg_normal = 0x7f0210dc;
        public static final int bookmarkdir_item_bg_pressed = 0x7f0210dd;
        public static final int bottom_button_close = 0x7f020336;
        public static final int bottom_menu_item_selector = 0x7f020337;
        public static final int btn_checkbox_checked_mtrl = 0x7f020340;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f020341;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f020342;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f020343;
        public static final int btn_radio_off_mtrl = 0x7f020348;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f020349;
        public static final int btn_radio_on_mtrl = 0x7f02034a;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f02034b;
        public static final int bubble_bg_d20_drawable = 0x7f02034e;
        public static final int bubble_bg_drawable = 0x7f02034f;
        public static final int camera_crop_height = 0x7f020353;
        public static final int camera_crop_width = 0x7f020354;
        public static final int card_remind_radio_checked = 0x7f020356;
        public static final int card_remind_radio_unchecked = 0x7f020357;
        public static final int card_remind_radiobtn_selector = 0x7f020358;
        public static final int checkbox_checked = 0x7f02035d;
        public static final int checkbox_checked_disable = 0x7f02035e;
        public static final int checkbox_checked_disable_close = 0x7f02035f;
        public static final int checkbox_checked_disable_open = 0x7f020360;
        public static final int checkbox_close = 0x7f020361;
        public static final int checkbox_disable = 0x7f020362;
        public static final int checkbox_normal = 0x7f020363;
        public static final int checkbox_normal_disable = 0x7f020364;
        public static final int checkbox_normaled = 0x7f020365;
        public static final int checkbox_open = 0x7f020366;
        public static final int checkbox_private = 0x7f020367;
        public static final int checkbox_select = 0x7f020369;
        public static final int clickable_circle_toast_view_bg = 0x7f02036e;
        public static final int clickable_toast_icon = 0x7f02036f;
        public static final int clickable_toast_view_bg = 0x7f020370;
        public static final int commen_overflow_menu_shape = 0x7f020373;
        /**
         * This value, 0x7f0210de, comes from the high block even though the names around it hold
         * 0x7f020373 and 0x7f020385.
         */
        public static final int comment_detail_content_state_click = 0x7f0210de;
        public static final int comment_item_heart_praised_selector = 0x7f020385;
        public static final int comment_item_heart_unpraised_selector = 0x7f020386;
        public static final int comment_item_like_icon_selector = 0x7f020387;
        public static final int comment_item_unlike_icon_selector = 0x7f020388;
        public static final int common_badge = 0x7f02038e;
        public static final int common_badge_default_bg = 0x7f02038f;
        public static final int common_empty_btn_bg = 0x7f020392;
        public static final int common_empty_btn_bg_black_selector = 0x7f020393;
        public static final int common_empty_btn_bg_night = 0x7f020394;
        public static final int common_empty_btn_bg_pressed = 0x7f020395;
        public static final int common_empty_btn_bg_selector = 0x7f020396;
        public static final int common_empty_btn_black_bg = 0x7f020397;
        public static final int common_empty_btn_black_bg_pressed = 0x7f020398;
        public static final int common_empty_btn_night_bg = 0x7f020399;
        public static final int common_empty_btn_night_pressed_bg = 0x7f02039a;
        public static final int common_empty_view_hyperlink_arrow = 0x7f02039b;
        public static final int common_icon_closedialog = 0x7f02039c;
        public static final int common_icon_no_wifi = 0x7f02039d;
        public static final int common_icon_no_wifi_black = 0x7f02039e;
        public static final int common_icon_no_wifi_night = 0x7f02039f;
        public static final int common_item_delete_selector = 0x7f0203a0;
        public static final int common_login_head_login = 0x7f0203a1;
        public static final int common_menu_item_day_mode_toast_icon = 0x7f0203a2;
        public static final int common_menu_item_night_mode_toast_icon = 0x7f0203a3;
        public static final int common_menu_slide_indicator_normal = 0x7f0203a4;
        public static final int common_menu_slide_indicator_selected = 0x7f0203a5;
        public static final int common_right_arrow = 0x7f0203a6;
        public static final int common_scrollbar_horizontal = 0x7f0203a7;
        public static final int common_scrollbar_vertical = 0x7f0203a8;
        public static final int content_placeholder = 0x7f0203ab;
        public static final int context_menu_bg = 0x7f0203ac;
        public static final int context_menu_bottom_corner_selector = 0x7f0203ad;
        public static final int context_menu_item_bg = 0x7f0203ae;
        public static final int context_menu_no_corner_selector = 0x7f0203af;
        public static final int context_menu_round_corner_selector = 0x7f0203b0;
        public static final int context_menu_top_corner_selector = 0x7f0203b1;
        public static final int custom_blue_btn_corner_bg = 0x7f0203b7;
        public static final int custom_dialog_btn_corner_bg = 0x7f0203b8;
        public static final int custom_dialog_btn_corner_bg_selector = 0x7f0203b9;
        public static final int custom_dialog_btn_left_corner_bg = 0x7f0203ba;
        public static final int custom_dialog_btn_left_corner_bg_selector = 0x7f0203bb;
        public static final int custom_dialog_btn_right_corner_bg = 0x7f0203bc;
        public static final int custom_dialog_btn_right_corner_bg_selector = 0x7f0203bd;
        public static final int custom_dialog_corner_bg = 0x7f0203be;
        public static final int default_placeholder_image = 0x7f0203ca;
        public static final int default_ptr_rotate = 0x7f0203cd;
        public static final int dialog_bg_shadow = 0x7f0203d5;
        public static final int dialog_bg_white = 0x7f0203d6;
        public static final int dialog_btn_bg_day_all = 0x7f0203d7;
        public static final int dialog_btn_bg_day_left = 0x7f0203d8;
        public static final int dialog_btn_bg_day_right = 0x7f0203d9;
        public static final int dialog_btn_bg_night_all = 0x7f0203da;
        /**
         * This line and the next three take 0x7f0210df through 0x7f0210e2, the top of the high
         * block. They are the largest values in the class; every constant outside that block is at
         * most 0x7f0206c2.
         */
        public static final int dialog_btn_bg_pressed_day = 0x7f0210df;
        public static final int dialog_btn_bg_pressed_night = 0x7f0210e0;
        public static final int dialog_night_drawable_bg = 0x7f0210e1;
        public static final int dialog_night_drawable_bg_pressed = 0x7f0210e2;
        public static final int ding_manager_item_single_bg = 0x7f0203e4;
        public static final int ding_manager_titlebar_shadow = 0x7f0203e5;
        public static final int discovery_feedback_menu_bg = 0x7f0203e6;
        public static final int discovery_home_menu_item_selector = 0x7f0203e7;
        public static final int download_edit_cancel = 0x7f0203ef;
        public static final int download_edit_cancel_click = 0x7f0203f0;
        public static final int download_header_bg = 0x7f0203f1;
        public static final int download_item_checkbox_selected = 0x7f0203f2;
        public static final int download_item_checkbox_unselected = 0x7f0203f3;
        public static final int download_title_checkbox_selector = 0x7f0203f5;
        public static final int download_title_select_selector = 0x7f0203f6;
        public static final int download_titlebar_txtbtn_bg_selector = 0x7f0203f7;
        public static final int edit_text_cursor = 0x7f020404;
        public static final int emotion_del_btn_bg = 0x7f020481;
        public static final int emotion_delete = 0x7f020482;
        public static final int emotion_icon_selector = 0x7f020483;
        public static final int emotion_inputbox_background = 0x7f020484;
        public static final int emotion_vertical_long_pressed_bg = 0x7f020485;
        public static final int empty_icon_app = 0x7f020486;
        public static final int empty_icon_audio = 0x7f020487;
        public static final int empty_icon_bookmark = 0x7f020488;
        public static final int empty_icon_delete = 0x7f020489;
        public static final int empty_icon_document = 0x7f02048a;
        public static final int empty_icon_download = 0x7f02048b;
        public static final int empty_icon_error = 0x7f02048c;
        public static final int empty_icon_history = 0x7f02048d;
        public static final int empty_icon_network = 0x7f02048e;
        public static final int empty_icon_network_error = 0x7f02048f;
        public static final int empty_icon_noattention = 0x7f020490;
        public static final int empty_icon_nofans = 0x7f020491;
        public static final int empty_icon_nofriends = 0x7f020492;
        public static final int empty_icon_nomsg = 0x7f020493;
        public static final int empty_icon_nomsg_transparent = 0x7f020494;
        public static final int empty_icon_noteam = 0x7f020495;
        public static final int empty_icon_novel = 0x7f020496;
        public static final int empty_icon_picture = 0x7f020497;
        public static final int empty_icon_video = 0x7f020498;
        public static final int emptyview_btn_bg = 0x7f020499;
        public static final int emptyview_btn_bg_default = 0x7f02049a;
        public static final int emptyview_btn_bg_default_night = 0x7f02049b;
        public static final int emptyview_btn_bg_night = 0x7f02049c;
        public static final int emptyview_btn_bg_pressed = 0x7f02049d;
        public static final int emptyview_btn_bg_pressed_night = 0x7f02049e;
        public static final int emptyview_btn_blue_bg = 0x7f02049f;
        public static final int enter_fullscreen = 0x7f0204a0;
        public static final int exit_fullscreen = 0x7f0204a2;
        public static final int exploded_comment_icon = 0x7f0204b3;
        public static final int face_bottom = 0x7f0204c9;
        public static final int face_delete = 0x7f0204ca;
        public static final int favor_item_checkbox_selected = 0x7f0204cb;
        public static final int favor_item_checkbox_unselected = 0x7f0204cc;
        public static final int feed_img_default_icon_cu = 0x7f0204ce;
        public static final int feed_loading = 0x7f0204cf;
        public static final int follow_item_selector = 0x7f0204d7;
        public static final int highlight_toast_image = 0x7f0204e1;
        public static final int highlight_toast_view_bg = 0x7f0204e3;
        public static final int home_feed_favorite_toast_bg = 0x7f0204e5;
        public static final int home_skin_setting_item_bg_selector = 0x7f0204e6;
        public static final int ic_menu_add_bookmark = 0x7f020522;
        public static final int ic_menu_add_bookmark_pressed = 0x7f020523;
        public static final int ic_menu_add_bookmarkdir = 0x7f020524;
        public static final int ic_menu_add_bookmarkdir_pressed = 0x7f020525;
        public static final int ic_menu_bookmark_trash = 0x7f020526;
        public static final int ic_menu_bookmark_trash_pressed = 0x7f020527;
        /**
         * A name this short is easy to confuse with others, but it still maps to one value,
         * 0x7f020541. Keep the value unique when adding entries nearby.
         */
        public static final int icon = 0x7f020541;
        public static final int icon_actionbar_bookmark_clear_normal = 0x7f020542;
        public static final int icon_actionbar_bookmark_clear_pressed = 0x7f020543;
        public static final int icon_actionbar_bookmark_search_normal = 0x7f020544;
        public static final int icon_actionbar_bookmark_search_press = 0x7f020545;
        public static final int icon_actionbar_bookmark_trash_press = 0x7f020546;
        public static final int icon_actionbar_common_search = 0x7f020547;
        public static final int icon_actionbar_trash = 0x7f020548;
        public static final int icon_bookmark_search_sug = 0x7f02055f;
        public static final int icon_double_arrow_down = 0x7f02057e;
        public static final int icon_live_pendant_close = 0x7f0205cd;
        public static final int icon_live_redenvelopes_gift = 0x7f0205cf;
        public static final int icon_live_redenvelopes_share = 0x7f0205d0;
        public static final int icon_live_redenvelopes_time = 0x7f0205d1;
        public static final int icon_live_redenvelopes_visit = 0x7f0205d2;
        public static final int icon_live_redenvelopes_watch = 0x7f0205d3;
        public static final int icon_recommend_left = 0x7f020610;
        public static final int img_stub = 0x7f0206a9;
        public static final int img_stub_tale = 0x7f0206aa;
        public static final int img_stub_tale_trans = 0x7f0206ab;
        public static final int img_stub_trans = 0x7f0206ac;
        public static final int indicator_autocrop = 0x7f0206b5;
        public static final int indicator_menu_bg = 0x7f0206b6;
        public static final int indicator_menu_divider = 0x7f0206b7;
        public static final int introduction_half_screen_close = 0x7f0206bb;
        public static final int introduction_half_screen_close_press = 0x7f0206bc;
        public static final int introduction_half_screen_close_selector = 0x7f0206bd;
        public static final int introduction_logo = 0x7f0206be;
        /**
         * This is the highest value in the main run, 0x7f0206c2. Apart from the high block, the
         * values rise strictly in file order, and the high block starts at 0x7f0210da, above all
         * of them. So no two constants in this class currently share a value. A new entry must
         * take a number not already used here, or two names would compare equal.
         */
        public static final int invoice_default_select = 0x7f0206c2;
    }
}
