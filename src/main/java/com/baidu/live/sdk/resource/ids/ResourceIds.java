package com.baidu.live.sdk.resource.ids;

/**
 * Resource ids of the live module.
 */
public final class ResourceIds {

    /**
     * The nested class is named String, so inside ResourceIds an unqualified String means this
     * class and not java.lang.String. Any text-typed field or method added here must spell out
     * java.lang.String. A file that imports ResourceIds.String by its single type name has the
     * same shadowing throughout that file, so callers usually write ResourceIds.String instead.
     */
    public static final class String {
        /**
         * Every entry is a static final int with a constant initializer, which makes it a
         * compile-time constant. Classes that read it copy the number into their own bytecode, so
         * after a value changes, every referencing class must be recompiled or it keeps the old
         * number. Being constants, these fields can also serve as case labels in a switch.
         */
        public static final int abc_action_bar_home_description = 2131361792;
        public static final int abc_action_bar_up_description = 2131361793;
        public static final int abc_action_menu_overflow_description = 2131361794;
        public static final int abc_action_mode_done = 2131361795;
        public static final int abc_activity_chooser_view_see_all = 2131361796;
        public static final int abc_activitychooserview_choose_application = 2131361797;
        public static final int abc_capital_off = 2131361798;
        public static final int abc_capital_on = 2131361799;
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
         * The numbers are not contiguous. The entry above is 2131361818 and this one is
         * 2131361893, a gap of 75. An id therefore cannot be worked out from a neighbour plus an
         * offset, and a range check over a block of names only works if it spans exactly the
         * values listed.
         */
        public static final int about_head_about = 2131361893;
        public static final int activity_not_found = 2131361900;
        public static final int ala_dynamic_gift_downloading = 2131361992;
        public static final int ala_rec_gift = 2131362372;
        public static final int ala_rec_gift_charm_value = 2131362373;
        public static final int all_zone_title_default = 2131362430;
        /**
         * The androidm_ entries run one apart, from 2131362434 to 2131362443. Nothing in this
         * class depends on that run, so adding or removing a name may break it.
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
        public static final int barcode_wifi_result_title = 2131362475;
        public static final int bdvideoplayer_btn_net_error_retry = 2131362649;
        public static final int bdvideoplayer_tip_kernel_error = 2131362650;
        public static final int bdvideoplayer_tip_net_error = 2131362651;
        public static final int big_pic_toast_btn_text = 2131362662;
        public static final int big_pic_toast_title = 2131362663;
        public static final int browser_menu_save_image = 2131362700;
        public static final int browser_menu_save_image_net = 2131362701;
        public static final int browser_menu_share = 2131362702;
        public static final int browser_menu_toast_day_mode = 2131362703;
        public static final int browser_menu_toast_night_mode = 2131362704;
        /**
         * Source order is alphabetical by name, not numeric. The brvah_ block runs from 2131361882
         * to 2131361884, which is below about_head_about at 2131361893 near the top of the list.
         * The browser_menu_ entries just above reach 2131362704. Code that needs these ids sorted
         * has to sort them by value.
         */
        public static final int brvah_load_end = 2131361882;
        public static final int brvah_load_failed = 2131361883;
        public static final int brvah_loading = 2131361884;
        public static final int btn_ding_manager_title_bar_cancel = 2131362705;
        public static final int btn_ding_manager_title_bar_refresh = 2131362706;
        public static final int button_toast_btn_text = 2131362708;
        public static final int button_toast_info_text = 2131362709;
        public static final int cancel = 2131362713;

        /**
         * cancel at 2131362713 and clickable_toast_check_text at 2131362731 are 18 apart. Ids
         * missing from this class are not reserved by anything shown here, so a gap is no sign
         * that a name was dropped.
         */
        public static final int clickable_toast_check_text = 2131362731;
        public static final int clickable_toast_default_info_text = 2131362732;
        public static final int close = 2131362733;
        public static final int comment_detail_liked = 2131362756;

