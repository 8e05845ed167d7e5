/*
 * Holds integer resource ids as static final int fields, split across three nested classes:
 * String, DimenIds and ColorRes2. Nothing here has methods or mutable state. Callers just read a
 * field, such as ResourceIds.String.sdk_dialog_ok, and use the int. Most fields carry a literal,
 * so they are compile-time constants that javac copies into every class that reads them. A few
 * blank finals in String and DimenIds get their value instead in a static block, which runs when
 * that nested class is first initialized. Each nested class initializes on its own, so reading one
 * of those fields touches only the class that declares it.
 */
package com.baidu.live.sdk.core.resource;

/**
 * Declared final and holding only static nested classes. Callers always go through it by qualified
 * name, for example ResourceIds.DimenIds.sdk_ds24, and never need an instance to reach a value.
 */
public final class ResourceIds {
    /**
     * Because this nested class is named String, the simple name String inside ResourceIds refers
     * to it and not to java.lang.String. That also holds inside DimenIds and ColorRes2, so any
     * text-typed field or method added anywhere here must write java.lang.String in full. A caller
     * that imports ResourceIds.String by a single-type import loses the plain name String for text
     * in that file too, because an explicit import takes precedence over the implicit java.lang
     * one.
     */
    public static final class String {
        /**
         * A field with a literal initializer, like this one, is a constant variable. javac copies
         * 2131365221 into every class that reads sdk_dialog_cancel, so a changed number here
         * reaches a caller only after that caller is recompiled. Constant variables can be switch
         * case labels and annotation values. Reading one does not trigger initialization of this
         * nested class.
         */
        public final static int sdk_dialog_cancel = 2131365221;
        /**
         * Here the value climbs by exactly one from sdk_dialog_cancel, 2131365221 to 2131365222.
         * The climb is not unbroken across the class, though, so a new id cannot be made safely by
         * adding one to a neighbour without checking every other field.
         */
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
         * This blank final gets 2131365231 in the static block at the end of String. That number
         * sits between sdk_error_no_sdcard (2131365230) and sdk_error_sd_full (2131365232).
         * Because it is not a constant variable, it cannot be a switch case label. Any initializer
         * above that block that reads it by simple name before it is assigned fails to compile.
         */
        public final static int sdk_error_sd_error;
        public final static int sdk_error_sd_full = 2131365232;
        public final static int sdk_error_sd_shared = 2131365233;
        public final static int sdk_error_unkown_try_again = 2131365234;
        public final static int sdk_fail = 2131365235;
        public final static int sdk_file_not_exist = 2131365236;
        /**
         * sdk_file_size_over ends at 2131365237, and the next field starts at 2131365242. That gap
         * of five shows that the declared values skip numbers, so position in this list does not
         * determine a value.
         */
        public final static int sdk_file_size_over = 2131365237;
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
         * Reading sdk_loading from another class first completes String's static initialization.
         * The static block only assigns literals and never reads a field, so every reader, on any
         * thread, sees 2131365297 and never the default 0.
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
         * Ten blank finals run from here through sdk_ph_check_box_not_checked. Their assignments
         * in the static block give them 2131365339 through 2131365348, one apart, in the same
         * order as these declarations.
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
         * sdk_ph_done holds 2131365349 as a literal, while both neighbours are blank finals
         * (2131365348 above, 2131365350 below). A switch over these ids may therefore use
         * sdk_ph_done as a case label, but not sdk_ph_check_box_not_checked or
         * sdk_ph_image_selected_list_count_max.
         */
        public final static int sdk_ph_done = 2131365349;
        public final static int sdk_ph_image_selected_list_count_max;
        public final static int sdk_ph_next_step = 2131365351;
        /**
         * sdk_ph_original_img, sdk_ph_pic_parser_error and sdk_ph_relogin are blank finals that
         * get 2131365352, 2131365353 and 2131365354. The literals sdk_ph_save (2131365355) and
         * sdk_ph_skip (2131365356) follow them, and the blank finals below pick up again at
         * 2131365357.
         */
        public final static int sdk_ph_original_img;
        public final static int sdk_ph_pic_parser_error;
        public final static int sdk_ph_relogin;
        public final static int sdk_ph_save = 2131365355;
        public final static int sdk_ph_skip = 2131365356;
        /**
         * The last three blank finals in String take 2131365357, 2131365358 and 2131365359.
         * sdk_plugin_pay_error's literal 2131365360 comes straight after them, so literal and
         * assigned values interleave within one numeric run.
         */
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
         * search_menu_title holds 2131361856, far below its neighbours near 2131365449.
         * Declarations follow the field names rather than the values. Code looking for the
         * smallest or largest id, or checking whether a number is taken, has to examine every
         * field and cannot rely on position.
         */
        public final static int search_menu_title = 2131361856;
        public final static int search_the_web = 2131365449;
        /**
         * share jumps to 2131365503 from search_the_web's 2131365449, a step of 54. Each field's
         * value has to be read as declared.
         */
        public final static int share = 2131365503;
        public final static int share_no_primiss_go_system = 2131365513;
        public final static int share_no_primiss_go_system_des = 2131365514;
        public final static int share_no_primiss_go_system_text = 2131365515;
        public final static int skin_menu_auto_skin_switch = 2131365538;
        public final static int skin_settings_summary = 2131365539;
        /**
         * status_bar_notification_info_overflow holds 2131361857, one above search_menu_title even
         * though it is declared eight fields later. These two are the only values in String below
         * sdk_dialog_cancel's 2131365221.
         */
        public final static int status_bar_notification_info_overflow = 2131361857;
        public final static int story_offline = 2131365550;
        public final static int story_read_progress = 2131365551;
        public final static int story_unread = 2131365552;
        /**
         * The four time_liveshow_teletext fields take 2131365663 to 2131365666, one apart, in
         * declaration order. The tip_ fields continue from 2131365669.
         */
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
        /**
         * update_sign_match_failed_hint holds 2131365854, a jump of 142 from type_video's
         * 2131365712. The next field, updating, is 2131365857.
         */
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
        /**
         * The ten zeus_ fields take 2131366023 through 2131366032, one apart. zeus_uninstall's
         * 2131366032 is the largest value in String.
         */
        public final static int zeus_confirm_uninstall = 2131366023;
        public final static int zeus_image_compress_setting_string = 2131366024;
        public final static int zeus_install = 2131366025;
        public final static int zeus_install_error_msg = 2131366026;
        public final static int zeus_install_progress = 2131366027;
        public final static int zeus_noimage_mode_setting_string = 2131366028;
        public final static int zeus_saving_bytes_string = 2131366029;
        public final static int zeus_setting = 2131366030;
        public final static int zeus_spdy = 2131366031;
        /**
         * Last literal field of String. Every field declared above without an initializer has to
         * be assigned exactly once in the static block below, or this class does not compile.
         */
        public final static int zeus_uninstall = 2131366032;

