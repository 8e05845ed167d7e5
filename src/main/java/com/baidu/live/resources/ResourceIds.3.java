package com.baidu.live.resources;

/*
 * Generated resource identifiers; StringIds holds the string resource ids
 * used by the live-streaming and related features.
 */
public final class ResourceIds {

    /**
     * Each initialized field here is a compile-time constant, so Java copies its number into every
     * class that reads it. Changing a value therefore needs every reading class to be recompiled,
     * or those classes keep the old number. Being constants, these fields can also serve as switch
     * case labels.
     */
    public static final class StringIds {
        /**
         * Names are in alphabetical order and the initialized values mostly rise with them, but
         * with gaps. So no code should get one id by adding an offset to another, or loop over a
         * numeric range to visit these strings.
         */
        public static final int ala_link_mic_menu_person_info = 2131362086;
        public static final int ala_link_mic_mute_off_toast;
        public static final int ala_link_mic_mute_on_toast;
        public static final int ala_link_mic_pandant_speeching = 2131362089;
        public static final int ala_link_mic_pandant_speeching_mute = 2131362090;
        public static final int ala_link_mic_quit_alert_cancel;
        public static final int ala_link_mic_quit_alert_msg;
        public static final int ala_link_mic_quit_alert_ok;
        public static final int ala_link_mic_quit_alert_title = 2131362094;
        public static final int ala_live_active_count_down_timer = 2131362095;
        public static final int ala_live_add_guardian_card_toast = 2131362096;
        public static final int ala_live_add_guardian_name_toast = 2131362097;
        public static final int ala_live_add_guardian_type_toast = 2131362098;
        public static final int ala_live_assistant_msg = 2131362099;
        public static final int ala_live_audience_count = 2131362100;
        public static final int ala_live_audio_category = 2131362101;
        public static final int ala_live_audio_prepare_func_test = 2131362102;
        public static final int ala_live_background_close_tip;
        public static final int ala_live_beauty_level_high = 2131362104;
        public static final int ala_live_beauty_level_low = 2131362105;
        public static final int ala_live_beauty_level_mid = 2131362106;
        public static final int ala_live_beauty_title = 2131362107;
        public static final int ala_live_cancel;
        public static final int ala_live_category_current_category = 2131362109;
        public static final int ala_live_category_select = 2131362110;
        public static final int ala_live_category_select_to_help_more_onlookers = 2131362111;
        public static final int ala_live_change_cover = 2131362112;
        public static final int ala_live_chatroom_please_select_time;
        public static final int ala_live_chatroom_title_alert;
        public static final int ala_live_commit = 2131362115;
        public static final int ala_live_confirm;
        public static final int ala_live_create_error = 2131362117;
        public static final int ala_live_end_authen_msg;
        public static final int ala_live_end_close_reason_normal = 2131362119;
        public static final int ala_live_end_dialog_cancel_msg = 2131362120;
        public static final int ala_live_end_dialog_confirm_msg = 2131362121;
        public static final int ala_live_end_dialog_nomore_attention_msg = 2131362122;
        public static final int ala_live_end_share = 2131362123;
        public static final int ala_live_end_view_follow = 2131362124;
        public static final int ala_live_face_done = 2131362125;
        public static final int ala_live_face_done_tips = 2131362126;
        public static final int ala_live_face_next = 2131362127;
        public static final int ala_live_face_question_tips = 2131362128;
        public static final int ala_live_face_verify = 2131362129;
        public static final int ala_live_game_screen_record_tip = 2131362130;
        public static final int ala_live_goods_add;
        public static final int ala_live_goods_already_add_d_goods;
        public static final int ala_live_goods_profit_per_order_s;
        public static final int ala_live_guide_next = 2131362134;
        public static final int ala_live_guide_one_subtitle = 2131362135;
        public static final int ala_live_guide_one_title = 2131362136;
        public static final int ala_live_guide_skip = 2131362137;
        public static final int ala_live_guide_three_subtitle = 2131362138;
        public static final int ala_live_guide_three_title = 2131362139;
        public static final int ala_live_guide_two_subtitle = 2131362140;
        public static final int ala_live_guide_two_title = 2131362141;
        public static final int ala_live_help = 2131362142;
        public static final int ala_live_host_screen_record_start;
        public static final int ala_live_intro_at_least_d_words = 2131362145;
        public static final int ala_live_intro_count_d_d = 2131362146;
        public static final int ala_live_intro_still_lack_d_words = 2131362147;
        public static final int ala_live_master_red_envelope_min_sec_time_format;
        public static final int ala_live_master_red_packet_total_count;
        public static final int ala_live_modify_cover = 2131362150;
        public static final int ala_live_modify_info_title;
        public static final int ala_live_modify_next_text = 2131362152;
        public static final int ala_live_modify_reason_hint = 2131362153;
        public static final int ala_live_modify_title = 2131362154;
        public static final int ala_live_more_info_attract_more_fans = 2131362155;
        public static final int ala_live_more_info_get_accurate_flow = 2131362156;
        public static final int ala_live_more_info_title;
        public static final int ala_live_new_beauty_back_main = 2131362158;
        public static final int ala_live_new_beauty_beauty = 2131362159;
        public static final int ala_live_new_beauty_beauty_red = 2131362160;
        public static final int ala_live_new_beauty_beauty_skin = 2131362161;
        public static final int ala_live_new_beauty_beauty_white = 2131362162;
        public static final int ala_live_new_beauty_face_big_eye = 2131362163;
        public static final int ala_live_new_beauty_face_chin = 2131362164;
        public static final int ala_live_new_beauty_face_nose = 2131362165;
        public static final int ala_live_new_beauty_face_shape = 2131362166;
        public static final int ala_live_new_beauty_face_thin = 2131362167;
        public static final int ala_live_new_beauty_filter = 2131362168;
        public static final int ala_live_new_beauty_makeup = 2131362169;
        public static final int ala_live_new_beauty_sw_close;
        public static final int ala_live_new_beauty_sw_open;
        public static final int ala_live_new_beauty_sw_text = 2131362172;
        public static final int ala_live_new_beauty_sw_tips;
        public static final int ala_live_no_auth = 2131362174;
        public static final int ala_live_no_next_liveroom_tip = 2131362175;
        public static final int ala_live_no_permission = 2131362176;
        public static final int ala_live_no_permission_tip = 2131362177;
        public static final int ala_live_no_pre_liveroom_tip = 2131362178;
        public static final int ala_live_not_agree_licence_toast;
        public static final int ala_live_prepare_add_tags_d_d = 2131362180;
        public static final int ala_live_prepare_at_least_6_word;
        public static final int ala_live_prepare_at_least_8_word;
        public static final int ala_live_prepare_beautify = 2131362183;
        public static final int ala_live_prepare_choose_game = 2131362184;
        public static final int ala_live_prepare_edit_hint = 2131362185;
        public static final int ala_live_prepare_func_collapse = 2131362186;
        public static final int ala_live_prepare_func_config = 2131362187;
        public static final int ala_live_prepare_func_decoration = 2131362188;
        public static final int ala_live_prepare_func_expand = 2131362189;
        public static final int ala_live_prepare_func_goods = 2131362190;
        public static final int ala_live_prepare_func_order = 2131362191;
        public static final int ala_live_prepare_func_playidea = 2131362192;
        public static final int ala_live_prepare_func_reverse = 2131362193;
        public static final int ala_live_prepare_func_share = 2131362194;
        public static final int ala_live_prepare_func_test = 2131362195;
        public static final int ala_live_prepare_func_vote = 2131362196;
        public static final int ala_live_prepare_hint_open_locate = 2131362197;
        public static final int ala_live_prepare_hot_game_desc = 2131362198;
        public static final int ala_live_prepare_input_title_to_have_more_attention = 2131362199;
        public static final int ala_live_prepare_intro_audience = 2131362200;
        public static final int ala_live_prepare_licence_detail = 2131362201;
        public static final int ala_live_prepare_licence_detail_prefix = 2131362202;
        public static final int ala_live_prepare_live_brif = 2131362203;
        public static final int ala_live_prepare_live_brif_for_chatroom = 2131362204;
        public static final int ala_live_prepare_live_suitable_people = 2131362205;
        public static final int ala_live_prepare_locate_fail;
        public static final int ala_live_prepare_locate_opened_title;
        public static final int ala_live_prepare_locating;
        public static final int ala_live_prepare_orientation_h = 2131362209;
        public static final int ala_live_prepare_orientation_horizontal = 2131362210;
        public static final int ala_live_prepare_orientation_v = 2131362211;
        public static final int ala_live_prepare_orientation_vertical = 2131362212;
        public static final int ala_live_prepare_personal_test = 2131362213;
        public static final int ala_live_prepare_please_select_begin_time;
        public static final int ala_live_prepare_please_select_category;
        public static final int ala_live_prepare_please_select_end_time;
        public static final int ala_live_prepare_select_category = 2131362217;
        public static final int ala_live_prepare_share = 2131362218;
        public static final int ala_live_prepare_short_of_d_words_yet;
        public static final int ala_live_prepare_tag_input_hint = 2131362220;
        public static final int ala_live_prepare_tag_title = 2131362221;
        public static final int ala_live_prepare_title_alert;
        public static final int ala_live_prepare_title_alert_audio;
        public static final int ala_live_prepare_title_hint = 2131362224;
        public static final int ala_live_prepare_title_length_d_d;
        public static final int ala_live_private_tip = 2131362226;
        public static final int ala_live_room_follow_remind = 2131362227;
        public static final int ala_live_room_follow_remind_1 = 2131362228;
        public static final int ala_live_room_guard_upglide_txt = 2131362229;
        public static final int ala_live_room_no_more_list = 2131362230;
        public static final int ala_live_sendmessage_to_host = 2131362231;
        public static final int ala_live_share_no_channel = 2131362232;
        public static final int ala_live_start;
        public static final int ala_live_start_audio;
        public static final int ala_live_start_audio_test;
        public static final int ala_live_start_test;
        public static final int ala_live_sticker_complete_text = 2131362237;
        public static final int ala_live_sticker_delete = 2131362238;
        public static final int ala_live_sticker_delete_move = 2131362239;
        public static final int ala_live_sticker_edit_anti = 2131362240;
        public static final int ala_live_sticker_edit_hint = 2131362241;
        public static final int ala_live_sticker_edit_num = 2131362242;
        public static final int ala_live_sticker_overlay_tip = 2131362243;
        public static final int ala_live_sticker_set_fail = 2131362244;
        public static final int ala_live_sticker_shelter = 2131362245;
        public static final int ala_live_sticker_text_emoji_limit = 2131362246;
        public static final int ala_live_sticker_text_length_limit = 2131362247;
        public static final int ala_live_striker_text = 2131362248;
        public static final int ala_live_suitable_select_person = 2131362249;
        public static final int ala_live_suitable_select_please = 2131362250;
        public static final int ala_live_tag_choose_below_or_click_confirm_to_finish = 2131362251;
        public static final int ala_live_tag_common_tip = 2131362252;
        public static final int ala_live_tag_edit_cancel;
        public static final int ala_live_tag_edit_confirm;
        public static final int ala_live_title_input_complete = 2131362255;
        public static final int ala_live_vote_add_title;
        public static final int ala_live_vote_add_vote;
        public static final int ala_live_vote_create_vote;
        public static final int ala_live_vote_del;
        public static final int ala_live_vote_done = 2131362260;
        public static final int ala_live_vote_join_num_d;
        public static final int ala_live_vote_modify = 2131362262;
        public static final int ala_live_vote_modify_vote;
        public static final int ala_live_vote_option_hint_1;
        public static final int ala_live_vote_option_hint_2;
        public static final int ala_live_vote_option_hint_3;
        public static final int ala_live_vote_option_hint_4;
        public static final int ala_live_vote_publish = 2131362268;
        public static final int ala_live_vote_save_modify = 2131362269;
        public static final int ala_live_vote_status_audit_reject;
        public static final int ala_live_vote_status_auditing;
        public static final int ala_live_vote_status_end_already;
        public static final int ala_live_vote_status_published;
        public static final int ala_live_vote_status_recall;
        public static final int ala_live_vote_status_stop;
        public static final int ala_live_vote_status_voting;
        public static final int ala_live_vote_status_wait_audit;
        public static final int ala_live_vote_status_wait_publish;
        public static final int ala_live_vote_title_list_d_num;
        public static final int ala_live_watermark_title = 2131362280;
        public static final int ala_manage = 2131362281;
        public static final int ala_master_live_clear_screen_off = 2131362282;
        public static final int ala_master_live_clear_screen_on = 2131362283;
        public static final int ala_master_live_mirror_close_tip = 2131362284;
        public static final int ala_master_live_mirror_open_tip = 2131362285;
        public static final int ala_master_live_mute_close_tip;
        public static final int ala_master_live_mute_open_tip;
        public static final int ala_master_live_net_tip_1;
        public static final int ala_master_live_net_tip_2;
        public static final int ala_master_live_net_tip_3;
        public static final int ala_master_live_unable_sticker = 2131362291;
        public static final int ala_master_on_live_no_create_other_thread = 2131362292;
        public static final int ala_master_on_live_no_watch_other_live = 2131362293;
        public static final int ala_mirror_close;
        public static final int ala_mirror_open;
        public static final int ala_operation_panel_text_admin = 2131362297;
        public static final int ala_operation_panel_text_ask_answer_off;
        public static final int ala_operation_panel_text_ask_answer_on;
        public static final int ala_operation_panel_text_banned_manager = 2131362300;
        public static final int ala_operation_panel_text_beauty_switch = 2131362301;
        public static final int ala_operation_panel_text_black = 2131362302;
        public static final int ala_operation_panel_text_camera;
        public static final int ala_operation_panel_text_end_live_remind;
        public static final int ala_operation_panel_text_enter;
        public static final int ala_operation_panel_text_falshing = 2131362306;
        public static final int ala_operation_panel_text_fan_base;
        public static final int ala_operation_panel_text_forbid = 2131362308;
        public static final int ala_operation_panel_text_host_wish = 2131362309;
        public static final int ala_operation_panel_text_interactive;
        public static final int ala_operation_panel_text_link_block_list = 2131362311;
        public static final int ala_operation_panel_text_link_mic_off;
        public static final int ala_operation_panel_text_link_mic_on;
        public static final int ala_operation_panel_text_microphone;
        public static final int ala_operation_panel_text_mirror_off;
        public static final int ala_operation_panel_text_mirror_on;
        public static final int ala_operation_panel_text_mute = 2131362317;
        public static final int ala_operation_panel_text_notice;
        public static final int ala_operation_panel_text_redpacket = 2131362319;
        public static final int ala_operation_panel_text_room_manage;
        public static final int ala_operation_panel_text_setting;
        public static final int ala_operation_panel_text_share;
        public static final int ala_operation_panel_text_vote = 2131362323;
        public static final int ala_person_appoint_admin = 2131362325;
        public static final int ala_person_appoint_admin_confirm_tip = 2131362326;
        public static final int ala_person_attention = 2131362327;
        public static final int ala_person_attentions = 2131362328;
        public static final int ala_person_audience = 2131362329;
        public static final int ala_person_card_guest_text = 2131362330;
        public static final int ala_person_card_third_party_text = 2131362331;
        public static final int ala_person_center = 2131362332;
        public static final int ala_person_charm = 2131362333;
        public static final int ala_person_desc_default_text;
        public static final int ala_person_fans = 2131362335;
        public static final int ala_person_fire_admin = 2131362336;
        public static final int ala_person_fire_admin_confirm_tip = 2131362337;
        public static final int ala_person_forbid_forever = 2131362338;
        public static final int ala_person_forbid_forever_confirm_tip = 2131362339;
        public static final int ala_person_forbid_this = 2131362340;
        public static final int ala_person_forbid_this_confirm_tip = 2131362341;
        public static final int ala_person_has_attention = 2131362342;
        public static final int ala_person_id = 2131362343;
        public static final int ala_person_info = 2131362344;
        public static final int ala_person_info2 = 2131362345;
        public static final int ala_person_load_fail = 2131362346;
        public static final int ala_person_load_fail_click = 2131362347;
        public static final int ala_person_location_unknown = 2131362348;
        public static final int ala_person_manage = 2131362349;
        public static final int ala_person_no_attention = 2131362350;
        public static final int ala_person_no_attention_desc = 2131362351;
        public static final int ala_person_no_fans = 2131362352;
        public static final int ala_person_no_playbacks = 2131362353;
        public static final int ala_person_owner_is_living = 2131362354;
        public static final int ala_person_playbacks = 2131362355;
        public static final int ala_person_receive_charm = 2131362356;
        public static final int ala_person_relieve_forbidden_confirm_tip = 2131362357;
        public static final int ala_person_relieve_forbidden_forever = 2131362358;
        public static final int ala_person_relieve_forbidden_this = 2131362359;
        public static final int ala_person_reply = 2131362360;
        public static final int ala_person_report = 2131362361;
        public static final int ala_person_report_and_feedback = 2131362362;
        public static final int ala_person_report_confirm = 2131362363;
        public static final int ala_person_report_online_success;
        public static final int ala_person_report_success = 2131362365;
        public static final int ala_person_resign_admin = 2131362366;
        public static final int ala_person_resign_admin_confirm_tip = 2131362367;
        public static final int ala_person_send = 2131362368;
        public static final int ala_pk_pking_close_live_roon_tip = 2131362369;
        /**
         * The value jumps from 2131362369 on the line above to 2131362372 here, so the initialized
         * ids are not contiguous. A neighbour's id cannot be found by adding or subtracting one.
         */
        public static final int ala_rec_gift = 2131362372;
        public static final int ala_rec_gift_charm_value = 2131362373;
        public static final int ala_remove_manager;
        public static final int ala_report_failed = 2131362375;
        public static final int ala_room_manager_add;
        public static final int ala_room_manager_empty = 2131362377;
        public static final int ala_room_manager_help = 2131362378;
        public static final int ala_room_manager_list_title = 2131362379;
        public static final int ala_room_manager_remove;
        public static final int ala_send_msg_tv_txt = 2131362385;
        public static final int ala_set_manager;
        public static final int ala_share_tip_qq = 2131362390;
        public static final int ala_share_tip_sina_weibo = 2131362391;
        public static final int ala_share_tip_weixin = 2131362392;
        public static final int ala_share_tip_weixin_circle = 2131362393;
        public static final int ala_silent_ban;
        public static final int ala_silent_empty = 2131362395;
        public static final int ala_silent_help = 2131362396;
        public static final int ala_silent_info;
        public static final int ala_silent_revoke;
        public static final int ala_silent_title = 2131362399;
        public static final int ala_silent_user_forever_confirm_message;
        public static final int ala_silent_user_one_week_confirm_message;
        public static final int ala_silent_user_session_confirm_message;
        public static final int ala_silent_user_title;
        public static final int ala_stream_status_bad = 2131362406;
        public static final int ala_stream_status_good = 2131362407;
        public static final int ala_stream_status_normal = 2131362408;
        public static final int ala_stream_status_very_good = 2131362409;
        public static final int ala_watch_live_user_4G_continue = 2131362410;
        public static final int ala_watch_live_user_4G_quit = 2131362411;
        public static final int ala_watch_live_user_4G_tip = 2131362412;
        public static final int ala_watch_live_user_has_change_to_wifi = 2131362413;
        public static final int ala_yanzhi_guide_add_btn_txt = 2131362414;
        public static final int ala_yanzhi_guide_content = 2131362415;
        public static final int ala_yanzhi_guide_pending_btn_txt = 2131362416;
        public static final int ala_yanzhi_guide_title = 2131362417;
        public static final int ala_yanzhi_signin_giveup_txt = 2131362418;
        public static final int ala_yanzhi_signin_junp_txt = 2131362419;
        public static final int ala_yanzhi_signin_sub_content1_pending_btn_txt = 2131362420;
        public static final int ala_yanzhi_signin_sub_content2_pending_btn_txt = 2131362421;
        public static final int ala_yanzhi_signin_title_txt = 2131362422;
        public static final int ala_yy_plugin_not_loaded;
        public static final int all_zone_title_default = 2131362430;
        public static final int androidm_no_content = 2131362434;
        public static final int androidm_no_next = 2131362435;
        public static final int androidm_warm_continue = 2131362436;
        public static final int androidm_warm_exit = 2131362437;
        public static final int androidm_warm_no = 2131362438;
        public static final int androidm_warm_ok = 2131362439;
        public static final int androidm_warm_permission = 2131362440;
        public static final int androidm_warm_reject = 2131362441;
        public static final int androidm_warm_title = 2131362442;
        public static final int androidm_warmalarm = 2131362443;
        /**
         * Every initialized value in this class is distinct. A reused number would make two names
         * point to the same string, and the reader could not tell them apart.
         */
        public static final int app_name = 2131362445;
        public static final int ar_beauty_is_reset;
        public static final int ar_makeup_load_fail_tip = 2131362449;
        public static final int audio_chat_promptimage_change = 2131362454;
        public static final int audio_chat_promptimage_del = 2131362455;
        public static final int audio_open_failed_dialog_msg;
        public static final int barcode_wifi_result_title = 2131362475;
        /**
         * Another gap: 2131362475 on the line above to 2131362649 here. The ids shown here need
         * not be the only ones in the range between them.
         */
        public static final int bdvideoplayer_btn_net_error_retry = 2131362649;
        public static final int bdvideoplayer_tip_kernel_error = 2131362650;
        public static final int bdvideoplayer_tip_net_error = 2131362651;
        public static final int beauty_yuantu;
        public static final int big_pic_toast_btn_text = 2131362662;
        public static final int big_pic_toast_title = 2131362663;
        public static final int bjh_all_tip_txt = 2131362665;
        public static final int bjh_answer_btn_finish_tip;
        public static final int bjh_answer_btn_start_tip;
        public static final int bjh_answer_dialog_content_1;
        public static final int bjh_answer_dialog_content_2;
        public static final int bjh_answer_dialog_content_3;
        public static final int bjh_answer_entry_pop_tip = 2131362671;
        public static final int bjh_answer_no_question_tip;
        public static final int bjh_answer_praise_logan;
        public static final int bjh_answer_tip_txt;
        public static final int bjh_answer_title_desc;
        public static final int bjh_answer_user_title_desc = 2131362676;
        public static final int bjh_answered_tip;
        public static final int bjh_answering_tip;
        public static final int bjh_ec_answer_btn_complete_tip;
        public static final int bjh_ec_answer_btn_finish_tip;
        public static final int bjh_ec_answer_btn_start_tip;
        public static final int bjh_link_mic_fail_alert_msg;
        public static final int bjh_link_mic_fail_alert_msg_consult_live;
        public static final int bjh_link_mic_tip_txt;
        public static final int bjh_new_un_answer_tips;
        public static final int bjh_user_countdown_time = 2131362686;
        public static final int bjh_user_gift_count_desc;
        public static final int bjh_user_question_count_desc;
        public static final int bjh_vote_num_suffix;
        public static final int bjh_vote_tip_txt = 2131362690;
        public static final int bjh_waiting_answer_tip;
        public static final int browser_menu_save_image = 2131362700;
        public static final int browser_menu_save_image_net = 2131362701;
        public static final int browser_menu_share = 2131362702;
        public static final int browser_menu_toast_day_mode = 2131362703;
        public static final int browser_menu_toast_night_mode = 2131362704;
        /**
         * The brvah_* ids are 2131361882 to 2131361884, below the 2131362086 and up range around
         * them. The fields follow name order, but the numbers do not, so nothing may rely on id
         * order matching name order.
         */
        public static final int brvah_load_end = 2131361882;
        public static final int brvah_load_failed = 2131361883;
        public static final int brvah_loading = 2131361884;
        public static final int btn_ding_manager_title_bar_cancel = 2131362705;
        public static final int btn_ding_manager_title_bar_refresh = 2131362706;
        public static final int button_toast_btn_text = 2131362708;
        public static final int button_toast_info_text = 2131362709;
        public static final int camera_open_failed_dialog_msg;
        public static final int can_not_modify_pay_type = 2131362711;
        public static final int cancel = 2131362713;
        public static final int cancel_live_order = 2131362716;
        public static final int change_hint = 2131362719;
        /**
         * The largest id here is 2131362722, which is 16120925 below Integer.MAX_VALUE
         * (2147483647). Any id added to this int field must stay within that limit to remain a
         * positive int.
         */
        public static final int chatroom_forbidden_order_dialog_confirm = 2131362722;
    }
}
