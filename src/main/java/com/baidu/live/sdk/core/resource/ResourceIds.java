package com.baidu.live.sdk.core.resource;

/**
 * Holder for integer ids only, and every member is static. Reading a field that has a literal
 * below does not load the nested class, because javac copies the literal into the caller. Reading
 * one of the fields set in the static block loads and initializes the class first.
 */
public final class ResourceIds {
	/**
	 * Because this nested class is named String, it hides java.lang.String inside ResourceIds and
	 * in any file that imports ResourceIds.String. In those places a text type must be written as
	 * java.lang.String.
	 */
	public static final class String {
        /**
         * A field given a literal here is a constant variable, so javac copies its value into
         * every class that reads it. A changed value therefore reaches callers only after they are
         * recompiled. These fields can also serve as switch case labels and annotation values.
         */
        public final static int sdk_dialog_cancel = 2131365221;
        public final static int sdk_dialog_ok = 2131365222;
        public final static int sdk_download = 2131365223;
        public final static int sdk_download_error = 2131365224;
        public final static int sdk_download_fail = 2131365225;
        public final static int sdk_download_fail_no_sd = 2131365226;
        public final static int sdk_download_fail_over_max = 2131365227;
        public final static int sdk_empty_data = 2131365228;
        public final static int sdk_empty_data_mobilebaidu = 2131365229;
        public final static int sdk_error_no_sdcard = 2131365230;
        /**
         * Left blank here and set to 2131365231 in the static block below, which fills the gap
         * between 2131365230 and 2131365232. A blank final must be assigned exactly once there, or
         * compilation fails. It is read at run time, so it cannot be a switch case label or an
         * annotation value.
         */
        public final static int sdk_error_sd_error;
        public final static int sdk_error_sd_full = 2131365232;
        public final static int sdk_error_sd_shared = 2131365233;
        public final static int sdk_error_unkown_try_again = 2131365234;
        public final static int sdk_fail = 2131365235;
        public final static int sdk_file_not_exist = 2131365236;
        public final static int sdk_file_size_over = 2131365237;
        /**
         * The values are not contiguous: no field here holds 2131365238 to 2131365241. Looping or
         * counting over a numeric range of ids will not match the field list.
         */
        public final static int sdk_floating_view_from_kuang = 2131365242;
        public final static int sdk_followed = 2131365243;
        public final static int sdk_game_start_fail = 2131365244;
        public final static int sdk_gift = 2131365245;
        public final static int sdk_go_on = 2131365247;
        public final static int sdk_has_downloaded = 2131365248;
        public final static int sdk_he = 2131365249;
        public final static int sdk_icon_tag_gif = 2131365251;
        public final static int sdk_icon_tag_long = 2131365252;
        public final static int sdk_im_error_codec = 2131365253;
        public final static int sdk_im_error_default = 2131365254;
        public final static int sdk_im_sendmessage_to_host = 2131365257;
        public final static int sdk_inform = 2131365259;
        public final static int sdk_isopen = 2131365261;
        public final static int sdk_know = 2131365262;
        public final static int sdk_less_than_zero_dot_one_k = 2131365263;
        public final static int sdk_list_click_load_more = 2131365264;
        public final static int sdk_list_has_no_more = 2131365266;
        public final static int sdk_list_no_more = 2131365267;
        public final static int sdk_list_no_more_new = 2131365268;
        public final static int sdk_live_iknow = 2131365277;
        public final static int sdk_live_in = 2131365278;
        public final static int sdk_live_room_jump_clipboard_tip = 2131365289;
        public final static int sdk_load_more = 2131365295;
        public final static int sdk_load_res_failed = 2131365296;
        /**
         * Blank like sdk_error_sd_error, and set in the static block to 2131365297. That sits
         * between sdk_load_res_failed (2131365296) and sdk_loading_text (2131365298).
         */
        public final static int sdk_loading;
        public final static int sdk_loading_text = 2131365298;
        public final static int sdk_loading_text_with_ellipsis = 2131365299;
        public final static int sdk_location_all_offline = 2131365300;
        public final static int sdk_location_app_permission_prompt = 2131365301;
        public final static int sdk_location_gps_offline = 2131365302;
        public final static int sdk_location_net_offline = 2131365303;
        public final static int sdk_location_out_time = 2131365304;
        public final static int sdk_login = 2131365305;
        public final static int sdk_nearby_group_create = 2131365306;
        public final static int sdk_net_fail_tip = 2131365307;
        public final static int sdk_net_fail_tip_mobilebaidu = 2131365308;
        public final static int sdk_net_fail_tip_rank = 2131365309;
        public final static int sdk_net_no = 2131365310;
        public final static int sdk_net_refresh_btn_text = 2131365311;
        public final static int sdk_neterror = 2131365312;
        public final static int sdk_network_not_available = 2131365313;
        public final static int sdk_no_network = 2131365315;
        public final static int sdk_no_network_guide = 2131365316;
        public final static int sdk_no_network_guide_content1 = 2131365317;
        public final static int sdk_no_network_guide_content2 = 2131365318;
        public final static int sdk_no_network_guide_title1 = 2131365319;
        public final static int sdk_no_network_guide_title2 = 2131365320;
        public final static int sdk_no_network_mobile_wifi = 2131365321;
        public final static int sdk_no_show_today = 2131365322;
        public final static int sdk_not_login = 2131365327;
        public final static int sdk_offline_guide = 2131365329;
        public final static int sdk_open_permission_content = 2131365330;
        public final static int sdk_open_permission_title = 2131365331;
        public final static int sdk_operation = 2131365332;
        public final static int sdk_pb_load_more = 2131365333;
        public final static int sdk_permission_app_type_bd_text = 2131365334;
        public final static int sdk_permission_app_type_hk_text = 2131365335;
        public final static int sdk_permission_app_type_qm_text = 2131365336;
        public final static int sdk_permission_app_type_tb_text = 2131365337;
        /**
         * Every sdk_ph_ field without a literal is assigned in the static block. The ones with
         * literals fill the numbers in between. For example, sdk_ph_check_box_not_checked is
         * 2131365348, sdk_ph_done is 2131365349, and sdk_ph_image_selected_list_count_max is
         * 2131365350.
         */
        public final static int sdk_ph_album_all_media;
        public final static int sdk_ph_album_all_video;
        public final static int sdk_ph_album_beyond_max_choose;
        public final static int sdk_ph_album_choose_switch_tip;
        public final static int sdk_ph_album_choose_video_time_tip;
        public final static int sdk_ph_album_list_no_data;
        public final static int sdk_ph_album_list_no_data_1;
        public final static int sdk_ph_album_take_photo_tip;
        public final static int sdk_ph_check_box_checked;
        public final static int sdk_ph_check_box_not_checked;
        /**
         * This literal keeps sdk_ph_done a compile-time constant while its sdk_ph_ neighbours are
         * not. Moving it into the static block would stop it working as a case label wherever it
         * is used as one.
         */
        public final static int sdk_ph_done = 2131365349;
        public final static int sdk_ph_image_selected_list_count_max;
        public final static int sdk_ph_next_step = 2131365351;
        public final static int sdk_ph_original_img;
        public final static int sdk_ph_pic_parser_error;
        public final static int sdk_ph_relogin;
        public final static int sdk_ph_save = 2131365355;
        public final static int sdk_ph_skip = 2131365356;
        public final static int sdk_ph_upload_pic_error;
        public final static int sdk_ph_uploade_attation;
        public final static int sdk_ph_uploading;
        public final static int sdk_plugin_pay_error = 2131365360;
        public final static int sdk_plugin_pay_wallet_not_found = 2131365361;
        public final static int sdk_prompt = 2131365362;
        public final static int sdk_quit = 2131365363;
        public final static int sdk_record_audio_permission_denied_fun_disable = 2131365366;
        public final static int sdk_refresh_again = 2131365369;
        public final static int sdk_register = 2131365370;
        public final static int sdk_request_permission_camera = 2131365374;
        public final static int sdk_request_permission_cellphone = 2131365375;
        public final static int sdk_request_permission_contacts = 2131365376;
        public final static int sdk_request_permission_default_text = 2131365377;
        public final static int sdk_request_permission_default_title = 2131365378;
        public final static int sdk_request_permission_location = 2131365379;
        public final static int sdk_request_permission_microphone = 2131365380;
        public final static int sdk_request_permission_sms = 2131365381;
        public final static int sdk_request_window_permission_default_text = 2131365382;
        public final static int sdk_request_window_permission_default_text_by_yourself = 2131365383;
        public final static int sdk_send_error = 2131365385;
        public final static int sdk_send_gift_fail = 2131365386;
        public final static int sdk_setup = 2131365389;
        public final static int sdk_share_to = 2131365391;
        public final static int sdk_she = 2131365392;
        public final static int sdk_somebodys_portrait = 2131365393;
        public final static int sdk_stop = 2131365394;
        public final static int sdk_success = 2131365395;
        public final static int sdk_talk_checked_tip = 2131365396;
        public final static int sdk_tb_err_connection_kicked = 2131365397;
        public final static int sdk_tb_err_create_group_failed = 2131365398;
        public final static int sdk_tb_err_data_format = 2131365399;
        public final static int sdk_tb_err_load_lib_failed = 2131365400;
        public final static int sdk_tb_err_location_failed = 2131365401;
        public final static int sdk_tb_err_mm_module_failed = 2131365402;
        public final static int sdk_tb_err_not_support = 2131365403;
        public final static int sdk_tb_err_play_file = 2131365404;
        public final static int sdk_tb_err_play_invalid_codec = 2131365405;
        public final static int sdk_tb_err_play_network = 2131365406;
        public final static int sdk_tb_err_play_no_stream = 2131365407;
        public final static int sdk_tb_err_remote_exception = 2131365408;
        public final static int sdk_tb_err_sdk_init_failed = 2131365409;
        public final static int sdk_tb_err_sdk_pub_failed = 2131365410;
        public final static int sdk_tb_err_send_invalid = 2131365411;
        public final static int sdk_tb_err_send_too_long = 2131365412;
        public final static int sdk_tb_err_send_too_more = 2131365413;
        public final static int sdk_tb_err_send_too_short = 2131365414;
        public final static int sdk_tb_err_token_expired = 2131365415;
        public final static int sdk_tb_err_undefine = 2131365416;
        public final static int sdk_tb_err_unknown = 2131365417;
        public final static int sdk_tb_err_user_operation = 2131365418;
        public final static int sdk_tb_err_voice_short = 2131365419;
        public final static int sdk_text_gift_graffiti = 2131365421;
        public final static int sdk_time_hour = 2131365425;
        public final static int sdk_time_hour_before = 2131365426;
        public final static int sdk_time_min_before = 2131365427;
        public final static int sdk_time_minute = 2131365428;
        public final static int sdk_time_sec_before = 2131365429;
        public final static int sdk_time_second = 2131365430;
        public final static int sdk_time_show_afternoon = 2131365431;
        public final static int sdk_time_show_morning = 2131365432;
        public final static int sdk_unit_wan = 2131365434;
        public final static int sdk_unit_yi = 2131365435;
        public final static int sdk_upload_error = 2131365436;
        public final static int sdk_url_is_null = 2131365437;
        public final static int sdk_username_empty = 2131365438;
        public final static int sdk_voice_err_other = 2131365439;
        public final static int sdk_waiting = 2131365440;
        public final static int sdk_web_view_corrupted = 2131365442;
        public final static int sdk_write_external_storage_permission_denied_fun_disable = 2131365443;
        public final static int search_error_view_desc = 2131365444;
        public final static int search_error_view_tips = 2131365445;
        public final static int search_history_record_setting_title = 2131365446;
        /**
         * This value, and 2131361857 for status_bar_notification_info_overflow, are lower than the
         * entries around them, so the fields are not in numeric order. A lookup that assumes
         * ascending values down the list will miss these two.
         */
        public final static int search_menu_title = 2131361856;
        public final static int search_the_web = 2131365449;
        public final static int share = 2131365503;
        public final static int share_no_primiss_go_system = 2131365513;
        public final static int share_no_primiss_go_system_des = 2131365514;
        public final static int share_no_primiss_go_system_text = 2131365515;
        public final static int skin_menu_auto_skin_switch = 2131365538;
        public final static int skin_settings_summary = 2131365539;
        public final static int status_bar_notification_info_overflow = 2131361857;
        public final static int story_offline = 2131365550;
        public final static int story_read_progress = 2131365551;
        public final static int story_unread = 2131365552;
        public final static int time_liveshow_teletext_time_day_before = 2131365663;
        public final static int time_liveshow_teletext_time_hour_before = 2131365664;
        public final static int time_liveshow_teletext_time_min_before = 2131365665;
        public final static int time_liveshow_teletext_time_sec_before = 2131365666;
        public final static int tip_bad_url = 2131365669;
        public final static int tip_dir = 2131365670;
        public final static int tip_dupli_url = 2131365671;
        public final static int tip_label = 2131365672;
        public final static int tip_weburl = 2131365673;
        public final static int tips_new = 2131365674;
        public final static int traffic_short_title_bigimage = 2131365688;
        public final static int traffic_short_title_bigimage_toast_title = 2131365689;
        public final static int traffic_short_title_noimage = 2131365690;
        public final static int traffic_short_title_noimage_toast_title = 2131365691;
        public final static int traffic_short_title_noimage_toast_wifi_title = 2131365692;
        public final static int traffic_short_title_smallimage = 2131365693;
        public final static int traffic_short_title_smallimage_toast_title = 2131365694;
        public final static int traffic_short_title_smallimage_toast_wifi_title = 2131365695;
        public final static int traffic_sub_title_bigimage = 2131365696;
        public final static int traffic_sub_title_noimage = 2131365697;
        public final static int traffic_sub_title_smallimage = 2131365698;
        public final static int traffic_title_bigimage = 2131365699;
        public final static int traffic_title_noimage = 2131365700;
        public final static int traffic_title_smallimage = 2131365701;
        public final static int tts_history_tag_text = 2131365702;
        public final static int type_application = 2131365705;
        public final static int type_document = 2131365706;
        public final static int type_image = 2131365707;
        public final static int type_music = 2131365708;
        public final static int type_novel = 2131365709;
        public final static int type_offline_web = 2131365710;
        public final static int type_others = 2131365711;
        public final static int type_video = 2131365712;
        public final static int update_sign_match_failed_hint = 2131365854;
        public final static int updating = 2131365857;
        public final static int user_experience_join = 2131365868;
        public final static int video_added_favorite = 2131365877;
        public final static int video_added_favorite_success = 2131365878;
        public final static int video_dialog_2g3g_message = 2131365942;
        public final static int video_dialog_2g3g_title = 2131365943;
        public final static int video_episode = 2131365944;
        public final static int video_error = 2131365945;
        public final static int video_favorite_adding_tip = 2131365946;
        public final static int video_favorite_no_network_tip = 2131365947;
        public final static int video_favorite_removing_tip = 2131365948;
        public final static int video_has_download_toast = 2131365952;
        public final static int video_local_start_scan_text = 2131365958;
        public final static int video_offline = 2131365960;
        public final static int video_play = 2131365961;
        public final static int video_toast_no_network = 2131365968;
        public final static int video_tvshow = 2131365970;
        public final static int video_unadd_favorite = 2131365971;
        public final static int video_update_to = 2131365972;
        public final static int warm_no_agree = 2131365997;
        public final static int warm_yes_agree = 2131365999;
        public final static int web_setting2 = 2131366000;
        public final static int yes = 2131366018;
        public final static int zeus_confirm_uninstall = 2131366023;
        public final static int zeus_image_compress_setting_string = 2131366024;
        public final static int zeus_install = 2131366025;
        public final static int zeus_install_error_msg = 2131366026;
        public final static int zeus_install_progress = 2131366027;
        public final static int zeus_noimage_mode_setting_string = 2131366028;
        public final static int zeus_saving_bytes_string = 2131366029;
        public final static int zeus_setting = 2131366030;
        public final static int zeus_spdy = 2131366031;
        public final static int zeus_uninstall = 2131366032;

