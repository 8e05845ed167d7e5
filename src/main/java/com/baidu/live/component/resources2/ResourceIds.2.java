package com.baidu.live.component.resources2;

/**
 * Holder for int resource identifiers, grouped by resource kind in nested classes. The class is
 * final, so the identifiers can only be read through these nested classes, never through a
 * subclass.
 */
public final class ResourceIds {

    // String
    public static final class StringIds{
        /**
         * Each field is static, final and set from an int literal, so Java treats it as a
         * compile-time constant. Classes that read it get the number copied into their own
         * bytecode. If a value changes here, every class that uses it must be recompiled, or it
         * keeps the old number.
         */
        public final static int liveshow_chat_no_msg = 2131364068;
        public final static int liveshow_chat_question_from_search = 2131364069;
        public final static int liveshow_chat_room = 2131364070;
        public final static int liveshow_chat_share_group_join = 2131364071;
        public final static int liveshow_chat_shortcut_btn_send = 2131364072;
        public final static int liveshow_chat_unread_99plus = 2131364073;
        public final static int liveshow_chat_unread_msg = 2131364074;
        public final static int liveshow_chatlist_longclick_source = 2131364075;
        public final static int liveshow_collage_entrance_examination_data_count_text = 2131364076;
        public final static int liveshow_collage_entrance_examination_data_count_text_count = 2131364077;
        public final static int liveshow_collage_entrance_examination_data_title_text = 2131364078;
        public final static int liveshow_collection_data_error = 2131364079;
        public final static int liveshow_collection_data_failed = 2131364080;
        public final static int liveshow_collection_tab_title = 2131364081;
        public final static int liveshow_collection_tag_back = 2131364082;
        public final static int liveshow_collection_tag_live = 2131364083;
        public final static int liveshow_collection_tag_preview = 2131364084;
        public final static int liveshow_color_barrage_content_text = 2131364085;
        public final static int liveshow_color_barrage_switch_text = 2131364086;
        public final static int liveshow_common_emptyview_detail_text = 2131364087;
        public final static int liveshow_common_replay = 2131364088;
        /**
         * The values jump here, from 2131364088 on the line above to 2131364120, a step of 32. The
         * 31 numbers in between have no field in this class. Values are not contiguous, so a
         * neighbour's value cannot be worked out by adding or subtracting one across such a jump.
         */
        public final static int liveshow_consult_comment_thks = 2131364120;
        /**
         * Another jump, from 2131364120 to 2131364125. Several of the consult entries that follow
         * skip numbers in the same way.
         */
        public final static int liveshow_consult_coupon_free_text = 2131364125;
        public final static int liveshow_consult_end_follow = 2131364126;
        public final static int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public final static int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public final static int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        public final static int liveshow_consult_end_question_no_answer = 2131364130;
        public final static int liveshow_consult_end_recommend = 2131364131;
        /**
         * This value is 22 above the previous one (2131364131 to 2131364153). The numbers in
         * between have no field here.
         */
        public final static int liveshow_consult_free_send_text = 2131364153;
        public final static int liveshow_consult_gaokao_text = 2131364157;
        public final static int liveshow_consult_get_coupon_free_text = 2131364158;
        public final static int liveshow_consult_list_bottom_gaokao_guide_text = 2131364167;
        public final static int liveshow_consult_qa_card_entrance_title_prefix = 2131364184;
        public final static int liveshow_consult_watch_task_count_down_text = 2131364207;
        public final static int liveshow_consult_watch_task_status_finish_text = 2131364208;
        public final static int liveshow_consult_watch_task_status_text = 2131364209;
        public final static int liveshow_consult_watching_task_text = 2131364210;
        /**
         * The values jump by 32 here (2131364210 to 2131364242). Names that sort between the
         * consult and content entries have no constant in this class.
         */
        public final static int liveshow_content_num = 2131364242;
        public final static int liveshow_continue_play = 2131364243;
        public final static int liveshow_copy_succ = 2131364244;
        /**
         * This is a jump of 49 (2131364244 to 2131364293). It is one of the larger holes in the
         * sequence.
         */
        public final static int liveshow_dan_mu_close_tip = 2131364293;
        public final static int liveshow_dan_mu_open_tip = 2131364294;
        public final static int liveshow_date_already_join_single_group = 2131364295;
        public final static int liveshow_date_apply_chat_free_text = 2131364296;
        public final static int liveshow_date_apply_chat_text = 2131364297;
        public final static int liveshow_date_chat_connect_welcome_text = 2131364298;
        public final static int liveshow_date_chat_replay_agree = 2131364299;
        public final static int liveshow_date_chat_replay_go = 2131364300;
        public final static int liveshow_date_chat_replay_invite = 2131364301;
        public final static int liveshow_date_chat_replay_ready = 2131364302;
        public final static int liveshow_date_chat_replay_refuse = 2131364303;
        public final static int liveshow_date_chat_replay_start = 2131364304;
        public final static int liveshow_date_chat_warning_text = 2131364305;
        public final static int liveshow_date_exit_single_group_fail = 2131364306;
        public final static int liveshow_date_exit_single_group_success = 2131364307;
        public final static int liveshow_date_go_to_detail_host_text = 2131364308;
        public final static int liveshow_date_go_to_detail_text = 2131364309;
        public final static int liveshow_date_join_single_group = 2131364310;
        public final static int liveshow_date_join_single_group_fail = 2131364311;
        public final static int liveshow_date_join_single_group_success = 2131364312;
        public final static int liveshow_date_stop_chat_text = 2131364313;
        public final static int liveshow_date_task_dialog_negative = 2131364314;
        public final static int liveshow_date_task_dialog_positive = 2131364315;
        public final static int liveshow_date_wait_chat_text = 2131364316;
        public final static int liveshow_delete_msg_fail = 2131364317;
        public final static int liveshow_delete_msg_success = 2131364318;
        public final static int liveshow_dialog_negative = 2131364319;
        public final static int liveshow_dialog_negative_text_think = 2131364320;
        public final static int liveshow_dialog_positive = 2131364321;
        public final static int liveshow_dialog_title = 2131364322;
        public final static int liveshow_end_audience_tip = 2131364323;
        public final static int liveshow_error_network = 2131364324;
        public final static int liveshow_exit_guide_follow_pop_cancel = 2131364325;
        public final static int liveshow_exit_guide_follow_pop_confirm = 2131364326;
        public final static int liveshow_exit_guide_follow_pop_tip = 2131364327;
        public final static int liveshow_exit_guide_follow_pop_title = 2131364328;
        /**
         * The value 2131364329 is skipped between the exit-guide entries and the fans-group
         * entries.
         */
        public final static int liveshow_fans_group_intimacy = 2131364330;
        public final static int liveshow_fans_group_ladder_join = 2131364331;
        public final static int liveshow_fans_group_ladder_join_noY = 2131364332;
        public final static int liveshow_fans_group_ladder_name = 2131364333;
        public final static int liveshow_fans_group_ladder_self_intimacy = 2131364334;
        public final static int liveshow_fans_group_ladder_tail_tip = 2131364335;
        public final static int liveshow_fans_group_ladder_text_invite = 2131364336;
        public final static int liveshow_fans_group_ladder_text_join = 2131364337;
        public final static int liveshow_fans_group_ladder_tips = 2131364338;
        public final static int liveshow_fans_group_ladder_tips_empty = 2131364339;
        public final static int liveshow_fans_group_limite_free = 2131364340;
        public final static int liveshow_fans_group_limite_offer = 2131364341;
        public final static int liveshow_fans_group_privilege_fans_count = 2131364342;
        public final static int liveshow_fans_group_privilege_soon = 2131364343;
        public final static int liveshow_fans_group_privilege_tip = 2131364344;
        public final static int liveshow_fans_num = 2131364345;
        public final static int liveshow_feed_tab_guide_btn_cancel = 2131364346;
        public final static int liveshow_feed_tab_guide_btn_confirm = 2131364347;
        public final static int liveshow_feed_tab_guide_btn_ok = 2131364348;
        public final static int liveshow_feed_tab_guide_subtitle = 2131364349;
        public final static int liveshow_feed_tab_guide_subtitle_add_finish = 2131364350;
        public final static int liveshow_feed_tab_guide_title = 2131364351;
        public final static int liveshow_feed_tab_guide_title_add_finish = 2131364352;
        public final static int liveshow_feed_tab_toast_fail = 2131364353;
        public final static int liveshow_feed_tab_toast_success = 2131364354;
        public final static int liveshow_finised = 2131364355;
        public final static int liveshow_finish_playback_entry = 2131364356;
        /**
         * This value is 5 above the previous one (2131364356 to 2131364361). The follow entries
         * below also skip 2131364362 to 2131364364 and 2131364367.
         */
        public final static int liveshow_floating_not_support = 2131364361;
        public final static int liveshow_follow = 2131364365;
        public final static int liveshow_follow_fail = 2131364366;
        public final static int liveshow_follow_me = 2131364368;
        public final static int liveshow_follow_num = 2131364369;
        public final static int liveshow_follow_success = 2131364370;
        public final static int liveshow_free_flow_play = 2131364371;
        public final static int liveshow_free_flow_toast = 2131364372;
        public final static int liveshow_goods_playback_entrance_text = 2131364380;
        public final static int liveshow_goto_group_chat = 2131364387;
        public final static int liveshow_guest_name = 2131364391;
        public final static int liveshow_has_followed = 2131364392;
        public final static int liveshow_host_signature = 2131364395;
        public final static int liveshow_im_user_ban_words_permanent = 2131364396;
        public final static int liveshow_im_user_ban_words_room = 2131364397;
        public final static int liveshow_im_user_ban_words_week = 2131364398;
        public final static int liveshow_im_user_unban_words_permanent = 2131364399;
        public final static int liveshow_im_user_unban_words_room = 2131364400;
        public final static int liveshow_im_user_unban_words_week = 2131364401;
        public final static int liveshow_input_hint = 2131364403;
        public final static int liveshow_invade_privacy_reason_text = 2131364404;
        public final static int liveshow_join_group_chat = 2131364407;
        public final static int liveshow_join_group_follow_err_tip = 2131364409;
        public final static int liveshow_line_name = 2131364412;
        public final static int liveshow_link_read_more_with_space = 2131364413;
        public final static int liveshow_link_reply_pre = 2131364414;
        public final static int liveshow_live = 2131364415;
        public final static int liveshow_live_end_tip = 2131364416;
        public final static int liveshow_live_no_msg = 2131364417;
        public final static int liveshow_live_playback = 2131364418;
        public final static int liveshow_live_room = 2131364419;
        public final static int liveshow_living = 2131364420;
        public final static int liveshow_load_error = 2131364421;
        public final static int liveshow_load_nomore = 2131364422;
        public final static int liveshow_loadding = 2131364423;
        public final static int liveshow_lucky_money_get_money_tips_end = 2131364424;
        public final static int liveshow_lucky_money_get_money_tips_error = 2131364425;
        public final static int liveshow_lucky_money_get_money_tips_nostart = 2131364426;
        public final static int liveshow_lucky_money_get_money_tips_not_more = 2131364427;
        public final static int liveshow_lucky_money_get_money_tips_success = 2131364428;
        public final static int liveshow_lucky_money_get_money_tips_timeout = 2131364429;
        public final static int liveshow_lucky_money_get_money_tips_token_error = 2131364430;
        public final static int liveshow_lucky_money_invalid_data = 2131364431;
        public final static int liveshow_lucky_money_no_more_num = 2131364432;
        public final static int liveshow_lucky_money_no_network_onnect = 2131364433;
        public final static int liveshow_lucky_money_rmb_unit = 2131364434;
        public final static int liveshow_lucky_money_space = 2131364435;
        public final static int liveshow_lucky_money_task_done = 2131364436;
        public final static int liveshow_lucky_money_task_no_emoji = 2131364437;
        public final static int liveshow_magicbox_on_empty_reload = 2131364438;
        public final static int liveshow_message_delete_confirm = 2131364440;
        public final static int liveshow_money_remain = 2131364443;
        public final static int liveshow_more_live_entrance_title = 2131364445;
        public final static int liveshow_most_play_time = 2131364447;
        public final static int liveshow_msg_at_me_tip = 2131364448;
        public final static int liveshow_msg_is_null = 2131364449;
        public final static int liveshow_mute_cancel = 2131364450;
        public final static int liveshow_net_error_retry = 2131364452;
        public final static int liveshow_net_work_error = 2131364453;
        public final static int liveshow_network_error_reload = 2131364454;
        public final static int liveshow_network_error_text = 2131364455;
        public final static int liveshow_network_run_away_from_home = 2131364456;
        public final static int liveshow_no_wifi_tip = 2131364457;
        public final static int liveshow_nosupport_send = 2131364458;
        public final static int liveshow_not_support_msg_type = 2131364461;
        public final static int liveshow_not_support_pay_tip = 2131364462;
        public final static int liveshow_not_support_preview_tip = 2131364463;
        public final static int liveshow_on_empty_reload = 2131364464;
        public final static int liveshow_online_num = 2131364466;
        public final static int liveshow_other_reason_text = 2131364471;
        /**
         * A jump of 46 (2131364471 to 2131364517). The values on either side are consecutive
         * within their own runs, not across this point.
         */
        public final static int liveshow_pic = 2131364517;
        public final static int liveshow_playback = 2131364518;
        public final static int liveshow_player_definition_btn = 2131364520;
        public final static int liveshow_player_mobile_network_tip = 2131364522;
        public final static int liveshow_player_mobile_wifi_network_tip = 2131364523;
        public final static int liveshow_player_multispeed_btn = 2131364524;
        public final static int liveshow_player_multispeed_tip_end = 2131364525;
        public final static int liveshow_player_multispeed_tip_resume = 2131364526;
        public final static int liveshow_player_multispeed_tip_resume_speed = 2131364527;
        public final static int liveshow_player_multispeed_tip_start = 2131364528;
        public final static int liveshow_player_multispeed_tip_unit = 2131364529;
        public final static int liveshow_porn_reason_text = 2131364530;
        public final static int liveshow_pressing_text = 2131364532;
        public final static int liveshow_qa_playback_entrance_text = 2131364538;
        public final static int liveshow_qa_playback_entrance_text_complete = 2131364539;
        public final static int liveshow_question_send = 2131364540;
        public final static int liveshow_question_send_minlength_hint = 2131364541;
        public final static int liveshow_question_send_minlength_hint2 = 2131364542;
        public final static int liveshow_question_send_over_length = 2131364543;
        public final static int liveshow_question_send_remained_length = 2131364544;
        public final static int liveshow_question_send_tips = 2131364545;
        public final static int liveshow_quiz_go_login = 2131364546;
        public final static int liveshow_quiz_group_money = 2131364547;
        public final static int liveshow_quiz_login_button = 2131364548;
        public final static int liveshow_quiz_my_rebirth_code = 2131364549;
        public final static int liveshow_quiz_no_login_msg = 2131364550;
        public final static int liveshow_quiz_no_login_title = 2131364551;
        public final static int liveshow_quiz_online_num = 2131364552;
        public final static int liveshow_quiz_share_answer_tip = 2131364553;
        /**
         * A jump of 35 (2131364553 to 2131364588). The quiz entries end just before this line.
         */
        public final static int liveshow_reactionary_reason_text = 2131364588;
        public final static int liveshow_rebirth_num = 2131364589;
        public final static int liveshow_recommend_goods_live_watching = 2131364591;
        public final static int liveshow_recommend_goods_replayed = 2131364592;
        public final static int liveshow_recommend_goods_watch_online = 2131364593;
        public final static int liveshow_recommend_live = 2131364594;
        /**
         * A jump of 17 (2131364594 to 2131364611). The reply and report entries that follow run
         * consecutively up to 2131364636.
         */
        public final static int liveshow_reply = 2131364611;
        public final static int liveshow_reply_pic = 2131364612;
        public final static int liveshow_reply_pre = 2131364613;
        public final static int liveshow_reply_user_no_type_str_format = 2131364614;
        public final static int liveshow_reply_voice = 2131364615;
        public final static int liveshow_report = 2131364616;
        public final static int liveshow_report_cancel = 2131364617;
        public final static int liveshow_report_success = 2131364618;
        public final static int liveshow_report_title = 2131364619;
        public final static int liveshow_resource_off_tip = 2131364620;
        public final static int liveshow_room_send = 2131364621;
        public final static int liveshow_s_watch = 2131364622;
        public final static int liveshow_s_watch_online = 2131364623;
        public final static int liveshow_send_at_text = 2131364624;
        public final static int liveshow_send_ate_text = 2131364625;
        public final static int liveshow_send_fail = 2131364626;
        public final static int liveshow_send_flash_goods_offer = 2131364627;
        public final static int liveshow_send_most_one_img = 2131364628;
        public final static int liveshow_send_msg_edit_hint = 2131364629;
        public final static int liveshow_send_question_notice_text = 2131364630;
        public final static int liveshow_send_text = 2131364631;
        public final static int liveshow_send_too_short_time = 2131364632;
        public final static int liveshow_sendmsg_lowlimit_toast = 2131364633;
        public final static int liveshow_sendmsg_space_toast = 2131364634;
        public final static int liveshow_sendmsg_uplimit_toast = 2131364635;
        public final static int liveshow_server_full = 2131364636;
        /**
         * The values skip from 2131364636 to 2131364641 between the server-full entry and the
         * silence entries.
         */
        public final static int liveshow_silence = 2131364641;
        public final static int liveshow_silence_message = 2131364642;
        public final static int liveshow_silence_success = 2131364643;
        public final static int liveshow_silent = 2131364644;
        public final static int liveshow_silent_always_tip = 2131364645;
        public final static int liveshow_silent_ban_revoke = 2131364646;
        public final static int liveshow_silent_im_toast = 2131364647;
        public final static int liveshow_silent_this_time_tip = 2131364648;
        public final static int liveshow_silent_this_week_tip = 2131364649;
        public final static int liveshow_silent_type_always = 2131364650;
        public final static int liveshow_silent_type_this_time = 2131364651;
        public final static int liveshow_silent_type_this_week = 2131364652;
        public final static int liveshow_star_video_play_error = 2131364654;
        public final static int liveshow_subscribe_fail = 2131364657;
        public final static int liveshow_subscribe_success = 2131364658;
        public final static int liveshow_talk = 2131364662;
        public final static int liveshow_task_batter_text = 2131364663;
        public final static int liveshow_task_bubble_tips = 2131364664;
        public final static int liveshow_task_bubble_unlock_tips = 2131364665;
        public final static int liveshow_task_dialog_tips = 2131364667;
        public final static int liveshow_task_dialog_title = 2131364668;
        public final static int liveshow_task_emoji_tips = 2131364669;
        public final static int liveshow_teletext_action_cancel_stick = 2131364672;
        public final static int liveshow_teletext_action_copy = 2131364673;
        public final static int liveshow_teletext_action_delete = 2131364674;
        public final static int liveshow_teletext_action_reply = 2131364675;
        public final static int liveshow_teletext_action_stick = 2131364676;
        public final static int liveshow_teletext_time_day_before = 2131364677;
        public final static int liveshow_teletext_time_hour_before = 2131364678;
        public final static int liveshow_teletext_time_min_before = 2131364679;
        public final static int liveshow_teletext_time_sec_before = 2131364680;
        public final static int liveshow_tieba_plugin_tips = 2131364681;
        public final static int liveshow_tieba_tips = 2131364682;
        public final static int liveshow_to_start = 2131364683;
        public final static int liveshow_top_msg_cancel_fail = 2131364684;
        public final static int liveshow_top_msg_cancel_succ = 2131364685;
        public final static int liveshow_top_msg_fail = 2131364686;
        public final static int liveshow_top_msg_succ = 2131364687;
        public final static int liveshow_topbar_consult_answer_num_text = 2131364688;
        public final static int liveshow_topbar_online_num = 2131364689;
        public final static int liveshow_topbar_online_num_wan = 2131364690;
        public final static int liveshow_unfollow = 2131364691;
        public final static int liveshow_unfollow_fail = 2131364692;
        public final static int liveshow_unfollow_success = 2131364693;
        public final static int liveshow_unpress = 2131364694;
        public final static int liveshow_unread_msg_num = 2131364695;
        public final static int liveshow_unsilent = 2131364696;
        public final static int liveshow_unsilent_im_toast = 2131364697;
        public final static int liveshow_unsubscribe_fail = 2131364698;
        public final static int liveshow_unsubscribe_success = 2131364699;
        public final static int liveshow_untouch_cancel = 2131364700;
        public final static int liveshow_up_network_error = 2131364701;
        public final static int liveshow_up_touch = 2131364702;
        public final static int liveshow_user_ban_words_ask_common = 2131364703;
        public final static int liveshow_user_ban_words_chat_common = 2131364704;
        public final static int liveshow_user_ban_words_permanent = 2131364705;
        public final static int liveshow_user_ban_words_room = 2131364706;
        public final static int liveshow_user_ban_words_week = 2131364707;
        public final static int liveshow_user_info_has_protected = 2131364708;
        public final static int liveshow_user_layer_contentnum_tag = 2131364709;
        public final static int liveshow_user_layer_du_value_tag = 2131364710;
        public final static int liveshow_user_layer_follows_tag = 2131364711;
        public final static int liveshow_user_layer_hot_consult_tag = 2131364712;
        public final static int liveshow_user_layer_hot_tag = 2131364713;
        public final static int liveshow_user_type_format = 2131364714;
        public final static int liveshow_userlayer_ate_source = 2131364715;
        public final static int liveshow_video_float_yy_error = 2131364716;
        public final static int liveshow_video_float_yy_error_land = 2131364717;
        public final static int liveshow_video_play_error = 2131364718;
        public final static int liveshow_video_size_480p = 2131364719;
        public final static int liveshow_video_size_720p = 2131364720;
        public final static int liveshow_viewer_number_back = 2131364721;
        public final static int liveshow_viewer_number_online = 2131364722;
        /**
         * A jump of 15 (2131364722 to 2131364737). The next line jumps again, by 12, to
         * 2131364749.
         */
        public final static int liveshow_voice = 2131364737;
        public final static int liveshow_watch_num = 2131364749;
        public final static int liveshow_web_setting2 = 2131364750;
        /**
         * The liveshow_ prefix ends on the line above. The sort order continues across prefixes,
         * so names starting with later letters carry larger values: 2131364762 here and higher
         * below.
         */
        public final static int local_search_setting = 2131364762;
        public final static int magicbox_on_empty_reload = 2131364778;
        public final static int magicbox_on_empty_wait = 2131364779;
        public final static int missing_title = 2131364808;
        public final static int more_settings = 2131364812;
        public final static int move = 2131364813;
        public final static int move_failed = 2131364814;
        public final static int move_success = 2131364815;
        public final static int moving = 2131364816;
        public final static int need_donate_tips = 2131364830;
        public final static int need_join_guard_club_content = 2131364831;
        public final static int need_join_guard_club_title = 2131364832;
        public final static int network_error_link_text = 2131364835;
        public final static int no = 2131364851;
        public final static int notification_download_complete = 2131364876;
        public final static int notification_download_failed = 2131364877;
        public final static int notification_setting_switch = 2131364878;
        public final static int novel_download_continue_content = 2131364881;
        public final static int offline = 2131364884;
        public final static int often_zone_title_default = 2131364885;
        public final static int ok = 2131364886;
        public final static int open_histroy_private_mode = 2131364888;
        /**
         * The largest jump in this block, 76 (2131364888 to 2131364964). It falls between the
         * "open" and "picture" names.
         */
        public final static int picture_image_loading = 2131364964;
        public final static int picture_load_image_failed = 2131364965;
        public final static int player_floating_close_tips = 2131364970;
        public final static int player_floating_close_warning = 2131364971;
        public final static int player_floating_permission_message = 2131364972;
        public final static int player_floating_permission_title = 2131364973;
        public final static int plugin_update = 2131364975;
        public final static int plugin_update_hint_doc = 2131364976;
        /**
         * The values skip from 2131364976 to 2131364998. The pull-to-refresh run that follows
         * starts at 2131365020, with no field for the numbers in between.
         */
        public final static int privacy_policy = 2131364998;
        public final static int progress_deleting = 2131365001;
        public final static int pull_down_refresh_success = 2131365020;
        public final static int pull_to_refresh_header_hint_go_home = 2131365023;
        public final static int pull_to_refresh_header_hint_loading = 2131365024;
        public final static int pull_to_refresh_header_hint_normal = 2131365025;
        public final static int pull_to_refresh_header_hint_ready = 2131365026;
        public final static int pull_to_refresh_header_last_time = 2131365027;
        public final static int pull_to_refresh_header_no_more_msg = 2131365028;
        public final static int pull_to_refresh_header_updateing = 2131365029;
        public final static int pull_to_refresh_network_error = 2131365030;
        public final static int qrcode_dir_filename = 2131365036;
        /**
         * This is the last and largest value in the block, 2131365037. It is one above the entry
         * before it.
         */
        public final static int qrcode_wifi_connect = 2131365037;
    }

}
