package com.baidu.live.resources2;

/**
 * Holds only static int fields grouped in nested classes. It has no methods and no state that
 * changes at run time.
 */
public final class ResourceIds {
    /**
     * Drawable IDs keyed by name. All the values shown are positive and below Integer.MAX_VALUE
     * (2147483647). The highest here, 2130841845, leaves room for about 16.6 million more before
     * an int would overflow. Every value shown is distinct, and that must stay so: two names with
     * one value could not be told apart by any comparison, and they could not both be case labels
     * in one switch.
     */
    public static final class Drawable2 {
        /**
         * Each initialized field here is a compile-time constant, so Java copies its value into
         * every class that reads it when that class is compiled. Changing a number in this file
         * does not reach callers that were already compiled until they are rebuilt too.
         */
        public static final int liveshow_pay_consult_goods_bg_more = 2130840402;
        public static final int liveshow_pay_live_payment_bg_selector = 2130840403;
        public static final int liveshow_pay_live_payment_bg_selector_1 = 2130840404;
        /**
         * The values are not contiguous. liveshow_pay_live_payment_bg_selector_1 above is
         * 2130840404, but this next entry is 2130840411, not 2130840405. An ID therefore cannot be
         * found by adding one to its neighbour in this list.
         */
        public static final int liveshow_payment_bg_click_replay_1 = 2130840411;
        public static final int liveshow_payment_rule_bg_1 = 2130840415;
        public static final int liveshow_payment_rule_button_blue_bg_1 = 2130840417;
        public static final int liveshow_payment_rule_button_red_bg_1 = 2130840419;
        public static final int liveshow_play_status_bg = 2130840429;
        public static final int liveshow_playback_icon = 2130840430;
        public static final int liveshow_playback_playing = 2130840431;
        public static final int liveshow_player_bg = 2130840433;
        public static final int liveshow_player_drag_percent_bg = 2130840434;
        public static final int liveshow_player_net_error_btn_bg = 2130840435;
        public static final int liveshow_player_net_error_btn_bg_default = 2130840436;
        public static final int liveshow_player_net_error_btn_bg_pressed = 2130840437;
        public static final int liveshow_player_percent_bg = 2130840438;
        public static final int liveshow_player_percent_empty_bg = 2130840439;
        public static final int liveshow_player_playbtn_bg = 2130840440;
        public static final int liveshow_player_speed_bg_big = 2130840441;
        public static final int liveshow_player_speed_bg_small = 2130840442;
        public static final int liveshow_player_speed_tip_bg = 2130840443;
        public static final int liveshow_player_switch_exit_full_screen_selector = 2130840444;
        public static final int liveshow_player_switch_full_screen_selector = 2130840445;
        public static final int liveshow_player_tip_bg = 2130840446;
        public static final int liveshow_plus_v_max = 2130840447;
        public static final int liveshow_popups_bg = 2130840448;
        public static final int liveshow_popups_bg_portrait = 2130840449;
        public static final int liveshow_qa_playback_bg = 2130840452;
        public static final int liveshow_qa_playback_bg_1 = 2130840453;
        public static final int liveshow_query_ask_toast_bg = 2130840455;
        public static final int liveshow_quick_share_wechat = 2130840457;
        public static final int liveshow_rank_author_avatar_bg_copper = 2130840458;
        public static final int liveshow_rank_author_avatar_bg_gold = 2130840459;
        public static final int liveshow_rank_author_avatar_bg_sliver = 2130840460;
        public static final int liveshow_rank_list_divider_1 = 2130840464;
        public static final int liveshow_rank_list_item_category_bg_1 = 2130840466;
        public static final int liveshow_rank_list_item_copper = 2130840467;
        public static final int liveshow_rank_list_item_followed_bg_1 = 2130840469;
        public static final int liveshow_rank_list_item_gold = 2130840470;
        public static final int liveshow_rank_list_item_living_tag_bg = 2130840471;
        public static final int liveshow_rank_list_item_living_tag_bg_1 = 2130840472;
        public static final int liveshow_rank_list_item_living_tag_bg_new = 2130840473;
        public static final int liveshow_rank_list_item_silver = 2130840474;
        public static final int liveshow_rank_list_title_bar_bg_1 = 2130840476;
        public static final int liveshow_rank_list_title_bar_bg_hfull_1 = 2130840478;
        /**
         * The three top backgrounds pair with their _1 variants in one unbroken run. Top n is
         * 2130840477 + 2n and its _1 variant is one more. For example, top2 is 2130840481 and
         * top2_1 is 2130840482.
         */
        public static final int liveshow_rank_list_top1_bg = 2130840479;
        public static final int liveshow_rank_list_top1_bg_1 = 2130840480;
        public static final int liveshow_rank_list_top2_bg = 2130840481;
        public static final int liveshow_rank_list_top2_bg_1 = 2130840482;
        public static final int liveshow_rank_list_top3_bg = 2130840483;
        public static final int liveshow_rank_list_top3_bg_1 = 2130840484;
        public static final int liveshow_rank_user_view_support_bg_1 = 2130840487;
        public static final int liveshow_recommend_item_bg = 2130840500;
        public static final int liveshow_recommend_more_error = 2130840501;
        public static final int liveshow_recommend_more_error_1 = 2130840502;
        public static final int liveshow_recommend_more_error_no_data = 2130840504;
        public static final int liveshow_recommend_more_error_no_data_1 = 2130840505;
        public static final int liveshow_recommend_more_error_no_network = 2130840506;
        public static final int liveshow_recommend_more_error_no_network_1 = 2130840507;
        public static final int liveshow_recommend_more_tag_connect_1 = 2130840511;
        public static final int liveshow_recommend_more_tag_hongbao_1 = 2130840513;
        public static final int liveshow_recommend_more_tag_hot_1 = 2130840515;
        public static final int liveshow_recommend_more_tag_lottery_1 = 2130840517;
        public static final int liveshow_recommend_more_tag_sale_1 = 2130840519;
        public static final int liveshow_recommend_tag = 2130840522;
        public static final int liveshow_recommend_tag_bg_style2_1 = 2130840525;
        public static final int liveshow_record_del = 2130840526;
        public static final int liveshow_refresh_play = 2130840539;
        public static final int liveshow_refresh_play_selector = 2130840540;
        public static final int liveshow_report = 2130840541;
        public static final int liveshow_retry_btn_bg = 2130840542;
        public static final int liveshow_scroll_bar_thumb_vertical = 2130840545;
        public static final int liveshow_sdk_icon_live_close = 2130840546;
        public static final int liveshow_seekbar_thumb = 2130840553;
        public static final int liveshow_seekbar_thumb_new = 2130840554;
        public static final int liveshow_send_msg_edit_bg = 2130840556;
        public static final int liveshow_send_msg_edit_bg_1 = 2130840557;
        public static final int liveshow_send_msg_words_consult_bg = 2130840558;
        public static final int liveshow_send_question_bg = 2130840559;
        public static final int liveshow_send_question_bg_1 = 2130840560;
        public static final int liveshow_send_question_landscape_bg = 2130840561;
        public static final int liveshow_send_question_notice_close = 2130840562;
        public static final int liveshow_send_question_notice_layout_bg = 2130840563;
        public static final int liveshow_send_question_notice_text_bg = 2130840564;
        public static final int liveshow_send_question_tag = 2130840565;
        public static final int liveshow_sendmsg_cursor = 2130840566;
        public static final int liveshow_shopping_list_action_btn_bg = 2130840573;
        public static final int liveshow_shopping_list_action_btn_normal = 2130840574;
        public static final int liveshow_shopping_list_action_btn_pressed = 2130840575;
        public static final int liveshow_shopping_tips_bg = 2130840578;
        public static final int liveshow_shopping_tips_bg_new = 2130840579;
        public static final int liveshow_shopping_tips_icon = 2130840581;
        public static final int liveshow_shopping_tips_icon_new = 2130840582;
        public static final int liveshow_shortcut_chat_item_bg = 2130840584;
        public static final int liveshow_show_follow_color = 2130840585;
        public static final int liveshow_show_input = 2130840586;
        public static final int liveshow_show_input_selector = 2130840587;
        public static final int liveshow_show_unfollow_color = 2130840588;
        public static final int liveshow_silence = 2130840589;
        /**
         * The five sound entries run without gaps: bd n is 2130840589 + n, so bd1 is 2130840590
         * and bd5 is 2130840594. Any arithmetic over this run depends on all five staying
         * consecutive.
         */
        public static final int liveshow_sound_bd1 = 2130840590;
        public static final int liveshow_sound_bd2 = 2130840591;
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
        public static final int liveshow_topbar_online_audience_list_item_divider_bg = 2130840665;
        public static final int liveshow_topbar_online_audience_list_item_divider_without_night_bg = 2130840666;
        public static final int liveshow_topbar_rank_icon = 2130840667;
        public static final int liveshow_topbar_recommend_arrow_right = 2130840668;
        public static final int liveshow_topbar_recommend_arrow_right_new = 2130840669;
        public static final int liveshow_topbar_recommend_more_icon = 2130840670;
        public static final int liveshow_topbar_replay_icon = 2130840671;
        /**
         * This value sits far from its neighbours: 2130841841, against 2130840671 on the line
         * above and 2130840677 on the line below. It opens a separate run, 2130841841 to
         * 2130841845, that it shares with notification_template_icon_bg,
         * notification_template_icon_low_bg, null_drawable and pop_transparent_bg. In this
         * stretch, numeric order does not follow name order.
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
         * The five heart entries are consecutive: like n is 2130840701 + n, so like1 is 2130840702
         * and like5 is 2130840706. The value just below like1, 2130840701, is already taken by
         * liveshow_video_error_reload, so the run cannot grow downward without a clash.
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
         * The vote entries step by two, 2130840733, 2130840735 and so on up to 2130840749. The
         * even values between them belong to no name in this list.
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
         * Day and night IDs for windows 0 to 8 interleave. Window n is 2130840805 + 2n and its
         * night variant is one more. For example, window 3 is 2130840811 and window 3 night is
         * 2130840812, while window 8 is 2130840821 and window 8 night is 2130840822. Adding or
         * moving one entry would break this pattern for every later window.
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
         * This value and the next belong to the 2130841841 to 2130841845 run that starts at
         * liveshow_transparent_drawable. They are not part of the 21308408xx values around them.
         */
        public static final int notification_template_icon_bg = 2130841842;
        public static final int notification_template_icon_low_bg = 2130841843;
        public static final int notification_tile_bg = 2130840867;
        public static final int notify_panel_notification_icon_bg = 2130840868;
        public static final int novel_loading_bg = 2130840869;
        public static final int novel_loading_progress = 2130840870;
        /**
         * This value is also in the 2130841841 to 2130841845 run. It is 2130841844, while its
         * neighbours are 2130840870 and 2130840879.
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
        public static final int pic_avatar_moren = 2130840908;
        public static final int pic_live_empty04_1 = 2130840913;
        public static final int pic_live_top1;
        public static final int pic_live_top2;
        public static final int pic_live_top3;
        public static final int pickerview_date_bg = 2130840920;
        public static final int picture_dislike_button_normal = 2130840921;
        public static final int picture_dislike_button_pressed = 2130840922;
        public static final int picture_like_normal = 2130840923;
        public static final int picture_like_pressed = 2130840924;
        public static final int picture_tab_indicator = 2130840925;
        /**
         * This value closes the 2130841841 to 2130841845 run with 2130841845, the highest value in
         * this class. The entries around it stay in the 21308409xx range.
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
        public static final int round_gray_bg_white_20 = 2130841011;
        public static final int round_header_day_list_bg_1;
        public static final int round_header_day_list_bg_2;
        public static final int round_header_day_list_bg_3;
        public static final int round_header_day_list_bg_normal;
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
        /**
         * The left and right button sets have the same shape: n, n_1, s, s_1, selector,
         * selector_1, each one above the last. Each right entry is its left counterpart plus 6.
         * For example, left_bg_n is 2130841072 and right_bg_n is 2130841078, and
         * left_bg_selector_1 is 2130841077 and right_bg_selector_1 is 2130841083.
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
        public static final int sdk_bg_ala_official = 2130841085;
        /**
         * The three user-type backgrounds are consecutive: type n is 2130841085 + n, from
         * 2130841086 for type 1 to 2130841088 for type 3. The value just below, 2130841085, is
         * sdk_bg_ala_official.
         */
        public static final int sdk_bg_ala_user_type_1 = 2130841086;
        public static final int sdk_bg_ala_user_type_2 = 2130841087;
        public static final int sdk_bg_ala_user_type_3 = 2130841088;
        public static final int sdk_bg_pb_list_bottom = 2130841089;
        public static final int sdk_bg_pb_list_top = 2130841090;
        public static final int sdk_bg_switch_close = 2130841091;
        public static final int sdk_bg_switch_open = 2130841092;
        public static final int sdk_bg_unfold = 2130841093;
        public static final int sdk_bg_unfold_s = 2130841094;
    }
}