        // Assigned at class initialization, so these ids are not inlined as compile-time constants
        static {
            // Each assignment here must pair with a blank final declared above. Omitting one,
            // assigning one twice, or also giving the declaration a literal is a compile error.
            // The order of the lines does not change any value.
            sdk_error_sd_error = 2131365231;
            // 2131365297 keeps the run of ids unbroken between sdk_load_res_failed and
            // sdk_loading_text. Any change must avoid a number already used by another field in
            // this class.
            sdk_loading = 2131365297;
            sdk_ph_album_all_media = 2131365339;
            sdk_ph_album_all_video = 2131365340;
            sdk_ph_album_beyond_max_choose = 2131365341;
            sdk_ph_album_choose_switch_tip = 2131365342;
            sdk_ph_album_choose_video_time_tip = 2131365343;
            sdk_ph_album_list_no_data = 2131365344;
            sdk_ph_album_list_no_data_1 = 2131365345;
            sdk_ph_album_take_photo_tip = 2131365346;
            sdk_ph_check_box_checked = 2131365347;
            sdk_ph_check_box_not_checked = 2131365348;
            sdk_ph_image_selected_list_count_max = 2131365350;
            sdk_ph_original_img = 2131365352;
            sdk_ph_pic_parser_error = 2131365353;
            sdk_ph_relogin = 2131365354;
            sdk_ph_upload_pic_error = 2131365357;
            sdk_ph_uploade_attation = 2131365358;
            // This is the last of the blank finals. Once this block finishes, every field in the
            // class holds its value, and later reads always see the same number.
            sdk_ph_uploading = 2131365359;
        }
    }
}
