/*
 * Declares two static nested holder classes, String and drawable, whose public static final int
 * fields give fixed numeric ids to text entries and image entries. Nothing here runs: there are no
 * methods, no mutable state and no required call order. Each field has a constant initializer, so
 * javac treats it as a compile-time constant and copies the number into any class that reads it.
 * The two holders use separate numeric ranges that do not overlap. Within each holder the order of
 * the listing is not the numeric order of the values, and the values skip numbers in many places.
 */
package com.baidu.live.sdk.resource.ids;

/**
 * Resource ids of the live module.
 */
public final class ResourceIds {
    /**
     * Holds the text-entry ids, from 2131361792 (abc_action_bar_home_description) up to 2131364130
     * (liveshow_consult_end_question_no_answer). Inside ResourceIds this nested type takes the
     * simple name String. So code written in ResourceIds, or in a file that imports
     * ResourceIds.String, gets this class and not java.lang.String when it writes String, and must
     * spell java.lang.String to mean text. The lowest id here, 2131361792, is above the highest
     * drawable id, 2130841840. So any int taken from this file can be matched to its holder by
     * comparing it against that gap.
     */
    public static final class String {
        /**
         * The 27 abc_ entries have no gaps from 2131361792 to 2131361818, each one above the
         * previous in listing order. Inside this run, an entry's value is 2131361792 plus its
         * position counted from zero. For example, abc_capital_off is at position 6, and
         * 2131361792 + 6 = 2131361798. The pattern stops at the end of the run: about_head_about
         * is 2131361893, 75 past abc_toolbar_collapse_description. So no id outside the run can be
         * worked out by offset.
         */
        public static final int abc_action_bar_home_description = 2131361792;
        public static final int abc_action_bar_up_description = 2131361793;
        public static final int abc_action_menu_overflow_description = 2131361794;
        public static final int abc_action_mode_done = 2131361795;
        public static final int abc_activity_chooser_view_see_all = 2131361796;
        public static final int abc_activitychooserview_choose_application = 2131361797;
        public static final int abc_capital_off = 2131361798;
        public static final int abc_capital_on = 2131361799;
        /**
         * abc_menu_alt_shortcut_label through abc_menu_sym_shortcut_label are nine ids in a row,
         * 2131361800 to 2131361808, and abc_prepend_shortcut_label follows at 2131361809. Because
         * these are constant variables, a switch statement can use them directly as case labels.
         * javac rejects a switch whose labels share a value, so giving two of these the same
         * number breaks compilation of any such switch, not behaviour at run time.
         */
        public static final int abc_menu_alt_shortcut_label = 2131361800;
        public static final int abc_menu_ctrl_shortcut_label = 2131361801;
        public static final int abc_menu_delete_shortcut_label = 2131361802;
        public static final int abc_menu_enter_shortcut_label = 2131361803;
        public static final int abc_menu_function_shortcut_label = 2131361804;
        public static final int abc_menu_meta_shortcut_label = 2131361805;
        public static final int abc_menu_shift_shortcut_label = 2131361806;
        public static final int abc_menu_space_shortcut_label = 2131361807;
        public static final int abc_menu_sym_shortcut_label = 2131361808;
        public static final int abc_prepend_shortcut_label = 2131361809;
        /**
         * abc_search_hint (2131361810) and the five abc_searchview_description_ ids (2131361811 to
         * 2131361815) are six values in a row. With the two abc_shareactionprovider_ entries and
         * abc_toolbar_collapse_description they end the run at 2131361818. The next number,
         * 2131361819, is not held by any field in this holder.
         */
        public static final int abc_search_hint = 2131361810;
        public static final int abc_searchview_description_clear = 2131361811;
        public static final int abc_searchview_description_query = 2131361812;
        public static final int abc_searchview_description_search = 2131361813;
        public static final int abc_searchview_description_submit = 2131361814;
        public static final int abc_searchview_description_voice = 2131361815;
        public static final int abc_shareactionprovider_share_with = 2131361816;
        public static final int abc_shareactionprovider_share_with_application = 2131361817;
        public static final int abc_toolbar_collapse_description = 2131361818;
        /**
         * Values spread out here: about_head_about is 2131361893, activity_not_found is 2131361900
         * and ala_dynamic_gift_downloading is 2131361992. The gaps are 7 and 92, so neighbours in
         * the listing are not neighbours in value.
         */
        public static final int about_head_about = 2131361893;
        public static final int activity_not_found = 2131361900;
        public static final int ala_dynamic_gift_downloading = 2131361992;
        /**
         * ala_rec_gift and ala_rec_gift_charm_value are adjacent at 2131362372 and 2131362373.
         * That is 380 above ala_dynamic_gift_downloading, although the three are listed together.
         */
        public static final int ala_rec_gift = 2131362372;
        public static final int ala_rec_gift_charm_value = 2131362373;
        public static final int all_zone_title_default = 2131362430;
        /**
         * The ten androidm_ entries run without a gap from 2131362434 to 2131362443.
         * all_zone_title_default sits four below the start at 2131362430. app_name comes after at
         * 2131362445, so 2131362444 is skipped between androidm_warmalarm and app_name.
         */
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
        public static final int app_name = 2131362445;
        /**
         * barcode_wifi_result_title is 2131362475. The three bdvideoplayer_ ids then start 174
         * higher at 2131362649 and run to 2131362651. The two big_pic_toast_ ids follow at
         * 2131362662 and 2131362663.
         */
        public static final int barcode_wifi_result_title = 2131362475;
        public static final int bdvideoplayer_btn_net_error_retry = 2131362649;
        public static final int bdvideoplayer_tip_kernel_error = 2131362650;
        public static final int bdvideoplayer_tip_net_error = 2131362651;
        public static final int big_pic_toast_btn_text = 2131362662;
        public static final int big_pic_toast_title = 2131362663;
        /**
         * The five browser_menu_ ids are 2131362700 to 2131362704. In value order they lead
         * straight into btn_ding_manager_title_bar_cancel (2131362705) and
         * btn_ding_manager_title_bar_refresh (2131362706). So these seven form one run by number,
         * even though the brvah entries are listed between them.
         */
        public static final int browser_menu_save_image = 2131362700;
        public static final int browser_menu_save_image_net = 2131362701;
        public static final int browser_menu_share = 2131362702;
        public static final int browser_menu_toast_day_mode = 2131362703;
        public static final int browser_menu_toast_night_mode = 2131362704;
        /**
         * The three brvah_ ids, 2131361882 to 2131361884, are lower than every other value in this
         * holder except the 27 abc_ entries. By number they fall between
         * abc_toolbar_collapse_description (2131361818) and about_head_about (2131361893). Code
         * that walks these fields in listing order and expects rising values, such as a binary
         * search over them, would put these three in the wrong place.
         */
        public static final int brvah_load_end = 2131361882;
        public static final int brvah_load_failed = 2131361883;
        public static final int brvah_loading = 2131361884;
        public static final int btn_ding_manager_title_bar_cancel = 2131362705;
        public static final int btn_ding_manager_title_bar_refresh = 2131362706;
        /**
         * button_toast_btn_text (2131362708) and button_toast_info_text (2131362709) come one
         * after the skipped 2131362707. cancel is 2131362713. The two clickable_toast_ ids are
         * 2131362731 and 2131362732, and close follows them directly at 2131362733.
         */
        public static final int button_toast_btn_text = 2131362708;
        public static final int button_toast_info_text = 2131362709;
        public static final int cancel = 2131362713;
        public static final int clickable_toast_check_text = 2131362731;
        public static final int clickable_toast_default_info_text = 2131362732;
        public static final int close = 2131362733;
        public static final int comment_detail_liked = 2131362756;
        /**
         * The eight common_ text ids run without a gap from 2131362770 to 2131362777.
         * comment_detail_liked sits 14 below the start at 2131362756.
         */
        public static final int common_big_font_set = 2131362770;
        public static final int common_big_font_tips = 2131362771;
        public static final int common_comment_firstpraise = 2131362772;
        public static final int common_comment_like = 2131362773;
        public static final int common_comment_ten_thousand = 2131362774;
        public static final int common_emptyview_detail_text = 2131362775;
        public static final int common_font_set = 2131362776;
        public static final int common_font_tips = 2131362777;
        /**
         * The eleven contextmenu_ ids run without a gap from 2131362794 to 2131362804. For
         * example, contextmenu_openlink at position 6 from the start is 2131362794 + 6 =
         * 2131362800.
         */
        public static final int contextmenu_add_contact = 2131362794;
        public static final int contextmenu_copy = 2131362795;
        public static final int contextmenu_copylink = 2131362796;
        public static final int contextmenu_dial_dot = 2131362797;
        public static final int contextmenu_download_image = 2131362798;
        public static final int contextmenu_map = 2131362799;
        public static final int contextmenu_openlink = 2131362800;
        public static final int contextmenu_savelink = 2131362801;
        public static final int contextmenu_search_img = 2131362802;
        public static final int contextmenu_send_mail = 2131362803;
        public static final int contextmenu_view_image = 2131362804;
        /**
         * The delete-related ids skip numbers. del_file and del_file_info are 2131362844 and
         * 2131362845. delete and delete_all are 2131362849 and 2131362850.
         * delete_history_barcode_warning_all is 2131362853, delete_number is 2131362855 and
         * deleting is 2131362858.
         */
        public static final int del_file = 2131362844;
        public static final int del_file_info = 2131362845;
        public static final int delete = 2131362849;
        public static final int delete_all = 2131362850;
        public static final int delete_history_barcode_warning_all = 2131362853;
        public static final int delete_number = 2131362855;
        public static final int deleting = 2131362858;
        /**
         * The dialog_ text ids come in three runs: 2131362863 to 2131362865, 2131362869 to
         * 2131362872, and 2131362875 to 2131362876. Counting on by one from
         * dialog_delete_selected_items therefore gives the right value only for the first three
         * entries.
         */
        public static final int dialog_delete_selected_items = 2131362863;
        public static final int dialog_delete_selected_novel_items = 2131362864;
        public static final int dialog_delete_tips = 2131362865;
        public static final int dialog_insufficient_space_on_external = 2131362869;
        public static final int dialog_media_not_found = 2131362870;
        public static final int dialog_nagtive_button_text = 2131362871;
        public static final int dialog_negative_title_cancel = 2131362872;
        public static final int dialog_positive_button_text = 2131362875;
        public static final int dialog_positive_title_ok = 2131362876;
        /**
         * ding_manager_edit and dir_name_empty are adjacent at 2131362883 and 2131362884.
         */
        public static final int ding_manager_edit = 2131362883;
        public static final int dir_name_empty = 2131362884;
        /**
         * The 72 download-related entries, from donwload_install_string to
         * downloading_empty_video_des1, cover 2131362893 to 2131362969. That span has 77 numbers,
         * and five are skipped: 2131362903, 2131362923, 2131362928, 2131362942 and 2131362954.
         * Each skip breaks offset counting from the first value.
         */
        public static final int donwload_install_string = 2131362893;
        public static final int download_apk_finish = 2131362894;
        public static final int download_begin = 2131362895;
        public static final int download_cancel = 2131362896;
        public static final int download_clean_dialog_clean = 2131362897;
        public static final int download_clean_dialog_clean_tips = 2131362898;
        public static final int download_clean_dialog_content = 2131362899;
        public static final int download_clean_dialog_dismiss = 2131362900;
        public static final int download_clean_dialog_title = 2131362901;
        public static final int download_clean_no_data_tips = 2131362902;
        /**
         * This is the first break in the download run. download_clean_no_data_tips, tenth from the
         * start, is 2131362893 + 9 = 2131362902. download_confirm, eleventh, is 2131362904 rather
         * than 2131362903.
         */
        public static final int download_confirm = 2131362904;
        public static final int download_default_title = 2131362905;
        public static final int download_delete_downloading_all = 2131362906;
        public static final int download_delete_downloading_header = 2131362907;
        public static final int download_delete_downloading_tail = 2131362908;
        public static final int download_delete_source_file = 2131362909;
        public static final int download_delete_title = 2131362910;
        public static final int download_done = 2131362911;
        /**
         * The nine download_empty_..._des1 ids, for app through video, run without a gap from
         * 2131362912 to 2131362920. downloading_empty_video_des1 is separate at 2131362969, 49
         * above download_empty_video_des1.
         */
        public static final int download_empty_app_des1 = 2131362912;
        public static final int download_empty_doc_des1 = 2131362913;
        public static final int download_empty_downloading_des1 = 2131362914;
        public static final int download_empty_image_des1 = 2131362915;
        public static final int download_empty_music_des1 = 2131362916;
        public static final int download_empty_novel_des1 = 2131362917;
        public static final int download_empty_offline_web_des1 = 2131362918;
        public static final int download_empty_others_des1 = 2131362919;
        public static final int download_empty_video_des1 = 2131362920;
        public static final int download_err_cannotresume = 2131362921;
        public static final int download_exit_content = 2131362922;
        public static final int download_file_unavailable = 2131362924;
        public static final int download_finish_tip_end = 2131362925;
        public static final int download_finish_tip_novel_end = 2131362926;
        public static final int download_finish_visit_btn = 2131362927;
        /**
         * download_has_pause through download_select_all are 13 values in a row, 2131362929 to
         * 2131362941. download_finish_visit_btn just before them is 2131362927, with 2131362928
         * skipped.
         */
        public static final int download_has_pause = 2131362929;
        public static final int download_lookat_string = 2131362930;
        public static final int download_network_disconnect = 2131362931;
        public static final int download_no_application_title = 2131362932;
        public static final int download_no_sdcard_dlg_title = 2131362933;
        public static final int download_noenough_space = 2131362934;
        public static final int download_pause = 2131362935;
        public static final int download_play_string = 2131362936;
        public static final int download_restart = 2131362937;
        public static final int download_resume = 2131362938;
        public static final int download_retry = 2131362939;
        public static final int download_sdcard_busy_dlg_title = 2131362940;
        public static final int download_select_all = 2131362941;
        /**
         * download_story_string through download_url_safe_level_unsafe are eleven values in a row,
         * 2131362943 to 2131362953. The five download_url_safe_ ids form the last five of them,
         * 2131362949 to 2131362953.
         */
        public static final int download_story_string = 2131362943;
        public static final int download_text_all_count = 2131362944;
        public static final int download_text_cache = 2131362945;
        public static final int download_top_bar_edit = 2131362946;
        public static final int download_top_title = 2131362947;
        public static final int download_unknown_title = 2131362948;
        public static final int download_url_safe_check_unsafe_tip = 2131362949;
        public static final int download_url_safe_level_checking = 2131362950;
        public static final int download_url_safe_level_safe = 2131362951;
        public static final int download_url_safe_level_unknown = 2131362952;
        public static final int download_url_safe_level_unsafe = 2131362953;
        /**
         * download_video_all_time through downloading_empty_video_des1 are 15 values in a row,
         * 2131362955 to 2131362969. This includes the five download_yun_ ids at 2131362961 to
         * 2131362965, so the download block ends without further gaps after 2131362954.
         */
        public static final int download_video_all_time = 2131362955;
        public static final int download_video_continue_content = 2131362956;
        public static final int download_video_continue_title = 2131362957;
        public static final int download_video_current_time = 2131362958;
        public static final int download_waitingfor = 2131362959;
        public static final int download_wifi_reconnected = 2131362960;
        public static final int download_yun_exception = 2131362961;
        public static final int download_yun_fail = 2131362962;
        public static final int download_yun_request_params_fail = 2131362963;
        public static final int download_yun_success = 2131362964;
        public static final int download_yun_url_not_support = 2131362965;
        public static final int downloaded_appsearch_title = 2131362966;
        public static final int downloaded_video_notify_complete_msg = 2131362967;
        public static final int downloading = 2131362968;
        public static final int downloading_empty_video_des1 = 2131362969;
        /**
         * edittext_wraper_clean is 2131362993. The two emptyview_redirect_ ids are 2131363000 and
         * 2131363001. The two error_page_ ids are 2131363009 and 2131363010.
         */
        public static final int edittext_wraper_clean = 2131362993;
        public static final int emptyview_redirect_hint_novel = 2131363000;
        public static final int emptyview_redirect_hyperlink_novel = 2131363001;
        public static final int error_page_http_code_404 = 2131363009;
        public static final int error_page_open_failed = 2131363010;
        /**
         * favors_move, feed_cancel_save and feed_close_tab are 2131363021 to 2131363023.
         * feed_pull_to_refresh_header_hint_loading, feed_save_fail and feed_save_success are
         * 2131363025 to 2131363027. So 2131363024 is skipped between the two groups of three.
         */
        public static final int favors_move = 2131363021;
        public static final int feed_cancel_save = 2131363022;
        public static final int feed_close_tab = 2131363023;
        public static final int feed_pull_to_refresh_header_hint_loading = 2131363025;
        public static final int feed_save_fail = 2131363026;
        public static final int feed_save_success = 2131363027;
        /**
         * gift_guide_question_text is 2131363081 and hint_label is 2131363101. hint_weburl and the
         * two history_ ids are three values in a row, 2131363103 to 2131363105.
         */
        public static final int gift_guide_question_text = 2131363081;
        public static final int hint_label = 2131363101;
        public static final int hint_weburl = 2131363103;
        public static final int history_aiapp_tag = 2131363104;
        public static final int history_private_setting = 2131363105;
        /**
         * The 25 invoice_ ids run without a gap from 2131363155 to 2131363179. For example,
         * invoice_hint_name at position 15 from the start is 2131363155 + 15 = 2131363170.
         */
        public static final int invoice_bottom_edit = 2131363155;
        public static final int invoice_current_use = 2131363156;
        public static final int invoice_desc_bank = 2131363157;
        public static final int invoice_desc_bank_account = 2131363158;
        public static final int invoice_desc_company_address = 2131363159;
        public static final int invoice_desc_mobile = 2131363160;
        public static final int invoice_desc_name = 2131363161;
        public static final int invoice_desc_tax_number = 2131363162;
        public static final int invoice_err_msg_name = 2131363163;
        public static final int invoice_err_msg_personal_name = 2131363164;
        public static final int invoice_err_msg_tax_number = 2131363165;
        public static final int invoice_hint_bank = 2131363166;
        public static final int invoice_hint_bank_account = 2131363167;
        public static final int invoice_hint_company_address = 2131363168;
        public static final int invoice_hint_mobile = 2131363169;
        public static final int invoice_hint_name = 2131363170;
        public static final int invoice_hint_personal_name = 2131363171;
        public static final int invoice_hint_tax_number = 2131363172;
        public static final int invoice_required_flag = 2131363173;
        public static final int invoice_top_company_tag = 2131363174;
        public static final int invoice_top_personage_tag = 2131363175;
        public static final int invoice_top_tax_number = 2131363176;
        public static final int invoice_type = 2131363177;
        public static final int invoice_type_company = 2131363178;
        public static final int invoice_type_personal = 2131363179;
        /**
         * launcher_done_edit_text is 2131363189, ten above invoice_type_personal.
         */
        public static final int launcher_done_edit_text = 2131363189;
        /**
         * The five live_date_ ids are 2131363424 to 2131363426 and then 2131363428 to 2131363429.
         * So 2131363427 is skipped between the apply and chat groups.
         */
        public static final int live_date_cancel_apply_exit_room_positive_text = 2131363424;
        public static final int live_date_cancel_apply_exit_room_text = 2131363425;
        public static final int live_date_cancel_apply_free_exit_room_text = 2131363426;
        public static final int live_date_cancel_chat_exit_room_positive_text = 2131363428;
        public static final int live_date_cancel_chat_exit_room_text = 2131363429;
        /**
         * The five live_redenvelope_ text ids run without a gap from 2131363609 to 2131363613.
         */
        public static final int live_redenvelope_rmb = 2131363609;
        public static final int live_redenvelope_send = 2131363610;
        public static final int live_redenvelope_send_condition_input_hint = 2131363611;
        public static final int live_redenvelope_send_condition_title = 2131363612;
        public static final int live_redenvelope_ycoin = 2131363613;
        /**
         * The 56 liverecord_ ids run without a gap from 2131363799 to 2131363854, the longest such
         * run in the text holder except the one starting at liveshow_chat_answer_question. For
         * example, liverecord_tip at position 47 is 2131363799 + 47 = 2131363846.
         */
        public static final int liverecord_add_pic = 2131363799;
        public static final int liverecord_add_tag_cancel = 2131363800;
        public static final int liverecord_add_tag_finish = 2131363801;
        public static final int liverecord_add_tag_title = 2131363802;
        public static final int liverecord_be_closed_msg = 2131363803;
        public static final int liverecord_be_closed_ok = 2131363804;
        public static final int liverecord_be_closed_title = 2131363805;
        public static final int liverecord_bright = 2131363806;
        public static final int liverecord_continue_live_cancel = 2131363807;
        public static final int liverecord_continue_live_continue = 2131363808;
        public static final int liverecord_continue_live_title = 2131363809;
        public static final int liverecord_create_fail_msg = 2131363810;
        public static final int liverecord_create_room_error = 2131363811;
        public static final int liverecord_error_msg = 2131363812;
        public static final int liverecord_finish_cancel_live = 2131363813;
        public static final int liverecord_finish_continue_live = 2131363814;
        public static final int liverecord_finish_msg = 2131363815;
        public static final int liverecord_finish_title = 2131363816;
        public static final int liverecord_land_desc = 2131363817;
        public static final int liverecord_land_title = 2131363818;
        public static final int liverecord_live_comment_num = 2131363819;
        public static final int liverecord_live_duration = 2131363820;
        public static final int liverecord_live_end = 2131363821;
        public static final int liverecord_live_like_num = 2131363822;
        public static final int liverecord_live_start = 2131363823;
        public static final int liverecord_live_viewer_num = 2131363824;
        public static final int liverecord_loading_tip = 2131363825;
        public static final int liverecord_network_speed = 2131363826;
        public static final int liverecord_no_network_exit = 2131363827;
        public static final int liverecord_no_network_msg = 2131363828;
        public static final int liverecord_no_network_retry = 2131363829;
        public static final int liverecord_no_network_title = 2131363830;
        public static final int liverecord_no_plugin_msg = 2131363831;
        public static final int liverecord_no_plugin_ok = 2131363832;
        public static final int liverecord_no_plugin_title = 2131363833;
        public static final int liverecord_no_wifi_msg = 2131363834;
        public static final int liverecord_no_wifi_title = 2131363835;
        public static final int liverecord_pic_empty = 2131363836;
        public static final int liverecord_pink = 2131363837;
        public static final int liverecord_port_desc = 2131363838;
        public static final int liverecord_port_title = 2131363839;
        public static final int liverecord_publish_fail_msg = 2131363840;
        public static final int liverecord_publish_fail_new_live = 2131363841;
        public static final int liverecord_publish_fail_title = 2131363842;
        public static final int liverecord_retry_once = 2131363843;
        public static final int liverecord_select_template = 2131363844;
        public static final int liverecord_smooth = 2131363845;
        public static final int liverecord_tip = 2131363846;
        /**
         * The five liverecord_title_ ids are adjacent, 2131363847 to 2131363851, so a lookup keyed
         * on them can use a range test from 2131363847 to 2131363851 inclusive.
         */
        public static final int liverecord_title_empty = 2131363847;
        public static final int liverecord_title_has_blank = 2131363848;
        public static final int liverecord_title_has_emoji = 2131363849;
        public static final int liverecord_title_input_hint = 2131363850;
        public static final int liverecord_title_to_short = 2131363851;
        public static final int liverecord_update_pic = 2131363852;
        public static final int liverecord_user_note = 2131363853;
        public static final int liverecord_user_note_unselect_tip = 2131363854;
        /**
         * liveshow_accelerat_audio_chat_used_im is 2131363864. liveshow_account_defalt_name
         * through liveshow_add_live_feed_tab_msg are nine values in a row, 2131363868 to
         * 2131363876.
         */
        public static final int liveshow_accelerat_audio_chat_used_im = 2131363864;
        public static final int liveshow_account_defalt_name = 2131363868;
        public static final int liveshow_account_invoke_chat_fail = 2131363869;
        public static final int liveshow_account_other_user_default_sign = 2131363870;
        public static final int liveshow_activity_not_found = 2131363871;
        public static final int liveshow_add_feed_tab_add_success = 2131363872;
        public static final int liveshow_add_live_feed_tab = 2131363873;
        public static final int liveshow_add_live_feed_tab_add = 2131363874;
        public static final int liveshow_add_live_feed_tab_detail = 2131363875;
        public static final int liveshow_add_live_feed_tab_msg = 2131363876;
        /**
         * The 13 liveshow_ask_answer_ ids span 2131363888 to 2131363902, with 2131363894 and
         * 2131363898 skipped. Counting on from 2131363888 holds for the first six only.
         * liveshow_ask_answer_consult_ask_success, seventh, is 2131363895.
         */
        public static final int liveshow_ask_answer_ask_duplicate = 2131363888;
        public static final int liveshow_ask_answer_ask_failed = 2131363889;
        public static final int liveshow_ask_answer_ask_limited = 2131363890;
        public static final int liveshow_ask_answer_ask_success = 2131363891;
        public static final int liveshow_ask_answer_ask_success_wait = 2131363892;
        public static final int liveshow_ask_answer_bubble_text = 2131363893;
        public static final int liveshow_ask_answer_consult_ask_success = 2131363895;
        public static final int liveshow_ask_answer_list_item_answered_set_num = 2131363896;
        public static final int liveshow_ask_answer_list_item_answered_tag = 2131363897;
        public static final int liveshow_ask_answer_query_ask_failed = 2131363899;
        public static final int liveshow_ask_answer_send_msg_edit_hint = 2131363900;
        public static final int liveshow_ask_answer_send_msg_edit_hint2 = 2131363901;
        public static final int liveshow_ask_answer_source = 2131363902;
        /**
         * liveshow_ate and liveshow_ate_cannot_comment are adjacent at 2131363914 and 2131363915.
         */
        public static final int liveshow_ate = 2131363914;
        public static final int liveshow_ate_cannot_comment = 2131363915;
        /**
         * The four liveshow_audio_chat_ text ids are 2131363944, 2131363947, 2131363948 and
         * 2131363953, so only the middle two are adjacent.
         */
        public static final int liveshow_audio_chat_anonymity_click_user = 2131363944;
        public static final int liveshow_audio_chat_anonymity_suffix = 2131363947;
        public static final int liveshow_audio_chat_anonymity_text = 2131363948;
        public static final int liveshow_audio_chat_close = 2131363953;
        /**
         * liveshow_audio_permission, the six liveshow_author_level_ ids and
         * liveshow_bear_paw_not_enough are eight values in a row, 2131364006 to 2131364013, even
         * though they have three different name prefixes.
         */
        public static final int liveshow_audio_permission = 2131364006;
        public static final int liveshow_author_level_exp_max = 2131364007;
        public static final int liveshow_author_level_exp_upgrade = 2131364008;
        public static final int liveshow_author_level_help_strategy_text = 2131364009;
        public static final int liveshow_author_level_info = 2131364010;
        public static final int liveshow_author_level_text = 2131364011;
        public static final int liveshow_author_level_title_text = 2131364012;
        public static final int liveshow_bear_paw_not_enough = 2131364013;
        /**
         * liveshow_bottom_bar_definition_title through liveshow_cannot_speaking are twelve values
         * in a row, 2131364039 to 2131364050. The listing then skips 2131364051 to 2131364053
         * before liveshow_chat_answer_question.
         */
        public static final int liveshow_bottom_bar_definition_title = 2131364039;
        public static final int liveshow_bottom_bar_more_title = 2131364040;
        public static final int liveshow_bottombar_consult_exemption_sp_text = 2131364041;
        public static final int liveshow_bottombar_consult_exemption_text = 2131364042;
        public static final int liveshow_bottombar_consult_text = 2131364043;
        public static final int liveshow_bottombar_inputbox_can_commment = 2131364044;
        public static final int liveshow_bottombar_inputbox_cannot_commment = 2131364045;
        public static final int liveshow_bottombar_softboart_source = 2131364046;
        public static final int liveshow_bottombar_waiting_consult_text = 2131364047;
        public static final int liveshow_brief_tab_title = 2131364048;
        public static final int liveshow_cannot_find_file = 2131364049;
        public static final int liveshow_cannot_speaking = 2131364050;
        /**
         * liveshow_chat_answer_question through liveshow_common_replay are 35 values in a row,
         * 2131364054 to 2131364088, across the chat, chatlist, collage, collection, color_barrage
         * and common names. For example, liveshow_chat_unread_99plus at position 19 is 2131364054
         * + 19 = 2131364073.
         */
        public static final int liveshow_chat_answer_question = 2131364054;
        public static final int liveshow_chat_ask = 2131364055;
        public static final int liveshow_chat_ask_question_tips = 2131364056;
        public static final int liveshow_chat_emotion_assessment = 2131364057;
        public static final int liveshow_chat_item_anchor_label = 2131364058;
        public static final int liveshow_chat_item_reply_pre = 2131364059;
        public static final int liveshow_chat_list_at = 2131364060;
        public static final int liveshow_chat_list_at_self = 2131364061;
        public static final int liveshow_chat_msg_collect = 2131364062;
        public static final int liveshow_chat_msg_enter = 2131364063;
        public static final int liveshow_chat_msg_follow = 2131364064;
        public static final int liveshow_chat_msg_join_fans_group = 2131364065;
        public static final int liveshow_chat_msg_like = 2131364066;
        public static final int liveshow_chat_msg_share = 2131364067;
        public static final int liveshow_chat_no_msg = 2131364068;
        public static final int liveshow_chat_question_from_search = 2131364069;
        public static final int liveshow_chat_room = 2131364070;
        public static final int liveshow_chat_share_group_join = 2131364071;
        public static final int liveshow_chat_shortcut_btn_send = 2131364072;
        public static final int liveshow_chat_unread_99plus = 2131364073;
        public static final int liveshow_chat_unread_msg = 2131364074;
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
         * liveshow_consult_comment_thks is 2131364120, 32 above liveshow_common_replay.
         * liveshow_consult_coupon_free_text is 2131364125. The five liveshow_consult_end_ ids then
         * run without a gap to 2131364130.
         */
        public static final int liveshow_consult_comment_thks = 2131364120;
        public static final int liveshow_consult_coupon_free_text = 2131364125;
        public static final int liveshow_consult_end_follow = 2131364126;
        public static final int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public static final int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public static final int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        /**
         * This last text entry is also the largest value in the holder, 2131364130, which is
         * 16119517 below Integer.MAX_VALUE. Adding two ids from this file overflows int. For
         * example, 2131361792 + 2130837938 wraps to -32767566, so any arithmetic on them should
         * use small offsets only.
         */
        public static final int liveshow_consult_end_question_no_answer = 2131364130;
    }

