package com.baidu.live.resources;

/**
 * Holder for integer drawable identifiers, grouped in the nested class below. The class is final,
 * so these constants cannot be reached through a subclass. Refer to them as
 * ResourceIds.Drawable2.name.
 */
public final class ResourceIds {

    /**
     * Every field here except liveshow_voice_pendant_mute is a static final int with a literal
     * initializer, which makes it a compile-time constant. Java copies such values into each class
     * that reads them. Changing a number here therefore has no effect on callers until they are
     * recompiled too. Reading one of these constants does not trigger initialization of Drawable2;
     * reading liveshow_voice_pendant_mute does. Only the constant fields can serve as switch case
     * labels or annotation values. Every value in this table is distinct, which a switch over
     * several of them requires, since duplicate case labels do not compile.
     */
    public static final class Drawable2 {
        
        /**
         * The values do not form a dense range. This one is 2130840298 and the next is 2130840305,
         * a gap of 7. Never derive one identifier from another by adding an offset.
         */
        public static final int liveshow_goods_playback_entrance_fold_icon=2130840298;
        
        public static final int liveshow_goods_pop_bg_new=2130840305;
        
        public static final int liveshow_goods_pop_bg_new_1=2130840306;
        
        public static final int liveshow_goods_pop_close_img_1=2130840309;
        
        public static final int liveshow_goods_pop_image_default=2130840310;
        
        public static final int liveshow_goods_pop_introduce_bg_1=2130840312;
        
        public static final int liveshow_guide_feed_tab_bg=2130840321;
        
        public static final int liveshow_has_follow_normal=2130840324;
        
        public static final int liveshow_head_portrait_default=2130840325;
        
        public static final int liveshow_heart_blue=2130840326;
        
        public static final int liveshow_heart_red=2130840327;
        
        public static final int liveshow_host_bg=2130840328;
        
        public static final int liveshow_icon_authen_info=2130840329;
        
        public static final int liveshow_icon_live_viewer_gift=2130840331;
        
        public static final int liveshow_image_holder=2130840332;
        
        public static final int liveshow_item_chat_voice_bg_selector=2130840333;
        
        public static final int liveshow_item_voice_loading=2130840337;
        
        public static final int liveshow_item_voice_loading_bg=2130840338;
        
        /**
         * The plain playing icon is 2130840339 and its numbered frames _1 to _3 follow at
         * 2130840340, 2130840341 and 2130840342. The gaps elsewhere show that such adjacency is
         * not a rule of this table, so reference each frame by its name.
         */
        public static final int liveshow_item_voice_playing=2130840339;
        
        public static final int liveshow_item_voice_playing_1=2130840340;
        
        public static final int liveshow_item_voice_playing_2=2130840341;
        
        public static final int liveshow_item_voice_playing_3=2130840342;
        
        public static final int liveshow_join_fans_group=2130840343;
        
        public static final int liveshow_keyboard_icon=2130840345;
        
        public static final int liveshow_keyboard_icon_1=2130840346;
        
        public static final int liveshow_land__video_resolution_item_selector=2130840347;
        
        public static final int liveshow_land_back_selector=2130840348;
        
        public static final int liveshow_land_btn_invoke_share=2130840349;
        
        public static final int liveshow_land_follow_button_selector=2130840350;
        
        public static final int liveshow_land_host_bg=2130840351;
        
        public static final int liveshow_land_live_tag_bg=2130840352;
        
        public static final int liveshow_land_show_input_selector=2130840353;
        
        public static final int liveshow_land_task_btn_normal=2130840354;
        
        public static final int liveshow_land_task_btn_selector=2130840355;
        
        public static final int liveshow_land_video_resolution_item_selector=2130840356;
        
        public static final int liveshow_list_title_bar_bg=2130840357;
        
        public static final int liveshow_list_title_bar_bg_1=2130840358;
        
        public static final int liveshow_list_title_bar_land_bg=2130840359;
        
        public static final int liveshow_list_title_bar_land_bg_1=2130840360;
        
        public static final int liveshow_live_msg_empty=2130840361;
        
        public static final int liveshow_live_screen_bg=2130840362;
        
        public static final int liveshow_live_tag_bg=2130840363;
        
        public static final int liveshow_live_tag_in_author_bg=2130840364;
        
        public static final int liveshow_liveroom_bottom_mask_bg=2130840365;
        
        public static final int liveshow_liveroom_top_mask_bg=2130840366;
        
        public static final int liveshow_lock_body=2130840367;
        
