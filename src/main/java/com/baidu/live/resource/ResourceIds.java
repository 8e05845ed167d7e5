/*
 * Maps resource names to int identifiers through five nested holder classes (string, ViewIds,
 * Drawable2, drawable and ColorRes2). These classes declare nothing but public static final int
 * fields, plus a static initializer in three of them. Callers read a field such as
 * ResourceIds.string.ok or ResourceIds.ViewIds.title and pass the number on; no code here looks a
 * value up, checks it or changes it. Fields given a value in their declaration are compile-time
 * constants, which javac copies into every class that reads them, so an edited value reaches
 * readers only once they are recompiled. The blank fields in ViewIds, drawable and ColorRes2 are
 * filled by those classes' static blocks instead, so they are read at run time and the first such
 * read runs the block once.
 */
package com.baidu.live.resource;

// Integer identifiers of the app's resources; the nested string class holds those of string resources.
public final class ResourceIds {
    /**
     * Every field here has its value in the declaration, so each is a constant variable. Reading
     * ResourceIds.string.ok from another class compiles to the bare number and does not initialize
     * this class. Any of these fields may serve as a switch case label or an annotation element.
     * The lowercase class name is legal Java, but because Java is case-sensitive it must be
     * written exactly as string.
     */
    public static final class string {
        /**
         * The ids are not contiguous: this one is 2131364131 and the next is 2131364153, a gap of
         * 22. Code that steps from one field's value to another by adding an offset would land on
         * numbers, such as 2131364132, that no field in this class declares. Reach each string
         * through its own field.
         */
        public static final int liveshow_consult_end_recommend = 2131364131;
        public static final int liveshow_consult_free_send_text = 2131364153;
        public static final int liveshow_consult_gaokao_text = 2131364157;
        public static final int liveshow_consult_get_coupon_free_text = 2131364158;
        public static final int liveshow_consult_list_bottom_gaokao_guide_text = 2131364167;
        public static final int liveshow_consult_qa_card_entrance_title_prefix = 2131364184;
        /**
         * From here four fields run 2131364207, 2131364208, 2131364209 and 2131364210 without a
         * break, yet the field after them jumps to 2131364242. Consecutive numbers show up only in
         * stretches, so neighbouring declarations do not promise neighbouring values.
         */
        public static final int liveshow_consult_watch_task_count_down_text = 2131364207;
        public static final int liveshow_consult_watch_task_status_finish_text = 2131364208;
        public static final int liveshow_consult_watch_task_status_text = 2131364209;
        public static final int liveshow_consult_watching_task_text = 2131364210;
        public static final int liveshow_content_num = 2131364242;
        public static final int liveshow_continue_play = 2131364243;
        public static final int liveshow_copy_succ = 2131364244;
        /**
         * After liveshow_copy_succ at 2131364244 the values leap by 49 to 2131364293 here. The
         * listing follows the names, not the numbers, so the size of a gap says nothing about how
         * many fields sit between two others.
         */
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
         * The value skips from 2131364313 on the line above to 2131364316. Neither 2131364314 nor
         * 2131364315 belongs to any field in string, so a table indexed densely by these ids would
         * hold empty slots.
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
        /**
         * The six liveshow_im_user_* fields starting here take 2131364396 through 2131364401 in a
         * single run. The liveshow_user_ban_words_* fields further down hold 2131364703 to
         * 2131364707. The two groups share word stems but not values, so each group must be
         * referenced by its own names.
         */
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
        /**
         * Three fields end in on_empty_reload and none of them is an alias of another. This one is
         * 2131364438, liveshow_on_empty_reload is 2131364464 and magicbox_on_empty_reload is
         * 2131364778. Choosing one over another selects a different id even though all three
         * compile the same way.
         */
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
         * The jump from 2131364471 on the line above to 2131364517 here, a gap of 46, is one of
         * the widest in this class. It shows again that no arithmetic on these ids recovers a
         * neighbouring field.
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
        /**
         * liveshow_question_send_minlength_hint (2131364541) and the hint2 variant on the next
         * line (2131364542) are separate ids with adjacent values. A reference to either compiles,
         * so picking the wrong one is not caught by javac.
         */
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
        /**
         * liveshow_quiz_online_num is 2131364552, while liveshow_online_num is 2131364466 and
         * liveshow_topbar_online_num is 2131364689. All three names share online_num, but each is
         * its own resource id.
         */
        public static final int liveshow_quiz_online_num = 2131364552;
        public static final int liveshow_quiz_share_answer_tip = 2131364553;
        public static final int liveshow_reactionary_reason_text = 2131364588;
        public static final int liveshow_rebirth_num = 2131364589;
        public static final int liveshow_recommend_goods_live_watching = 2131364591;
        public static final int liveshow_recommend_goods_replayed = 2131364592;
        public static final int liveshow_recommend_goods_watch_online = 2131364593;
        public static final int liveshow_recommend_live = 2131364594;
        /**
         * From liveshow_recommend_live at 2131364594 the values jump 17 to 2131364611 here. The
         * names still continue in plain text order, with reply following recommend.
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
        /**
         * liveshow_send_at_text (2131364624) and liveshow_send_ate_text (2131364625) differ by one
         * letter and one unit of value. They are distinct fields and cannot be swapped.
         */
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
        /**
         * The liveshow_silent_* tips use 2131364645, 2131364648 and 2131364649, while the
         * liveshow_silent_type_* labels below use 2131364650 to 2131364652. Pairs with the same
         * suffix, for example always, are not a fixed distance apart: 2131364645 and 2131364650
         * differ by 5, but this_time at 2131364648 and 2131364651 differ by 3.
         */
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
        /**
         * The four liveshow_teletext_time_* fields run day 2131364677, hour 2131364678, min
         * 2131364679, sec 2131364680. Their declaration order is alphabetical, and here it matches
         * the value order only by coincidence.
         */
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
        /**
         * liveshow_topbar_online_num (2131364689) and liveshow_topbar_online_num_wan (2131364690)
         * are separate ids. The suffix is part of the name, and neither field's value is derived
         * from the other's.
         */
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
        /**
         * liveshow_video_size_480p and liveshow_video_size_720p hold 2131364719 and 2131364720. As
         * int fields they compare only as ids, so their numeric order carries no meaning beyond
         * identity.
         */
        public static final int liveshow_video_size_480p = 2131364719;
        public static final int liveshow_video_size_720p = 2131364720;
        public static final int liveshow_viewer_number_back = 2131364721;
        public static final int liveshow_viewer_number_online = 2131364722;
        public static final int liveshow_voice = 2131364737;
        public static final int liveshow_watch_num = 2131364749;
        public static final int liveshow_web_setting2 = 2131364750;
        /**
         * This is the first name without the liveshow_ prefix. The text order of the names carries
         * on from here, and the value jumps from 2131364750 to 2131364762.
         */
        public static final int local_search_setting = 2131364762;
        /**
         * magicbox_on_empty_reload (2131364778) and magicbox_on_empty_wait (2131364779) are
         * adjacent. The similarly named liveshow_magicbox_on_empty_reload is 2131364438, which is
         * a different id.
         */
        public static final int magicbox_on_empty_reload = 2131364778;
        public static final int magicbox_on_empty_wait = 2131364779;
        public static final int missing_title = 2131364808;
        public static final int more_settings = 2131364812;
        public static final int move = 2131364813;
        public static final int move_failed = 2131364814;
        public static final int move_success = 2131364815;
        public static final int moving = 2131364816;
        public static final int network_error_link_text = 2131364835;
        /**
         * The simple name no also appears in ViewIds with 2131824293. Importing both statically
         * into one class makes an unqualified no ambiguous, so write string.no or ViewIds.no in
         * that case.
         */
        public static final int no = 2131364851;
        public static final int notification_download_complete = 2131364876;
        public static final int notification_download_failed = 2131364877;
        public static final int notification_setting_switch = 2131364878;
        public static final int novel_download_continue_content = 2131364881;
        public static final int offline = 2131364884;
        public static final int often_zone_title_default = 2131364885;
        /**
         * Like no, ok is a short name. It is read as ResourceIds.string.ok and holds 2131364886;
         * the constant is inlined at each use.
         */
        public static final int ok = 2131364886;
        public static final int open_histroy_private_mode = 2131364888;
        public static final int picture_image_loading = 2131364964;
        public static final int picture_load_image_failed = 2131364965;
        public static final int plugin_update = 2131364975;
        public static final int plugin_update_hint_doc = 2131364976;
        public static final int privacy_policy = 2131364998;
        public static final int progress_deleting = 2131365001;
        /**
         * The pull_to_refresh_* fields after this one take 2131365023 to 2131365030 in order, but
         * this field sits apart at 2131365020, so 2131365021 and 2131365022 belong to no field
         * here.
         */
        public static final int pull_down_refresh_success = 2131365020;
        public static final int pull_to_refresh_header_hint_go_home = 2131365023;
        public static final int pull_to_refresh_header_hint_loading = 2131365024;
        public static final int pull_to_refresh_header_hint_normal = 2131365025;
        public static final int pull_to_refresh_header_hint_ready = 2131365026;
        public static final int pull_to_refresh_header_last_time = 2131365027;
        public static final int pull_to_refresh_header_no_more_msg = 2131365028;
        public static final int pull_to_refresh_header_updateing = 2131365029;
        public static final int pull_to_refresh_network_error = 2131365030;
        public static final int qrcode_dir_filename = 2131365036;
        /**
         * The ten qrcode_wifi_* fields run from 2131365037 to 2131365046 without a gap, and
         * qrcode_dir_filename before them holds 2131365036. Together they form one unbroken
         * stretch of eleven values.
         */
        public static final int qrcode_wifi_connect = 2131365037;
        public static final int qrcode_wifi_connect_fail = 2131365038;
        public static final int qrcode_wifi_connect_success = 2131365039;
        public static final int qrcode_wifi_connected = 2131365040;
        public static final int qrcode_wifi_connecting = 2131365041;
        public static final int qrcode_wifi_encryption_title = 2131365042;
        public static final int qrcode_wifi_noencryption = 2131365043;
        public static final int qrcode_wifi_nopasswd = 2131365044;
        public static final int qrcode_wifi_passwd_title = 2131365045;
        public static final int qrcode_wifi_share = 2131365046;
        public static final int quicksearch_setting = 2131365053;
        /**
         * The five radio_accessibility_* fields hold 2131365055 through 2131365059, one value
         * each. The next field, save, jumps to 2131365168.
         */
        public static final int radio_accessibility_close = 2131365055;
        public static final int radio_accessibility_next = 2131365056;
        public static final int radio_accessibility_pause = 2131365057;
        public static final int radio_accessibility_play = 2131365058;
        public static final int radio_accessibility_settings = 2131365059;
        public static final int save = 2131365168;
        public static final int save_traffic_mode_settings_menu_title = 2131365180;
        public static final int scheme_loading_text_with_ellipsis = 2131365185;
        public static final int scheme_web_empty_action_reload = 2131365186;
        public static final int scheme_web_empty_tip = 2131365187;
        /**
         * The uppercase W makes this field sort before sdk_admin on the next line. Names are
         * compared by character code, and W (87) comes before a (97). The value order agrees:
         * 2131365193 here, then 2131365194.
         */
        public static final int sdk_Waiting = 2131365193;
        public static final int sdk_admin = 2131365194;
        public static final int sdk_adp_label_name = 2131365195;
        public static final int sdk_adp_loading = 2131365196;
        /**
         * sdk_adp_pull_to_refresh (2131365197) and sdk_adp_release_to_refresh (2131365199) are not
         * linked to the pull_to_refresh_header_* fields above, which sit near 2131365020. Similar
         * wording does not imply a shared id.
         */
        public static final int sdk_adp_pull_to_refresh = 2131365197;
        public static final int sdk_adp_pull_view_date_tip = 2131365198;
        public static final int sdk_adp_release_to_refresh = 2131365199;
        public static final int sdk_alert_quit_confirm = 2131365200;
        public static final int sdk_alert_yes_button = 2131365201;
        public static final int sdk_attention_success = 2131365202;
        public static final int sdk_baidu_sim_traffic_free = 2131365206;
        public static final int sdk_cancel = 2131365207;
        public static final int sdk_check_detail = 2131365210;
        public static final int sdk_chosen_pb_original_bar = 2131365211;
        public static final int sdk_chosen_pb_original_god_bar = 2131365212;
        public static final int sdk_click_refresh_net_text = 2131365213;
        /**
         * sdk_confirm (2131365214) and sdk_confirm_btn_txt (2131365215) are distinct ids one
         * apart. A reference to either compiles, so the choice must come from the name, not from
         * the value.
         */
        public static final int sdk_confirm = 2131365214;
        public static final int sdk_confirm_btn_txt = 2131365215;
        public static final int sdk_copy = 2131365216;
        public static final int sdk_copy_tip = 2131365217;
        public static final int sdk_data_init = 2131365219;
        /**
         * The listed values start at 2131364131 and end here at 2131365220, a spread of 1089,
         * while this class declares 354 fields. Counting entries does not give an id.
         */
        public static final int sdk_day = 2131365220;
    }

