package com.baidu.live.component.resources2;

/**
 * Holds only the nested StringIds table and declares no members of its own.
 */
public final class ResourceIds {

    /**
     * This class mixes two kinds of int field. A field with an initializer on its declaration is a
     * compile-time constant. The compiler copies its number into every class that reads it, so
     * changing a value here leaves already-compiled readers on the old number until they are
     * rebuilt. Such constants may serve as switch case labels or annotation values. Reading one
     * does not trigger initialization of StringIds.
     */
    public static final class StringIds {
        /**
         * This field and the others declared without a value are blank finals that the static
         * block assigns exactly once. They are not constant expressions. Readers load the current
         * value at run time and cannot use it as a case label. The first read of any of them runs
         * the static block.
         */
        public static final int ala_gift_download_fail_toast;
        public static final int ala_gift_graffiti_send_info;
        public static final int ala_gift_tip_max_size;
        public static final int liveshow_audio_chat_anonymity_suffix;
        public static final int liveshow_user_info_has_protected;
        /**
         * Values mostly rise with the alphabetical order of the names. For example, the
         * qrcode_wifi entries step by one from 2131365038 to 2131365046. Gaps also occur, as from
         * 2131365046 to quick_gift_licence at 2131365051. A missing name cannot be inferred from
         * its neighbours, and an unused number between two entries is not proof that nothing else
         * holds it.
         */
        public static final int qrcode_wifi_connect_fail = 2131365038;
        public static final int qrcode_wifi_connect_success = 2131365039;
        public static final int qrcode_wifi_connected = 2131365040;
        public static final int qrcode_wifi_connecting = 2131365041;
        public static final int qrcode_wifi_encryption_title = 2131365042;
        public static final int qrcode_wifi_noencryption = 2131365043;
        public static final int qrcode_wifi_nopasswd = 2131365044;
        public static final int qrcode_wifi_passwd_title = 2131365045;
        public static final int qrcode_wifi_share = 2131365046;
        public static final int quick_gift_licence = 2131365051;
        public static final int quick_gift_send = 2131365052;
        public static final int quicksearch_setting = 2131365053;
        public static final int radio_accessibility_close = 2131365055;
        public static final int radio_accessibility_next = 2131365056;
        public static final int radio_accessibility_pause = 2131365057;
        public static final int radio_accessibility_play = 2131365058;
        public static final int radio_accessibility_settings = 2131365059;
        public static final int recharge_donate = 2131365066;
        public static final int save = 2131365168;
        public static final int save_traffic_mode_settings_menu_title = 2131365180;
        public static final int scheme_loading_text_with_ellipsis = 2131365185;
        public static final int scheme_web_empty_action_reload = 2131365186;
        public static final int scheme_web_empty_tip = 2131365187;
        public static final int sdk_admin = 2131365194;
        public static final int sdk_alert_quit_confirm = 2131365200;
        public static final int sdk_alert_yes_button = 2131365201;
        public static final int sdk_attention_success = 2131365202;
        public static final int sdk_cancel = 2131365207;
        public static final int sdk_check_detail = 2131365210;
        public static final int sdk_chosen_pb_original_bar = 2131365211;
        public static final int sdk_chosen_pb_original_god_bar = 2131365212;
        public static final int sdk_click_refresh_net_text = 2131365213;
        public static final int sdk_confirm = 2131365214;
        public static final int sdk_confirm_btn_txt = 2131365215;
        public static final int sdk_copy = 2131365216;
        public static final int sdk_copy_tip = 2131365217;
        public static final int sdk_data_init = 2131365219;
        public static final int sdk_day = 2131365220;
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
        public static final int sdk_floating_view_from_kuang = 2131365242;
        public static final int sdk_followed = 2131365243;
        public static final int sdk_game_start_fail = 2131365244;
        public static final int sdk_gift = 2131365245;
        public static final int sdk_go_on = 2131365247;
        public static final int sdk_has_downloaded = 2131365248;
        public static final int sdk_he = 2131365249;
        public static final int sdk_icon_tag_gif = 2131365251;
        public static final int sdk_icon_tag_long = 2131365252;
        public static final int sdk_im_sendmessage_to_host = 2131365257;
        public static final int sdk_inform = 2131365259;
        public static final int sdk_isopen = 2131365261;
        public static final int sdk_know = 2131365262;
        public static final int sdk_less_than_zero_dot_one_k = 2131365263;
        public static final int sdk_list_click_load_more = 2131365264;
        public static final int sdk_list_has_no_more = 2131365266;
        public static final int sdk_list_no_more = 2131365267;
        public static final int sdk_list_no_more_new = 2131365268;
        public static final int sdk_live_iknow = 2131365277;
        public static final int sdk_live_in = 2131365278;
        public static final int sdk_live_room_jump_clipboard_tip = 2131365289;
        public static final int sdk_load_more = 2131365295;
        public static final int sdk_loading = 2131365297;
        public static final int sdk_loading_text = 2131365298;
        public static final int sdk_loading_text_with_ellipsis = 2131365299;
        public static final int sdk_location_app_permission_prompt = 2131365301;
        public static final int sdk_login = 2131365305;
        public static final int sdk_nearby_group_create = 2131365306;
        public static final int sdk_net_fail_tip = 2131365307;
        public static final int sdk_net_fail_tip_mobilebaidu = 2131365308;
        public static final int sdk_net_fail_tip_rank = 2131365309;
        public static final int sdk_net_no = 2131365310;
        public static final int sdk_net_refresh_btn_text = 2131365311;
        public static final int sdk_neterror = 2131365312;
        public static final int sdk_network_not_available = 2131365313;
        public static final int sdk_no_network = 2131365315;
        public static final int sdk_no_network_guide = 2131365316;
        public static final int sdk_no_network_guide_content1 = 2131365317;
        public static final int sdk_no_network_guide_content2 = 2131365318;
        public static final int sdk_no_network_guide_title1 = 2131365319;
        public static final int sdk_no_network_guide_title2 = 2131365320;
        public static final int sdk_no_network_mobile_wifi = 2131365321;
        public static final int sdk_no_show_today = 2131365322;
        public static final int sdk_not_login = 2131365327;
        public static final int sdk_offline_guide = 2131365329;
        public static final int sdk_operation = 2131365332;
        public static final int sdk_pb_load_more = 2131365333;
        public static final int sdk_permission_app_type_bd_text = 2131365334;
        public static final int sdk_permission_app_type_hk_text = 2131365335;
        public static final int sdk_permission_app_type_qm_text = 2131365336;
        public static final int sdk_permission_app_type_tb_text = 2131365337;
        public static final int sdk_plugin_pay_error = 2131365360;
        public static final int sdk_plugin_pay_wallet_not_found = 2131365361;
        public static final int sdk_quit = 2131365363;
        public static final int sdk_record_audio_permission_denied_fun_disable = 2131365366;
        public static final int sdk_refresh_again = 2131365369;
        public static final int sdk_register = 2131365370;
        /**
         * This field is assigned 2131365386 in the static block, not here. That value still falls
         * between sdk_register (2131365370) and sdk_setup (2131365389), in line with the name
         * order.
         */
        public static final int sdk_send_gift_fail;
        public static final int sdk_setup = 2131365389;
        public static final int sdk_she = 2131365392;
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
        public static final int sdk_text_gift_graffiti = 2131365421;
        public static final int sdk_time_hour = 2131365425;
        public static final int sdk_time_hour_before = 2131365426;
        public static final int sdk_time_min_before = 2131365427;
        public static final int sdk_time_minute = 2131365428;
        public static final int sdk_time_sec_before = 2131365429;
        public static final int sdk_time_second = 2131365430;
        public static final int sdk_time_show_afternoon = 2131365431;
        public static final int sdk_time_show_morning = 2131365432;
        public static final int sdk_unit_wan = 2131365434;
        public static final int sdk_unit_yi = 2131365435;
        public static final int sdk_upload_error = 2131365436;
        public static final int sdk_url_is_null = 2131365437;
        public static final int sdk_username_empty = 2131365438;
        public static final int sdk_waiting = 2131365440;
        public static final int sdk_web_view_corrupted = 2131365442;
        public static final int sdk_write_external_storage_permission_denied_fun_disable = 2131365443;
        public static final int search_error_view_desc = 2131365444;
        public static final int search_error_view_tips = 2131365445;
        public static final int search_history_record_setting_title = 2131365446;
        /**
         * 2131361856 breaks the rising order, since it is lower than every neighbour around it.
         * Code that assumes the table is sorted by value would misplace this entry.
         */
        public static final int search_menu_title = 2131361856;
        public static final int search_the_web = 2131365449;
        public static final int send_broadcast_gift_toast = 2131365460;
        public static final int send_family_level_gift_toast = 2131365464;
        public static final int send_family_level_gift_toast_live = 2131365465;
        public static final int send_undownload_gift_toast = 2131365468;
        public static final int share = 2131365503;
        public static final int share_no_primiss_go_system = 2131365513;
        public static final int share_no_primiss_go_system_des = 2131365514;
        public static final int share_no_primiss_go_system_text = 2131365515;
        public static final int skin_menu_auto_skin_switch = 2131365538;
        public static final int skin_settings_summary = 2131365539;
        /**
         * Like search_menu_title, this value sits out of order at 2131361857, exactly one above
         * 2131361856. The two belong to a lower range than the entries around them.
         */
        public static final int status_bar_notification_info_overflow = 2131361857;
        public static final int story_offline = 2131365550;
        public static final int story_read_progress = 2131365551;
        public static final int story_unread = 2131365552;
        public static final int super_customer_text = 2131365558;
        /**
         * This is a blank final, set to 2131365617 in the static block below. Until that block has
         * run, this field cannot be read as a constant.
         */
        public static final int text_gift_graffiti;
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

        static {
            // Runs once, when StringIds is first initialized and before any reader of these seven
            // fields gets a value. Each blank final declared above must be assigned exactly once
            // here. A missing or repeated assignment is a compile error, so adding a new valueless
            // field means adding its line here too. Moving a value from this block onto its
            // declaration turns the field into an inlined constant, which changes how
            // already-compiled readers see later edits.
            ala_gift_download_fail_toast = 2131362009;
            ala_gift_graffiti_send_info = 2131362014;
            ala_gift_tip_max_size = 2131362028;
            liveshow_audio_chat_anonymity_suffix = 2131363947;
            liveshow_user_info_has_protected = 2131364708;
            sdk_send_gift_fail = 2131365386;
            text_gift_graffiti = 2131365617;
        }
    }
}
