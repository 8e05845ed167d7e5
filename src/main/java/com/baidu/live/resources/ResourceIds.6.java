package com.baidu.live.resources;

/**
 * Holder for integer resource identifiers, grouped by kind in nested classes. It declares
 * constants only and has no behaviour.
 */
public final class ResourceIds {

    /**
     * Identifiers for string resources. Each field with an initializer is a compile-time constant,
     * so the compiler copies the number into any other class that reads it. After a value here
     * changes, every class that uses it must be recompiled, or it keeps the old number.
     */
    public static final class StringIds {
        /**
         * Values rise strictly in declaration order, and declaration order follows the field
         * names. A new entry therefore belongs at its name's position, with a number between its
         * neighbours. Every value must also stay unique, because two equal constants cannot both
         * be case labels in one switch; the compiler rejects duplicate labels.
         */
        public static final int liveshow_chatlist_longclick_source = 2131364075;
        public static final int liveshow_collage_entrance_examination_data_count_text = 2131364076;
        public static final int liveshow_collage_entrance_examination_data_count_text_count = 2131364077;
        public static final int liveshow_collage_entrance_examination_data_title_text = 2131364078;
        public static final int liveshow_collection_data_error = 2131364079;
        public static final int liveshow_collection_data_failed = 2131364080;
        public static final int liveshow_collection_tab_title = 2131364081;
        public static final int liveshow_collection_tag_back = 2131364082;
        public static final int liveshow_collection_tag_live = 2131364083;
        public static final int liveshow_collection_tag_preview = 2131364084;
        public static final int liveshow_color_barrage_content_text = 2131364085;
        public static final int liveshow_color_barrage_switch_text = 2131364086;
        public static final int liveshow_common_emptyview_detail_text = 2131364087;
        public static final int liveshow_common_replay = 2131364088;
        /**
         * The numbers are not contiguous. 2131364088 is followed by 2131364120, a jump of 32, so
         * an identifier cannot be derived from its neighbour by adding one.
         */
        public static final int liveshow_consult_comment_thks = 2131364120;
        public static final int liveshow_consult_coupon_free_text = 2131364125;
        public static final int liveshow_consult_end_follow = 2131364126;
        public static final int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public static final int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public static final int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        public static final int liveshow_consult_end_question_no_answer = 2131364130;
        public static final int liveshow_consult_end_recommend = 2131364131;
        /**
         * Another jump: 2131364131 to 2131364153 is 22 apart, so neighbouring values only fix an
         * order, never an exact number.
         */
        public static final int liveshow_consult_free_send_text = 2131364153;
        public static final int liveshow_consult_gaokao_text = 2131364157;
        public static final int liveshow_consult_get_coupon_free_text = 2131364158;
        public static final int liveshow_consult_list_bottom_gaokao_guide_text = 2131364167;
        public static final int liveshow_consult_qa_card_entrance_title_prefix = 2131364184;
        public static final int liveshow_consult_watch_task_count_down_text = 2131364207;
        public static final int liveshow_consult_watch_task_status_finish_text = 2131364208;
        public static final int liveshow_consult_watch_task_status_text = 2131364209;
        public static final int liveshow_consult_watching_task_text = 2131364210;
        /**
         * The jump from 2131364210 to 2131364242 is again 32. Code that iterates over a numeric
         * range of these identifiers would meet values that have no field here.
         */
        public static final int liveshow_content_num = 2131364242;
        public static final int liveshow_continue_play = 2131364243;
        public static final int liveshow_copy_succ = 2131364244;
        public static final int liveshow_dan_mu_close_tip = 2131364293;
        public static final int liveshow_dan_mu_open_tip = 2131364294;
        public static final int liveshow_date_already_join_single_group = 2131364295;
        public static final int liveshow_date_apply_chat_free_text = 2131364296;
        public static final int liveshow_date_apply_chat_text = 2131364297;
        public static final int liveshow_date_chat_connect_welcome_text = 2131364298;
        public static final int liveshow_date_chat_replay_agree = 2131364299;
        public static final int liveshow_date_chat_replay_go = 2131364300;
        public static final int liveshow_date_chat_replay_invite = 2131364301;
        public static final int liveshow_date_chat_replay_ready = 2131364302;
        public static final int liveshow_date_chat_replay_refuse = 2131364303;
        public static final int liveshow_date_chat_replay_start = 2131364304;
        public static final int liveshow_date_chat_warning_text = 2131364305;
        public static final int liveshow_date_exit_single_group_fail = 2131364306;
        public static final int liveshow_date_exit_single_group_success = 2131364307;
        public static final int liveshow_date_go_to_detail_host_text = 2131364308;
        public static final int liveshow_date_go_to_detail_text = 2131364309;
        public static final int liveshow_date_join_single_group = 2131364310;
        public static final int liveshow_date_join_single_group_fail = 2131364311;
        public static final int liveshow_date_join_single_group_success = 2131364312;
        public static final int liveshow_date_stop_chat_text = 2131364313;
        /**
         * Even within one name group the values skip: 2131364313 is followed by 2131364316, a gap
         * of 3.
         */
        public static final int liveshow_date_wait_chat_text = 2131364316;
        public static final int liveshow_delete_msg_fail = 2131364317;
        public static final int liveshow_delete_msg_success = 2131364318;
        public static final int liveshow_dialog_negative = 2131364319;
        public static final int liveshow_dialog_negative_text_think = 2131364320;
        public static final int liveshow_dialog_positive = 2131364321;
        public static final int liveshow_dialog_title = 2131364322;
        public static final int liveshow_end_audience_tip = 2131364323;
        public static final int liveshow_error_network = 2131364324;
        public static final int liveshow_exit_guide_follow_pop_cancel = 2131364325;
        public static final int liveshow_exit_guide_follow_pop_confirm = 2131364326;
        public static final int liveshow_exit_guide_follow_pop_tip = 2131364327;
        public static final int liveshow_exit_guide_follow_pop_title = 2131364328;
        public static final int liveshow_fans_group_intimacy = 2131364330;
        public static final int liveshow_fans_group_ladder_join = 2131364331;
        public static final int liveshow_fans_group_ladder_name = 2131364333;
        public static final int liveshow_fans_group_ladder_self_intimacy = 2131364334;
        public static final int liveshow_fans_group_ladder_tail_tip = 2131364335;
        public static final int liveshow_fans_group_ladder_text_invite = 2131364336;
        public static final int liveshow_fans_group_ladder_text_join = 2131364337;
        public static final int liveshow_fans_group_ladder_tips = 2131364338;
        public static final int liveshow_fans_group_ladder_tips_empty = 2131364339;
        public static final int liveshow_fans_group_privilege_fans_count = 2131364342;
        public static final int liveshow_fans_group_privilege_soon = 2131364343;
        public static final int liveshow_fans_group_privilege_tip = 2131364344;
        public static final int liveshow_fans_num = 2131364345;
        public static final int liveshow_feed_tab_guide_btn_cancel = 2131364346;
        public static final int liveshow_feed_tab_guide_btn_confirm = 2131364347;
        public static final int liveshow_feed_tab_guide_btn_ok = 2131364348;
        public static final int liveshow_feed_tab_guide_subtitle = 2131364349;
        public static final int liveshow_feed_tab_guide_subtitle_add_finish = 2131364350;
        public static final int liveshow_feed_tab_guide_title = 2131364351;
        public static final int liveshow_feed_tab_guide_title_add_finish = 2131364352;
        public static final int liveshow_feed_tab_toast_fail = 2131364353;
        public static final int liveshow_feed_tab_toast_success = 2131364354;
        public static final int liveshow_finised = 2131364355;
        public static final int liveshow_finish_playback_entry = 2131364356;
        /**
         * The jump from 2131364356 to 2131364361 is 5, and the follow entries after it skip again,
         * from 2131364366 to 2131364368.
         */
        public static final int liveshow_floating_not_support = 2131364361;
        public static final int liveshow_follow = 2131364365;
        public static final int liveshow_follow_fail = 2131364366;
        public static final int liveshow_follow_me = 2131364368;
        public static final int liveshow_follow_num = 2131364369;
        public static final int liveshow_follow_success = 2131364370;
        public static final int liveshow_free_flow_play = 2131364371;
        public static final int liveshow_free_flow_toast = 2131364372;
        public static final int liveshow_goods_playback_entrance_text = 2131364380;
        public static final int liveshow_goto_group_chat = 2131364387;
        public static final int liveshow_guest_name = 2131364391;
        public static final int liveshow_has_followed = 2131364392;
        public static final int liveshow_host_signature = 2131364395;
        public static final int liveshow_im_user_ban_words_permanent = 2131364396;
        public static final int liveshow_im_user_ban_words_room = 2131364397;
        public static final int liveshow_im_user_ban_words_week = 2131364398;
        public static final int liveshow_im_user_unban_words_permanent = 2131364399;
        public static final int liveshow_im_user_unban_words_room = 2131364400;
        public static final int liveshow_im_user_unban_words_week = 2131364401;
        public static final int liveshow_input_hint = 2131364403;
        public static final int liveshow_invade_privacy_reason_text = 2131364404;
        public static final int liveshow_join_group_chat = 2131364407;
        public static final int liveshow_join_group_follow_err_tip = 2131364409;
        public static final int liveshow_line_name = 2131364412;
        public static final int liveshow_link_read_more_with_space = 2131364413;
        public static final int liveshow_link_reply_pre = 2131364414;
        public static final int liveshow_live = 2131364415;
        public static final int liveshow_live_end_tip = 2131364416;
        public static final int liveshow_live_no_msg = 2131364417;
        public static final int liveshow_live_playback = 2131364418;
        public static final int liveshow_live_room = 2131364419;
        public static final int liveshow_living = 2131364420;
        public static final int liveshow_load_error = 2131364421;
        public static final int liveshow_load_nomore = 2131364422;
        public static final int liveshow_loadding = 2131364423;
        public static final int liveshow_lucky_money_get_money_tips_end = 2131364424;
        public static final int liveshow_lucky_money_get_money_tips_error = 2131364425;
        public static final int liveshow_lucky_money_get_money_tips_nostart = 2131364426;
        public static final int liveshow_lucky_money_get_money_tips_not_more = 2131364427;
        public static final int liveshow_lucky_money_get_money_tips_success = 2131364428;
        public static final int liveshow_lucky_money_get_money_tips_timeout = 2131364429;
        public static final int liveshow_lucky_money_get_money_tips_token_error = 2131364430;
        public static final int liveshow_lucky_money_invalid_data = 2131364431;
        public static final int liveshow_lucky_money_no_more_num = 2131364432;
        public static final int liveshow_lucky_money_no_network_onnect = 2131364433;
        public static final int liveshow_lucky_money_rmb_unit = 2131364434;
        public static final int liveshow_lucky_money_space = 2131364435;
        public static final int liveshow_lucky_money_task_done = 2131364436;
        public static final int liveshow_lucky_money_task_no_emoji = 2131364437;
        public static final int liveshow_magicbox_on_empty_reload = 2131364438;
        public static final int liveshow_message_delete_confirm = 2131364440;
        public static final int liveshow_money_remain = 2131364443;
        public static final int liveshow_more_live_entrance_title = 2131364445;
        public static final int liveshow_most_play_time = 2131364447;
        public static final int liveshow_msg_at_me_tip = 2131364448;
        public static final int liveshow_msg_is_null = 2131364449;
        public static final int liveshow_mute_cancel = 2131364450;
        public static final int liveshow_net_error_retry = 2131364452;
        public static final int liveshow_net_work_error = 2131364453;
        public static final int liveshow_network_error_reload = 2131364454;
        public static final int liveshow_network_error_text = 2131364455;
        public static final int liveshow_network_run_away_from_home = 2131364456;
        public static final int liveshow_no_wifi_tip = 2131364457;
        public static final int liveshow_nosupport_send = 2131364458;
        public static final int liveshow_not_support_msg_type = 2131364461;
        public static final int liveshow_not_support_pay_tip = 2131364462;
        public static final int liveshow_not_support_preview_tip = 2131364463;
        public static final int liveshow_on_empty_reload = 2131364464;
        public static final int liveshow_online_num = 2131364466;
        public static final int liveshow_other_reason_text = 2131364471;
        /**
         * This is the widest jump in the table, from 2131364471 to 2131364517, which is 46 apart.
         */
        public static final int liveshow_pic = 2131364517;
        public static final int liveshow_playback = 2131364518;
        public static final int liveshow_player_definition_btn = 2131364520;
        public static final int liveshow_player_mobile_network_tip = 2131364522;
        public static final int liveshow_player_mobile_wifi_network_tip = 2131364523;
        public static final int liveshow_player_multispeed_btn = 2131364524;
        public static final int liveshow_player_multispeed_tip_end = 2131364525;
        public static final int liveshow_player_multispeed_tip_resume = 2131364526;
        public static final int liveshow_player_multispeed_tip_resume_speed = 2131364527;
        public static final int liveshow_player_multispeed_tip_start = 2131364528;
        public static final int liveshow_player_multispeed_tip_unit = 2131364529;
        public static final int liveshow_porn_reason_text = 2131364530;
        public static final int liveshow_pressing_text = 2131364532;
        public static final int liveshow_qa_playback_entrance_text = 2131364538;
        public static final int liveshow_qa_playback_entrance_text_complete = 2131364539;
        public static final int liveshow_question_send = 2131364540;
        public static final int liveshow_question_send_minlength_hint = 2131364541;
        public static final int liveshow_question_send_minlength_hint2 = 2131364542;
        public static final int liveshow_question_send_over_length = 2131364543;
        public static final int liveshow_question_send_remained_length = 2131364544;
        public static final int liveshow_question_send_tips = 2131364545;
        public static final int liveshow_quiz_go_login = 2131364546;
        public static final int liveshow_quiz_group_money = 2131364547;
        public static final int liveshow_quiz_login_button = 2131364548;
        public static final int liveshow_quiz_my_rebirth_code = 2131364549;
        public static final int liveshow_quiz_no_login_msg = 2131364550;
        public static final int liveshow_quiz_no_login_title = 2131364551;
        public static final int liveshow_quiz_online_num = 2131364552;
        public static final int liveshow_quiz_share_answer_tip = 2131364553;
        /**
         * The jump from 2131364553 to 2131364588 is 35.
         */
        public static final int liveshow_reactionary_reason_text = 2131364588;
        public static final int liveshow_rebirth_num = 2131364589;
        public static final int liveshow_recommend_goods_live_watching = 2131364591;
        public static final int liveshow_recommend_goods_replayed = 2131364592;
        public static final int liveshow_recommend_goods_watch_online = 2131364593;
        public static final int liveshow_recommend_live = 2131364594;
        /**
         * The jump from 2131364594 to 2131364611 is 17.
         */
        public static final int liveshow_reply = 2131364611;
        public static final int liveshow_reply_pic = 2131364612;
        public static final int liveshow_reply_pre = 2131364613;
        public static final int liveshow_reply_user_no_type_str_format = 2131364614;
        public static final int liveshow_reply_voice = 2131364615;
        public static final int liveshow_report = 2131364616;
        public static final int liveshow_report_cancel = 2131364617;
        public static final int liveshow_report_success = 2131364618;
        public static final int liveshow_report_title = 2131364619;
        public static final int liveshow_resource_off_tip = 2131364620;
        public static final int liveshow_room_send = 2131364621;
        public static final int liveshow_s_watch = 2131364622;
        public static final int liveshow_s_watch_online = 2131364623;
        public static final int liveshow_send_at_text = 2131364624;
        public static final int liveshow_send_ate_text = 2131364625;
        public static final int liveshow_send_fail = 2131364626;
        public static final int liveshow_send_flash_goods_offer = 2131364627;
        public static final int liveshow_send_most_one_img = 2131364628;
        public static final int liveshow_send_msg_edit_hint = 2131364629;
        public static final int liveshow_send_question_notice_text = 2131364630;
        public static final int liveshow_send_text = 2131364631;
        public static final int liveshow_send_too_short_time = 2131364632;
        public static final int liveshow_sendmsg_lowlimit_toast = 2131364633;
        public static final int liveshow_sendmsg_space_toast = 2131364634;
        public static final int liveshow_sendmsg_uplimit_toast = 2131364635;
        public static final int liveshow_server_full = 2131364636;
        public static final int liveshow_silence = 2131364641;
        public static final int liveshow_silence_message = 2131364642;
        public static final int liveshow_silence_success = 2131364643;
        public static final int liveshow_silent = 2131364644;
        public static final int liveshow_silent_always_tip = 2131364645;
        public static final int liveshow_silent_ban_revoke = 2131364646;
        public static final int liveshow_silent_im_toast = 2131364647;
        public static final int liveshow_silent_this_time_tip = 2131364648;
        public static final int liveshow_silent_this_week_tip = 2131364649;
        public static final int liveshow_silent_type_always = 2131364650;
        public static final int liveshow_silent_type_this_time = 2131364651;
        public static final int liveshow_silent_type_this_week = 2131364652;
        public static final int liveshow_star_video_play_error = 2131364654;
        public static final int liveshow_subscribe_fail = 2131364657;
        public static final int liveshow_subscribe_success = 2131364658;
        public static final int liveshow_talk = 2131364662;
        public static final int liveshow_task_batter_text = 2131364663;
        public static final int liveshow_task_bubble_tips = 2131364664;
        public static final int liveshow_task_bubble_unlock_tips = 2131364665;
        public static final int liveshow_task_dialog_tips = 2131364667;
        public static final int liveshow_task_dialog_title = 2131364668;
        public static final int liveshow_task_emoji_tips = 2131364669;
        public static final int liveshow_teletext_action_cancel_stick = 2131364672;
        public static final int liveshow_teletext_action_copy = 2131364673;
        public static final int liveshow_teletext_action_delete = 2131364674;
        public static final int liveshow_teletext_action_reply = 2131364675;
        public static final int liveshow_teletext_action_stick = 2131364676;
        public static final int liveshow_teletext_time_day_before = 2131364677;
        public static final int liveshow_teletext_time_hour_before = 2131364678;
        public static final int liveshow_teletext_time_min_before = 2131364679;
        public static final int liveshow_teletext_time_sec_before = 2131364680;
        public static final int liveshow_tieba_plugin_tips = 2131364681;
        public static final int liveshow_tieba_tips = 2131364682;
        public static final int liveshow_to_start = 2131364683;
        public static final int liveshow_top_msg_cancel_fail = 2131364684;
        public static final int liveshow_top_msg_cancel_succ = 2131364685;
        public static final int liveshow_top_msg_fail = 2131364686;
        public static final int liveshow_top_msg_succ = 2131364687;
        public static final int liveshow_topbar_consult_answer_num_text = 2131364688;
        public static final int liveshow_topbar_online_num = 2131364689;
        public static final int liveshow_topbar_online_num_wan = 2131364690;
        public static final int liveshow_unfollow = 2131364691;
        public static final int liveshow_unfollow_fail = 2131364692;
        public static final int liveshow_unfollow_success = 2131364693;
        public static final int liveshow_unpress = 2131364694;
        public static final int liveshow_unread_msg_num = 2131364695;
        public static final int liveshow_unsilent = 2131364696;
        public static final int liveshow_unsilent_im_toast = 2131364697;
        public static final int liveshow_unsubscribe_fail = 2131364698;
        public static final int liveshow_unsubscribe_success = 2131364699;
        public static final int liveshow_untouch_cancel = 2131364700;
        public static final int liveshow_up_network_error = 2131364701;
        public static final int liveshow_up_touch = 2131364702;
        public static final int liveshow_user_ban_words_ask_common = 2131364703;
        public static final int liveshow_user_ban_words_chat_common = 2131364704;
        public static final int liveshow_user_ban_words_permanent = 2131364705;
        public static final int liveshow_user_ban_words_room = 2131364706;
        public static final int liveshow_user_ban_words_week = 2131364707;
        public static final int liveshow_user_info_has_protected = 2131364708;
        public static final int liveshow_user_layer_contentnum_tag = 2131364709;
        public static final int liveshow_user_layer_du_value_tag = 2131364710;
        public static final int liveshow_user_layer_follows_tag = 2131364711;
        public static final int liveshow_user_layer_hot_consult_tag = 2131364712;
        public static final int liveshow_user_layer_hot_tag = 2131364713;
        public static final int liveshow_user_type_format = 2131364714;
        public static final int liveshow_userlayer_ate_source = 2131364715;
        public static final int liveshow_video_play_error = 2131364718;
        public static final int liveshow_video_size_480p = 2131364719;
        public static final int liveshow_video_size_720p = 2131364720;
        public static final int liveshow_viewer_number_back = 2131364721;
        public static final int liveshow_viewer_number_online = 2131364722;
        /**
         * The jump from 2131364722 to 2131364737 is 15.
         */
        public static final int liveshow_voice = 2131364737;
        public static final int liveshow_watch_num = 2131364749;
        public static final int liveshow_web_setting2 = 2131364750;
        /**
         * Ordering and increase continue across the change of name prefix. liveshow_web_setting2
         * at 2131364750 comes before loading_content_empty at 2131364756, because 'i' sorts before
         * 'o'.
         */
        public static final int loading_content_empty = 2131364756;
        public static final int loading_network_error = 2131364758;
        public static final int local_search_setting = 2131364762;
        public static final int magicbox_on_empty_reload = 2131364778;
        public static final int magicbox_on_empty_wait = 2131364779;
        public static final int missing_title = 2131364808;
        public static final int money_set_illegal = 2131364809;
        public static final int more_settings = 2131364812;
        public static final int move = 2131364813;
        public static final int move_failed = 2131364814;
        public static final int move_success = 2131364815;
        public static final int moving = 2131364816;
        public static final int name_audio_room_test_hint;
        public static final int name_title_tab = 2131364828;
        public static final int name_title_tab_audio = 2131364829;
        public static final int network_error_link_text = 2131364835;
        public static final int next_time_no_remind = 2131364847;
        public static final int no = 2131364851;
        public static final int no_tags_prompt = 2131364871;
        public static final int notification_download_complete = 2131364876;
        public static final int notification_download_failed = 2131364877;
        public static final int notification_setting_switch = 2131364878;
        public static final int novel_download_continue_content = 2131364881;
        public static final int offline = 2131364884;
        public static final int often_zone_title_default = 2131364885;
        public static final int ok = 2131364886;
        public static final int open_histroy_private_mode = 2131364888;
        public static final int operation_fail_tip;
        public static final int order_chatroom_live_text = 2131364896;
        public static final int order_live_from_pc;
        public static final int order_live_from_pc_edit = 2131364898;
        public static final int order_live_pre_live_bjh_title;
        public static final int order_live_pre_live_for_chatroom = 2131364900;
        public static final int order_live_pre_live_for_edit = 2131364901;
        public static final int order_live_pre_live_list = 2131364902;
        public static final int order_live_pre_live_title;
        public static final int order_live_typ_vertical = 2131364904;
        public static final int order_live_type_horizontal = 2131364905;
        public static final int order_pre_live_change_text = 2131364906;
        public static final int order_pre_live_text = 2131364907;
        public static final int pay_live = 2131364957;
        public static final int picture_image_loading = 2131364964;
        public static final int picture_load_image_failed = 2131364965;
        public static final int play_live_soon = 2131364968;
        public static final int play_live_text = 2131364969;
        public static final int plugin_update = 2131364975;
        public static final int plugin_update_hint_doc = 2131364976;
        public static final int polymerize_question_tip;
        public static final int prder_live_special_time_hint = 2131364982;
        public static final int pre_live_text = 2131364983;
        public static final int preview_init_failed_dialog_msg;
        public static final int privacy_policy = 2131364998;
        public static final int privilege_manager_str = 2131365000;
        public static final int progress_deleting = 2131365001;
        public static final int publish_consult_order = 2131365004;
        public static final int publish_live_order = 2131365011;
        public static final int pull_down_refresh_success = 2131365020;
        public static final int pull_to_refresh_footer_loading_text = 2131365021;
        public static final int pull_to_refresh_footer_nocontent_text = 2131365022;
        public static final int pull_to_refresh_header_hint_go_home = 2131365023;
        public static final int pull_to_refresh_header_hint_loading = 2131365024;
        public static final int pull_to_refresh_header_hint_normal = 2131365025;
        public static final int pull_to_refresh_header_hint_ready = 2131365026;
        public static final int pull_to_refresh_header_last_time = 2131365027;
        public static final int pull_to_refresh_header_no_more_msg = 2131365028;
        public static final int pull_to_refresh_header_updateing = 2131365029;
        public static final int pull_to_refresh_network_error = 2131365030;
        public static final int qrcode_dir_filename = 2131365036;
        public static final int qrcode_wifi_connect = 2131365037;
        /**
         * This is the largest value in the table. It sits 16118609 below Integer.MAX_VALUE
         * (2147483647), so every identifier here is a positive int and fits without overflow.
         */
        public static final int qrcode_wifi_connect_fail = 2131365038;
    }
}