    /**
    * 控件id
    **/
    public static final class ViewIds {
        /**
         * Blank final: Java requires the static block to assign it exactly once, here with
         * 2131824359, and rejects the class if that statement is dropped or doubled. Its value is
         * not a constant expression, so it can't be a switch case label or an annotation element;
         * compare against it with == instead.
         */
        public static final int album_image_list_root;
        /**
         * Set to 2131824355 in the static block. Of the 34 blank fields in ViewIds, 30 take
         * numbers between 2131824343 (statebar_view) and 2131824377 (updateVertical_textView). The
         * four outside that run are image, layout_title, tip_textView and viewPager.
         */
        public static final int album_no_data;
        /**
         * Gets 2131824361, two above album_image_list_root's 2131824359, even though the names sit
         * side by side. Order by name and order by value part ways throughout this class.
         */
        public static final int album_title;
        /**
         * The static block sets back_layout to 2131824372 and done_layout to 2131824373. These
         * values are adjacent, although the two declarations are two lines apart in name order.
         */
        public static final int back_layout;
        /**
         * Receives 2131824353, while the similarly named next_step gets 2131824363. They are
         * separate ids, and using the wrong one still compiles and yields the other number.
         */
        public static final int btn_next_step;
        public static final int done_layout;
        /**
         * Assigned 2131824344, one above statebar_view's 2131824343. Because it is blank, reading
         * it from outside runs the ViewIds static block if that block has not run yet.
         */
        public static final int fragment;
        /**
         * Set to 2131824364 in the static block. Like every blank field here, it is a run-time
         * read and cannot be used where Java demands a constant, such as a case label.
         */
        public static final int gv_image_list;
        /**
         * Set to 2131824374. updateHorizontal_textView takes 2131824375 and vertical_view
         * 2131824376, so these three blank fields fill consecutive numbers although their
         * declarations are far apart in name order.
         */
        public static final int horizontal_view;
        /**
         * One of the four blank fields outside the 2131824343 to 2131824377 run: the static block
         * gives it 2131821177, close to the 21318211xx values of fields such as spacer and
         * parentPanel.
         */
        public static final int image;
        /**
         * Assigned 2131824370, and vertical_border_view gets 2131824371. The static block lists
         * assignments by name, so values appear out of numeric order there as well.
         */
        public static final int image_top_layer;
        /**
         * img_back is set to 2131824348 and img_choose to 2131824349. The two names are adjacent
         * and so are their values.
         */
        public static final int img_back;
        public static final int img_choose;
        /**
         * Gets 2131824360, which lies between album_image_list_root (2131824359) and album_title
         * (2131824361). The img_* names do not share one block of numbers.
         */
        public static final int img_close;
        /**
         * The three item_* blank fields are set to 2131824368 for item_arrow, 2131824366 for
         * item_head and 2131824367 for item_name. Name order and value order differ even within
         * this small group.
         */
        public static final int item_arrow;
        public static final int item_head;
        public static final int item_name;
        /**
         * Set to 2131824357. Its neighbour by value, pic, is 2131824356, and select_icon is
         * 2131824358.
         */
        public static final int lay_select;
        /**
         * Assigned 2131824351, and navi_line is 2131824350. These blank fields have values next to
         * each other but are declared two lines apart.
         */
        public static final int layout_bottom;
        /**
         * Outside the main run of blank values: the static block sets it to 2131824174, below
         * statebar_view's 2131824343.
         */
        public static final int layout_title;
        /**
         * Gets 2131824350. From this field on, the next names are initialized in place, so the
         * blank and the constant fields are interleaved in one alphabetical list.
         */
        public static final int navi_line;
        /**
         * Initialized in place, unlike the blank fields above, so this is a true constant usable
         * as a case label. The three navigation* names hold 2131824404, 2131824407 and 2131824408,
         * while the three navigation_bar_* names after them drop back to 2131824392, 2131824390
         * and 2131824391. They sort first because B (66) and T (84) come before _ (95) by
         * character code.
         */
        public static final int navigationBarGoBack = 2131824404;
        public static final int navigationBarStepBtn = 2131824407;
        public static final int navigationTitle = 2131824408;
        public static final int navigation_bar_content_layout = 2131824392;
        public static final int navigation_bar_view_bg = 2131824390;
        public static final int navigation_bar_view_cover_bg = 2131824391;
        /**
         * The value here falls to 2131820891, far below the navigation fields. Values within
         * ViewIds spread from about 2131820891 up to 2131827140 (off) with wide gaps.
         */
        public static final int nbsearch_navi_bottom_line = 2131820891;
        public static final int nbsearch_navi_tab_view = 2131820892;
        public static final int nbsearch_web_loading_progress_bar = 2131820893;
        /**
         * negative_button is 2131822056, neutral_button 2131822058 and positive_button 2131822060,
         * each two apart. 2131822057 and 2131822059 belong to no field in this class.
         */
        public static final int negative_button = 2131822056;
        public static final int net_image_badge_container = 2131820894;
        /**
         * The three net_refresh_* fields run downward: button 2131824327, desc 2131824326, image
         * 2131824325. Value order here is the reverse of name order.
         */
        public static final int net_refresh_button = 2131824327;
        public static final int net_refresh_desc = 2131824326;
        public static final int net_refresh_image = 2131824325;
        /**
         * network_setting_btn holds 2131824336 and the no_network_* fields take 2131824337 to
         * 2131824341 except 2131824340. Similar names are grouped here by value, not by prefix.
         */
        public static final int network_setting_btn = 2131824336;
        public static final int neutral_button = 2131822058;
        /**
         * Blank, set to 2131824363 in the static block. btn_next_step, a different blank field,
         * gets 2131824353.
         */
        public static final int next_step;
        /**
         * Same simple name as string.no but a different value, 2131824293 here against 2131364851
         * there. yes in this class is 2131824295.
         */
        public static final int no = 2131824293;
        public static final int no_network_arrow = 2131824341;
        public static final int no_network_guide = 2131824339;
        public static final int no_network_icon = 2131824338;
        public static final int no_network_parent = 2131824337;
        /**
         * none (2131820999) and normal (2131821013) are unrelated values despite adjacent names.
         * Both are constants.
         */
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        /**
         * off is 2131827140 and on is 2131827139, with unchecked at 2131827138, three consecutive
         * values. They are the highest listed in ViewIds.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        /**
         * one_message_layout is 2131824280 and two_message_layout 2131824282. The gap of two
         * matches the one between negative_button and neutral_button, but such spacing is not a
         * rule of this class.
         */
        public static final int one_message_layout = 2131824280;
        /**
         * The red-dot fields line up as red_dot 2131824314, one_num_red_dot 2131824315,
         * two_num_red_dot 2131824316 and three_num_red_dot 2131824317. Their declarations are
         * spread over the alphabet.
         */
        public static final int one_num_red_dot = 2131824315;
        /**
         * Blank, assigned 2131824352 in the static block, one above btn_next_step's 2131824353 and
         * one below layout_bottom's 2131824351.
         */
        public static final int original_select_btn;
        public static final int outter_layout = 2131823267;
        public static final int packed = 2131820992;
        /**
         * palybackView (2131826314) and playbackView (2131825918) are different ids with names two
         * letters apart. A reference to one in place of the other compiles without complaint.
         */
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        /**
         * The five pb_more* fields cover 2131824328 to 2131824332: pb_more 328,
         * pb_more_top_extra_view 329, pb_more_view_top_line 330, pb_more_view 331 and pb_more_text
         * 332. The value order differs from the name order.
         */
        public static final int pb_more = 2131824328;
        public static final int pb_more_text = 2131824332;
        public static final int pb_more_top_extra_view = 2131824329;
        public static final int pb_more_view = 2131824331;
        public static final int pb_more_view_top_line = 2131824330;
        public static final int percent = 2131820989;
        public static final int person_web_content_layout = 2131823990;
        /**
         * Blank, set to 2131824356. Being one short name among blank finals, it still needs the
         * static block to run before its value is available.
         */
        public static final int pic;
        public static final int play_error_layout_retry = 2131821858;
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int positive_button = 2131822060;
        public static final int price = 2131824446;
        /**
         * progress is 2131821046 and time is 2131821047, consecutive values on names far apart
         * alphabetically.
         */
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_bar = 2131822222;
        /**
         * progress_circular (2131820921) and progress_horizontal (2131820922) are adjacent in
         * value, while progress_bar above is 2131822222.
         */
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
        /**
         * The pull_* fields form one run: pull_root 2131824378, pull_image 2131824379,
         * pull_content 2131824380, pull_text 2131824381 and pull_time 2131824382. pull_root
         * continues directly after the blank updateVertical_textView's 2131824377.
         */
        public static final int pull_content = 2131824380;
        public static final int pull_image = 2131824379;
        public static final int pull_root = 2131824378;
        public static final int pull_text = 2131824381;
        public static final int pull_time = 2131824382;
        public static final int radial = 2131821064;
        public static final int radio = 2131821201;
        public static final int rating_layout = 2131825526;
        public static final int rating_layout_viewflipper_item = 2131825529;
        public static final int real_view = 2131824290;
        public static final int recycler_list = 2131822327;
        public static final int red_dot = 2131824314;
        public static final int refreshable_view = 2131820924;
        /**
         * The relation group runs 2131825045 (releation_zones) up to 2131825054. fans takes
         * 2131825046 to 2131825048, follow 2131825049 to 2131825051 and du_value 2131825052 to
         * 2131825054, in each case in the order zones, num, text.
         */
        public static final int relation_du_value_num = 2131825053;
        public static final int relation_du_value_text = 2131825054;
        public static final int relation_du_value_zones = 2131825052;
        public static final int relation_fans_num = 2131825047;
        public static final int relation_fans_text = 2131825048;
        public static final int relation_fans_zones = 2131825046;
        public static final int relation_follow_num = 2131825050;
        public static final int relation_follow_text = 2131825051;
        public static final int relation_follow_zones = 2131825049;
        public static final int releation_zones = 2131825045;
        public static final int restart = 2131821099;
        public static final int reverse = 2131821100;
        public static final int right = 2131820975;
        public static final int rightBox = 2131824395;
        public static final int rightIcon_imageView = 2131823268;
        public static final int right_arrow_icon = 2131825530;
        public static final int right_button_toast_btn_view = 2131826554;
        public static final int right_button_toast_info_view = 2131826553;
        public static final int right_button_toast_view = 2131822426;
        public static final int right_icon = 2131826480;
        public static final int right_side = 2131826474;
        public static final int right_textview = 2131824324;
        /**
         * root (2131821303), rootView (2131822197) and root_view (2131821581) are three distinct
         * ids. Only the exact spelling and case pick which one is read.
         */
        public static final int root = 2131821303;
        public static final int rootView = 2131822197;
        public static final int root_view = 2131821581;
        public static final int roundrect = 2131823330;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        /**
         * The sdk_cev_* fields take 2131824283 to 2131824287: content 283, img 284, title 285,
         * sub_title 286, refresh_btn 287.
         */
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
        public static final int sdk_navigationBarHome = 2131820934;
        public static final int sdk_navigation_bar_status_bar = 2131820935;
        /**
         * Blank, assigned 2131824362 in the static block, between album_title's 2131824361 and
         * next_step's 2131824363.
         */
        public static final int sdk_ph_fragment_iv_back;
        public static final int sdk_tab_content = 2131820936;
        public static final int search_badge = 2131821211;
        public static final int search_bar = 2131821210;
        public static final int search_button = 2131821212;
        public static final int search_close_btn = 2131821217;
        public static final int search_edit_frame = 2131821213;
        public static final int search_go_btn = 2131821219;
        public static final int search_mag_icon = 2131821214;
        public static final int search_plate = 2131821215;
        public static final int search_src_text = 2131821216;
        public static final int search_voice_btn = 2131821220;
        public static final int searchbox_alert_dialog = 2131821670;
        public static final int select_dialog_listview = 2131821221;
        /**
         * Blank, set to 2131824358, between lay_select (2131824357) and album_image_list_root
         * (2131824359).
         */
        public static final int select_icon;
        public static final int shader = 2131821162;
        public static final int share_buddle_bg = 2131820937;
        public static final int share_buddle_content = 2131820938;
        public static final int shopLottieView = 2131824992;
        public static final int shopping_icon = 2131824410;
        public static final int shopping_msg = 2131824411;
        public static final int shopping_msg_container = 2131824409;
        public static final int shortcut = 2131821197;
        public static final int simple_load_more_text = 2131824385;
        public static final int simple_load_progress = 2131824386;
        public static final int space1 = 2131823588;
        public static final int space2 = 2131824988;
        public static final int spacer = 2131821182;
        public static final int split_action_bar = 2131820941;
        public static final int split_line = 2131822668;
        /**
         * split_vertical_line_1 is 2131825067 and split_vertical_line_2 is 2131825069. The digit
         * in the name does not map to an offset of one.
         */
        public static final int split_vertical_line_1 = 2131825067;
        public static final int split_vertical_line_2 = 2131825069;
        public static final int spread = 2131820990;
        public static final int spread_inside = 2131820993;
        public static final int src_atop = 2131821033;
        public static final int src_in = 2131821034;
        public static final int src_over = 2131821035;
        public static final int start = 2131820976;
        /**
         * Blank, assigned 2131824343, the lowest value among the 30 blank fields in the 2131824343
         * to 2131824377 run.
         */
        public static final int statebar_view;
        public static final int status_bar_latest_event_content = 2131826469;
        public static final int stroke = 2131824443;
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int tabMode = 2131821014;
        public static final int tabcontainer = 2131824306;
        public static final int tabcontainer_layer = 2131824307;
        public static final int tabcontainer_wrapper = 2131824304;
        /**
         * The tag_* fields hold 2131820943 to 2131820946, then 2131820951, 2131820953, 2131820954
         * and 2131820955. text (2131820956) and text2 (2131820957) carry the run on.
         */
        public static final int tag_accessibility_actions = 2131820943;
        public static final int tag_accessibility_clickable_spans = 2131820944;
        public static final int tag_accessibility_heading = 2131820945;
        public static final int tag_accessibility_pane_title = 2131820946;
        public static final int tag_screen_reader_focusable = 2131820951;
        public static final int tag_transition_group = 2131820953;
        public static final int tag_unhandled_key_event_manager = 2131820954;
        public static final int tag_unhandled_key_listeners = 2131820955;
        public static final int text = 2131820956;
        public static final int text2 = 2131820957;
        public static final int textSpacerNoButtons = 2131821188;
        public static final int textSpacerNoTitle = 2131821187;
        public static final int textview = 2131826302;
        public static final int three_num_red_dot = 2131824317;
        /**
         * Blank, set to 2131824346. Any switch that needs this id must use if/else instead,
         * because the field is not a compile-time constant.
         */
        public static final int thumbnail_iamge;
        public static final int time = 2131821047;
        public static final int tip_iamge = 2131824308;
        public static final int tip_text = 2131824309;
        /**
         * Blank, assigned 2131824164, one of the four values outside the main blank run. tv_tip
         * (2131824237) and tip_text (2131824309) are separate constants.
         */
        public static final int tip_textView;
        /**
         * title is 2131820961. tv_title (2131821511), title_view (2131821267) and titleLayout
         * (2131824996) are unrelated ids despite the shared word.
         */
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        public static final int titleLayout = 2131824996;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_view = 2131821267;
        public static final int toast_icon = 2131824301;
        public static final int toast_message = 2131824302;
        public static final int top = 2131820977;
        public static final int topDvider = 2131824305;
        public static final int topPanel = 2131821192;
        public static final int top_navi_login = 2131824403;
        public static final int top_navi_register = 2131824402;
        public static final int tv_amount = 2131824436;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
        public static final int tv_balance = 2131824452;
        /**
         * The tv_boost_author_level_* fields come in two groups: interactive icon 2131824902,
         * title 2131824903, description 2131824904, and consume icon 2131824905, title 2131824906,
         * description 2131824907.
         */
        public static final int tv_boost_author_level_by_consume_description = 2131824907;
        public static final int tv_boost_author_level_by_consume_icon = 2131824905;
        public static final int tv_boost_author_level_by_consume_title = 2131824906;
        public static final int tv_boost_author_level_by_interactive_description = 2131824904;
        public static final int tv_boost_author_level_by_interactive_icon = 2131824902;
        public static final int tv_boost_author_level_by_interactive_title = 2131824903;
        /**
         * tv_cancel is 2131821510, tv_confirm 2131821512 and tv_title 2131821511. The middle value
         * belongs to a field declared fourteen lines later.
         */
        public static final int tv_cancel = 2131821510;
        public static final int tv_confirm = 2131821512;
        public static final int tv_error = 2131821859;
        public static final int tv_item = 2131824383;
        public static final int tv_limit = 2131824459;
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;
        public static final int tv_name = 2131823544;
        public static final int tv_prompt = 2131821653;
        public static final int tv_retry = 2131824434;
        public static final int tv_rmb = 2131824435;
        public static final int tv_send = 2131823555;
        public static final int tv_text = 2131824561;
        public static final int tv_tip = 2131824237;
        public static final int tv_title = 2131821511;
        public static final int tv_topup = 2131824453;
        public static final int tv_ycoin = 2131824437;
        public static final int two_message_layout = 2131824282;
        public static final int two_num_red_dot = 2131824316;
        /**
         * The txt_amount_config_* and txt_count_* fields follow the same layout seven apart: title
         * 2131821558 and 2131821565, input_num 2131821560 and 2131821567, unit 2131821561 and
         * 2131821568, unqualified_tip 2131821562 and 2131821569. Nothing guarantees that spacing,
         * so reference each field by name.
         */
        public static final int txt_amount_config_input_num = 2131821560;
        public static final int txt_amount_config_title = 2131821558;
        public static final int txt_amount_config_unit = 2131821561;
        public static final int txt_amount_unqualified_tip = 2131821562;
        public static final int txt_count_config_input_num = 2131821567;
        public static final int txt_count_config_title = 2131821565;
        public static final int txt_count_config_unit = 2131821568;
        public static final int txt_count_unqualified_tip = 2131821569;
        public static final int unchecked = 2131827138;
        public static final int uniform = 2131821036;
        public static final int unlogin_layout = 2131824396;
        public static final int unlogin_view = 2131824401;
        public static final int unlogin_view_stub = 2131824397;
        public static final int up = 2131820969;
        /**
         * updateHorizontal_textView gets 2131824375 and updateVertical_textView 2131824377, both
         * from the static block, with vertical_view's 2131824376 between them.
         */
        public static final int updateHorizontal_textView;
        public static final int updateVertical_textView;
        public static final int v_level_area_bg = 2131824893;
        /**
         * Blank, set to 2131824371. vertical_view on the next line, also blank, receives
         * 2131824376.
         */
        public static final int vertical_border_view;
        public static final int vertical_view;
        /**
         * Blank, assigned 2131822369. The constant view_pager two lines down is 2131822328 and vp
         * is 2131824167, so the three names hold three different ids.
         */
        public static final int viewPager;
        public static final int view_navigation_bar = 2131824333;
        public static final int view_pager = 2131822328;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        public static final int vp = 2131824167;
        public static final int vp_emotion_type = 2131821663;
        public static final int waterMarkLy = 2131826330;
        public static final int widget_navi_back_button = 2131824405;
        public static final int wrap = 2131820991;
        public static final int wrap_content = 2131821037;
        /**
         * yes is 2131824295, two above no at 2131824293 in this class. Neither relates to the
         * string class's no.
         */
        public static final int yes = 2131824295;

