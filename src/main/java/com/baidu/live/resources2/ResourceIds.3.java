package com.baidu.live.resources2;

/**
 * Holds numeric resource identifiers grouped by resource kind; only the string group appears here.
 * Every initialized field is a compile-time constant, so javac copies its value into each class
 * that reads it. Changing a number here has no effect on callers that are already compiled until
 * they are rebuilt too.
 */
public final class ResourceIds {

    /**
     * Fields are ordered by name, and their values mostly rise in the same order. Callers must
     * still look ids up by field, never by position or by arithmetic, because the numbering has
     * gaps and two entries sit far below their neighbours. No two initialized fields share a
     * value, so a lookup from a value back to a name finds at most one entry.
     */
    public static final class StringIds {
        /**
         * Ids are plain ints, so any int parameter accepts one without complaint. Nothing in the
         * type marks a value as belonging to this string group, so mixing it up with an id of
         * another kind is not caught at compile time.
         */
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
        /**
         * The run breaks here: 2131364715 is followed by 2131364718, so the two numbers in between
         * belong to no field in this class. Adding 1 to one id does not always give the next name.
         */
        public static final int liveshow_video_play_error = 2131364718;
        public static final int liveshow_video_size_480p = 2131364719;
        public static final int liveshow_video_size_720p = 2131364720;
        public static final int liveshow_viewer_number_back = 2131364721;
        public static final int liveshow_viewer_number_online = 2131364722;
        /**
         * Another gap: 2131364722 is followed by 2131364737, which is fifteen apart.
         */
        public static final int liveshow_voice = 2131364737;
        public static final int liveshow_watch_num = 2131364749;
        public static final int liveshow_web_setting2 = 2131364750;
        public static final int loading_network_error = 2131364758;
        public static final int local_search_setting = 2131364762;
        public static final int magicbox_on_empty_reload = 2131364778;
        public static final int magicbox_on_empty_wait = 2131364779;
        public static final int missing_title = 2131364808;
        public static final int more_settings = 2131364812;
        public static final int move = 2131364813;
        public static final int move_failed = 2131364814;
        public static final int move_success = 2131364815;
        public static final int moving = 2131364816;
        public static final int network_error_link_text = 2131364835;
        public static final int no = 2131364851;
        public static final int notification_download_complete = 2131364876;
        public static final int notification_download_failed = 2131364877;
        public static final int notification_setting_switch = 2131364878;
        public static final int novel_download_continue_content = 2131364881;
        public static final int offline = 2131364884;
        public static final int often_zone_title_default = 2131364885;
        public static final int ok = 2131364886;
        /**
         * Field names are referenced verbatim by callers, so their spelling stays exactly as
         * shown. Renaming a field breaks every caller at compile time. Changing only its value
         * breaks callers compiled earlier without any error.
         */
        public static final int open_histroy_private_mode = 2131364888;
        public static final int picture_image_loading = 2131364964;
        public static final int picture_load_image_failed = 2131364965;
        public static final int plugin_update = 2131364975;
        public static final int plugin_update_hint_doc = 2131364976;
        public static final int privacy_policy = 2131364998;
        public static final int privilege_manager_str = 2131365000;
        public static final int progress_deleting = 2131365001;
        public static final int pull_down_refresh_success = 2131365020;
        /**
         * The pull_to_refresh header hints happen to occupy consecutive ids, 2131365023 to
         * 2131365029. Nothing here enforces that, so code must not derive one hint id from another
         * by offset.
         */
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
        public static final int radio_accessibility_close = 2131365055;
        public static final int radio_accessibility_next = 2131365056;
        public static final int radio_accessibility_pause = 2131365057;
        public static final int radio_accessibility_play = 2131365058;
        public static final int radio_accessibility_settings = 2131365059;
        public static final int rename_dialog_ok = 2131365075;
        public static final int rename_filter_txt = 2131365076;
        public static final int rename_hint = 2131365077;
        public static final int rename_txt_restrict = 2131365078;
        public static final int save = 2131365168;
        public static final int save_traffic_mode_settings_menu_title = 2131365180;
        public static final int scheme_loading_text_with_ellipsis = 2131365185;
        public static final int scheme_web_empty_action_reload = 2131365186;
        public static final int scheme_web_empty_tip = 2131365187;
        /**
         * sdk_Waiting and sdk_waiting differ only in letter case. Java treats them as two distinct
         * fields with distinct values, 2131365193 and 2131365440, so every reference must keep the
         * exact case and the two must not be merged.
         */
        public static final int sdk_Waiting = 2131365193;
        public static final int sdk_admin = 2131365194;
        public static final int sdk_adp_label_name = 2131365195;
        public static final int sdk_adp_loading = 2131365196;
        public static final int sdk_adp_pull_to_refresh = 2131365197;
        public static final int sdk_adp_pull_view_date_tip = 2131365198;
        public static final int sdk_adp_release_to_refresh = 2131365199;
        public static final int sdk_alert_quit_confirm = 2131365200;
        public static final int sdk_alert_yes_button = 2131365201;
        public static final int sdk_attention_success = 2131365202;
        public static final int sdk_attention_success_toast;
        public static final int sdk_attention_tip_text = 2131365204;
        public static final int sdk_authen_suc = 2131365205;
        public static final int sdk_baidu_sim_traffic_free = 2131365206;
        public static final int sdk_cancel = 2131365207;
        public static final int sdk_charm_count_up_label = 2131365208;
        public static final int sdk_charm_name = 2131365209;
        public static final int sdk_check_detail = 2131365210;
        public static final int sdk_chosen_pb_original_bar = 2131365211;
        public static final int sdk_chosen_pb_original_god_bar = 2131365212;
        public static final int sdk_click_refresh_net_text = 2131365213;
        public static final int sdk_confirm = 2131365214;
        public static final int sdk_confirm_btn_txt = 2131365215;
        public static final int sdk_copy = 2131365216;
        public static final int sdk_copy_tip = 2131365217;
        public static final int sdk_crash_reopen_tips = 2131365218;
        public static final int sdk_data_init = 2131365219;
        public static final int sdk_day = 2131365220;
        public static final int sdk_dialog_cancel = 2131365221;
        public static final int sdk_dialog_ok;
        public static final int sdk_download = 2131365223;
        public static final int sdk_download_error = 2131365224;
        public static final int sdk_download_fail = 2131365225;
        public static final int sdk_download_fail_no_sd = 2131365226;
        public static final int sdk_download_fail_over_max = 2131365227;
        public static final int sdk_empty_data = 2131365228;
        public static final int sdk_empty_data_mobilebaidu = 2131365229;
        public static final int sdk_error_no_sdcard = 2131365230;
        public static final int sdk_error_sd_error = 2131365231;
        public static final int sdk_error_sd_full = 2131365232;
        public static final int sdk_error_sd_shared = 2131365233;
        public static final int sdk_error_unkown_try_again = 2131365234;
        public static final int sdk_fail = 2131365235;
        public static final int sdk_file_not_exist = 2131365236;
        public static final int sdk_file_size_over = 2131365237;
        public static final int sdk_filter_beauty_grey_tip = 2131365238;
        public static final int sdk_filter_beauty_no_arsource_tip = 2131365239;
        public static final int sdk_filter_beauty_no_data = 2131365240;
        public static final int sdk_filter_beauty_no_net = 2131365241;
        public static final int sdk_floating_view_from_kuang = 2131365242;
        public static final int sdk_followed = 2131365243;
        public static final int sdk_game_start_fail = 2131365244;
        public static final int sdk_gift = 2131365245;
        public static final int sdk_gift_num_label = 2131365246;
        public static final int sdk_go_on = 2131365247;
        public static final int sdk_has_downloaded = 2131365248;
        public static final int sdk_he = 2131365249;
        public static final int sdk_host_id = 2131365250;
        public static final int sdk_icon_tag_gif = 2131365251;
        public static final int sdk_icon_tag_long = 2131365252;
        public static final int sdk_im_error_codec = 2131365253;
        public static final int sdk_im_error_default = 2131365254;
        public static final int sdk_im_offline = 2131365255;
        public static final int sdk_im_online = 2131365256;
        public static final int sdk_im_sendmessage_to_host = 2131365257;
        public static final int sdk_im_sendmessage_to_host_barrage = 2131365258;
        public static final int sdk_inform = 2131365259;
        public static final int sdk_input_hint_barrage_throne = 2131365260;
        public static final int sdk_isopen = 2131365261;
        public static final int sdk_know = 2131365262;
        public static final int sdk_less_than_zero_dot_one_k = 2131365263;
        public static final int sdk_list_click_load_more = 2131365264;
        public static final int sdk_list_empty_text = 2131365265;
        public static final int sdk_list_has_no_more = 2131365266;
        public static final int sdk_list_no_more = 2131365267;
        public static final int sdk_list_no_more_new = 2131365268;
        public static final int sdk_live_cancel = 2131365269;
        public static final int sdk_live_charm = 2131365270;
        public static final int sdk_live_commentNum_name_label = 2131365271;
        public static final int sdk_live_consultNum_name_label = 2131365272;
        public static final int sdk_live_disclaimer = 2131365273;
        public static final int sdk_live_du_point_name_label = 2131365274;
        public static final int sdk_live_giverNum_name_label = 2131365275;
        public static final int sdk_live_id = 2131365276;
        public static final int sdk_live_iknow = 2131365277;
        public static final int sdk_live_in = 2131365278;
        public static final int sdk_live_likeNum_name_label = 2131365279;
        public static final int sdk_live_linkMicNum_name_label = 2131365280;
        public static final int sdk_live_newCharmNum_name_label = 2131365281;
        public static final int sdk_live_newFansNum_name_label = 2131365282;
        public static final int sdk_live_play_level_high = 2131365283;
        public static final int sdk_live_play_level_low = 2131365284;
        public static final int sdk_live_play_level_medium = 2131365285;
        public static final int sdk_live_play_level_super_high = 2131365286;
        public static final int sdk_live_room_forbid_forever_tip = 2131365287;
        public static final int sdk_live_room_forbid_this_tip = 2131365288;
        public static final int sdk_live_room_jump_clipboard_tip = 2131365289;
        public static final int sdk_live_time_name_label = 2131365290;
        public static final int sdk_live_watchNum_name_label = 2131365291;
        public static final int sdk_liveroom_attention_guide_btn_text = 2131365292;
        public static final int sdk_liveroom_attention_guide_content_text = 2131365293;
        public static final int sdk_liveroom_attention_guide_title_text = 2131365294;
        public static final int sdk_load_more = 2131365295;
        public static final int sdk_load_res_failed = 2131365296;
        public static final int sdk_loading = 2131365297;
        public static final int sdk_loading_text = 2131365298;
        public static final int sdk_loading_text_with_ellipsis = 2131365299;
        public static final int sdk_location_all_offline = 2131365300;
        public static final int sdk_location_app_permission_prompt = 2131365301;
        public static final int sdk_location_gps_offline = 2131365302;
        public static final int sdk_location_net_offline = 2131365303;
        public static final int sdk_location_out_time = 2131365304;
        public static final int sdk_login = 2131365305;
        public static final int sdk_nearby_group_create = 2131365306;
        public static final int sdk_net_fail_tip = 2131365307;
        public static final int sdk_net_fail_tip_mobilebaidu = 2131365308;
        public static final int sdk_net_fail_tip_rank = 2131365309;
        public static final int sdk_net_no = 2131365310;
        public static final int sdk_net_refresh_btn_text = 2131365311;
        public static final int sdk_neterror;
        public static final int sdk_network_not_available = 2131365313;
        public static final int sdk_nickname_empty = 2131365314;
        public static final int sdk_no_network = 2131365315;
        public static final int sdk_no_network_guide = 2131365316;
        public static final int sdk_no_network_guide_content1 = 2131365317;
        public static final int sdk_no_network_guide_content2 = 2131365318;
        public static final int sdk_no_network_guide_title1 = 2131365319;
        public static final int sdk_no_network_guide_title2 = 2131365320;
        public static final int sdk_no_network_mobile_wifi = 2131365321;
        public static final int sdk_no_show_today = 2131365322;
        public static final int sdk_noble_giftentry_content_activated = 2131365323;
        public static final int sdk_noble_giftentry_content_nonactivated = 2131365324;
        public static final int sdk_noble_giftentry_content_protection = 2131365325;
        public static final int sdk_noble_giftentry_content_recharge = 2131365326;
        public static final int sdk_not_login = 2131365327;
        public static final int sdk_official = 2131365328;
        public static final int sdk_offline_guide = 2131365329;
        public static final int sdk_open_permission_content = 2131365330;
        public static final int sdk_open_permission_title = 2131365331;
        public static final int sdk_operation = 2131365332;
        public static final int sdk_pb_load_more = 2131365333;
        public static final int sdk_permission_app_type_bd_text = 2131365334;
        public static final int sdk_permission_app_type_hk_text = 2131365335;
        public static final int sdk_permission_app_type_qm_text = 2131365336;
        public static final int sdk_permission_app_type_tb_text = 2131365337;
        public static final int sdk_person_operation_success = 2131365338;
        /**
         * The numbering jumps from 2131365338 to 2131365360 here, leaving 21 values with no field.
         */
        public static final int sdk_plugin_pay_error = 2131365360;
        public static final int sdk_plugin_pay_wallet_not_found = 2131365361;
        public static final int sdk_prompt = 2131365362;
        public static final int sdk_quit = 2131365363;
        public static final int sdk_rank_list_full_txt = 2131365364;
        public static final int sdk_reconnect = 2131365365;
        public static final int sdk_record_audio_permission_denied_fun_disable = 2131365366;
        public static final int sdk_red_pkt_send = 2131365367;
        public static final int sdk_redpacket_snatch_host_alert = 2131365368;
        public static final int sdk_refresh_again = 2131365369;
        public static final int sdk_register = 2131365370;
        public static final int sdk_rename_fail_toast = 2131365371;
        public static final int sdk_rename_no_editable = 2131365372;
        public static final int sdk_rename_success_toast = 2131365373;
        public static final int sdk_request_permission_camera = 2131365374;
        public static final int sdk_request_permission_cellphone = 2131365375;
        public static final int sdk_request_permission_contacts = 2131365376;
        public static final int sdk_request_permission_default_text = 2131365377;
        public static final int sdk_request_permission_default_title = 2131365378;
        public static final int sdk_request_permission_location = 2131365379;
        public static final int sdk_request_permission_microphone = 2131365380;
        public static final int sdk_request_permission_sms = 2131365381;
        public static final int sdk_request_window_permission_default_text = 2131365382;
        public static final int sdk_request_window_permission_default_text_by_yourself = 2131365383;
        public static final int sdk_scroll_live_text = 2131365384;
        public static final int sdk_send_error = 2131365385;
        public static final int sdk_send_gift_fail = 2131365386;
        public static final int sdk_send_im = 2131365387;
        public static final int sdk_send_im_over_max = 2131365388;
        public static final int sdk_setup = 2131365389;
        public static final int sdk_share_blue_zhuan = 2131365390;
        public static final int sdk_share_to = 2131365391;
        public static final int sdk_she = 2131365392;
        public static final int sdk_somebodys_portrait = 2131365393;
        public static final int sdk_stop = 2131365394;
        public static final int sdk_success = 2131365395;
        public static final int sdk_talk_checked_tip = 2131365396;
        public static final int sdk_tb_err_connection_kicked = 2131365397;
        public static final int sdk_tb_err_create_group_failed = 2131365398;
        public static final int sdk_tb_err_data_format = 2131365399;
        public static final int sdk_tb_err_load_lib_failed = 2131365400;
        public static final int sdk_tb_err_location_failed = 2131365401;
        public static final int sdk_tb_err_mm_module_failed = 2131365402;
        public static final int sdk_tb_err_not_support = 2131365403;
        public static final int sdk_tb_err_play_file = 2131365404;
        public static final int sdk_tb_err_play_invalid_codec = 2131365405;
        public static final int sdk_tb_err_play_network = 2131365406;
        public static final int sdk_tb_err_play_no_stream = 2131365407;
        public static final int sdk_tb_err_remote_exception = 2131365408;
        public static final int sdk_tb_err_sdk_init_failed = 2131365409;
        public static final int sdk_tb_err_sdk_pub_failed = 2131365410;
        public static final int sdk_tb_err_send_invalid = 2131365411;
        public static final int sdk_tb_err_send_too_long = 2131365412;
        public static final int sdk_tb_err_send_too_more = 2131365413;
        public static final int sdk_tb_err_send_too_short = 2131365414;
        public static final int sdk_tb_err_token_expired = 2131365415;
        public static final int sdk_tb_err_undefine = 2131365416;
        public static final int sdk_tb_err_unknown = 2131365417;
        public static final int sdk_tb_err_user_operation = 2131365418;
        public static final int sdk_tb_err_voice_short = 2131365419;
        /**
         * A single skipped value: 2131365419 is followed by 2131365421.
         */
        public static final int sdk_text_gift_graffiti = 2131365421;
        public static final int sdk_think_more = 2131365422;
        public static final int sdk_throne_barrage_alert = 2131365423;
        public static final int sdk_throne_disabled_alert = 2131365424;
        public static final int sdk_time_hour = 2131365425;
        public static final int sdk_time_hour_before = 2131365426;
        public static final int sdk_time_min_before = 2131365427;
        public static final int sdk_time_minute = 2131365428;
        public static final int sdk_time_sec_before = 2131365429;
        public static final int sdk_time_second = 2131365430;
        public static final int sdk_time_show_afternoon = 2131365431;
        public static final int sdk_time_show_morning = 2131365432;
        public static final int sdk_unfollow_success_toast;
        public static final int sdk_unit_wan = 2131365434;
        public static final int sdk_unit_yi = 2131365435;
        public static final int sdk_upload_error = 2131365436;
        public static final int sdk_url_is_null = 2131365437;
        public static final int sdk_username_empty = 2131365438;
        public static final int sdk_voice_err_other = 2131365439;
        /**
         * This is the lowercase counterpart of sdk_Waiting. It is a separate field with its own
         * value, not an alias.
         */
        public static final int sdk_waiting = 2131365440;
        public static final int sdk_watch_cnt_name_label = 2131365441;
        public static final int sdk_web_view_corrupted = 2131365442;
        public static final int sdk_write_external_storage_permission_denied_fun_disable = 2131365443;
        public static final int search_error_view_desc = 2131365444;
        public static final int search_error_view_tips = 2131365445;
        public static final int search_history_record_setting_title = 2131365446;
        /**
         * This value, 2131361856, is about 3,590 below its neighbours (compare 2131365446 just
         * above). Sorting ids or range-checking them by name order therefore does not hold for
         * this entry.
         */
        public static final int search_menu_title = 2131361856;
        public static final int search_the_web = 2131365449;
        public static final int share = 2131365503;
        public static final int share_no_primiss_go_system = 2131365513;
        public static final int share_no_primiss_go_system_des = 2131365514;
        public static final int share_no_primiss_go_system_text = 2131365515;
        public static final int skin_menu_auto_skin_switch = 2131365538;
        public static final int skin_settings_summary = 2131365539;
        /**
         * This one is likewise low, at 2131361857. That is exactly one above search_menu_title,
         * although the two names are far apart in the list.
         */
        public static final int status_bar_notification_info_overflow = 2131361857;
        public static final int story_offline = 2131365550;
        public static final int story_read_progress = 2131365551;
        public static final int story_unread = 2131365552;
        public static final int time_liveshow_teletext_time_day_before = 2131365663;
        public static final int time_liveshow_teletext_time_hour_before = 2131365664;
        public static final int time_liveshow_teletext_time_min_before = 2131365665;
        public static final int time_liveshow_teletext_time_sec_before = 2131365666;
        public static final int tip_bad_url = 2131365669;
        public static final int tip_dir = 2131365670;
        public static final int tip_dupli_url = 2131365671;
        public static final int tip_label = 2131365672;
        public static final int tip_weburl = 2131365673;
        public static final int tips_new = 2131365674;
        public static final int traffic_short_title_bigimage = 2131365688;
        public static final int traffic_short_title_bigimage_toast_title = 2131365689;
        public static final int traffic_short_title_noimage = 2131365690;
        public static final int traffic_short_title_noimage_toast_title = 2131365691;
        public static final int traffic_short_title_noimage_toast_wifi_title = 2131365692;
        public static final int traffic_short_title_smallimage = 2131365693;
        public static final int traffic_short_title_smallimage_toast_title = 2131365694;
        public static final int traffic_short_title_smallimage_toast_wifi_title = 2131365695;
        public static final int traffic_sub_title_bigimage = 2131365696;
        public static final int traffic_sub_title_noimage = 2131365697;
        public static final int traffic_sub_title_smallimage = 2131365698;
        public static final int traffic_title_bigimage = 2131365699;
        public static final int traffic_title_noimage = 2131365700;
        public static final int traffic_title_smallimage = 2131365701;
        public static final int tts_history_tag_text = 2131365702;
        public static final int type_application = 2131365705;
        public static final int type_document = 2131365706;
        public static final int type_image = 2131365707;
        public static final int type_music = 2131365708;
        public static final int type_novel = 2131365709;
        public static final int type_offline_web = 2131365710;
        public static final int type_others = 2131365711;
        public static final int type_video = 2131365712;
        public static final int update_sign_match_failed_hint = 2131365854;
        public static final int updating = 2131365857;
        public static final int user_experience_join = 2131365868;
        public static final int video_added_favorite = 2131365877;
        public static final int video_added_favorite_success = 2131365878;
        public static final int video_dialog_2g3g_message = 2131365942;
        public static final int video_dialog_2g3g_title = 2131365943;
        public static final int video_episode = 2131365944;
        public static final int video_error = 2131365945;
        public static final int video_favorite_adding_tip = 2131365946;
        public static final int video_favorite_no_network_tip = 2131365947;
        public static final int video_favorite_removing_tip = 2131365948;
        public static final int video_has_download_toast = 2131365952;
        public static final int video_local_start_scan_text = 2131365958;
        public static final int video_offline = 2131365960;
        public static final int video_play = 2131365961;
        public static final int video_toast_no_network = 2131365968;
        public static final int video_tvshow = 2131365970;
        public static final int video_unadd_favorite = 2131365971;
        public static final int video_update_to = 2131365972;
        public static final int warm_no_agree = 2131365997;
        public static final int warm_yes_agree = 2131365999;
        public static final int web_setting2 = 2131366000;
        public static final int yes = 2131366018;
        public static final int zeus_confirm_uninstall = 2131366023;
        public static final int zeus_image_compress_setting_string = 2131366024;
        public static final int zeus_install = 2131366025;
        public static final int zeus_install_error_msg = 2131366026;
        public static final int zeus_install_progress = 2131366027;
        public static final int zeus_noimage_mode_setting_string = 2131366028;
        public static final int zeus_saving_bytes_string = 2131366029;
        public static final int zeus_setting = 2131366030;
        public static final int zeus_spdy = 2131366031;
        public static final int zeus_uninstall = 2131366032;
    }
}