        public static final int liveshow_lock_header=2130840368;
        
        public static final int liveshow_login_head_login=2130840369;
        
        public static final int liveshow_master_level_badge_rank_text_bg=2130840370;
        
        public static final int liveshow_menu_login_portrait=2130840371;
        
        public static final int liveshow_menu_login_portrait_1=2130840372;
        
        public static final int liveshow_menu_login_portrait_b=2130840373;
        
        public static final int liveshow_menu_login_portrait_pressed=2130840374;
        
        public static final int liveshow_menu_login_portrait_pressed_b=2130840375;
        
        public static final int liveshow_message_character_bg=2130840376;
        
        public static final int liveshow_message_context_menu_left=2130840377;
        
        public static final int liveshow_message_context_menu_right=2130840378;
        
        public static final int liveshow_message_item_host_bg_normal=2130840379;
        
        public static final int liveshow_message_item_host_bg_pressed=2130840380;
        
        public static final int liveshow_message_item_host_selector=2130840381;
        
        public static final int liveshow_message_stick_tag_bg=2130840382;
        
        public static final int liveshow_msg_image_bg=2130840383;
        
        public static final int liveshow_net_error_btn_bg=2130840384;
        
        public static final int liveshow_net_error_btn_bg_default=2130840385;
        
        public static final int liveshow_net_error_btn_bg_pressed=2130840386;
        
        public static final int liveshow_new_media_topbar_follow_bd=2130840387;
        
        public static final int liveshow_new_media_topbar_follow_bd_1=2130840388;
        
        public static final int liveshow_new_media_topbar_item_bg_playback=2130840389;
        
        public static final int liveshow_order_entrance_icon_1=2130840398;
        
        public static final int liveshow_pay_consult_goods_bg_icon=2130840401;
        
        public static final int liveshow_pay_consult_goods_bg_more=2130840402;
        
        public static final int liveshow_pay_live_payment_bg_selector=2130840403;
        
        public static final int liveshow_pay_live_payment_bg_selector_1=2130840404;
        
        public static final int liveshow_payment_bg_click_replay_1=2130840411;
        
        public static final int liveshow_payment_rule_bg_1=2130840415;
        
        public static final int liveshow_payment_rule_button_blue_bg_1=2130840417;
        
        public static final int liveshow_payment_rule_button_red_bg_1=2130840419;
        
        public static final int liveshow_pendant_voice_bg=2130840424;
        
        public static final int liveshow_play_status_bg=2130840429;
        
        public static final int liveshow_playback_icon=2130840430;
        
        public static final int liveshow_playback_playing=2130840431;
        
        public static final int liveshow_player_bg=2130840433;
        
        public static final int liveshow_player_drag_percent_bg=2130840434;
        
        public static final int liveshow_player_net_error_btn_bg=2130840435;
        
        public static final int liveshow_player_net_error_btn_bg_default=2130840436;
        
        public static final int liveshow_player_net_error_btn_bg_pressed=2130840437;
        
        public static final int liveshow_player_percent_bg=2130840438;
        
        public static final int liveshow_player_percent_empty_bg=2130840439;
        
        public static final int liveshow_player_playbtn_bg=2130840440;
        
        public static final int liveshow_player_speed_bg_big=2130840441;
        
        public static final int liveshow_player_speed_bg_small=2130840442;
        
        public static final int liveshow_player_speed_tip_bg=2130840443;
        
        public static final int liveshow_player_switch_exit_full_screen_selector=2130840444;
        
        public static final int liveshow_player_switch_full_screen_selector=2130840445;
        
        public static final int liveshow_player_tip_bg=2130840446;
        
        public static final int liveshow_plus_v_max=2130840447;
        
        public static final int liveshow_popups_bg=2130840448;
        
        public static final int liveshow_popups_bg_portrait=2130840449;
        
        public static final int liveshow_qa_playback_bg=2130840452;
        
        public static final int liveshow_qa_playback_bg_1=2130840453;
        
        public static final int liveshow_query_ask_toast_bg=2130840455;
        
        public static final int liveshow_quick_share_wechat=2130840457;
        
        public static final int liveshow_rank_author_avatar_bg_copper=2130840458;
        
        public static final int liveshow_rank_author_avatar_bg_gold=2130840459;
        
        public static final int liveshow_rank_author_avatar_bg_sliver=2130840460;
        
        public static final int liveshow_rank_list_divider_1=2130840464;
        