        static {
            // This block runs once, during initialization of ViewIds, and its 34 statements are
            // the only writes the blank fields ever get. None reads another field, so reordering
            // them changes nothing. Leaving a blank field out, or assigning one twice, makes javac
            // reject the class.
            album_image_list_root = 2131824359;
            album_no_data = 2131824355;
            album_title = 2131824361;
            back_layout = 2131824372;
            btn_next_step = 2131824353;
            done_layout = 2131824373;
            fragment = 2131824344;
            gv_image_list = 2131824364;
            horizontal_view = 2131824374;
            // image receives 2131821177 here, far below the 21318243xx numbers of the surrounding
            // assignments.
            image = 2131821177;
            image_top_layer = 2131824370;
            img_back = 2131824348;
            img_choose = 2131824349;
            img_close = 2131824360;
            item_arrow = 2131824368;
            item_head = 2131824366;
            item_name = 2131824367;
            lay_select = 2131824357;
            layout_bottom = 2131824351;
            // layout_title is set to 2131824174, another value outside the main run.
            layout_title = 2131824174;
            navi_line = 2131824350;
            next_step = 2131824363;
            original_select_btn = 2131824352;
            pic = 2131824356;
            sdk_ph_fragment_iv_back = 2131824362;
            select_icon = 2131824358;
            statebar_view = 2131824343;
            thumbnail_iamge = 2131824346;
            // tip_textView gets 2131824164, the lowest of the four out-of-run blank values.
            tip_textView = 2131824164;
            updateHorizontal_textView = 2131824375;
            updateVertical_textView = 2131824377;
            vertical_border_view = 2131824371;
            vertical_view = 2131824376;
            // viewPager is the last assignment, 2131822369. After this statement every blank field
            // of ViewIds holds its final value.
            viewPager = 2131822369;
        }
    }