        // Assigned at class initialization, so these ids are not inlined as compile-time constants
        static {
            // Each assignment here must pair with a blank final declared above. Omitting one,
            // assigning one twice, or also giving the declaration a literal is a compile error.
            // The order of the lines does not change any value.
            // 2131365297 keeps the run of ids unbroken between sdk_load_res_failed and
            // sdk_loading_text. Any change must avoid a number already used by another field in
            // this class.
            // This is the last of the blank finals. Once this block finishes, every field in the
            // class holds its value, and later reads always see the same number.
            sdk_error_sd_error = 2131365231;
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
            // 2131365350 skips 2131365349, which sdk_ph_done holds as a literal. The gap between
            // adjacent assignments in this block comes from literal fields taking the numbers in
            // between.
            sdk_ph_image_selected_list_count_max = 2131365350;
            // 2131365352 skips 2131365351, which is sdk_ph_next_step's literal. Repeating an
            // assigned number here would make two fields share one id, and the compiler would not
            // catch it.
            sdk_ph_original_img = 2131365352;
            sdk_ph_pic_parser_error = 2131365353;
            sdk_ph_relogin = 2131365354;
            // 2131365357 comes after the literals sdk_ph_save (2131365355) and sdk_ph_skip
            // (2131365356). The remaining two assignments continue one apart, up to 2131365359.
            sdk_ph_upload_pic_error = 2131365357;
            sdk_ph_uploade_attation = 2131365358;
            sdk_ph_uploading = 2131365359;
        }
    }