        public static final int common_big_font_set = 2131362770;
        public static final int common_big_font_tips = 2131362771;
        public static final int common_comment_firstpraise = 2131362772;
        public static final int common_comment_like = 2131362773;
        public static final int common_comment_ten_thousand = 2131362774;
        public static final int common_emptyview_detail_text = 2131362775;
        public static final int common_font_set = 2131362776;
        public static final int common_font_tips = 2131362777;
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
        public static final int del_file = 2131362844;
        public static final int del_file_info = 2131362845;
        public static final int delete = 2131362849;
        public static final int delete_all = 2131362850;
        public static final int delete_history_barcode_warning_all = 2131362853;
        public static final int delete_number = 2131362855;
        public static final int deleting = 2131362858;
        public static final int dialog_delete_selected_items = 2131362863;
        public static final int dialog_delete_selected_novel_items = 2131362864;
        public static final int dialog_delete_tips = 2131362865;
        public static final int dialog_insufficient_space_on_external = 2131362869;
        public static final int dialog_media_not_found = 2131362870;
        public static final int dialog_nagtive_button_text = 2131362871;
        public static final int dialog_negative_title_cancel = 2131362872;
        public static final int dialog_positive_button_text = 2131362875;
        public static final int dialog_positive_title_ok = 2131362876;
        public static final int ding_manager_edit = 2131362883;
        public static final int dir_name_empty = 2131362884;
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
        public static final int download_confirm = 2131362904;
        public static final int download_default_title = 2131362905;
        public static final int download_delete_downloading_all = 2131362906;
        public static final int download_delete_downloading_header = 2131362907;
        public static final int download_delete_downloading_tail = 2131362908;
        public static final int download_delete_source_file = 2131362909;
        public static final int download_delete_title = 2131362910;
        public static final int download_done = 2131362911;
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
        public static final int edittext_wraper_clean = 2131362993;
        public static final int emptyview_redirect_hint_novel = 2131363000;
        public static final int emptyview_redirect_hyperlink_novel = 2131363001;
        public static final int error_page_http_code_404 = 2131363009;
        public static final int error_page_open_failed = 2131363010;
        public static final int favors_move = 2131363021;
        public static final int feed_cancel_save = 2131363022;
        public static final int feed_close_tab = 2131363023;
        public static final int feed_pull_to_refresh_header_hint_loading = 2131363025;
        public static final int feed_save_fail = 2131363026;
        public static final int feed_save_success = 2131363027;
        public static final int gift_guide_question_text = 2131363081;
        public static final int hint_label = 2131363101;
        public static final int hint_weburl = 2131363103;
        public static final int history_aiapp_tag = 2131363104;
        public static final int history_private_setting = 2131363105;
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

        public static final int launcher_done_edit_text = 2131363189;

        /**
         * These three live_date_ values are consecutive, 2131363424 to 2131363426. The next entry
         * starts at 2131363428, so 2131363427 belongs to no name in this class.
         */
        public static final int live_date_cancel_apply_exit_room_positive_text = 2131363424;
        public static final int live_date_cancel_apply_exit_room_text = 2131363425;
        public static final int live_date_cancel_apply_free_exit_room_text = 2131363426;

        public static final int live_date_cancel_chat_exit_room_positive_text = 2131363428;
        public static final int live_date_cancel_chat_exit_room_text = 2131363429;
        /**
         * The numbers jump from 2131363429 to 2131363609 here, a gap of 180. Name prefixes do not
         * map to fixed numeric bands, so a prefix cannot be matched by testing a range.
         */
        public static final int live_redenvelope_rmb = 2131363609;
        public static final int live_redenvelope_send = 2131363610;
        public static final int live_redenvelope_send_condition_input_hint = 2131363611;
        public static final int live_redenvelope_send_condition_title = 2131363612;
        public static final int live_redenvelope_ycoin = 2131363613;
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
        public static final int liverecord_title_empty = 2131363847;
        public static final int liverecord_title_has_blank = 2131363848;
        public static final int liverecord_title_has_emoji = 2131363849;
        public static final int liverecord_title_input_hint = 2131363850;
        public static final int liverecord_title_to_short = 2131363851;
        public static final int liverecord_update_pic = 2131363852;
        public static final int liverecord_user_note = 2131363853;
        public static final int liverecord_user_note_unselect_tip = 2131363854;
        /**
         * The liveshow_ entries run from 2131363864 to 2131364130 with several gaps, for example
         * 2131363876 to 2131363888 and 2131363953 to 2131364006. Iterating over consecutive
         * integers in this range would hit values that have no field here.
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
        public static final int liveshow_ate = 2131363914;
        public static final int liveshow_ate_cannot_comment = 2131363915;
        public static final int liveshow_audio_chat_anonymity_click_user = 2131363944;
        public static final int liveshow_audio_chat_anonymity_suffix = 2131363947;
        public static final int liveshow_audio_chat_anonymity_text = 2131363948;
        public static final int liveshow_audio_chat_close = 2131363953;
        public static final int liveshow_audio_permission = 2131364006;
        public static final int liveshow_author_level_exp_max = 2131364007;
        public static final int liveshow_author_level_exp_upgrade = 2131364008;
        public static final int liveshow_author_level_help_strategy_text = 2131364009;
        public static final int liveshow_author_level_info = 2131364010;
        public static final int liveshow_author_level_text = 2131364011;
        public static final int liveshow_author_level_title_text = 2131364012;
        public static final int liveshow_bear_paw_not_enough = 2131364013;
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
         * This entry is 2131364120, 32 above liveshow_common_replay at 2131364088. Ids stay in
         * ascending order only within a single alphabetical run of names, as the brvah_ entries
         * show.
         */
        public static final int liveshow_consult_comment_thks = 2131364120;
        public static final int liveshow_consult_coupon_free_text = 2131364125;
        public static final int liveshow_consult_end_follow = 2131364126;
        public static final int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public static final int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public static final int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        public static final int liveshow_consult_end_question_no_answer = 2131364130;

    }
}