        public static final int liveshow_rank_list_item_category_bg_1=2130840466;
        
        public static final int liveshow_rank_list_item_copper=2130840467;
        
        public static final int liveshow_rank_list_item_followed_bg_1=2130840469;
        
        public static final int liveshow_rank_list_item_gold=2130840470;
        
        public static final int liveshow_rank_list_item_living_tag_bg=2130840471;
        
        public static final int liveshow_rank_list_item_living_tag_bg_1=2130840472;
        
        public static final int liveshow_rank_list_item_living_tag_bg_new=2130840473;
        
        public static final int liveshow_rank_list_item_silver=2130840474;
        
        public static final int liveshow_rank_list_title_bar_bg_1=2130840476;
        
        public static final int liveshow_rank_list_title_bar_bg_hfull_1=2130840478;
        
        public static final int liveshow_rank_list_top1_bg=2130840479;
        
        public static final int liveshow_rank_list_top1_bg_1=2130840480;
        
        public static final int liveshow_rank_list_top2_bg=2130840481;
        
        public static final int liveshow_rank_list_top2_bg_1=2130840482;
        
        public static final int liveshow_rank_list_top3_bg=2130840483;
        
        public static final int liveshow_rank_list_top3_bg_1=2130840484;
        
        public static final int liveshow_rank_user_view_support_bg_1=2130840487;
        
        public static final int liveshow_recommend_item_bg=2130840500;
        
        public static final int liveshow_recommend_more_error=2130840501;
        
        public static final int liveshow_recommend_more_error_1=2130840502;
        
        public static final int liveshow_recommend_more_error_no_data=2130840504;
        
        public static final int liveshow_recommend_more_error_no_data_1=2130840505;
        
        public static final int liveshow_recommend_more_error_no_network=2130840506;
        
        public static final int liveshow_recommend_more_error_no_network_1=2130840507;
        
        public static final int liveshow_recommend_more_tag_connect_1=2130840511;
        
        public static final int liveshow_recommend_more_tag_hongbao_1=2130840513;
        
        public static final int liveshow_recommend_more_tag_hot_1=2130840515;
        
        public static final int liveshow_recommend_more_tag_lottery_1=2130840517;
        
        public static final int liveshow_recommend_more_tag_sale_1=2130840519;
        
        public static final int liveshow_recommend_tag=2130840522;
        
        public static final int liveshow_recommend_tag_bg_style2_1=2130840525;
        
        public static final int liveshow_record_del=2130840526;
        
        public static final int liveshow_refresh_play=2130840539;
        
        public static final int liveshow_refresh_play_selector=2130840540;
        
        public static final int liveshow_report=2130840541;
        
        public static final int liveshow_retry_btn_bg=2130840542;
        
        public static final int liveshow_scroll_bar_thumb_vertical=2130840545;
        
        public static final int liveshow_sdk_icon_live_close=2130840546;
        
        public static final int liveshow_seekbar_thumb=2130840553;
        
        public static final int liveshow_seekbar_thumb_new=2130840554;
        
        public static final int liveshow_send_msg_edit_bg=2130840556;
        
        public static final int liveshow_send_msg_edit_bg_1=2130840557;
        
        public static final int liveshow_send_msg_words_consult_bg=2130840558;
        
        public static final int liveshow_send_question_bg=2130840559;
        
        public static final int liveshow_send_question_bg_1=2130840560;
        
        public static final int liveshow_send_question_landscape_bg=2130840561;
        
        public static final int liveshow_send_question_notice_close=2130840562;
        
        public static final int liveshow_send_question_notice_layout_bg=2130840563;
        
        public static final int liveshow_send_question_notice_text_bg=2130840564;
        
        public static final int liveshow_send_question_tag=2130840565;
        
        public static final int liveshow_sendmsg_cursor=2130840566;
        
        public static final int liveshow_shopping_list_action_btn_bg=2130840573;
        
        public static final int liveshow_shopping_list_action_btn_normal=2130840574;
        
        public static final int liveshow_shopping_list_action_btn_pressed=2130840575;
        
        public static final int liveshow_shopping_tips_bg=2130840578;
        
        public static final int liveshow_shopping_tips_bg_new=2130840579;
        
        public static final int liveshow_shopping_tips_icon=2130840581;
        
        public static final int liveshow_shopping_tips_icon_new=2130840582;
        
        public static final int liveshow_shortcut_chat_item_bg=2130840584;
        
        public static final int liveshow_show_follow_color=2130840585;
        