     /**
     * 图片
     **/
    public static final class Drawable2 {
        /**
         * Drawable2 has no static block, so every field is a constant. This first one is
         * 2130841817, while the next field starts a run at 2130837504. Value order and declaration
         * order differ from the very first entry, and the capitalised name sorts before the
         * lowercase ones because uppercase letters have lower character codes.
         */
        public static final int SettingsActivityBackGround = 2130841817;
        /**
         * 2130837504 written in hex is 0x7f020000, the same leading digits the drawable class uses
         * in its hex literals. Both holder classes draw from one numeric range while declaring
         * different names.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_action_bar_item_background_material = 2130837505;
        public static final int abc_btn_borderless_material = 2130837506;
        public static final int abc_btn_check_material = 2130837507;
        public static final int abc_btn_check_material_anim = 2130837508;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
        public static final int abc_btn_colored_material = 2130837511;
        public static final int abc_btn_default_mtrl_shape = 2130837512;
        public static final int abc_btn_radio_material = 2130837513;
        public static final int abc_btn_radio_material_anim = 2130837514;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837517;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837518;
        public static final int abc_cab_background_internal_bg = 2130837519;
        public static final int abc_cab_background_top_material = 2130837520;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837521;
        public static final int abc_control_background_material = 2130837522;
        public static final int abc_dialog_material_background = 2130837523;
        public static final int abc_edit_text_material = 2130837524;
        public static final int abc_ic_ab_back_material = 2130837525;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2130837526;
        public static final int abc_ic_clear_material = 2130837527;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837528;
        public static final int abc_ic_go_search_api_material = 2130837529;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_overflow_material = 2130837532;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837533;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837534;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837535;
        public static final int abc_ic_search_api_material = 2130837536;
        public static final int abc_ic_star_black_16dp = 2130837537;
        public static final int abc_ic_star_black_36dp = 2130837538;
        public static final int abc_ic_star_black_48dp = 2130837539;
        public static final int abc_ic_star_half_black_16dp = 2130837540;
        public static final int abc_ic_star_half_black_36dp = 2130837541;
        public static final int abc_ic_star_half_black_48dp = 2130837542;
        public static final int abc_ic_voice_search_api_material = 2130837543;
        public static final int abc_item_background_holo_dark = 2130837544;
        public static final int abc_item_background_holo_light = 2130837545;
        public static final int abc_list_divider_material = 2130837546;
        public static final int abc_list_divider_mtrl_alpha = 2130837547;
        public static final int abc_list_focused_holo = 2130837548;
        public static final int abc_list_longpressed_holo = 2130837549;
        public static final int abc_list_pressed_holo_dark = 2130837550;
        public static final int abc_list_pressed_holo_light = 2130837551;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837552;
        public static final int abc_list_selector_background_transition_holo_light = 2130837553;
        public static final int abc_list_selector_disabled_holo_dark = 2130837554;
        public static final int abc_list_selector_disabled_holo_light = 2130837555;
        public static final int abc_list_selector_holo_dark = 2130837556;
        public static final int abc_list_selector_holo_light = 2130837557;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837558;
        public static final int abc_popup_background_mtrl_mult = 2130837559;
        public static final int abc_ratingbar_indicator_material = 2130837560;
        public static final int abc_ratingbar_material = 2130837561;
        public static final int abc_ratingbar_small_material = 2130837562;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837563;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837564;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837565;
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837566;
        public static final int abc_scrubber_track_mtrl_alpha = 2130837567;
        public static final int abc_seekbar_thumb_material = 2130837568;
        public static final int abc_seekbar_tick_mark_material = 2130837569;
        public static final int abc_seekbar_track_material = 2130837570;
        public static final int abc_spinner_mtrl_am_alpha = 2130837571;
        public static final int abc_spinner_textfield_background_material = 2130837572;
        public static final int abc_switch_thumb_material = 2130837573;
        public static final int abc_switch_track_mtrl_alpha = 2130837574;
        public static final int abc_tab_indicator_material = 2130837575;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837576;
        public static final int abc_text_cursor_material = 2130837577;
        public static final int abc_text_select_handle_left_mtrl_dark = 2130837578;
        public static final int abc_text_select_handle_left_mtrl_light = 2130837579;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2130837580;
        public static final int abc_text_select_handle_middle_mtrl_light = 2130837581;
        public static final int abc_text_select_handle_right_mtrl_dark = 2130837582;
        public static final int abc_text_select_handle_right_mtrl_light = 2130837583;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837584;
        public static final int abc_textfield_default_mtrl_alpha = 2130837585;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837586;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837587;
        public static final int abc_textfield_search_material = 2130837588;
        /**
         * From abc_ab_share_pack_mtrl_alpha at 2130837504 down to this field at 2130837589, the
         * values rise by exactly one per line, 86 fields for 86 numbers.
         */
        public static final int abc_vector_test = 2130837589;
        public static final int account_bar_more = 2130837590;
        public static final int account_bar_talk = 2130837591;
        public static final int account_user_login_img = 2130837592;
        public static final int action_bar_add_bookmark_selector = 2130837593;
        public static final int action_bar_add_bookmarkdir_selector = 2130837594;
        public static final int action_bar_back_normal = 2130837595;
        public static final int action_bar_back_pressed = 2130837596;
        public static final int action_bar_back_selector = 2130837597;
        public static final int action_bar_back_white_selector = 2130837598;
        /**
         * action_bar_bg breaks the run with 2130841818, right after SettingsActivityBackGround's
         * 2130841817. The surrounding action_bar_* fields continue from 2130837598 to 2130837599
         * around it.
         */
        public static final int action_bar_bg = 2130841818;
        public static final int action_bar_black_menu_normal = 2130837599;
        public static final int action_bar_black_menu_normal_pressed = 2130837600;
        public static final int action_bar_black_menu_normal_selector = 2130837601;
        public static final int action_bar_bookmark_trash = 2130837602;
        public static final int action_bar_editor_pressed = 2130837603;
        public static final int action_bar_eidtor_background = 2130837604;
        public static final int action_bar_menu_normal = 2130837605;
        public static final int action_bar_menu_normal_pressed = 2130837606;
        public static final int action_bar_menu_normal_selector = 2130837607;
        public static final int action_bar_menu_white_normal = 2130837608;
        public static final int action_bar_menu_white_selector = 2130837609;
        /**
         * The run that restarted at 2130837599 ends here at 2130837610. The next field,
         * actionbar_xsearch_click_background, is 2130841819.
         */
        public static final int action_bar_white = 2130837610;
        public static final int actionbar_xsearch_click_background = 2130841819;
        /**
         * After action_bar_white at 2130837610 the values resume at 2130837614, a gap of four. The
         * ai_apps_* fields below then take 2130837618 to 2130837623.
         */
        public static final int ad_block_item_checkbox_selected = 2130837614;
        public static final int ai_apps_home_fragment_button_pressed = 2130837618;
        public static final int ai_apps_home_fragment_button_radius = 2130837619;
        public static final int ai_apps_home_fragment_button_selector = 2130837620;
        public static final int ai_apps_open_app_buttion_selector = 2130837621;
        public static final int ai_apps_open_app_button_normal = 2130837622;
        public static final int ai_apps_open_app_button_pressed = 2130837623;
        /**
         * The alertdialog_* fields jump to 2130837872, 249 above the last ai_apps_* value of
         * 2130837623, then rise one at a time to 2130837876.
         */
        public static final int alertdialog_button_day_bg_all_selector = 2130837872;
        public static final int alertdialog_button_day_bg_left_selector = 2130837873;
        public static final int alertdialog_button_day_bg_right_selector = 2130837874;
        public static final int alertdialog_button_day_bg_selector = 2130837875;
        public static final int alertdialog_button_night_bg_all_selector = 2130837876;
        public static final int arrow_indicator = 2130837897;
        public static final int avatar_view_place_image = 2130837918;
        public static final int back_black = 2130837921;
        public static final int back_white = 2130837922;
        public static final int bba_live_ic_back = 2130837933;
        public static final int bba_live_ic_bar_exitfullscreen = 2130837934;
        public static final int bba_live_ic_bar_fullscreen = 2130837935;
        public static final int bba_live_ic_chongshi = 2130837936;
        /**
         * Drawable2 ends here at 2130837937. In hex that is 0x7f0201b1, well below the 0x7f020c9b
         * where the drawable class's listing starts.
         */
        public static final int bba_live_ic_close = 2130837937;
    }