    /**
     * Dimension resource IDs.
     */
    public static final class DimenIds {
        /**
         * Fields are declared in text order of their names, not numeric order. sdk_ds140
         * (2131427353) comes before sdk_ds15 (2131427358), which comes before sdk_ds150
         * (2131427359), because "15" sorts after "148" and before "150" as text. Values climb
         * along that text order through much of this first run.
         */
        public static final int sdk_ds140 = 2131427353;
        public static final int sdk_ds142 = 2131427354;
        public static final int sdk_ds144 = 2131427355;
        public static final int sdk_ds146 = 2131427356;
        public static final int sdk_ds148 = 2131427357;
        public static final int sdk_ds15 = 2131427358;
        public static final int sdk_ds150 = 2131427359;
        public static final int sdk_ds152 = 2131427360;
        public static final int sdk_ds154 = 2131427361;
        public static final int sdk_ds156 = 2131427362;
        public static final int sdk_ds158 = 2131427363;
        public static final int sdk_ds16 = 2131427364;
        /**
         * Blank final, set to 2131427365 in the static block at the end of DimenIds. That fills
         * the step between sdk_ds16 (2131427364) and sdk_ds162 (2131427366). sdk_ds_160 is a
         * separate field with its own id, 2131427547, so the underscore changes which id you get.
         */
        public static final int sdk_ds160;
        public static final int sdk_ds162 = 2131427366;
        public static final int sdk_ds164 = 2131427367;
        public static final int sdk_ds166 = 2131427368;
        public static final int sdk_ds168 = 2131427369;
        public static final int sdk_ds17 = 2131427370;
        public static final int sdk_ds170 = 2131427371;
        /**
         * sdk_ds172 holds 2131427574 and breaks the run around it: sdk_ds170 is 2131427371 and
         * sdk_ds176 is 2131427372. 2131427574 starts a separate band that continues with sdk_ds340
         * (2131427575) and sdk_ds418 (2131427576), and ends at sdk_ds_46 (2131427587).
         */
        public static final int sdk_ds172 = 2131427574;
        public static final int sdk_ds176 = 2131427372;
        public static final int sdk_ds178 = 2131427373;
        public static final int sdk_ds18 = 2131427374;
        public static final int sdk_ds180 = 2131427375;
        public static final int sdk_ds184 = 2131427376;
        public static final int sdk_ds186 = 2131427377;
        public static final int sdk_ds188 = 2131427378;
        public static final int sdk_ds19 = 2131427379;
        public static final int sdk_ds190 = 2131427380;
        public static final int sdk_ds192 = 2131427381;
        public static final int sdk_ds194 = 2131427382;
        public static final int sdk_ds196 = 2131427383;
        /**
         * sdk_ds198 holds 2131427838, the start of another band. That band runs one apart through
         * 2131427851 across 14 fields scattered among the others, ending at sdk_fontsize44. Its
         * members are not adjacent in the source.
         */
        public static final int sdk_ds198 = 2131427838;
        public static final int sdk_ds2 = 2131427384;
        public static final int sdk_ds20 = 2131427385;
        public static final int sdk_ds200 = 2131427386;
        public static final int sdk_ds202 = 2131427387;
        public static final int sdk_ds204 = 2131427839;
        public static final int sdk_ds206 = 2131427388;
        public static final int sdk_ds208 = 2131427389;
        public static final int sdk_ds212 = 2131427390;
        public static final int sdk_ds214 = 2131427391;
        public static final int sdk_ds216 = 2131427840;
        public static final int sdk_ds22 = 2131427392;
        public static final int sdk_ds220 = 2131427393;
        public static final int sdk_ds224 = 2131427394;
        public static final int sdk_ds228 = 2131427395;
        public static final int sdk_ds232 = 2131427396;
        public static final int sdk_ds236 = 2131427397;
        /**
         * Blank final, assigned 2131427398 in the static block. That places it between sdk_ds236
         * (2131427397) and sdk_ds240 (2131427399). sdk_ds_24 is a different field holding
         * 2131427550.
         */
        public static final int sdk_ds24;
        public static final int sdk_ds240 = 2131427399;
        public static final int sdk_ds242 = 2131427400;
        public static final int sdk_ds246 = 2131427401;
        public static final int sdk_ds248 = 2131427402;
        public static final int sdk_ds25 = 2131427403;
        public static final int sdk_ds250 = 2131427404;
        public static final int sdk_ds252 = 2131427405;
        public static final int sdk_ds26 = 2131427406;
        public static final int sdk_ds260 = 2131427407;
        public static final int sdk_ds264 = 2131427841;
        public static final int sdk_ds265 = 2131427408;
        public static final int sdk_ds266 = 2131427409;
        public static final int sdk_ds27 = 2131427410;
        public static final int sdk_ds278 = 2131427411;
        public static final int sdk_ds28 = 2131427412;
        public static final int sdk_ds288 = 2131427413;
        public static final int sdk_ds294 = 2131427414;
        public static final int sdk_ds3 = 2131427415;
        public static final int sdk_ds30 = 2131427416;
        public static final int sdk_ds300 = 2131427417;
        public static final int sdk_ds302 = 2131427418;
        public static final int sdk_ds312 = 2131427419;
        public static final int sdk_ds314 = 2131427842;
        public static final int sdk_ds32 = 2131427420;
        public static final int sdk_ds320 = 2131427421;
        public static final int sdk_ds321 = 2131427422;
        public static final int sdk_ds324 = 2131427843;
        public static final int sdk_ds33 = 2131427423;
        public static final int sdk_ds330 = 2131427424;
        public static final int sdk_ds332 = 2131427844;
        public static final int sdk_ds334 = 2131427425;
        public static final int sdk_ds336 = 2131427426;
        public static final int sdk_ds34 = 2131427427;
        public static final int sdk_ds340 = 2131427575;
        public static final int sdk_ds348 = 2131427428;
        public static final int sdk_ds35 = 2131427429;
        public static final int sdk_ds350 = 2131427430;
        public static final int sdk_ds356 = 2131427431;
        public static final int sdk_ds36 = 2131427432;
        public static final int sdk_ds360 = 2131427433;
        public static final int sdk_ds364 = 2131427434;
        public static final int sdk_ds37 = 2131427435;
        public static final int sdk_ds370 = 2131427436;
        public static final int sdk_ds372 = 2131427437;
        public static final int sdk_ds376 = 2131427438;
        public static final int sdk_ds38 = 2131427439;
        public static final int sdk_ds380 = 2131427440;
        public static final int sdk_ds384 = 2131427441;
        public static final int sdk_ds386 = 2131427442;
        public static final int sdk_ds388 = 2131427443;
        public static final int sdk_ds39 = 2131427444;
        public static final int sdk_ds396 = 2131427445;
        public static final int sdk_ds4 = 2131427446;
        public static final int sdk_ds40 = 2131427447;
        public static final int sdk_ds400 = 2131427448;
        public static final int sdk_ds406 = 2131427449;
        public static final int sdk_ds408 = 2131427450;
        public static final int sdk_ds410 = 2131427451;
        public static final int sdk_ds418 = 2131427576;
        public static final int sdk_ds42 = 2131427452;
        public static final int sdk_ds420 = 2131427453;
        public static final int sdk_ds43 = 2131427454;
        public static final int sdk_ds430 = 2131427455;
        public static final int sdk_ds432 = 2131427456;
        public static final int sdk_ds438 = 2131427457;
        public static final int sdk_ds44 = 2131427458;
        public static final int sdk_ds440 = 2131427459;
        public static final int sdk_ds45 = 2131427460;
        public static final int sdk_ds450 = 2131427461;
        public static final int sdk_ds456 = 2131427462;
        public static final int sdk_ds46 = 2131427463;
        public static final int sdk_ds460 = 2131427464;
        public static final int sdk_ds468 = 2131427465;
        public static final int sdk_ds474 = 2131427466;
        public static final int sdk_ds48 = 2131427467;
        public static final int sdk_ds480 = 2131427468;
        public static final int sdk_ds484 = 2131427469;
        public static final int sdk_ds490 = 2131427470;
        public static final int sdk_ds492 = 2131427471;
        public static final int sdk_ds496 = 2131427472;
        public static final int sdk_ds5 = 2131427473;
        public static final int sdk_ds50 = 2131427474;
        public static final int sdk_ds500 = 2131427475;
        public static final int sdk_ds504 = 2131427476;
        public static final int sdk_ds51 = 2131427477;
        public static final int sdk_ds510 = 2131427478;
        public static final int sdk_ds516 = 2131427479;
        public static final int sdk_ds52 = 2131427480;
        public static final int sdk_ds520 = 2131427481;
        public static final int sdk_ds522 = 2131427482;
        public static final int sdk_ds532 = 2131427483;
        /**
         * Blank final, assigned 2131427484, between sdk_ds532 (2131427483) and sdk_ds540
         * (2131427485). As a blank final it cannot be a switch case label, while both neighbours
         * can.
         */
        public static final int sdk_ds54;
        public static final int sdk_ds540 = 2131427485;
        public static final int sdk_ds556 = 2131427577;
        public static final int sdk_ds56 = 2131427486;
        public static final int sdk_ds560 = 2131427487;
        public static final int sdk_ds562 = 2131427488;
        public static final int sdk_ds570 = 2131427489;
        public static final int sdk_ds576 = 2131427845;
        public static final int sdk_ds578 = 2131427490;
        public static final int sdk_ds58 = 2131427491;
        public static final int sdk_ds582 = 2131427492;
        public static final int sdk_ds584 = 2131427493;
        public static final int sdk_ds588 = 2131427494;
        public static final int sdk_ds590 = 2131427495;
        public static final int sdk_ds6 = 2131427496;
        public static final int sdk_ds60 = 2131427497;
        public static final int sdk_ds600 = 2131427498;
        /**
         * Blank final, assigned 2131427499, which fills the step from sdk_ds600 (2131427498) to
         * sdk_ds62 (2131427500).
         */
        public static final int sdk_ds618;
        public static final int sdk_ds62 = 2131427500;
        public static final int sdk_ds630 = 2131427501;
        public static final int sdk_ds64 = 2131427502;
        public static final int sdk_ds640 = 2131427503;
        public static final int sdk_ds650 = 2131427504;
        public static final int sdk_ds656 = 2131427505;
        public static final int sdk_ds66 = 2131427506;
        public static final int sdk_ds660 = 2131427507;
        public static final int sdk_ds67 = 2131427508;
        public static final int sdk_ds678 = 2131427578;
        public static final int sdk_ds68 = 2131427509;
        public static final int sdk_ds680 = 2131427579;
        public static final int sdk_ds684 = 2131427580;
        public static final int sdk_ds692 = 2131427510;
        public static final int sdk_ds7 = 2131427511;
        public static final int sdk_ds70 = 2131427512;
        public static final int sdk_ds700 = 2131427581;
        public static final int sdk_ds704 = 2131427513;
        public static final int sdk_ds710 = 2131427514;
        public static final int sdk_ds72 = 2131427515;
        public static final int sdk_ds720 = 2131427516;
        public static final int sdk_ds730 = 2131427582;
        public static final int sdk_ds74 = 2131427517;
        public static final int sdk_ds740 = 2131427583;
        public static final int sdk_ds744 = 2131427518;
        public static final int sdk_ds750 = 2131427519;
        public static final int sdk_ds76 = 2131427520;
        public static final int sdk_ds760 = 2131427521;
        public static final int sdk_ds766 = 2131427522;
        public static final int sdk_ds78 = 2131427523;
        public static final int sdk_ds782 = 2131427524;
        public static final int sdk_ds8 = 2131427525;
        public static final int sdk_ds80 = 2131427526;
        public static final int sdk_ds800 = 2131427527;
        public static final int sdk_ds804 = 2131427528;
        public static final int sdk_ds814 = 2131427529;
        public static final int sdk_ds82 = 2131427530;
        public static final int sdk_ds84 = 2131427531;
        public static final int sdk_ds854 = 2131427532;
        public static final int sdk_ds856 = 2131427533;
        public static final int sdk_ds86 = 2131427534;
        public static final int sdk_ds88 = 2131427535;
        public static final int sdk_ds90 = 2131427536;
        public static final int sdk_ds900 = 2131427537;
        public static final int sdk_ds92 = 2131427538;
        public static final int sdk_ds935 = 2131427584;
        public static final int sdk_ds94 = 2131427539;
        public static final int sdk_ds96 = 2131427540;
        public static final int sdk_ds978 = 2131427585;
        public static final int sdk_ds98 = 2131427541;
        /**
         * The sdk_ds_ fields have names distinct from the sdk_ds ones and carry their own ids. For
         * example, sdk_ds_16 is 2131427546 while sdk_ds16 is 2131427364. Dropping or adding the
         * underscore silently selects a different id.
         */
        public static final int sdk_ds_10 = 2131427542;
        public static final int sdk_ds_100 = 2131427543;
        public static final int sdk_ds_102 = 2131427544;
        public static final int sdk_ds_110 = 2131427586;
        public static final int sdk_ds_112 = 2131427545;
        public static final int sdk_ds_16 = 2131427546;
        public static final int sdk_ds_160 = 2131427547;
        public static final int sdk_ds_20 = 2131427548;
        public static final int sdk_ds_220 = 2131427549;
        public static final int sdk_ds_24 = 2131427550;
        public static final int sdk_ds_28 = 2131427551;
        public static final int sdk_ds_30 = 2131427552;
        public static final int sdk_ds_36 = 2131427553;
        public static final int sdk_ds_46 = 2131427587;
        public static final int sdk_ds_48 = 2131427846;
        public static final int sdk_ds_58 = 2131427847;
        public static final int sdk_ds_60 = 2131427554;
        public static final int sdk_ds_66 = 2131427555;
        public static final int sdk_ds_72 = 2131427556;
        public static final int sdk_ds_80 = 2131427557;
        public static final int sdk_ds_90 = 2131427848;
        public static final int sdk_ds_96 = 2131427558;
        /**
         * sdk_fontsize18 belongs to the band that starts at sdk_ds198 and holds 2131427849. The
         * next field, sdk_fontsize20, returns to the main run at 2131427559. That run ends at
         * sdk_fontsize64 with 2131427571.
         */
        public static final int sdk_fontsize18 = 2131427849;
        public static final int sdk_fontsize20 = 2131427559;
        public static final int sdk_fontsize22 = 2131427560;
        public static final int sdk_fontsize24 = 2131427561;
        public static final int sdk_fontsize26 = 2131427562;
        public static final int sdk_fontsize28 = 2131427563;
        public static final int sdk_fontsize30 = 2131427564;
        public static final int sdk_fontsize32 = 2131427565;
        public static final int sdk_fontsize34 = 2131427566;
        public static final int sdk_fontsize36 = 2131427567;
        public static final int sdk_fontsize40 = 2131427568;
        public static final int sdk_fontsize42 = 2131427850;
        public static final int sdk_fontsize44 = 2131427851;
        public static final int sdk_fontsize46 = 2131427569;
        public static final int sdk_fontsize48 = 2131427570;
        public static final int sdk_fontsize64 = 2131427571;
        /**
         * sdk_live_master_v12_dialog_radius (2131429174) and sdk_live_prepare_screen_dialog_radius
         * (2131429175) sit far above the nearby values.
         * sdk_tbsadk_live_master_v12_dialog_header_height, declared much later, takes the next
         * number, 2131429176.
         */
        public static final int sdk_live_master_v12_dialog_radius = 2131429174;
        public static final int sdk_live_prepare_screen_dialog_radius = 2131429175;
        /**
         * From sdk_tbds0 through v360_8 there are 253 literal fields. Their values start at
         * 2131427853 and end at 2131428105, a difference of 252. The blank final sdk_2px sits
         * among them in the source but is not counted, because its value lies outside that span.
         */
        public static final int sdk_tbds0 = 2131427853;
        public static final int sdk_tbds1 = 2131427854;
        public static final int sdk_tbds10 = 2131427855;
        public static final int sdk_tbds100 = 2131427856;
        public static final int sdk_tbds102 = 2131427857;
        public static final int sdk_tbds104 = 2131427858;
        public static final int sdk_tbds105 = 2131427859;
        public static final int sdk_tbds106 = 2131427860;
        public static final int sdk_tbds107 = 2131427861;
        public static final int sdk_tbds108 = 2131427862;
        public static final int sdk_tbds11 = 2131427863;
        public static final int sdk_tbds110 = 2131427864;
        public static final int sdk_tbds112 = 2131427865;
        public static final int sdk_tbds113 = 2131427866;
        public static final int sdk_tbds114 = 2131427867;
        public static final int sdk_tbds115 = 2131427868;
        public static final int sdk_tbds116 = 2131427869;
        public static final int sdk_tbds12 = 2131427870;
        public static final int sdk_tbds120 = 2131427871;
        public static final int sdk_tbds122 = 2131427872;
        public static final int sdk_tbds123 = 2131427873;
        public static final int sdk_tbds124 = 2131427874;
        public static final int sdk_tbds125 = 2131427875;
        public static final int sdk_tbds126 = 2131427876;
        public static final int sdk_tbds128 = 2131427877;
        public static final int sdk_tbds13 = 2131427878;
        public static final int sdk_tbds130 = 2131427879;
        public static final int sdk_tbds132 = 2131427880;
        public static final int sdk_tbds134 = 2131427881;
        public static final int sdk_tbds136 = 2131427882;
        public static final int sdk_tbds138 = 2131427883;
        public static final int sdk_tbds14 = 2131427884;
        public static final int sdk_tbds140 = 2131427885;
        public static final int sdk_tbds142 = 2131427886;
        public static final int sdk_tbds144 = 2131427887;
        public static final int sdk_tbds146 = 2131427888;
        public static final int sdk_tbds147 = 2131427889;
        public static final int sdk_tbds148 = 2131427890;
        public static final int sdk_tbds149 = 2131427891;
        public static final int sdk_tbds15 = 2131427892;
        public static final int sdk_tbds150 = 2131427893;
        public static final int sdk_tbds152 = 2131427894;
        public static final int sdk_tbds154 = 2131427895;
        public static final int sdk_tbds156 = 2131427896;
        public static final int sdk_tbds158 = 2131427897;
        public static final int sdk_tbds16 = 2131427898;
        public static final int sdk_tbds160 = 2131427899;
        public static final int sdk_tbds165 = 2131427900;
        public static final int sdk_tbds166 = 2131427901;
        public static final int sdk_tbds168 = 2131427902;
        public static final int sdk_tbds17 = 2131427903;
        public static final int sdk_tbds170 = 2131427904;
        public static final int sdk_tbds172 = 2131427905;
        public static final int sdk_tbds174 = 2131427906;
        public static final int sdk_tbds175 = 2131427907;
        public static final int sdk_tbds177 = 2131427908;
        public static final int sdk_tbds18 = 2131427909;
        public static final int sdk_tbds180 = 2131427910;
        public static final int sdk_tbds182 = 2131427911;
        public static final int sdk_tbds184 = 2131427912;
        public static final int sdk_tbds185 = 2131427913;
        public static final int sdk_tbds188 = 2131427914;
        public static final int sdk_tbds19 = 2131427915;
        public static final int sdk_tbds191 = 2131427916;
        public static final int sdk_tbds192 = 2131427917;
        public static final int sdk_tbds194 = 2131427918;
        public static final int sdk_tbds196 = 2131427919;
        public static final int sdk_tbds198 = 2131427920;
        public static final int sdk_tbds2 = 2131427921;
        public static final int sdk_tbds20 = 2131427922;
        public static final int sdk_tbds200 = 2131427923;
        public static final int sdk_tbds201 = 2131427924;
        public static final int sdk_tbds202 = 2131427925;
        public static final int sdk_tbds203 = 2131427926;
        public static final int sdk_tbds21 = 2131427927;
        public static final int sdk_tbds210 = 2131427928;
        public static final int sdk_tbds219 = 2131427929;
        public static final int sdk_tbds22 = 2131427930;
        public static final int sdk_tbds220 = 2131427931;
        public static final int sdk_tbds23 = 2131427932;
        public static final int sdk_tbds231 = 2131427933;
        public static final int sdk_tbds234 = 2131427934;
        public static final int sdk_tbds235 = 2131427935;
        public static final int sdk_tbds236 = 2131427936;
        public static final int sdk_tbds238 = 2131427937;
        public static final int sdk_tbds24 = 2131427938;
        public static final int sdk_tbds240 = 2131427939;
        public static final int sdk_tbds244 = 2131427940;
        public static final int sdk_tbds247 = 2131427941;
        public static final int sdk_tbds25 = 2131427942;
        public static final int sdk_tbds26 = 2131427943;
        public static final int sdk_tbds260 = 2131427944;
        public static final int sdk_tbds261 = 2131427945;
        public static final int sdk_tbds262 = 2131427946;
        public static final int sdk_tbds267 = 2131427947;
        public static final int sdk_tbds27 = 2131427948;
        public static final int sdk_tbds270 = 2131427949;
        public static final int sdk_tbds273 = 2131427950;
        public static final int sdk_tbds276 = 2131427951;
        public static final int sdk_tbds279 = 2131427952;
        public static final int sdk_tbds28 = 2131427953;
        public static final int sdk_tbds280 = 2131427954;
        public static final int sdk_tbds282 = 2131427955;
        public static final int sdk_tbds29 = 2131427956;
        public static final int sdk_tbds292 = 2131427957;
        public static final int sdk_tbds3 = 2131427958;
        public static final int sdk_tbds30 = 2131427959;
        public static final int sdk_tbds300 = 2131427960;
        public static final int sdk_tbds31 = 2131427961;
        public static final int sdk_tbds310 = 2131427962;
        public static final int sdk_tbds312 = 2131427963;
        public static final int sdk_tbds314 = 2131427964;
        public static final int sdk_tbds318 = 2131427965;
        public static final int sdk_tbds32 = 2131427966;
        public static final int sdk_tbds326 = 2131427967;
        public static final int sdk_tbds33 = 2131427968;
        public static final int sdk_tbds332 = 2131427969;
        public static final int sdk_tbds334 = 2131427970;
        public static final int sdk_tbds336 = 2131427971;
        public static final int sdk_tbds34 = 2131427972;
        public static final int sdk_tbds343 = 2131427973;
        public static final int sdk_tbds344 = 2131427974;
        public static final int sdk_tbds35 = 2131427975;
        public static final int sdk_tbds36 = 2131427976;
        public static final int sdk_tbds360 = 2131427977;
        public static final int sdk_tbds37 = 2131427978;
        public static final int sdk_tbds376 = 2131427979;
        public static final int sdk_tbds38 = 2131427980;
        public static final int sdk_tbds380 = 2131427981;
        public static final int sdk_tbds387 = 2131427982;
        public static final int sdk_tbds39 = 2131427983;
        public static final int sdk_tbds394 = 2131427984;
        public static final int sdk_tbds4 = 2131427985;
        public static final int sdk_tbds40 = 2131427986;
        public static final int sdk_tbds402 = 2131427987;
        public static final int sdk_tbds406 = 2131427988;
        public static final int sdk_tbds408 = 2131427989;
        public static final int sdk_tbds41 = 2131427990;
        public static final int sdk_tbds418 = 2131427991;
        public static final int sdk_tbds42 = 2131427992;
        public static final int sdk_tbds422 = 2131427993;
        public static final int sdk_tbds428 = 2131427994;
        public static final int sdk_tbds44 = 2131427995;
        public static final int sdk_tbds45 = 2131427996;
        public static final int sdk_tbds450 = 2131427997;
        public static final int sdk_tbds452 = 2131427998;
        public static final int sdk_tbds46 = 2131427999;
        public static final int sdk_tbds471 = 2131428000;
        public static final int sdk_tbds48 = 2131428001;
        public static final int sdk_tbds494 = 2131428002;
        public static final int sdk_tbds496 = 2131428003;
        public static final int sdk_tbds5 = 2131428004;
        public static final int sdk_tbds50 = 2131428005;
        public static final int sdk_tbds501 = 2131428006;
        public static final int sdk_tbds51 = 2131428007;
        public static final int sdk_tbds516 = 2131428008;
        public static final int sdk_tbds52 = 2131428009;
        public static final int sdk_tbds530 = 2131428010;
        public static final int sdk_tbds54 = 2131428011;
        public static final int sdk_tbds558 = 2131428012;
        public static final int sdk_tbds56 = 2131428013;
        public static final int sdk_tbds57 = 2131428014;
        public static final int sdk_tbds570 = 2131428015;
        public static final int sdk_tbds58 = 2131428016;
        public static final int sdk_tbds589 = 2131428017;
        public static final int sdk_tbds59 = 2131428018;
        public static final int sdk_tbds590 = 2131428019;
        public static final int sdk_tbds6 = 2131428020;
        public static final int sdk_tbds60 = 2131428021;
        public static final int sdk_tbds600 = 2131428022;
        public static final int sdk_tbds61 = 2131428023;
        public static final int sdk_tbds62 = 2131428024;
		/**
		 * Blank final, assigned 2131427835 in the static block. It is declared between sdk_tbds62
		 * (2131428024) and sdk_tbds626 (2131428025), but its value is below the first sdk_tbds id,
		 * 2131427853. Its position says nothing about its number. Tab versus space indentation has
		 * no effect.
		 */
		public static final int sdk_2px;
		public static final int sdk_tbds626 = 2131428025;
		public static final int sdk_tbds63 = 2131428026;
		public static final int sdk_tbds64 = 2131428027;
		public static final int sdk_tbds642 = 2131428028;
		public static final int sdk_tbds66 = 2131428029;
		public static final int sdk_tbds669 = 2131428030;
		public static final int sdk_tbds678 = 2131428031;
		public static final int sdk_tbds68 = 2131428032;
		public static final int sdk_tbds681 = 2131428033;
		public static final int sdk_tbds69 = 2131428034;
		public static final int sdk_tbds7 = 2131428035;
		public static final int sdk_tbds70 = 2131428036;
		public static final int sdk_tbds72 = 2131428037;
		public static final int sdk_tbds73 = 2131428038;
		public static final int sdk_tbds74 = 2131428039;
		public static final int sdk_tbds741 = 2131428040;
		public static final int sdk_tbds76 = 2131428041;
		public static final int sdk_tbds762 = 2131428042;
		public static final int sdk_tbds77 = 2131428043;
		public static final int sdk_tbds78 = 2131428044;
		public static final int sdk_tbds8 = 2131428045;
		public static final int sdk_tbds80 = 2131428046;
		public static final int sdk_tbds804 = 2131428047;
		public static final int sdk_tbds81 = 2131428048;
		public static final int sdk_tbds82 = 2131428049;
		public static final int sdk_tbds83 = 2131428050;
		public static final int sdk_tbds84 = 2131428051;
		public static final int sdk_tbds85 = 2131428052;
		public static final int sdk_tbds88 = 2131428053;
		public static final int sdk_tbds883 = 2131428054;
		public static final int sdk_tbds891 = 2131428055;
		public static final int sdk_tbds9 = 2131428056;
		public static final int sdk_tbds90 = 2131428057;
		public static final int sdk_tbds91 = 2131428058;
		public static final int sdk_tbds92 = 2131428059;
		public static final int sdk_tbds93 = 2131428060;
		public static final int sdk_tbds94 = 2131428061;
		public static final int sdk_tbds96 = 2131428062;
		public static final int sdk_tbds97 = 2131428063;
		public static final int sdk_tbds98 = 2131428064;
		public static final int sdk_tbds99 = 2131428065;
		/**
		 * sdk_tbds_1 holds 2131428066, while sdk_tbds1 holds 2131427854. As with the sdk_ds_
		 * fields, the underscore marks a separate field with a separate id.
		 */
		public static final int sdk_tbds_1 = 2131428066;
		public static final int sdk_tbds_11 = 2131428067;
		public static final int sdk_tbds_5 = 2131428068;
		/**
		 * The sdk_tbfontsize fields are distinct from the sdk_fontsize ones. For example,
		 * sdk_tbfontsize24 is 2131428071 while sdk_fontsize24 is 2131427561, so the prefix decides
		 * which id a caller gets.
		 */
		public static final int sdk_tbfontsize20 = 2131428069;
		public static final int sdk_tbfontsize22 = 2131428070;
		public static final int sdk_tbfontsize24 = 2131428071;
		public static final int sdk_tbfontsize26 = 2131428072;
		public static final int sdk_tbfontsize28 = 2131428073;
		public static final int sdk_tbfontsize30 = 2131428074;
		public static final int sdk_tbfontsize31 = 2131428075;
		public static final int sdk_tbfontsize32 = 2131428076;
		public static final int sdk_tbfontsize33 = 2131428077;
		public static final int sdk_tbfontsize34 = 2131428078;
		public static final int sdk_tbfontsize36 = 2131428079;
		public static final int sdk_tbfontsize38 = 2131428080;
		public static final int sdk_tbfontsize39 = 2131428081;
		public static final int sdk_tbfontsize40 = 2131428082;
		public static final int sdk_tbfontsize42 = 2131428083;
		public static final int sdk_tbfontsize44 = 2131428084;
		public static final int sdk_tbfontsize45 = 2131428085;
		public static final int sdk_tbfontsize46 = 2131428086;
		public static final int sdk_tbfontsize48 = 2131428087;
		public static final int sdk_tbfontsize60 = 2131428088;
		public static final int sdk_tbfontsize64 = 2131428089;
		public static final int sdk_tbfontsize84 = 2131428090;
		/**
		 * The v360_ names sort as text, so v360_8 comes last after v360_78. Their values carry on
		 * one apart from sdk_tbfontsize84's 2131428090, running 2131428091 to 2131428105.
		 */
		public static final int v360_10 = 2131428091;
		public static final int v360_11 = 2131428092;
		public static final int v360_14 = 2131428093;
		public static final int v360_15 = 2131428094;
		public static final int v360_16 = 2131428095;
		public static final int v360_24 = 2131428096;
		public static final int v360_300 = 2131428097;
		public static final int v360_360 = 2131428098;
		public static final int v360_41 = 2131428099;
		public static final int v360_45 = 2131428100;
		public static final int v360_50 = 2131428101;
		public static final int v360_640 = 2131428102;
		public static final int v360_71 = 2131428103;
		public static final int v360_78 = 2131428104;
		/**
		 * v360_8's 2131428105 is the last value of the run that began at sdk_tbds0's 2131427853.
		 */
		public static final int v360_8 = 2131428105;
		/**
		 * Declared after the v360_ run, but its value 2131429176 pairs numerically with the two
		 * dialog radius fields declared earlier, 2131429174 and 2131429175.
		 */
		public static final int sdk_tbsadk_live_master_v12_dialog_header_height = 2131429176;
		public static final int single_choice_dialog_bottom_margin = 2131429178;
		public static final int single_choice_dialog_left_margin = 2131429179;
		public static final int skin_home_drawable_padding = 2131429180;
		/**
		 * sp_14 holds 2131429185. From here the values rise through subscribe_content_height
		 * (2131429201) and the subtitle_ and tooltip_ fields to 2131429217, with gaps in between.
		 */
		public static final int sp_14 = 2131429185;
		public static final int subscribe_content_height = 2131429201;
		public static final int subtitle_corner_radius = 2131429202;
		public static final int subtitle_outline_width = 2131429203;
		public static final int subtitle_shadow_offset = 2131429204;
		public static final int subtitle_shadow_radius = 2131429205;
		public static final int toast_bg_stroke_width = 2131429208;
		public static final int toast_view_text_size = 2131429209;
		public static final int tooltip_corner_radius = 2131429210;
		public static final int tooltip_horizontal_padding = 2131429211;
		public static final int tooltip_margin = 2131429212;
		public static final int tooltip_precise_anchor_extra_offset = 2131429213;
		public static final int tooltip_precise_anchor_threshold = 2131429214;
		public static final int tooltip_vertical_padding = 2131429215;
		public static final int tooltip_y_offset_non_touch = 2131429216;
		public static final int tooltip_y_offset_touch = 2131429217;
		/**
		 * window_horizontal_padding's 2131429242 is the largest value in DimenIds. The static
		 * block follows.
		 */
		public static final int window_horizontal_padding = 2131429242;