        public static final int liveshow_show_input=2130840586;
        
        public static final int liveshow_show_input_selector=2130840587;
        
        public static final int liveshow_show_unfollow_color=2130840588;
        
        public static final int liveshow_silence=2130840589;
        
        public static final int liveshow_sound_bd1=2130840590;
        
        public static final int liveshow_sound_bd2=2130840591;
        
        /**
         * The five sound_bd fields run from 2130840590 to 2130840594 in name order. That run is a
         * property of these particular values, not something the table guarantees, so select them
         * by name rather than by counting from the first.
         */
        public static final int liveshow_sound_bd3=2130840592;
        
        public static final int liveshow_sound_bd4=2130840593;
        
        public static final int liveshow_sound_bd5=2130840594;
        
        public static final int liveshow_switch_color_barrage_checked_bg=2130840595;
        
        public static final int liveshow_switch_color_barrage_thumb_selector=2130840596;
        
        public static final int liveshow_switch_color_barrage_unchecked_bg=2130840597;
        
        public static final int liveshow_switch_full_screen_normal=2130840598;
        
        public static final int liveshow_switch_soft_emoji=2130840599;
        
        public static final int liveshow_switch_soft_emoji_1=2130840600;
        
        public static final int liveshow_switch_thumb_selector=2130840601;
        
        public static final int liveshow_switch_track_selector=2130840602;
        
        public static final int liveshow_tab_indicator_bottom=2130840603;
        
        public static final int liveshow_tag_back_1=2130840605;
        
        public static final int liveshow_tag_preview_1=2130840610;
        
        public static final int liveshow_task_batter_selector=2130840611;
        
        public static final int liveshow_task_btn_normal=2130840612;
        
        public static final int liveshow_task_btn_selector=2130840613;
        
        public static final int liveshow_task_emoji_icon_default=2130840617;
        
        public static final int liveshow_task_emoji_view_gray_circle=2130840618;
        
        public static final int liveshow_task_emoji_view_gray_circle_star=2130840619;
        
        public static final int liveshow_task_item_lock=2130840623;
        
        public static final int liveshow_task_item_lock_normal=2130840624;
        
        public static final int liveshow_task_item_lock_star=2130840625;
        
        public static final int liveshow_task_panel_close_btn_normal=2130840626;
        
        public static final int liveshow_task_panel_close_btn_star=2130840627;
        
        public static final int liveshow_task_panel_dialog_circle=2130840628;
        
        public static final int liveshow_task_panel_dialog_circle_star=2130840629;
        
        public static final int liveshow_teletext_action_bg=2130840631;
        
        public static final int liveshow_teletext_action_copy_icon=2130840632;
        
        public static final int liveshow_teletext_action_del_icon=2130840633;
        
        public static final int liveshow_teletext_action_reply_icon=2130840634;
        
        public static final int liveshow_teletext_action_stick_icon=2130840635;
        
        public static final int liveshow_teletext_more_action_icon_normal=2130840636;
        
        public static final int liveshow_teletext_more_action_icon_pressed=2130840637;
        
        public static final int liveshow_teletext_more_action_icon_selector=2130840638;
        
        public static final int liveshow_teletext_popup_action_bg_selector=2130840639;
        
        public static final int liveshow_teltext_voice_bg_normal=2130840640;
        
        public static final int liveshow_teltext_voice_bg_pressed=2130840641;
        
        public static final int liveshow_toast_black_bg=2130840642;
        
        public static final int liveshow_topbar_arrow_down=2130840647;
        
        public static final int liveshow_topbar_arrow_left=2130840648;
        
        public static final int liveshow_topbar_arrow_right=2130840649;
        
        public static final int liveshow_topbar_follow_bd=2130840650;
        
        public static final int liveshow_topbar_follow_bd_1=2130840651;
        
        public static final int liveshow_topbar_item_bg_12dp=2130840652;
        
        public static final int liveshow_topbar_item_bg_12dp_0=2130840653;
        
        public static final int liveshow_topbar_item_bg_14dp=2130840654;
        
        public static final int liveshow_topbar_item_bg_14dp_hk=2130840655;
        
        public static final int liveshow_topbar_item_bg_16dp=2130840656;
        
        public static final int liveshow_topbar_item_bg_18dp=2130840657;
        
        public static final int liveshow_topbar_item_bg_20dp=2130840658;
        
        public static final int liveshow_topbar_item_bg_playback=2130840659;
        
        public static final int liveshow_topbar_liveinfo_arrow_rotate=2130840660;
        