    /**
     * Writes its values as hex int literals. These are ordinary ints: 0x7f020c9b equals 2130840731
     * in decimal, and each literal here is below 0x7fffffff and so positive. The 14 blank fields
     * are set in the static block at the end with decimal literals, so comparing a declaration
     * with an assignment requires converting one base to the other.
     */
    public static final class drawable {
        /**
         * The liveshow_vote_* fields after this one step by two, from 0x7f020c9d through
         * 0x7f020cad. The odd values between them belong to no field in this class.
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
         * Jumps from 0x7f020cad on the line above to 0x7f020ccb here, a gap of 30.
         * loading_progress_animation follows at 0x7f020ccc.
         */
        public static final int loading_progress = 0x7f020ccb;
        public static final int loading_progress_animation = 0x7f020ccc;
        /**
         * The 41 menu_* fields from here to menu_share take 0x7f020cd1 through 0x7f020cf9 with no
         * gap.
         */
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
         * In the menu_multiwindow_* pairs, the plain field for digit n holds 0x7f020ce5 plus 2n
         * and its _night twin one more. For n = 3 that gives 0x7f020ceb and 0x7f020cec, as
         * declared. The pattern is only how these entries happen to fall, so reference the fields
         * by name.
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
        /**
         * multi_window_checked_day is 0x7f020d02 and multi_window_normal_day 0x7f020d03. These
         * names differ from the menu_multiwindow_* ones above in spelling as well as value.
         */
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
         * notification_template_icon_bg (0x7f0210f2) and its _low_ twin (0x7f0210f3) sit in a
         * separate high run, with null_drawable at 0x7f0210f4, pop_transparent_bg at 0x7f0210f5
         * and sub_tab_bg at 0x7f0210f6. These five fields are scattered through the listing by
         * name.
         */
        public static final int notification_template_icon_bg = 0x7f0210f2;
        public static final int notification_template_icon_low_bg = 0x7f0210f3;
        /**
         * notification_tile_bg is 0x7f020d23, after notification_icon_background at 0x7f020d21. No
         * field in drawable holds 0x7f020d22.
         */
        public static final int notification_tile_bg = 0x7f020d23;
        public static final int notify_panel_notification_icon_bg = 0x7f020d24;
        public static final int novel_loading_bg = 0x7f020d25;
        public static final int novel_loading_progress = 0x7f020d26;
        /**
         * 0x7f0210f4, between the notification_template_* values and pop_transparent_bg. In
         * decimal it is 2130841844.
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
        public static final int pop_transparent_bg = 0x7f0210f5;
        public static final int press_long_background = 0x7f020d66;
        public static final int progress_button_loading_icon = 0x7f020d67;
        public static final int progress_thumb = 0x7f020d6a;
        /**
         * The pull_refresh_* fields run 0x7f020d76 to 0x7f020d7b, six consecutive values. The
         * radio_* fields resume at 0x7f020d7e.
         */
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
        /**
         * The sdk_* section starts at 0x7f020dea and, with gaps, runs up to sdk_transparent_bg at
         * 0x7f020ef0.
         */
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
         * The seven sdk_gif_loading* fields take 0x7f020e42 to 0x7f020e48, one apiece, in digit
         * order.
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
         * sdk_icon_level_01 through sdk_icon_level_18 take 0x7f020e5c through 0x7f020e6d, one per
         * level. The zero-padded digits keep text order equal to numeric order, so level_09 sorts
         * before level_10.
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
        /**
         * After sdk_icon_level_18 at 0x7f020e6d the values jump to 0x7f020e78, a gap of 11.
         */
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
        /**
         * Blank, set to 2130841223 in the static block. In hex that is 0x7f020e87, one above
         * sdk_icon_refresh_n's 0x7f020e86 (2130841222).
         */
        public static final int sdk_icon_return_bg;
        /**
         * Assigned 2130841224, which is 0x7f020e88. sdk_icon_tabbar_arrow_down on the next line is
         * 0x7f020e8a, and no field in drawable holds 0x7f020e89.
         */
        public static final int sdk_icon_return_bg_s;
        public static final int sdk_icon_tabbar_arrow_down = 0x7f020e8a;
        public static final int sdk_icon_tabbar_arrow_up = 0x7f020e8b;
        public static final int sdk_icon_tips_loading = 0x7f020e8c;
        /**
         * Blank, set to 2130841229, which is 0x7f020e8d, between sdk_icon_tips_loading
         * (0x7f020e8c) and sdk_icon_toast_game_ok (0x7f020e8e). Unlike those neighbours it is not
         * a constant expression.
         */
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
        /**
         * Assigned 2130841269, which is 0x7f020eb5, between sdk_nonetworkview_bg_selector
         * (0x7f020eb4) and sdk_ph_bg_blue_rec_n (0x7f020eb6).
         */
        public static final int sdk_ph_addresslist_item_bg;
        public static final int sdk_ph_bg_blue_rec_n = 0x7f020eb6;
        public static final int sdk_ph_bg_blue_rec_s = 0x7f020eb7;
        /**
         * Set to 2130841272, which is 0x7f020eb8, filling the gap between 0x7f020eb7 above and
         * 0x7f020eb9 below.
         */
        public static final int sdk_ph_bg_tip_blue_up_left;
        public static final int sdk_ph_btn_next_step_bg_d = 0x7f020eb9;
        public static final int sdk_ph_btn_next_step_blue_bg_selector = 0x7f020eba;
        public static final int sdk_ph_btn_see_default = 0x7f020ebb;
        public static final int sdk_ph_btn_update_head = 0x7f020ebc;
        public static final int sdk_ph_btn_vertical_border = 0x7f020ebd;
        public static final int sdk_ph_d_con_pb_post_close_n = 0x7f020ebe;
        public static final int sdk_ph_d_ic_post_gallery_spread_n = 0x7f020ebf;
        public static final int sdk_ph_ic_left_back = 0x7f020ec0;
        /**
         * Assigned 2130841281, which is 0x7f020ec1, between sdk_ph_ic_left_back (0x7f020ec0) and
         * sdk_ph_ic_right (0x7f020ec2).
         */
        public static final int sdk_ph_ic_post_edit_select_s;
        public static final int sdk_ph_ic_right = 0x7f020ec2;
        /**
         * The eight blank sdk_ph_icon_* fields from here get 2130841283 to 2130841290, which is
         * 0x7f020ec3 to 0x7f020eca. Counted with their constant neighbours, the values from
         * sdk_ph_btn_next_step_bg_d (0x7f020eb9) to sdk_pic_live_empty01 (0x7f020ecb) rise by one
         * per line.
         */
        public static final int sdk_ph_icon_album_retract;
        public static final int sdk_ph_icon_album_spread;
        public static final int sdk_ph_icon_image_clear_select;
        public static final int sdk_ph_icon_image_select_n;
        public static final int sdk_ph_icon_image_select_ok_n;
        public static final int sdk_ph_icon_list_select_n;
        public static final int sdk_ph_icon_list_select_ok_n;
        public static final int sdk_ph_icon_topbar_close_n;
        /**
         * 0x7f020ecb follows directly after the blank sdk_ph_icon_topbar_close_n's 2130841290
         * (0x7f020eca), once both are written in the same base.
         */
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
        public static final int selectbox = 0x7f020f07;
        public static final int shimmer_black_loading = 0x7f020f1f;
        public static final int shimmer_white_loading = 0x7f020f20;
        /**
         * The skin_* fields take 0x7f020f22 to 0x7f020f27 in order. skin_checkbox_private at
         * 0x7f020f26 sorts after the _normal_ ones by name.
         */
        public static final int skin_checkbox_checked = 0x7f020f22;
        public static final int skin_checkbox_checked_disable = 0x7f020f23;
        public static final int skin_checkbox_normal = 0x7f020f24;
        public static final int skin_checkbox_normal_disable = 0x7f020f25;
        public static final int skin_checkbox_private = 0x7f020f26;
        public static final int skin_home_menu_bg = 0x7f020f27;
        public static final int sliding_layout_shadow = 0x7f020f28;
        /**
         * sub_tab_bg is 0x7f0210f6, the highest value in this class, although it appears near the
         * end of the name order rather than last.
         */
        public static final int sub_tab_bg = 0x7f0210f6;
        public static final int subscribe_recommend_loading = 0x7f020f2f;
        public static final int switchbutton = 0x7f020f38;
        public static final int switchbutton_tts = 0x7f020f39;
        public static final int tab_bar_bg = 0x7f020f3a;
        /**
         * The last declaration, 0x7f020f3b, is 2130841403 in decimal. The static block follows and
         * fills in the 14 blank fields.
         */
        public static final int tab_divider = 0x7f020f3b;

