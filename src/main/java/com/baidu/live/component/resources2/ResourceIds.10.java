package com.baidu.live.component.resources2;

/**
 * Holder of int constants only. It declares no methods and no instance state, so nothing here runs
 * beyond class initialization.
 */
public final class ResourceIds {

    /**
     * Every field is a static final int with a literal initializer, so the compiler copies the
     * value into each class that reads it. Editing a number here does not change callers that are
     * already compiled until they are rebuilt too. For the same reason, reading one of these
     * fields does not load or initialize this class. No two fields here share a value, so mapping
     * a value back to a name within this class is unambiguous.
     */
    public static final class Drawable2 {
        /**
         * Names are in alphabetical order and values mostly rise with them, but not by a fixed
         * step. These three are consecutive, 2130840592 to 2130840594. Adding an offset to one
         * field is only valid inside such a run.
         */
        public static final int liveshow_sound_bd3 = 2130840592;
        public static final int liveshow_sound_bd4 = 2130840593;
        public static final int liveshow_sound_bd5 = 2130840594;
        public static final int liveshow_switch_color_barrage_checked_bg = 2130840595;
        public static final int liveshow_switch_color_barrage_thumb_selector = 2130840596;
        public static final int liveshow_switch_color_barrage_unchecked_bg = 2130840597;
        public static final int liveshow_switch_full_screen_normal = 2130840598;
        public static final int liveshow_switch_soft_emoji = 2130840599;
        public static final int liveshow_switch_soft_emoji_1 = 2130840600;
        public static final int liveshow_switch_thumb_selector = 2130840601;
        public static final int liveshow_switch_track_selector = 2130840602;
        public static final int liveshow_tab_indicator_bottom = 2130840603;
        /**
         * The run breaks here. liveshow_tab_indicator_bottom is 2130840603 and this field is
         * 2130840605, so 2130840603 + 1 = 2130840604 matches no name in this class.
         */
        public static final int liveshow_tag_back_1 = 2130840605;
        public static final int liveshow_tag_preview_1 = 2130840610;
        public static final int liveshow_task_batter_selector = 2130840611;
        public static final int liveshow_task_btn_normal = 2130840612;
        public static final int liveshow_task_btn_selector = 2130840613;
        public static final int liveshow_task_emoji_icon_default = 2130840617;
        public static final int liveshow_task_emoji_view_gray_circle = 2130840618;
        public static final int liveshow_task_emoji_view_gray_circle_star = 2130840619;
        public static final int liveshow_task_item_lock = 2130840623;
        public static final int liveshow_task_item_lock_normal = 2130840624;
        public static final int liveshow_task_item_lock_star = 2130840625;
        public static final int liveshow_task_panel_close_btn_normal = 2130840626;
        public static final int liveshow_task_panel_close_btn_star = 2130840627;
        public static final int liveshow_task_panel_dialog_circle = 2130840628;
        public static final int liveshow_task_panel_dialog_circle_star = 2130840629;
        public static final int liveshow_teletext_action_bg = 2130840631;
        public static final int liveshow_teletext_action_copy_icon = 2130840632;
        public static final int liveshow_teletext_action_del_icon = 2130840633;
        public static final int liveshow_teletext_action_reply_icon = 2130840634;
        public static final int liveshow_teletext_action_stick_icon = 2130840635;
        public static final int liveshow_teletext_more_action_icon_normal = 2130840636;
        public static final int liveshow_teletext_more_action_icon_pressed = 2130840637;
        public static final int liveshow_teletext_more_action_icon_selector = 2130840638;
        public static final int liveshow_teletext_popup_action_bg_selector = 2130840639;
        public static final int liveshow_teltext_voice_bg_normal = 2130840640;
        public static final int liveshow_teltext_voice_bg_pressed = 2130840641;
        public static final int liveshow_toast_black_bg = 2130840642;
        public static final int liveshow_topbar_arrow_down = 2130840647;
        public static final int liveshow_topbar_arrow_left = 2130840648;
        public static final int liveshow_topbar_arrow_right = 2130840649;
        public static final int liveshow_topbar_follow_bd = 2130840650;
        public static final int liveshow_topbar_follow_bd_1 = 2130840651;
        public static final int liveshow_topbar_item_bg_12dp = 2130840652;
        public static final int liveshow_topbar_item_bg_12dp_0 = 2130840653;
        public static final int liveshow_topbar_item_bg_14dp = 2130840654;
        public static final int liveshow_topbar_item_bg_14dp_hk = 2130840655;
        public static final int liveshow_topbar_item_bg_16dp = 2130840656;
        public static final int liveshow_topbar_item_bg_18dp = 2130840657;
        public static final int liveshow_topbar_item_bg_20dp = 2130840658;
        public static final int liveshow_topbar_item_bg_playback = 2130840659;
        public static final int liveshow_topbar_liveinfo_arrow_rotate = 2130840660;
        public static final int liveshow_topbar_liveinfo_arrow_rotatedown = 2130840661;
        public static final int liveshow_topbar_liveinfo_arrow_selector = 2130840662;
        public static final int liveshow_topbar_liveinfo_arrow_selector_new = 2130840663;
        public static final int liveshow_topbar_online_audience_item_score_bg = 2130840664;
        public static final int liveshow_topbar_online_audience_list_item_divider_bg = 2130840665;
        public static final int liveshow_topbar_online_audience_list_item_divider_without_night_bg = 2130840666;
        public static final int liveshow_topbar_rank_icon = 2130840667;
        public static final int liveshow_topbar_recommend_arrow_right = 2130840668;
        public static final int liveshow_topbar_recommend_arrow_right_new = 2130840669;
        public static final int liveshow_topbar_recommend_more_icon = 2130840670;
        public static final int liveshow_topbar_replay_icon = 2130840671;
        /**
         * This value, 2130841841, lies outside the rising sequence around it. Its neighbours are
         * 2130840671 and 2130840677. It belongs to a second block, 2130841841 to 2130841847,
         * shared in name order by liveshow_transparent_drawable, notification_template_icon_bg,
         * notification_template_icon_low_bg, null_drawable, pop_transparent_bg, sub_tab_bg and
         * tab_sub_item_normal_background. Any range check between the first value (2130840592) and
         * the last line's value (2130841415) would miss all seven.
         */
        public static final int liveshow_transparent_drawable = 2130841841;
        public static final int liveshow_unable_publish_bg = 2130840677;
        public static final int liveshow_user_bg_drawable = 2130840681;
        public static final int liveshow_user_layer_ate_btn_bg = 2130840682;
        public static final int liveshow_user_layer_ate_btn_bg_1 = 2130840683;
        public static final int liveshow_user_layer_ate_btn_bg_hk = 2130840684;
        public static final int liveshow_user_layer_follow_btn_bg = 2130840685;
        public static final int liveshow_user_layer_follow_btn_bg_1 = 2130840686;
        public static final int liveshow_user_layer_follow_btn_bg_hk = 2130840687;
        public static final int liveshow_user_layer_unfollow_btn_bg = 2130840688;
        public static final int liveshow_user_layer_unfollow_btn_bg_1 = 2130840689;
        public static final int liveshow_user_layer_unfollow_btn_bg_hk = 2130840690;
        public static final int liveshow_user_note_selected = 2130840693;
        public static final int liveshow_user_note_unselect = 2130840694;
        public static final int liveshow_user_rank_tab_bottom_1 = 2130840696;
        public static final int liveshow_user_silence_text_color = 2130840697;
        public static final int liveshow_video_back_icon_normal = 2130840698;
        public static final int liveshow_video_bottom_bar_bg = 2130840699;
        public static final int liveshow_video_continue_bg = 2130840700;
        public static final int liveshow_video_error_reload = 2130840701;
        /**
         * The five heart frames are consecutive: likeN is 2130840701 + N for N from 1 to 5. N = 0
         * gives 2130840701, which is liveshow_video_error_reload. N = 6 gives 2130840707, which is
         * liveshow_video_mute_disable_icon. Both belong to other names, so an index outside 1 to 5
         * still yields a valid-looking value.
         */
        public static final int liveshow_video_heart_like1 = 2130840702;
        public static final int liveshow_video_heart_like2 = 2130840703;
        public static final int liveshow_video_heart_like3 = 2130840704;
        public static final int liveshow_video_heart_like4 = 2130840705;
        public static final int liveshow_video_heart_like5 = 2130840706;
        public static final int liveshow_video_mute_disable_icon = 2130840707;
        public static final int liveshow_video_mute_enable_icon = 2130840708;
        public static final int liveshow_video_mute_selector = 2130840709;
        public static final int liveshow_video_resolution_bg = 2130840710;
        public static final int liveshow_video_resolution_item_normal = 2130840711;
        public static final int liveshow_video_resolution_item_selected = 2130840712;
        public static final int liveshow_video_resolution_item_selector = 2130840713;
        public static final int liveshow_video_share_icon_normal = 2130840714;
        public static final int liveshow_video_size_480p_icon_normal = 2130840715;
        public static final int liveshow_video_size_480p_selector = 2130840716;
        public static final int liveshow_video_size_720p_icon_normal = 2130840717;
        public static final int liveshow_video_size_720p_selector = 2130840718;
        public static final int liveshow_video_top_bar_bg = 2130840720;
        public static final int liveshow_voice_pendant_mute = 2130840730;
        public static final int liveshow_voice_pendant_open = 2130840731;
        /**
         * From here to liveshow_vote_result_none_up_1 the values climb by 2: 2130840733, 735, 737
         * and so on up to 749. The odd steps in between, such as 2130840734, belong to no field
         * here.
         */
        public static final int liveshow_vote_list_item_bg_1 = 2130840733;
        public static final int liveshow_vote_list_title_bar_bg_1 = 2130840735;
        public static final int liveshow_vote_list_title_bar_bg_hfull_1 = 2130840737;
        public static final int liveshow_vote_option_progress_default_1 = 2130840739;
        public static final int liveshow_vote_option_progress_selected_1 = 2130840741;
        public static final int liveshow_vote_result_done_down_1 = 2130840743;
        public static final int liveshow_vote_result_done_up_1 = 2130840745;
        public static final int liveshow_vote_result_none_down_1 = 2130840747;
        public static final int liveshow_vote_result_none_up_1 = 2130840749;
        public static final int loading_progress = 2130840779;
        public static final int loading_progress_animation = 2130840780;
        /**
         * In most menu pairs the _night field is the day field plus 1. For example, menu_bookmark
         * is 2130840785 and menu_bookmark_night is 2130840786. This does not hold everywhere.
         * menu_fullscreen is 2130840795 while menu_fullscreen_night is 2130840797, because
         * menu_fullscreen_exit sits between them.
         */
        public static final int menu_bookmark = 2130840785;
        public static final int menu_bookmark_night = 2130840786;
        public static final int menu_copy_url = 2130840787;
        public static final int menu_copy_url_night = 2130840788;
        public static final int menu_delete = 2130840789;
        public static final int menu_download = 2130840790;
        public static final int menu_download_night = 2130840791;
        public static final int menu_edit = 2130840792;
        public static final int menu_exit = 2130840793;
        public static final int menu_exit_night = 2130840794;
        public static final int menu_fullscreen = 2130840795;
        public static final int menu_fullscreen_exit = 2130840796;
        public static final int menu_fullscreen_night = 2130840797;
        public static final int menu_fullscreen_night_exit = 2130840798;
        public static final int menu_image_search = 2130840799;
        public static final int menu_login_portrait_background = 2130840800;
        public static final int menu_login_portrait_background_night = 2130840801;
        public static final int menu_mode_night = 2130840802;
        public static final int menu_mode_night_off = 2130840803;
        public static final int menu_mode_night_uninstall = 2130840804;
        /**
         * The multiwindow entries alternate day and night. menu_multiwindow_k is 2130840805 + 2k
         * and its _night partner is 2130840806 + 2k, for k from 0 to 8. For example, k = 8 gives
         * 2130840821 and 2130840822.
         */
        public static final int menu_multiwindow_0 = 2130840805;
        public static final int menu_multiwindow_0_night = 2130840806;
        public static final int menu_multiwindow_1 = 2130840807;
        public static final int menu_multiwindow_1_night = 2130840808;
        public static final int menu_multiwindow_2 = 2130840809;
        public static final int menu_multiwindow_2_night = 2130840810;
        public static final int menu_multiwindow_3 = 2130840811;
        public static final int menu_multiwindow_3_night = 2130840812;
        public static final int menu_multiwindow_4 = 2130840813;
        public static final int menu_multiwindow_4_night = 2130840814;
        public static final int menu_multiwindow_5 = 2130840815;
        public static final int menu_multiwindow_5_night = 2130840816;
        public static final int menu_multiwindow_6 = 2130840817;
        public static final int menu_multiwindow_6_night = 2130840818;
        public static final int menu_multiwindow_7 = 2130840819;
        public static final int menu_multiwindow_7_night = 2130840820;
        public static final int menu_multiwindow_8 = 2130840821;
        public static final int menu_multiwindow_8_night = 2130840822;
        public static final int menu_open_image = 2130840823;
        public static final int menu_save_net = 2130840824;
        public static final int menu_share = 2130840825;
        /**
         * multi_window_checked_day and multi_window_normal_day have no _night counterparts in this
         * class, unlike the menu_multiwindow entries above.
         */
        public static final int multi_window_checked_day = 2130840834;
        public static final int multi_window_normal_day = 2130840835;
        public static final int music_collected = 2130840836;
        public static final int music_collection = 2130840837;
        public static final int music_share = 2130840838;
        public static final int navigator_edit_input_error_tips = 2130840841;
        public static final int navigator_edit_input_focus = 2130840842;
        public static final int navigator_edit_input_normal = 2130840843;
        public static final int new_count_bg = 2130840844;
        public static final int new_dot = 2130840845;
        public static final int normal_toast_view_bg = 2130840856;
        public static final int notification_action_background = 2130840857;
        public static final int notification_bg = 2130840858;
        public static final int notification_bg_low = 2130840859;
        public static final int notification_bg_low_normal = 2130840860;
        public static final int notification_bg_low_pressed = 2130840861;
        public static final int notification_bg_normal = 2130840862;
        public static final int notification_bg_normal_pressed = 2130840863;
        public static final int notification_icon_background = 2130840865;
        /**
         * Second member of the separate 2130841841–2130841847 block described at
         * liveshow_transparent_drawable. Together with the next line it forms a consecutive pair
         * outside the 2130840xxx sequence around it.
         */
        public static final int notification_template_icon_bg = 2130841842;
        public static final int notification_template_icon_low_bg = 2130841843;
        public static final int notification_tile_bg = 2130840867;
        public static final int notify_panel_notification_icon_bg = 2130840868;
        public static final int novel_loading_bg = 2130840869;
        public static final int novel_loading_progress = 2130840870;
        /**
         * Also from the 2130841841–2130841847 block. Its value is higher than every neighbour on
         * either side.
         */
        public static final int null_drawable = 2130841844;
        public static final int overscroll_edge = 2130840879;
        public static final int overscroll_glow = 2130840880;
        public static final int pager_sub_tabbar_bg = 2130840881;
        public static final int person_center_dot = 2130840903;
        public static final int person_header_new_dot = 2130840904;
        public static final int personal_goto_secondpage = 2130840905;
        public static final int personal_goto_secondpage_black = 2130840906;
        public static final int personal_message_dialog = 2130840907;
        public static final int pic_live_empty04_1 = 2130840913;
        public static final int pickerview_date_bg = 2130840920;
        public static final int picture_dislike_button_normal = 2130840921;
        public static final int picture_dislike_button_pressed = 2130840922;
        public static final int picture_like_normal = 2130840923;
        public static final int picture_like_pressed = 2130840924;
        public static final int picture_tab_indicator = 2130840925;
        /**
         * Also from the 2130841841–2130841847 block, so it breaks the rising order between
         * pictures_tab_indicator and press_long_background.
         */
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
        public static final int save_traffic_check = 2130841061;
        public static final int scheme_invoke_back = 2130841062;
        public static final int scheme_invoke_back_shape_style = 2130841063;
        public static final int scheme_invoke_close = 2130841064;
        public static final int scroll_bar_thumb_vertical = 2130841065;
        public static final int sdk_base_dialog_background = 2130841070;
        public static final int sdk_base_dialog_background_1 = 2130841071;
        /**
         * The sdk_base_dialog button entries come in pairs whose _1 variant is the plain name plus
         * 1. For example, sdk_base_dialog_button_left_bg_n is 2130841072 and its _1 variant is
         * 2130841073. This holds from sdk_base_dialog_background down to
         * sdk_base_dialog_button_right_bg_selector_1.
         */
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
        public static final int sdk_btn_appdownload_n = 2130841098;
        public static final int sdk_btn_appdownload_s = 2130841099;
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
        public static final int sdk_cursor_edit_input_new = 2130841124;
        public static final int sdk_cursor_new_bg = 2130841125;
        public static final int sdk_default_avatar = 2130841126;
        public static final int sdk_dialg_alert_btn_bg = 2130841129;
        public static final int sdk_dialog_background = 2130841130;
        public static final int sdk_dialog_bdalert_button_textcolor_pressed = 2130841131;
        public static final int sdk_dialog_blue_button_txt_new_selector = 2130841132;
        public static final int sdk_dialog_blue_button_txt_selector = 2130841133;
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
        public static final int sdk_gift_donate_btn_bg = 2130841161;
        public static final int sdk_gift_donate_count_bg = 2130841162;
        public static final int sdk_gift_tablayout_indicator = 2130841163;
        public static final int sdk_home_radio_button = 2130841164;
        public static final int sdk_home_radio_hilight_image = 2130841165;
        public static final int sdk_home_radio_image = 2130841166;
        public static final int sdk_icon_bear = 2130841169;
        public static final int sdk_icon_close = 2130841170;
        /**
         * Only the plain and _hk avatar names appear here. They are 2130841171 and 2130841173, and
         * 2130841172 belongs to no field in this class.
         */
        public static final int sdk_icon_default_avatar100 = 2130841171;
        public static final int sdk_icon_default_avatar100_hk = 2130841173;
        public static final int sdk_icon_huobi_tdou18 = 2130841178;
        public static final int sdk_icon_huobi_ybi = 2130841179;
        public static final int sdk_icon_live_pop_close_n = 2130841208;
        public static final int sdk_icon_liveshow_paddle_paw = 2130841210;
        public static final int sdk_icon_liveshow_petalsmall = 2130841211;
        public static final int sdk_icon_refresh_n = 2130841222;
        public static final int sdk_icon_tabbar_arrow_down = 2130841226;
        public static final int sdk_icon_tabbar_arrow_up = 2130841227;
        public static final int sdk_icon_topbar_return_n = 2130841233;
        public static final int sdk_icon_topbar_return_s = 2130841234;
        public static final int sdk_icon_topbar_return_white_n = 2130841235;
        public static final int sdk_icon_topbar_return_white_s = 2130841236;
        public static final int sdk_icon_topbar_search_n = 2130841237;
        public static final int sdk_img_default_100 = 2130841240;
        public static final int sdk_img_loading = 2130841241;
        public static final int sdk_list_divider = 2130841242;
        public static final int sdk_list_item_selector = 2130841243;
        public static final int sdk_list_item_selector_black = 2130841244;
        public static final int sdk_list_select = 2130841245;
        public static final int sdk_list_selector = 2130841246;
        public static final int sdk_list_selector_item = 2130841247;
        public static final int sdk_live_input_edit_content_bg = 2130841251;
        public static final int sdk_navi_del_text_bg = 2130841259;
        public static final int sdk_navi_done_text_bg = 2130841260;
        public static final int sdk_navi_op_text_bg = 2130841261;
        /**
         * The empty-state pictures are not evenly spaced. 01 to 03 are 2130841291 to 2130841293,
         * but 04 is 2130841295. Computing 04 as empty01 + 3 gives 2130841294, which matches no
         * field here.
         */
        public static final int sdk_pic_live_empty01 = 2130841291;
        public static final int sdk_pic_live_empty02 = 2130841292;
        public static final int sdk_pic_live_empty03 = 2130841293;
        public static final int sdk_pic_live_empty04 = 2130841295;
        public static final int sdk_popup_window_transparent = 2130841300;
        public static final int sdk_tb_convert_pop = 2130841318;
        public static final int sdk_tbean_convert_yb_pop = 2130841320;
        public static final int sdk_tbn_icon_huobi_tdou = 2130841321;
        public static final int sdk_title_comm = 2130841324;
        public static final int sdk_title_comm_hilite = 2130841325;
        public static final int sdk_titlebar_bg = 2130841326;
        public static final int sdk_topbar_back_nomal = 2130841327;
        public static final int sdk_transparent_bg = 2130841328;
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
        /**
         * Sixth member of the 2130841841–2130841847 block. It sits between subscribe-free
         * neighbours sliding_layout_shadow (2130841384) and subscribe_recommend_loading
         * (2130841391).
         */
        public static final int sub_tab_bg = 2130841846;
        public static final int subscribe_recommend_loading = 2130841391;
        public static final int switchbutton = 2130841400;
        public static final int switchbutton_tts = 2130841401;
        public static final int tab_bar_bg = 2130841402;
        public static final int tab_divider = 2130841403;
        /**
         * Last member of the 2130841841–2130841847 block. It is the highest value in this class,
         * above title_bg (2130841415) even though title_bg comes later in name order.
         */
        public static final int tab_sub_item_normal_background = 2130841847;
        public static final int tab_sub_item_selector = 2130841405;
        public static final int timepicker_arrow = 2130841414;
        public static final int title_bg = 2130841415;
    }
}