    /**
     * Holds the image-entry ids: 639 fields with values from 2130837938 (bba_live_ic_kuaijin) to
     * 2130841840 (litter_black). Reading a field such as ResourceIds.drawable.icon does not
     * initialize this holder class, because a constant variable is resolved at compile time. A
     * caller compiled against an old value keeps that number until it is recompiled.
     */
    public static final class drawable {
        /**
         * The six bba_live_ic_ ids from kuaijin to shuaxin run without a gap from 2130837938 to
         * 2130837943. After 2130837944 and 2130837945 are skipped, the two voice ids follow at
         * 2130837946 and 2130837947.
         */
        public static final int bba_live_ic_kuaijin = 2130837938;
        public static final int bba_live_ic_kuaitui = 2130837939;
        public static final int bba_live_ic_light = 2130837940;
        public static final int bba_live_ic_light_close = 2130837941;
        public static final int bba_live_ic_loading = 2130837942;
        public static final int bba_live_ic_shuaxin = 2130837943;
        public static final int bba_live_ic_voice = 2130837946;
        public static final int bba_live_ic_voice_close = 2130837947;
        /**
         * bd_wheel_val, the eleven bdcomment_ ids and the thirteen bdvideoplayer_ ids are 25
         * values in a row, 2130838084 to 2130838108. For example, bdvideoplayer_back at position
         * 11 is 2130838084 + 11 = 2130838095.
         */
        public static final int bd_wheel_val = 2130838084;
        public static final int bdcomment_detail_like = 2130838085;
        public static final int bdcomment_detail_like_pressed = 2130838086;
        public static final int bdcomment_detail_top_heart_praise_pressed = 2130838087;
        public static final int bdcomment_detail_top_heart_praised = 2130838088;
        public static final int bdcomment_detail_top_heart_unpraise_pressed = 2130838089;
        public static final int bdcomment_detail_top_heart_unpraised = 2130838090;
        public static final int bdcomment_detail_unlike = 2130838091;
        public static final int bdcomment_detail_unlike_pressed = 2130838092;
        public static final int bdcomment_emotion = 2130838093;
        public static final int bdcomment_list_praise_star = 2130838094;
        public static final int bdvideoplayer_back = 2130838095;
        public static final int bdvideoplayer_btn_net_error_retry_selector = 2130838096;
        public static final int bdvideoplayer_mute_off = 2130838097;
        public static final int bdvideoplayer_mute_on = 2130838098;
        public static final int bdvideoplayer_net_error_retry_bg = 2130838099;
        public static final int bdvideoplayer_net_error_retry_bg_pressed = 2130838100;
        public static final int bdvideoplayer_pause = 2130838101;
        public static final int bdvideoplayer_play = 2130838102;
        public static final int bdvideoplayer_quick_share_item = 2130838103;
        public static final int bdvideoplayer_seekbar_thumb = 2130838104;
        public static final int bdvideoplayer_switch_land = 2130838105;
        public static final int bdvideoplayer_zeus_full_refresh_enable = 2130838106;
        public static final int bdvideoplayer_zeus_full_refresh_normal = 2130838107;
        public static final int bdvideoplayer_zeus_full_refresh_selector = 2130838108;
        /**
         * bgm_entry_arrow_indicator is 2130838312. The seven big_pic_toast_ ids then run from
         * 2130838314 to 2130838320, with 2130838313 skipped.
         */
        public static final int bgm_entry_arrow_indicator = 2130838312;
        public static final int big_pic_toast_btn_bg = 2130838314;
        public static final int big_pic_toast_close = 2130838315;
        public static final int big_pic_toast_close_clicked = 2130838316;
        public static final int big_pic_toast_close_selector = 2130838317;
        public static final int big_pic_toast_left_img = 2130838318;
        public static final int big_pic_toast_right_img = 2130838319;
        public static final int big_pic_toast_root_bg = 2130838320;
        /**
         * By value, bookmar_login_close (2130838325) is directly followed by bottom_button_close
         * (2130838326) and bottom_menu_item_selector (2130838327). The two bookmarkdir_ entries
         * listed between them hold much higher numbers.
         */
        public static final int bookmar_login_close = 2130838325;
        /**
         * These two ids, 2130841820 and 2130841821, belong to a high group of eight that sit above
         * every other drawable value, the largest of the rest being 2130840195. That group is
         * these two, comment_detail_content_state_click (2130841822), the four dialog pressed and
         * night entries (2130841823 to 2130841826) and litter_black (2130841840). A range test
         * that stops at the last listed value would miss them.
         */
        public static final int bookmarkdir_item_bg_normal = 2130841820;
        public static final int bookmarkdir_item_bg_pressed = 2130841821;
        public static final int bottom_button_close = 2130838326;
        public static final int bottom_menu_item_selector = 2130838327;
        /**
         * The two brvah_sample_footer_ ids are 2130838329 and 2130838330. The four btn_checkbox_
         * ids run from 2130838336 to 2130838339 and the four btn_radio_ ids from 2130838344 to
         * 2130838347, each group being four values in a row.
         */
        public static final int brvah_sample_footer_loading = 2130838329;
        public static final int brvah_sample_footer_loading_progress = 2130838330;
        public static final int btn_checkbox_checked_mtrl = 2130838336;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2130838337;
        public static final int btn_checkbox_unchecked_mtrl = 2130838338;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2130838339;
        public static final int btn_radio_off_mtrl = 2130838344;
        public static final int btn_radio_off_to_on_mtrl_animation = 2130838345;
        public static final int btn_radio_on_mtrl = 2130838346;
        public static final int btn_radio_on_to_off_mtrl_animation = 2130838347;
        /**
         * bubble_bg_d20_drawable and bubble_bg_drawable are 2130838350 and 2130838351. The
         * camera_crop_ pair is 2130838355 and 2130838356. The three card_remind_ ids run from
         * 2130838358 to 2130838360.
         */
        public static final int bubble_bg_d20_drawable = 2130838350;
        public static final int bubble_bg_drawable = 2130838351;
        public static final int camera_crop_height = 2130838355;
        public static final int camera_crop_width = 2130838356;
        public static final int card_remind_radio_checked = 2130838358;
        public static final int card_remind_radio_unchecked = 2130838359;
        public static final int card_remind_radiobtn_selector = 2130838360;
        /**
         * The eleven checkbox_ ids from checkbox_checked to checkbox_private run without a gap
         * from 2130838365 to 2130838375. checkbox_select comes after at 2130838377, skipping
         * 2130838376.
         */
        public static final int checkbox_checked = 2130838365;
        public static final int checkbox_checked_disable = 2130838366;
        public static final int checkbox_checked_disable_close = 2130838367;
        public static final int checkbox_checked_disable_open = 2130838368;
        public static final int checkbox_close = 2130838369;
        public static final int checkbox_disable = 2130838370;
        public static final int checkbox_normal = 2130838371;
        public static final int checkbox_normal_disable = 2130838372;
        public static final int checkbox_normaled = 2130838373;
        public static final int checkbox_open = 2130838374;
        public static final int checkbox_private = 2130838375;
        public static final int checkbox_select = 2130838377;
        /**
         * The three clickable_ ids are 2130838382 to 2130838384 and commen_overflow_menu_shape is
         * 2130838387. The four comment_item_ selectors run from 2130838405 to 2130838408.
         * comment_detail_content_state_click, listed among them, is in the high group at
         * 2130841822.
         */
        public static final int clickable_circle_toast_view_bg = 2130838382;
        public static final int clickable_toast_icon = 2130838383;
        public static final int clickable_toast_view_bg = 2130838384;
        public static final int commen_overflow_menu_shape = 2130838387;
        public static final int comment_detail_content_state_click = 2130841822;
        public static final int comment_item_heart_praised_selector = 2130838405;
        public static final int comment_item_heart_unpraised_selector = 2130838406;
        public static final int comment_item_like_icon_selector = 2130838407;
        public static final int comment_item_unlike_icon_selector = 2130838408;
        /**
         * common_badge and common_badge_default_bg are 2130838414 and 2130838415.
         * common_empty_btn_bg through common_scrollbar_vertical are 23 values in a row, 2130838418
         * to 2130838440. For example, common_icon_no_wifi at position 11 is 2130838418 + 11 =
         * 2130838429.
         */
        public static final int common_badge = 2130838414;
        public static final int common_badge_default_bg = 2130838415;
        public static final int common_empty_btn_bg = 2130838418;
        public static final int common_empty_btn_bg_black_selector = 2130838419;
        public static final int common_empty_btn_bg_night = 2130838420;
        public static final int common_empty_btn_bg_pressed = 2130838421;
        public static final int common_empty_btn_bg_selector = 2130838422;
        public static final int common_empty_btn_black_bg = 2130838423;
        public static final int common_empty_btn_black_bg_pressed = 2130838424;
        public static final int common_empty_btn_night_bg = 2130838425;
        public static final int common_empty_btn_night_pressed_bg = 2130838426;
        public static final int common_empty_view_hyperlink_arrow = 2130838427;
        public static final int common_icon_closedialog = 2130838428;
        public static final int common_icon_no_wifi = 2130838429;
        public static final int common_icon_no_wifi_black = 2130838430;
        public static final int common_icon_no_wifi_night = 2130838431;
        public static final int common_item_delete_selector = 2130838432;
        public static final int common_login_head_login = 2130838433;
        public static final int common_menu_item_day_mode_toast_icon = 2130838434;
        public static final int common_menu_item_night_mode_toast_icon = 2130838435;
        public static final int common_menu_slide_indicator_normal = 2130838436;
        public static final int common_menu_slide_indicator_selected = 2130838437;
        public static final int common_right_arrow = 2130838438;
        public static final int common_scrollbar_horizontal = 2130838439;
        public static final int common_scrollbar_vertical = 2130838440;
        /**
         * content_placeholder and the six context_menu_ ids are seven values in a row, 2130838443
         * to 2130838449.
         */
        public static final int content_placeholder = 2130838443;
        public static final int context_menu_bg = 2130838444;
        public static final int context_menu_bottom_corner_selector = 2130838445;
        public static final int context_menu_item_bg = 2130838446;
        public static final int context_menu_no_corner_selector = 2130838447;
        public static final int context_menu_round_corner_selector = 2130838448;
        public static final int context_menu_top_corner_selector = 2130838449;
        /**
         * The eight custom_ dialog and button ids run without a gap from 2130838455 to 2130838462.
         */
        public static final int custom_blue_btn_corner_bg = 2130838455;
        public static final int custom_dialog_btn_corner_bg = 2130838456;
        public static final int custom_dialog_btn_corner_bg_selector = 2130838457;
        public static final int custom_dialog_btn_left_corner_bg = 2130838458;
        public static final int custom_dialog_btn_left_corner_bg_selector = 2130838459;
        public static final int custom_dialog_btn_right_corner_bg = 2130838460;
        public static final int custom_dialog_btn_right_corner_bg_selector = 2130838461;
        public static final int custom_dialog_corner_bg = 2130838462;
        /**
         * default_placeholder_image is 2130838474 and default_ptr_rotate is 2130838477. The six
         * ids from dialog_bg_shadow to dialog_btn_bg_night_all run without a gap from 2130838485
         * to 2130838490.
         */
        public static final int default_placeholder_image = 2130838474;
        public static final int default_ptr_rotate = 2130838477;
        public static final int dialog_bg_shadow = 2130838485;
        public static final int dialog_bg_white = 2130838486;
        public static final int dialog_btn_bg_day_all = 2130838487;
        public static final int dialog_btn_bg_day_left = 2130838488;
        public static final int dialog_btn_bg_day_right = 2130838489;
        public static final int dialog_btn_bg_night_all = 2130838490;
        /**
         * These four dialog entries, 2130841823 to 2130841826, continue the high group right after
         * comment_detail_content_state_click. So 2130841820 to 2130841826 are seven values in a
         * row across three name prefixes.
         */
        public static final int dialog_btn_bg_pressed_day = 2130841823;
        public static final int dialog_btn_bg_pressed_night = 2130841824;
        public static final int dialog_night_drawable_bg = 2130841825;
        public static final int dialog_night_drawable_bg_pressed = 2130841826;
        /**
         * The two ding_manager_ ids and the two discovery_ ids are four values in a row,
         * 2130838500 to 2130838503.
         */
        public static final int ding_manager_item_single_bg = 2130838500;
        public static final int ding_manager_titlebar_shadow = 2130838501;
        public static final int discovery_feedback_menu_bg = 2130838502;
        public static final int discovery_home_menu_item_selector = 2130838503;
        /**
         * The five download_ ids up to download_item_checkbox_unselected are 2130838511 to
         * 2130838515. The three titlebar ids run from 2130838517 to 2130838519, with 2130838516
         * skipped.
         */
        public static final int download_edit_cancel = 2130838511;
        public static final int download_edit_cancel_click = 2130838512;
        public static final int download_header_bg = 2130838513;
        public static final int download_item_checkbox_selected = 2130838514;
        public static final int download_item_checkbox_unselected = 2130838515;
        public static final int download_title_checkbox_selector = 2130838517;
        public static final int download_title_select_selector = 2130838518;
        public static final int download_titlebar_txtbtn_bg_selector = 2130838519;
        /**
         * edit_text_cursor is 2130838532, which is 125 below emotion_del_btn_bg.
         */
        public static final int edit_text_cursor = 2130838532;
        /**
         * emotion_del_btn_bg through enter_fullscreen are 32 values in a row, 2130838657 to
         * 2130838688. That covers the emotion_, empty_icon_ and emptyview_ ids. For example,
         * empty_icon_network at position 13 is 2130838657 + 13 = 2130838670.
         */
        public static final int emotion_del_btn_bg = 2130838657;
        public static final int emotion_delete = 2130838658;
        public static final int emotion_icon_selector = 2130838659;
        public static final int emotion_inputbox_background = 2130838660;
        public static final int emotion_vertical_long_pressed_bg = 2130838661;
        public static final int empty_icon_app = 2130838662;
        public static final int empty_icon_audio = 2130838663;
        public static final int empty_icon_bookmark = 2130838664;
        public static final int empty_icon_delete = 2130838665;
        public static final int empty_icon_document = 2130838666;
        public static final int empty_icon_download = 2130838667;
        public static final int empty_icon_error = 2130838668;
        public static final int empty_icon_history = 2130838669;
        public static final int empty_icon_network = 2130838670;
        public static final int empty_icon_network_error = 2130838671;
        public static final int empty_icon_noattention = 2130838672;
        public static final int empty_icon_nofans = 2130838673;
        public static final int empty_icon_nofriends = 2130838674;
        public static final int empty_icon_nomsg = 2130838675;
        public static final int empty_icon_nomsg_transparent = 2130838676;
        public static final int empty_icon_noteam = 2130838677;
        public static final int empty_icon_novel = 2130838678;
        public static final int empty_icon_picture = 2130838679;
        public static final int empty_icon_video = 2130838680;
        public static final int emptyview_btn_bg = 2130838681;
        public static final int emptyview_btn_bg_default = 2130838682;
        public static final int emptyview_btn_bg_default_night = 2130838683;
        public static final int emptyview_btn_bg_night = 2130838684;
        public static final int emptyview_btn_bg_pressed = 2130838685;
        public static final int emptyview_btn_bg_pressed_night = 2130838686;
        public static final int emptyview_btn_blue_bg = 2130838687;
        public static final int enter_fullscreen = 2130838688;
        /**
         * exit_fullscreen is 2130838690, two above enter_fullscreen, with 2130838689 skipped.
         */
        public static final int exit_fullscreen = 2130838690;
        /**
         * exploded_comment_icon is 2130838707. face_bottom, face_delete and the two favor_item_
         * ids are four values in a row, 2130838729 to 2130838732. The two feed_ ids follow at
         * 2130838734 and 2130838735.
         */
        public static final int exploded_comment_icon = 2130838707;
        public static final int face_bottom = 2130838729;
        public static final int face_delete = 2130838730;
        public static final int favor_item_checkbox_selected = 2130838731;
        public static final int favor_item_checkbox_unselected = 2130838732;
        public static final int feed_img_default_icon_cu = 2130838734;
        public static final int feed_loading = 2130838735;
        /**
         * follow_item_selector is 2130838743. The two highlight_toast_ ids are 2130838753 and
         * 2130838755, so they are not adjacent. The two home_ ids are 2130838757 and 2130838758.
         */
        public static final int follow_item_selector = 2130838743;
        public static final int highlight_toast_image = 2130838753;
        public static final int highlight_toast_view_bg = 2130838755;
        public static final int home_feed_favorite_toast_bg = 2130838757;
        public static final int home_skin_setting_item_bg_selector = 2130838758;
        /**
         * The six ic_menu_ ids run from 2130838818 to 2130838823. icon (2130838849) and the seven
         * icon_actionbar_ ids are eight values in a row up to 2130838856. icon_bookmark_search_sug
         * is 2130838879 and icon_double_arrow_down is 2130838910.
         */
        public static final int ic_menu_add_bookmark = 2130838818;
        public static final int ic_menu_add_bookmark_pressed = 2130838819;
        public static final int ic_menu_add_bookmarkdir = 2130838820;
        public static final int ic_menu_add_bookmarkdir_pressed = 2130838821;
        public static final int ic_menu_bookmark_trash = 2130838822;
        public static final int ic_menu_bookmark_trash_pressed = 2130838823;
        public static final int icon = 2130838849;
        public static final int icon_actionbar_bookmark_clear_normal = 2130838850;
        public static final int icon_actionbar_bookmark_clear_pressed = 2130838851;
        public static final int icon_actionbar_bookmark_search_normal = 2130838852;
        public static final int icon_actionbar_bookmark_search_press = 2130838853;
        public static final int icon_actionbar_bookmark_trash_press = 2130838854;
        public static final int icon_actionbar_common_search = 2130838855;
        public static final int icon_actionbar_trash = 2130838856;
        public static final int icon_bookmark_search_sug = 2130838879;
        public static final int icon_double_arrow_down = 2130838910;
        /**
         * The two icon_live_operatechoose_ ids are 2130838985 and 2130838986, and
         * icon_live_pendant_close is 2130838989. The five icon_live_redenvelopes_ ids run without
         * a gap from 2130838991 to 2130838995. icon_recommend_left stands apart at 2130839056.
         */
        public static final int icon_live_operatechoose_n = 2130838985;
        public static final int icon_live_operatechoose_s = 2130838986;
        public static final int icon_live_pendant_close = 2130838989;
        public static final int icon_live_redenvelopes_gift = 2130838991;
        public static final int icon_live_redenvelopes_share = 2130838992;
        public static final int icon_live_redenvelopes_time = 2130838993;
        public static final int icon_live_redenvelopes_visit = 2130838994;
        public static final int icon_live_redenvelopes_watch = 2130838995;
        public static final int icon_recommend_left = 2130839056;
        /**
         * The four img_stub ids run from 2130839209 to 2130839212. The indicator_ ids are
         * 2130839221 to 2130839223 and the introduction_ ids 2130839227 to 2130839230. The invoice
         * pair is 2130839234 and 2130839235, and the launcher pair is 2130839239 and 2130839240.
         */
        public static final int img_stub = 2130839209;
        public static final int img_stub_tale = 2130839210;
        public static final int img_stub_tale_trans = 2130839211;
        public static final int img_stub_trans = 2130839212;
        public static final int indicator_autocrop = 2130839221;
        public static final int indicator_menu_bg = 2130839222;
        public static final int indicator_menu_divider = 2130839223;
        public static final int introduction_half_screen_close = 2130839227;
        public static final int introduction_half_screen_close_press = 2130839228;
        public static final int introduction_half_screen_close_selector = 2130839229;
        public static final int introduction_logo = 2130839230;
        public static final int invoice_default_select = 2130839234;
        public static final int invoice_edit_img = 2130839235;
        public static final int launcher_title_button_bg = 2130839239;
        public static final int launcher_titlebar_done = 2130839240;
        /**
         * litter_black, at 2130841840, is the largest value in this holder. It is 14 above
         * dialog_night_drawable_bg_pressed, the next highest, and is listed among ids near
         * 2130839240.
         */
        public static final int litter_black = 2130841840;
        /**
         * The three live_ask_from_query_ ids are 2130839244 to 2130839246, four above
         * launcher_titlebar_done.
         */
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        /**
         * live_broadcast_container_bg is 2130839339 and live_date_author_detail_bg is 2130839355.
         * The nine ids from live_date_author_gender_female to live_date_chat_item_bg_default_8
         * then run without a gap from 2130839358 to 2130839366.
         */
        public static final int live_broadcast_container_bg = 2130839339;
        public static final int live_date_author_detail_bg = 2130839355;
        public static final int live_date_author_gender_female = 2130839358;
        public static final int live_date_author_gender_male = 2130839359;
        public static final int live_date_b_bar_pop_show_myself_night = 2130839360;
        public static final int live_date_b_bar_self_presentation_white = 2130839361;
        public static final int live_date_b_bar_show_myself_black = 2130839362;
        public static final int live_date_bottom_inputview_bg = 2130839363;
        public static final int live_date_bottombar_item_bg = 2130839364;
        public static final int live_date_chat_item_bg_default = 2130839365;
        public static final int live_date_chat_item_bg_default_8 = 2130839366;
        /**
         * The live_date_ ids here skip numbers: 2130839379, 2130839384, 2130839386 and 2130839388.
         * The five live_date_room_bg to live_date_topbar_item_bg_20dp ids are in a row, 2130839396
         * to 2130839400.
         */
        public static final int live_date_dialog_btn_unable_bg = 2130839379;
        public static final int live_date_gift_icon = 2130839384;
        public static final int live_date_improve_info_btn_bg_1 = 2130839386;
        public static final int live_date_improve_info_dialog_bg_1 = 2130839388;
        public static final int live_date_room_bg = 2130839396;
        public static final int live_date_shortcut_chat_item_bg = 2130839397;
        public static final int live_date_topbar_item_bg_12dp_0 = 2130839398;
        public static final int live_date_topbar_item_bg_16dp = 2130839399;
        public static final int live_date_topbar_item_bg_20dp = 2130839400;
        /**
         * The four live_end_one_to_one_ ids run without a gap from 2130839404 to 2130839407.
         */
        public static final int live_end_one_to_one_buy_bg = 2130839404;
        public static final int live_end_one_to_one_follow_bg = 2130839405;
        public static final int live_end_one_to_one_question_no_answer_bg = 2130839406;
        public static final int live_end_one_to_one_reservation_bg = 2130839407;
        /**
         * The two live_query_ask_toast_arrow ids are 2130839527 and 2130839528. The fifteen
         * live_redenvelope_ ids run without a gap from 2130839531 to 2130839545. Inside that run,
         * live_redenvelope_send_item_ycoin_0n is 2130839540 + n for n from 1 to 4. For example,
         * ycoin_03 is 2130839543.
         */
        public static final int live_query_ask_toast_arrow = 2130839527;
        public static final int live_query_ask_toast_arrow_1 = 2130839528;
        public static final int live_redenvelope_empty_icon = 2130839531;
        public static final int live_redenvelope_icon_arrow = 2130839532;
        public static final int live_redenvelope_icon_back = 2130839533;
        public static final int live_redenvelope_icon_ycoin_large = 2130839534;
        public static final int live_redenvelope_icon_ycoin_small = 2130839535;
        public static final int live_redenvelope_input_cursor_tob = 2130839536;
        public static final int live_redenvelope_input_cursor_toc = 2130839537;
        public static final int live_redenvelope_pendant_anim_icon = 2130839538;
        public static final int live_redenvelope_send_condition_item_selected = 2130839539;
        public static final int live_redenvelope_send_condition_item_unselected = 2130839540;
        public static final int live_redenvelope_send_item_ycoin_01 = 2130839541;
        public static final int live_redenvelope_send_item_ycoin_02 = 2130839542;
        public static final int live_redenvelope_send_item_ycoin_03 = 2130839543;
        public static final int live_redenvelope_send_item_ycoin_04 = 2130839544;
        public static final int live_redenvelope_send_select_item_bg = 2130839545;
        /**
         * The three live_scheme_ ids are 2130839547 to 2130839549. live_shape_transparent is
         * 2130839551, with 2130839550 skipped.
         */
        public static final int live_scheme_ic_consult_arrow_white_up = 2130839547;
        public static final int live_scheme_ic_header_back_black = 2130839548;
        public static final int live_scheme_web_empty_icon = 2130839549;
        public static final int live_shape_transparent = 2130839551;
        /**
         * The two live_show_audio_ban_ ids are 2130839554 and 2130839555. The eight ids from
         * live_show_audio_chat_close_1 to live_show_dialog_close run without a gap from 2130839557
         * to 2130839564.
         */
        public static final int live_show_audio_ban_room = 2130839554;
        public static final int live_show_audio_ban_user = 2130839555;
        public static final int live_show_audio_chat_close_1 = 2130839557;
        public static final int live_show_checkbox_private = 2130839558;
        public static final int live_show_checkbox_select = 2130839559;
        public static final int live_show_checkbox_unselect = 2130839560;
        public static final int live_show_consult_author_authentication = 2130839561;
        public static final int live_show_consult_author_right_arrow = 2130839562;
        public static final int live_show_consult_good_at = 2130839563;
        public static final int live_show_dialog_close = 2130839564;
        /**
         * liverecord_chat_item_bg and liveshow_able_publish_bg are adjacent at 2130839632 and
         * 2130839633.
         */
        public static final int liverecord_chat_item_bg = 2130839632;
        public static final int liveshow_able_publish_bg = 2130839633;
        /**
         * These seven _1 ids, up to liveshow_accelerateaudio_chat_btn_pressed_1, step by two:
         * 2130839635, 2130839637 and so on up to 2130839647. The value at position n from zero is
         * 2130839635 + 2n. For example, n = 6 gives 2130839647.
         */
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 2130839635;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 2130839637;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 2130839639;
        public static final int liveshow_accelerate_audio_pay_button_1 = 2130839641;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 2130839643;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 2130839645;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 2130839647;
        /**
         * liveshow_account_female through liveshow_add_feed_tab_tip_full_screen_bg are 17 values
         * in a row, 2130839648 to 2130839664. The step is back to one right after the step-two run
         * ends at 2130839647.
         */
        public static final int liveshow_account_female = 2130839648;
        public static final int liveshow_account_male = 2130839649;
        public static final int liveshow_account_user_layer_bg = 2130839650;
        public static final int liveshow_account_user_layer_bg_land = 2130839651;
        public static final int liveshow_account_user_layer_land_bg = 2130839652;
        public static final int liveshow_account_user_layer_land_bg_1 = 2130839653;
        public static final int liveshow_account_user_layer_vertical_bg = 2130839654;
        public static final int liveshow_account_user_layer_vertical_bg_1 = 2130839655;
        public static final int liveshow_act_page_pre_title_bg = 2130839656;
        public static final int liveshow_act_page_split_line = 2130839657;
        public static final int liveshow_ad_bg = 2130839658;
        public static final int liveshow_ad_close = 2130839659;
        public static final int liveshow_add_feed_tab_arrow_full = 2130839660;
        public static final int liveshow_add_feed_tab_arrow_half = 2130839661;
        public static final int liveshow_add_feed_tab_close_full = 2130839662;
        public static final int liveshow_add_feed_tab_close_half = 2130839663;
        public static final int liveshow_add_feed_tab_tip_full_screen_bg = 2130839664;
        /**
         * liveshow_ask_answer_ask_icon_1 is 2130839671, and the empty_ask_bg pair is 2130839675
         * and 2130839676. The nine entries from liveshow_ask_answer_empty_icon_1 to
         * liveshow_ask_answer_list_item_praise_clicked_1 step by two, from 2130839678 to
         * 2130839694 (2130839678 + 2 × 8).
         */
        public static final int liveshow_ask_answer_ask_icon_1 = 2130839671;
        public static final int liveshow_ask_answer_empty_ask_bg = 2130839675;
        public static final int liveshow_ask_answer_empty_ask_bg_1 = 2130839676;
        public static final int liveshow_ask_answer_empty_icon_1 = 2130839678;
        public static final int liveshow_ask_answer_empty_round_icon_1 = 2130839680;
        public static final int liveshow_ask_answer_list_item_answered_set_bg_1 = 2130839682;
        public static final int liveshow_ask_answer_list_item_answered_set_dropdown_1 = 2130839684;
        public static final int liveshow_ask_answer_list_item_bg_1 = 2130839686;
        public static final int liveshow_ask_answer_list_item_divider_bg_1 = 2130839688;
        public static final int liveshow_ask_answer_list_item_look_answer_1 = 2130839690;
        public static final int liveshow_ask_answer_list_item_look_answer_bg_1 = 2130839692;
        public static final int liveshow_ask_answer_list_item_praise_clicked_1 = 2130839694;
        /**
         * The two title bar ids are 2130839699 and 2130839701.
         * liveshow_ask_answerask_answer_list_item_praise_normal_1 is 2130839702, adjacent to the
         * second.
         */
        public static final int liveshow_ask_answer_list_title_bar_bg_1 = 2130839699;
        public static final int liveshow_ask_answer_list_title_bar_bg_hfull_1 = 2130839701;
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 2130839702;
        /**
         * The two liveshow_auction_ ids are 2130839710 and 2130839715, five apart.
         */
        public static final int liveshow_auction_bg_14dp = 2130839710;
        public static final int liveshow_auction_send_edit_bg = 2130839715;
        /**
         * liveshow_audio_btn_bg and its pressed form are 2130839725 and 2130839726. The next nine
         * _1 ids mostly step by two from 2130839728, but the step from
         * liveshow_audio_chat_anonymity_checked_1 (2130839734) to unchecked_1 (2130839737) is
         * three. So 2130839728 + 2 × 4 = 2130839736 does not match the fifth entry.
         */
        public static final int liveshow_audio_btn_bg = 2130839725;
        public static final int liveshow_audio_btn_pressed_bg = 2130839726;
        public static final int liveshow_audio_chat_accelerrated_privilege_bg_1 = 2130839728;
        public static final int liveshow_audio_chat_accelerrated_privilege_icon_1 = 2130839730;
        public static final int liveshow_audio_chat_anonymity_check_bg_1 = 2130839732;
        public static final int liveshow_audio_chat_anonymity_checked_1 = 2130839734;
        public static final int liveshow_audio_chat_anonymity_unchecked_1 = 2130839737;
        public static final int liveshow_audio_chat_cancel_btn_bg_1 = 2130839739;
        public static final int liveshow_audio_chat_cancel_btn_normal_1 = 2130839741;
        public static final int liveshow_audio_chat_cancel_btn_pressed_1 = 2130839743;
        public static final int liveshow_audio_chat_circle_bg_1 = 2130839745;
        /**
         * The three liveshow_audio_chat_connect_type_ ids run without a gap from 2130839747 to
         * 2130839749.
         */
        public static final int liveshow_audio_chat_connect_type_bg = 2130839747;
        public static final int liveshow_audio_chat_connect_type_checked = 2130839748;
        public static final int liveshow_audio_chat_connect_type_unchecked = 2130839749;
        /**
         * The fourteen entries from liveshow_audio_chat_list_btn_bg_1 to
         * liveshow_audio_chat_list_reload_btn_pressed_1 step by two, from 2130839751 to 2130839777
         * (2130839751 + 2 × 13). The reply_all and reply_btn ids follow at 2130839782 and
         * 2130839784.
         */
        public static final int liveshow_audio_chat_list_btn_bg_1 = 2130839751;
        public static final int liveshow_audio_chat_list_btn_normal_1 = 2130839753;
        public static final int liveshow_audio_chat_list_btn_pressed_1 = 2130839755;
        public static final int liveshow_audio_chat_list_cur_user_mute_1 = 2130839757;
        public static final int liveshow_audio_chat_list_cur_user_no_mute_1 = 2130839759;
        public static final int liveshow_audio_chat_list_divider_1 = 2130839761;
        public static final int liveshow_audio_chat_list_empty_1 = 2130839763;
        public static final int liveshow_audio_chat_list_item_normal_1 = 2130839765;
        public static final int liveshow_audio_chat_list_item_pressed_1 = 2130839767;
        public static final int liveshow_audio_chat_list_item_selector_1 = 2130839769;
        public static final int liveshow_audio_chat_list_no_power_1 = 2130839771;
        public static final int liveshow_audio_chat_list_reload_btn_bg_1 = 2130839773;
        public static final int liveshow_audio_chat_list_reload_btn_normal_1 = 2130839775;
        public static final int liveshow_audio_chat_list_reload_btn_pressed_1 = 2130839777;
        public static final int liveshow_audio_chat_reply_all_bg_1 = 2130839782;
        public static final int liveshow_audio_chat_reply_btn_bg_1 = 2130839784;
        /**
         * The two shape_bottom_button ids are 2130839785 and 2130839786.
         * liveshow_audio_chat_type_btn_bg is 2130839788, and the audio_icon and audio_record ids
         * are 2130839793 and 2130839795.
         */
        public static final int liveshow_audio_chat_shape_bottom_button_n = 2130839785;
        public static final int liveshow_audio_chat_shape_bottom_button_p = 2130839786;
        public static final int liveshow_audio_chat_type_btn_bg = 2130839788;
        public static final int liveshow_audio_icon = 2130839793;
        public static final int liveshow_audio_record = 2130839795;
        /**
         * liveshow_author_chat_text_selector through liveshow_b_bar_pop_open_message_night are 58
         * values in a row, 2130839797 to 2130839854. This is the longest run of single steps in
         * the author and bottom bar part of the listing.
         */
        public static final int liveshow_author_chat_text_selector = 2130839797;
        public static final int liveshow_author_follow_btn_bg = 2130839798;
        public static final int liveshow_author_follow_text_selector = 2130839799;
        public static final int liveshow_author_followed_btn_bg = 2130839800;
        public static final int liveshow_author_followed_text_selector = 2130839801;
        public static final int liveshow_author_info_card_bottom_shape = 2130839802;
        public static final int liveshow_author_level_card_pop_bg = 2130839803;
        /**
         * The help strategy sets are in order. left_bg_n is 2130839803 + n and right_bg_n is
         * 2130839808 + n, for n from 1 to 5. For example, left_bg_5 is 2130839808 and right_bg_1
         * is 2130839809, so the two sets touch.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_1 = 2130839804;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_2 = 2130839805;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_3 = 2130839806;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_4 = 2130839807;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_5 = 2130839808;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_1 = 2130839809;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_2 = 2130839810;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_3 = 2130839811;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_4 = 2130839812;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_5 = 2130839813;
        public static final int liveshow_author_level_card_pop_hfull_bg = 2130839814;
        public static final int liveshow_author_level_card_pop_icon_gift = 2130839815;
        public static final int liveshow_author_level_card_pop_icon_v = 2130839816;
        /**
         * For a level n from 1 to 5 the four sets are level_bg_n = 2130839816 + n, consume_icon_n
         * = 2130839822 + n, level_icon_n = 2130839827 + n and interactive_icon_n = 2130839832 + n.
         * For example, n = 3 gives 2130839819, 2130839825, 2130839830 and 2130839835. The first
         * gap is six and not five, because liveshow_author_level_card_pop_progress sits at
         * 2130839822.
         */
        public static final int liveshow_author_level_card_pop_level_bg_1 = 2130839817;
        public static final int liveshow_author_level_card_pop_level_bg_2 = 2130839818;
        public static final int liveshow_author_level_card_pop_level_bg_3 = 2130839819;
        public static final int liveshow_author_level_card_pop_level_bg_4 = 2130839820;
        public static final int liveshow_author_level_card_pop_level_bg_5 = 2130839821;
        public static final int liveshow_author_level_card_pop_progress = 2130839822;
        public static final int liveshow_author_level_consume_icon_1 = 2130839823;
        public static final int liveshow_author_level_consume_icon_2 = 2130839824;
        public static final int liveshow_author_level_consume_icon_3 = 2130839825;
        public static final int liveshow_author_level_consume_icon_4 = 2130839826;
        public static final int liveshow_author_level_consume_icon_5 = 2130839827;
        public static final int liveshow_author_level_icon_1 = 2130839828;
        public static final int liveshow_author_level_icon_2 = 2130839829;
        public static final int liveshow_author_level_icon_3 = 2130839830;
        public static final int liveshow_author_level_icon_4 = 2130839831;
        public static final int liveshow_author_level_icon_5 = 2130839832;
        public static final int liveshow_author_level_interactive_icon_1 = 2130839833;
        public static final int liveshow_author_level_interactive_icon_2 = 2130839834;
        public static final int liveshow_author_level_interactive_icon_3 = 2130839835;
        public static final int liveshow_author_level_interactive_icon_4 = 2130839836;
        public static final int liveshow_author_level_interactive_icon_5 = 2130839837;
        public static final int liveshow_author_pop_view_line_bg = 2130839838;
        public static final int liveshow_b_bar_hide_all_close = 2130839839;
        public static final int liveshow_b_bar_more_hide_all_open = 2130839840;
        /**
         * The eight definition ids form four light/night pairs in a row, from 2130839841 to
         * 2130839848. In each pair the night id is the light id plus one. For example, high_light
         * is 2130839843 and high_night is 2130839844.
         */
        public static final int liveshow_b_bar_pop_definition_auto_light = 2130839841;
        public static final int liveshow_b_bar_pop_definition_auto_night = 2130839842;
        public static final int liveshow_b_bar_pop_definition_high_light = 2130839843;
        public static final int liveshow_b_bar_pop_definition_high_night = 2130839844;
        public static final int liveshow_b_bar_pop_definition_standard_light = 2130839845;
        public static final int liveshow_b_bar_pop_definition_standard_night = 2130839846;
        public static final int liveshow_b_bar_pop_definition_super_light = 2130839847;
        public static final int liveshow_b_bar_pop_definition_super_night = 2130839848;
        public static final int liveshow_b_bar_pop_feedback = 2130839849;
        public static final int liveshow_b_bar_pop_forbid_message = 2130839850;
        public static final int liveshow_b_bar_pop_forbid_message_night = 2130839851;
        public static final int liveshow_b_bar_pop_hide_all_night = 2130839852;
        public static final int liveshow_b_bar_pop_open_message = 2130839853;
        public static final int liveshow_b_bar_pop_open_message_night = 2130839854;
        /**
         * liveshow_b_bar_pop_report_black through liveshow_b_bar_pop_vote_night are thirteen
         * values in a row, 2130839856 to 2130839868, after 2130839855 is skipped.
         * liveshow_back_selector follows at 2130839870.
         */
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
        public static final int liveshow_b_bar_pop_report_white = 2130839858;
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;
        public static final int liveshow_b_bar_pop_send_message = 2130839860;
        public static final int liveshow_b_bar_pop_setttings_black = 2130839861;
        public static final int liveshow_b_bar_pop_setttings_night = 2130839862;
        public static final int liveshow_b_bar_pop_setttings_white = 2130839863;
        public static final int liveshow_b_bar_pop_setttings_white_new = 2130839864;
        public static final int liveshow_b_bar_pop_share_screen = 2130839865;
        public static final int liveshow_b_bar_pop_share_screen_night = 2130839866;
        public static final int liveshow_b_bar_pop_vote = 2130839867;
        public static final int liveshow_b_bar_pop_vote_night = 2130839868;
        public static final int liveshow_back_selector = 2130839870;
        /**
         * liveshow_badge_default_bg, liveshow_banner_bg and liveshow_bbar_back_to_live are
         * 2130839871 to 2130839873, directly after liveshow_back_selector.
         */
        public static final int liveshow_badge_default_bg = 2130839871;
        public static final int liveshow_banner_bg = 2130839872;
        public static final int liveshow_bbar_back_to_live = 2130839873;
        /**
         * The ten ids from liveshow_bg_btn_room_chat_send to liveshow_bg_white_with_corners run
         * without a gap from 2130839878 to 2130839887.
         */
        public static final int liveshow_bg_btn_room_chat_send = 2130839878;
        public static final int liveshow_bg_btn_room_chat_send_p = 2130839879;
        public static final int liveshow_bg_btn_room_send = 2130839880;
        public static final int liveshow_bg_collection_join_num = 2130839881;
        public static final int liveshow_bg_drawable_transparent = 2130839882;
        public static final int liveshow_bg_editttext_room_chat = 2130839883;
        public static final int liveshow_bg_white_left_corners = 2130839884;
        public static final int liveshow_bg_white_top_corners = 2130839885;
        public static final int liveshow_bg_white_top_corners_1 = 2130839886;
        public static final int liveshow_bg_white_with_corners = 2130839887;
        /**
         * The book loading pair is 2130839892 and 2130839893. The book_tool_bar ids are
         * 2130839899, 2130839900, 2130839902, 2130839904 and 2130839906, so after the first two
         * they step by two.
         */
        public static final int liveshow_book_loading_tool_bar = 2130839892;
        public static final int liveshow_book_loading_tool_bar_item_back = 2130839893;
        public static final int liveshow_book_tool_bar_bg_normal_1 = 2130839899;
        public static final int liveshow_book_tool_bar_item_back_normal_1 = 2130839900;
        public static final int liveshow_book_tool_bar_item_share_arrow_1 = 2130839902;
        public static final int liveshow_book_tool_bar_item_star_normal_1 = 2130839904;
        public static final int liveshow_book_tool_bar_item_stared_1 = 2130839906;
        /**
         * The two liveshow_bottom_bar_exemption_bd ids and liveshow_bottom_bar_vertical_bg are
         * 2130839907 to 2130839909. After 2130839910 is skipped, liveshow_bottom_inputview_bg
         * through liveshow_bottom_more_voice_night are fourteen values in a row, 2130839911 to
         * 2130839924.
         */
        public static final int liveshow_bottom_bar_exemption_bd = 2130839907;
        public static final int liveshow_bottom_bar_exemption_bd_unfocused = 2130839908;
        public static final int liveshow_bottom_bar_vertical_bg = 2130839909;
        public static final int liveshow_bottom_inputview_bg = 2130839911;
        public static final int liveshow_bottom_inputview_land_bg = 2130839912;
        /**
         * In the five liveshow_bottom_more_ pairs for ask, collect, collect_star, share and voice,
         * the _night id is one above its partner. For example, share is 2130839921 and share_night
         * is 2130839922.
         */
        public static final int liveshow_bottom_more_ask = 2130839913;
        public static final int liveshow_bottom_more_ask_night = 2130839914;
        public static final int liveshow_bottom_more_collect = 2130839915;
        public static final int liveshow_bottom_more_collect_night = 2130839916;
        public static final int liveshow_bottom_more_collect_star = 2130839917;
        public static final int liveshow_bottom_more_collect_star_night = 2130839918;
        public static final int liveshow_bottom_more_gift_testb = 2130839919;
        public static final int liveshow_bottom_more_goods_testb = 2130839920;
        public static final int liveshow_bottom_more_share = 2130839921;
        public static final int liveshow_bottom_more_share_night = 2130839922;
        public static final int liveshow_bottom_more_voice = 2130839923;
        public static final int liveshow_bottom_more_voice_night = 2130839924;
        /**
         * liveshow_bottombar_ask_answer through liveshow_common_webview_title_bar_bg_1 are 91
         * values in a row, 2130839927 to 2130840017. For example,
         * liveshow_bottombar_danmuku_closed at position 5 is 2130839927 + 5 = 2130839932.
         */
        public static final int liveshow_bottombar_ask_answer = 2130839927;
        public static final int liveshow_bottombar_ask_answer_new = 2130839928;
        public static final int liveshow_bottombar_buy = 2130839929;
        public static final int liveshow_bottombar_consult_bg = 2130839930;
        public static final int liveshow_bottombar_consult_bg_unfocused = 2130839931;
        public static final int liveshow_bottombar_danmuku_closed = 2130839932;
        public static final int liveshow_bottombar_danmuku_closed_new = 2130839933;
        public static final int liveshow_bottombar_danmuku_opened = 2130839934;
        public static final int liveshow_bottombar_danmuku_opened_new = 2130839935;
        public static final int liveshow_bottombar_date_wait_chat_bg = 2130839936;
        public static final int liveshow_bottombar_definition = 2130839937;
        public static final int liveshow_bottombar_gift = 2130839938;
        public static final int liveshow_bottombar_gift_colour = 2130839939;
        public static final int liveshow_bottombar_im_closed = 2130839940;
        public static final int liveshow_bottombar_im_opened = 2130839941;
        public static final int liveshow_bottombar_item_bg = 2130839942;
        public static final int liveshow_bottombar_item_without_night_bg = 2130839943;
        public static final int liveshow_bottombar_more = 2130839944;
        public static final int liveshow_bottombar_more_new = 2130839945;
        public static final int liveshow_bottombar_open_accelerate_voice = 2130839946;
        public static final int liveshow_bottombar_refresh = 2130839947;
        public static final int liveshow_bottombar_share = 2130839948;
        public static final int liveshow_bottombar_share_new = 2130839949;
        public static final int liveshow_bottombar_shop_new = 2130839950;
        public static final int liveshow_bottombar_shop_new_colour = 2130839951;
        public static final int liveshow_bottombar_shopping_shop = 2130839952;
        public static final int liveshow_bottombar_shopping_text_selector = 2130839953;
        public static final int liveshow_bottombar_shrink = 2130839954;
        public static final int liveshow_bottombar_shrink_new = 2130839955;
        public static final int liveshow_bottombar_star = 2130839956;
        public static final int liveshow_bottombar_star_new = 2130839957;
        public static final int liveshow_bottombar_stared = 2130839958;
        public static final int liveshow_bottombar_stared_new = 2130839959;
        public static final int liveshow_bottombar_voice = 2130839960;
        public static final int liveshow_brif_retry_btn_bg = 2130839961;
        public static final int liveshow_btn_invoke_share = 2130839962;
        public static final int liveshow_bubble_bg_drawable = 2130839963;
        public static final int liveshow_bubble_tip_btn_bg = 2130839964;
        public static final int liveshow_chat_item_bg = 2130839965;
        public static final int liveshow_chat_item_bg_default = 2130839966;
        public static final int liveshow_chat_item_bg_default_8 = 2130839967;
        public static final int liveshow_chat_item_bg_default_8_new = 2130839968;
        public static final int liveshow_chat_item_bg_default_new = 2130839969;
        public static final int liveshow_chat_item_comment_notice_bg = 2130839970;
        public static final int liveshow_chat_item_one_to_one_buy_bg = 2130839971;
        public static final int liveshow_chat_msg_empty = 2130839972;
        public static final int liveshow_chat_normal = 2130839973;
        public static final int liveshow_chat_pressed = 2130839974;
        public static final int liveshow_chat_question_tag_bg_default = 2130839975;
        public static final int liveshow_chat_selector = 2130839976;
        public static final int liveshow_chat_shortcut_item_bg = 2130839977;
        public static final int liveshow_chat_shortcut_item_bg_star = 2130839978;
        public static final int liveshow_chat_shortcut_join_icon = 2130839979;
        public static final int liveshow_chat_shortcut_panel_bg = 2130839980;
        public static final int liveshow_chat_shortcut_panel_bg_star = 2130839981;
        public static final int liveshow_chat_shortcut_view_star = 2130839982;
        public static final int liveshow_chat_unread_bg_new = 2130839983;
        public static final int liveshow_chatview_emotion_assessment_icon = 2130839984;
        public static final int liveshow_chatview_follow_icon = 2130839985;
        public static final int liveshow_chatview_pray_icon = 2130839986;
        public static final int liveshow_chatview_redenvelope_grab = 2130839987;
        public static final int liveshow_chatview_share_icon = 2130839988;
        public static final int liveshow_choose_photo_enter = 2130839989;
        public static final int liveshow_close_icon = 2130839990;
        public static final int liveshow_collection_cover_default_bg = 2130839991;
        public static final int liveshow_collection_empty = 2130839992;
        public static final int liveshow_collection_item_shadow_bg = 2130839993;
        public static final int liveshow_collection_item_tag_back = 2130839994;
        public static final int liveshow_collection_item_tag_back_1 = 2130839995;
        public static final int liveshow_collection_item_tag_back_bg = 2130839996;
        public static final int liveshow_collection_item_tag_back_bg_1 = 2130839997;
        public static final int liveshow_collection_item_tag_back_without_night = 2130839998;
        public static final int liveshow_collection_item_tag_back_without_night_bg = 2130839999;
        /**
         * Inside that 91-value run, liveshow_collection_item_tag_live_bg at position 73 is
         * 2130839927 + 73 = 2130840000. The run simply continues past that number.
         */
        public static final int liveshow_collection_item_tag_live_bg = 2130840000;
        public static final int liveshow_collection_item_tag_live_bg_1 = 2130840001;
        public static final int liveshow_collection_item_tag_preview = 2130840002;
        public static final int liveshow_collection_item_tag_preview_1 = 2130840003;
        public static final int liveshow_collection_item_tag_preview_bg = 2130840004;
        public static final int liveshow_collection_item_tag_preview_bg_1 = 2130840005;
        public static final int liveshow_collection_item_tag_round_bg = 2130840006;
        public static final int liveshow_color_barrage_content_bg = 2130840007;
        public static final int liveshow_common_bottom_dialog_bg_bottom_dialog = 2130840008;
        public static final int liveshow_common_bottom_dialog_bottom_button = 2130840009;
        public static final int liveshow_common_bottom_dialog_bottom_menu_line = 2130840010;
        public static final int liveshow_common_bottom_dialog_btn_bg = 2130840011;
        public static final int liveshow_common_bottom_dialog_menu_line = 2130840012;
        public static final int liveshow_common_bottom_dialog_shape_bottom_button_n = 2130840013;
        public static final int liveshow_common_bottom_dialog_shape_bottom_button_p = 2130840014;
        public static final int liveshow_common_bottom_dialog_shape_bottom_menu_line = 2130840015;
        public static final int liveshow_common_webview_title_bar_bg = 2130840016;
        public static final int liveshow_common_webview_title_bar_bg_1 = 2130840017;
        /**
         * The consult star pair is 2130840024 and 2130840025. The next consult ids are spread out:
         * 2130840051, 2130840053, 2130840055, 2130840065 and 2130840077. The tips and topbar ids
         * are adjacent at 2130840079 and 2130840080.
         */
        public static final int liveshow_consult_comment_star_selected = 2130840024;
        public static final int liveshow_consult_comment_star_udselected = 2130840025;
        public static final int liveshow_consult_list_bottom_bar_exemption_bg = 2130840051;
        public static final int liveshow_consult_list_bottom_divider_1 = 2130840053;
        public static final int liveshow_consult_list_bottom_goods_button_bg = 2130840055;
        public static final int liveshow_consult_novice_guide_bg_1 = 2130840065;
        public static final int liveshow_consult_tags_bg_selector = 2130840077;
        public static final int liveshow_consult_tips_bg = 2130840079;
        public static final int liveshow_consult_topbar_item_bg = 2130840080;
        /**
         * The liveshow_coupon_ ids skip numbers: 2130840085, 2130840094, 2130840097, 2130840098,
         * 2130840100, 2130840104, 2130840111, 2130840122, 2130840124 and 2130840129. Only the
         * land_bg and list_bg pair are adjacent.
         */
        public static final int liveshow_coupon_back_1 = 2130840085;
        public static final int liveshow_coupon_entrance_icon_1 = 2130840094;
        public static final int liveshow_coupon_land_bg = 2130840097;
        public static final int liveshow_coupon_list_bg = 2130840098;
        public static final int liveshow_coupon_list_item_bg_1 = 2130840100;
        public static final int liveshow_coupon_list_item_btn_bg_1 = 2130840104;
        public static final int liveshow_coupon_list_item_divider_bg_1 = 2130840111;
        public static final int liveshow_coupon_no_network_1 = 2130840122;
        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;
        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;
        /**
         * The ten liveshow_custom_dialog_ ids run without a gap from 2130840133 to 2130840142.
         * liveshow_customs_bubble_tip_btn_bg is 2130840142, the last of them, and
         * liveshow_date_chat_cancel_dialog_bg follows at 2130840144.
         */
        public static final int liveshow_custom_dialog_btn_corner_bg = 2130840133;
        public static final int liveshow_custom_dialog_btn_corner_bg_selector = 2130840134;
        public static final int liveshow_custom_dialog_btn_left_corner_bg = 2130840135;
        public static final int liveshow_custom_dialog_btn_left_corner_bg_selector = 2130840136;
        public static final int liveshow_custom_dialog_btn_right_corner_bg = 2130840137;
        public static final int liveshow_custom_dialog_btn_right_corner_bg_selector = 2130840138;
        public static final int liveshow_custom_dialog_btn_text_color_n = 2130840139;
        public static final int liveshow_custom_dialog_btn_text_color_s = 2130840140;
        public static final int liveshow_custom_dialog_corner_bg = 2130840141;
        public static final int liveshow_customs_bubble_tip_btn_bg = 2130840142;
        public static final int liveshow_date_chat_cancel_dialog_bg = 2130840144;
        /**
         * liveshow_date_chat_replay_btn_bg through liveshow_end_one_to_one_buy_more_icon are 32
         * values in a row, 2130840145 to 2130840176. For example, liveshow_emptyview_btn_bg at
         * position 17 is 2130840145 + 17 = 2130840162.
         */
        public static final int liveshow_date_chat_replay_btn_bg = 2130840145;
        public static final int liveshow_date_chat_replay_btn_bg_1 = 2130840146;
        public static final int liveshow_date_chat_replay_dialog_bg = 2130840147;
        public static final int liveshow_date_chat_replay_dialog_bg_1 = 2130840148;
        public static final int liveshow_date_chat_replay_dialog_heart = 2130840149;
        public static final int liveshow_date_single_group_join_bg = 2130840150;
        public static final int liveshow_default_img = 2130840151;
        public static final int liveshow_definition_horizontal_item_bg = 2130840152;
        public static final int liveshow_definition_item_bg = 2130840153;
        public static final int liveshow_definition_item_bg_1 = 2130840154;
        public static final int liveshow_delete_selected_img = 2130840155;
        public static final int liveshow_dialog_edittext_bg = 2130840156;
        public static final int liveshow_emoji_switcher = 2130840157;
        public static final int liveshow_emoji_switcher_1 = 2130840158;
        public static final int liveshow_empty_icon_network = 2130840159;
        public static final int liveshow_empty_icon_network_error = 2130840160;
        public static final int liveshow_empty_icon_network_error_1 = 2130840161;
        public static final int liveshow_emptyview_btn_bg = 2130840162;
        public static final int liveshow_emptyview_btn_bg_1 = 2130840163;
        public static final int liveshow_emptyview_btn_bg_default = 2130840164;
        public static final int liveshow_emptyview_btn_bg_default_1 = 2130840165;
        public static final int liveshow_emptyview_btn_bg_pressed = 2130840166;
        public static final int liveshow_emptyview_btn_bg_pressed_1 = 2130840167;
        public static final int liveshow_end_follow_bg_selector = 2130840168;
        public static final int liveshow_end_follow_bg_selector_hk = 2130840169;
        public static final int liveshow_end_follow_one_to_one_bg = 2130840170;
        public static final int liveshow_end_one_to_one_bg_ls = 2130840171;
        public static final int liveshow_end_one_to_one_buy_btn_bg_ls = 2130840172;
        public static final int liveshow_end_one_to_one_buy_card_all_bg = 2130840173;
        public static final int liveshow_end_one_to_one_buy_card_bottom_bg = 2130840174;
        public static final int liveshow_end_one_to_one_buy_card_top_bg = 2130840175;
        public static final int liveshow_end_one_to_one_buy_more_icon = 2130840176;
        /**
         * The last six ids are 2130840180, 2130840185, 2130840187, 2130840192, 2130840193 and
         * 2130840195. The last listed value is not the largest in the holder, which is
         * litter_black at 2130841840.
         */
        public static final int liveshow_exculsive_consult_evaluate_tag_bg = 2130840180;
        public static final int liveshow_exit_guide_follow_pop_bg = 2130840185;
        public static final int liveshow_fans_group_badge_bg = 2130840187;
        public static final int liveshow_fans_group_im_join = 2130840192;
        public static final int liveshow_fans_group_join_bg = 2130840193;
        public static final int liveshow_fans_group_join_gray_bg = 2130840195;
    }
}