        static {
            // Runs once when drawable is first initialized. Its decimal values, 2130841223 through
            // 2130841290, all fall inside the hex range of the declarations above. Each blank
            // field must be assigned exactly once here, or javac rejects the class.
            sdk_icon_return_bg = 2130841223;
            sdk_icon_return_bg_s = 2130841224;
            sdk_icon_toast_game_error = 2130841229;
            sdk_ph_addresslist_item_bg = 2130841269;
            sdk_ph_bg_tip_blue_up_left = 2130841272;
            sdk_ph_ic_post_edit_select_s = 2130841281;
            sdk_ph_icon_album_retract = 2130841283;
            sdk_ph_icon_album_spread = 2130841284;
            sdk_ph_icon_image_clear_select = 2130841285;
            sdk_ph_icon_image_select_n = 2130841286;
            sdk_ph_icon_image_select_ok_n = 2130841287;
            sdk_ph_icon_list_select_n = 2130841288;
            sdk_ph_icon_list_select_ok_n = 2130841289;
            sdk_ph_icon_topbar_close_n = 2130841290;
        }
    }

    /**
     * Holds the colour ids with nine blank fields, set in the static block at the end, and
     * otherwise constants. The values mostly form one long run, so for nearly every entry value
     * order follows name order, unlike ViewIds.
     */
    public static final class ColorRes2 {
        /**
         * Blank, assigned 2131560274 in the static block, well below the 2131560430 where the
         * listed run begins on the next line.
         */
        public static final int sdk_black_alpha70;
        /**
         * From here down to sdk_mem_center_vip_orange_s_1, 230 fields take 2131560430 through
         * 2131560659, exactly one value each, with the blank fields' block values included.
         */
        public static final int sdk_common_color_10229_1 = 2131560430;
        public static final int sdk_common_color_10230 = 2131560431;
        public static final int sdk_common_color_10230_1 = 2131560432;
        public static final int sdk_common_color_10231 = 2131560433;
        public static final int sdk_common_color_10231_1 = 2131560434;
        public static final int sdk_common_color_10232_1 = 2131560435;
        public static final int sdk_common_color_10233_1 = 2131560436;
        public static final int sdk_common_color_10234 = 2131560437;
        public static final int sdk_common_color_10235 = 2131560438;
        public static final int sdk_common_color_10235_1 = 2131560439;
        public static final int sdk_common_color_10237 = 2131560440;
        public static final int sdk_common_color_10237_1 = 2131560441;
        public static final int sdk_common_color_10238_1 = 2131560442;
        public static final int sdk_common_color_10240_1 = 2131560443;
        public static final int sdk_common_color_10244_1 = 2131560444;
        public static final int sdk_common_color_10245_1 = 2131560445;
        public static final int sdk_common_color_10248_1 = 2131560446;
        public static final int sdk_common_color_10252_1 = 2131560447;
        public static final int sdk_common_color_10255_1 = 2131560448;
        public static final int sdk_common_color_10256_1 = 2131560449;
        public static final int sdk_common_color_10257 = 2131560450;
        public static final int sdk_common_color_10257_1 = 2131560451;
        public static final int sdk_common_color_10258 = 2131560452;
        public static final int sdk_common_color_10258_1 = 2131560453;
        public static final int sdk_common_color_10259 = 2131560454;
        public static final int sdk_common_color_10260 = 2131560455;
        public static final int sdk_common_color_10260_1 = 2131560456;
        public static final int sdk_common_color_10260_alpha80 = 2131560457;
        public static final int sdk_common_color_10261 = 2131560458;
        public static final int sdk_common_color_10262 = 2131560459;
        public static final int sdk_common_color_10263_1 = 2131560460;
        public static final int sdk_common_color_10264 = 2131560461;
        public static final int sdk_common_color_10264_1 = 2131560462;
        public static final int sdk_common_color_10265 = 2131560463;
        /**
         * sdk_common_color_10266 is 2131560464. sdk_common_sdk_color_10266_1 further down is
         * 2131560523; the shared digits in the names don't mean a shared id.
         */
        public static final int sdk_common_color_10266 = 2131560464;
        public static final int sdk_common_color_10267 = 2131560465;
        public static final int sdk_common_color_10268 = 2131560466;
        public static final int sdk_common_color_10269 = 2131560467;
        public static final int sdk_common_color_10270 = 2131560468;
        public static final int sdk_common_color_10270_1 = 2131560469;
        public static final int sdk_common_color_10271 = 2131560470;
        public static final int sdk_common_color_10271_1 = 2131560471;
        public static final int sdk_common_color_10271_alpha50 = 2131560472;
        public static final int sdk_common_color_10272_1 = 2131560473;
        public static final int sdk_common_color_10273 = 2131560474;
        public static final int sdk_common_color_10273_1 = 2131560475;
        public static final int sdk_common_color_10273_alpha50 = 2131560476;
        public static final int sdk_common_color_10274 = 2131560477;
        public static final int sdk_common_color_10274_1 = 2131560478;
        public static final int sdk_common_color_10275 = 2131560479;
        public static final int sdk_common_color_10276 = 2131560480;
        public static final int sdk_common_color_10277 = 2131560481;
        public static final int sdk_common_color_10277_1 = 2131560482;
        public static final int sdk_common_color_10278 = 2131560483;
        public static final int sdk_common_color_10278_1 = 2131560484;
        public static final int sdk_common_color_10279 = 2131560485;
        public static final int sdk_common_color_10279_1 = 2131560486;
        public static final int sdk_common_color_10280 = 2131560487;
        public static final int sdk_common_color_10280_1 = 2131560488;
        public static final int sdk_common_color_10281_1 = 2131560489;
        public static final int sdk_common_color_10282_1 = 2131560490;
        public static final int sdk_common_color_10283_1 = 2131560491;
        public static final int sdk_common_color_10284_1 = 2131560492;
        public static final int sdk_common_color_10285_1 = 2131560493;
        public static final int sdk_common_color_10286_1 = 2131560494;
        public static final int sdk_common_color_10287_1 = 2131560495;
        public static final int sdk_common_color_10288_1 = 2131560496;
        public static final int sdk_common_color_10289_1 = 2131560497;
        public static final int sdk_common_color_10290_1 = 2131560498;
        public static final int sdk_common_color_10291_1 = 2131560499;
        public static final int sdk_common_color_10292_1 = 2131560500;
        public static final int sdk_common_color_10293_1 = 2131560501;
        public static final int sdk_common_color_10294_1 = 2131560502;
        public static final int sdk_common_color_10295_1 = 2131560503;
        public static final int sdk_common_color_10296_1 = 2131560504;
        public static final int sdk_common_color_10297_1 = 2131560505;
        public static final int sdk_common_color_10298_1 = 2131560506;
        public static final int sdk_common_color_10299 = 2131560507;
        public static final int sdk_common_color_10299_1 = 2131560508;
        public static final int sdk_common_color_10304_1 = 2131560509;
        public static final int sdk_common_color_10306_1 = 2131560510;
        public static final int sdk_common_color_10308_1 = 2131560511;
        public static final int sdk_common_color_10310_1 = 2131560512;
        public static final int sdk_common_color_10312 = 2131560513;
        public static final int sdk_common_color_10312_1 = 2131560514;
        public static final int sdk_common_color_10320_1 = 2131560515;
        public static final int sdk_common_color_10321_1 = 2131560516;
        public static final int sdk_common_color_10322_1 = 2131560517;
        public static final int sdk_common_color_10323_1 = 2131560518;
        public static final int sdk_common_color_10324_1 = 2131560519;
        public static final int sdk_common_color_10325_1 = 2131560520;
        public static final int sdk_common_color_10326_1 = 2131560521;
        public static final int sdk_common_color_10327_1 = 2131560522;
        public static final int sdk_common_sdk_color_10266_1 = 2131560523;
        public static final int sdk_cp_bg_dark_gray_1 = 2131560524;
        public static final int sdk_cp_bg_line_a = 2131560525;
        public static final int sdk_cp_bg_line_a_1 = 2131560526;
        public static final int sdk_cp_bg_line_a_alpha80_1 = 2131560527;
        /**
         * Blank, set to 2131560528, which fits between sdk_cp_bg_line_a_alpha80_1 (2131560527) and
         * sdk_cp_bg_line_b_1 (2131560529). It keeps the run unbroken even though the number is
         * supplied later.
         */
        public static final int sdk_cp_bg_line_b;
        public static final int sdk_cp_bg_line_b_1 = 2131560529;
        public static final int sdk_cp_bg_line_c = 2131560530;
        public static final int sdk_cp_bg_line_c_1 = 2131560531;
        public static final int sdk_cp_bg_line_c_alpha90_1 = 2131560532;
        /**
         * Assigned 2131560533, between 2131560532 above and 2131560534 below. It is a run-time
         * read, unlike its neighbours.
         */
        public static final int sdk_cp_bg_line_d;
        public static final int sdk_cp_bg_line_d_1 = 2131560534;
        public static final int sdk_cp_bg_line_d_alpha0_1 = 2131560535;
        public static final int sdk_cp_bg_line_d_alpha70_1 = 2131560536;
        public static final int sdk_cp_bg_line_d_alpha80_1 = 2131560537;
        public static final int sdk_cp_bg_line_d_alpha90 = 2131560538;
        public static final int sdk_cp_bg_line_d_alpha90_1 = 2131560539;
        public static final int sdk_cp_bg_line_d_alpha95_1 = 2131560540;
        public static final int sdk_cp_bg_line_d_alpha98_1 = 2131560541;
        public static final int sdk_cp_bg_line_e = 2131560542;
        public static final int sdk_cp_bg_line_e_1 = 2131560543;
        public static final int sdk_cp_bg_line_i_1 = 2131560544;
        public static final int sdk_cp_bg_line_k = 2131560545;
        public static final int sdk_cp_bg_line_k_1 = 2131560546;
        public static final int sdk_cp_bg_line_k_alpha10_1 = 2131560547;
        public static final int sdk_cp_bg_line_k_alpha40_1 = 2131560548;
        public static final int sdk_cp_bg_line_k_alpha5_1 = 2131560549;
        public static final int sdk_cp_bg_line_x_1 = 2131560550;
        public static final int sdk_cp_consdk_t_f_alpha50_1 = 2131560551;
        public static final int sdk_cp_cont_a_1 = 2131560552;
        /**
         * Blank, set to 2131560553, which lies between sdk_cp_cont_a_1 (2131560552) and
         * sdk_cp_cont_b_1 (2131560554).
         */
        public static final int sdk_cp_cont_b;
        public static final int sdk_cp_cont_b_1 = 2131560554;
        public static final int sdk_cp_cont_b_alpha80_1 = 2131560555;
        public static final int sdk_cp_cont_c = 2131560556;
        public static final int sdk_cp_cont_c_1 = 2131560557;
        public static final int sdk_cp_cont_d = 2131560558;
        public static final int sdk_cp_cont_d_1 = 2131560559;
        public static final int sdk_cp_cont_d_alpha20_1 = 2131560560;
        public static final int sdk_cp_cont_d_alpha50_1 = 2131560561;
        public static final int sdk_cp_cont_e = 2131560562;
        public static final int sdk_cp_cont_e_1 = 2131560563;
        /**
         * Gets 2131560564 in the static block, between sdk_cp_cont_e_1 (2131560563) and
         * sdk_cp_cont_f_1 (2131560565).
         */
        public static final int sdk_cp_cont_f;
        public static final int sdk_cp_cont_f_1 = 2131560565;
        public static final int sdk_cp_cont_f_alpha50 = 2131560566;
        public static final int sdk_cp_cont_f_alpha60 = 2131560567;
        public static final int sdk_cp_cont_f_alpha60_1 = 2131560568;
        public static final int sdk_cp_cont_g = 2131560569;
        public static final int sdk_cp_cont_g_1 = 2131560570;
        public static final int sdk_cp_cont_g_alpha15_1 = 2131560571;
        public static final int sdk_cp_cont_g_alpha70 = 2131560572;
        public static final int sdk_cp_cont_h = 2131560573;
        public static final int sdk_cp_cont_h_1 = 2131560574;
        public static final int sdk_cp_cont_h_alpha50_1 = 2131560575;
        public static final int sdk_cp_cont_h_alpha85_1 = 2131560576;
        public static final int sdk_cp_cont_i = 2131560577;
        public static final int sdk_cp_cont_i_1 = 2131560578;
        public static final int sdk_cp_cont_i_alpha15 = 2131560579;
        public static final int sdk_cp_cont_i_alpha30 = 2131560580;
        public static final int sdk_cp_cont_i_alpha40 = 2131560581;
        public static final int sdk_cp_cont_i_alpha50 = 2131560582;
        public static final int sdk_cp_cont_i_alpha60 = 2131560583;
        public static final int sdk_cp_cont_i_alpha70 = 2131560584;
        public static final int sdk_cp_cont_i_alpha80 = 2131560585;
        public static final int sdk_cp_cont_j = 2131560586;
        public static final int sdk_cp_cont_j_1 = 2131560587;
        public static final int sdk_cp_cont_j_alpha20_1 = 2131560588;
        public static final int sdk_cp_cont_j_alpha50 = 2131560589;
        public static final int sdk_cp_cont_j_alpha50_1 = 2131560590;
        public static final int sdk_cp_cont_m_1 = 2131560591;
        public static final int sdk_cp_cont_n_1 = 2131560592;
        public static final int sdk_cp_cont_p = 2131560593;
        public static final int sdk_cp_cont_p_1 = 2131560594;
        public static final int sdk_cp_cont_q = 2131560595;
        public static final int sdk_cp_cont_r_1 = 2131560596;
        public static final int sdk_cp_frame_dark_gray_1 = 2131560597;
        /**
         * Blank, assigned 2131560598, between sdk_cp_frame_dark_gray_1 (2131560597) and
         * sdk_cp_link_tip_a_1 (2131560599).
         */
        public static final int sdk_cp_link_tip_a;
        public static final int sdk_cp_link_tip_a_1 = 2131560599;
        public static final int sdk_cp_link_tip_a_alpha20_1 = 2131560600;
        public static final int sdk_cp_link_tip_a_alpha50_1 = 2131560601;
        public static final int sdk_cp_link_tip_a_alpha80 = 2131560602;
        public static final int sdk_cp_link_tip_a_alpha80_1 = 2131560603;
        public static final int sdk_cp_link_tip_a_alpha90 = 2131560604;
        public static final int sdk_cp_link_tip_a_alpha90_1 = 2131560605;
        public static final int sdk_cp_link_tip_a_alpha95 = 2131560606;
        public static final int sdk_cp_link_tip_b_1 = 2131560607;
        public static final int sdk_cp_link_tip_c = 2131560608;
        public static final int sdk_cp_link_tip_c_1 = 2131560609;
        public static final int sdk_cp_link_tip_d = 2131560610;
        public static final int sdk_cp_link_tip_d_1 = 2131560611;
        public static final int sdk_cp_link_tip_e = 2131560612;
        public static final int sdk_cp_link_tip_e_1 = 2131560613;
        public static final int sdk_cp_link_tip_f_1 = 2131560614;
        public static final int sdk_cp_link_tip_g_1 = 2131560615;
        public static final int sdk_cp_other_a_1 = 2131560616;
        public static final int sdk_cp_other_b = 2131560617;
        public static final int sdk_cp_other_b_1 = 2131560618;
        public static final int sdk_cp_other_b_alpha20 = 2131560619;
        public static final int sdk_cp_other_b_alpha50 = 2131560620;
        public static final int sdk_cp_other_b_alpha70 = 2131560621;
        public static final int sdk_cp_other_b_alpha80 = 2131560622;
        public static final int sdk_cp_other_c = 2131560623;
        public static final int sdk_cp_other_c_1 = 2131560624;
        public static final int sdk_cp_other_d = 2131560625;
        public static final int sdk_cp_other_d_1 = 2131560626;
        public static final int sdk_cp_other_e = 2131560627;
        public static final int sdk_cp_other_e_1 = 2131560628;
        public static final int sdk_cp_other_f_1 = 2131560629;
        public static final int sdk_cp_other_g = 2131560630;
        public static final int sdk_cp_other_g_1 = 2131560631;
        public static final int sdk_cp_other_h = 2131560632;
        public static final int sdk_cp_other_h_1 = 2131560633;
        public static final int sdk_cp_other_h_alpha50 = 2131560634;
        public static final int sdk_cp_other_h_alpha70 = 2131560635;
        public static final int sdk_cp_other_k_1 = 2131560636;
        public static final int sdk_cp_other_k_alpha50_1 = 2131560637;
        public static final int sdk_dialog_positive_btn_color = 2131560638;
        public static final int sdk_dialog_positive_btn_color_s = 2131560639;
        public static final int sdk_dialog_positive_btn_new_color_s = 2131560640;
        public static final int sdk_dialog_positive_new_btn_color = 2131560641;
        public static final int sdk_enter_forum_search_text_color_1 = 2131560642;
        public static final int sdk_f2f2f2 = 2131560643;
        public static final int sdk_follow_color_n = 2131560644;
        public static final int sdk_follow_color_s = 2131560645;
        public static final int sdk_frs_miss_sign_color_1 = 2131560646;
        public static final int sdk_graffiti_mask_color_1 = 2131560647;
        public static final int sdk_gray = 2131560648;
        public static final int sdk_hk_gradient_color_end = 2131560649;
        public static final int sdk_hk_gradient_color_start = 2131560650;
        public static final int sdk_im_attention_color = 2131560651;
        public static final int sdk_im_official_color = 2131560652;
        public static final int sdk_input_color_n = 2131560653;
        public static final int sdk_input_color_s = 2131560654;
        public static final int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
        public static final int sdk_live_buy_color_f6f7f8 = 2131560656;
        public static final int sdk_mem_center_vip_blue_1 = 2131560657;
        public static final int sdk_mem_center_vip_orange_n_1 = 2131560658;
        public static final int sdk_mem_center_vip_orange_s_1 = 2131560659;
        /**
         * The run breaks here: sdk_navi_del_text through sdk_ph_btn_next_step_color take
         * 2131561089 to 2131561092. ColorRes2 has eight fields in the 2131561089 to 2131561102
         * range, spread through the listing. No field here holds 2131560660.
         */
        public static final int sdk_navi_del_text = 2131561089;
        public static final int sdk_navi_done_text = 2131561090;
        public static final int sdk_navi_op_text = 2131561091;
        public static final int sdk_ph_btn_next_step_color = 2131561092;
        /**
         * Blank, set to 2131560661. With it, the values pick up again after the four high entries
         * and rise by one until setting_item_divider_color.
         */
        public static final int sdk_ph_common_color_10226;
        public static final int sdk_ph_common_color_10252 = 2131560662;
        public static final int sdk_ph_cp_link_tip_a_alpha30 = 2131560663;
        public static final int sdk_qm_main_color = 2131560664;
        public static final int sdk_qm_main_color_alpha20 = 2131560665;
        public static final int sdk_qm_main_color_alpha80 = 2131560666;
        public static final int sdk_s_actionbar_text_line_color_n_1 = 2131560667;
        public static final int sdk_s_actionbar_text_line_color_s_1 = 2131560668;
        public static final int sdk_s_navbar_search_btn_color_1 = 2131560669;
        public static final int sdk_s_navbar_title_color = 2131560670;
        public static final int sdk_s_navbar_title_color_1 = 2131560671;
        public static final int sdk_s_tabbar_text_color_n_1 = 2131560672;
        public static final int sdk_s_tabbar_text_color_s_1 = 2131560673;
        public static final int sdk_sub_pb_selected_1 = 2131560674;
        public static final int sdk_sub_url_separate_1 = 2131560675;
        public static final int sdk_swipe_layout_night_bg = 2131560676;
        public static final int sdk_swipe_layout_normal_bg = 2131560677;
        /**
         * Blank, assigned 2131560678. The constant transparent further down is 2131560760, a
         * different id.
         */
        public static final int sdk_transparent;
        public static final int sdk_user_like_button_text_color_s = 2131560679;
        public static final int sdk_user_like_button_text_color_s_1 = 2131560680;
        /**
         * sdk_white_alpha0 is 2131560681 and alpha10 2131560682. The alpha names sort as text, so
         * alpha100 comes next, then alpha15.
         */
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha10 = 2131560682;
        /**
         * Blank, set to 2131560683. It falls between alpha10 (2131560682) and alpha15 (2131560684)
         * because alpha100 sorts by character, not by number.
         */
        public static final int sdk_white_alpha100;
        public static final int sdk_white_alpha15 = 2131560684;
        public static final int sdk_white_alpha20 = 2131560685;
        public static final int sdk_white_alpha25 = 2131560686;
        public static final int sdk_white_alpha30 = 2131560687;
        public static final int sdk_white_alpha40 = 2131560688;
        /**
         * alpha5 sorts after alpha40, because the character 5 follows 4. Its value 2131560689
         * therefore comes after alpha40's 2131560688 and before alpha50's 2131560690.
         */
        public static final int sdk_white_alpha5 = 2131560689;
        public static final int sdk_white_alpha50 = 2131560690;
        public static final int sdk_white_alpha60 = 2131560691;
        public static final int sdk_white_alpha70 = 2131560692;
        public static final int sdk_white_alpha70_1 = 2131560693;
        public static final int sdk_white_alpha80 = 2131560694;
        public static final int sdk_white_alpha90 = 2131560695;
        public static final int sdk_white_alpha95 = 2131560696;
        public static final int search_error_webview_night_bg = 2131560697;
        public static final int secondary_text_default_material_dark = 2131560698;
        public static final int secondary_text_default_material_light = 2131560699;
        public static final int secondary_text_disabled_material_dark = 2131560700;
        public static final int secondary_text_disabled_material_light = 2131560701;
        /**
         * The run ends here: the value jumps from 2131560701 to 2131560703. Gaps widen further on,
         * for example to 2131560900 at ui_cover_layer_color.
         */
        public static final int setting_item_divider_color = 2131560703;
        public static final int setting_item_normal = 2131560705;
        public static final int setting_item_pressed = 2131560706;
        public static final int setting_new_tip_text_color = 2131560707;
        public static final int skin_menu_title = 2131560710;
        public static final int skin_tabhost_tab = 2131560711;
        public static final int storage_situation_bg = 2131560715;
        public static final int storage_situation_data_text = 2131560716;
        public static final int storage_situation_image_bg = 2131560717;
        public static final int storage_situation_text = 2131560718;
        public static final int story_read = 2131560719;
        public static final int story_unread = 2131560720;
        public static final int switch_thumb_disabled_material_dark = 2131560727;
        public static final int switch_thumb_disabled_material_light = 2131560728;
        /**
         * switch_thumb_material_dark (2131561099) and _light (2131561100) belong to the high group
         * with the sdk_navi_* fields, while the switch_thumb_* names around them sit near
         * 2131560727 to 2131560730.
         */
        public static final int switch_thumb_material_dark = 2131561099;
        public static final int switch_thumb_material_light = 2131561100;
        public static final int switch_thumb_normal_material_dark = 2131560729;
        public static final int switch_thumb_normal_material_light = 2131560730;
        public static final int tab_bar_divider = 2131560731;
        public static final int tab_bar_divider_night = 2131560732;
        public static final int tab_indicator_color = 2131560734;
        /**
         * tab_item_color (2131561101) and tab_sub_item_color (2131561102) close the high group of
         * eight values.
         */
        public static final int tab_item_color = 2131561101;
        public static final int tab_sub_item_color = 2131561102;
        public static final int tab_text_selected = 2131560736;
        public static final int tab_text_unselected = 2131560737;
        public static final int title_text_color = 2131560742;
        public static final int toast_bg_color = 2131560743;
        public static final int toast_bg_stroke_color = 2131560744;
        public static final int toast_button_bg_enable_color = 2131560745;
        public static final int toast_button_bg_stroke_color = 2131560746;
        public static final int toast_button_bg_unable_color = 2131560747;
        public static final int toast_text_color = 2131560749;
        public static final int tooltip_background_dark = 2131560750;
        public static final int tooltip_background_light = 2131560751;
        public static final int traffic_mode_settings_background_color = 2131560753;
        public static final int traffic_mode_settings_item_background_color = 2131560754;
        public static final int traffic_mode_settings_line_background_color = 2131560755;
        public static final int traffic_mode_settings_menu_line_background_color = 2131560756;
        public static final int traffic_mode_settings_subtitle_color = 2131560757;
        public static final int traffic_mode_settings_title_color = 2131560758;
        /**
         * transparent is 2131560760, unrelated to sdk_transparent's 2131560678. The sdk_ prefix is
         * part of the name.
         */
        public static final int transparent = 2131560760;
        public static final int ui_cover_layer_color = 2131560900;
        public static final int video_detail_bg = 2131560906;
        public static final int video_detail_jump_text_color = 2131560907;
        public static final int video_detail_like_color = 2131560908;
        public static final int video_detail_like_color_enable = 2131560909;
        public static final int video_detail_tag_stroke = 2131560910;
        public static final int video_detail_tag_stroke_press = 2131560911;
        public static final int video_download_detail_titlebar_bg = 2131560912;
        public static final int video_download_item_title_text_color = 2131560913;
        public static final int video_favorite_added_text_color = 2131560914;
        public static final int video_favorite_unadded_text_color = 2131560915;
        public static final int video_frame_pop_banner_bg = 2131560916;
        public static final int video_shadow_color = 2131560917;
        public static final int video_shadow_dark_color = 2131560918;
        public static final int webview_parent_container_bg_color = 2131560932;
        public static final int white = 2131560934;
        /**
         * white_100 (2131560936) and sdk_white_alpha100 (2131560683) are separate ids. So are
         * white (2131560934) and white_20 (2131560938).
         */
        public static final int white_100 = 2131560936;
        public static final int white_20 = 2131560938;
        public static final int white_70 = 2131560944;
        public static final int white_background = 2131560950;
        public static final int white_pressed = 2131560951;
        public static final int white_solid = 2131560952;
        /**
         * The last constant in ColorRes2, 2131560953. The blank fields get their values in the
         * static block that follows.
         */
        public static final int white_text = 2131560953;

        static {
            // Runs once, when ColorRes2 is first initialized. The nine statements assign the nine
            // blank fields, and only the first, 2131560274, lies outside the long run of listed
            // values.
            sdk_black_alpha70 = 2131560274;
            sdk_cp_bg_line_b = 2131560528;
            sdk_cp_bg_line_d = 2131560533;
            sdk_cp_cont_b = 2131560553;
            sdk_cp_cont_f = 2131560564;
            sdk_cp_link_tip_a = 2131560598;
            sdk_ph_common_color_10226 = 2131560661;
            sdk_transparent = 2131560678;
            // The final assignment, 2131560683, completes the blank fields. After it, every field
            // of ColorRes2 holds its value for the rest of the program.
            sdk_white_alpha100 = 2131560683;
        }
    }
}