        public static final int liveshow_topbar_liveinfo_arrow_rotatedown=2130840661;
        
        public static final int liveshow_topbar_liveinfo_arrow_selector=2130840662;
        
        public static final int liveshow_topbar_liveinfo_arrow_selector_new=2130840663;
        
        public static final int liveshow_topbar_online_audience_list_item_divider_bg=2130840665;
        
        public static final int liveshow_topbar_online_audience_list_item_divider_without_night_bg=2130840666;
        
        public static final int liveshow_topbar_rank_icon=2130840667;
        
        public static final int liveshow_topbar_recommend_arrow_right=2130840668;
        
        public static final int liveshow_topbar_recommend_arrow_right_new=2130840669;
        
        public static final int liveshow_topbar_recommend_more_icon=2130840670;
        
        public static final int liveshow_topbar_replay_icon=2130840671;
        
        /**
         * This value is out of sequence. It is 2130841841, while its neighbours are 2130840671 and
         * 2130840677. The lowest value in this class is 2130840298 and the highest among the rest
         * is 2130840857. A check that an identifier falls between those two would reject this one,
         * and any ordering by field position differs from ordering by value.
         */
        public static final int liveshow_transparent_drawable=2130841841;
        
        public static final int liveshow_unable_publish_bg=2130840677;
        
        public static final int liveshow_user_bg_drawable=2130840681;
        
        public static final int liveshow_user_layer_ate_btn_bg=2130840682;
        
        public static final int liveshow_user_layer_ate_btn_bg_1=2130840683;
        
        public static final int liveshow_user_layer_ate_btn_bg_hk=2130840684;
        
        public static final int liveshow_user_layer_follow_btn_bg=2130840685;
        
        public static final int liveshow_user_layer_follow_btn_bg_1=2130840686;
        
        public static final int liveshow_user_layer_follow_btn_bg_hk=2130840687;
        
        public static final int liveshow_user_layer_unfollow_btn_bg=2130840688;
        
        public static final int liveshow_user_layer_unfollow_btn_bg_1=2130840689;
        
        public static final int liveshow_user_layer_unfollow_btn_bg_hk=2130840690;
        
        public static final int liveshow_user_note_selected=2130840693;
        
        public static final int liveshow_user_note_unselect=2130840694;
        
        public static final int liveshow_user_rank_tab_bottom_1=2130840696;
        
        public static final int liveshow_user_silence_text_color=2130840697;
        
        public static final int liveshow_video_back_icon_normal=2130840698;
        
        public static final int liveshow_video_bottom_bar_bg=2130840699;
        
        public static final int liveshow_video_continue_bg=2130840700;
        
        public static final int liveshow_video_error_reload=2130840701;
        
        /**
         * The five heart_like fields hold 2130840702 through 2130840706. Their numbering is
         * carried by the names, not by any relation the table promises, so keep each one
         * referenced directly.
         */
        public static final int liveshow_video_heart_like1=2130840702;
        
        public static final int liveshow_video_heart_like2=2130840703;
        
        public static final int liveshow_video_heart_like3=2130840704;
        
        public static final int liveshow_video_heart_like4=2130840705;
        
        public static final int liveshow_video_heart_like5=2130840706;
        
        public static final int liveshow_video_mute_disable_icon=2130840707;
        
        public static final int liveshow_video_mute_enable_icon=2130840708;
        
        public static final int liveshow_video_mute_selector=2130840709;
        
        public static final int liveshow_video_resolution_bg=2130840710;
        
        public static final int liveshow_video_resolution_item_normal=2130840711;
        
        public static final int liveshow_video_resolution_item_selected=2130840712;
        
        public static final int liveshow_video_resolution_item_selector=2130840713;
        
        public static final int liveshow_video_share_icon_normal=2130840714;
        
        public static final int liveshow_video_size_480p_icon_normal=2130840715;
        
        public static final int liveshow_video_size_480p_selector=2130840716;
        
        public static final int liveshow_video_size_720p_icon_normal=2130840717;
        
        public static final int liveshow_video_size_720p_selector=2130840718;
        
        public static final int liveshow_video_top_bar_bg=2130840720;
        
        // Not a compile-time constant; assigned during class initialization.
        public static final int liveshow_voice_pendant_mute;
        
        /**
         * Unlike the field above, this one has a literal initializer, so it is a compile-time
         * constant that callers inline at their own compile time.
         */
        public static final int liveshow_voice_pendant_open=2130840731;
        