		static {
			// These five assignments cover every blank final in DimenIds. Reading any one of them
			// from outside runs DimenIds initialization once, which sets all five together.
			// Reading the literal fields never starts it.
			sdk_ds160 = 2131427365;
			sdk_ds24 = 2131427398;
			sdk_ds54 = 2131427484;
			sdk_ds618 = 2131427499;
			// sdk_2px gets 2131427835, below every sdk_tbds value even though it is declared among
			// them. It is the last field in DimenIds to receive its value.
			sdk_2px = 2131427835;
        }
    }

    /**
     * ColorRes2 has no blank finals and no static block. Every field is therefore a constant
     * variable: each can be a switch case label, each is copied into callers at compile time, and
     * reading any of them never initializes this class.
     */
    public static final class ColorRes2 {
		/**
		 * BC59 through GC90 are 95 fields whose values run from 2131558408 to 2131558502, a
		 * difference of 94. Like the other classes, they are declared in name text order.
		 */
		public static final int BC59 = 2131558408;
		public static final int BC60 = 2131558409;
		public static final int BC64 = 2131558410;
		public static final int BC65 = 2131558411;
		public static final int BC66 = 2131558412;
		public static final int GC1 = 2131558413;
		public static final int GC10 = 2131558414;
		public static final int GC11 = 2131558415;
		public static final int GC12 = 2131558416;
		public static final int GC13 = 2131558417;
		public static final int GC14 = 2131558418;
		public static final int GC15 = 2131558419;
		public static final int GC16 = 2131558420;
		public static final int GC17 = 2131558421;
		public static final int GC18 = 2131558422;
		public static final int GC19 = 2131558423;
		/**
		 * GC2 (2131558424) comes right after GC19 (2131558423) because "GC2" sorts after "GC19" as
		 * text. In the same way, GC3 (2131558435) follows GC29 (2131558434). The numeric suffix of
		 * a name does not give its value.
		 */
		public static final int GC2 = 2131558424;
		public static final int GC20 = 2131558425;
		public static final int GC21 = 2131558426;
		public static final int GC22 = 2131558427;
		public static final int GC23 = 2131558428;
		public static final int GC24 = 2131558429;
		public static final int GC25 = 2131558430;
		public static final int GC26 = 2131558431;
		public static final int GC27 = 2131558432;
		public static final int GC28 = 2131558433;
		public static final int GC29 = 2131558434;
		public static final int GC3 = 2131558435;
		public static final int GC30 = 2131558436;
		public static final int GC31 = 2131558437;
		public static final int GC32 = 2131558438;
		public static final int GC33 = 2131558439;
		public static final int GC34 = 2131558440;
		public static final int GC35 = 2131558441;
		public static final int GC36 = 2131558442;
		public static final int GC37 = 2131558443;
		public static final int GC38 = 2131558444;
		public static final int GC39 = 2131558445;
		public static final int GC4 = 2131558446;
		public static final int GC40 = 2131558447;
		public static final int GC41 = 2131558448;
		public static final int GC42 = 2131558449;
		public static final int GC43 = 2131558450;
		public static final int GC44 = 2131558451;
		public static final int GC45 = 2131558452;
		public static final int GC46 = 2131558453;
		public static final int GC47 = 2131558454;
		public static final int GC48 = 2131558455;
		public static final int GC49 = 2131558456;
		public static final int GC5 = 2131558457;
		public static final int GC50 = 2131558458;
		public static final int GC51 = 2131558459;
		public static final int GC52 = 2131558460;
		public static final int GC53 = 2131558461;
		public static final int GC54 = 2131558462;
		public static final int GC55 = 2131558463;
		public static final int GC56 = 2131558464;
		public static final int GC57 = 2131558465;
		public static final int GC58 = 2131558466;
		public static final int GC59 = 2131558467;
		public static final int GC6 = 2131558468;
		public static final int GC60 = 2131558469;
		public static final int GC61 = 2131558470;
		public static final int GC62 = 2131558471;
		public static final int GC63 = 2131558472;
		public static final int GC64 = 2131558473;
		public static final int GC65 = 2131558474;
		public static final int GC66 = 2131558475;
		public static final int GC67 = 2131558476;
		public static final int GC68 = 2131558477;
		public static final int GC69 = 2131558478;
		public static final int GC7 = 2131558479;
		public static final int GC70 = 2131558480;
		public static final int GC71 = 2131558481;
		public static final int GC72 = 2131558482;
		public static final int GC73 = 2131558483;
		public static final int GC74 = 2131558484;
		public static final int GC75 = 2131558485;
		public static final int GC76 = 2131558486;
		public static final int GC77 = 2131558487;
		public static final int GC78 = 2131558488;
		public static final int GC79 = 2131558489;
		public static final int GC8 = 2131558490;
		public static final int GC80 = 2131558491;
		public static final int GC81 = 2131558492;
		public static final int GC82 = 2131558493;
		public static final int GC83 = 2131558494;
		public static final int GC84 = 2131558495;
		public static final int GC85 = 2131558496;
		public static final int GC86 = 2131558497;
		public static final int GC87 = 2131558498;
		public static final int GC88 = 2131558499;
		public static final int GC89 = 2131558500;
		public static final int GC9 = 2131558501;
		/**
		 * GC90's 2131558502 ends the run. The next field jumps to 2131560960, so the ids here come
		 * from separate numeric bands.
		 */
		public static final int GC90 = 2131558502;
		/**
		 * The abc_ fields mix two bands. abc_hint_foreground_material_light is 2131560966,
		 * abc_input_method_navigation_guard drops to 2131558511, and
		 * abc_primary_text_disable_only_material_dark resumes the upper band at 2131560967.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
		public static final int abc_background_cache_hint_selector_material_light = 2131560961;
		public static final int abc_btn_colored_borderless_text_material = 2131560962;
		public static final int abc_btn_colored_text_material = 2131560963;
		public static final int abc_color_highlight_material = 2131560964;
		public static final int abc_hint_foreground_material_dark = 2131560965;
		public static final int abc_hint_foreground_material_light = 2131560966;
		public static final int abc_input_method_navigation_guard = 2131558511;
		public static final int abc_primary_text_disable_only_material_dark = 2131560967;
		public static final int abc_primary_text_disable_only_material_light = 2131560968;
		public static final int abc_primary_text_material_dark = 2131560969;
		public static final int abc_primary_text_material_light = 2131560970;
		public static final int abc_search_url_text = 2131560971;
		public static final int abc_search_url_text_normal = 2131558512;
		public static final int abc_search_url_text_pressed = 2131558513;
		public static final int abc_search_url_text_selected = 2131558514;
		public static final int abc_secondary_text_material_dark = 2131560972;
		public static final int abc_secondary_text_material_light = 2131560973;
		public static final int abc_tint_btn_checkable = 2131560974;
		public static final int abc_tint_default = 2131560975;
		public static final int abc_tint_edittext = 2131560976;
		public static final int abc_tint_seek_thumb = 2131560977;
		public static final int abc_tint_spinner = 2131560978;
		public static final int abc_tint_switch_track = 2131560979;
		/**
		 * accent_material_dark's 2131558515 continues the lower band one after
		 * abc_search_url_text_selected (2131558514). The upper band continues separately at
		 * action_bar_edit_txt_selector.
		 */
		public static final int accent_material_dark = 2131558515;
		public static final int accent_material_light = 2131558516;
		public static final int account_background_color = 2131558517;
		public static final int account_info_bar_txt_color = 2131558518;
		public static final int action_bar_edit_txt_color = 2131558519;
		public static final int action_bar_edit_txt_color_disable = 2131558520;
		public static final int action_bar_edit_txt_color_pressed = 2131558521;
		/**
		 * action_bar_edit_txt_selector (2131560980) and action_bar_operation_btn_selector
		 * (2131560981) follow abc_tint_switch_track's 2131560979 in the upper band. The action_bar
		 * fields around them use the lower band.
		 */
		public static final int action_bar_edit_txt_selector = 2131560980;
		public static final int action_bar_operation_btn_selector = 2131560981;
		public static final int action_bar_operation_btn_txt_color = 2131558522;
		public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
		public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
		public static final int action_bar_title_divider_color = 2131558525;
		public static final int action_bar_title_normal_color = 2131558526;
		/**
		 * androidx_core_ripple_material_light holds 2131558565, a jump of 39 from
		 * action_bar_title_normal_color's 2131558526.
		 */
		public static final int androidx_core_ripple_material_light = 2131558565;
		public static final int androidx_core_secondary_text_default_material_light = 2131558566;
		public static final int background_floating_material_dark = 2131558580;
		public static final int background_floating_material_light = 2131558581;
		public static final int background_material_dark = 2131558584;
		public static final int background_material_light = 2131558585;
		public static final int badge_text_color = 2131558586;
		public static final int bd_place_holder_solid = 2131558626;
		public static final int bd_place_holder_solid_night = 2131558627;
		public static final int bd_place_holder_stroke = 2131558628;
		public static final int bdcomment_list_background = 2131558629;
		public static final int bdcomment_tv_commentlistitem_praisenum_text_color = 2131558630;
		public static final int bdvideoplayer_quick_share_item_text = 2131558631;
		public static final int bdvideoplayer_quick_share_item_text_enable = 2131558632;
		public static final int bdvideoplayer_seek_bar_bg_color = 2131558633;
		public static final int bdvideoplayer_seek_bar_buffered_color = 2131558634;
		public static final int bdvideoplayer_seek_bar_played_color = 2131558635;
		public static final int bdvideoplayer_text_color_white = 2131558636;
		/**
		 * The black_ fields are not one apart: 2131558637, 638, 640, 643, 645, 647, 650. A name
		 * like black_20 gives no way to compute its id.
		 */
		public static final int black = 2131558637;
		public static final int black_100 = 2131558638;
		public static final int black_20 = 2131558640;
		public static final int black_40 = 2131558643;
		public static final int black_70 = 2131558645;
		public static final int black_80 = 2131558647;
		public static final int black_text = 2131558650;
		public static final int bomb_comment_text_color = 2131558654;
		public static final int bookmark_history_group_pressed = 2131558655;
		public static final int bookmark_search_highlight = 2131558656;
		public static final int bookmark_tab_indicator = 2131558657;
		public static final int bookmark_tabhost_bg = 2131558658;
		public static final int box_dialog_message_text_color = 2131558660;
		public static final int bright_foreground_disabled_material_dark = 2131558662;
		public static final int bright_foreground_disabled_material_light = 2131558663;
		public static final int bright_foreground_inverse_material_dark = 2131558664;
		public static final int bright_foreground_inverse_material_light = 2131558665;
		public static final int bright_foreground_material_dark = 2131558666;
		public static final int bright_foreground_material_light = 2131558667;
		public static final int bubble_bg_color = 2131558668;
		public static final int bubble_link_text_color = 2131558669;
		public static final int bubble_text_color = 2131558670;
		public static final int button_material_dark = 2131558671;
		public static final int button_material_light = 2131558672;
		public static final int card_remind_timepicker_wheel_background = 2131558680;
		public static final int cardview_dark_background = 2131558681;
		public static final int cardview_light_background = 2131558682;
		public static final int cardview_shadow_end_color = 2131558683;
		public static final int cardview_shadow_start_color = 2131558684;
		public static final int choice_view_bg = 2131558687;
		public static final int choice_view_text_color = 2131558688;
		public static final int clear_all_white_text_color = 2131558689;
		public static final int clear_available_oval = 2131558690;
		public static final int clear_baidu_oval = 2131558691;
		public static final int clear_cache_button_color = 2131558692;
		public static final int clear_cache_button_color_press = 2131558693;
		public static final int clear_cache_text_not_click = 2131558694;
		public static final int clear_jump_to_download_text_color = 2131558695;
		public static final int clear_loading_size = 2131558696;
		public static final int clear_loading_subtext = 2131558697;
		public static final int clear_other_oval = 2131558698;
		public static final int clear_parting_line_color = 2131558699;
		public static final int clear_subtext_color = 2131558700;
		public static final int clear_view_background = 2131558701;
		public static final int clear_view_text_color = 2131558702;
		public static final int clearing_cache_button_color = 2131558703;
		public static final int comment_detail_bg = 2131558865;
		public static final int comment_detail_content_like_num = 2131558866;
		public static final int comment_detail_content_like_num_pressed = 2131558867;
		public static final int comment_detail_content_unlike_num = 2131558868;
		public static final int comment_detail_content_unlike_num_pressed = 2131558869;
		public static final int comment_detail_tool_input_txt = 2131558870;
		public static final int comment_emotion_bag_bg = 2131558871;
		public static final int comment_emotion_circle_indicator = 2131558872;
		public static final int comment_emotion_circle_indicator_highlight = 2131558873;
		public static final int comment_emotion_type_layout_bg = 2131558874;
		public static final int comment_emotion_type_placeholder_bg = 2131558875;
		/**
		 * comment_item_like_text_color_selector brings the upper band back at 2131560992.
		 * comment_item_unlike_text_color_selector follows at 2131560993, and the lower band
		 * resumes at comment_popup_background's 2131558877.
		 */
		public static final int comment_item_like_text_color_selector = 2131560992;
		public static final int comment_item_unlike_text_color_selector = 2131560993;
		public static final int comment_popup_background = 2131558877;
		public static final int comment_popup_bottom_devider = 2131558878;
		public static final int comment_popup_devider = 2131558879;
		public static final int comment_popup_item_press_bg = 2131558880;
		public static final int comment_popup_title = 2131558881;
		/**
		 * common_color_333333 (2131558885) and gray_333333 (2131558995) share a name suffix but
		 * hold different ids. Swapping one for the other changes which resource a caller refers
		 * to.
		 */
		public static final int common_color_333333 = 2131558885;
		public static final int common_color_e0e0e0 = 2131558886;
		public static final int common_tab_item_textcolor = 2131560994;
		public static final int common_tab_text_selected = 2131558891;
		public static final int common_tab_text_unselected = 2131558892;
		public static final int context_menu_bg = 2131558895;
		public static final int context_menu_divider_color = 2131558896;
		public static final int context_menu_item_pressed_color = 2131558897;
		public static final int context_menu_item_title_color = 2131558898;
		public static final int cool_praise_text_selector = 2131560995;
		public static final int custom_blue_btn_bg_color = 2131558900;
		public static final int custom_blue_btn_bg_color_pressed = 2131558901;
		public static final int custom_blue_btn_text_color = 2131558902;
		public static final int custom_blue_btn_text_color_pressed = 2131558903;
		public static final int custom_blue_btn_text_color_selector = 2131560996;
		public static final int custom_dialog_btn_bg_pressed_color = 2131558907;
		public static final int custom_dialog_btn_bg_selector = 2131560997;
		public static final int dasou_toast_bg_color = 2131558910;
		public static final int data_picker_color = 2131558911;
		public static final int datepicker_bg_color = 2131558912;
		public static final int delete_disabled = 2131558914;
		public static final int delete_enabled = 2131558915;
		public static final int dialog_blue_line = 2131558928;
		public static final int dialog_btn_text_color = 2131558929;
		public static final int dialog_btn_unenable_text_color = 2131558930;
		public static final int dialog_content = 2131558934;
		public static final int dialog_gray = 2131558935;
		public static final int dialog_gray_line = 2131558936;
		public static final int dialog_night_bg = 2131558939;
		public static final int dialog_night_text = 2131558940;
		public static final int dialog_title_night_text_color = 2131558941;
		public static final int dialog_title_text_color = 2131558942;
		public static final int dialog_warm_blue = 2131558943;
		public static final int dim_foreground_disabled_material_dark = 2131558944;
		public static final int dim_foreground_disabled_material_light = 2131558945;
		public static final int dim_foreground_material_dark = 2131558946;
		public static final int dim_foreground_material_light = 2131558947;
		public static final int discovery_home_menu_item_press_color = 2131558948;
		public static final int discovery_home_menu_text_color = 2131558949;
		public static final int download_item_delete_pressed_color = 2131558954;
		public static final int download_picture_txt_date = 2131558955;
		public static final int downloaded_video_download_count = 2131558956;
		public static final int downloaded_video_download_title = 2131558957;
		public static final int edittext_wrapper_hint_text = 2131558959;
		public static final int edittext_wrapper_text = 2131558960;
		public static final int empty_btn_solid_default = 2131558961;
		public static final int empty_btn_solid_pressed = 2131558962;
		public static final int empty_btn_stroke_default = 2131558963;
		public static final int empty_btn_stroke_pressed = 2131558964;
		public static final int empty_layout_backgroud = 2131558965;
		public static final int empty_view_btn_text_pressed = 2131558966;
		/**
		 * emptyview_btn_text_color and its _night variant take consecutive upper-band ids,
		 * 2131561001 and 2131561002. The neighbouring emptyview_ fields stay in the lower band.
		 */
		public static final int emptyview_btn_text_color = 2131561001;
		public static final int emptyview_btn_text_color_night = 2131561002;
		public static final int emptyview_link_text_color = 2131558967;
		public static final int emptyview_subtitle_text_color = 2131558968;
		public static final int emptyview_subtitle_text_color_night = 2131558969;
		public static final int emptyview_title_text_color = 2131558970;
		public static final int emptyview_title_text_color_night = 2131558971;
		public static final int error_color_material_dark = 2131558972;
		public static final int error_color_material_light = 2131558973;
		public static final int error_page_text_nightmode = 2131558974;
		public static final int favor_video_duration_text = 2131558978;
		public static final int feed_share_bubble_fill_color = 2131558979;
		public static final int feed_share_bubble_stroke_color = 2131558980;
		public static final int follow_item_pressed_backgroud = 2131558989;
		public static final int foreground_material_dark = 2131558990;
		public static final int foreground_material_light = 2131558991;
		public static final int gray_333333 = 2131558995;
		/**
		 * Field names are case-sensitive in Java, so this field must be referenced with the exact
		 * capitals in gray_F5F5F5. Its id is 2131558996.
		 */
		public static final int gray_F5F5F5 = 2131558996;
		public static final int gray_stroke = 2131558999;
		public static final int highlighted_text_material_dark = 2131559004;
		public static final int highlighted_text_material_light = 2131559005;
		public static final int home_empty_view_classic_textcolor = 2131559007;
		public static final int home_menu_separator_color = 2131559008;
		public static final int home_skin_menu_item_divider_color = 2131559009;
		public static final int home_skin_menu_item_pressed_color = 2131559010;
		public static final int home_skin_menu_text_color = 2131559011;
		public static final int home_skin_menu_text_disable_color = 2131559012;
		/**
		 * home_tab_bubble_tips_text_color's 2131561005 is the largest value in ColorRes2. Every
		 * literal in this file stays below Integer.MAX_VALUE, 2147483647, as an int field
		 * requires.
		 */
		public static final int home_tab_bubble_tips_text_color = 2131561005;
		public static final int home_theme_not_classic_textview_color = 2131559013;
		public static final int indicator_menu_bg_color = 2131559014;
		public static final int indicator_menu_divider_color = 2131559015;
		public static final int indicator_menu_item_title_color = 2131559016;
		public static final int invoice_bg_border_color = 2131559018;
		public static final int invoice_bg_divider_line_color = 2131559019;
		/**
		 * The last field in ColorRes2. The invoice_ fields take 2131559018, 2131559019 and
		 * 2131559020, one apart, in declaration order.
		 */
		public static final int invoice_bg_normal_color = 2131559020;
    }
}