        public static final int liveshow_vote_list_item_bg_1=2130840733;
        
        public static final int liveshow_vote_list_title_bar_bg_1=2130840735;
        
        public static final int liveshow_vote_list_title_bar_bg_hfull_1=2130840737;
        
        public static final int liveshow_vote_option_progress_default_1=2130840739;
        
        public static final int liveshow_vote_option_progress_selected_1=2130840741;
        
        public static final int liveshow_vote_result_done_down_1=2130840743;
        
        public static final int liveshow_vote_result_done_up_1=2130840745;
        
        public static final int liveshow_vote_result_none_down_1=2130840747;
        
        public static final int liveshow_vote_result_none_up_1=2130840749;
        
        public static final int liveshow_white_loading=2130840752;
        
        public static final int loading_progress=2130840779;
        
        public static final int loading_progress_animation=2130840780;
        
        public static final int menu_bookmark=2130840785;
        
        public static final int menu_bookmark_night=2130840786;
        
        public static final int menu_copy_url=2130840787;
        
        public static final int menu_copy_url_night=2130840788;
        
        public static final int menu_delete=2130840789;
        
        public static final int menu_download=2130840790;
        
        public static final int menu_download_night=2130840791;
        
        public static final int menu_edit=2130840792;
        
        public static final int menu_exit=2130840793;
        
        public static final int menu_exit_night=2130840794;
        
        public static final int menu_fullscreen=2130840795;
        
        public static final int menu_fullscreen_exit=2130840796;
        
        public static final int menu_fullscreen_night=2130840797;
        
        public static final int menu_fullscreen_night_exit=2130840798;
        
        public static final int menu_image_search=2130840799;
        
        public static final int menu_login_portrait_background=2130840800;
        
        public static final int menu_login_portrait_background_night=2130840801;
        
        public static final int menu_mode_night=2130840802;
        
        public static final int menu_mode_night_off=2130840803;
        
        public static final int menu_mode_night_uninstall=2130840804;
        
        /**
         * The day and night pairs for indices 0 to 8 happen to occupy 2130840805 to 2130840822,
         * alternating day then night. Nothing in this file promises that layout. Computing an
         * identifier as a base plus twice the index would break as soon as one value moves, so
         * pick each entry by name.
         */
        public static final int menu_multiwindow_0=2130840805;
        
        public static final int menu_multiwindow_0_night=2130840806;
        
        public static final int menu_multiwindow_1=2130840807;
        
        public static final int menu_multiwindow_1_night=2130840808;
        
        public static final int menu_multiwindow_2=2130840809;
        
        public static final int menu_multiwindow_2_night=2130840810;
        
        public static final int menu_multiwindow_3=2130840811;
        
        public static final int menu_multiwindow_3_night=2130840812;
        
        public static final int menu_multiwindow_4=2130840813;
        
        public static final int menu_multiwindow_4_night=2130840814;
        
        public static final int menu_multiwindow_5=2130840815;
        
        public static final int menu_multiwindow_5_night=2130840816;
        
        public static final int menu_multiwindow_6=2130840817;
        
        public static final int menu_multiwindow_6_night=2130840818;
        
        public static final int menu_multiwindow_7=2130840819;
        
        public static final int menu_multiwindow_7_night=2130840820;
        
        public static final int menu_multiwindow_8=2130840821;
        
        public static final int menu_multiwindow_8_night=2130840822;
        
        public static final int menu_open_image=2130840823;
        
        public static final int menu_save_net=2130840824;
        
        public static final int menu_share=2130840825;
        
        public static final int multi_window_checked_day=2130840834;
        
        public static final int multi_window_normal_day=2130840835;
        
        public static final int music_collected=2130840836;
        
        public static final int music_collection=2130840837;
        
        public static final int music_share=2130840838;
        
        public static final int navigator_edit_input_error_tips=2130840841;
        
        public static final int navigator_edit_input_focus=2130840842;
        
        public static final int navigator_edit_input_normal=2130840843;
        
        public static final int new_count_bg=2130840844;
        
        public static final int new_dot=2130840845;
        
        public static final int no_remind_checked=2130840851;
        
        public static final int no_remind_uncheck=2130840852;
        
        public static final int normal_toast_view_bg=2130840856;
        
        /**
         * Last entry of the class. New constants may be placed anywhere in this list, because
         * neither the order of the fields nor their values depend on each other.
         */
        public static final int notification_action_background=2130840857;
    }
}
