package com.baidu.live.resources2;

/**
 * Holder of int constants only: no methods, no instance fields, and final so it cannot be
 * extended. Callers reach each value through the nested class, for example
 * ResourceIds.StringIds.cancel.
 */
public final class ResourceIds {
	/**
	 * Every field here that has an initializer is a constant variable in the Java sense. The
	 * compiler copies its value into each class that reads it, so a changed number reaches those
	 * callers only after they are recompiled; until then they keep the old one. Being constants,
	 * these fields can also serve as switch case labels.
	 */
    public static final class StringIds {
		public static final  int ala_get_userinfo_failed;
		public static final  int ala_live_no_permission_tip;
		public static final  int ala_live_share_no_channel;
		/**
		 * Each value in this class is distinct, and a new entry must not reuse one. Callers
		 * compare plain ints, so two names sharing a number could not be told apart. Every value
		 * is a positive int: the lowest, 2131361792, and the highest, 2131363844, are 2052 apart,
		 * and both sit below Integer.MAX_VALUE, 2147483647.
		 */
		public static final  int abc_action_bar_home_description = 2131361792;
		public static final  int abc_action_bar_up_description = 2131361793;
		public static final  int abc_action_menu_overflow_description = 2131361794;
		public static final  int abc_action_mode_done = 2131361795;
		public static final  int abc_activity_chooser_view_see_all = 2131361796;
		public static final  int abc_activitychooserview_choose_application = 2131361797;
		public static final  int abc_capital_off = 2131361798;
		public static final  int abc_capital_on = 2131361799;
		public static final  int abc_menu_alt_shortcut_label = 2131361800;
		public static final  int abc_menu_ctrl_shortcut_label = 2131361801;
		public static final  int abc_menu_delete_shortcut_label = 2131361802;
		public static final  int abc_menu_enter_shortcut_label = 2131361803;
		public static final  int abc_menu_function_shortcut_label = 2131361804;
		public static final  int abc_menu_meta_shortcut_label = 2131361805;
		public static final  int abc_menu_shift_shortcut_label = 2131361806;
		public static final  int abc_menu_space_shortcut_label = 2131361807;
		public static final  int abc_menu_sym_shortcut_label = 2131361808;
		public static final  int abc_prepend_shortcut_label = 2131361809;
		public static final  int abc_search_hint = 2131361810;
		public static final  int abc_searchview_description_clear = 2131361811;
		public static final  int abc_searchview_description_query = 2131361812;
		public static final  int abc_searchview_description_search = 2131361813;
		public static final  int abc_searchview_description_submit = 2131361814;
		public static final  int abc_searchview_description_voice = 2131361815;
		public static final  int abc_shareactionprovider_share_with = 2131361816;
		public static final  int abc_shareactionprovider_share_with_application = 2131361817;
		public static final  int abc_toolbar_collapse_description = 2131361818;
		/**
		 * Values after the abc_ run are not contiguous. This one jumps from 2131361818 to
		 * 2131361893, and nothing in this class says whether the skipped numbers are taken
		 * elsewhere. A gap is therefore no sign that a number is free to use.
		 */
		public static final  int about_head_about = 2131361893;
		public static final  int activity_not_found = 2131361900;
		public static final  int all_zone_title_default = 2131362430;
		public static final  int androidm_no_content = 2131362434;
		public static final  int androidm_no_next = 2131362435;
		public static final  int androidm_warm_continue = 2131362436;
		public static final  int androidm_warm_exit = 2131362437;
		public static final  int androidm_warm_no = 2131362438;
		public static final  int androidm_warm_ok = 2131362439;
		public static final  int androidm_warm_permission = 2131362440;
		public static final  int androidm_warm_reject = 2131362441;
		public static final  int androidm_warm_title = 2131362442;
		public static final  int androidm_warmalarm = 2131362443;
		public static final  int app_name = 2131362445;
		public static final  int barcode_wifi_result_title = 2131362475;
		public static final  int bdvideoplayer_btn_net_error_retry = 2131362649;
		public static final  int bdvideoplayer_tip_kernel_error = 2131362650;
		public static final  int bdvideoplayer_tip_net_error = 2131362651;
		public static final  int big_pic_toast_btn_text = 2131362662;
		public static final  int big_pic_toast_title = 2131362663;
		public static final  int browser_menu_save_image = 2131362700;
		public static final  int browser_menu_save_image_net = 2131362701;
		public static final  int browser_menu_share = 2131362702;
		public static final  int browser_menu_toast_day_mode = 2131362703;
		public static final  int browser_menu_toast_night_mode = 2131362704;
		/**
		 * Declaration order is not value order. brvah_load_end, at 2131361882, comes after
		 * browser_menu_toast_night_mode at 2131362704. Nothing here reads fields by position, so
		 * reordering lines has no effect. Look a constant up by name, never by its neighbours.
		 */
		public static final  int brvah_load_end = 2131361882;
		public static final  int brvah_load_failed = 2131361883;
		public static final  int brvah_loading = 2131361884;
		public static final  int btn_ding_manager_title_bar_cancel = 2131362705;
		public static final  int btn_ding_manager_title_bar_refresh = 2131362706;
		public static final  int button_toast_btn_text = 2131362708;
		public static final  int button_toast_info_text = 2131362709;
		public static final  int cancel = 2131362713;
		public static final  int clickable_toast_check_text = 2131362731;
		public static final  int clickable_toast_default_info_text = 2131362732;
		public static final  int close = 2131362733;
		public static final  int comment_detail_liked = 2131362756;
		public static final  int common_big_font_set = 2131362770;
		public static final  int common_big_font_tips = 2131362771;
		public static final  int common_comment_firstpraise = 2131362772;
		public static final  int common_comment_like = 2131362773;
		public static final  int common_comment_ten_thousand = 2131362774;
		public static final  int common_emptyview_detail_text = 2131362775;
		public static final  int common_font_set = 2131362776;
		public static final  int common_font_tips = 2131362777;
		public static final  int contextmenu_add_contact = 2131362794;
		public static final  int contextmenu_copy = 2131362795;
		public static final  int contextmenu_copylink = 2131362796;
		public static final  int contextmenu_dial_dot = 2131362797;
		public static final  int contextmenu_download_image = 2131362798;
		public static final  int contextmenu_map = 2131362799;
		public static final  int contextmenu_openlink = 2131362800;
		public static final  int contextmenu_savelink = 2131362801;
		public static final  int contextmenu_search_img = 2131362802;
		public static final  int contextmenu_send_mail = 2131362803;
		public static final  int contextmenu_view_image = 2131362804;
		public static final  int del_file = 2131362844;
		public static final  int del_file_info = 2131362845;
		public static final  int delete = 2131362849;
		public static final  int delete_all = 2131362850;
		public static final  int delete_history_barcode_warning_all = 2131362853;
		public static final  int delete_number = 2131362855;
		public static final  int deleting = 2131362858;
		public static final  int dialog_delete_selected_items = 2131362863;
		public static final  int dialog_delete_selected_novel_items = 2131362864;
		public static final  int dialog_delete_tips = 2131362865;
		public static final  int dialog_insufficient_space_on_external = 2131362869;
		public static final  int dialog_media_not_found = 2131362870;
		public static final  int dialog_nagtive_button_text = 2131362871;
		public static final  int dialog_negative_title_cancel = 2131362872;
		public static final  int dialog_positive_button_text = 2131362875;
		public static final  int dialog_positive_title_ok = 2131362876;
		public static final  int dialog_to_appeal = 2131362881;
		public static final  int dialog_to_auth = 2131362882;
		public static final  int ding_manager_edit = 2131362883;
		public static final  int dir_name_empty = 2131362884;
		public static final  int donwload_install_string = 2131362893;
		public static final  int download_apk_finish = 2131362894;
		public static final  int download_begin = 2131362895;
		public static final  int download_cancel = 2131362896;
		public static final  int download_clean_dialog_clean = 2131362897;
		public static final  int download_clean_dialog_clean_tips = 2131362898;
		public static final  int download_clean_dialog_content = 2131362899;
		public static final  int download_clean_dialog_dismiss = 2131362900;
		public static final  int download_clean_dialog_title = 2131362901;
		public static final  int download_clean_no_data_tips = 2131362902;
		public static final  int download_confirm = 2131362904;
		public static final  int download_default_title = 2131362905;
		public static final  int download_delete_downloading_all = 2131362906;
		public static final  int download_delete_downloading_header = 2131362907;
		public static final  int download_delete_downloading_tail = 2131362908;
		public static final  int download_delete_source_file = 2131362909;
		public static final  int download_delete_title = 2131362910;
		public static final  int download_done = 2131362911;
		public static final  int download_empty_app_des1 = 2131362912;
		public static final  int download_empty_doc_des1 = 2131362913;
		public static final  int download_empty_downloading_des1 = 2131362914;
		public static final  int download_empty_image_des1 = 2131362915;
		public static final  int download_empty_music_des1 = 2131362916;
		public static final  int download_empty_novel_des1 = 2131362917;
		public static final  int download_empty_offline_web_des1 = 2131362918;
		public static final  int download_empty_others_des1 = 2131362919;
		public static final  int download_empty_video_des1 = 2131362920;
		public static final  int download_err_cannotresume = 2131362921;
		public static final  int download_exit_content = 2131362922;
		public static final  int download_file_unavailable = 2131362924;
		public static final  int download_finish_tip_end = 2131362925;
		public static final  int download_finish_tip_novel_end = 2131362926;
		public static final  int download_finish_visit_btn = 2131362927;
		public static final  int download_has_pause = 2131362929;
		public static final  int download_lookat_string = 2131362930;
		public static final  int download_network_disconnect = 2131362931;
		public static final  int download_no_application_title = 2131362932;
		public static final  int download_no_sdcard_dlg_title = 2131362933;
		public static final  int download_noenough_space = 2131362934;
		public static final  int download_pause = 2131362935;
		public static final  int download_play_string = 2131362936;
		public static final  int download_restart = 2131362937;
		public static final  int download_resume = 2131362938;
		public static final  int download_retry = 2131362939;
		public static final  int download_sdcard_busy_dlg_title = 2131362940;
		public static final  int download_select_all = 2131362941;
		public static final  int download_story_string = 2131362943;
		public static final  int download_text_all_count = 2131362944;
		public static final  int download_text_cache = 2131362945;
		public static final  int download_top_bar_edit = 2131362946;
		public static final  int download_top_title = 2131362947;
		public static final  int download_unknown_title = 2131362948;
		public static final  int download_url_safe_check_unsafe_tip = 2131362949;
		public static final  int download_url_safe_level_checking = 2131362950;
		public static final  int download_url_safe_level_safe = 2131362951;
		public static final  int download_url_safe_level_unknown = 2131362952;
		public static final  int download_url_safe_level_unsafe = 2131362953;
		public static final  int download_video_all_time = 2131362955;
		public static final  int download_video_continue_content = 2131362956;
		public static final  int download_video_continue_title = 2131362957;
		public static final  int download_video_current_time = 2131362958;
		public static final  int download_waitingfor = 2131362959;
		public static final  int download_wifi_reconnected = 2131362960;
		public static final  int download_yun_exception = 2131362961;
		public static final  int download_yun_fail = 2131362962;
		public static final  int download_yun_request_params_fail = 2131362963;
		public static final  int download_yun_success = 2131362964;
		public static final  int download_yun_url_not_support = 2131362965;
		public static final  int downloaded_appsearch_title = 2131362966;
		public static final  int downloaded_video_notify_complete_msg = 2131362967;
		public static final  int downloading = 2131362968;
		public static final  int downloading_empty_video_des1 = 2131362969;
		public static final  int edittext_wraper_clean = 2131362993;
		public static final  int emptyview_redirect_hint_novel = 2131363000;
		public static final  int emptyview_redirect_hyperlink_novel = 2131363001;
		public static final  int endtext_follow = 2131363002;
		public static final  int endtext_followed = 2131363003;
		public static final  int error_page_http_code_404 = 2131363009;
		public static final  int error_page_open_failed = 2131363010;
		public static final  int favors_move = 2131363021;
		public static final  int feed_cancel_save = 2131363022;
		public static final  int feed_close_tab = 2131363023;
		public static final  int feed_pull_to_refresh_header_hint_loading = 2131363025;
		public static final  int feed_save_fail = 2131363026;
		public static final  int feed_save_success = 2131363027;
		public static final  int feed_video_change = 2131363028;
		public static final  int feed_video_label = 2131363029;
		public static final  int fetch_data_error = 2131363031;
		public static final  int follow = 2131363054;
		public static final  int followed = 2131363065;
		public static final  int gift_guide_question_text = 2131363081;
		public static final  int guide_rename_str = 2131363090;
		public static final  int hint_label = 2131363101;
		public static final  int hint_weburl = 2131363103;
		public static final  int history_aiapp_tag = 2131363104;
		public static final  int history_private_setting = 2131363105;
		public static final  int im_improper_content_tip = 2131363129;
		public static final  int im_improper_content_tip_net = 2131363130;
		/**
		 * The invoice_ names run consecutively in name order, from 2131363155 to 2131363179: 25
		 * names for 25 values. A new name placed inside this run cannot take the next number
		 * without colliding with an existing entry.
		 */
		public static final  int invoice_bottom_edit = 2131363155;
		public static final  int invoice_current_use = 2131363156;
		public static final  int invoice_desc_bank = 2131363157;
		public static final  int invoice_desc_bank_account = 2131363158;
		public static final  int invoice_desc_company_address = 2131363159;
		public static final  int invoice_desc_mobile = 2131363160;
		public static final  int invoice_desc_name = 2131363161;
		public static final  int invoice_desc_tax_number = 2131363162;
		public static final  int invoice_err_msg_name = 2131363163;
		public static final  int invoice_err_msg_personal_name = 2131363164;
		public static final  int invoice_err_msg_tax_number = 2131363165;
		public static final  int invoice_hint_bank = 2131363166;
		public static final  int invoice_hint_bank_account = 2131363167;
		public static final  int invoice_hint_company_address = 2131363168;
		public static final  int invoice_hint_mobile = 2131363169;
		public static final  int invoice_hint_name = 2131363170;
		public static final  int invoice_hint_personal_name = 2131363171;
		public static final  int invoice_hint_tax_number = 2131363172;
		public static final  int invoice_required_flag = 2131363173;
		public static final  int invoice_top_company_tag = 2131363174;
		public static final  int invoice_top_personage_tag = 2131363175;
		public static final  int invoice_top_tax_number = 2131363176;
		public static final  int invoice_type = 2131363177;
		public static final  int invoice_type_company = 2131363178;
		public static final  int invoice_type_personal = 2131363179;
		public static final  int launcher_done_edit_text = 2131363189;
		public static final  int live_achievement = 2131363195;
		public static final  int live_b_edit_fans_group_name = 2131363276;
		public static final  int live_b_fans_chat_func_coming_soon = 2131363282;
		public static final  int live_b_fans_coming_soon = 2131363283;
		/**
		 * The ala_ block restarts well below the entry above it. ala_audience_live_mute_close_tip
		 * is 2131361944, while live_b_fans_coming_soon just before it is 2131363283. Names sharing
		 * a prefix are spread over several places in this class, so search all of it before adding
		 * or renumbering one.
		 */
		public static final  int ala_audience_live_mute_close_tip = 2131361944;
		public static final  int ala_audience_live_mute_open_tip = 2131361945;
		public static final  int ala_audience_live_net_tip_1 = 2131361946;
		public static final  int ala_audience_live_net_tip_2 = 2131361947;
		public static final  int ala_audience_live_net_tip_3 = 2131361948;
		public static final  int ala_go_feedback_txt = 2131362034;
		public static final  int ala_guide_follow_float_confirm = 2131362036;
		public static final  int ala_guide_follow_float_tip = 2131362037;
		public static final  int ala_guide_follow_pop_cancel = 2131362038;
		public static final  int ala_guide_follow_pop_confirm = 2131362039;
		public static final  int ala_guide_follow_pop_tip = 2131362040;
		public static final  int ala_guide_follow_pop_title = 2131362041;
		public static final  int ala_live_room_follow_remind = 2131362227;
		public static final  int ala_live_room_follow_remind_1 = 2131362228;
		public static final  int ala_live_room_guard_upglide_txt = 2131362229;
		public static final  int ala_live_room_no_more_list = 2131362230;
		public static final  int ala_live_sendmessage_to_host = 2131362231;
		public static final  int ala_live_tag_edit_cancel = 2131362253;
		public static final  int ala_live_tag_edit_confirm = 2131362254;
		public static final  int ala_live_watermark_title = 2131362280;
		public static final  int ala_master_live_clear_screen_off = 2131362282;
		public static final  int ala_master_live_clear_screen_on = 2131362283;
		public static final  int ala_master_on_live_no_watch_other_live = 2131362293;
		public static final  int ala_person_appoint_admin = 2131362325;
		public static final  int ala_person_appoint_admin_confirm_tip = 2131362326;
		public static final  int ala_person_fire_admin = 2131362336;
		public static final  int ala_person_fire_admin_confirm_tip = 2131362337;
		public static final  int ala_person_forbid_forever = 2131362338;
		public static final  int ala_person_forbid_forever_confirm_tip = 2131362339;
		public static final  int ala_person_forbid_this = 2131362340;
		public static final  int ala_person_forbid_this_confirm_tip = 2131362341;
		public static final  int ala_person_relieve_forbidden_confirm_tip = 2131362357;
		public static final  int ala_person_relieve_forbidden_forever = 2131362358;
		public static final  int ala_person_relieve_forbidden_this = 2131362359;
		public static final  int ala_person_resign_admin = 2131362366;
		public static final  int ala_person_resign_admin_confirm_tip = 2131362367;
		public static final  int ala_rec_gift = 2131362372;
		public static final  int ala_rec_gift_charm_value = 2131362373;
		public static final  int ala_report_failed = 2131362375;
		public static final  int ala_send_msg_tv_txt = 2131362385;
		public static final  int ala_watch_live_user_4G_continue = 2131362410;
		public static final  int ala_watch_live_user_4G_quit = 2131362411;
		public static final  int ala_watch_live_user_4G_tip = 2131362412;
		public static final  int ala_watch_live_user_has_change_to_wifi = 2131362413;
		public static final  int ala_yanzhi_guide_add_btn_txt = 2131362414;
		public static final  int ala_yanzhi_guide_content = 2131362415;
		public static final  int ala_yanzhi_guide_pending_btn_txt = 2131362416;
		public static final  int ala_yanzhi_guide_title = 2131362417;
		public static final  int ala_yanzhi_signin_giveup_txt = 2131362418;
		public static final  int ala_yanzhi_signin_junp_txt = 2131362419;
		public static final  int ala_yanzhi_signin_sub_content1_pending_btn_txt = 2131362420;
		public static final  int ala_yanzhi_signin_sub_content2_pending_btn_txt = 2131362421;
		public static final  int ala_yanzhi_signin_title_txt = 2131362422;
		/**
		 * A second ala_ run starts lower again, at 2131361933, and interleaves with the block
		 * above. ala_audience_count, at 2131361943, sits one below
		 * ala_audience_live_mute_close_tip at 2131361944, though the two are declared about fifty
		 * lines apart.
		 */
		public static final  int ala_allow_follow_success = 2131361933;
		public static final  int ala_audience_count = 2131361943;
		public static final  int ala_attention_guide_cancel_txt = 2131361936;
		public static final  int ala_attention_guide_content_txt = 2131361937;
		public static final  int ala_attention_guide_open_toast_firsttime_txt = 2131361938;
		public static final  int ala_attention_guide_open_toast_normal_txt = 2131361939;
		public static final  int ala_attention_guide_open_txt = 2131361940;
		public static final  int ala_attention_guide_selectbox_txt = 2131361941;
		public static final  int ala_attention_guide_title_txt = 2131361942;
		public static final  int ala_bjh_live_agreement = 2131361964;
		public static final  int ala_bjh_live_agreement_link = 2131361965;
		public static final  int ala_bjh_live_agreement_notice = 2131361966;
		public static final  int ala_create_no_network = 2131361986;
		public static final  int ala_create_not_wifi = 2131361987;
		public static final  int ala_dynamic_gift_downloading = 2131361992;
		public static final  int ala_entry_live_failed = 2131361993;
		public static final  int ala_forbid_live_txt = 2131361995;
		public static final  int ala_forbid_send_msg_txt = 2131361996;
		public static final  int ala_forbidden_words_btn_cancel = 2131361997;
		public static final  int ala_forbidden_words_btn_ok = 2131361998;
		public static final  int ala_forbidden_words_im_link_disconnect = 2131361999;
		public static final  int ala_forbidden_words_is_block_1 = 2131362000;
		public static final  int ala_forbidden_words_is_block_2 = 2131362001;
		public static final  int ala_forbidden_words_ueg = 2131362002;
		public static final  int ala_forbidden_words_ueg_block = 2131362003;
		public static final  int ala_forbidden_words_ueg_forever = 2131362004;
		public static final  int ala_free_gift_flower_no_enough = 2131362005;
		public static final  int ala_im_ban_no_net_tips = 2131362050;
		public static final  int ala_live_active_count_down_timer = 2131362095;
		public static final  int ala_live_assistant_msg = 2131362099;
		public static final  int ala_live_audience_count = 2131362100;
		public static final  int ala_live_create_error = 2131362117;
		public static final  int ala_live_end_dialog_cancel_msg = 2131362120;
		public static final  int ala_live_end_dialog_confirm_msg = 2131362121;
		public static final  int ala_live_end_dialog_nomore_attention_msg = 2131362122;
		public static final  int ala_live_end_view_follow = 2131362124;
		public static final  int ala_live_no_auth = 2131362174;
		public static final  int ala_live_no_next_liveroom_tip = 2131362175;
		public static final  int ala_live_no_permission = 2131362176;
		public static final  int ala_live_no_pre_liveroom_tip = 2131362178;
		public static final  int ala_live_private_tip = 2131362226;
		/**
		 * The live_b_fans_ names resume here at 2131363286, just above live_b_fans_coming_soon
		 * (2131363283) near the top of the ala_ section. This continues the split-prefix layout,
		 * so the value order of these names has to be read across both places.
		 */
		public static final  int live_b_fans_group_edit_enable_txt = 2131363286;
		public static final  int live_b_fans_group_edit_max_length_txt = 2131363287;
		public static final  int live_b_fans_group_rank_footer_tips = 2131363290;
		public static final  int live_b_fans_group_rank_num = 2131363291;
		public static final  int live_b_fans_s_fans_group = 2131363294;
		public static final  int live_b_fans_set_fans_name = 2131363295;
		public static final  int live_closed = 2131363385;
		public static final  int live_date_cancel_apply_exit_room_positive_text = 2131363424;
		public static final  int live_date_cancel_apply_exit_room_text = 2131363425;
		public static final  int live_date_cancel_apply_free_exit_room_text = 2131363426;
		public static final  int live_date_cancel_chat_exit_room_positive_text = 2131363428;
		public static final  int live_date_cancel_chat_exit_room_text = 2131363429;
		public static final  int live_master_auction = 2131363514;
		public static final  int live_master_coupon = 2131363522;
		public static final  int live_master_goods = 2131363527;
		public static final  int live_master_sdk_live_fans;
		public static final  int live_not_support_msg = 2131363569;
		public static final  int live_over_name = 2131363586;
		public static final  int live_redenvelope_rmb = 2131363609;
		public static final  int live_redenvelope_send = 2131363610;
		public static final  int live_redenvelope_send_condition_input_hint = 2131363611;
		public static final  int live_redenvelope_send_condition_title = 2131363612;
		public static final  int live_redenvelope_ycoin = 2131363613;
		/**
		 * The liverecord_ names are consecutive in name order, from 2131363799 to 2131363844: 46
		 * names for 46 values. The number after the last one, 2131363845, does not appear anywhere
		 * in this class.
		 */
		public static final  int liverecord_add_pic = 2131363799;
		public static final  int liverecord_add_tag_cancel = 2131363800;
		public static final  int liverecord_add_tag_finish = 2131363801;
		public static final  int liverecord_add_tag_title = 2131363802;
		public static final  int liverecord_be_closed_msg = 2131363803;
		public static final  int liverecord_be_closed_ok = 2131363804;
		public static final  int liverecord_be_closed_title = 2131363805;
		public static final  int liverecord_bright = 2131363806;
		public static final  int liverecord_continue_live_cancel = 2131363807;
		public static final  int liverecord_continue_live_continue = 2131363808;
		public static final  int liverecord_continue_live_title = 2131363809;
		public static final  int liverecord_create_fail_msg = 2131363810;
		public static final  int liverecord_create_room_error = 2131363811;
		public static final  int liverecord_error_msg = 2131363812;
		public static final  int liverecord_finish_cancel_live = 2131363813;
		public static final  int liverecord_finish_continue_live = 2131363814;
		public static final  int liverecord_finish_msg = 2131363815;
		public static final  int liverecord_finish_title = 2131363816;
		public static final  int liverecord_land_desc = 2131363817;
		public static final  int liverecord_land_title = 2131363818;
		public static final  int liverecord_live_comment_num = 2131363819;
		public static final  int liverecord_live_duration = 2131363820;
		public static final  int liverecord_live_end = 2131363821;
		public static final  int liverecord_live_like_num = 2131363822;
		public static final  int liverecord_live_start = 2131363823;
		public static final  int liverecord_live_viewer_num = 2131363824;
		public static final  int liverecord_loading_tip = 2131363825;
		public static final  int liverecord_network_speed = 2131363826;
		public static final  int liverecord_no_network_exit = 2131363827;
		public static final  int liverecord_no_network_msg = 2131363828;
		public static final  int liverecord_no_network_retry = 2131363829;
		public static final  int liverecord_no_network_title = 2131363830;
		public static final  int liverecord_no_plugin_msg = 2131363831;
		public static final  int liverecord_no_plugin_ok = 2131363832;
		public static final  int liverecord_no_plugin_title = 2131363833;
		public static final  int liverecord_no_wifi_msg = 2131363834;
		public static final  int liverecord_no_wifi_title = 2131363835;
		public static final  int liverecord_pic_empty = 2131363836;
		public static final  int liverecord_pink = 2131363837;
		public static final  int liverecord_port_desc = 2131363838;
		public static final  int liverecord_port_title = 2131363839;
		public static final  int liverecord_publish_fail_msg = 2131363840;
		public static final  int liverecord_publish_fail_new_live = 2131363841;
		public static final  int liverecord_publish_fail_title = 2131363842;
		public static final  int liverecord_retry_once = 2131363843;
		public static final  int liverecord_select_template = 2131363844;
        /**
         * IDs rise strictly from this first value, 2131363845, to the last, 2131364699, so no two
         * names share a number. That span holds 855 numbers but only 353 names, so an ID cannot be
         * worked out from the one beside it.
         */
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
         * This is the first hole in the sequence. The entry above is 2131363854 and this one is
         * 2131363864, ten apart. Adding one to the previous ID gives 2131363855, which no name in
         * this class holds.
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
        /**
         * This is the widest hole in the list. The entry above is 2131363953 and this one is
         * 2131364006, 53 apart. The entry above ends the liveshow_audio_chat_ group and this one
         * starts liveshow_audio_permission, so sorted neighbours can be far apart in value.
         */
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
        /**
         * The name ordering puts the digit in 99plus before the m of msg, since '9' sorts before
         * any letter. So this entry (2131364073) comes directly before liveshow_chat_unread_msg
         * (2131364074).
         */
        public static final int liveshow_chat_unread_99plus = 2131364073;
        public static final int liveshow_chat_unread_msg = 2131364074;
        /**
         * chatlist sorts after every chat_ entry because '_' sorts before 'l'. That is why this
         * name sits at 2131364075, right after liveshow_chat_unread_msg, instead of near the other
         * chat entries.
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
        public static final int liveshow_consult_comment_thks = 2131364120;
        public static final int liveshow_consult_coupon_free_text = 2131364125;
        public static final int liveshow_consult_end_follow = 2131364126;
        public static final int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public static final int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public static final int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        public static final int liveshow_consult_end_question_no_answer = 2131364130;
        public static final int liveshow_consult_end_recommend = 2131364131;
        public static final int liveshow_consult_free_send_text = 2131364153;
        public static final int liveshow_consult_gaokao_text = 2131364157;
        public static final int liveshow_consult_get_coupon_free_text = 2131364158;
        public static final int liveshow_consult_list_bottom_gaokao_guide_text = 2131364167;
        public static final int liveshow_consult_qa_card_entrance_title_prefix = 2131364184;
        public static final int liveshow_consult_watch_task_count_down_text = 2131364207;
        public static final int liveshow_consult_watch_task_status_finish_text = 2131364208;
        public static final int liveshow_consult_watch_task_status_text = 2131364209;
        public static final int liveshow_consult_watching_task_text = 2131364210;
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
        /**
         * loadding sorts after load_error and load_nomore because '_' sorts before 'd'. Its ID,
         * 2131364423, is therefore one above load_nomore's 2131364422.
         */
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
        public static final int liveshow_reactionary_reason_text = 2131364588;
        public static final int liveshow_rebirth_num = 2131364589;
        public static final int liveshow_recommend_goods_live_watching = 2131364591;
        public static final int liveshow_recommend_goods_replayed = 2131364592;
        public static final int liveshow_recommend_goods_watch_online = 2131364593;
        public static final int liveshow_recommend_live = 2131364594;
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
         * liveshow_send_at_text (2131364624) comes just before liveshow_send_ate_text
         * (2131364625). They differ first at '_' versus 'e', and '_' sorts lower.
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
        /**
         * The sendmsg_ names follow every send_ name, including send_too_short_time at 2131364632,
         * because 'm' sorts after '_'. This group starts one higher, at 2131364633.
         */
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
        /**
         * topbar_ sorts after top_msg_ because '_' sorts before 'b'. So these names follow
         * liveshow_top_msg_succ (2131364687) directly, starting at 2131364688.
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

        static {
            // Each blank final must be assigned exactly once in this block; dropping or repeating
            // an assignment is a compile error. Values rise in the same order as the declarations,
            // from 2131362006 to 2131365433.
            ala_get_userinfo_failed = 2131362006;
            ala_live_no_permission_tip = 2131362177;
            ala_live_share_no_channel = 2131362232;
            live_master_sdk_live_fans = 2131363556;
            sdk_attention_success_toast = 2131365203;
            sdk_dialog_ok = 2131365222;
            sdk_neterror = 2131365312;
            sdk_unfollow_success_toast = 2131365433;
        }
    }

    //----------------------- Layout Resources -----------------------
    public static final class LayoutRes2 {
        /**
         * Fields with an initializer here are compile-time constants that javac copies into every
         * class that reads them. Changing one of those values only reaches callers after they are
         * recompiled. The twelve blank finals, assigned in the static block below, are read at run
         * time instead and cannot be used as switch case labels.
         */
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_menu_item_layout = 2130968578;
        public static final int abc_action_menu_layout = 2130968579;
        public static final int abc_action_mode_bar = 2130968580;
        public static final int abc_action_mode_close_item_material = 2130968581;
        public static final int abc_activity_chooser_view = 2130968582;
        public static final int abc_activity_chooser_view_list_item = 2130968583;
        public static final int abc_alert_dialog_button_bar_material = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_alert_dialog_title_material = 2130968586;
        public static final int abc_cascading_menu_item_layout = 2130968587;
        public static final int abc_dialog_title_material = 2130968588;
        public static final int abc_expanded_menu_layout = 2130968589;
        public static final int abc_list_menu_item_checkbox = 2130968590;
        public static final int abc_list_menu_item_icon = 2130968591;
        public static final int abc_list_menu_item_layout = 2130968592;
        public static final int abc_list_menu_item_radio = 2130968593;
        public static final int abc_popup_menu_header_item_layout = 2130968594;
        public static final int abc_popup_menu_item_layout = 2130968595;
        public static final int abc_screen_content_include = 2130968596;
        public static final int abc_screen_simple = 2130968597;
        public static final int abc_screen_simple_overlay_action_mode = 2130968598;
        public static final int abc_screen_toolbar = 2130968599;
        public static final int abc_search_dropdown_item_icons_2line = 2130968600;
        public static final int abc_search_view = 2130968601;
        public static final int abc_select_dialog_material = 2130968602;
        public static final int abc_tooltip = 2130968603;
        /**
         * Values are not contiguous: this one jumps from 2130968603 to 2130968691, so no id here
         * may be computed by adding an offset to another.
         */
        public static final int bd_emotion_panel = 2130968691;
        public static final int bdvideoplayer_layout_kernel_error = 2130968755;
        public static final int bdvideoplayer_layout_net_error = 2130968756;
        public static final int bdvideoplayer_seek_bar_view = 2130968757;
        public static final int brvah_quick_view_load_more = 2130968760;
        public static final int custom_dialog = 2130968793;
        public static final int emotion_grid_item = 2130968862;
        public static final int emotion_only_include_panel_linearlayout = 2130968863;
        public static final int emotion_vertical_grid_item = 2130968864;
        public static final int emotion_vertical_long_pressed_layout = 2130968865;
        public static final int emotion_vertical_panel_icon = 2130968866;
        public static final int emotion_vertical_panel_page1_root = 2130968867;
        public static final int emotion_vertical_panel_root = 2130968868;
        public static final int emotion_vertical_panel_title = 2130968869;
        public static final int im_plugin_emotion_root_layout = 2130968908;
        public static final int live_b_consult_custom_fans_member = 2130969072;
        public static final int live_b_consult_fans_custom_name_edit_view = 2130969074;
        public static final int live_b_consult_fans_dialog = 2130969075;
        public static final int live_b_consult_fans_dialog_rank_item_pager = 2130969076;
        public static final int live_b_consult_fans_dialog_task_item_pager = 2130969077;
        public static final int live_b_consult_item_fans_member = 2130969079;
        public static final int live_b_consult_item_fans_task = 2130969080;
        public static final int live_b_dialog_fans_name_input = 2130969092;
        public static final int live_b_fans_group_rank_footer = 2130969094;
        public static final int live_b_fans_group_rank_head = 2130969095;
        public static final int live_b_fans_name_edit_popup = 2130969096;
        public static final int live_b_include_common_header_bar = 2130969098;
        public static final int live_b_widget_fans_medal = 2130969126;
        public static final int live_broadcast_container = 2130969127;
        public static final int live_broadcast_container_image = 2130969128;
        public static final int live_broadcast_container_text = 2130969129;
        /**
         * Declared without a value, so this is not a constant expression; the static block below
         * gives it 2130969160. That still fits the ascending order of this list, between
         * 2130969129 above and 2130969197 further down.
         */
        public static final int live_master_ala_active_banner;
        public static final int live_master_ala_active_dynamic;
        public static final int live_master_ala_active_view_item;
        public static final int live_master_ala_live_audience_header_image;
        /**
         * This field is a compile-time constant, while its neighbour declared just above gets
         * 2130969196 at run time. Adjacent values do not imply the same kind of field; only the
         * first can appear in a switch case label.
         */
        public static final int live_master_ala_live_audience_list_layout = 2130969197;
        public static final int live_master_ala_live_header_tv_cancel = 2130969207;
        public static final int live_master_ala_live_header_tv_save = 2130969208;
        public static final int live_master_ala_live_include_header_nav = 2130969209;
        public static final int live_master_ala_live_share_view_landscape = 2130969229;
        /**
         * Blank final, assigned 2130969243 in the static block; the next one gets 2130969245.
         */
        public static final int live_master_ala_liveroom_guard_upglide_layout;
        public static final int live_master_ala_liveroom_watermark_layout;
        public static final int live_master_author_level_upgeade_dialog = 2130969281;
        public static final int live_master_b_common_web_popup = 2130969282;
        /**
         * Blank final, assigned 2130969288 in the static block.
         */
        public static final int live_master_consult_sign_item_tv;
        public static final int live_master_cp_live_view_loading = 2130969294;
        /**
         * Both hostheader fields are blank finals, assigned 2130969305 and 2130969306 in the
         * static block.
         */
        public static final int live_master_hk_liveroom_consult_hostheader_layout;
        public static final int live_master_hk_liveroom_hostheader_layout;
        public static final int live_master_live_commerce_web_goods_progress = 2130969315;
        public static final int live_master_live_dialog_task_result = 2130969320;
        /**
         * Blank final, assigned 2130969331 in the static block.
         */
        public static final int live_master_live_web_pop_progress;
        public static final int live_master_sdk_attention_tip_layout = 2130969346;
        public static final int live_master_sdk_bdalert_one_message_view = 2130969347;
        public static final int live_master_sdk_bdalert_two_message_view = 2130969348;
        public static final int live_master_sdk_common_empty_view = 2130969349;
        public static final int live_master_sdk_custom_act_dialog = 2130969350;
        public static final int live_master_sdk_custom_dailog_view = 2130969351;
        public static final int live_master_sdk_custom_loading_toast = 2130969352;
        public static final int live_master_sdk_dialog_bdalert = 2130969353;
        public static final int live_master_sdk_dialog_bdlist = 2130969354;
        public static final int live_master_sdk_dialog_bdlist_item = 2130969355;
        public static final int live_master_sdk_dialog_bdtoast = 2130969356;
        public static final int live_master_sdk_dialog_common_alert = 2130969357;
        public static final int live_master_sdk_floating_view_from_kuang = 2130969358;
        public static final int live_master_sdk_fragment_tabhost = 2130969359;
        public static final int live_master_sdk_image_toast_view = 2130969360;
        public static final int live_master_sdk_list_empty_view_layout = 2130969361;
        public static final int live_master_sdk_live_input_edit_view = 2130969362;
        public static final int live_master_sdk_loading_view_layout = 2130969363;
        public static final int live_master_sdk_message_red_dot_view = 2130969364;
        public static final int live_master_sdk_navigation_right_button_layout = 2130969365;
        public static final int live_master_sdk_net_refresh_view_layout = 2130969366;
        public static final int live_master_sdk_new_pb_list_more = 2130969367;
        public static final int live_master_sdk_no_network_more_view = 2130969368;
        public static final int live_master_sdk_no_network_view = 2130969369;
        public static final int live_master_sdk_noble_widget_entry_bar = 2130969370;
        public static final int live_master_sdk_pull_view = 2130969380;
        public static final int live_master_sdk_scroll_horizatal_item = 2130969381;
        public static final int live_master_sdk_simple_load_more_footer = 2130969382;
        public static final int live_master_sdk_tb_pull_view = 2130969383;
        public static final int live_master_sdk_web_progress = 2130969384;
        public static final int live_master_sdk_webview_layout = 2130969385;
        public static final int live_master_sdk_widget_navigation_bar = 2130969386;
        public static final int live_master_sdk_widget_navigation_bar_unlogin = 2130969387;
        public static final int live_master_sdk_widget_nb_item_back = 2130969388;
        public static final int live_master_sdk_widget_nb_item_create_group = 2130969389;
        public static final int live_master_sdk_widget_nb_item_stepbtn = 2130969390;
        public static final int live_master_sdk_widget_nb_item_title = 2130969391;
        /**
         * Both topbar audience fields are blank finals, assigned 2130969394 and 2130969395 below.
         * The similarly named liveshow_ fields further down are separate constants with different
         * values, 2130969857 and 2130969858.
         */
        public static final int live_master_topbar_online_audience_item;
        public static final int live_master_topbar_online_audience_view_layout;
        public static final int live_redenvelope_empty = 2130969398;
        public static final int live_redenvelope_pendant_anim = 2130969399;
        public static final int live_redenvelope_send_cash_amount_count = 2130969400;
        public static final int live_redenvelope_send_cash_list_item_select = 2130969401;
        public static final int live_redenvelope_send_condition_footer = 2130969402;
        public static final int live_redenvelope_send_condition_item = 2130969403;
        public static final int live_redenvelope_send_item_gift = 2130969404;
        public static final int live_redenvelope_send_item_ycoin = 2130969405;
        public static final int live_redenvelope_send_pager_cash = 2130969406;
        public static final int live_redenvelope_send_pager_value = 2130969407;
        public static final int live_redenvelope_send_panel = 2130969408;
        public static final int live_redenvelope_send_selection_input = 2130969409;
        public static final int live_redenvelope_send_selection_panel = 2130969410;
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;
        public static final int live_show_widget_checkbox_private = 2130969428;
        public static final int liveshow_active_banner = 2130969478;
        public static final int liveshow_audio_bottom_bar_more_item = 2130969510;
        public static final int liveshow_audio_layout = 2130969523;
        public static final int liveshow_author_level_card_pop = 2130969525;
        public static final int liveshow_base_dialog = 2130969527;
        public static final int liveshow_bottom_bar = 2130969534;
        public static final int liveshow_bottom_bar_audio_more = 2130969535;
        public static final int liveshow_bottom_bar_cloudicon_item_layout = 2130969536;
        public static final int liveshow_bottom_bar_consult = 2130969537;
        public static final int liveshow_bottom_bar_consult_back_to_live = 2130969538;
        public static final int liveshow_bottom_bar_date = 2130969540;
        public static final int liveshow_bottom_bar_date_small = 2130969541;
        public static final int liveshow_bottom_bar_definition = 2130969542;
        public static final int liveshow_bottom_bar_definition_horizontal = 2130969543;
        public static final int liveshow_bottom_bar_definition_item = 2130969544;
        public static final int liveshow_bottom_bar_inputview = 2130969545;
        public static final int liveshow_bottom_bar_item_layout = 2130969546;
        public static final int liveshow_bottom_bar_lottie_shop_gift_layout = 2130969547;
        public static final int liveshow_bottom_bar_lottie_shopping_layout = 2130969548;
        public static final int liveshow_bottom_bar_more = 2130969550;
        public static final int liveshow_bottom_bar_more_item = 2130969551;
        public static final int liveshow_bottom_bar_text_item_layout = 2130969552;
        public static final int liveshow_bottom_bar_voice_item_layout = 2130969553;
        public static final int liveshow_bottom_dialog_item = 2130969554;
        public static final int liveshow_bottom_dialog_layout = 2130969555;
        public static final int liveshow_bottombar_layout = 2130969556;
        public static final int liveshow_brif_no_net = 2130969557;
        public static final int liveshow_bubble_tip = 2130969558;
        public static final int liveshow_chat_item = 2130969559;
        public static final int liveshow_chat_item_avatar_viewstub = 2130969560;
        public static final int liveshow_chat_item_comment_notice = 2130969561;
        public static final int liveshow_chat_item_multi = 2130969563;
        public static final int liveshow_chat_item_one_to_one = 2130969564;
        public static final int liveshow_chat_item_one_to_one_buy = 2130969565;
        public static final int liveshow_chat_item_query = 2130969566;
        public static final int liveshow_chat_item_query_foot = 2130969567;
        public static final int liveshow_chat_item_single = 2130969568;
        public static final int liveshow_chat_layout = 2130969569;
        public static final int liveshow_cmp_author = 2130969570;
        public static final int liveshow_cmp_author_full_screen = 2130969571;
        public static final int liveshow_cmp_author_pop = 2130969572;
        public static final int liveshow_cmp_author_pop_land = 2130969573;
        public static final int liveshow_cmp_banner = 2130969574;
        public static final int liveshow_cmp_brif_collection = 2130969575;
        public static final int liveshow_cmp_chat = 2130969576;
        public static final int liveshow_cmp_chat_shortcut = 2130969577;
        public static final int liveshow_cmp_collection = 2130969578;
        public static final int liveshow_cmp_collection2 = 2130969579;
        public static final int liveshow_cmp_host = 2130969581;
        public static final int liveshow_cmp_introduction = 2130969582;
        public static final int liveshow_cmp_setting = 2130969597;
        public static final int liveshow_cmp_tab_pager = 2130969598;
        public static final int liveshow_collection_item = 2130969601;
        public static final int liveshow_collection_item2 = 2130969602;
        public static final int liveshow_color_barrage_layout = 2130969603;
        public static final int liveshow_common_empty_view = 2130969604;
        public static final int liveshow_consult_authorview_authentication_layout = 2130969609;
        public static final int liveshow_consult_authorview_good_at_layout = 2130969610;
        public static final int liveshow_consult_authorview_rating_layout = 2130969611;
        public static final int liveshow_consult_topbar_authorview_layout = 2130969653;
        public static final int liveshow_custom_dialog_layout = 2130969663;
        public static final int liveshow_date_chat_cancel_dialog = 2130969664;
        public static final int liveshow_date_chat_reply_dialog = 2130969665;
        public static final int liveshow_dialog_message_layout = 2130969666;
        public static final int liveshow_end_layout = 2130969668;
        public static final int liveshow_end_one_to_one_landscape_layout = 2130969669;
        public static final int liveshow_end_one_to_one_portrait_layout = 2130969670;
        public static final int liveshow_exit_follow_guide = 2130969674;
        public static final int liveshow_fans_group_badge = 2130969677;
        public static final int liveshow_fans_group_entry = 2130969678;
        public static final int liveshow_fansgroup_tips_layout = 2130969690;
        public static final int liveshow_footer_item = 2130969696;
        public static final int liveshow_gaokao_task_root_layout = 2130969698;
        public static final int liveshow_general_settings_pop = 2130969699;
        public static final int liveshow_health_guide_tip = 2130969720;
        public static final int liveshow_im_list = 2130969722;
        public static final int liveshow_image_text = 2130969723;
        public static final int liveshow_layer_full_screen = 2130969724;
        public static final int liveshow_layer_poster = 2130969725;
        public static final int liveshow_live_go_back = 2130969728;
        public static final int liveshow_live_screen_bg_view = 2130969730;
        public static final int liveshow_live_status_tag = 2130969731;
        public static final int liveshow_live_tag_layout = 2130969732;
        public static final int liveshow_message_context_menu_layout = 2130969734;
        public static final int liveshow_new_media_topbar_authorview_layout = 2130969735;
        public static final int liveshow_new_media_topbar_big_title_layout = 2130969736;
        public static final int liveshow_play_status_tag = 2130969751;
        public static final int liveshow_player_multispeed_panel = 2130969753;
        public static final int liveshow_player_multispeed_tip = 2130969754;
        public static final int liveshow_player_net_error = 2130969755;
        public static final int liveshow_player_replay = 2130969756;
        public static final int liveshow_player_replay_title = 2130969757;
        public static final int liveshow_player_tip = 2130969758;
        public static final int liveshow_preset_transparent_activity = 2130969764;
        public static final int liveshow_psts_tab_item = 2130969765;
        public static final int liveshow_query_ask_toast = 2130969770;
        public static final int liveshow_sdk_bdalert_one_message_view = 2130969802;
        public static final int liveshow_sdk_bdalert_two_message_view = 2130969803;
        public static final int liveshow_sdk_common_empty_view = 2130969804;
        public static final int liveshow_sdk_dialog_bdalert = 2130969805;
        public static final int liveshow_sdk_live_input_edit_view = 2130969806;
        public static final int liveshow_seek_bar = 2130969810;
        public static final int liveshow_send_question_dialog_layout = 2130969812;
        public static final int liveshow_sendmsg_dialog_layout = 2130969814;
        public static final int liveshow_shopping_question_layout = 2130969820;
        public static final int liveshow_shopping_subject_entrance_layout = 2130969822;
        public static final int liveshow_shopping_subject_goods_layout = 2130969823;
        public static final int liveshow_shopping_subject_popup_layout = 2130969824;
        public static final int liveshow_shopping_tips_layout = 2130969825;
        public static final int liveshow_shopping_tips_layout_new = 2130969826;
        public static final int liveshow_shopping_topbar_authorview_layout = 2130969827;
        public static final int liveshow_shortcut_chat_view = 2130969828;
        public static final int liveshow_shortcut_chat_view_item = 2130969829;
        public static final int liveshow_stub_chat_box = 2130969833;
        public static final int liveshow_stub_chat_item = 2130969834;
        public static final int liveshow_tab_pager_empty_layout = 2130969836;
        public static final int liveshow_task_sdk_root_layout = 2130969843;
        public static final int liveshow_template_top_bar_whitelist = 2130969844;
        public static final int liveshow_toast_black = 2130969845;
        public static final int liveshow_topbar_authen_info = 2130969847;
        public static final int liveshow_topbar_authen_info_pop = 2130969848;
        public static final int liveshow_topbar_authorview_layout = 2130969849;
        public static final int liveshow_topbar_authorview_layout_new = 2130969850;
        public static final int liveshow_topbar_layout = 2130969851;
        public static final int liveshow_topbar_liveinfo_item_layout = 2130969852;
        public static final int liveshow_topbar_liveinfo_item_layout_new = 2130969853;
        public static final int liveshow_topbar_liveinfo_playback_view = 2130969854;
        public static final int liveshow_topbar_liveinfo_playback_view_new = 2130969855;
        public static final int liveshow_topbar_more_livetv_item_layout = 2130969856;
        public static final int liveshow_topbar_online_audience_item = 2130969857;
        public static final int liveshow_topbar_online_audience_view_layout = 2130969858;
        public static final int liveshow_topbar_pay_group_tips = 2130969859;
        public static final int liveshow_topbar_title_horizontal_container = 2130969860;
        public static final int liveshow_topbar_title_horizontal_container_new = 2130969861;
        public static final int liveshow_topbar_viewer_number_container = 2130969862;
        public static final int liveshow_topbar_water_mark_item_layout = 2130969863;
        public static final int liveshow_video_state_end_layout = 2130969867;
        public static final int notification_action = 2130969898;
        public static final int notification_action_tombstone = 2130969899;
        public static final int notification_media_action = 2130969901;
        public static final int notification_media_cancel_action = 2130969902;
        public static final int notification_template_big_media = 2130969903;
        public static final int notification_template_big_media_custom = 2130969904;
        public static final int notification_template_big_media_narrow = 2130969905;
        public static final int notification_template_big_media_narrow_custom = 2130969906;
        public static final int notification_template_custom_big = 2130969907;
        public static final int notification_template_icon_group = 2130969908;
        public static final int notification_template_lines_media = 2130969909;
        public static final int notification_template_media = 2130969910;
        public static final int notification_template_media_custom = 2130969911;
        public static final int notification_template_part_chronometer = 2130969912;
        public static final int notification_template_part_time = 2130969913;
        public static final int select_dialog_item_material = 2130969954;
        public static final int select_dialog_multichoice_material = 2130969955;
        public static final int select_dialog_singlechoice_material = 2130969956;
        public static final int support_simple_spinner_dropdown_item = 2130969973;

        static {
            // Every blank final declared above must be assigned exactly once here, or compilation
            // fails. Assignments follow declaration order and keep the list ascending. A read that
            // reaches one of these fields before this block has finished, for example through
            // circular class initialization, sees 0.
            // The value is 2130969196, one less than the constant
            // live_master_ala_live_audience_list_layout at 2130969197. Keep the two distinct if
            // either one changes.
            live_master_ala_active_banner = 2130969160;
            live_master_ala_active_dynamic = 2130969161;
            live_master_ala_active_view_item = 2130969162;
            live_master_ala_live_audience_header_image = 2130969196;
            live_master_ala_liveroom_guard_upglide_layout = 2130969243;
            live_master_ala_liveroom_watermark_layout = 2130969245;
            live_master_consult_sign_item_tv = 2130969288;
            live_master_hk_liveroom_consult_hostheader_layout = 2130969305;
            live_master_hk_liveroom_hostheader_layout = 2130969306;
            live_master_live_web_pop_progress = 2130969331;
            live_master_topbar_online_audience_item = 2130969394;
            live_master_topbar_online_audience_view_layout = 2130969395;
        }
    }

    //----------------------- ID Resources -----------------------
    public static final class Id {
        /**
         * Entries are listed by name in ASCII order, with upper-case names before lower-case.
         * Source position does not follow value order here, so neither the position nor a
         * neighbouring value says anything about an entry's number. Every field has an
         * initializer, so all of them are compile-time constants that are inlined into callers.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131820544;
        public static final int BaseQuickAdapter_dragging_support = 2131820545;
        public static final int BaseQuickAdapter_swiping_support = 2131820546;
        public static final int BaseQuickAdapter_viewholder_support = 2131820547;
        /**
         * FILL and STROKE (2131821021, 2131821022) sit well above the accessibility entries that
         * follow them in the listing.
         */
        public static final int FILL = 2131821021;
        public static final int STROKE = 2131821022;
        /**
         * Listed before the accessibility entries but valued 2131824995, higher than any of them.
         * Position in this class is not a guide to the number.
         */
        public static final int accelerateAudioChatIcon = 2131824995;
        public static final int accessibility_action_clickable_span = 2131820551;
        /**
         * Names sort as text, so 10 through 19 come between 1 and 2. Values follow that textual
         * order, not the numeric suffix. For example, action_0 is 2131820552, action_1 is
         * 2131820553, action_10 is 2131820554 and action_2 is 2131820564. An id for index n
         * therefore cannot be computed as action_0 plus n; pick the named field.
         */
        public static final int accessibility_custom_action_0 = 2131820552;
        public static final int accessibility_custom_action_1 = 2131820553;
        public static final int accessibility_custom_action_10 = 2131820554;
        public static final int accessibility_custom_action_11 = 2131820555;
        public static final int accessibility_custom_action_12 = 2131820556;
        public static final int accessibility_custom_action_13 = 2131820557;
        public static final int accessibility_custom_action_14 = 2131820558;
        public static final int accessibility_custom_action_15 = 2131820559;
        public static final int accessibility_custom_action_16 = 2131820560;
        public static final int accessibility_custom_action_17 = 2131820561;
        public static final int accessibility_custom_action_18 = 2131820562;
        public static final int accessibility_custom_action_19 = 2131820563;
        /**
         * action_2 is 2131820564, twelve above action_0, because the ten two-digit names from 10
         * to 19 come between 1 and 2.
         */
        public static final int accessibility_custom_action_2 = 2131820564;
        public static final int accessibility_custom_action_20 = 2131820565;
        public static final int accessibility_custom_action_21 = 2131820566;
        public static final int accessibility_custom_action_22 = 2131820567;
        public static final int accessibility_custom_action_23 = 2131820568;
        public static final int accessibility_custom_action_24 = 2131820569;
        public static final int accessibility_custom_action_25 = 2131820570;
        public static final int accessibility_custom_action_26 = 2131820571;
        public static final int accessibility_custom_action_27 = 2131820572;
        public static final int accessibility_custom_action_28 = 2131820573;
        public static final int accessibility_custom_action_29 = 2131820574;
        /**
         * action_3 is 2131820575 for the same reason: the names 20 through 29 sort before it.
         */
        public static final int accessibility_custom_action_3 = 2131820575;
        public static final int accessibility_custom_action_30 = 2131820576;
        public static final int accessibility_custom_action_31 = 2131820577;
        /**
         * action_4 to action_8 run consecutively from 2131820578 to 2131820582, since no two-digit
         * name falls between them.
         */
        public static final int accessibility_custom_action_4 = 2131820578;
        public static final int accessibility_custom_action_5 = 2131820579;
        public static final int accessibility_custom_action_6 = 2131820580;
        public static final int accessibility_custom_action_7 = 2131820581;
        public static final int accessibility_custom_action_8 = 2131820582;
        /**
         * Because these are compile-time constants, they can be used as switch case labels. Two
         * names given the same number would make such a switch fail to compile.
         */
        public static final int accessibility_custom_action_9 = 2131820583;
        /**
         * Values are neither contiguous nor sorted by name. account_action_zones is 2131825056 and
         * account_action_zones_view is 2131825057, but account_action_zones_mask_1, declared
         * between them, is 2131825066. Lookups must go by name, never by offset from a neighbour.
         */
        public static final int account_action_zones = 2131825056;
        public static final int account_action_zones_mask_1 = 2131825066;
        public static final int account_action_zones_mask_homepage = 2131825068;
        public static final int account_action_zones_view = 2131825057;
        public static final int account_chat_view = 2131825059;
        /**
         * account_chat_zones (2131825058) sits one below account_chat_view (2131825059) even
         * though it is declared after it. Declaration order says nothing about numeric order.
         */
        public static final int account_chat_zones = 2131825058;
        public static final int account_follow_progress_bar = 2131825064;
        public static final int account_follow_view = 2131825063;
        public static final int account_follow_zones = 2131825062;
        public static final int account_gender = 2131825037;
        public static final int account_homepage = 2131825060;
        public static final int account_homepage_view = 2131825061;
        public static final int account_mute_text = 2131825075;
        public static final int account_report_text = 2131825078;
        public static final int account_report_zones = 2131825076;
        public static final int account_signature_text = 2131825043;
        public static final int account_user_img = 2131825073;
        public static final int account_user_img_parent = 2131825072;
        public static final int account_user_info_zones = 2131825034;
        public static final int account_user_name = 2131825036;
        public static final int account_user_name_zones = 2131825035;
        public static final int act_b_fans_root = 2131823083;
        public static final int action0 = 2131826467;
        public static final int action_bar = 2131821207;
        public static final int action_bar_activity_content = 2131820584;
        public static final int action_bar_container = 2131821206;
        public static final int action_bar_root = 2131821202;
        public static final int action_bar_spinner = 2131820585;
        public static final int action_bar_subtitle = 2131821173;
        public static final int action_bar_title = 2131821172;
        public static final int action_container = 2131826464;
        public static final int action_context_bar = 2131821208;
        public static final int action_divider = 2131826471;
        public static final int action_image = 2131826465;
        public static final int action_menu_divider = 2131820586;
        public static final int action_menu_presenter = 2131820587;
        public static final int action_mode_bar = 2131821204;
        public static final int action_mode_bar_stub = 2131821203;
        public static final int action_mode_close_button = 2131821174;
        public static final int action_record = 2131824458;
        public static final int action_rule = 2131824456;
        public static final int action_send = 2131824448;
        public static final int action_text = 2131826466;
        public static final int actions = 2131826478;
        public static final int active_view_pager;
        public static final int activity_chooser_view_content = 2131821175;
        public static final int add = 2131821030;
        public static final int ala_active_view_data;
        public static final int ala_active_view_position;
        public static final int ala_attention_tip_content_btn = 2131824279;
        public static final int ala_attention_tip_content_divider = 2131824278;
        public static final int ala_attention_tip_content_img = 2131824277;
        public static final int ala_attention_tip_content_layout = 2131824274;
        public static final int ala_attention_tip_content_tip = 2131824276;
        public static final int ala_attention_tip_content_title = 2131824275;
        public static final int ala_attention_tip_root = 2131824273;
        public static final int ala_empty_view_img = 2131824310;
        public static final int ala_empty_view_text = 2131824311;
        public static final int ala_live_active_view_img;
        public static final int ala_live_guest_listview = 2131823631;
        public static final int ala_live_include_header_nav = 2131822934;
        public static final int ala_live_room_audience_charm_count;
        public static final int ala_live_room_audience_header_img;
        public static final int ala_live_room_audience_pendant;
        public static final int ala_live_room_host_header_stub = 2131820593;
        public static final int ala_live_room_pk_panel = 2131820594;
        public static final int ala_live_room_stream_view = 2131820595;
        public static final int ala_liveroom_active_view;
        public static final int ala_liveroom_audience;
        public static final int ala_liveroom_audience_count_layout = 2131820598;
        public static final int ala_liveroom_audience_end_view = 2131820599;
        public static final int ala_liveroom_bottom_operation = 2131820600;
        public static final int ala_liveroom_charmview = 2131820601;
        public static final int ala_liveroom_fans_entry;
        public static final int ala_liveroom_guard_image_hand;
        public static final int ala_liveroom_guard_image_line = 2131823869;
        public static final int ala_liveroom_guard_text_msg = 2131823870;
        public static final int ala_liveroom_guardthrone = 2131820602;
        public static final int ala_liveroom_hostheader;
        public static final int ala_liveroom_hostheader_address;
        public static final int ala_liveroom_hostheader_attention;
        public static final int ala_liveroom_hostheader_guest;
        public static final int ala_liveroom_hostheader_image;
        public static final int ala_liveroom_hostheader_info = 2131824071;
        public static final int ala_liveroom_msg_list = 2131820604;
        public static final int ala_liveroom_msg_list_root = 2131820605;
        public static final int ala_liveroom_msg_list_root_landscape = 2131820606;
        public static final int ala_liveroom_player_container_view = 2131820607;
        public static final int ala_liveroom_ranklist = 2131820608;
        public static final int ala_liveroom_right_operation = 2131820609;
        public static final int ala_liveroom_top_operation = 2131820610;
        public static final int ala_liveroom_water_mark = 2131820611;
        public static final int ala_liveroom_watermark_starttime;
        public static final int ala_liveroom_watermark_uname;
        public static final int ala_sdk_cancel = 2131823834;
        public static final int ala_sdk_qq = 2131823829;
        public static final int ala_sdk_qq_container;
        public static final int ala_sdk_qq_title = 2131823830;
        public static final int ala_sdk_share_landscape_container = 2131823821;
        public static final int ala_sdk_sina = 2131823832;
        public static final int ala_sdk_sina_container;
        public static final int ala_sdk_sina_title = 2131823833;
        public static final int ala_sdk_timeline_container;
        public static final int ala_sdk_weixin_container;
        public static final int ala_sdk_weixin_share = 2131823823;
        public static final int ala_sdk_weixin_timeline = 2131823826;
        public static final int ala_sdk_weixin_timeline_title = 2131823827;
        public static final int ala_sdk_weixin_title = 2131823824;
        public static final int acw = 2131821164;
        public static final int cw = 2131821165;
        /**
         * These four values follow the string order of their suffixes, not the numeric order.
         * cw_90 is 2131821131, one above cw_270 at 2131821130. The number in a suffix cannot be
         * recovered from an id by arithmetic.
         */
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int alertTitle = 2131821194;
        public static final int alwaysScroll = 2131821160;
        public static final int async = 2131821081;
        public static final int audienceNumberTv = 2131826329;
        public static final int authen_info_pop_tv = 2131826306;
        public static final int authen_info_view = 2131826304;
        public static final int authen_info_view_text = 2131826305;
        public static final int authorview_authentication_layout = 2131825524;
        public static final int authorview_authentication_layout_viewflipper_item = 2131825527;
        public static final int avatar_describe_all;
        public static final int avatar_describe_viewflipper;
        public static final int back = 2131825105;
        public static final int backBtn = 2131826326;
        public static final int backbar_theme_dark = 2131821038;
        public static final int backbar_theme_light = 2131821039;
        public static final int badge = 2131824447;
        public static final int badge_view = 2131820617;
        public static final int bdDialog_divider_line = 2131824292;
        public static final int bdvideoplayer_seekbar = 2131820618;
        public static final int bg_view = 2131823264;
        public static final int blocking = 2131821082;
        public static final int bold = 2131821169;
        public static final int bottom = 2131820972;
        public static final int bottom_line = 2131822269;
        public static final int broadcast = 2131824445;
        public static final int bt_retry = 2131821860;
        public static final int btn_cancel = 2131821262;
        public static final int btn_panel = 2131822055;
        public static final int btn_send = 2131823554;
        public static final int bubble_arrow_down = 2131821884;
        public static final int bubble_arrow_left = 2131821880;
        public static final int bubble_arrow_right = 2131821885;
        public static final int bubble_arrow_up = 2131821879;
        public static final int bubble_btn = 2131821883;
        public static final int bubble_content = 2131821881;
        public static final int bubble_root = 2131821878;
        public static final int bubble_text = 2131821882;
        public static final int buttonPanel = 2131821181;
        public static final int cancel_action = 2131826468;
        public static final int center = 2131820980;
        public static final int centerBox = 2131824394;
        public static final int centerCrop = 2131821085;
        public static final int centerInside = 2131821086;
        public static final int center_img = 2131824400;
        public static final int center_img_box = 2131824398;
        public static final int center_text = 2131824399;
        public static final int check_detail_view = 2131824340;
        public static final int checkbox = 2131821200;
        /**
         * This is the largest value in the list. It leaves 2147483647 - 2131827137 = 15656510 of
         * headroom below Integer.MAX_VALUE, so adding a larger offset to any id here wraps to a
         * negative int.
         */
        public static final int checked = 2131827137;
        public static final int chronometer = 2131826475;
        public static final int collection_item_avatar = 2131825183;
        public static final int collection_item_container = 2131825172;
        public static final int collection_item_poster = 2131825173;
        public static final int collection_item_space = 2131825182;
        public static final int collection_item_status = 2131825181;
        /**
         * Declared before collection_item_tag_img, yet its value is one higher (2131825176 against
         * 2131825175). Sorting by field position and sorting by value give different orders.
         */
        public static final int collection_item_tag_img_ani = 2131825176;
        public static final int collection_item_tag_img = 2131825175;
        public static final int collection_item_tag_layout = 2131825174;
        public static final int collection_item_tag_text = 2131825177;
        public static final int collection_item_title = 2131825180;
        public static final int collection_item_view_shadow = 2131825179;
        /**
         * collection_item_num (2131825178) falls between collection_item_tag_text (2131825177) and
         * collection_item_view_shadow (2131825179). Code that walks the collection_item_ ids as a
         * numeric range would pick it up, even though its name breaks the alphabetical run.
         */
        public static final int collection_item_num = 2131825178;
        public static final int collection_item_username = 2131825184;
        public static final int common = 2131821161;
        public static final int condition = 2131824440;
        public static final int consult_custom_fans_member_iv_avatar = 2131822951;
        public static final int consult_custom_fans_member_medal_view = 2131822953;
        public static final int consult_custom_fans_member_tv_close_value = 2131822954;
        public static final int consult_custom_fans_member_tv_index = 2131822950;
        public static final int consult_custom_fans_member_tv_name = 2131822952;
        public static final int consult_dialog_b_fans_iv_avatar = 2131822965;
        public static final int consult_dialog_b_fans_iv_group_chat = 2131822971;
        /**
         * Ids for one dialog are spread across a narrow band, 2131822965 to 2131822977, with
         * 2131822973 unused here. A range test over that band would admit a value no field in this
         * list holds.
         */
        public static final int consult_dialog_b_fans_iv_group_chat_arrow = 2131822972;
        public static final int consult_dialog_b_fans_iv_qa = 2131822969;
        public static final int consult_dialog_b_fans_split = 2131822976;
        public static final int consult_dialog_b_fans_tv_edit_fans_name = 2131822968;
        public static final int consult_dialog_b_fans_tv_fans_anchor_name = 2131822967;
        public static final int consult_dialog_b_fans_tv_func_notify = 2131822970;
        public static final int consult_dialog_b_fans_tv_name = 2131822966;
        public static final int consult_dialog_b_fans_tv_tab_member = 2131822975;
        public static final int consult_dialog_b_fans_tv_tab_task = 2131822974;
        public static final int consult_dialog_b_fans_view_pager = 2131822977;
        public static final int consult_hostNameLy = 2131825517;
        public static final int consult_item_fans_task_iv_icon = 2131822990;
        public static final int consult_item_fans_task_tv_desc = 2131822992;
        public static final int consult_item_fans_task_tv_participate = 2131822993;
        public static final int consult_item_fans_task_tv_title = 2131822991;
        public static final int consult_rating_soc = 2131825227;
        public static final int consult_rating_star = 2131825226;
        public static final int consult_times = 2131825228;
        public static final int container_layout = 2131823263;
        public static final int content = 2131821042;
        public static final int contentPanel = 2131821184;
        public static final int contentView = 2131824388;
        public static final int content_layout = 2131822126;
        public static final int coordinatorScrollView = 2131822963;
        public static final int count = 2131821163;
        public static final int custom = 2131821191;
        public static final int customPanel = 2131821190;
        public static final int custom_b_fans_name_edit_bg_input = 2131822958;
        public static final int custom_b_fans_name_edit_et_input = 2131822959;
        public static final int custom_b_fans_name_edit_iv_delete = 2131822960;
        public static final int custom_b_fans_name_edit_tv_modify_error_hint = 2131822961;
        public static final int custom_b_fans_name_edit_tv_red_hint = 2131822962;
        public static final int custom_b_fans_name_edit_tv_title = 2131822957;
        public static final int custom_loading_progress = 2131824296;
        public static final int custom_loading_text = 2131824297;
        public static final int decor_content_parent = 2131821205;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        public static final int dialog_b_fans_name_edit_view = 2131823084;
        public static final int dialog_b_fans_name_input_et = 2131823077;
        public static final int dialog_b_fans_name_input_tv_save = 2131823078;
        public static final int dialog_body = 2131824289;
        public static final int dialog_button = 2131822047;
        public static final int dialog_content = 2131824291;
        public static final int dialog_customPanel = 2131822053;
        public static final int dialog_custom_content = 2131822054;
        public static final int dialog_icon = 2131822049;
        public static final int dialog_image = 2131824288;
        public static final int dialog_item_btn = 2131824300;
        public static final int dialog_message = 2131822052;
        public static final int dialog_message_content = 2131821673;
        public static final int dialog_root = 2131822048;
        public static final int dialog_title = 2131822050;
        public static final int dialog_title_list = 2131824298;
        public static final int disabled = 2131821120;
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_data;
        public static final int divider_info = 2131824457;
        public static final int divider_timer;
        public static final int divider_yes_no_button = 2131824294;
        public static final int dot_container;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        public static final int empty = 2131821043;
        public static final int emptyView = 2131822981;
        public static final int empty_view = 2131821904;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int errorView = 2131822980;
        public static final int et_amount_config_input_num = 2131821559;
        public static final int et_count_config_input_num = 2131821566;
        public static final int ev_input = 2131824460;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int fans_group_rank_card_layout = 2131822978;
        public static final int fans_group_rank_footer_tips = 2131823081;
        public static final int fans_group_rank_list_recycle = 2131822979;
        public static final int fans_group_rank_num = 2131823082;
        public static final int fans_group_task_card_layout = 2131822982;
        public static final int fans_group_task_list_recycle = 2131822983;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feed_viewpager = 2131820646;
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int floating_view_close = 2131824303;
        public static final int focusCrop = 2131821092;
        public static final int footer = 2131824439;
        public static final int forever = 2131821083;
        public static final int fragment_container_view_tag = 2131820649;
        public static final int gone = 2131820978;
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        public static final int group_divider = 2131821196;
        public static final int guardClubEnter_imageView;
        public static final int guard_club_entry_id = 2131820657;
        public static final int guard_empty_center_view = 2131823868;
        public static final int guide_rename_view = 2131820658;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int hostNameLy = 2131823309;
        public static final int ic_icon = 2131824433;
        public static final int icon = 2131821180;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_list = 2131822326;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int img_back = 2131824348;
        public static final int img_item = 2131822324;
        public static final int immersion_fragment_root_view = 2131820662;
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        /**
         * include_b_common_header_tv_title (2131823091) is below
         * include_b_common_header_space_right (2131823092) though declared after it. Comparisons
         * between these ids must not assume declaration order.
         */
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int indicator = 2131821368;
        public static final int info = 2131826476;
        public static final int input = 2131824442;
        public static final int invisible = 2131820979;
        public static final int italic = 2131821084;
        public static final int item = 2131824438;
        public static final int itemImae = 2131824975;
        public static final int itemText = 2131824994;
        public static final int item_textView = 2131824989;
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar = 2131821516;
        public static final int iv_back = 2131822866;
        public static final int iv_bg;
        public static final int iv_close = 2131823989;
        public static final int iv_icon = 2131821609;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int iv_select = 2131824441;
        public static final int iv_topup = 2131824454;
        /**
         * land_flag (2131825079) is one above account_report_text (2131825078), a field from a
         * different name group. Numeric closeness does not mean two ids belong to the same name
         * group.
         */
        public static final int land_flag = 2131825079;
        public static final int layout_bottom = 2131824351;
        public static final int layout_condition = 2131824450;
        public static final int layout_count_down = 2131823483;
        public static final int layout_data;
        public static final int layout_gifts = 2131824444;
        public static final int layout_head = 2131823936;
        public static final int layout_info = 2131824259;
        public static final int layout_panel = 2131823653;
        public static final int layout_root = 2131821606;
        public static final int layout_roundrect = 2131824455;
        public static final int layout_tab = 2131824170;
        public static final int layout_timer;
        public static final int layout_title = 2131824174;
        public static final int layout_topup = 2131824451;
        public static final int left = 2131820974;
        public static final int leftBox = 2131824393;
        public static final int leftIcon_imageView = 2131823266;
        /**
         * Referenced by this exact spelling. Renaming it breaks every caller that uses the name,
         * even though the value would not change.
         */
        public static final int lfet = 2131821011;
        public static final int line = 2131821060;
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
        public static final int line_bg = 2131824299;
        public static final int linear = 2131821132;
        public static final int listMode = 2131821012;
        public static final int list_item = 2131821179;
        public static final int liveBottombarContainer = 2131824998;
        public static final int liveCollectionLy = 2131826310;
        public static final int liveCollectionTv = 2131826311;
        public static final int liveRoomTitleLy = 2131826313;
        public static final int liveShowTypeTv = 2131826317;
        public static final int liveTitleTv = 2131826315;
        public static final int liveTopbarContainer = 2131826312;
        public static final int live_b_consult_header_anchor_iv_auth;
        public static final int live_b_consult_header_anchor_iv_avatar;
        public static final int live_b_consult_header_anchor_iv_fans_entry;
        public static final int live_b_consult_header_anchor_pb_level;
        public static final int live_b_consult_header_anchor_tv_level;
        public static final int live_b_consult_header_anchor_tv_name;
        public static final int live_b_consult_header_root_user_basic_info;
        public static final int live_b_task_entry_view_root = 2131820667;
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
        public static final int live_broadcast_id = 2131820668;
        public static final int live_chat_recyclerview = 2131825088;
        public static final int live_common_webview_root = 2131824514;
        public static final int live_common_webview_title_bar = 2131824515;
        public static final int live_common_webview_title_bar_view = 2131824516;
        public static final int live_consult_end_bottom_bar_goods_icon = 2131825632;
        public static final int live_consult_end_bottom_bar_goods_info_buy = 2131825637;
        public static final int live_consult_end_bottom_bar_goods_info_layout = 2131825636;
        public static final int live_consult_end_bottom_bar_goods_info_name = 2131825638;
        public static final int live_consult_end_bottom_bar_goods_info_praise = 2131825640;
        public static final int live_consult_end_bottom_bar_goods_info_sales = 2131825639;
        public static final int live_consult_end_bottom_bar_goods_layout = 2131825630;
        public static final int live_consult_end_bottom_bar_goods_more = 2131825634;
        public static final int live_consult_end_bottom_bar_goods_more_icon = 2131825635;
        public static final int live_consult_end_bottom_bar_goods_more_layout = 2131825631;
        public static final int live_consult_end_bottom_bar_goods_text = 2131825633;
        public static final int live_date_cmp_net_tip = 2131820670;
        public static final int live_date_go_to_detail = 2131825044;
        public static final int live_date_screen_bg = 2131825900;
        /**
         * The live_end_ ids run from 2131825610 to 2131825640 and continue into the
         * live_consult_end_bottom_bar_ ids in the same span. Two name prefixes can therefore share
         * one numeric band.
         */
        public static final int live_end_audience_count = 2131825617;
        public static final int live_end_author_name = 2131825614;
        public static final int live_end_author_portrait = 2131825613;
        public static final int live_end_back = 2131825610;
        public static final int live_end_close = 2131825611;
        public static final int live_end_content = 2131825612;
        public static final int live_end_follow_btn = 2131825618;
        public static final int live_end_follow_consult_layout = 2131825621;
        public static final int live_end_follow_tv = 2131825619;
        public static final int live_end_following = 2131825620;
        public static final int live_end_one_to_one_buy_author_portrait = 2131825629;
        public static final int live_end_one_to_one_buy_landscape_tv = 2131825625;
        public static final int live_end_one_to_one_landscape_vs = 2131825623;
        public static final int live_end_one_to_one_question_author_portrait = 2131825626;
        public static final int live_end_one_to_one_question_no_answer_landscape_tv = 2131825624;
        public static final int live_end_one_to_one_question_no_answer_layout = 2131825628;
        public static final int live_end_one_to_one_question_no_answer_tv = 2131825627;
        public static final int live_end_one_to_one_vs = 2131825622;
        public static final int live_end_tip = 2131825616;
        public static final int live_end_title = 2131825615;
        public static final int live_go_back_avatar = 2131825885;
        public static final int live_go_back_name = 2131825884;
        public static final int live_host_recyclerview = 2131825097;
        public static final int live_master_consult_sign_item_tv = 2131824004;
        public static final int live_master_online_audience_iv_avatar;
        public static final int live_master_topbar_online_audience_view_container = 2131824419;
        public static final int live_master_topbar_online_audience_view_list;
        public static final int live_master_topbar_pay_group_tips = 2131826324;
        public static final int live_player_id = 2131820672;
        public static final int live_popup_head_left = 2131822929;
        public static final int live_popup_head_right = 2131822931;
        public static final int live_popup_head_titile = 2131822930;
        public static final int live_redenvelope_send_condition_input_limit = 2131820673;
        public static final int live_redenvelope_send_tab_item_text = 2131820674;
        /**
         * live_screen_bg (2131825898) and live_date_screen_bg (2131825900) are two apart, with
         * live_screen_mask_bg (2131825899) between them. Adjacent numbers can belong to
         * differently named fields.
         */
        public static final int live_screen_bg = 2131825898;
        public static final int live_screen_bg_close = 2131825901;
        public static final int live_screen_bg_res_off = 2131825902;
        public static final int live_screen_error_content = 2131825903;
        public static final int live_screen_error_retry = 2131825905;
        public static final int live_screen_error_tip = 2131825904;
        public static final int live_screen_mask_bg = 2131825899;
        public static final int live_show_chat_follow_lead_anim = 2131825024;
        public static final int live_show_chat_follow_lead_container = 2131825023;
        /**
         * Entries are ordered by name in ASCII order, not by value, so neighbours in the list
         * seldom hold neighbouring numbers. Put a new name where it sorts so the list stays
         * searchable by eye.
         */
        public static final int live_show_chat_follow_lead_tv = 2131825025;
        /**
         * The double underscore stands as written. It sorts this entry ahead of live_status_img
         * because '_' comes before 'i' in ASCII. Its value is still the larger one: 2131825994
         * against 2131825992.
         */
        public static final int live_status__num = 2131825994;
        public static final int live_status_img = 2131825992;
        public static final int live_status_lottie = 2131825993;
        public static final int live_status_tag = 2131825991;
        public static final int live_status_tag_ab_lottie = 2131825912;
        public static final int live_status_tag_bg = 2131825909;
        public static final int live_status_tag_ic_root = 2131825910;
        public static final int live_status_tag_iv_img = 2131825911;
        /**
         * This one entry lies outside the run its siblings share (2131825909 to 2131825913) at
         * 2131823765. Code that assumed the live_status_tag_ group was numerically contiguous
         * would miss it.
         */
        public static final int live_status_tag_tv_name = 2131823765;
        public static final int live_status_tag_tv_num = 2131825913;
        public static final int live_video_tip_tv = 2131826349;
        public static final int liverecord_chat_item_content = 2131826263;
        /**
         * In ASCII an uppercase letter sorts before the underscore. That is why this camel-case
         * name sits ahead of every liveshow_ entry.
         */
        public static final int liveshowTypeContainer = 2131826316;
        public static final int liveshow_account_user_medal_iv = 2131825040;
        /**
         * Values here fall into distinct ranges, such as 2131820675 to 2131820847 and 2131823765
         * to 2131826349. Name order and value order interleave, so entries with a shared prefix,
         * like the next two lines (2131824711, 2131824710), can be thousands apart from this one.
         */
        public static final int liveshow_active_banner = 2131820675;
        public static final int liveshow_active_banner_close = 2131824711;
        public static final int liveshow_active_banner_image = 2131824710;
        public static final int liveshow_active_first_charge_banner = 2131820676;
        public static final int liveshow_ad_close = 2131825081;
        public static final int liveshow_anchor_ranking_entrance = 2131820677;
        public static final int liveshow_ans_audiochat_guide_tips = 2131820678;
        public static final int liveshow_app_icon_iv = 2131825080;
        public static final int liveshow_ask_answer_bubble = 2131820679;
        public static final int liveshow_auction_pop = 2131820680;
        public static final int liveshow_audio_bottom_bar = 2131820681;
        public static final int liveshow_audio_bottom_bar_connection_wheat_manager = 2131820682;
        public static final int liveshow_audio_bottom_bar_feedback = 2131820683;
        public static final int liveshow_audio_bottom_bar_forbid_message = 2131820684;
        public static final int liveshow_audio_bottom_bar_inputbox = 2131820685;
        public static final int liveshow_audio_bottom_bar_more = 2131820686;
        public static final int liveshow_audio_bottom_bar_open_message = 2131820687;
        public static final int liveshow_audio_bottom_bar_report = 2131820688;
        public static final int liveshow_audio_bottom_bar_send_message = 2131820689;
        public static final int liveshow_audio_bottom_bar_settings = 2131820690;
        public static final int liveshow_audio_bottom_bar_share = 2131820691;
        public static final int liveshow_audio_bottom_bar_share_screen = 2131820692;
        public static final int liveshow_audio_bottom_bar_speak = 2131820693;
        public static final int liveshow_audio_bottom_bar_vote = 2131820694;
        public static final int liveshow_audio_cmp_im = 2131820695;
        public static final int liveshow_audio_cmp_master_liveend = 2131820696;
        public static final int liveshow_audio_cmp_projection_wheat = 2131820697;
        public static final int liveshow_audio_cmp_title_detail = 2131820698;
        public static final int liveshow_audio_cmp_vote = 2131820699;
        public static final int liveshow_audio_content_text = 2131824882;
        public static final int liveshow_audio_content_time = 2131824885;
        public static final int liveshow_audio_dialog = 2131824880;
        public static final int liveshow_audio_pendant_activity = 2131820700;
        public static final int liveshow_audio_recording = 2131824884;
        public static final int liveshow_audio_send_btn = 2131824881;
        public static final int liveshow_audio_top_bar = 2131820701;
        public static final int liveshow_audio_top_bar_bg = 2131820702;
        public static final int liveshow_audio_top_bar_titleview = 2131820703;
        public static final int liveshow_audio_unrecording = 2131824883;
        public static final int liveshow_author_info_driver = 2131825163;
        public static final int liveshow_author_level_badge = 2131825041;
        public static final int liveshow_author_level_card_pop_help_strategy_left = 2131824899;
        public static final int liveshow_author_level_card_pop_help_strategy_right = 2131824901;
        public static final int liveshow_author_level_close = 2131824892;
        public static final int liveshow_author_level_help_strategy = 2131824900;
        public static final int liveshow_author_level_title = 2131824891;
        public static final int liveshow_author_pop_view = 2131825033;
        public static final int liveshow_author_pop_view_bg = 2131825032;
        public static final int liveshow_b_bar_shop_tip_component = 2131820704;
        public static final int liveshow_badges = 2131825038;
        public static final int liveshow_bear_paw_exchange_gift_guide_tips = 2131820705;
        /**
         * No entry in this list holds 2131820706 or 2131820707. That absence here does not show
         * those numbers are free for a new name.
         */
        public static final int liveshow_bottom_bar = 2131820708;
        public static final int liveshow_bottom_bar_ask_answer = 2131820709;
        public static final int liveshow_bottom_bar_back_to_live = 2131820710;
        public static final int liveshow_bottom_bar_car_service = 2131820711;
        public static final int liveshow_bottom_bar_consult = 2131820712;
        public static final int liveshow_bottom_bar_danmuku = 2131820713;
        public static final int liveshow_bottom_bar_date_chat = 2131820714;
        public static final int liveshow_bottom_bar_date_self_presentation = 2131820715;
        public static final int liveshow_bottom_bar_definition = 2131820716;
        /**
         * This entry shares a prefix with liveshow_bottom_bar_definition (2131820716) but sits in
         * another range (2131824987). The name says nothing about numeric closeness.
         */
        public static final int liveshow_bottom_bar_definition_list = 2131824987;
        public static final int liveshow_bottom_bar_definition_text = 2131820717;
        public static final int liveshow_bottom_bar_definition_title = 2131824986;
        public static final int liveshow_bottom_bar_for_land = 2131820718;
        public static final int liveshow_bottom_bar_gift = 2131820719;
        public static final int liveshow_bottom_bar_hide_all = 2131820720;
        public static final int liveshow_bottom_bar_im = 2131820721;
        public static final int liveshow_bottom_bar_inputbox = 2131820722;
        public static final int liveshow_bottom_bar_inputbox_land = 2131820723;
        public static final int liveshow_bottom_bar_item_icon = 2131824811;
        public static final int liveshow_bottom_bar_item_title = 2131824813;
        public static final int liveshow_bottom_bar_item_top_right_icon = 2131824812;
        public static final int liveshow_bottom_bar_more = 2131820724;
        public static final int liveshow_bottom_bar_more_list = 2131824810;
        public static final int liveshow_bottom_bar_more_title = 2131824809;
        public static final int liveshow_bottom_bar_refresh = 2131820725;
        public static final int liveshow_bottom_bar_report = 2131820726;
        public static final int liveshow_bottom_bar_settings = 2131820727;
        public static final int liveshow_bottom_bar_share = 2131820728;
        public static final int liveshow_bottom_bar_shop = 2131820729;
        public static final int liveshow_bottom_bar_shrink = 2131820730;
        public static final int liveshow_bottom_bar_speed = 2131820731;
        public static final int liveshow_bottom_bar_star = 2131820732;
        public static final int liveshow_bottom_bar_voice = 2131820733;
        public static final int liveshow_bottom_book_loading_view = 2131825908;
        public static final int liveshow_bottom_shadow = 2131825870;
        public static final int liveshow_bottombar_back_to_live_layout = 2131824979;
        public static final int liveshow_bottombar_back_to_live_text = 2131824980;
        public static final int liveshow_bottombar_consult_exemption = 2131824978;
        public static final int liveshow_bottombar_consult_layout = 2131824976;
        public static final int liveshow_bottombar_consult_text = 2131824977;
        public static final int liveshow_bottombar_date_exemption = 2131824985;
        public static final int liveshow_bottombar_date_icon = 2131824983;
        public static final int liveshow_bottombar_date_layout = 2131824982;
        public static final int liveshow_bottombar_date_text = 2131824984;
        public static final int liveshow_bottombar_inputshow_text = 2131824991;
        public static final int liveshow_bottombar_inputview_layout = 2131824990;
        public static final int liveshow_bottombar_item_badge = 2131824993;
        public static final int liveshow_bottombar_item_bg = 2131824566;
        public static final int liveshow_bottombar_item_container = 2131824974;
        public static final int liveshow_brif_collection_container = 2131825083;
        public static final int liveshow_brif_collection_error_iv = 2131824999;
        public static final int liveshow_brif_collection_error_loading = 2131825002;
        public static final int liveshow_brif_collection_error_tv_retry = 2131825001;
        public static final int liveshow_brif_collection_error_tv_tips = 2131825000;
        public static final int liveshow_brif_collection_root = 2131825082;
        public static final int liveshow_brif_collection_separator = 2131825086;
        public static final int liveshow_brif_collection_title_brif = 2131825084;
        public static final int liveshow_brif_collection_title_collection = 2131825085;
        public static final int liveshow_brif_collection_viewpager = 2131825087;
        public static final int liveshow_broadcast = 2131820734;
        public static final int liveshow_bubble_lottie_root = 2131825865;
        public static final int liveshow_cancel_first_line = 2131825590;
        public static final int liveshow_cancel_iv = 2131825589;
        public static final int liveshow_cancel_negative_btn = 2131825592;
        public static final int liveshow_cancel_positive_btn = 2131825591;
        public static final int liveshow_chat_bottom_layout = 2131825021;
        public static final int liveshow_chat_enter_room_msg_fix_span_tv = 2131825019;
        public static final int liveshow_chat_item_avatar = 2131825005;
        /**
         * This is a separate number from liveshow_chat_item_avatar (2131825003 against
         * 2131825005), and the two are not interchangeable.
         */
        public static final int liveshow_chat_item_avatar_viewstub = 2131825003;
        public static final int liveshow_chat_item_comment_notice_rl = 2131825006;
        public static final int liveshow_chat_item_comment_notice_tv = 2131825007;
        public static final int liveshow_chat_item_content = 2131825004;
        public static final int liveshow_chat_item_layout = 2131825010;
        public static final int liveshow_chat_item_one_to_one_buy_rl = 2131825008;
        public static final int liveshow_chat_item_one_to_one_buy_tv = 2131825009;
        public static final int liveshow_chat_item_query_foot_content = 2131825013;
        public static final int liveshow_chat_item_query_foot_layout = 2131825012;
        public static final int liveshow_chat_item_query_foot_tag = 2131825014;
        public static final int liveshow_chat_item_tag = 2131825011;
        public static final int liveshow_chat_list = 2131825016;
        public static final int liveshow_chat_query_ask = 2131825022;
        public static final int liveshow_chat_question_icon = 2131826239;
        public static final int liveshow_chat_question_layout = 2131825026;
        public static final int liveshow_chat_question_status_tv = 2131826237;
        public static final int liveshow_chat_question_tv = 2131826238;
        public static final int liveshow_chat_unread_msg = 2131825020;
        public static final int liveshow_cmp_audio_chat_render = 2131820736;
        public static final int liveshow_cmp_author = 2131820737;
        public static final int liveshow_cmp_author_id = 2131820738;
        public static final int liveshow_cmp_author_name = 2131820739;
        public static final int liveshow_cmp_author_pop = 2131820740;
        public static final int liveshow_cmp_author_type = 2131820741;
        public static final int liveshow_cmp_banner = 2131820742;
        public static final int liveshow_cmp_book_view = 2131820743;
        public static final int liveshow_cmp_chat = 2131820744;
        public static final int liveshow_cmp_close = 2131820745;
        public static final int liveshow_cmp_control = 2131820746;
        public static final int liveshow_cmp_danmaku = 2131820747;
        public static final int liveshow_cmp_full_screen = 2131820750;
        public static final int liveshow_cmp_gift_show_panel = 2131820751;
        public static final int liveshow_cmp_goods_pop = 2131820752;
        public static final int liveshow_cmp_goods_tips = 2131820753;
        public static final int liveshow_cmp_heart_area = 2131820754;
        public static final int liveshow_cmp_host = 2131820755;
        public static final int liveshow_cmp_introduction = 2131820756;
        public static final int liveshow_cmp_live_background = 2131820757;
        public static final int liveshow_cmp_live_end = 2131820758;
        public static final int liveshow_cmp_live_loading = 2131820759;
        public static final int liveshow_cmp_lock = 2131820760;
        public static final int liveshow_cmp_menu = 2131820761;
        public static final int liveshow_cmp_multispeed_panel = 2131820762;
        public static final int liveshow_cmp_multispeed_tip = 2131820763;
        public static final int liveshow_cmp_net_error = 2131820764;
        public static final int liveshow_cmp_net_tip = 2131820765;
        public static final int liveshow_cmp_player = 2131820766;
        public static final int liveshow_cmp_player_background = 2131820767;
        public static final int liveshow_cmp_player_bg = 2131820768;
        public static final int liveshow_cmp_player_gesture = 2131820769;
        public static final int liveshow_cmp_player_mask = 2131820770;
        public static final int liveshow_cmp_player_sticker = 2131820771;
        public static final int liveshow_cmp_player_stub = 2131820772;
        public static final int liveshow_cmp_player_tip = 2131820773;
        public static final int liveshow_cmp_refresh = 2131820776;
        public static final int liveshow_cmp_seek_bar = 2131820777;
        public static final int liveshow_cmp_seek_bar_thumb = 2131820778;
        public static final int liveshow_cmp_swipe_click_bg = 2131820779;
        public static final int liveshow_cmp_switch_full = 2131820780;
        public static final int liveshow_cmp_tab_guide = 2131820781;
        public static final int liveshow_cmp_tab_pager = 2131820782;
        public static final int liveshow_cmp_voting_entrance = 2131820784;
        public static final int liveshow_collage_entrance_examination_color_barrage = 2131820785;
        public static final int liveshow_collage_entrance_examination_data_panel = 2131820786;
        public static final int liveshow_collection_divider = 2131825094;
        public static final int liveshow_collection_layout = 2131825091;
        public static final int liveshow_collection_list = 2131825093;
        public static final int liveshow_collection_title = 2131825092;
        public static final int liveshow_color_barrage_author_iv = 2131825186;
        public static final int liveshow_color_barrage_content_tv = 2131825187;
        public static final int liveshow_color_barrage_ll = 2131825185;
        public static final int liveshow_color_barrage_switch = 2131826213;
        public static final int liveshow_component_task_sdk_root_view = 2131820787;
        public static final int liveshow_consult_authentication_icon = 2131825222;
        public static final int liveshow_consult_authentication_tv = 2131825223;
        public static final int liveshow_consult_car_service_pendant_view = 2131820788;
        public static final int liveshow_consult_fans_group_enter_tips = 2131820790;
        public static final int liveshow_consult_fansgroup_anim = 2131825522;
        public static final int liveshow_consult_fansgroup_entry = 2131825065;
        public static final int liveshow_consult_following = 2131825521;
        public static final int liveshow_consult_gaokao_watch_task_pendant_view = 2131820791;
        public static final int liveshow_consult_good_at_icon = 2131825224;
        public static final int liveshow_consult_good_at_tv = 2131825225;
        public static final int liveshow_consult_host_avatar_container = 2131825513;
        public static final int liveshow_consult_host_avatar_describe_ll = 2131825523;
        public static final int liveshow_consult_host_avatar_iv = 2131825515;
        public static final int liveshow_consult_host_avatar_iv_fl = 2131825514;
        public static final int liveshow_consult_host_avatar_vip_icon = 2131825516;
        public static final int liveshow_consult_host_follow_btn = 2131825519;
        public static final int liveshow_consult_host_follow_tv = 2131825520;
        public static final int liveshow_consult_host_join_fansgroup_img = 2131825675;
        public static final int liveshow_consult_host_join_img = 2131825677;
        public static final int liveshow_consult_host_join_level = 2131825678;
        public static final int liveshow_consult_host_join_level_rl = 2131825676;
        public static final int liveshow_consult_host_join_single_group = 2131826307;
        public static final int liveshow_consult_host_join_single_group_text = 2131826308;
        public static final int liveshow_consult_host_name_iv = 2131825518;
        public static final int liveshow_consult_live_host_container = 2131825512;
        public static final int liveshow_consult_pay_group_anim = 2131825531;
        public static final int liveshow_consult_qa_card_list = 2131820792;
        public static final int liveshow_consult_qa_entrance = 2131820793;
        public static final int liveshow_consult_qa_tip = 2131820794;
        public static final int liveshow_consult_share_help_watch_task_pendant_view = 2131820795;
        public static final int liveshow_consult_shopping_card = 2131820796;
        public static final int liveshow_consult_tips = 2131820797;
        public static final int liveshow_coupon_pendant = 2131820798;
        public static final int liveshow_danmaku_click_tag = 2131820799;
        public static final int liveshow_danmaku_self_tag = 2131820800;
        public static final int liveshow_dialog_content = 2131824923;
        public static final int liveshow_dialog_content_message = 2131824924;
        public static final int liveshow_dialog_divider_line = 2131824925;
        public static final int liveshow_dialog_line = 2131825599;
        public static final int liveshow_dialog_line2 = 2131825607;
        public static final int liveshow_dialog_opt_divider = 2131824928;
        public static final int liveshow_dialog_opt_no = 2131824927;
        public static final int liveshow_dialog_opt_panel = 2131824926;
        public static final int liveshow_dialog_opt_yes = 2131824929;
        public static final int liveshow_dialog_real_view = 2131824922;
        public static final int liveshow_duration_text = 2131826197;
        public static final int liveshow_emptyview_bottom_layout = 2131825188;
        public static final int liveshow_emptyview_btn = 2131825192;
        public static final int liveshow_emptyview_image = 2131825189;
        public static final int liveshow_emptyview_link = 2131825193;
        public static final int liveshow_emptyview_subtitle = 2131825191;
        public static final int liveshow_emptyview_title = 2131825190;
        public static final int liveshow_end_layout = 2131826348;
        public static final int liveshow_error = 2131825743;
        public static final int liveshow_fan_base_invite = 2131820801;
        public static final int liveshow_flash_buy_pop = 2131820802;
        public static final int liveshow_flex_layout = 2131825090;
        public static final int liveshow_following = 2131824973;
        public static final int liveshow_full_input_container = 2131826260;
        public static final int liveshow_general_settings_pop_switch_behind = 2131825748;
        public static final int liveshow_general_settings_pop_switch_float = 2131825746;
        public static final int liveshow_general_settings_pop_tv_behind = 2131825747;
        public static final int liveshow_general_settings_pop_tv_float = 2131825745;
        public static final int liveshow_general_settings_pop_tv_title = 2131825744;
        public static final int liveshow_go_back_tip = 2131820804;
        public static final int liveshow_goods_back_to_live = 2131820805;
        public static final int liveshow_goods_base_title_large = 2131824800;
        public static final int liveshow_goods_playback_entrance = 2131820807;
        public static final int liveshow_graffic_gift_panel = 2131820808;
        /**
         * These three hold consecutive values, 2131826299 to 2131826301. Any code that steps from
         * one to the next by adding 1 relies on that, so renumber them together or not at all.
         */
        public static final int liveshow_guide_line_1 = 2131826299;
        public static final int liveshow_guide_line_2 = 2131826300;
        public static final int liveshow_guide_line_3 = 2131826301;
        public static final int liveshow_host_avatar_iv = 2131825029;
        public static final int liveshow_host_follow_btn = 2131825031;
        public static final int liveshow_host_follow_tv = 2131824972;
        public static final int liveshow_host_name_iv = 2131825030;
        public static final int liveshow_im_list = 2131820812;
        public static final int liveshow_im_list_land = 2131820813;
        public static final int liveshow_image_text_i = 2131825867;
        public static final int liveshow_image_text_t = 2131825868;
        public static final int liveshow_intro_layout = 2131825098;
        public static final int liveshow_intro_tv = 2131825100;
        public static final int liveshow_layer_stub_author_fs = 2131820814;
        public static final int liveshow_layer_stub_back = 2131820815;
        public static final int liveshow_layer_stub_bottom_bar = 2131820816;
        public static final int liveshow_layer_stub_chat = 2131820817;
        public static final int liveshow_layer_stub_chat_box = 2131820818;
        public static final int liveshow_layer_stub_liveinfo = 2131820819;
        public static final int liveshow_layer_stub_seek = 2131820820;
        public static final int liveshow_layer_stub_setting = 2131820821;
        public static final int liveshow_layer_stub_tapbar = 2131820822;
        public static final int liveshow_layer_stub_title = 2131820823;
        public static final int liveshow_layout_manager = 2131820824;
        public static final int liveshow_live_audience_number_container = 2131826328;
        public static final int liveshow_live_debug_tools = 2131820825;
        public static final int liveshow_live_host_container = 2131825161;
        /**
         * The trailing _2 is part of the name, not something derived from
         * liveshow_live_host_container. The two values, 2131826309 and 2131825161, are unrelated.
         */
        public static final int liveshow_live_host_container_2 = 2131826309;
        public static final int liveshow_live_host_layout = 2131824971;
        public static final int liveshow_live_tag = 2131825915;
        public static final int liveshow_live_task_sdk_root_container = 2131826298;
        public static final int liveshow_marks_badge = 2131825042;
        public static final int liveshow_message_item_context_menu_view = 2131825919;
        public static final int liveshow_more_entrance_title = 2131826319;
        public static final int liveshow_msg_input_bg_layout = 2131826261;
        public static final int liveshow_new_media_big_title = 2131825921;
        public static final int liveshow_new_media_big_title_layout = 2131825920;
        public static final int liveshow_new_media_top_bar_authorview = 2131820827;
        public static final int liveshow_new_media_top_bar_live_status = 2131820828;
        public static final int liveshow_new_media_top_bar_viewer_number = 2131820829;
        public static final int liveshow_no_msg_iv = 2131826266;
        public static final int liveshow_no_msg_layout = 2131826265;
        public static final int liveshow_no_msg_tv = 2131826267;
        public static final int liveshow_nomore = 2131825742;
        public static final int liveshow_one_to_one_card = 2131820831;
        public static final int liveshow_online_audience_iv_avatar = 2131826320;
        public static final int liveshow_pager_tabs = 2131825164;
        public static final int liveshow_pendant = 2131820835;
        public static final int liveshow_pendant_area = 2131820836;
        /**
         * These four hold consecutive values, 2131820837 to 2131820840. For example, number1 + 3
         * equals number4 only while that holds, so keep the four in step when changing any of
         * them.
         */
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
        public static final int liveshow_playback_qa_list = 2131820841;
        public static final int liveshow_playback_shopping_intor = 2131820842;
        /**
         * Only an s1 entry appears in this list. No other multispeed entry shares its numbering.
         */
        public static final int liveshow_player_multispeed_s1 = 2131825998;
        public static final int liveshow_player_net_error_retry = 2131826000;
        public static final int liveshow_player_net_error_title = 2131825999;
        public static final int liveshow_player_replay_back = 2131826003;
        public static final int liveshow_player_replay_icon = 2131826004;
        public static final int liveshow_player_replay_retry = 2131826001;
        public static final int liveshow_player_replay_tip = 2131826002;
        public static final int liveshow_player_replay_title = 2131826005;
        public static final int liveshow_progress_text = 2131826196;
        public static final int liveshow_psts_tab_item_title = 2131826010;
        public static final int liveshow_pull_to_load_footer_hint_textview = 2131825741;
        public static final int liveshow_pull_to_load_footer_progressbar = 2131825740;
        public static final int liveshow_pull_to_loading = 2131825739;
        public static final int liveshow_qa_playback_entrance = 2131820843;
        public static final int liveshow_query_ask_toast_layout = 2131826020;
        public static final int liveshow_record_cancel_img = 2131824887;
        public static final int liveshow_recording_img = 2131824886;
        public static final int liveshow_red_envelope_pendant_anim_view = 2131820845;
        public static final int liveshow_red_envelope_pendant_anim_view_land = 2131820846;
        public static final int liveshow_red_pendant = 2131820847;
        public static final int liveshow_replay_avator = 2131825594;
        public static final int liveshow_replay_btn_text = 2131825597;
        public static final int liveshow_replay_btn_text_below = 2131825598;
        public static final int liveshow_replay_first_line = 2131825595;
        /**
         * Position in the list says nothing about the numbers. This entry (2131825593) sits
         * between liveshow_replay_first_line (2131825595) and liveshow_replay_second_line
         * (2131825596), yet it is lower than both. An id's neighbour cannot be found by adding or
         * subtracting 1.
         */
        public static final int liveshow_replay_lottie = 2131825593;
        public static final int liveshow_replay_second_line = 2131825596;
        public static final int liveshow_report = 2131825077;
        public static final int liveshow_room_manager_badge = 2131825039;
        /**
         * Values can also jump far between adjacent names. This one is 2131820852, while the entry
         * above it is 2131825039, a gap of 4187.
         */
        public static final int liveshow_send_msg = 2131820852;
        public static final int liveshow_shop_right_pendant_container = 2131820853;
        public static final int liveshow_shop_right_pendant_guide = 2131820854;
        public static final int liveshow_shopping_cmp_goods_pop = 2131820855;
        public static final int liveshow_shopping_goods_pop_action_large = 2131824805;
        public static final int liveshow_shopping_goods_pop_container_large2 = 2131825027;
        public static final int liveshow_shopping_goods_pop_image_large = 2131824799;
        public static final int liveshow_shopping_goods_pop_price_large = 2131824804;
        public static final int liveshow_shopping_ranking_entrance = 2131820856;
        public static final int liveshow_shopping_subject_entrance_container = 2131825028;
        public static final int liveshow_shopping_subject_entrance_fold = 2131826244;
        public static final int liveshow_shopping_subject_entrance_title = 2131826243;
        public static final int liveshow_shopping_subject_entrance_title_prefix = 2131826242;
        public static final int liveshow_shopping_subject_pop_layout = 2131826246;
        public static final int liveshow_shopping_subject_popup_content = 2131826248;
        public static final int liveshow_shopping_subject_popup_root = 2131826245;
        public static final int liveshow_shopping_subject_popup_title = 2131826247;
        public static final int liveshow_shopping_tips = 2131820857;
        public static final int liveshow_shopping_top_bar_authorview = 2131820858;
        public static final int liveshow_shopping_top_bar_certification = 2131820859;
        public static final int liveshow_shortcut_chat = 2131826214;
        public static final int liveshow_shortcut_chat_layout = 2131826251;
        public static final int liveshow_shortcut_chat_ll = 2131826212;
        public static final int liveshow_shortcut_chat_text = 2131826252;
        public static final int liveshow_shortcut_chat_view = 2131826250;
        public static final int liveshow_tab_collection_container = 2131825099;
        public static final int liveshow_tab_driver = 2131825165;
        public static final int liveshow_tag_layout = 2131825914;
        public static final int liveshow_title = 2131826327;
        public static final int liveshow_title_back_ly = 2131826325;
        public static final int liveshow_top_bar = 2131820862;
        public static final int liveshow_top_bar_authen_info = 2131820863;
        public static final int liveshow_top_bar_authorview = 2131820864;
        public static final int liveshow_top_bar_authorview_new = 2131820865;
        public static final int liveshow_top_bar_bg = 2131820866;
        public static final int liveshow_top_bar_consult_authorview = 2131820867;
        public static final int liveshow_top_bar_consult_authorview_new = 2131820868;
        public static final int liveshow_top_bar_live_title_horizontal = 2131820869;
        public static final int liveshow_top_bar_live_title_horizontal_consult = 2131820870;
        public static final int liveshow_top_bar_live_title_horizontal_new = 2131820871;
        public static final int liveshow_top_bar_live_title_new_media = 2131820872;
        public static final int liveshow_top_bar_liveinfo = 2131820873;
        public static final int liveshow_top_bar_liveinfo_new = 2131820874;
        public static final int liveshow_top_bar_more_livetv = 2131820875;
        public static final int liveshow_top_bar_online_audience_view = 2131820876;
        public static final int liveshow_top_bar_pay_group_tips = 2131820877;
        public static final int liveshow_top_bar_task_sdk_root_view = 2131820878;
        public static final int liveshow_top_bar_viewer_number = 2131820879;
        public static final int liveshow_top_bar_water_mark = 2131820880;
        public static final int liveshow_top_replay_icon = 2131820881;
        public static final int liveshow_top_shadow = 2131825869;
        public static final int liveshow_topbar = 2131820882;
        public static final int liveshow_topbar_online_audience_view_container = 2131826322;
        public static final int liveshow_topbar_online_audience_view_list = 2131826323;
        public static final int liveshow_treasure_chest_pendant = 2131820883;
        public static final int liveshow_unread_msg_num_tv = 2131825089;
        public static final int liveshow_video_no_playback_view = 2131826351;
        public static final int liveshow_video_resolution_btn = 2131825162;
        public static final int liveshow_video_to_playback_view = 2131826352;
        public static final int liveshow_view_seekbar = 2131826198;
        public static final int liveshow_viewer_num = 2131825916;
        public static final int liveshow_viewer_num_tv = 2131826350;
        public static final int liveshow_viewpager = 2131825166;
        public static final int liveshow_voice_banner = 2131820884;
        public static final int liveshow_wait_replay_root = 2131825588;
        public static final int liveshow_water_mark_id = 2131826332;
        public static final int liveshow_water_mark_text = 2131826331;
        public static final int ll = 2131824449;
        public static final int ll_amount_config_main_content_container = 2131821557;
        public static final int ll_count_config_main_content_container = 2131821564;
        public static final int load_more_load_end_view = 2131821654;
        public static final int load_more_load_fail_view = 2131821652;
        public static final int load_more_loading_view = 2131821646;
        public static final int loading = 2131821045;
        public static final int loading_anim_ellipsis = 2131824313;
        public static final int loading_animate_view = 2131824312;
        public static final int loading_progress = 2131821650;
        public static final int loading_text = 2131821651;
        public static final int loading_view = 2131821951;
        public static final int lottie_layer_name = 2131820887;
        public static final int lv = 2131823334;
        public static final int lv_menu = 2131824997;
        /**
         * This group of names starts with 'm' followed by a capital letter. Under code-point order
         * it lands before main_duration_text, because 'A' through 'Z' sort ahead of 'a'.
         */
        public static final int mAnchorPortrait = 2131825207;
        public static final int mBottomLine = 2131826205;
        public static final int mBtnPublish = 2131825217;
        public static final int mBtnPublishEc = 2131826204;
        public static final int mClOpPaint = 2131826216;
        public static final int mDialogLayout = 2131825205;
        public static final int mEcQuestionTag = 2131826206;
        public static final int mEmotionLayout = 2131825608;
        public static final int mEtInputBox = 2131825212;
        public static final int mImagePickLayout = 2131825600;
        public static final int mInputLayout = 2131825206;
        public static final int mIvAudio = 2131825603;
        public static final int mIvImageDel = 2131825602;
        public static final int mIvImagePick = 2131825605;
        public static final int mIvImageSend = 2131825601;
        public static final int mIvSwitcher = 2131825604;
        public static final int mNoticeClose = 2131826202;
        public static final int mNoticeLayout = 2131826201;
        public static final int mNoticeText = 2131826203;
        public static final int mPlaceHolder = 2131825221;
        public static final int mQuestionTag = 2131825209;
        public static final int mQuestionTips = 2131825210;
        public static final int mTopLine = 2131826215;
        public static final int mTvLengthHint = 2131826217;
        public static final int mTvMinLengthText = 2131825213;
        public static final int mTxvNumber = 2131825606;
        public static final int mUserPortrait = 2131825208;
        public static final int mWordsConsult = 2131826218;
        /**
         * The main_* names begin here, after every m-plus-capital name above.
         */
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        public static final int media_actions = 2131826470;
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int monospace = 2131821166;
        public static final int moreLiveLy = 2131826318;
        public static final int more_item1 = 2131824334;
        public static final int more_item2 = 2131824335;
        public static final int more_num_red_dot = 2131824318;
        public static final int more_num_red_dot_bg = 2131824319;
        public static final int more_num_white_dot_center = 2131824320;
        public static final int more_num_white_dot_left = 2131824321;
        public static final int more_num_white_dot_right = 2131824322;
        public static final int msg_background = 2131823265;
        public static final int msg_center_tab_title_id = 2131820888;
        public static final int msg_image = 2131823269;
        public static final int msg_text = 2131822773;
        public static final int multiply = 2131821031;
        public static final int navi_right_button = 2131824323;
        public static final int navigationBar = 2131824389;
        public static final int navigationBarCreateGroupBtn = 2131824406;
        public static final int navigationBarGoBack = 2131824404;
        public static final int navigationBarStepBtn = 2131824407;
        public static final int navigationTitle = 2131824408;
        public static final int navigation_bar_content_layout = 2131824392;
        public static final int navigation_bar_view_bg = 2131824390;
        public static final int navigation_bar_view_cover_bg = 2131824391;
        public static final int nbsearch_navi_bottom_line = 2131820891;
        public static final int nbsearch_navi_tab_view = 2131820892;
        public static final int nbsearch_web_loading_progress_bar = 2131820893;
        public static final int negative_button = 2131822056;
        public static final int net_image_badge_container = 2131820894;
        public static final int net_refresh_button = 2131824327;
        public static final int net_refresh_desc = 2131824326;
        public static final int net_refresh_image = 2131824325;
        public static final int network_setting_btn = 2131824336;
        public static final int neutral_button = 2131822058;
        public static final int new_icon;
        public static final int no = 2131824293;
        public static final int no_network_arrow = 2131824341;
        public static final int no_network_guide = 2131824339;
        public static final int no_network_icon = 2131824338;
        public static final int no_network_parent = 2131824337;
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        /**
         * off (2131827140) and on (2131827139) run in the opposite order to their names. The
         * values go down while the names go up.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int one_num_red_dot = 2131824315;
        public static final int outter_layout = 2131823267;
        public static final int packed = 2131820992;
        /**
         * palybackView (2131826314) and playbackView (2131825918) further down are two separate
         * constants with different numbers. Code that names one where the other is meant still
         * compiles.
         */
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        /**
         * parent and parentPanel are distinct ids (2131820988 and 2131821183). One name being a
         * prefix of the other links nothing.
         */
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        public static final int pb_more = 2131824328;
        public static final int pb_more_text = 2131824332;
        public static final int pb_more_top_extra_view = 2131824329;
        public static final int pb_more_view = 2131824331;
        public static final int pb_more_view_top_line = 2131824330;
        public static final int pb_timer;
        public static final int percent = 2131820989;
        public static final int person_web_content_layout = 2131823990;
        public static final int play_error_layout_retry = 2131821858;
        /**
         * Distinct from palybackView above, despite the near-identical spelling.
         */
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int positive_button = 2131822060;
        public static final int price = 2131824446;
        public static final int privilege_manager_id = 2131820920;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_author_level_exp;
        public static final int progress_bar = 2131822222;
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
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
        public static final int relation_du_value_num = 2131825053;
        public static final int relation_du_value_text = 2131825054;
        public static final int relation_du_value_zones = 2131825052;
        public static final int relation_fans_num = 2131825047;
        public static final int relation_fans_text = 2131825048;
        public static final int relation_fans_zones = 2131825046;
        public static final int relation_follow_num = 2131825050;
        public static final int relation_follow_text = 2131825051;
        public static final int relation_follow_zones = 2131825049;
        /**
         * Spelled releation_zones, unlike the relation_* entries around it. Callers must use that
         * spelling, and respelling it would break every reference.
         */
        public static final int releation_zones = 2131825045;
        public static final int restart = 2131821099;
        public static final int result_layout = 2131824163;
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
        /**
         * right_textView and right_textview differ only by the case of one letter. Java
         * identifiers are case-sensitive, so these are two constants: 2131824165 here and
         * 2131824324 below.
         */
        public static final int right_textView = 2131824165;
        /**
         * Lowercase twin of right_textView above, with a different value.
         */
        public static final int right_textview = 2131824324;
        /**
         * root, rootView and root_view are three separate ids (2131821303, 2131822197,
         * 2131821581). A lookup with one will not find a view tagged with another.
         */
        public static final int root = 2131821303;
        public static final int rootView = 2131822197;
        public static final int root_view = 2131821581;
        /**
         * Sorts after root_view because 'o' precedes 'u' in code-point order, even though '_'
         * sorts before lowercase letters.
         */
        public static final int roundrect = 2131823330;
        public static final int sans = 2131821167;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int scroll_wish_list_entry_id = 2131820930;
        public static final int sdk_bezel_loss = 2131820931;
        public static final int sdk_bezel_origin_margin = 2131820932;
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
        public static final int sdk_live_backbar = 2131820933;
        public static final int sdk_navigationBarHome = 2131820934;
        public static final int sdk_navigation_bar_status_bar = 2131820935;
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
        public static final int serif = 2131821168;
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
        /**
         * space1 and space2 are far apart in value (2131823588 and 2131824988). The numeric suffix
         * implies no numeric relation between the ids.
         */
        public static final int space1 = 2131823588;
        public static final int space2 = 2131824988;
        public static final int spacer = 2131821182;
        public static final int split_action_bar = 2131820941;
        public static final int split_line = 2131822668;
        public static final int split_vertical_line_1 = 2131825067;
        public static final int split_vertical_line_2 = 2131825069;
        public static final int spread = 2131820990;
        public static final int spread_inside = 2131820993;
        public static final int src_atop = 2131821033;
        public static final int src_in = 2131821034;
        public static final int src_over = 2131821035;
        public static final int start = 2131820976;
        public static final int status_bar_latest_event_content = 2131826469;
        public static final int stroke = 2131824443;
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int tabLayout = 2131822973;
        public static final int tabMode = 2131821014;
        public static final int tabcontainer = 2131824306;
        public static final int tabcontainer_layer = 2131824307;
        public static final int tabcontainer_wrapper = 2131824304;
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
        public static final int time = 2131821047;
        /**
         * Spelled tip_iamge. References must match it exactly.
         */
        public static final int tip_iamge = 2131824308;
        public static final int tip_text = 2131824309;
        public static final int tip_textView = 2131824164;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        /**
         * titleLayout (2131824996) and title_layout (2131822964) below are different constants.
         * Swapping one for the other compiles without complaint.
         */
        public static final int titleLayout = 2131824996;
        /**
         * Underscore form, distinct from titleLayout above.
         */
        public static final int title_layout = 2131822964;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_view = 2131821267;
        public static final int toast_icon = 2131824301;
        public static final int toast_message = 2131824302;
        public static final int top = 2131820977;
        /**
         * Spelled topDvider. References must use that spelling.
         */
        public static final int topDvider = 2131824305;
        public static final int topPanel = 2131821192;
        public static final int top_navi_login = 2131824403;
        public static final int top_navi_register = 2131824402;
        public static final int tv_action = 2131824342;
        public static final int tv_amount = 2131824436;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
        public static final int tv_balance = 2131824452;
        public static final int tv_boost_author_level_by_consume_description = 2131824907;
        public static final int tv_boost_author_level_by_consume_icon = 2131824905;
        public static final int tv_boost_author_level_by_consume_title = 2131824906;
        public static final int tv_boost_author_level_by_interactive_description = 2131824904;
        public static final int tv_boost_author_level_by_interactive_icon = 2131824902;
        public static final int tv_boost_author_level_by_interactive_title = 2131824903;
        public static final int tv_cancel = 2131821510;
        public static final int tv_confirm = 2131821512;
        public static final int tv_content = 2131823536;
        public static final int tv_data_a;
        public static final int tv_data_b;
        public static final int tv_data_point;
        public static final int tv_data_title;
        public static final int tv_error = 2131821859;
        public static final int tv_icon = 2131824384;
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
        /**
         * tv_text, tv_text_1 and tv_text_2 are three independent ids. tv_text (2131824561) is
         * higher than both numbered ones (2131823987 and 2131823988).
         */
        public static final int tv_text_1 = 2131823987;
        public static final int tv_text_2 = 2131823988;
        public static final int tv_timer_num;
        public static final int tv_timer_tip;
        public static final int tv_timer_title;
        public static final int tv_tip = 2131824237;
        public static final int tv_title = 2131821511;
        public static final int tv_topup = 2131824453;
        public static final int tv_ycoin = 2131824437;
        public static final int two_message_layout = 2131824282;
        public static final int two_num_red_dot = 2131824316;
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
        /**
         * The three unlogin_* entries sort as unlogin_layout, unlogin_view, unlogin_view_stub.
         * Their values do not follow that order (2131824396, 2131824401, 2131824397).
         */
        public static final int unlogin_view_stub = 2131824397;
        public static final int up = 2131820969;
        public static final int v_level_area_bg = 2131824893;
        public static final int view_navigation_bar = 2131824333;
        public static final int view_pager = 2131822328;
        public static final int view_status_bar = 2131824387;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        public static final int vp = 2131824167;
        public static final int vp_emotion_type = 2131821663;
        public static final int waterMarkLy = 2131826330;
        public static final int widget_b_fans_medal_iv_medal = 2131823261;
        public static final int widget_b_fans_medal_tv_name = 2131823262;
        public static final int widget_navi_back_button = 2131824405;
        public static final int wrap = 2131820991;
        /**
         * wrap and wrap_content are separate constants (2131820991 and 2131821037). Like the other
         * prefix pairs in this list, the shared start says nothing about their values.
         */
        public static final int wrap_content = 2131821037;
        public static final int yes = 2131824295;

        static {
            // The JVM runs this block once, the first time Id is used. No assignment reads another
            // field, so the order of these lines has no effect. They follow the declaration order,
            // which makes a missing one easy to spot. The values shown are all distinct, so
            // comparing a view id against these fields matches at most one name. A new value equal
            // to an existing one would make two names match the same id.
            // ala_active_view_data, ala_active_view_position, ala_liveroom_active_view,
            // ala_liveroom_audience and ala_liveroom_hostheader sit in a low run from 2131820588
            // to 2131820603. The rest fall between 2131823471 and 2131824420. The values are not
            // contiguous, so nothing should step from one field's value to the next by adding 1.
            // 2131824420 is the largest value in Id. It is 15659227 below Integer.MAX_VALUE
            // (2147483647), so every literal here is a positive int and needs no L suffix or cast.
            // Gaps occur even inside a run. For example, 2131823483 lies between tv_timer_title
            // (2131823482) and tv_timer_tip (2131823484) but belongs to no field here.
            active_view_pager = 2131823471;
            ala_active_view_data = 2131820588;
            ala_active_view_position = 2131820589;
            ala_live_active_view_img = 2131823487;
            ala_live_room_audience_charm_count = 2131823630;
            ala_live_room_audience_header_img = 2131823628;
            ala_live_room_audience_pendant = 2131823629;
            ala_liveroom_active_view = 2131820596;
            ala_liveroom_audience = 2131820597;
            ala_liveroom_fans_entry = 2131824075;
            ala_liveroom_guard_image_hand = 2131823871;
            ala_liveroom_hostheader = 2131820603;
            ala_liveroom_hostheader_address = 2131824073;
            ala_liveroom_hostheader_attention = 2131824076;
            ala_liveroom_hostheader_guest = 2131824072;
            ala_liveroom_hostheader_image = 2131824070;
            ala_liveroom_watermark_starttime = 2131823880;
            ala_liveroom_watermark_uname = 2131823879;
            ala_sdk_qq_container = 2131823828;
            ala_sdk_sina_container = 2131823831;
            ala_sdk_timeline_container = 2131823825;
            ala_sdk_weixin_container = 2131823822;
            avatar_describe_all = 2131824068;
            avatar_describe_viewflipper = 2131824069;
            divider_data = 2131823475;
            divider_timer = 2131823481;
            dot_container = 2131823472;
            guardClubEnter_imageView = 2131824077;
            iv_bg = 2131823473;
            layout_data = 2131823474;
            layout_timer = 2131823480;
            live_b_consult_header_anchor_iv_auth = 2131824063;
            live_b_consult_header_anchor_iv_avatar = 2131824062;
            live_b_consult_header_anchor_iv_fans_entry = 2131824066;
            live_b_consult_header_anchor_pb_level = 2131824067;
            live_b_consult_header_anchor_tv_level = 2131824065;
            live_b_consult_header_anchor_tv_name = 2131824064;
            live_b_consult_header_root_user_basic_info = 2131824061;
            live_master_online_audience_iv_avatar = 2131824418;
            live_master_topbar_online_audience_view_list = 2131824420;
            new_icon = 2131823488;
            pb_timer = 2131823486;
            progress_author_level_exp = 2131824074;
            tv_data_a = 2131823478;
            tv_data_b = 2131823479;
            tv_data_point = 2131823477;
            tv_data_title = 2131823476;
            tv_timer_num = 2131823485;
            tv_timer_tip = 2131823484;
            tv_timer_title = 2131823482;
        }
    }

    // Drawable ids.
    public static final class Drawable2 {
        /**
         * Unlike Id, every assigned field in Drawable2 gets its value in its declaration, which
         * makes it a compile-time constant. javac copies such a constant's number into each class
         * that reads it. After a value here changes, every reader must be recompiled, or it keeps
         * using the old number. In exchange these fields work as switch case labels and annotation
         * elements. Names are in ASCII order, which is why SettingsActivityBackGround, starting
         * with a capital letter, comes before all the lowercase names. Its value still belongs to
         * the high run described at action_bar_bg, not to the low run that starts on the next
         * line.
         */
        public static final int SettingsActivityBackGround = 2130841817;
        /**
         * The abc_ names hold 86 consecutive values, 2130837504 through 2130837589 (2130837589 −
         * 2130837504 = 85, plus one). The run carries on without a break through the account_ and
         * action_bar_ names to action_bar_white at 2130837610. The one exception is action_bar_bg.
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
         * action_bar_bg is one of six names in a separate run from 2130841817 to 2130841822. The
         * others are SettingsActivityBackGround, actionbar_xsearch_click_background,
         * bookmarkdir_item_bg_normal, bookmarkdir_item_bg_pressed and
         * comment_detail_content_state_click. Within that run, values rise in name order. Across
         * the whole class, name order and value order differ, so neither can be used to find a
         * neighbouring drawable.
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
        public static final int action_bar_white = 2130837610;
        public static final int actionbar_xsearch_click_background = 2130841819;
        public static final int active_view_dot_selected;
        public static final int active_view_dot_unselected;
        /**
         * After 2130837610 the next assigned value is 2130837614.
         * ai_apps_home_fragment_button_pressed then jumps again to 2130837618. Numbers in such
         * gaps belong to no field in this class, so a value computed by offset from a known field
         * may name nothing.
         */
        public static final int ad_block_item_checkbox_selected = 2130837614;
        public static final int ai_apps_home_fragment_button_pressed = 2130837618;
        public static final int ai_apps_home_fragment_button_radius = 2130837619;
        public static final int ai_apps_home_fragment_button_selector = 2130837620;
        public static final int ai_apps_open_app_buttion_selector = 2130837621;
        public static final int ai_apps_open_app_button_normal = 2130837622;
        public static final int ai_apps_open_app_button_pressed = 2130837623;
        /**
         * The ala_ values start at 2130837681, well past the ai_apps_ names that end at
         * 2130837623. Within ala_ the values still climb in name order, but with gaps; for example
         * ala_live_anonymous_img is 2130837685 and the next is 2130837701.
         */
        public static final int ala_live_active_timer_progressbar = 2130837681;
        public static final int ala_live_active_timer_progressbar_progress = 2130837682;
        public static final int ala_live_anonymous_img = 2130837685;
        public static final int ala_live_bg_bottom_popup_cancel_dark = 2130837701;
        public static final int ala_live_follow_btn_radius_20_selector_hk = 2130837729;
        public static final int ala_live_follow_btn_radius_20_selector_qm;
        public static final int ala_live_liveing_fans_edit_name_popup_bg = 2130837752;
        public static final int ala_live_liveing_fans_edit_name_popup_land_bg = 2130837753;
        public static final int ala_live_room_im_bg_shape = 2130837815;
        public static final int ala_live_share_imeline_icon = 2130837818;
        public static final int ala_live_share_qq_icon = 2130837819;
        public static final int ala_live_share_weibo_icon = 2130837820;
        public static final int ala_live_share_weixin_icon = 2130837821;
        public static final int ala_live_video_landscape_share_bg = 2130837824;
        public static final int ala_master_dialog_light_bg = 2130837834;
        public static final int ala_pop_bg_landscape = 2130837845;
        public static final int ala_pop_bg_portrait = 2130837846;
        public static final int alertdialog_button_day_bg_all_selector = 2130837872;
        public static final int alertdialog_button_day_bg_left_selector = 2130837873;
        public static final int alertdialog_button_day_bg_right_selector = 2130837874;
        public static final int alertdialog_button_day_bg_selector = 2130837875;
        public static final int alertdialog_button_night_bg_all_selector = 2130837876;
        public static final int arrow_indicator = 2130837897;
        public static final int avatar_view_place_image = 2130837918;
        public static final int back_black = 2130837921;
        public static final int back_white = 2130837922;
        public static final int background_progress_bar = 2130837924;
        public static final int bba_live_ic_back = 2130837933;
        public static final int bba_live_ic_bar_exitfullscreen = 2130837934;
        public static final int bba_live_ic_bar_fullscreen = 2130837935;
        public static final int bba_live_ic_chongshi = 2130837936;
        public static final int bba_live_ic_close = 2130837937;
        public static final int bba_live_ic_kuaijin = 2130837938;
        public static final int bba_live_ic_kuaitui = 2130837939;
        public static final int bba_live_ic_light = 2130837940;
        public static final int bba_live_ic_light_close = 2130837941;
        public static final int bba_live_ic_loading = 2130837942;
        public static final int bba_live_ic_shuaxin = 2130837943;
        public static final int bba_live_ic_voice = 2130837946;
        public static final int bba_live_ic_voice_close = 2130837947;
        /**
         * bd_wheel_val at 2130838084 follows bba_live_ic_voice_close at 2130837947, a gap of 137.
         * Sorting by name here does not bring numerically close ids together.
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
        public static final int bg_default_arrow = 2130838191;
        public static final int bg_dialog_top_radius_18 = 2130838201;
        public static final int bg_line_progressbar = 2130838245;
        public static final int bgm_entry_arrow_indicator = 2130838312;
        public static final int big_pic_toast_btn_bg = 2130838314;
        public static final int big_pic_toast_close = 2130838315;
        public static final int big_pic_toast_close_clicked = 2130838316;
        public static final int big_pic_toast_close_selector = 2130838317;
        public static final int big_pic_toast_left_img = 2130838318;
        public static final int big_pic_toast_right_img = 2130838319;
        public static final int big_pic_toast_root_bg = 2130838320;
        public static final int bookmar_login_close = 2130838325;
        public static final int bookmarkdir_item_bg_normal = 2130841820;
        public static final int bookmarkdir_item_bg_pressed = 2130841821;
        public static final int bottom_button_close = 2130838326;
        public static final int bottom_menu_item_selector = 2130838327;
        public static final int brvah_sample_footer_loading = 2130838329;
        public static final int brvah_sample_footer_loading_progress = 2130838330;
        public static final int btn_checkbox_checked_mtrl = 2130838336;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2130838337;
        public static final int btn_checkbox_unchecked_mtrl = 2130838338;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2130838339;
        public static final int btn_close = 2130838340;
        public static final int btn_radio_off_mtrl = 2130838344;
        public static final int btn_radio_off_to_on_mtrl_animation = 2130838345;
        public static final int btn_radio_on_mtrl = 2130838346;
        public static final int btn_radio_on_to_off_mtrl_animation = 2130838347;
        public static final int bubble_bg_d20_drawable = 2130838350;
        public static final int bubble_bg_drawable = 2130838351;
        /**
         * camera_crop_height and camera_crop_width hold drawable ids like every other field here,
         * not a size. Passed where a pixel count is expected, either would be read as a number
         * above two billion.
         */
        public static final int camera_crop_height = 2130838355;
        public static final int camera_crop_width = 2130838356;
        public static final int card_remind_radio_checked = 2130838358;
        public static final int card_remind_radio_unchecked = 2130838359;
        public static final int card_remind_radiobtn_selector = 2130838360;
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
        public static final int clickable_circle_toast_view_bg = 2130838382;
        public static final int clickable_toast_icon = 2130838383;
        public static final int clickable_toast_view_bg = 2130838384;
        public static final int commen_overflow_menu_shape = 2130838387;
        public static final int comment_detail_content_state_click = 2130841822;
        public static final int comment_item_heart_praised_selector = 2130838405;
        public static final int comment_item_heart_unpraised_selector = 2130838406;
        public static final int comment_item_like_icon_selector = 2130838407;
        public static final int comment_item_unlike_icon_selector = 2130838408;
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
        public static final int content_placeholder = 2130838443;
        public static final int context_menu_bg = 2130838444;
        public static final int context_menu_bottom_corner_selector = 2130838445;
        public static final int context_menu_item_bg = 2130838446;
        public static final int context_menu_no_corner_selector = 2130838447;
        public static final int context_menu_round_corner_selector = 2130838448;
        public static final int context_menu_top_corner_selector = 2130838449;
        public static final int custom_blue_btn_corner_bg = 2130838455;
        public static final int custom_dialog_btn_corner_bg = 2130838456;
        public static final int custom_dialog_btn_corner_bg_selector = 2130838457;
        public static final int custom_dialog_btn_left_corner_bg = 2130838458;
        public static final int custom_dialog_btn_left_corner_bg_selector = 2130838459;
        public static final int custom_dialog_btn_right_corner_bg = 2130838460;
        public static final int custom_dialog_btn_right_corner_bg_selector = 2130838461;
        public static final int custom_dialog_corner_bg = 2130838462;
        /**
         * Placeholder drawables appear more than once: avatar_view_place_image,
         * content_placeholder and default_placeholder_image all hold different values. Choosing
         * one by name picks a distinct drawable, not a shared fallback.
         */
        public static final int default_placeholder_image = 2130838474;
        public static final int default_ptr_rotate = 2130838477;
        /**
         * The dialog_ entries are in a consecutive run from 2130838485 to 2130838489. Like every
         * Drawable2 field, each is a compile-time constant, so renumbering one means recompiling
         * every class that refers to it.
         */
        public static final int dialog_bg_shadow = 2130838485;
        public static final int dialog_bg_white = 2130838486;
        public static final int dialog_btn_bg_day_all = 2130838487;
        public static final int dialog_btn_bg_day_left = 2130838488;
        public static final int dialog_btn_bg_day_right = 2130838489;
        /**
         * Entries are sorted by name, not by value. This value (2130838490) is far below the next
         * one (2130841823), so a field's neighbour in the file says nothing about its neighbour in
         * value.
         */
        public static final int dialog_btn_bg_night_all = 2130838490;
        /**
         * The day and night variants that follow run 2130841823 to 2130841826, one apart, but sit
         * beside names whose values start near 2130838500. Treat each value as standing alone, not
         * as part of a run.
         */
        public static final int dialog_btn_bg_pressed_day = 2130841823;
        public static final int dialog_btn_bg_pressed_night = 2130841824;
        public static final int dialog_night_drawable_bg = 2130841825;
        public static final int dialog_night_drawable_bg_pressed = 2130841826;
        public static final int ding_manager_item_single_bg = 2130838500;
        public static final int ding_manager_titlebar_shadow = 2130838501;
        public static final int discovery_feedback_menu_bg = 2130838502;
        public static final int discovery_home_menu_item_selector = 2130838503;
        /**
         * Values are not contiguous. For example, 2130838511 follows 2130838503, a gap of 8. Never
         * derive one id by adding an offset to another.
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
         * The gap from the previous entry is 2130838532 - 2130838519 = 13. Missing values here are
         * not free slots. A new entry must not take one without checking the ids used elsewhere in
         * the program.
         */
        public static final int edit_text_cursor = 2130838532;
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
        public static final int exit_fullscreen = 2130838690;
        public static final int exploded_comment_icon = 2130838707;
        public static final int face_bottom = 2130838729;
        public static final int face_delete = 2130838730;
        public static final int favor_item_checkbox_selected = 2130838731;
        public static final int favor_item_checkbox_unselected = 2130838732;
        public static final int feed_img_default_icon_cu = 2130838734;
        public static final int feed_loading = 2130838735;
        public static final int follow_item_selector = 2130838743;
        public static final int highlight_toast_image = 2130838753;
        public static final int highlight_toast_view_bg = 2130838755;
        public static final int home_feed_favorite_toast_bg = 2130838757;
        public static final int home_skin_setting_item_bg_selector = 2130838758;
        public static final int ic_consult_arrow_white_up = 2130838778;
        public static final int ic_live_b_task_question = 2130838806;
        public static final int ic_menu_add_bookmark = 2130838818;
        public static final int ic_menu_add_bookmark_pressed = 2130838819;
        public static final int ic_menu_add_bookmarkdir = 2130838820;
        public static final int ic_menu_add_bookmarkdir_pressed = 2130838821;
        public static final int ic_menu_bookmark_trash = 2130838822;
        public static final int ic_menu_bookmark_trash_pressed = 2130838823;
        /**
         * The plain name icon is a constant like any other. Its value, 2130838849, has no special
         * meaning next to the icon_ entries around it.
         */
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
        public static final int icon_live_active_web_error;
        public static final int icon_live_operatechoose_n = 2130838985;
        public static final int icon_live_operatechoose_s = 2130838986;
        public static final int icon_live_pendant_close = 2130838989;
        public static final int icon_live_redenvelopes_gift = 2130838991;
        public static final int icon_live_redenvelopes_share = 2130838992;
        public static final int icon_live_redenvelopes_time = 2130838993;
        public static final int icon_live_redenvelopes_visit = 2130838994;
        public static final int icon_live_redenvelopes_watch = 2130838995;
        public static final int icon_live_show_thenew = 2130839007;
        public static final int icon_live_slide_hand = 2130839008;
        public static final int icon_recommend_left = 2130839056;
        public static final int icon_yuanpackage_close = 2130839127;
        public static final int img_delete_circle_black = 2130839172;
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
         * Sorting by name puts litter_black (2130841840) between 2130839240 and 2130839244. It is
         * the largest value in this class, so code that takes min and max over these ids gets a
         * range far wider than most entries.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        public static final int live_b_bg_fans_dialog_input_land = 2130839258;
        public static final int live_b_bg_fans_input_edit = 2130839259;
        public static final int live_b_bg_prepare_config_confirm_item = 2130839271;
        public static final int live_b_consult_fans_bg_func_notify = 2130839278;
        public static final int live_b_consult_fans_bg_medal = 2130839279;
        public static final int live_b_consult_fans_dialog_bg_gradient = 2130839280;
        public static final int live_b_consult_fans_dialog_bg_tv_tab = 2130839281;
        public static final int live_b_et_cursor_drawable_primary = 2130839303;
        public static final int live_b_fans_empty_icon = 2130839306;
        public static final int live_b_ic_consult_fans_entry = 2130839310;
        public static final int live_b_ic_header_back_black = 2130839312;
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
        public static final int live_date_dialog_btn_unable_bg = 2130839379;
        public static final int live_date_gift_icon = 2130839384;
        public static final int live_date_improve_info_btn_bg_1 = 2130839386;
        public static final int live_date_improve_info_dialog_bg_1 = 2130839388;
        public static final int live_date_room_bg = 2130839396;
        public static final int live_date_shortcut_chat_item_bg = 2130839397;
        public static final int live_date_topbar_item_bg_12dp_0 = 2130839398;
        public static final int live_date_topbar_item_bg_16dp = 2130839399;
        public static final int live_date_topbar_item_bg_20dp = 2130839400;
        public static final int live_end_one_to_one_buy_bg = 2130839404;
        public static final int live_end_one_to_one_follow_bg = 2130839405;
        public static final int live_end_one_to_one_question_no_answer_bg = 2130839406;
        public static final int live_end_one_to_one_reservation_bg = 2130839407;
        public static final int live_fans_group_chat_arrow = 2130839410;
        public static final int live_fans_group_chat_icon = 2130839411;
        public static final int live_fans_tv_edit_fans_icon = 2130839412;
        public static final int live_master_audience_item_portrait = 2130839444;
        public static final int live_master_consult_author_authentication;
        public static final int live_master_consult_author_right_arrow = 2130839455;
        public static final int live_master_consult_good_at;
        public static final int live_master_consult_header_sign = 2130839458;
        public static final int live_master_information_level_exp_bd = 2130839468;
        public static final int live_master_prepare_live_start_btn = 2130839488;
        public static final int live_master_prepare_vote_list_item_ic_expand = 2130839490;
        public static final int live_master_topbar_online_audience_list_item_divider_bg = 2130839518;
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
        public static final int live_scheme_ic_consult_arrow_white_up = 2130839547;
        public static final int live_scheme_ic_header_back_black = 2130839548;
        public static final int live_scheme_web_empty_icon = 2130839549;
        public static final int live_sdk_shopping_popups_bg = 2130839550;
        public static final int live_shape_transparent = 2130839551;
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
        public static final int live_start_recycler_empty_holder_network_icon = 2130839594;
        public static final int live_video_guide_upglide_line = 2130839600;
        public static final int liverecord_chat_item_bg = 2130839632;
        public static final int liveshow_able_publish_bg = 2130839633;
        /**
         * The names ending in _1 that follow mostly step by two (2130839635, 2130839637,
         * 2130839639, ...). The odd value in between is not in this class, so adding 1 to one of
         * these ids gives a number with no field here.
         */
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 2130839635;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 2130839637;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 2130839639;
        public static final int liveshow_accelerate_audio_pay_button_1 = 2130839641;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 2130839643;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 2130839645;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 2130839647;
        /**
         * From here the values return to steps of one (2130839648, 2130839649, 2130839650). A rule
         * of "every other id" holds only for a short stretch of the _1 names.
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
        public static final int liveshow_ask_answer_list_title_bar_bg_1 = 2130839699;
        public static final int liveshow_ask_answer_list_title_bar_bg_hfull_1 = 2130839701;
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 2130839702;
        /**
         * Gaps widen again: 2130839710, then 2130839715, then 2130839725. Code that walks ids in
         * order must skip numbers that no field names.
         */
        public static final int liveshow_auction_bg_14dp = 2130839710;
        public static final int liveshow_auction_send_edit_bg = 2130839715;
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
        public static final int liveshow_audio_chat_connect_type_bg = 2130839747;
        public static final int liveshow_audio_chat_connect_type_checked = 2130839748;
        public static final int liveshow_audio_chat_connect_type_unchecked = 2130839749;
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
        public static final int liveshow_audio_chat_shape_bottom_button_n = 2130839785;
        public static final int liveshow_audio_chat_shape_bottom_button_p = 2130839786;
        public static final int liveshow_audio_chat_type_btn_bg = 2130839788;
        public static final int liveshow_audio_icon = 2130839793;
        public static final int liveshow_audio_record = 2130839795;
        public static final int liveshow_author_chat_text_selector = 2130839797;
        public static final int liveshow_author_follow_btn_bg = 2130839798;
        public static final int liveshow_author_follow_text_selector = 2130839799;
        public static final int liveshow_author_followed_btn_bg = 2130839800;
        public static final int liveshow_author_followed_text_selector = 2130839801;
        public static final int liveshow_author_info_card_bottom_shape = 2130839802;
        public static final int liveshow_author_level_card_pop_bg = 2130839803;
        /**
         * The _1 to _5 series here run in name order and value order together, 2130839804 to
         * 2130839808. A level n maps to base + (n - 1): level 3 gives 2130839804 + 2 = 2130839806.
         * That arithmetic holds only while the five stay adjacent and in order.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_1 = 2130839804;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_2 = 2130839805;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_3 = 2130839806;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_4 = 2130839807;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_5 = 2130839808;
        /**
         * The right_bg series continues straight after the left one, 2130839809 to 2130839813.
         * Inserting an entry between the two series would break any base-plus-offset use of
         * either.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_1 = 2130839809;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_2 = 2130839810;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_3 = 2130839811;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_4 = 2130839812;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_5 = 2130839813;
        public static final int liveshow_author_level_card_pop_hfull_bg = 2130839814;
        public static final int liveshow_author_level_card_pop_icon_gift = 2130839815;
        public static final int liveshow_author_level_card_pop_icon_v = 2130839816;
        /**
         * The level_bg, consume_icon, icon and interactive_icon series each cover five consecutive
         * values, 2130839817 to 2130839837 in all, in blocks of five. Each block's first value is
         * 5 above the previous block's.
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
         * The light and night variants here alternate by one (2130839841 light, 2130839842 night).
         * A night id is its light id + 1 only within this definition block.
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
         * The value 2130839855 is skipped between this entry and the one before it, so the pairs
         * here do not keep the strict +1 pattern of the definition entries above.
         */
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        /**
         * Every literal in this class is positive and below Integer.MAX_VALUE (2147483647). The
         * largest, 2130841840, leaves 16641807 of headroom, so adding a small offset to one cannot
         * overflow. Even so, no offset is guaranteed to land on another field.
         */
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
        /**
         * Values rise strictly from one entry to the next, so no two constants here share a value.
         * A switch or map keyed by these ids relies on that: javac rejects a switch whose case
         * labels repeat a value.
         */
        public static final int liveshow_b_bar_pop_report_white = 2130839858;
        /**
         * The ids are not contiguous, so an id must not be derived from a neighbour by adding an
         * offset. This pair differs by one (2130839858 and 2130839859), but others do not. For
         * example, liveshow_b_bar_pop_vote_night is 2130839868 and the next entry is 2130839870.
         */
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;
        public static final int liveshow_b_bar_pop_send_message = 2130839860;
        /**
         * Each identifier is referenced as spelled, "setttings" included. Renaming any constant
         * breaks every source file that names it, even though the value stays the same.
         */
        public static final int liveshow_b_bar_pop_setttings_black = 2130839861;
        /**
         * A night variant is its own constant. Nothing in this class maps a day id to its night
         * id, so callers have to pick the matching field themselves.
         */
        public static final int liveshow_b_bar_pop_setttings_night = 2130839862;
        public static final int liveshow_b_bar_pop_setttings_white = 2130839863;
        public static final int liveshow_b_bar_pop_setttings_white_new = 2130839864;
        public static final int liveshow_b_bar_pop_share_screen = 2130839865;
        public static final int liveshow_b_bar_pop_share_screen_night = 2130839866;
        public static final int liveshow_b_bar_pop_vote = 2130839867;
        public static final int liveshow_b_bar_pop_vote_night = 2130839868;
        public static final int liveshow_back_selector = 2130839870;
        public static final int liveshow_badge_default_bg = 2130839871;
        public static final int liveshow_banner_bg = 2130839872;
        public static final int liveshow_bbar_back_to_live = 2130839873;
        public static final int liveshow_bg_btn_room_chat_send = 2130839878;
        public static final int liveshow_bg_btn_room_chat_send_p = 2130839879;
        public static final int liveshow_bg_btn_room_send = 2130839880;
        public static final int liveshow_bg_collection_join_num = 2130839881;
        public static final int liveshow_bg_drawable_transparent = 2130839882;
        public static final int liveshow_bg_editttext_room_chat = 2130839883;
        public static final int liveshow_bg_white_left_corners = 2130839884;
        public static final int liveshow_bg_white_top_corners = 2130839885;
        /**
         * A numeric suffix such as _1 names a separate entry with its own value (2130839886
         * against 2130839885 for the unsuffixed name). It is not an index that can be added to the
         * base id.
         */
        public static final int liveshow_bg_white_top_corners_1 = 2130839886;
        public static final int liveshow_bg_white_with_corners = 2130839887;
        public static final int liveshow_book_loading_tool_bar = 2130839892;
        public static final int liveshow_book_loading_tool_bar_item_back = 2130839893;
        public static final int liveshow_book_tool_bar_bg_normal_1 = 2130839899;
        public static final int liveshow_book_tool_bar_item_back_normal_1 = 2130839900;
        public static final int liveshow_book_tool_bar_item_share_arrow_1 = 2130839902;
        public static final int liveshow_book_tool_bar_item_star_normal_1 = 2130839904;
        public static final int liveshow_book_tool_bar_item_stared_1 = 2130839906;
        public static final int liveshow_bottom_bar_exemption_bd = 2130839907;
        public static final int liveshow_bottom_bar_exemption_bd_unfocused = 2130839908;
        public static final int liveshow_bottom_bar_vertical_bg = 2130839909;
        public static final int liveshow_bottom_inputview_bg = 2130839911;
        public static final int liveshow_bottom_inputview_land_bg = 2130839912;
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
        public static final int liveshow_bottombar_ask_answer = 2130839927;
        /**
         * A _new entry and its base entry are both kept, and either can be referenced
         * independently. Here they are 2130839927 and 2130839928.
         */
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
        /**
         * This name differs from the next one only by the trailing _new. The values are 2130839967
         * and 2130839968, so picking the wrong field still compiles.
         */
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
        public static final int liveshow_consult_comment_star_selected = 2130840024;
        /**
         * The name is used as spelled ("udselected"). Its value sits directly after the selected
         * star (2130840024, then 2130840025), but the next entry jumps to 2130840051.
         */
        public static final int liveshow_consult_comment_star_udselected = 2130840025;
        /**
         * The 25 values from 2130840026 to 2130840050 are not assigned to any constant in this
         * class.
         */
        public static final int liveshow_consult_list_bottom_bar_exemption_bg = 2130840051;
        public static final int liveshow_consult_list_bottom_divider_1 = 2130840053;
        public static final int liveshow_consult_list_bottom_goods_button_bg = 2130840055;
        public static final int liveshow_consult_novice_guide_bg_1 = 2130840065;
        public static final int liveshow_consult_tags_bg_selector = 2130840077;
        public static final int liveshow_consult_tips_bg = 2130840079;
        public static final int liveshow_consult_topbar_item_bg = 2130840080;
        public static final int liveshow_coupon_back_1 = 2130840085;
        public static final int liveshow_coupon_entrance_icon_1 = 2130840094;
        public static final int liveshow_coupon_land_bg = 2130840097;
        public static final int liveshow_coupon_list_bg = 2130840098;
        public static final int liveshow_coupon_list_item_bg_1 = 2130840100;
        public static final int liveshow_coupon_list_item_btn_bg_1 = 2130840104;
        public static final int liveshow_coupon_list_item_divider_bg_1 = 2130840111;
        /**
         * Suffixed entries are spaced unevenly: 2130840111, then 2130840122, then 2130840124.
         * Position in this list says nothing about the size of the step to the next value.
         */
        public static final int liveshow_coupon_no_network_1 = 2130840122;
        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;
        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;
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
        /**
         * The _hk entry is its own id, 2130840169, one above the selector without the suffix.
         */
        public static final int liveshow_end_follow_bg_selector_hk = 2130840169;
        public static final int liveshow_end_follow_one_to_one_bg = 2130840170;
        public static final int liveshow_end_one_to_one_bg_ls = 2130840171;
        public static final int liveshow_end_one_to_one_buy_btn_bg_ls = 2130840172;
        public static final int liveshow_end_one_to_one_buy_card_all_bg = 2130840173;
        public static final int liveshow_end_one_to_one_buy_card_bottom_bg = 2130840174;
        public static final int liveshow_end_one_to_one_buy_card_top_bg = 2130840175;
        public static final int liveshow_end_one_to_one_buy_more_icon = 2130840176;
        public static final int liveshow_exculsive_consult_evaluate_tag_bg = 2130840180;
        public static final int liveshow_exit_guide_follow_pop_bg = 2130840185;
        public static final int liveshow_fans_group_badge_bg = 2130840187;
        public static final int liveshow_fans_group_im_join = 2130840192;
        public static final int liveshow_fans_group_join_bg = 2130840193;
        public static final int liveshow_fans_group_join_gray_bg = 2130840195;
        public static final int liveshow_fans_group_join_level_bg = 2130840196;
        public static final int liveshow_fans_group_join_level_gray_bg = 2130840197;
        public static final int liveshow_fans_group_pop_bg_1 = 2130840202;
        public static final int liveshow_fans_group_pop_bg_hfull_1 = 2130840204;
        public static final int liveshow_fans_group_popups_bg_1 = 2130840206;
        public static final int liveshow_fans_group_popups_bg_h_1 = 2130840208;
        public static final int liveshow_fansgroup_item_btn_bg = 2130840219;
        public static final int liveshow_fansgroup_item_btn_bg_1 = 2130840220;
        public static final int liveshow_fansgroup_join_icon = 2130840221;
        public static final int liveshow_fansgroup_tip_bg = 2130840222;
        public static final int liveshow_favor_more_icon = 2130840223;
        public static final int liveshow_favor_more_icon_selector = 2130840224;
        public static final int liveshow_flash_pop_btn_14dp = 2130840225;
        public static final int liveshow_float_close = 2130840226;
        public static final int liveshow_float_play = 2130840227;
        public static final int liveshow_float_scale_large = 2130840228;
        public static final int liveshow_float_scale_small = 2130840229;
        public static final int liveshow_follow_button_selector = 2130840230;
        public static final int liveshow_follow_guide = 2130840231;
        public static final int liveshow_follow_guide_bg = 2130840232;
        public static final int liveshow_follow_loading = 2130840236;
        public static final int liveshow_follow_normal = 2130840237;
        public static final int liveshow_follow_pressed = 2130840238;
        public static final int liveshow_follow_selector = 2130840241;
        public static final int liveshow_free_gift_badge_bg = 2130840242;
        public static final int liveshow_full_screen_input_bg = 2130840243;
        public static final int liveshow_go_back_arrow = 2130840246;
        public static final int liveshow_go_back_bg = 2130840247;
        public static final int liveshow_good_list_health_top_bg_1 = 2130840250;
        /**
         * The name is used as spelled ("finsh"). Callers must match it exactly.
         */
        public static final int liveshow_goods_auction_list_finsh_bg_1 = 2130840252;
        public static final int liveshow_goods_back_to_live_view_bg_1 = 2130840255;
        public static final int liveshow_goods_cart_btn_normal = 2130840256;
        public static final int liveshow_goods_cart_btn_selector = 2130840257;
        public static final int liveshow_goods_list_action_btn_bg_1 = 2130840260;
        public static final int liveshow_goods_list_action_btn_disabled_1 = 2130840262;
        public static final int liveshow_goods_list_action_btn_normal_1 = 2130840264;
        public static final int liveshow_goods_list_action_btn_pressed_1 = 2130840266;
        /**
         * The name is used as spelled ("buycout"), like its _fg_ counterpart two entries below
         * (2130840271 and 2130840273).
         */
        public static final int liveshow_goods_list_buycout_bg_1 = 2130840271;
        public static final int liveshow_goods_list_buycout_fg_1 = 2130840273;
        public static final int liveshow_goods_list_coupon_bg_1 = 2130840275;
        public static final int liveshow_goods_list_divider_1 = 2130840277;
        public static final int liveshow_goods_list_health_top_img_1 = 2130840280;
        public static final int liveshow_goods_list_index_bg_1 = 2130840284;
        public static final int liveshow_goods_list_introduce_bg_1 = 2130840286;
        public static final int liveshow_goods_list_item_askexplain_btn_bg_1 = 2130840287;
        public static final int liveshow_goods_list_item_askexplain_btn_unfocused_1 = 2130840292;
        public static final int liveshow_goods_playback_bg_1 = 2130840297;
        public static final int liveshow_goods_playback_entrance_fold_icon = 2130840298;
        public static final int liveshow_goods_pop_bg_new = 2130840305;
        public static final int liveshow_goods_pop_bg_new_1 = 2130840306;
        public static final int liveshow_goods_pop_close_img_1 = 2130840309;
        public static final int liveshow_goods_pop_image_default = 2130840310;
        public static final int liveshow_goods_pop_introduce_bg_1 = 2130840312;
        public static final int liveshow_guide_feed_tab_bg = 2130840321;
        public static final int liveshow_has_follow_normal = 2130840324;
        public static final int liveshow_head_portrait_default = 2130840325;
        public static final int liveshow_heart_blue = 2130840326;
        public static final int liveshow_heart_red = 2130840327;
        public static final int liveshow_host_bg = 2130840328;
        public static final int liveshow_icon_authen_info = 2130840329;
        public static final int liveshow_icon_live_viewer_gift = 2130840331;
        public static final int liveshow_image_holder = 2130840332;
        public static final int liveshow_item_chat_voice_bg_selector = 2130840333;
        public static final int liveshow_item_voice_loading = 2130840337;
        public static final int liveshow_item_voice_loading_bg = 2130840338;
        public static final int liveshow_item_voice_playing = 2130840339;
        public static final int liveshow_item_voice_playing_1 = 2130840340;
        public static final int liveshow_item_voice_playing_2 = 2130840341;
        public static final int liveshow_item_voice_playing_3 = 2130840342;
        public static final int liveshow_join_fans_group = 2130840343;
        public static final int liveshow_keyboard_icon = 2130840345;
        public static final int liveshow_keyboard_icon_1 = 2130840346;
        /**
         * This name has a double underscore after "land". A separate constant with a single
         * underscore holds 2130840356, while this one holds 2130840347. Both names compile, so
         * choosing the wrong one yields a different drawable rather than an error.
         */
        public static final int liveshow_land__video_resolution_item_selector = 2130840347;
        public static final int liveshow_land_back_selector = 2130840348;
        public static final int liveshow_land_btn_invoke_share = 2130840349;
        public static final int liveshow_land_follow_button_selector = 2130840350;
        public static final int liveshow_land_host_bg = 2130840351;
        public static final int liveshow_land_live_tag_bg = 2130840352;
        public static final int liveshow_land_show_input_selector = 2130840353;
        public static final int liveshow_land_task_btn_normal = 2130840354;
        public static final int liveshow_land_task_btn_selector = 2130840355;
        /**
         * This is the single-underscore counterpart of
         * liveshow_land__video_resolution_item_selector, and the two values are distinct.
         */
        public static final int liveshow_land_video_resolution_item_selector = 2130840356;
        public static final int liveshow_list_title_bar_bg = 2130840357;
        public static final int liveshow_list_title_bar_bg_1 = 2130840358;
        public static final int liveshow_list_title_bar_land_bg = 2130840359;
        public static final int liveshow_list_title_bar_land_bg_1 = 2130840360;
        public static final int liveshow_live_msg_empty = 2130840361;
        public static final int liveshow_live_screen_bg = 2130840362;
        public static final int liveshow_live_tag_bg = 2130840363;
        public static final int liveshow_live_tag_in_author_bg = 2130840364;
        public static final int liveshow_liveroom_bottom_mask_bg = 2130840365;
        public static final int liveshow_liveroom_top_mask_bg = 2130840366;
        public static final int liveshow_lock_body = 2130840367;
        public static final int liveshow_lock_header = 2130840368;
        public static final int liveshow_login_head_login = 2130840369;
        public static final int liveshow_master_level_badge_rank_text_bg = 2130840370;
        public static final int liveshow_menu_login_portrait = 2130840371;
        public static final int liveshow_menu_login_portrait_1 = 2130840372;
        /**
         * Suffixed variants of one base name need not be adjacent. The _1 entry above is
         * 2130840372, while this _pressed entry is 2130840374.
         */
        public static final int liveshow_menu_login_portrait_pressed = 2130840374;
        public static final int liveshow_message_character_bg = 2130840376;
        public static final int liveshow_message_context_menu_left = 2130840377;
        public static final int liveshow_message_context_menu_right = 2130840378;
        public static final int liveshow_message_item_host_bg_normal = 2130840379;
        public static final int liveshow_message_item_host_bg_pressed = 2130840380;
        public static final int liveshow_message_item_host_selector = 2130840381;
        public static final int liveshow_message_stick_tag_bg = 2130840382;
        public static final int liveshow_msg_image_bg = 2130840383;
        public static final int liveshow_net_error_btn_bg = 2130840384;
        public static final int liveshow_net_error_btn_bg_default = 2130840385;
        public static final int liveshow_net_error_btn_bg_pressed = 2130840386;
        public static final int liveshow_new_media_topbar_follow_bd = 2130840387;
        public static final int liveshow_new_media_topbar_follow_bd_1 = 2130840388;
        public static final int liveshow_new_media_topbar_item_bg_playback = 2130840389;
        public static final int liveshow_order_entrance_icon_1 = 2130840398;
        /**
         * This is the highest value in the class, 2130840401. The lowest is 2130839858 at the top.
         * Every value lies in between and fits a signed int with room to spare, below 2147483647.
         */
        public static final int liveshow_pay_consult_goods_bg_icon = 2130840401;
        /**
         * Each initialized field here is a compile-time constant, so Java copies its value into
         * every class that reads it when that class is compiled. Changing a number in this file
         * does not reach callers that were already compiled until they are rebuilt too.
         */
        public static final int liveshow_pay_consult_goods_bg_more = 2130840402;
        public static final int liveshow_pay_live_payment_bg_selector = 2130840403;
        public static final int liveshow_pay_live_payment_bg_selector_1 = 2130840404;
        /**
         * The values are not contiguous. liveshow_pay_live_payment_bg_selector_1 above is
         * 2130840404, but this next entry is 2130840411, not 2130840405. An ID therefore cannot be
         * found by adding one to its neighbour in this list.
         */
        public static final int liveshow_payment_bg_click_replay_1 = 2130840411;
        public static final int liveshow_payment_rule_bg_1 = 2130840415;
        public static final int liveshow_payment_rule_button_blue_bg_1 = 2130840417;
        public static final int liveshow_payment_rule_button_red_bg_1 = 2130840419;
        public static final int liveshow_play_status_bg = 2130840429;
        public static final int liveshow_playback_icon = 2130840430;
        public static final int liveshow_playback_playing = 2130840431;
        public static final int liveshow_player_bg = 2130840433;
        public static final int liveshow_player_drag_percent_bg = 2130840434;
        public static final int liveshow_player_net_error_btn_bg = 2130840435;
        public static final int liveshow_player_net_error_btn_bg_default = 2130840436;
        public static final int liveshow_player_net_error_btn_bg_pressed = 2130840437;
        public static final int liveshow_player_percent_bg = 2130840438;
        public static final int liveshow_player_percent_empty_bg = 2130840439;
        public static final int liveshow_player_playbtn_bg = 2130840440;
        public static final int liveshow_player_speed_bg_big = 2130840441;
        public static final int liveshow_player_speed_bg_small = 2130840442;
        public static final int liveshow_player_speed_tip_bg = 2130840443;
        public static final int liveshow_player_switch_exit_full_screen_selector = 2130840444;
        public static final int liveshow_player_switch_full_screen_selector = 2130840445;
        public static final int liveshow_player_tip_bg = 2130840446;
        public static final int liveshow_plus_v_max = 2130840447;
        public static final int liveshow_popups_bg = 2130840448;
        public static final int liveshow_popups_bg_portrait = 2130840449;
        public static final int liveshow_qa_playback_bg = 2130840452;
        public static final int liveshow_qa_playback_bg_1 = 2130840453;
        public static final int liveshow_query_ask_toast_bg = 2130840455;
        public static final int liveshow_quick_share_wechat = 2130840457;
        public static final int liveshow_rank_author_avatar_bg_copper = 2130840458;
        public static final int liveshow_rank_author_avatar_bg_gold = 2130840459;
        public static final int liveshow_rank_author_avatar_bg_sliver = 2130840460;
        public static final int liveshow_rank_list_divider_1 = 2130840464;
        public static final int liveshow_rank_list_item_category_bg_1 = 2130840466;
        public static final int liveshow_rank_list_item_copper = 2130840467;
        public static final int liveshow_rank_list_item_followed_bg_1 = 2130840469;
        public static final int liveshow_rank_list_item_gold = 2130840470;
        public static final int liveshow_rank_list_item_living_tag_bg = 2130840471;
        public static final int liveshow_rank_list_item_living_tag_bg_1 = 2130840472;
        public static final int liveshow_rank_list_item_living_tag_bg_new = 2130840473;
        public static final int liveshow_rank_list_item_silver = 2130840474;
        public static final int liveshow_rank_list_title_bar_bg_1 = 2130840476;
        public static final int liveshow_rank_list_title_bar_bg_hfull_1 = 2130840478;
        /**
         * The three top backgrounds pair with their _1 variants in one unbroken run. Top n is
         * 2130840477 + 2n and its _1 variant is one more. For example, top2 is 2130840481 and
         * top2_1 is 2130840482.
         */
        public static final int liveshow_rank_list_top1_bg = 2130840479;
        public static final int liveshow_rank_list_top1_bg_1 = 2130840480;
        public static final int liveshow_rank_list_top2_bg = 2130840481;
        public static final int liveshow_rank_list_top2_bg_1 = 2130840482;
        public static final int liveshow_rank_list_top3_bg = 2130840483;
        public static final int liveshow_rank_list_top3_bg_1 = 2130840484;
        public static final int liveshow_rank_user_view_support_bg_1 = 2130840487;
        public static final int liveshow_recommend_item_bg = 2130840500;
        public static final int liveshow_recommend_more_error = 2130840501;
        public static final int liveshow_recommend_more_error_1 = 2130840502;
        public static final int liveshow_recommend_more_error_no_data = 2130840504;
        public static final int liveshow_recommend_more_error_no_data_1 = 2130840505;
        public static final int liveshow_recommend_more_error_no_network = 2130840506;
        public static final int liveshow_recommend_more_error_no_network_1 = 2130840507;
        public static final int liveshow_recommend_more_tag_connect_1 = 2130840511;
        public static final int liveshow_recommend_more_tag_hongbao_1 = 2130840513;
        public static final int liveshow_recommend_more_tag_hot_1 = 2130840515;
        public static final int liveshow_recommend_more_tag_lottery_1 = 2130840517;
        public static final int liveshow_recommend_more_tag_sale_1 = 2130840519;
        public static final int liveshow_recommend_tag = 2130840522;
        public static final int liveshow_recommend_tag_bg_style2_1 = 2130840525;
        public static final int liveshow_record_del = 2130840526;
        public static final int liveshow_refresh_play = 2130840539;
        public static final int liveshow_refresh_play_selector = 2130840540;
        public static final int liveshow_report = 2130840541;
        public static final int liveshow_retry_btn_bg = 2130840542;
        public static final int liveshow_scroll_bar_thumb_vertical = 2130840545;
        public static final int liveshow_sdk_icon_live_close = 2130840546;
        public static final int liveshow_seekbar_thumb = 2130840553;
        public static final int liveshow_seekbar_thumb_new = 2130840554;
        public static final int liveshow_send_msg_edit_bg = 2130840556;
        public static final int liveshow_send_msg_edit_bg_1 = 2130840557;
        public static final int liveshow_send_msg_words_consult_bg = 2130840558;
        public static final int liveshow_send_question_bg = 2130840559;
        public static final int liveshow_send_question_bg_1 = 2130840560;
        public static final int liveshow_send_question_landscape_bg = 2130840561;
        public static final int liveshow_send_question_notice_close = 2130840562;
        public static final int liveshow_send_question_notice_layout_bg = 2130840563;
        public static final int liveshow_send_question_notice_text_bg = 2130840564;
        public static final int liveshow_send_question_tag = 2130840565;
        public static final int liveshow_sendmsg_cursor = 2130840566;
        public static final int liveshow_shopping_list_action_btn_bg = 2130840573;
        public static final int liveshow_shopping_list_action_btn_normal = 2130840574;
        public static final int liveshow_shopping_list_action_btn_pressed = 2130840575;
        public static final int liveshow_shopping_tips_bg = 2130840578;
        public static final int liveshow_shopping_tips_bg_new = 2130840579;
        public static final int liveshow_shopping_tips_icon = 2130840581;
        public static final int liveshow_shopping_tips_icon_new = 2130840582;
        public static final int liveshow_shortcut_chat_item_bg = 2130840584;
        public static final int liveshow_show_follow_color = 2130840585;
        public static final int liveshow_show_input = 2130840586;
        public static final int liveshow_show_input_selector = 2130840587;
        public static final int liveshow_show_unfollow_color = 2130840588;
        public static final int liveshow_silence = 2130840589;
        /**
         * The five sound entries run without gaps: bd n is 2130840589 + n, so bd1 is 2130840590
         * and bd5 is 2130840594. Any arithmetic over this run depends on all five staying
         * consecutive.
         */
        public static final int liveshow_sound_bd1 = 2130840590;
        public static final int liveshow_sound_bd2 = 2130840591;
        public static final int liveshow_sound_bd3 = 2130840592;
        public static final int liveshow_sound_bd4 = 2130840593;
        public static final int liveshow_sound_bd5 = 2130840594;
        public static final int liveshow_switch_color_barrage_checked_bg = 2130840595;
        public static final int liveshow_switch_color_barrage_thumb_selector = 2130840596;
        public static final int liveshow_switch_color_barrage_unchecked_bg = 2130840597;
        public static final int liveshow_switch_full_screen_normal = 2130840598;
        public static final int liveshow_switch_soft_emoji = 2130840599;
        public static final int liveshow_switch_soft_emoji_1 = 2130840600;
        public static final int liveshow_switch_thumb_selector = 2130840601;
        public static final int liveshow_switch_track_selector = 2130840602;
        public static final int liveshow_tab_indicator_bottom = 2130840603;
        public static final int liveshow_tag_back_1 = 2130840605;
        public static final int liveshow_tag_preview_1 = 2130840610;
        public static final int liveshow_task_batter_selector = 2130840611;
        public static final int liveshow_task_btn_normal = 2130840612;
        public static final int liveshow_task_btn_selector = 2130840613;
        public static final int liveshow_task_emoji_icon_default = 2130840617;
        public static final int liveshow_task_emoji_view_gray_circle = 2130840618;
        public static final int liveshow_task_emoji_view_gray_circle_star = 2130840619;
        public static final int liveshow_task_item_lock = 2130840623;
        public static final int liveshow_task_item_lock_normal = 2130840624;
        public static final int liveshow_task_item_lock_star = 2130840625;
        public static final int liveshow_task_panel_close_btn_normal = 2130840626;
        public static final int liveshow_task_panel_close_btn_star = 2130840627;
        public static final int liveshow_task_panel_dialog_circle = 2130840628;
        public static final int liveshow_task_panel_dialog_circle_star = 2130840629;
        public static final int liveshow_teletext_action_bg = 2130840631;
        public static final int liveshow_teletext_action_copy_icon = 2130840632;
        public static final int liveshow_teletext_action_del_icon = 2130840633;
        public static final int liveshow_teletext_action_reply_icon = 2130840634;
        public static final int liveshow_teletext_action_stick_icon = 2130840635;
        public static final int liveshow_teletext_more_action_icon_normal = 2130840636;
        public static final int liveshow_teletext_more_action_icon_pressed = 2130840637;
        public static final int liveshow_teletext_more_action_icon_selector = 2130840638;
        public static final int liveshow_teletext_popup_action_bg_selector = 2130840639;
        public static final int liveshow_teltext_voice_bg_normal = 2130840640;
        public static final int liveshow_teltext_voice_bg_pressed = 2130840641;
        public static final int liveshow_toast_black_bg = 2130840642;
        public static final int liveshow_topbar_arrow_down = 2130840647;
        public static final int liveshow_topbar_arrow_left = 2130840648;
        public static final int liveshow_topbar_arrow_right = 2130840649;
        public static final int liveshow_topbar_follow_bd = 2130840650;
        public static final int liveshow_topbar_follow_bd_1 = 2130840651;
        public static final int liveshow_topbar_item_bg_12dp = 2130840652;
        public static final int liveshow_topbar_item_bg_12dp_0 = 2130840653;
        public static final int liveshow_topbar_item_bg_14dp = 2130840654;
        public static final int liveshow_topbar_item_bg_14dp_hk = 2130840655;
        public static final int liveshow_topbar_item_bg_16dp = 2130840656;
        public static final int liveshow_topbar_item_bg_18dp = 2130840657;
        public static final int liveshow_topbar_item_bg_20dp = 2130840658;
        public static final int liveshow_topbar_item_bg_playback = 2130840659;
        public static final int liveshow_topbar_liveinfo_arrow_rotate = 2130840660;
        public static final int liveshow_topbar_liveinfo_arrow_rotatedown = 2130840661;
        public static final int liveshow_topbar_liveinfo_arrow_selector = 2130840662;
        public static final int liveshow_topbar_liveinfo_arrow_selector_new = 2130840663;
        public static final int liveshow_topbar_online_audience_list_item_divider_bg = 2130840665;
        public static final int liveshow_topbar_online_audience_list_item_divider_without_night_bg = 2130840666;
        public static final int liveshow_topbar_rank_icon = 2130840667;
        public static final int liveshow_topbar_recommend_arrow_right = 2130840668;
        public static final int liveshow_topbar_recommend_arrow_right_new = 2130840669;
        public static final int liveshow_topbar_recommend_more_icon = 2130840670;
        public static final int liveshow_topbar_replay_icon = 2130840671;
        /**
         * This value sits far from its neighbours: 2130841841, against 2130840671 on the line
         * above and 2130840677 on the line below. It opens a separate run, 2130841841 to
         * 2130841845, that it shares with notification_template_icon_bg,
         * notification_template_icon_low_bg, null_drawable and pop_transparent_bg. In this
         * stretch, numeric order does not follow name order.
         */
        public static final int liveshow_transparent_drawable = 2130841841;
        public static final int liveshow_unable_publish_bg = 2130840677;
        public static final int liveshow_user_bg_drawable = 2130840681;
        public static final int liveshow_user_layer_ate_btn_bg = 2130840682;
        public static final int liveshow_user_layer_ate_btn_bg_1 = 2130840683;
        public static final int liveshow_user_layer_ate_btn_bg_hk = 2130840684;
        public static final int liveshow_user_layer_follow_btn_bg = 2130840685;
        public static final int liveshow_user_layer_follow_btn_bg_1 = 2130840686;
        public static final int liveshow_user_layer_follow_btn_bg_hk = 2130840687;
        public static final int liveshow_user_layer_unfollow_btn_bg = 2130840688;
        public static final int liveshow_user_layer_unfollow_btn_bg_1 = 2130840689;
        public static final int liveshow_user_layer_unfollow_btn_bg_hk = 2130840690;
        public static final int liveshow_user_note_selected = 2130840693;
        public static final int liveshow_user_note_unselect = 2130840694;
        public static final int liveshow_user_rank_tab_bottom_1 = 2130840696;
        public static final int liveshow_user_silence_text_color = 2130840697;
        public static final int liveshow_video_back_icon_normal = 2130840698;
        public static final int liveshow_video_bottom_bar_bg = 2130840699;
        public static final int liveshow_video_continue_bg = 2130840700;
        public static final int liveshow_video_error_reload = 2130840701;
        /**
         * The five heart entries are consecutive: like n is 2130840701 + n, so like1 is 2130840702
         * and like5 is 2130840706. The value just below like1, 2130840701, is already taken by
         * liveshow_video_error_reload, so the run cannot grow downward without a clash.
         */
        public static final int liveshow_video_heart_like1 = 2130840702;
        public static final int liveshow_video_heart_like2 = 2130840703;
        public static final int liveshow_video_heart_like3 = 2130840704;
        public static final int liveshow_video_heart_like4 = 2130840705;
        public static final int liveshow_video_heart_like5 = 2130840706;
        public static final int liveshow_video_mute_disable_icon = 2130840707;
        public static final int liveshow_video_mute_enable_icon = 2130840708;
        public static final int liveshow_video_mute_selector = 2130840709;
        public static final int liveshow_video_resolution_bg = 2130840710;
        public static final int liveshow_video_resolution_item_normal = 2130840711;
        public static final int liveshow_video_resolution_item_selected = 2130840712;
        public static final int liveshow_video_resolution_item_selector = 2130840713;
        public static final int liveshow_video_share_icon_normal = 2130840714;
        public static final int liveshow_video_size_480p_icon_normal = 2130840715;
        public static final int liveshow_video_size_480p_selector = 2130840716;
        public static final int liveshow_video_size_720p_icon_normal = 2130840717;
        public static final int liveshow_video_size_720p_selector = 2130840718;
        public static final int liveshow_video_top_bar_bg = 2130840720;
        public static final int liveshow_voice_pendant_mute = 2130840730;
        public static final int liveshow_voice_pendant_open = 2130840731;
        /**
         * The vote entries step by two, 2130840733, 2130840735 and so on up to 2130840749. The
         * even values between them belong to no name in this list.
         */
        public static final int liveshow_vote_list_item_bg_1 = 2130840733;
        public static final int liveshow_vote_list_title_bar_bg_1 = 2130840735;
        public static final int liveshow_vote_list_title_bar_bg_hfull_1 = 2130840737;
        public static final int liveshow_vote_option_progress_default_1 = 2130840739;
        public static final int liveshow_vote_option_progress_selected_1 = 2130840741;
        public static final int liveshow_vote_result_done_down_1 = 2130840743;
        public static final int liveshow_vote_result_done_up_1 = 2130840745;
        public static final int liveshow_vote_result_none_down_1 = 2130840747;
        public static final int liveshow_vote_result_none_up_1 = 2130840749;
        public static final int loading_progress = 2130840779;
        public static final int loading_progress_animation = 2130840780;
        public static final int menu_bookmark = 2130840785;
        public static final int menu_bookmark_night = 2130840786;
        public static final int menu_copy_url = 2130840787;
        public static final int menu_copy_url_night = 2130840788;
        public static final int menu_delete = 2130840789;
        public static final int menu_download = 2130840790;
        public static final int menu_download_night = 2130840791;
        public static final int menu_edit = 2130840792;
        public static final int menu_exit = 2130840793;
        public static final int menu_exit_night = 2130840794;
        public static final int menu_fullscreen = 2130840795;
        public static final int menu_fullscreen_exit = 2130840796;
        public static final int menu_fullscreen_night = 2130840797;
        public static final int menu_fullscreen_night_exit = 2130840798;
        public static final int menu_image_search = 2130840799;
        public static final int menu_login_portrait_background = 2130840800;
        public static final int menu_login_portrait_background_night = 2130840801;
        public static final int menu_mode_night = 2130840802;
        public static final int menu_mode_night_off = 2130840803;
        public static final int menu_mode_night_uninstall = 2130840804;
        /**
         * Day and night IDs for windows 0 to 8 interleave. Window n is 2130840805 + 2n and its
         * night variant is one more. For example, window 3 is 2130840811 and window 3 night is
         * 2130840812, while window 8 is 2130840821 and window 8 night is 2130840822. Adding or
         * moving one entry would break this pattern for every later window.
         */
        public static final int menu_multiwindow_0 = 2130840805;
        public static final int menu_multiwindow_0_night = 2130840806;
        public static final int menu_multiwindow_1 = 2130840807;
        public static final int menu_multiwindow_1_night = 2130840808;
        public static final int menu_multiwindow_2 = 2130840809;
        public static final int menu_multiwindow_2_night = 2130840810;
        public static final int menu_multiwindow_3 = 2130840811;
        public static final int menu_multiwindow_3_night = 2130840812;
        public static final int menu_multiwindow_4 = 2130840813;
        public static final int menu_multiwindow_4_night = 2130840814;
        public static final int menu_multiwindow_5 = 2130840815;
        public static final int menu_multiwindow_5_night = 2130840816;
        public static final int menu_multiwindow_6 = 2130840817;
        public static final int menu_multiwindow_6_night = 2130840818;
        public static final int menu_multiwindow_7 = 2130840819;
        public static final int menu_multiwindow_7_night = 2130840820;
        public static final int menu_multiwindow_8 = 2130840821;
        public static final int menu_multiwindow_8_night = 2130840822;
        public static final int menu_open_image = 2130840823;
        public static final int menu_save_net = 2130840824;
        public static final int menu_share = 2130840825;
        public static final int multi_window_checked_day = 2130840834;
        public static final int multi_window_normal_day = 2130840835;
        public static final int music_collected = 2130840836;
        public static final int music_collection = 2130840837;
        public static final int music_share = 2130840838;
        public static final int navigator_edit_input_error_tips = 2130840841;
        public static final int navigator_edit_input_focus = 2130840842;
        public static final int navigator_edit_input_normal = 2130840843;
        public static final int new_count_bg = 2130840844;
        public static final int new_dot = 2130840845;
        public static final int normal_toast_view_bg = 2130840856;
        public static final int notification_action_background = 2130840857;
        public static final int notification_bg = 2130840858;
        public static final int notification_bg_low = 2130840859;
        public static final int notification_bg_low_normal = 2130840860;
        public static final int notification_bg_low_pressed = 2130840861;
        public static final int notification_bg_normal = 2130840862;
        public static final int notification_bg_normal_pressed = 2130840863;
        public static final int notification_icon_background = 2130840865;
        /**
         * This value and the next belong to the 2130841841 to 2130841845 run that starts at
         * liveshow_transparent_drawable. They are not part of the 21308408xx values around them.
         */
        public static final int notification_template_icon_bg = 2130841842;
        public static final int notification_template_icon_low_bg = 2130841843;
        public static final int notification_tile_bg = 2130840867;
        public static final int notify_panel_notification_icon_bg = 2130840868;
        public static final int novel_loading_bg = 2130840869;
        public static final int novel_loading_progress = 2130840870;
        /**
         * This value is also in the 2130841841 to 2130841845 run. It is 2130841844, while its
         * neighbours are 2130840870 and 2130840879.
         */
        public static final int null_drawable = 2130841844;
        public static final int overscroll_edge = 2130840879;
        public static final int overscroll_glow = 2130840880;
        public static final int pager_sub_tabbar_bg = 2130840881;
        public static final int person_center_dot = 2130840903;
        public static final int person_header_new_dot = 2130840904;
        public static final int personal_goto_secondpage = 2130840905;
        public static final int personal_goto_secondpage_black = 2130840906;
        public static final int personal_message_dialog = 2130840907;
        public static final int pic_avatar_moren = 2130840908;
        public static final int pic_live_empty04_1 = 2130840913;
        public static final int pic_live_top1;
        public static final int pic_live_top2;
        public static final int pic_live_top3;
        public static final int pickerview_date_bg = 2130840920;
        public static final int picture_dislike_button_normal = 2130840921;
        public static final int picture_dislike_button_pressed = 2130840922;
        public static final int picture_like_normal = 2130840923;
        public static final int picture_like_pressed = 2130840924;
        public static final int picture_tab_indicator = 2130840925;
        /**
         * This value closes the 2130841841 to 2130841845 run with 2130841845, the highest value in
         * this class. The entries around it stay in the 21308409xx range.
         */
        public static final int pop_transparent_bg = 2130841845;
        public static final int press_long_background = 2130840934;
        public static final int progress_button_loading_icon = 2130840935;
        public static final int progress_thumb = 2130840938;
        public static final int pull_refresh_arrow_down = 2130840950;
        public static final int pull_refresh_icon = 2130840951;
        public static final int pull_refresh_loading = 2130840952;
        public static final int pull_refresh_loading_small = 2130840953;
        public static final int pull_refresh_success_tip_bg = 2130840954;
        public static final int pull_refresh_success_tip_icon = 2130840955;
        public static final int radio_button_checked = 2130840958;
        public static final int radio_button_selector = 2130840959;
        public static final int radio_button_un_checked = 2130840960;
        public static final int radio_hover_background = 2130840961;
        public static final int right_button_toast_view_bg = 2130841010;
        public static final int round_gray_bg_white_20 = 2130841011;
        public static final int round_header_day_list_bg_1;
        public static final int round_header_day_list_bg_2;
        public static final int round_header_day_list_bg_3;
        public static final int round_header_day_list_bg_normal;
        public static final int save_traffic_check = 2130841061;
        public static final int scheme_invoke_back = 2130841062;
        public static final int scheme_invoke_back_shape_style = 2130841063;
        public static final int scheme_invoke_close = 2130841064;
        public static final int scroll_bar_thumb_vertical = 2130841065;
        public static final int sdk_attention_btn_bg = 2130841066;
        public static final int sdk_attention_gray_btn_bg = 2130841067;
        public static final int sdk_auto_skin_list_item_bg_down = 2130841068;
        public static final int sdk_auto_skin_list_item_bg_up = 2130841069;
        public static final int sdk_base_dialog_background = 2130841070;
        public static final int sdk_base_dialog_background_1 = 2130841071;
        /**
         * The left and right button sets have the same shape: n, n_1, s, s_1, selector,
         * selector_1, each one above the last. Each right entry is its left counterpart plus 6.
         * For example, left_bg_n is 2130841072 and right_bg_n is 2130841078, and
         * left_bg_selector_1 is 2130841077 and right_bg_selector_1 is 2130841083.
         */
        public static final int sdk_base_dialog_button_left_bg_n = 2130841072;
        public static final int sdk_base_dialog_button_left_bg_n_1 = 2130841073;
        public static final int sdk_base_dialog_button_left_bg_s = 2130841074;
        public static final int sdk_base_dialog_button_left_bg_s_1 = 2130841075;
        public static final int sdk_base_dialog_button_left_bg_selector = 2130841076;
        public static final int sdk_base_dialog_button_left_bg_selector_1 = 2130841077;
        public static final int sdk_base_dialog_button_right_bg_n = 2130841078;
        public static final int sdk_base_dialog_button_right_bg_n_1 = 2130841079;
        public static final int sdk_base_dialog_button_right_bg_s = 2130841080;
        public static final int sdk_base_dialog_button_right_bg_s_1 = 2130841081;
        public static final int sdk_base_dialog_button_right_bg_selector = 2130841082;
        public static final int sdk_base_dialog_button_right_bg_selector_1 = 2130841083;
        public static final int sdk_bg = 2130841084;
        public static final int sdk_bg_ala_official = 2130841085;
        /**
         * The three user-type backgrounds are consecutive: type n is 2130841085 + n, from
         * 2130841086 for type 1 to 2130841088 for type 3. The value just below, 2130841085, is
         * sdk_bg_ala_official.
         */
        public static final int sdk_bg_ala_user_type_1 = 2130841086;
        public static final int sdk_bg_ala_user_type_2 = 2130841087;
        public static final int sdk_bg_ala_user_type_3 = 2130841088;
        public static final int sdk_bg_pb_list_bottom = 2130841089;
        public static final int sdk_bg_pb_list_top = 2130841090;
        public static final int sdk_bg_switch_close = 2130841091;
        public static final int sdk_bg_switch_open = 2130841092;
        public static final int sdk_bg_unfold = 2130841093;
        public static final int sdk_bg_unfold_s = 2130841094;
        public static final int sdk_icon_default_avatar100;
        public static final int sdk_round_host_bg;
        /**
         * Every field from here to the end of Drawable2 has a constant initializer, so the
         * compiler copies its value into each class that references it. If a value is changed
         * here, those classes keep the old number until they are recompiled. As a worked number,
         * 2130841095 is 0x7F020E07: the top byte is 0x7F, the next byte is 0x02, and the low 16
         * bits are 0x0E07. All drawable ids in this class share the 0x7F02 prefix.
         */
        public static final int sdk_bg_unite_lose = 2130841095;
        public static final int sdk_black_circle = 2130841096;
        public static final int sdk_black_radius20_alpha70 = 2130841097;
        public static final int sdk_btn_appdownload_n = 2130841098;
        public static final int sdk_btn_appdownload_s = 2130841099;
        public static final int sdk_btn_blue_square = 2130841100;
        public static final int sdk_btn_blue_square_disabled = 2130841101;
        public static final int sdk_btn_blue_square_n = 2130841102;
        public static final int sdk_btn_blue_square_s = 2130841103;
        public static final int sdk_btn_handle = 2130841104;
        public static final int sdk_btn_jianqun_n = 2130841105;
        public static final int sdk_btn_jianqun_s = 2130841106;
        public static final int sdk_btn_titlebar_delete_d = 2130841107;
        public static final int sdk_btn_titlebar_delete_n = 2130841108;
        public static final int sdk_btn_titlebar_delete_s = 2130841109;
        public static final int sdk_btn_titlebar_finish_d = 2130841110;
        public static final int sdk_btn_titlebar_finish_d_1 = 2130841111;
        public static final int sdk_btn_titlebar_finish_n = 2130841112;
        public static final int sdk_btn_titlebar_finish_s = 2130841113;
        public static final int sdk_btn_titlebar_w_d = 2130841114;
        public static final int sdk_btn_titlebar_w_n = 2130841115;
        public static final int sdk_btn_titlebar_w_s = 2130841116;
        public static final int sdk_cev_btn_bg_dark_mobile_selector = 2130841117;
        public static final int sdk_cev_btn_bg_dark_selector = 2130841118;
        public static final int sdk_cev_btn_bg_light_mobile_selector = 2130841119;
        public static final int sdk_cev_btn_bg_light_selector = 2130841120;
        public static final int sdk_common_bg = 2130841121;
        public static final int sdk_cursor_bg = 2130841122;
        public static final int sdk_cursor_edit_input = 2130841123;
        public static final int sdk_cursor_edit_input_new = 2130841124;
        public static final int sdk_cursor_new_bg = 2130841125;
        public static final int sdk_cursor_qm_bg = 2130841126;
        public static final int sdk_custom_progress = 2130841127;
        public static final int sdk_default_avatar = 2130841128;
        public static final int sdk_dialg_alert_btn_bg = 2130841129;
        public static final int sdk_dialog_background = 2130841130;
        public static final int sdk_dialog_bdalert_button_textcolor_pressed = 2130841131;
        public static final int sdk_dialog_blue_button_txt_new_selector = 2130841132;
        public static final int sdk_dialog_blue_button_txt_selector = 2130841133;
        public static final int sdk_dialog_common_alert_bg = 2130841134;
        public static final int sdk_dialog_gray_button_txt_new_selector_media = 2130841135;
        public static final int sdk_dialog_gray_button_txt_selector = 2130841136;
        public static final int sdk_dialog_gray_button_txt_selector_media = 2130841137;
        public static final int sdk_dialog_left_button_bg_n = 2130841138;
        public static final int sdk_dialog_left_button_bg_s = 2130841139;
        public static final int sdk_dialog_left_button_selector = 2130841140;
        public static final int sdk_dialog_right_button_bg_n = 2130841141;
        public static final int sdk_dialog_right_button_bg_s = 2130841142;
        public static final int sdk_dialog_right_button_selector = 2130841143;
        public static final int sdk_dialog_single_button_bg_n = 2130841144;
        public static final int sdk_dialog_single_button_bg_s = 2130841145;
        public static final int sdk_dialog_single_button_bg_selector = 2130841146;
        public static final int sdk_dialog_single_button_first_bg_n = 2130841147;
        public static final int sdk_dialog_single_button_first_bg_s = 2130841148;
        public static final int sdk_dialog_single_button_first_bg_selector = 2130841149;
        public static final int sdk_dialog_single_button_only_one_bg_n = 2130841150;
        public static final int sdk_dialog_single_button_only_one_bg_s = 2130841151;
        public static final int sdk_dialog_single_button_only_one_bg_selector = 2130841152;
        public static final int sdk_floating_view_from_kuang_background = 2130841153;
        public static final int sdk_gif_loading1 = 2130841154;
        public static final int sdk_gif_loading2 = 2130841155;
        public static final int sdk_gif_loading3 = 2130841156;
        public static final int sdk_gif_loading4 = 2130841157;
        public static final int sdk_gif_loading5 = 2130841158;
        public static final int sdk_gif_loading6 = 2130841159;
        public static final int sdk_gif_loading7 = 2130841160;
        public static final int sdk_gift_donate_btn_bg = 2130841161;
        public static final int sdk_gift_donate_count_bg = 2130841162;
        public static final int sdk_gift_tablayout_indicator = 2130841163;
        public static final int sdk_home_radio_button = 2130841164;
        public static final int sdk_home_radio_hilight_image = 2130841165;
        public static final int sdk_home_radio_image = 2130841166;
        public static final int sdk_icon_ba_top_arrow_big = 2130841167;
        public static final int sdk_icon_bar_live_close_n = 2130841168;
        public static final int sdk_icon_bear = 2130841169;
        public static final int sdk_icon_close = 2130841170;
        /**
         * The run skips 2130841171. That value belongs to sdk_icon_default_avatar100, which is set
         * in the static block, so no value in this run is shared with it.
         */
        public static final int sdk_icon_default_avatar100_bg = 2130841172;
        public static final int sdk_icon_default_avatar100_hk = 2130841173;
        public static final int sdk_icon_error_wifi = 2130841174;
        public static final int sdk_icon_frs_ba_arrows = 2130841175;
        public static final int sdk_icon_head_jianqun_lbs = 2130841176;
        public static final int sdk_icon_home_card_close_n = 2130841177;
        public static final int sdk_icon_huobi_tdou18 = 2130841178;
        public static final int sdk_icon_huobi_ybi = 2130841179;
        public static final int sdk_icon_level_01 = 2130841180;
        public static final int sdk_icon_level_02 = 2130841181;
        public static final int sdk_icon_level_03 = 2130841182;
        public static final int sdk_icon_level_04 = 2130841183;
        public static final int sdk_icon_level_05 = 2130841184;
        public static final int sdk_icon_level_06 = 2130841185;
        public static final int sdk_icon_level_07 = 2130841186;
        public static final int sdk_icon_level_08 = 2130841187;
        public static final int sdk_icon_level_09 = 2130841188;
        public static final int sdk_icon_level_10 = 2130841189;
        public static final int sdk_icon_level_11 = 2130841190;
        public static final int sdk_icon_level_12 = 2130841191;
        public static final int sdk_icon_level_13 = 2130841192;
        public static final int sdk_icon_level_14 = 2130841193;
        public static final int sdk_icon_level_15 = 2130841194;
        public static final int sdk_icon_level_16 = 2130841195;
        public static final int sdk_icon_level_17 = 2130841196;
        public static final int sdk_icon_level_18 = 2130841197;
        public static final int sdk_icon_live_back = 2130841198;
        public static final int sdk_icon_live_blue_diamond = 2130841199;
        public static final int sdk_icon_live_dialog_close = 2130841200;
        public static final int sdk_icon_live_im_level1 = 2130841201;
        public static final int sdk_icon_live_im_level2 = 2130841202;
        public static final int sdk_icon_live_im_level3 = 2130841203;
        public static final int sdk_icon_live_im_level4 = 2130841204;
        public static final int sdk_icon_live_im_level5 = 2130841205;
        public static final int sdk_icon_live_im_visitors_14 = 2130841206;
        public static final int sdk_icon_live_noble_arrow_more = 2130841207;
        public static final int sdk_icon_live_pop_close_n = 2130841208;
        public static final int sdk_icon_live_quickpanel_hi = 2130841209;
        public static final int sdk_icon_liveshow_paddle_paw = 2130841210;
        public static final int sdk_icon_liveshow_petalsmall = 2130841211;
        public static final int sdk_icon_mine_boy = 2130841212;
        public static final int sdk_icon_mine_girl = 2130841213;
        public static final int sdk_icon_news_head_prompt_more = 2130841214;
        public static final int sdk_icon_news_head_prompt_one = 2130841215;
        public static final int sdk_icon_news_head_prompt_two = 2130841216;
        public static final int sdk_icon_news_red_dot = 2130841217;
        public static final int sdk_icon_news_red_dot_one_number = 2130841218;
        public static final int sdk_icon_news_red_dot_three_number = 2130841219;
        public static final int sdk_icon_news_red_dot_two_number = 2130841220;
        public static final int sdk_icon_news_white_dot = 2130841221;
        public static final int sdk_icon_refresh_n = 2130841222;
        public static final int sdk_icon_return_bg = 2130841223;
        public static final int sdk_icon_return_bg_s = 2130841224;
        public static final int sdk_icon_send_msg = 2130841225;
        public static final int sdk_icon_tabbar_arrow_down = 2130841226;
        public static final int sdk_icon_tabbar_arrow_up = 2130841227;
        public static final int sdk_icon_tips_loading = 2130841228;
        public static final int sdk_icon_toast_game_error = 2130841229;
        public static final int sdk_icon_toast_game_ok = 2130841230;
        public static final int sdk_icon_topbar_close_white_n = 2130841231;
        public static final int sdk_icon_topbar_close_white_s = 2130841232;
        public static final int sdk_icon_topbar_return_n = 2130841233;
        public static final int sdk_icon_topbar_return_s = 2130841234;
        public static final int sdk_icon_topbar_return_white_n = 2130841235;
        public static final int sdk_icon_topbar_return_white_s = 2130841236;
        public static final int sdk_icon_topbar_search_n = 2130841237;
        public static final int sdk_icon_unite_lose = 2130841238;
        public static final int sdk_icon_unite_pass = 2130841239;
        public static final int sdk_img_default_100 = 2130841240;
        public static final int sdk_img_loading = 2130841241;
        public static final int sdk_list_divider = 2130841242;
        public static final int sdk_list_item_selector = 2130841243;
        public static final int sdk_list_item_selector_black = 2130841244;
        public static final int sdk_list_select = 2130841245;
        public static final int sdk_list_selector = 2130841246;
        public static final int sdk_list_selector_item = 2130841247;
        public static final int sdk_listview_pull_refresh01 = 2130841248;
        public static final int sdk_listview_pull_refresh02 = 2130841249;
        public static final int sdk_live_input_edit_content_bg = 2130841251;
        public static final int sdk_live_shop_rank = 2130841252;
        public static final int sdk_loading_animation = 2130841253;
        public static final int sdk_more_all = 2130841254;
        public static final int sdk_more_down = 2130841255;
        public static final int sdk_more_middle = 2130841256;
        public static final int sdk_more_up = 2130841257;
        public static final int sdk_navi_create_group_bg = 2130841258;
        public static final int sdk_navi_del_text_bg = 2130841259;
        public static final int sdk_navi_done_text_bg = 2130841260;
        public static final int sdk_navi_op_text_bg = 2130841261;
        public static final int sdk_navigation_cover_top_bg = 2130841262;
        public static final int sdk_net_refresh_btn_bg_n = 2130841263;
        public static final int sdk_net_refresh_btn_bg_s = 2130841264;
        public static final int sdk_net_refresh_btn_bg_selector = 2130841265;
        public static final int sdk_net_refresh_btn_text_seletor = 2130841266;
        public static final int sdk_network_setting = 2130841267;
        public static final int sdk_nonetworkview_bg_selector = 2130841268;
        public static final int sdk_pic_live_empty01 = 2130841291;
        public static final int sdk_pic_live_empty02 = 2130841292;
        public static final int sdk_pic_live_empty03 = 2130841293;
        public static final int sdk_pic_live_empty03_qm = 2130841294;
        public static final int sdk_pic_live_empty04 = 2130841295;
        public static final int sdk_pic_live_follow_home_guide = 2130841296;
        public static final int sdk_pic_mycenter_avatar_def = 2130841297;
        public static final int sdk_pic_sign_tip = 2130841298;
        public static final int sdk_pic_v_avatar = 2130841299;
        public static final int sdk_popup_window_transparent = 2130841300;
        public static final int sdk_progressbar = 2130841301;
        public static final int sdk_round_audience_count_bg = 2130841302;
        public static final int sdk_round_btn_hk_bg_radius_12_n = 2130841303;
        public static final int sdk_round_btn_hk_bg_radius_12_s = 2130841304;
        public static final int sdk_round_btn_hk_bg_radius_circle_n = 2130841305;
        public static final int sdk_round_btn_hk_bg_radius_circle_s = 2130841306;
        public static final int sdk_round_btn_hk_bg_radius_circle_selector = 2130841307;
        public static final int sdk_round_btn_qm_bg_radius_12_n = 2130841308;
        public static final int sdk_round_btn_qm_bg_radius_12_s = 2130841309;
        public static final int sdk_round_btn_qm_bg_radius_40_n = 2130841310;
        public static final int sdk_round_btn_qm_bg_radius_40_s = 2130841311;
        /**
         * The run skips 2130841312. That value belongs to sdk_round_host_bg, which is set in the
         * static block. Each value must stay unique, because two names holding the same id would
         * both refer to one resource.
         */
        public static final int sdk_s_navbar_bg = 2130841313;
        public static final int sdk_s_tabbar_bg = 2130841314;
        public static final int sdk_scroll_horizantal_icon = 2130841315;
        public static final int sdk_send_textview_bg_radius = 2130841316;
        public static final int sdk_shape_transparent = 2130841317;
        public static final int sdk_tb_convert_pop = 2130841318;
        public static final int sdk_tb_loading = 2130841319;
        public static final int sdk_tbean_convert_yb_pop = 2130841320;
        public static final int sdk_tbn_icon_huobi_tdou = 2130841321;
        public static final int sdk_tip_arrow = 2130841322;
        public static final int sdk_tip_close = 2130841323;
        public static final int sdk_title_comm = 2130841324;
        public static final int sdk_title_comm_hilite = 2130841325;
        public static final int sdk_titlebar_bg = 2130841326;
        public static final int sdk_topbar_back_nomal = 2130841327;
        public static final int sdk_transparent_bg = 2130841328;
        public static final int sdk_white_corner_top = 2130841329;
        public static final int searchbox_clear_text = 2130841332;
        public static final int searchbox_clear_text_fast = 2130841333;
        public static final int searchbox_clear_text_fast_pressed = 2130841334;
        public static final int searchbox_clear_text_night = 2130841335;
        public static final int searchbox_clear_text_night_pressed = 2130841336;
        public static final int searchbox_clear_text_pressed = 2130841337;
        public static final int searchbox_loading = 2130841338;
        public static final int selectbox = 2130841351;
        public static final int shimmer_black_loading = 2130841375;
        public static final int shimmer_white_loading = 2130841376;
        public static final int skin_checkbox_checked = 2130841378;
        public static final int skin_checkbox_checked_disable = 2130841379;
        public static final int skin_checkbox_normal = 2130841380;
        public static final int skin_checkbox_normal_disable = 2130841381;
        public static final int skin_checkbox_private = 2130841382;
        public static final int skin_home_menu_bg = 2130841383;
        public static final int sliding_layout_shadow = 2130841384;
        public static final int subscribe_recommend_loading = 2130841391;
        public static final int switchbutton = 2130841400;
        public static final int switchbutton_tts = 2130841401;
        public static final int tab_bar_bg = 2130841402;
        public static final int tab_divider = 2130841403;
        public static final int tab_sub_item_selector = 2130841405;
        public static final int timepicker_arrow = 2130841414;
        public static final int title_bg = 2130841415;
        public static final int title_button_new_normal = 2130841416;
        public static final int title_button_new_pressed = 2130841417;
        public static final int title_button_normal = 2130841418;
        public static final int title_button_pressed = 2130841419;
        public static final int title_button_selector = 2130841420;
        public static final int titlebar_zones_bg_selector = 2130841423;
        public static final int to_tencent_wifi = 2130841424;
        public static final int to_tencent_wifi_night = 2130841425;
        public static final int toast_button_view_bg = 2130841427;
        public static final int toast_img_bg = 2130841428;
        public static final int tooltip_frame_dark = 2130841438;
        public static final int tooltip_frame_light = 2130841439;
        public static final int video_detail_vote_up_clicked = 2130841779;
        public static final int video_detail_vote_up_normal = 2130841780;
        public static final int warm_gray_press = 2130841795;
        public static final int warm_nobutton_selector = 2130841796;
        public static final int warm_normal_blue = 2130841797;
        public static final int warm_press_blue = 2130841798;
        public static final int warm_white_gray = 2130841799;
        public static final int warm_yesbutton_selector = 2130841800;
        public static final int water_mark_bg = 2130841801;
        public static final int wenda_bottom_bar_edit_icon = 2130841804;
        public static final int wenda_bottom_bar_result_icon = 2130841805;
        public static final int xsearch_msg_pull_arrow_down = 2130841816;
        public static final int tab_sub_item_normal_background = 2130841847;
        public static final int titlebar_normal_click_background = 2130841848;
        /**
         * This value is lower than the two fields just above it. Only the number matters, not
         * where the field sits in the list.
         */
        public static final int sub_tab_bg = 2130841846;
        public static final int transparent_drawable = 2130841849;

        static {
            // This block runs once, when Drawable2 is first initialized. It gives each blank final
            // its only value. The assignments are independent of each other, so their order does
            // not matter. Removing one leaves its field unassigned, which the compiler rejects.
            // Assigning one of the constant fields declared above is also rejected, because each
            // final can be assigned only once. The values here fall outside the contiguous run
            // below, down to 2130837612, except the two that fill gaps in that run.
            active_view_dot_selected = 2130837612;
            active_view_dot_unselected = 2130837613;
            ala_live_follow_btn_radius_20_selector_qm = 2130837730;
            icon_live_active_web_error = 2130838962;
            live_master_consult_author_authentication = 2130839454;
            live_master_consult_good_at = 2130839457;
            pic_live_top1 = 2130840915;
            pic_live_top2 = 2130840916;
            pic_live_top3 = 2130840917;
            round_header_day_list_bg_1 = 2130841012;
            round_header_day_list_bg_2 = 2130841013;
            round_header_day_list_bg_3 = 2130841014;
            round_header_day_list_bg_normal = 2130841015;
            sdk_icon_default_avatar100 = 2130841171;
            sdk_round_host_bg = 2130841312;
        }
    }

    /**
     * Dimension ids in this class. All of them share the prefix 0x7F0B. For example, 2131427598 is
     * 0x7F0B010E, with 0x7F0B in the high half and 0x010E as the entry. Every field is a
     * compile-time constant, so referencing classes hold inlined copies, and a changed value
     * reaches them only after they are recompiled.
     */
    public static final class Dimen {
        public static final int abc_action_bar_content_inset_material = 2131427598;
        public static final int abc_action_bar_content_inset_with_nav = 2131427599;
        public static final int abc_action_bar_default_height_material = 2131427588;
        public static final int abc_action_bar_default_padding_end_material = 2131427600;
        public static final int abc_action_bar_default_padding_start_material = 2131427601;
        public static final int abc_action_bar_elevation_material = 2131428106;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131428107;
        public static final int abc_action_bar_overflow_padding_end_material = 2131428108;
        public static final int abc_action_bar_overflow_padding_start_material = 2131428109;
        public static final int abc_action_bar_stacked_max_height = 2131428110;
        public static final int abc_action_bar_stacked_tab_max_width = 2131428111;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131428112;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131428113;
        public static final int abc_action_button_min_height_material = 2131428114;
        public static final int abc_action_button_min_width_material = 2131428115;
        public static final int abc_action_button_min_width_overflow_material = 2131428116;
        /**
         * This id is the lowest in Dimen and sits well below its neighbours. The fields are not
         * sorted by value, so position says nothing about the number a field holds.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131427328;
        public static final int abc_alert_dialog_button_dimen = 2131428117;
        public static final int abc_button_inset_horizontal_material = 2131428118;
        public static final int abc_button_inset_vertical_material = 2131428119;
        public static final int abc_button_padding_horizontal_material = 2131428120;
        public static final int abc_button_padding_vertical_material = 2131428121;
        public static final int abc_cascading_menus_min_smallest_width = 2131428122;
        public static final int abc_config_prefDialogWidth = 2131427591;
        public static final int abc_control_corner_material = 2131428123;
        public static final int abc_control_inset_material = 2131428124;
        public static final int abc_control_padding_material = 2131428125;
        public static final int abc_dialog_corner_radius_material = 2131428126;
        public static final int abc_dialog_fixed_height_major = 2131427592;
        public static final int abc_dialog_fixed_height_minor = 2131427593;
        public static final int abc_dialog_fixed_width_major = 2131427594;
        public static final int abc_dialog_fixed_width_minor = 2131427595;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131428127;
        public static final int abc_dialog_list_padding_top_no_title = 2131428128;
        public static final int abc_dialog_min_width_major = 2131427596;
        public static final int abc_dialog_min_width_minor = 2131427597;
        public static final int abc_dialog_padding_material = 2131428129;
        public static final int abc_dialog_padding_top_material = 2131428130;
        public static final int abc_dialog_title_divider_material = 2131428131;
        public static final int abc_disabled_alpha_material_dark = 2131428132;
        public static final int abc_disabled_alpha_material_light = 2131428133;
        public static final int abc_dropdownitem_icon_width = 2131428134;
        public static final int abc_dropdownitem_text_padding_left = 2131428135;
        public static final int abc_dropdownitem_text_padding_right = 2131428136;
        public static final int abc_edit_text_inset_bottom_material = 2131428137;
        public static final int abc_edit_text_inset_horizontal_material = 2131428138;
        public static final int abc_edit_text_inset_top_material = 2131428139;
        public static final int abc_floating_window_z = 2131428140;
        public static final int abc_list_item_height_large_material = 2131428141;
        public static final int abc_list_item_height_material = 2131428142;
        public static final int abc_list_item_height_small_material = 2131428143;
        public static final int abc_list_item_padding_horizontal_material = 2131428144;
        public static final int abc_panel_menu_list_width = 2131428145;
        public static final int abc_progress_bar_height_material = 2131428146;
        public static final int abc_search_view_preferred_height = 2131428147;
        public static final int abc_search_view_preferred_width = 2131428148;
        public static final int abc_seekbar_track_background_height_material = 2131428149;
        public static final int abc_seekbar_track_progress_height_material = 2131428150;
        public static final int abc_select_dialog_padding_start_material = 2131428151;
        public static final int abc_switch_padding = 2131427612;
        public static final int abc_text_size_body_1_material = 2131428152;
        public static final int abc_text_size_body_2_material = 2131428153;
        public static final int abc_text_size_button_material = 2131428154;
        public static final int abc_text_size_caption_material = 2131428155;
        public static final int abc_text_size_display_1_material = 2131428156;
        public static final int abc_text_size_display_2_material = 2131428157;
        public static final int abc_text_size_display_3_material = 2131428158;
        public static final int abc_text_size_display_4_material = 2131428159;
        public static final int abc_text_size_headline_material = 2131428160;
        public static final int abc_text_size_large_material = 2131428161;
        public static final int abc_text_size_medium_material = 2131428162;
        public static final int abc_text_size_menu_header_material = 2131428163;
        public static final int abc_text_size_menu_material = 2131428164;
        public static final int abc_text_size_small_material = 2131428165;
        public static final int abc_text_size_subhead_material = 2131428166;
        public static final int abc_text_size_subtitle_material_toolbar = 2131427589;
        public static final int abc_text_size_title_material = 2131428167;
        public static final int abc_text_size_title_material_toolbar = 2131427590;
        public static final int account_action_bar_divide_height = 2131428170;
        public static final int account_action_bar_divide_width = 2131428171;
        public static final int account_action_bar_height = 2131428172;
        public static final int account_action_bar_right_img_width = 2131428173;
        public static final int account_action_bar_right_txt_margin = 2131428174;
        public static final int account_action_bar_right_zone_pad = 2131428175;
        public static final int account_action_bar_right_zone_padding = 2131428176;
        public static final int action_bar_left_operation_txt_size = 2131428177;
        public static final int action_bar_operation_image_inner_margin = 2131428178;
        public static final int action_bar_operation_image_padding = 2131428179;
        public static final int action_bar_operation_right_margin = 2131428180;
        public static final int action_bar_operation_txt_margin = 2131428181;
        public static final int action_bar_operation_txt_size = 2131428182;
        public static final int actionbar_menu_right_padding = 2131428183;
        public static final int actionbar_menu_top_padding = 2131428184;
        public static final int ai_radio_enter_margin = 2131428187;
        public static final int ala_live_master_popup_corners_radius = 2131428188;
        public static final int ala_pop_radius = 2131427852;
        public static final int bd_action_bar_menu_max_height = 2131428221;
        public static final int bdvideoplayer_dimens_0dp = 2131428264;
        public static final int bdvideoplayer_dimens_102dp = 2131428265;
        public static final int bdvideoplayer_dimens_103dp = 2131428266;
        public static final int bdvideoplayer_dimens_11dp = 2131428267;
        public static final int bdvideoplayer_dimens_12dp = 2131428268;
        public static final int bdvideoplayer_dimens_13dp = 2131428269;
        public static final int bdvideoplayer_dimens_14dp = 2131428270;
        public static final int bdvideoplayer_dimens_16dp = 2131428271;
        public static final int bdvideoplayer_dimens_17_5dp = 2131428272;
        public static final int bdvideoplayer_dimens_23dp = 2131428273;
        public static final int bdvideoplayer_dimens_24_33dp = 2131428274;
        public static final int bdvideoplayer_dimens_24dp = 2131428275;
        public static final int bdvideoplayer_dimens_2dp = 2131428276;
        public static final int bdvideoplayer_dimens_31_5dp = 2131428277;
        public static final int bdvideoplayer_dimens_31dp = 2131428278;
        public static final int bdvideoplayer_dimens_32dp = 2131428279;
        public static final int bdvideoplayer_dimens_33dp = 2131428280;
        public static final int bdvideoplayer_dimens_42dp = 2131428281;
        public static final int bdvideoplayer_dimens_47dp = 2131428282;
        public static final int bdvideoplayer_dimens_4dp = 2131428283;
        public static final int bdvideoplayer_dimens_5dp = 2131428284;
        public static final int bdvideoplayer_dimens_66dp = 2131428285;
        public static final int bdvideoplayer_dimens_78dp = 2131428286;
        public static final int bdvideoplayer_dimens_7dp = 2131428287;
        public static final int big_pic_toast_height = 2131428288;
        public static final int big_pic_toast_margin = 2131428289;
        public static final int big_pic_toast_view_margin_bottom = 2131428290;
        public static final int bookmark_actionbar_txt_height = 2131428291;
        public static final int bookmark_actionbar_txt_width = 2131428292;
        public static final int bookmark_page_margin_top = 2131428293;
        public static final int bookmark_tab_indicator_height = 2131428294;
        public static final int bubble_horizontal_arrow_view_height = 2131428300;
        public static final int bubble_horizontal_arrow_view_width = 2131428301;
        public static final int bubble_padding_bottom = 2131428302;
        public static final int bubble_padding_left = 2131428303;
        public static final int bubble_padding_right = 2131428304;
        public static final int bubble_padding_top = 2131428305;
        public static final int bubble_radius = 2131428306;
        public static final int bubble_radius_d20 = 2131428307;
        public static final int bubble_text_line_space = 2131428308;
        public static final int bubble_text_max_width = 2131428309;
        public static final int bubble_text_min_width = 2131428310;
        public static final int bubble_text_size = 2131428311;
        public static final int bubble_vertical_arrow_view_height = 2131428312;
        public static final int bubble_vertical_arrow_view_width = 2131428313;
        public static final int button_toast_bg_stroke_width = 2131428314;
        public static final int button_toast_btn_corner_radius = 2131428315;
        public static final int button_toast_btn_height = 2131428316;
        public static final int button_toast_btn_text_size = 2131428317;
        public static final int button_toast_btn_width = 2131428318;
        public static final int button_toast_text_margin_horizon = 2131428319;
        public static final int button_toast_text_margin_vertical = 2131428320;
        public static final int button_toast_text_size = 2131428321;
        public static final int button_toast_view_corner_radius = 2131428322;
        public static final int button_toast_view_margin_bottom = 2131428323;
        public static final int cardview_compat_inset_shadow = 2131428324;
        public static final int cardview_default_elevation = 2131428325;
        public static final int cardview_default_radius = 2131428326;
        public static final int clickable_2_toast_container_margin_h = 2131428327;
        public static final int clickable_2_toast_diviver_margin_h = 2131428328;
        public static final int clickable_2_toast_lefticon_size = 2131428329;
        public static final int clickable_2_toast_lefttext_margin_left = 2131428330;
        public static final int clickable_2_toast_lefttext_margin_right = 2131428331;
        public static final int clickable_2_toast_righticon_margin_right = 2131428332;
        public static final int clickable_2_toast_righticon_size = 2131428333;
        public static final int clickable_toast_button_margin_left = 2131428334;
        public static final int clickable_toast_button_margin_right = 2131428335;
        public static final int clickable_toast_check_text_margin_left = 2131428336;
        public static final int clickable_toast_icon_height = 2131428337;
        public static final int clickable_toast_icon_margin_left = 2131428338;
        public static final int clickable_toast_icon_width = 2131428339;
        public static final int clickable_toast_line_height = 2131428340;
        public static final int clickable_toast_line_padding = 2131428341;
        public static final int clickable_toast_line_width = 2131428342;
        public static final int clickable_toast_multi_line_padding = 2131428343;
        public static final int clickable_toast_padding_bottom = 2131428344;
        public static final int clickable_toast_padding_top = 2131428345;
        public static final int clickable_toast_single_line_padding = 2131428346;
        public static final int clickable_toast_text_margin_left = 2131428347;
        public static final int clickable_toast_text_padding_right = 2131428348;
        public static final int clickable_toast_view_height = 2131428349;
        public static final int clickable_toast_view_margin_bottom = 2131428350;
        public static final int clickable_toast_view_shift_start_y = 2131428351;
        public static final int comment_list_item_icon_height = 2131428356;
        public static final int comment_list_item_icon_width = 2131428357;
        public static final int common_grid_indicator_height = 2131428358;
        public static final int common_grid_indicator_height2 = 2131428359;
        public static final int common_grid_indicator_margin = 2131428360;
        public static final int common_grid_row_margin = 2131428361;
        public static final int common_grid_tip_new_height = 2131428362;
        public static final int common_grid_tip_text_size = 2131428363;
        public static final int common_menu_gridview_indicator_height = 2131428364;
        public static final int common_menu_gridview_indicator_margin = 2131428365;
        public static final int common_menu_gridview_padding_bottom_1_rows = 2131428366;
        public static final int common_menu_gridview_padding_bottom_2_rows = 2131428367;
        public static final int common_menu_gridview_padding_top = 2131428368;
        public static final int common_menu_gridview_padding_view_height1 = 2131428369;
        public static final int common_menu_gridview_padding_view_height2 = 2131428370;
        public static final int common_tool_bar_height = 2131428371;
        public static final int compat_button_inset_horizontal_material = 2131428372;
        public static final int compat_button_inset_vertical_material = 2131428373;
        public static final int compat_button_padding_horizontal_material = 2131428374;
        public static final int compat_button_padding_vertical_material = 2131428375;
        public static final int compat_control_corner_material = 2131428376;
        public static final int compat_notification_large_icon_max_height = 2131428377;
        public static final int compat_notification_large_icon_max_width = 2131428378;
        public static final int context_menu_corner_radius = 2131428379;
        public static final int context_menu_item_height = 2131428380;
        public static final int context_menu_item_icon_left_margin = 2131428381;
        public static final int context_menu_item_icon_size = 2131428382;
        public static final int context_menu_item_title_left_margin = 2131428383;
        public static final int context_menu_item_title_right_margin = 2131428384;
        public static final int context_menu_item_title_size = 2131428385;
        public static final int context_menu_max_width = 2131428386;
        public static final int custom_btn_corner_radius = 2131428387;
        public static final int custom_dialog_corner_radius = 2131428388;
        public static final int dasou_toast_view_corner_radius = 2131428389;
        public static final int dasou_toast_view_height = 2131428390;
        public static final int dasou_toast_view_margin_bottom_toolbar_high = 2131428391;
        public static final int dasou_toast_view_margin_bottom_toolbar_low = 2131428392;
        public static final int def_height = 2131428393;
        public static final int dialog_btns_height = 2131428430;
        public static final int dialog_close_height = 2131428431;
        public static final int dialog_close_padding_horizontal = 2131428432;
        public static final int dialog_close_padding_top = 2131428433;
        public static final int dialog_close_padding_vertical = 2131428434;
        public static final int dialog_content_margin_top = 2131428435;
        public static final int dialog_message_margin_bottom = 2131428436;
        public static final int dialog_message_normal_margin_bottom = 2131428437;
        public static final int dialog_message_normal_margin_top = 2131428438;
        public static final int dialog_padding = 2131428439;
        public static final int dialog_text_padding = 2131428440;
        public static final int dialog_title_height = 2131428441;
        public static final int dimens_21dp = 2131428447;
        public static final int dimens_51dp = 2131428453;
        public static final int dimens_54dp = 2131428454;
        public static final int disabled_alpha_material_dark = 2131428456;
        public static final int disabled_alpha_material_light = 2131428457;
        public static final int discovery_feedback_item_height = 2131428458;
        public static final int discovery_feedback_width = 2131428459;
        public static final int downlaod_finish_tip_bottom = 2131428460;
        public static final int download_finish_tip_height_new_double = 2131428461;
        public static final int download_icon_size = 2131428462;
        public static final int download_item_size = 2131428463;
        public static final int download_sub_title = 2131428464;
        public static final int download_title = 2131428465;
        public static final int downloaded_appsearch_arrow_margin = 2131428466;
        public static final int downloaded_appsearch_bottom = 2131428467;
        public static final int downloaded_appsearch_header_height = 2131428468;
        public static final int downloaded_appsearch_title_margin = 2131428469;
        public static final int downloaded_appsearch_title_text_size = 2131428470;
        public static final int downloaded_appsearch_top = 2131428471;
        public static final int dp_10 = 2131428476;
        public static final int dp_4 = 2131428520;
        public static final int dp_40 = 2131428521;
        public static final int empty_view_bottom_margin = 2131428562;
        public static final int empty_view_bottom_margin_landscape = 2131428563;
        public static final int empty_view_bottom_margin_portrait = 2131428564;
        public static final int empty_view_icon_size = 2131428565;
        public static final int error_view_lottie_size = 2131428566;
        public static final int expression_all_title_padding_top = 2131428569;
        public static final int expression_bottom_padding_height = 2131428570;
        public static final int expression_common_title_padding_top = 2131428571;
        public static final int expression_cross_section_fixed_height = 2131428572;
        public static final int expression_left_right_margin = 2131428573;
        public static final int expression_row_height = 2131428574;
        public static final int expression_title_size = 2131428575;
        public static final int fastscroll_default_thickness = 2131428577;
        public static final int fastscroll_margin = 2131428578;
        public static final int fastscroll_minimum_range = 2131428579;
        public static final int font_dialog_top_padding = 2131428581;
        public static final int fullscreen_floatview_marginbottom = 2131428610;
        public static final int global_toast_view_corner_radius = 2131428611;
        public static final int highlight_alpha_material_colored = 2131428615;
        public static final int highlight_alpha_material_dark = 2131428616;
        public static final int highlight_alpha_material_light = 2131428617;
        public static final int highlight_toast_image_margin_top = 2131428618;
        public static final int highlight_toast_image_size = 2131428619;
        public static final int highlight_toast_view_corner_radius = 2131428620;
        public static final int highlight_toast_view_height = 2131428621;
        public static final int highlight_toast_view_text_margin_top = 2131428623;
        public static final int highlight_toast_view_text_size = 2131428624;
        public static final int highlight_toast_view_width = 2131428625;
        public static final int hint_alpha_material_dark = 2131428627;
        public static final int hint_alpha_material_light = 2131428628;
        public static final int hint_pressed_alpha_material_dark = 2131428629;
        public static final int hint_pressed_alpha_material_light = 2131428630;
        public static final int history_pager_tab_height = 2131428631;
        public static final int home_skin_setting_bubble_height = 2131428632;
        public static final int home_skin_setting_bubble_padding = 2131428633;
        public static final int home_skin_setting_bubble_width = 2131428634;
        public static final int home_skin_setting_menu_item_height = 2131428635;
        public static final int home_skin_setting_menu_margin_top = 2131428636;
        public static final int home_skin_setting_menu_margin_top_b = 2131428637;
        public static final int home_skin_setting_menu_width = 2131428638;
        public static final int home_tab_height = 2131428639;
        public static final int indicator_menu_divider_padding = 2131428642;
        public static final int indicator_menu_item_height = 2131428643;
        public static final int indicator_menu_item_icon_left_margin = 2131428644;
        public static final int indicator_menu_item_icon_size = 2131428645;
        public static final int indicator_menu_item_title_left_margin = 2131428646;
        public static final int indicator_menu_item_title_right_margin = 2131428647;
        public static final int indicator_menu_item_title_size = 2131428648;
        public static final int indicator_menu_radius = 2131428649;
        public static final int indicator_menu_vertical_arrow_view_height = 2131428650;
        public static final int indicator_menu_vertical_arrow_view_width = 2131428651;
        public static final int indicator_menu_width = 2131428652;
        public static final int invoice_bg_border_width = 2131428653;
        public static final int invoice_bg_divider_arc_radius = 2131428654;
        public static final int invoice_bg_divider_line_height = 2131428655;
        public static final int invoice_bottom_img_size = 2131428656;
        public static final int invoice_bottom_text_size = 2131428657;
        public static final int invoice_bottom_view_height = 2131428658;
        public static final int invoice_info_content = 2131428659;
        public static final int invoice_info_desc = 2131428660;
        public static final int invoice_top_text_size = 2131428661;
        public static final int invoice_type = 2131428662;
        public static final int invoice_type_company = 2131428663;
        public static final int invoice_type_personal = 2131428664;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131428665;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131428666;
        public static final int item_touch_helper_swipe_escape_velocity = 2131428667;
        public static final int keyboard_line_horizontal_height = 2131428668;
        public static final int keyboard_line_vertical_width = 2131428669;
        public static final int keyboard_number_height = 2131428670;
        public static final int launcher_titlebar_height = 2131428671;
        public static final int live_b_consult_header_root_min_width = 2131428673;
        public static final int live_b_content_padding_15 = 2131428677;
        public static final int live_b_content_padding_18 = 2131428678;
        public static final int live_b_content_padding_25 = 2131428679;
        public static final int live_master_adk_v12_height_title = 2131428685;
        public static final int live_master_header_consult_avatar_width;
        public static final int live_master_header_consult_name_marginleft = 2131428687;
        public static final int live_master_header_consult_sign_arrow_width = 2131428688;
        public static final int live_master_header_consult_sign_icon_width = 2131428689;
        public static final int live_master_header_consult_sign_paddingleft = 2131428690;
        public static final int live_master_header_consult_sign_text_size = 2131428691;
        public static final int live_master_header_date_avatar_width = 2131428692;
        public static final int live_redenvelope_pendant_anim_height = 2131428693;
        public static final int live_redenvelope_pendant_anim_height_half = 2131428694;
        public static final int live_redenvelope_pendant_anim_margin_right = 2131428695;
        public static final int live_redenvelope_pendant_anim_width = 2131428696;
        public static final int live_redenvelope_send_action_height = 2131428697;
        public static final int live_redenvelope_send_conf_item_divider_height = 2131428698;
        public static final int live_redenvelope_send_conf_item_height = 2131428699;
        public static final int live_redenvelope_send_conf_item_padding_horizontal = 2131428700;
        public static final int live_redenvelope_send_item_corner_radius = 2131428701;
        public static final int live_redenvelope_send_item_height = 2131428702;
        public static final int live_redenvelope_send_pager_padding_horizontal = 2131428703;
        public static final int live_redenvelope_send_panel_corner_radius = 2131428704;
        public static final int live_route_button_x_interval = 2131428705;
        public static final int live_route_button_y_interval = 2131428706;
        public static final int liveshow_account_action_zones_padding_horizontal = 2131428710;
        public static final int liveshow_account_chat_zones_margin_right = 2131428711;
        public static final int liveshow_ad_tab_offer = 2131428712;
        public static final int liveshow_alpha_list_height = 2131428713;
        public static final int liveshow_alpha_list_height_land = 2131428714;
        public static final int liveshow_alpha_list_width = 2131428715;
        public static final int liveshow_alpha_list_width_land = 2131428716;
        public static final int liveshow_barrage_layout_height = 2131428721;
        public static final int liveshow_barrage_layout_height_one = 2131428722;
        public static final int liveshow_barrage_layout_height_three = 2131428723;
        public static final int liveshow_barrage_text_size = 2131428724;
        public static final int liveshow_base414_100 = 2131428725;
        public static final int liveshow_base414_110 = 2131428726;
        public static final int liveshow_base414_12 = 2131428727;
        public static final int liveshow_base414_14 = 2131428728;
        public static final int liveshow_base414_16 = 2131428729;
        public static final int liveshow_base414_18 = 2131428730;
        public static final int liveshow_base414_20 = 2131428731;
        public static final int liveshow_base414_36 = 2131428732;
        public static final int liveshow_base414_38 = 2131428733;
        public static final int liveshow_base414_4 = 2131428734;
        public static final int liveshow_base414_40 = 2131428735;
        public static final int liveshow_base414_44 = 2131428736;
        public static final int liveshow_base414_6 = 2131428737;
        public static final int liveshow_base414_72 = 2131428738;
        public static final int liveshow_base414_8 = 2131428739;
        public static final int liveshow_base414_9 = 2131428740;
        public static final int liveshow_bottombar_bottom_margin_13dp = 2131428741;
        public static final int liveshow_bottombar_bottom_margin_land = 2131428742;
        public static final int liveshow_bottombar_inputbox_height = 2131428743;
        public static final int liveshow_bottombar_inputbox_right_horizontal_margin = 2131428744;
        public static final int liveshow_bottombar_inputbox_right_vertical_margin = 2131428745;
        public static final int liveshow_bottombar_items_margin_right = 2131428746;
        public static final int liveshow_bottombar_items_margin_right_land = 2131428747;
        public static final int liveshow_bottombar_items_wh = 2131428748;
        public static final int liveshow_bottombar_items_with_bg_wh = 2131428749;
        public static final int liveshow_bottombar_items_with_bg_wh_horizontal = 2131428750;
        public static final int liveshow_bubble_buttom_padding_left = 2131428751;
        public static final int liveshow_bubble_horizontal_arrow_view_height = 2131428752;
        public static final int liveshow_bubble_horizontal_arrow_view_width = 2131428753;
        public static final int liveshow_bubble_padding_big_top = 2131428754;
        public static final int liveshow_bubble_padding_bottom = 2131428755;
        public static final int liveshow_bubble_padding_left = 2131428756;
        public static final int liveshow_bubble_padding_right = 2131428757;
        public static final int liveshow_bubble_padding_top = 2131428758;
        public static final int liveshow_bubble_radius = 2131428759;
        public static final int liveshow_bubble_text_line_space = 2131428760;
        public static final int liveshow_bubble_text_max_width = 2131428761;
        public static final int liveshow_bubble_text_size = 2131428762;
        public static final int liveshow_bubble_vertical_arrow_view_height = 2131428763;
        public static final int liveshow_bubble_vertical_arrow_view_width = 2131428764;
        public static final int liveshow_button_pressed_alpha = 2131428765;
        public static final int liveshow_chat_input_height = 2131428766;
        public static final int liveshow_chat_item_ask_answer_tag_bg_padding = 2131428767;
        public static final int liveshow_chat_item_ask_answer_tag_bg_radius = 2131428768;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_bottom = 2131428769;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_h = 2131428770;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_top = 2131428771;
        public static final int liveshow_chat_item_ask_answer_tag_tv_size = 2131428772;
        public static final int liveshow_chat_item_author_stroke = 2131428773;
        public static final int liveshow_chat_item_character_bg_padding = 2131428774;
        public static final int liveshow_chat_item_character_bg_radius = 2131428775;
        public static final int liveshow_chat_item_character_tv_padding = 2131428776;
        public static final int liveshow_chat_item_character_tv_size = 2131428777;
        public static final int liveshow_chat_item_image_height = 2131428778;
        public static final int liveshow_chat_item_image_width = 2131428779;
        public static final int liveshow_chat_item_voice_play_height = 2131428780;
        public static final int liveshow_chat_item_voice_play_padding_left = 2131428781;
        public static final int liveshow_chat_list_avatar_right_margin = 2131428782;
        public static final int liveshow_chat_list_avatar_size = 2131428783;
        public static final int liveshow_chat_list_content_padding_end = 2131428784;
        public static final int liveshow_chat_list_content_padding_start = 2131428785;
        public static final int liveshow_chat_list_end_margin = 2131428786;
        public static final int liveshow_chat_list_start_margin = 2131428787;
        public static final int liveshow_chat_msg_item_padding = 2131428788;
        public static final int liveshow_chat_msg_item_pic_top_padding = 2131428789;
        public static final int liveshow_chat_msg_padding_top = 2131428790;
        public static final int liveshow_chat_shortcut_bubble_btn_text_size = 2131428791;
        public static final int liveshow_chat_shortcut_bubble_text_size = 2131428792;
        public static final int liveshow_chat_shortcut_panel_min_height = 2131428793;
        public static final int liveshow_chat_shortcut_text_bg_padding_horizontal = 2131428794;
        public static final int liveshow_chat_shortcut_text_bg_padding_vertical = 2131428795;
        public static final int liveshow_chat_shortcut_text_size = 2131428796;
        public static final int liveshow_chat_shortcut_view_padding = 2131428797;
        public static final int liveshow_chat_unread_tv_size = 2131428798;
		/**
		 * Every value in this class must be unique. Two names sharing a value would resolve to the
		 * same entry. Each value must also match the entry that the packaged resource table holds
		 * for that name, or a lookup by this constant reaches the wrong dimension.
		 */
		public static final int liveshow_collection_item_left_margin = 0x7f0b05bf;
		public static final int liveshow_collection_item_middle_margin = 0x7f0b05c0;
		public static final int liveshow_collection_item_right_margin = 0x7f0b05c1;
		public static final int liveshow_consult_authorview_goodat_icon = 0x7f0b05c5;
		public static final int liveshow_consult_authorview_goodat_right_arrow = 0x7f0b05c6;
		public static final int liveshow_consult_authorview_marginleft = 0x7f0b05c7;
		public static final int liveshow_consult_authorview_marginright = 0x7f0b05c8;
		public static final int liveshow_consult_followed_card_not_max_author_name_max_width = 0x7f0b05c9;
		public static final int liveshow_consult_good_at_tv_marginleft = 0x7f0b05ca;
		public static final int liveshow_consult_host_avatar_width = 0x7f0b05cb;
		public static final int liveshow_consult_host_follow_marginleft = 0x7f0b05cc;
		public static final int liveshow_consult_host_follow_width = 0x7f0b05cd;
		public static final int liveshow_consult_host_name_marginleft = 0x7f0b05ce;
		public static final int liveshow_consult_is_follow_max_width = 0x7f0b05cf;
		public static final int liveshow_consult_not_follow_max_width = 0x7f0b05d0;
		public static final int liveshow_consult_not_followed_card_not_max_author_name_max_width = 0x7f0b05d1;
		public static final int liveshow_date_bottombar_inputbox_vertical_margin = 0x7f0b05d2;
		public static final int liveshow_date_dialog_radius = 0x7f0b05d3;
		public static final int liveshow_dialog_btns_height = 0x7f0b05d4;
		public static final int liveshow_dialog_message_margin_bottom = 0x7f0b05d5;
		public static final int liveshow_dialog_padding = 0x7f0b05d6;
		public static final int liveshow_dialog_text_padding = 0x7f0b05d7;
		public static final int liveshow_dialog_title_height = 0x7f0b05d8;
		/**
		 * The size in the name is not the constant's value. The int is only an identifier, here
		 * 0x7f0b05d9, and the real size comes from the resource it names. Editing that resource
		 * changes the size obtained through this id but leaves the name as it is.
		 */
		public static final int liveshow_dimens_10dp = 0x7f0b05d9;
		public static final int liveshow_dimens_11dp = 0x7f0b05da;
		public static final int liveshow_dimens_12dp = 0x7f0b05db;
		public static final int liveshow_dimens_14dp = 0x7f0b05dc;
		public static final int liveshow_dimens_15dp = 0x7f0b05dd;
		public static final int liveshow_dimens_24dp = 0x7f0b05de;
		public static final int liveshow_dimens_2dp = 0x7f0b05df;
		public static final int liveshow_dimens_4dp = 0x7f0b05e0;
		public static final int liveshow_dimens_50dp = 0x7f0b05e1;
		public static final int liveshow_dimens_7dp = 0x7f0b05e2;
		public static final int liveshow_empty_view_bottom_margin_landscape = 0x7f0b05e3;
		public static final int liveshow_empty_view_bottom_margin_portrait = 0x7f0b05e4;
		public static final int liveshow_empty_view_icon_size = 0x7f0b05e5;
		public static final int liveshow_error_icon_size = 0x7f0b05e6;
		public static final int liveshow_full_screen_button_padding = 0x7f0b05e8;
		public static final int liveshow_full_screen_heart_padding = 0x7f0b05e9;
		public static final int liveshow_full_screen_seekbar_height = 0x7f0b05ea;
		public static final int liveshow_full_seekbar_bottom_margin = 0x7f0b05eb;
		public static final int liveshow_heart_explode_size = 0x7f0b05f5;
		public static final int liveshow_heart_layout_bottom_margin = 0x7f0b05f6;
		public static final int liveshow_heart_layout_height = 0x7f0b05f7;
		public static final int liveshow_heart_layout_height_land = 0x7f0b05f8;
		public static final int liveshow_heart_layout_width = 0x7f0b05f9;
		public static final int liveshow_heart_layout_width_land = 0x7f0b05fa;
		public static final int liveshow_heart_like_bottom_offset = 0x7f0b05fb;
		public static final int liveshow_heart_like_ripple = 0x7f0b05fc;
		public static final int liveshow_heart_padding_bottom = 0x7f0b05fd;
		public static final int liveshow_heart_padding_right = 0x7f0b05fe;
		public static final int liveshow_heart_padding_top = 0x7f0b05ff;
		public static final int liveshow_heart_start_x = 0x7f0b0600;
		public static final int liveshow_im_content_text_size = 0x7f0b0601;
		public static final int liveshow_im_test_bottom_magin = 0x7f0b0602;
		public static final int liveshow_item_pic_height_scale_l = 0x7f0b0605;
		public static final int liveshow_item_pic_height_scale_w = 0x7f0b0606;
		public static final int liveshow_item_pic_max_scale = 0x7f0b0607;
		public static final int liveshow_item_voice_height = 0x7f0b0608;
		public static final int liveshow_item_voice_max_scale = 0x7f0b0609;
		public static final int liveshow_item_voice_min_width = 0x7f0b060a;
		public static final int liveshow_new_media_bottombar_inputbox_height = 0x7f0b060b;
		public static final int liveshow_new_media_bottombar_margin = 0x7f0b060c;
		public static final int liveshow_new_media_topbar_audience_height = 0x7f0b060d;
		public static final int liveshow_new_media_topbar_liveinfo_margin_top = 0x7f0b060e;
		public static final int liveshow_new_media_topbar_title_margin = 0x7f0b060f;
		public static final int liveshow_new_media_topbar_title_top_margin = 0x7f0b0610;
		public static final int liveshow_notice_margin_left_right = 0x7f0b0611;
		public static final int liveshow_notice_margin_top_bottom = 0x7f0b0612;
		public static final int liveshow_notice_text_line_spacing_extra = 0x7f0b0613;
		public static final int liveshow_notice_text_size = 0x7f0b0614;
		public static final int liveshow_pendant_margin = 0x7f0b0623;
		public static final int liveshow_popups_bg_corners_radius = 0x7f0b0624;
		public static final int liveshow_room_chat_height = 0x7f0b062e;
		public static final int liveshow_room_publicchat_height = 0x7f0b062f;
		public static final int liveshow_silent_type_item_height = 0x7f0b0631;
		public static final int liveshow_span_icon_size = 0x7f0b0632;
		public static final int liveshow_stub_author_top = 0x7f0b0633;
		public static final int liveshow_stub_bottom_back = 0x7f0b0634;
		public static final int liveshow_stub_bottom_back_width = 0x7f0b0635;
		public static final int liveshow_stub_bottom_height = 0x7f0b0636;
		public static final int liveshow_stub_edge = 0x7f0b0637;
		public static final int liveshow_stub_half_menu_size = 0x7f0b0638;
		public static final int liveshow_stub_half_title_right = 0x7f0b0639;
		public static final int liveshow_stub_heart_size = 0x7f0b063a;
		public static final int liveshow_stub_setting_top = 0x7f0b063b;
		public static final int liveshow_stub_title_font = 0x7f0b063c;
		public static final int liveshow_stub_title_left = 0x7f0b063d;
		public static final int liveshow_stub_title_top = 0x7f0b063e;
		public static final int liveshow_teletext_avatar_size = 0x7f0b0659;
		public static final int liveshow_teletext_divider_height = 0x7f0b065a;
		public static final int liveshow_teletext_item_image_hight = 0x7f0b065b;
		public static final int liveshow_teletext_item_image_width = 0x7f0b065c;
		public static final int liveshow_teletext_item_padding = 0x7f0b065d;
		public static final int liveshow_teletext_popup_item_height = 0x7f0b065e;
		public static final int liveshow_teletext_popup_width = 0x7f0b065f;
		public static final int liveshow_teletext_reference_padding = 0x7f0b0660;
		public static final int liveshow_topbar_audience_height = 0x7f0b0661;
		public static final int liveshow_topbar_audience_horizontal_top = 0x7f0b0662;
		public static final int liveshow_topbar_audience_margin_right_horizontal = 0x7f0b0663;
		public static final int liveshow_topbar_audience_margin_right_vertical = 0x7f0b0664;
		public static final int liveshow_topbar_audience_vertical_top = 0x7f0b0665;
		public static final int liveshow_topbar_audience_width = 0x7f0b0666;
		public static final int liveshow_topbar_authorView_height = 0x7f0b0667;
		public static final int liveshow_topbar_authorView_margin_top_horizontal = 0x7f0b0668;
		public static final int liveshow_topbar_authorView_margin_top_vertical = 0x7f0b0669;
		public static final int liveshow_topbar_consult_authorView_margin_top_vertical = 0x7f0b066a;
		public static final int liveshow_topbar_height = 0x7f0b066b;
		public static final int liveshow_topbar_liveinfo_height = 0x7f0b066c;
		public static final int liveshow_topbar_liveinfo_margin_top = 0x7f0b066d;
		public static final int liveshow_topbar_margin_10dp = 0x7f0b066e;
		public static final int liveshow_topbar_margin_6dp = 0x7f0b066f;
		public static final int liveshow_topbar_pay_group_height = 0x7f0b0670;
		public static final int liveshow_topbar_watermark_height = 0x7f0b0671;
		public static final int liveshow_user_layer_width_land = 0x7f0b0672;
		public static final int liveshow_video_state_button_size = 0x7f0b0673;
		public static final int liveshow_video_state_sub_title_size = 0x7f0b0674;
		public static final int liveshow_video_state_title_size = 0x7f0b0675;
		/**
		 * The max and min pairs are separate, unrelated ids. Nothing in this class keeps a min
		 * value at or below its max, so that ordering has to hold in the resource values
		 * themselves.
		 */
		public static final int max_panel_height = 0x7f0b0691;
		public static final int max_softinput_height = 0x7f0b0692;
		public static final int message_letter_size = 0x7f0b0693;
		public static final int min_panel_height = 0x7f0b0694;
		public static final int min_softinput_height = 0x7f0b0695;
		public static final int normal_base_action_bar_height = 0x7f0b06c6;
		public static final int normal_toast_text_padding_bottom = 0x7f0b06c7;
		public static final int normal_toast_text_padding_left = 0x7f0b06c8;
		public static final int normal_toast_text_padding_right = 0x7f0b06c9;
		public static final int normal_toast_text_padding_top = 0x7f0b06ca;
		public static final int notification_action_icon_size = 0x7f0b06cb;
		public static final int notification_action_text_size = 0x7f0b06cc;
		public static final int notification_big_circle_margin = 0x7f0b06cd;
		/**
		 * Fields are sorted by name, not by value. This entry and the next two notification
		 * entries sit far below their neighbours: 0x7f0b011d here against 0x7f0b06cd just above.
		 * Code must not treat the values as a contiguous range or derive one id from another by
		 * adding an offset.
		 */
		public static final int notification_content_margin_start = 0x7f0b011d;
		public static final int notification_large_icon_height = 0x7f0b06ce;
		public static final int notification_large_icon_width = 0x7f0b06cf;
		public static final int notification_main_column_padding_top = 0x7f0b011e;
		public static final int notification_media_narrow_margin = 0x7f0b011f;
		public static final int notification_right_icon_size = 0x7f0b06d0;
		public static final int notification_right_side_padding_top = 0x7f0b011b;
		public static final int notification_small_icon_background_padding = 0x7f0b06d1;
		public static final int notification_small_icon_size_as_large = 0x7f0b06d2;
		public static final int notification_subtext_size = 0x7f0b06d3;
		public static final int notification_top_pad = 0x7f0b06d4;
		public static final int notification_top_pad_large_text = 0x7f0b06d5;
		public static final int novel_settings_single_choice_item_bg_height = 0x7f0b06d6;
		public static final int novel_settings_single_choice_item_bg_radius = 0x7f0b06d7;
		public static final int novel_settings_single_choice_item_bg_stroke_width = 0x7f0b06d8;
		public static final int novel_settings_single_choice_item_bg_width = 0x7f0b06d9;
		public static final int pager_sub_tab_height = 0x7f0b06db;
		public static final int pager_tab_height = 0x7f0b06dc;
		public static final int pager_tab_item_textsize = 0x7f0b06dd;
		public static final int pager_tab_sub_item_textsize = 0x7f0b06de;
		public static final int picture_loading_text_top_margin = 0x7f0b06e2;
		public static final int picture_pull_to_refresh_footer_height = 0x7f0b06e3;
		public static final int picture_pull_to_refresh_height_height = 0x7f0b06e4;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f0b06e5;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f0b06e6;
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f0b06e7;
		public static final int portrait_dialog_btns_height = 0x7f0b06e8;
		public static final int priv_tab_new_count_bottom_move_down_offset = 0x7f0b06e9;
		public static final int priv_tab_new_count_margin_left = 0x7f0b06ea;
		public static final int priv_tab_new_tips_bottom_move_down_offset = 0x7f0b06eb;
		public static final int priv_tab_new_tips_margin_left = 0x7f0b06ec;
		public static final int progress_bar_dialog_content_horizontal_spacing = 0x7f0b06ed;
		public static final int progress_bar_dialog_content_layout_height = 0x7f0b06ee;
		public static final int progress_bar_dialog_content_progress_bar_size = 0x7f0b06ef;
		public static final int progress_bar_dialog_content_progress_text_size = 0x7f0b06f0;
		public static final int pulldown_divider_height = 0x7f0b0700;
		/**
		 * These four entries also come from a lower block (0x7f0b01f7 to 0x7f0b01fa) than the
		 * names around them, which lie near 0x7f0b0700 and 0x7f0b0722.
		 */
		public static final int samll_gift_container_bottommrigin = 0x7f0b01f7;
		public static final int samll_gift_container_topmargin = 0x7f0b01f8;
		public static final int samll_gift_height = 0x7f0b01f9;
		public static final int samll_gifts_divider = 0x7f0b01fa;
		public static final int scheme_custom_back_view_back_icon_height = 0x7f0b0722;
		public static final int scheme_custom_back_view_back_icon_marginleft = 0x7f0b0723;
		public static final int scheme_custom_back_view_back_icon_width = 0x7f0b0724;
		public static final int scheme_custom_back_view_close_expand = 0x7f0b0725;
		public static final int scheme_custom_back_view_close_height = 0x7f0b0726;
		public static final int scheme_custom_back_view_close_marginleft = 0x7f0b0727;
		public static final int scheme_custom_back_view_close_marginright = 0x7f0b0728;
		public static final int scheme_custom_back_view_close_width = 0x7f0b0729;
		public static final int scheme_custom_back_view_height = 0x7f0b072a;
		public static final int scheme_custom_back_view_line_height = 0x7f0b072b;
		public static final int scheme_custom_back_view_line_width = 0x7f0b072c;
		public static final int scheme_custom_back_view_shape_corner = 0x7f0b072d;
		public static final int scheme_custom_back_view_title_marginright = 0x7f0b072e;
		public static final int scheme_custom_back_view_title_text_size = 0x7f0b072f;
		public static final int scheme_round_rect_corner_radius = 0x7f0b0730;
		public static final int scheme_web_empty_icon_size = 0x7f0b0731;
		public static final int scheme_web_empty_reload_bg_radius = 0x7f0b0732;
		public static final int scheme_web_empty_reload_bg_stroke = 0x7f0b0733;
		public static final int sdk_2px = 0x7f0b01fb;
		public static final int sdk_adp_list_view_pull_maxoffset = 0x7f0b0734;
		/**
		 * The sdk_ds group is ordered as text, not by the number in the name. So sdk_ds10 and
		 * sdk_ds100 come right after sdk_ds1, and sdk_ds2 comes only after sdk_ds198. The number
		 * is part of the name alone: sdk_ds0 is 0x7f0b0003, not zero. Refer to these by name,
		 * never by position in this list.
		 */
		public static final int sdk_ds0 = 0x7f0b0003;
		public static final int sdk_ds1 = 0x7f0b0004;
		public static final int sdk_ds10 = 0x7f0b0005;
		public static final int sdk_ds100 = 0x7f0b0006;
		public static final int sdk_ds102 = 0x7f0b0007;
		public static final int sdk_ds104 = 0x7f0b0008;
		/**
		 * sdk_ds106 breaks the run of its neighbours: 0x7f0b00f4, between 0x7f0b0008 and
		 * 0x7f0b0009. The same holds for sdk_ds124, sdk_ds172, sdk_ds340, sdk_ds418 and others.
		 * Gaps and jumps in value do not follow the name order.
		 */
		public static final int sdk_ds106 = 0x7f0b00f4;
		public static final int sdk_ds108 = 0x7f0b0009;
		public static final int sdk_ds110 = 0x7f0b000a;
		public static final int sdk_ds112 = 0x7f0b000b;
		public static final int sdk_ds114 = 0x7f0b000c;
		public static final int sdk_ds116 = 0x7f0b000d;
		public static final int sdk_ds118 = 0x7f0b000e;
		public static final int sdk_ds12 = 0x7f0b000f;
		public static final int sdk_ds120 = 0x7f0b0010;
		public static final int sdk_ds122 = 0x7f0b0011;
		public static final int sdk_ds124 = 0x7f0b00f5;
		public static final int sdk_ds126 = 0x7f0b0012;
		public static final int sdk_ds128 = 0x7f0b0013;
		/**
		 * sdk_ds1280 is sorted between sdk_ds128 and sdk_ds13 because of the text ordering. Its
		 * value, 0x7f0b01fc, belongs to yet another block.
		 */
		public static final int sdk_ds1280 = 0x7f0b01fc;
		public static final int sdk_ds13 = 0x7f0b0014;
		public static final int sdk_ds130 = 0x7f0b0015;
		public static final int sdk_ds132 = 0x7f0b0016;
		public static final int sdk_ds136 = 0x7f0b01fd;
		public static final int sdk_ds138 = 0x7f0b0017;
		public static final int sdk_ds14 = 0x7f0b0018;
		public static final int sdk_ds140 = 0x7f0b0019;
		public static final int sdk_ds142 = 0x7f0b001a;
		public static final int sdk_ds144 = 0x7f0b001b;
		public static final int sdk_ds146 = 0x7f0b001c;
		public static final int sdk_ds148 = 0x7f0b001d;
		public static final int sdk_ds15 = 0x7f0b001e;
		public static final int sdk_ds150 = 0x7f0b001f;
		public static final int sdk_ds152 = 0x7f0b0020;
		public static final int sdk_ds154 = 0x7f0b0021;
		public static final int sdk_ds156 = 0x7f0b0022;
		public static final int sdk_ds158 = 0x7f0b0023;
		public static final int sdk_ds16 = 0x7f0b0024;
		public static final int sdk_ds160 = 0x7f0b0025;
		public static final int sdk_ds162 = 0x7f0b0026;
		public static final int sdk_ds164 = 0x7f0b0027;
		public static final int sdk_ds166 = 0x7f0b0028;
		public static final int sdk_ds168 = 0x7f0b0029;
		public static final int sdk_ds17 = 0x7f0b002a;
		public static final int sdk_ds170 = 0x7f0b002b;
		public static final int sdk_ds172 = 0x7f0b00f6;
		public static final int sdk_ds176 = 0x7f0b002c;
		public static final int sdk_ds178 = 0x7f0b002d;
		public static final int sdk_ds18 = 0x7f0b002e;
		public static final int sdk_ds180 = 0x7f0b002f;
		public static final int sdk_ds184 = 0x7f0b0030;
		public static final int sdk_ds186 = 0x7f0b0031;
		public static final int sdk_ds188 = 0x7f0b0032;
		public static final int sdk_ds19 = 0x7f0b0033;
		public static final int sdk_ds190 = 0x7f0b0034;
		public static final int sdk_ds192 = 0x7f0b0035;
		public static final int sdk_ds194 = 0x7f0b0036;
		public static final int sdk_ds196 = 0x7f0b0037;
		public static final int sdk_ds198 = 0x7f0b01fe;
		public static final int sdk_ds2 = 0x7f0b0038;
		public static final int sdk_ds20 = 0x7f0b0039;
		public static final int sdk_ds200 = 0x7f0b003a;
		public static final int sdk_ds202 = 0x7f0b003b;
		public static final int sdk_ds204 = 0x7f0b01ff;
		public static final int sdk_ds206 = 0x7f0b003c;
		public static final int sdk_ds208 = 0x7f0b003d;
		public static final int sdk_ds212 = 0x7f0b003e;
		public static final int sdk_ds214 = 0x7f0b003f;
		public static final int sdk_ds216 = 0x7f0b0200;
		public static final int sdk_ds22 = 0x7f0b0040;
		public static final int sdk_ds220 = 0x7f0b0041;
		public static final int sdk_ds224 = 0x7f0b0042;
		public static final int sdk_ds228 = 0x7f0b0043;
		public static final int sdk_ds232 = 0x7f0b0044;
		public static final int sdk_ds236 = 0x7f0b0045;
		public static final int sdk_ds24 = 0x7f0b0046;
		public static final int sdk_ds240 = 0x7f0b0047;
		public static final int sdk_ds242 = 0x7f0b0048;
		public static final int sdk_ds246 = 0x7f0b0049;
		public static final int sdk_ds248 = 0x7f0b004a;
		public static final int sdk_ds25 = 0x7f0b004b;
		public static final int sdk_ds250 = 0x7f0b004c;
		public static final int sdk_ds252 = 0x7f0b004d;
		public static final int sdk_ds26 = 0x7f0b004e;
		public static final int sdk_ds260 = 0x7f0b004f;
		public static final int sdk_ds264 = 0x7f0b0201;
		public static final int sdk_ds265 = 0x7f0b0050;
		public static final int sdk_ds266 = 0x7f0b0051;
		public static final int sdk_ds27 = 0x7f0b0052;
		public static final int sdk_ds278 = 0x7f0b0053;
		public static final int sdk_ds28 = 0x7f0b0054;
		public static final int sdk_ds288 = 0x7f0b0055;
		public static final int sdk_ds294 = 0x7f0b0056;
		public static final int sdk_ds3 = 0x7f0b0057;
		public static final int sdk_ds30 = 0x7f0b0058;
		public static final int sdk_ds300 = 0x7f0b0059;
		public static final int sdk_ds302 = 0x7f0b005a;
		public static final int sdk_ds312 = 0x7f0b005b;
		public static final int sdk_ds314 = 0x7f0b0202;
		public static final int sdk_ds32 = 0x7f0b005c;
		public static final int sdk_ds320 = 0x7f0b005d;
		public static final int sdk_ds321 = 0x7f0b005e;
		public static final int sdk_ds324 = 0x7f0b0203;
		public static final int sdk_ds33 = 0x7f0b005f;
		public static final int sdk_ds330 = 0x7f0b0060;
		public static final int sdk_ds332 = 0x7f0b0204;
		public static final int sdk_ds334 = 0x7f0b0061;
		public static final int sdk_ds336 = 0x7f0b0062;
		public static final int sdk_ds34 = 0x7f0b0063;
		public static final int sdk_ds340 = 0x7f0b00f7;
		public static final int sdk_ds348 = 0x7f0b0064;
		public static final int sdk_ds35 = 0x7f0b0065;
		public static final int sdk_ds350 = 0x7f0b0066;
		public static final int sdk_ds356 = 0x7f0b0067;
		public static final int sdk_ds36 = 0x7f0b0068;
		public static final int sdk_ds360 = 0x7f0b0069;
		public static final int sdk_ds364 = 0x7f0b006a;
		public static final int sdk_ds37 = 0x7f0b006b;
		public static final int sdk_ds370 = 0x7f0b006c;
		public static final int sdk_ds372 = 0x7f0b006d;
		public static final int sdk_ds376 = 0x7f0b006e;
		public static final int sdk_ds38 = 0x7f0b006f;
		public static final int sdk_ds380 = 0x7f0b0070;
		public static final int sdk_ds384 = 0x7f0b0071;
		public static final int sdk_ds386 = 0x7f0b0072;
		public static final int sdk_ds388 = 0x7f0b0073;
		public static final int sdk_ds39 = 0x7f0b0074;
		public static final int sdk_ds396 = 0x7f0b0075;
		public static final int sdk_ds4 = 0x7f0b0076;
		public static final int sdk_ds40 = 0x7f0b0077;
		public static final int sdk_ds400 = 0x7f0b0078;
		public static final int sdk_ds406 = 0x7f0b0079;
		public static final int sdk_ds408 = 0x7f0b007a;
		public static final int sdk_ds410 = 0x7f0b007b;
		public static final int sdk_ds418 = 0x7f0b00f8;
		public static final int sdk_ds42 = 0x7f0b007c;
		public static final int sdk_ds420 = 0x7f0b007d;
		public static final int sdk_ds43 = 0x7f0b007e;
		public static final int sdk_ds430 = 0x7f0b007f;
		public static final int sdk_ds432 = 0x7f0b0080;
		public static final int sdk_ds438 = 0x7f0b0081;
		public static final int sdk_ds44 = 0x7f0b0082;
		public static final int sdk_ds440 = 0x7f0b0083;
		public static final int sdk_ds45 = 0x7f0b0084;
		public static final int sdk_ds450 = 0x7f0b0085;
		public static final int sdk_ds456 = 0x7f0b0086;
		public static final int sdk_ds46 = 0x7f0b0087;
		public static final int sdk_ds460 = 0x7f0b0088;
		public static final int sdk_ds468 = 0x7f0b0089;
		public static final int sdk_ds474 = 0x7f0b008a;
		public static final int sdk_ds48 = 0x7f0b008b;
		public static final int sdk_ds480 = 0x7f0b008c;
		public static final int sdk_ds484 = 0x7f0b008d;
		public static final int sdk_ds490 = 0x7f0b008e;
		public static final int sdk_ds492 = 0x7f0b008f;
		public static final int sdk_ds496 = 0x7f0b0090;
		public static final int sdk_ds5 = 0x7f0b0091;
		public static final int sdk_ds50 = 0x7f0b0092;
		public static final int sdk_ds500 = 0x7f0b0093;
		public static final int sdk_ds504 = 0x7f0b0094;
		public static final int sdk_ds51 = 0x7f0b0095;
		public static final int sdk_ds510 = 0x7f0b0096;
		public static final int sdk_ds516 = 0x7f0b0097;
		public static final int sdk_ds52 = 0x7f0b0098;
		public static final int sdk_ds520 = 0x7f0b0099;
		public static final int sdk_ds522 = 0x7f0b009a;
		public static final int sdk_ds532 = 0x7f0b009b;
		public static final int sdk_ds54 = 0x7f0b009c;
		public static final int sdk_ds540 = 0x7f0b009d;
		public static final int sdk_ds556 = 0x7f0b00f9;
		public static final int sdk_ds56 = 0x7f0b009e;
		public static final int sdk_ds560 = 0x7f0b009f;
		public static final int sdk_ds562 = 0x7f0b00a0;
		public static final int sdk_ds570 = 0x7f0b00a1;
		public static final int sdk_ds576 = 0x7f0b0205;
		public static final int sdk_ds578 = 0x7f0b00a2;
		public static final int sdk_ds58 = 0x7f0b00a3;
		public static final int sdk_ds582 = 0x7f0b00a4;
		public static final int sdk_ds584 = 0x7f0b00a5;
		public static final int sdk_ds588 = 0x7f0b00a6;
		public static final int sdk_ds590 = 0x7f0b00a7;
		public static final int sdk_ds6 = 0x7f0b00a8;
		public static final int sdk_ds60 = 0x7f0b00a9;
		public static final int sdk_ds600 = 0x7f0b00aa;
		public static final int sdk_ds618 = 0x7f0b00ab;
		public static final int sdk_ds62 = 0x7f0b00ac;
		public static final int sdk_ds630 = 0x7f0b00ad;
		public static final int sdk_ds64 = 0x7f0b00ae;
		public static final int sdk_ds640 = 0x7f0b00af;
		public static final int sdk_ds650 = 0x7f0b00b0;
		public static final int sdk_ds656 = 0x7f0b00b1;
		public static final int sdk_ds66 = 0x7f0b00b2;
		public static final int sdk_ds660 = 0x7f0b00b3;
		public static final int sdk_ds67 = 0x7f0b00b4;
		public static final int sdk_ds678 = 0x7f0b00fa;
		public static final int sdk_ds68 = 0x7f0b00b5;
		public static final int sdk_ds680 = 0x7f0b00fb;
		public static final int sdk_ds684 = 0x7f0b00fc;
		public static final int sdk_ds692 = 0x7f0b00b6;
		public static final int sdk_ds7 = 0x7f0b00b7;
		public static final int sdk_ds70 = 0x7f0b00b8;
		public static final int sdk_ds700 = 0x7f0b00fd;
		public static final int sdk_ds704 = 0x7f0b00b9;
		public static final int sdk_ds710 = 0x7f0b00ba;
		/**
		 * Fields with an initializer are compile-time constants. Code compiled against this class
		 * keeps its own copy of each value, so changing a value here does not reach that code
		 * until it is recompiled as well.
		 */
		public static final int sdk_ds72 = 2131427515;
		public static final int sdk_ds720 = 2131427516;
		/**
		 * Declarations follow name order, not id order. sdk_ds730 is 2131427582, while its
		 * neighbours sdk_ds720 and sdk_ds74 are 2131427516 and 2131427517. Nothing here depends on
		 * ids rising down the list.
		 */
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
		/**
		 * The id between sdk_ds782 (2131427524) and sdk_ds80 (2131427526) is 2131427525. It
		 * belongs to sdk_ds8, which is set in the static block, so a search of this list alone for
		 * an unused value would miss it.
		 */
		public static final int sdk_ds80 = 2131427526;
		public static final int sdk_ds800 = 2131427527;
		public static final int sdk_ds804 = 2131427528;
		public static final int sdk_ds814 = 2131427529;
		public static final int sdk_ds82 = 2131427530;
		public static final int sdk_ds84 = 2131427531;
		public static final int sdk_ds854 = 2131427532;
		/**
		 * Likewise, 2131427533, between sdk_ds854 (2131427532) and sdk_ds86 (2131427534), belongs
		 * to sdk_ds856, which is also set in the static block.
		 */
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
		 * The sdk_ds_ names are a series separate from sdk_ds. For example, sdk_ds_72 (2131427556)
		 * and sdk_ds72 (2131427515) are different ids.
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
		public static final int sdk_live_master_v12_dialog_radius = 2131429174;
		public static final int sdk_live_prepare_screen_dialog_radius = 2131429175;
		/**
		 * From here to sdk_tbfontsize84 the ids rise by exactly one per line, from 2131427853 to
		 * 2131428090. The names are in string order, so sdk_tbds19 = 2131427915 is directly
		 * followed by sdk_tbds191 = 2131427916. Inserting an entry here in name order would break
		 * that run unless the values after it were shifted too.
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
		public static final int sdk_tbds_1 = 2131428066;
		public static final int sdk_tbds_11 = 2131428067;
		public static final int sdk_tbds_5 = 2131428068;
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
		 * The entries from here to tooltip_y_offset_touch take ids above 2131429000. The v360_
		 * entries after them return to 2131428091 through 2131428105, continuing the run that ends
		 * at sdk_tbfontsize84 (2131428090).
		 */
		public static final int sdk_tbsadk_live_master_v12_dialog_header_height = 2131429176;
		public static final int single_choice_dialog_bottom_margin = 2131429178;
		public static final int single_choice_dialog_left_margin = 2131429179;
		public static final int skin_home_drawable_padding = 2131429180;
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
		public static final int v360_8 = 2131428105;
		/**
		 * Like the entries just before v360_10, this one is in the range above 2131429000, not
		 * next to v360_8 (2131428105).
		 */
		public static final int window_horizontal_padding = 2131429242;
		public static final int sdk_ds8;
		public static final int sdk_ds856;

		static {
			// Every blank final above must be assigned exactly once in this block; leaving one out
			// or assigning it twice is a compile error. The first read of any of these fields runs
			// this block and initializes Dimen, which a read of one of the initialized constants
			// does not do.
			live_master_header_consult_avatar_width = 2131428686;
			sdk_ds8 = 2131427525;
			sdk_ds856 = 2131427533;
        }
    }

	/**
	 * Color resource ids. All of them are compile-time constants, so callers hold their own copies
	 * of the values. The values rise by exactly one per line, from BC59 (2131558408) to GC85
	 * (2131558496), so each id equals 2131558408 plus the entry's position in this list, counting
	 * from zero.
	 */
    public static final class Color2 {
		/**
		 * The BC entries come first and hold the five lowest ids, 2131558408 to 2131558412. GC1
		 * continues the run at 2131558413.
		 */
		public static final int BC59 = 2131558408;
		public static final int BC60 = 2131558409;
		public static final int BC64 = 2131558410;
		public static final int BC65 = 2131558411;
		public static final int BC66 = 2131558412;
		/**
		 * GC names sort as strings: GC1, then GC10 to GC19, then GC2. The number in a name
		 * therefore gives neither its position nor its id. GC19 is 2131558423 and GC2 is
		 * 2131558424.
		 */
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
		 * GC2 comes after GC19 in string order, which is why its id, 2131558424, is one above
		 * GC19's and not one above GC1's (2131558413).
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
		/**
		 * GC8 (2131558490) is followed by GC80 to GC85 (2131558491 to 2131558496), again in string
		 * order. A new name added in sorted position would take over an id already held by a later
		 * entry unless every value after it were raised by one.
		 */
		public static final int GC8 = 2131558490;
		public static final int GC80 = 2131558491;
		public static final int GC81 = 2131558492;
		public static final int GC82 = 2131558493;
		public static final int GC83 = 2131558494;
		public static final int GC84 = 2131558495;
		public static final int GC85 = 2131558496;
        /**
         * Fields are sorted by name in plain string order, not numeric order. That is why GC9 sits
         * between GC89 and GC90, and why the uppercase GC names come before every lowercase name.
         * Within each of the two value ranges used below, the numbers rise in that same name
         * order. The ranges do not overlap, so no two fields in this class share a value.
         */
        public static final int GC86 = 2131558497;
        public static final int GC87 = 2131558498;
        public static final int GC88 = 2131558499;
        public static final int GC89 = 2131558500;
        public static final int GC9 = 2131558501;
        public static final int GC90 = 2131558502;
        /**
         * A second value range starts here at 2131560960, which is 2463 above GC86's 2131558497.
         * Its entries are mixed by name among the lower range rather than grouped after it. Every
         * name in this class that contains "selector" falls in this upper range. The range also
         * holds names without that word, such as abc_search_url_text and
         * common_tab_item_textcolor.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
        public static final int abc_background_cache_hint_selector_material_light = 2131560961;
        public static final int abc_btn_colored_borderless_text_material = 2131560962;
        public static final int abc_btn_colored_text_material = 2131560963;
        public static final int abc_color_highlight_material = 2131560964;
        public static final int abc_hint_foreground_material_dark = 2131560965;
        public static final int abc_hint_foreground_material_light = 2131560966;
        /**
         * This entry is back in the lower range. Its 2131558511 lies between GC90 (2131558502) and
         * accent_material_dark (2131558515). Sorting by value and sorting by name therefore agree
         * only inside one range, not across the whole class. Code that needs the fields in numeric
         * order has to sort them itself.
         */
        public static final int abc_input_method_navigation_guard = 2131558511;
        public static final int abc_primary_text_disable_only_material_dark = 2131560967;
        public static final int abc_primary_text_disable_only_material_light = 2131560968;
        public static final int abc_primary_text_material_dark = 2131560969;
        public static final int abc_primary_text_material_light = 2131560970;
        /**
         * The upper range resumes here. abc_search_url_text is 2131560971, while the three names
         * right after it that extend it are lower-range values. A name that extends another name
         * says nothing about which range its value is in.
         */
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
        public static final int accent_material_dark = 2131558515;
        public static final int accent_material_light = 2131558516;
        public static final int account_background_color = 2131558517;
        public static final int account_info_bar_txt_color = 2131558518;
        public static final int action_bar_edit_txt_color = 2131558519;
        public static final int action_bar_edit_txt_color_disable = 2131558520;
        public static final int action_bar_edit_txt_color_pressed = 2131558521;
        /**
         * action_bar_edit_txt_selector (2131560980) and the next entry (2131560981) are
         * consecutive. The following upper-range value, at ala_live_color_text_white_selector, is
         * 2131560983, so 2131560982 appears nowhere in this class. Values are not dense, so no id
         * may be derived from another by adding or subtracting.
         */
        public static final int action_bar_edit_txt_selector = 2131560980;
        public static final int action_bar_operation_btn_selector = 2131560981;
        public static final int action_bar_operation_btn_txt_color = 2131558522;
        public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
        public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
        public static final int action_bar_title_divider_color = 2131558525;
        public static final int action_bar_title_normal_color = 2131558526;
        public static final int ala_alc_51 = 2131558527;
        public static final int ala_alc_53 = 2131558528;
        public static final int ala_alc_54 = 2131558529;
        public static final int ala_alc_55 = 2131558530;
        public static final int ala_alc_70 = 2131558531;
        public static final int ala_alc_72 = 2131558532;
        public static final int ala_alc_8 = 2131558533;
        public static final int ala_alc_82 = 2131558534;
        public static final int ala_alc_F5 = 2131558535;
        public static final int ala_live_color_text_white_selector = 2131560983;
        public static final int ala_live_master_blue = 2131558548;
        public static final int ala_live_master_blue_50 = 2131558549;
        public static final int ala_live_tag_edit_confirm_btn = 2131560987;
        public static final int ala_pop_bg = 2131558563;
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
        public static final int black = 2131558637;
        /**
         * black_100 is 2131558638 and the next field, black_20, is 2131558640. That gap of 2 is
         * another place where adding one to a neighbour's value gives a number no field here
         * holds. The numeric parts of these names follow string order, which is why 100 sorts
         * before 20.
         */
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
        /**
         * colorPrimary uses camelCase, unlike its neighbours. It still sorts before color_333333
         * because 'P' (0x50) is below '_' (0x5F). Its value 2131558707 is also below 2131558728,
         * which matches that order.
         */
        public static final int colorPrimary = 2131558707;
        public static final int color_333333 = 2131558728;
        public static final int color_858585 = 2131558755;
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
         * These two selector entries, 2131560992 and 2131560993, sit by name between lower-range
         * comment_emotion_type_placeholder_bg (2131558875) and comment_popup_background
         * (2131558877). Inserting a field by name never requires renumbering its neighbours. It
         * does require a value that keeps the class free of duplicates.
         */
        public static final int comment_item_like_text_color_selector = 2131560992;
        public static final int comment_item_unlike_text_color_selector = 2131560993;
        public static final int comment_popup_background = 2131558877;
        public static final int comment_popup_bottom_devider = 2131558878;
        public static final int comment_popup_devider = 2131558879;
        public static final int comment_popup_item_press_bg = 2131558880;
        public static final int comment_popup_title = 2131558881;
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
         * emptyview_btn_text_color and its _night variant are consecutive upper-range values,
         * 2131561001 and 2131561002. Other day and night pairs here, such as
         * emptyview_subtitle_text_color and its _night form, are consecutive lower-range values. A
         * name suffix never selects the range.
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
         * home_tab_bubble_tips_text_color (2131561005) is the only upper-range field among the
         * home_ names. Code that groups fields by name prefix will get entries from both ranges.
         */
        public static final int home_tab_bubble_tips_text_color = 2131561005;
        public static final int home_theme_not_classic_textview_color = 2131559013;
        public static final int indicator_menu_bg_color = 2131559014;
        public static final int indicator_menu_divider_color = 2131559015;
        public static final int indicator_menu_item_title_color = 2131559016;
        public static final int invoice_bg_border_color = 2131559018;
        public static final int invoice_bg_divider_line_color = 2131559019;
        public static final int invoice_bg_normal_color = 2131559020;
        public static final int invoice_bg_pressed_color = 2131559021;
        public static final int invoice_bottom_text = 2131559022;
        public static final int invoice_info_content = 2131559023;
        public static final int invoice_info_content_hint = 2131559024;
        public static final int invoice_info_desc = 2131559025;
        public static final int invoice_info_item_divider_line = 2131559026;
        public static final int invoice_required_flag = 2131559027;
        public static final int invoice_top_tag_color = 2131559028;
        public static final int invoice_top_tax_number_color = 2131559029;
        public static final int invoice_top_title_color = 2131559030;
        public static final int invoice_type = 2131559031;
        public static final int invoice_type_company = 2131559032;
        public static final int invoice_type_personal = 2131559033;
        public static final int issue_dynamic_mask_background_color = 2131559034;
        public static final int keyboard_line_bright = 2131559039;
        public static final int keyboard_line_dark = 2131559040;
        public static final int launcher_title_button_selected = 2131559041;
        public static final int launcher_view_loading_backgroud = 2131559042;
        public static final int live_b_date_bg_online_du_score = 2131559067;
        public static final int live_b_date_bg_primary_content = 2131559068;
        public static final int live_b_date_bg_primary_content_alpha40 = 2131559069;
        public static final int live_date_bg_color = 2131559089;
        public static final int live_date_chat_im_msg_text_color = 2131559090;
        public static final int live_date_choose_gender_summary_text_color = 2131559091;
        public static final int live_date_choose_gender_title_text_color = 2131559092;
        public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
        public static final int live_exit_guide_transparent = 2131559098;
        public static final int live_exit_guide_transparent_1 = 2131559099;
        public static final int live_master_consult_im_rejection = 2131559130;
        public static final int live_master_consult_tv_rejection = 2131559131;
        /**
         * live_master_goods_coupon_tab_title_text_color, at 2131561013, is the largest value in
         * this class. The smallest is GC86 at 2131558497, so all values fit well inside the
         * positive int range.
         */
        public static final int live_master_goods_coupon_tab_title_text_color = 2131561013;
        public static final int live_master_v12_content_bg_eee = 2131559134;
        public static final int live_master_v12_content_bg_f5f = 2131559135;
        public static final int live_master_v12_content_black = 2131559136;
        public static final int live_master_v12_content_gray = 2131559137;
        public static final int live_master_v12_primary_blue = 2131559138;
        public static final int live_master_v12_primary_blue_alpha10 = 2131559139;
        public static final int live_master_v12_primary_blue_alpha30 = 2131559140;
        public static final int live_master_v12_primary_blue_alpha40 = 2131559141;
        public static final int live_master_v12_primary_blue_alpha50 = 2131559142;
        public static final int live_master_v12_split_line_eee = 2131559143;
        public static final int live_master_v12_title_black = 2131559144;
        public static final int live_master_v12_title_black_alpha20 = 2131559145;
        public static final int live_redenvelope_panel_background = 2131559152;
        public static final int live_redenvelope_pendant = 2131559153;
        public static final int live_redenvelope_send_input_alert = 2131559154;
        public static final int live_redenvelope_send_input_normal = 2131559155;
        public static final int live_redenvelope_tob_primary = 2131559156;
        public static final int live_redenvelope_toc_gradient_end = 2131559157;
        public static final int live_redenvelope_toc_gradient_start = 2131559158;
        public static final int live_redenvelope_toc_primary = 2131559159;
        public static final int live_start_alc_1 = 2131559160;
        public static final int live_start_alc_10 = 2131559161;
        public static final int live_start_alc_11 = 2131559162;
        public static final int live_start_alc_12 = 2131559163;
        public static final int live_start_alc_13 = 2131559164;
        public static final int live_start_alc_14 = 2131559165;
        public static final int live_start_alc_15 = 2131559166;
        public static final int live_start_alc_16 = 2131559167;
        public static final int live_start_alc_17 = 2131559168;
        public static final int live_start_alc_18 = 2131559169;
        public static final int live_start_alc_19 = 2131559170;
        public static final int live_start_alc_2 = 2131559171;
        public static final int live_start_alc_3 = 2131559172;
        public static final int live_start_alc_4 = 2131559173;
        public static final int live_start_alc_5 = 2131559174;
        public static final int live_start_alc_50 = 2131559175;
        public static final int live_start_alc_51 = 2131559176;
        public static final int live_start_alc_52 = 2131559177;
        public static final int live_start_alc_53 = 2131559178;
        public static final int live_start_alc_54 = 2131559179;
        public static final int live_start_alc_55 = 2131559180;
        public static final int live_start_alc_56 = 2131559181;
        public static final int live_start_alc_57 = 2131559182;
        public static final int live_start_alc_58 = 2131559183;
        public static final int live_start_alc_59 = 2131559184;
        public static final int live_start_alc_6 = 2131559185;
        public static final int live_start_alc_60 = 2131559186;
        public static final int live_start_alc_61 = 2131559187;
        public static final int live_start_alc_62 = 2131559188;
        public static final int live_start_alc_63 = 2131559189;
        public static final int live_start_alc_64 = 2131559190;
        public static final int live_start_alc_7 = 2131559191;
        public static final int live_start_alc_70 = 2131559192;
        public static final int live_start_alc_72 = 2131559193;
        public static final int live_start_alc_73 = 2131559194;
        public static final int live_start_alc_74 = 2131559195;
        public static final int live_start_alc_75 = 2131559196;
        public static final int live_start_alc_76 = 2131559197;
        public static final int live_start_alc_77 = 2131559198;
        public static final int live_start_alc_78 = 2131559199;
        public static final int live_start_alc_79 = 2131559200;
        public static final int live_start_alc_8 = 2131559201;
        public static final int live_start_alc_80 = 2131559202;
        public static final int live_start_alc_81 = 2131559203;
        public static final int live_start_alc_82 = 2131559204;
        public static final int live_start_alc_85 = 2131559205;
        public static final int live_start_alc_86 = 2131559206;
        public static final int live_start_alc_87 = 2131559207;
        public static final int live_start_alc_88 = 2131559208;
        public static final int live_start_alc_89 = 2131559209;
        public static final int live_start_alc_9 = 2131559210;
        public static final int live_start_alc_90 = 2131559211;
        public static final int live_start_alc_91 = 2131559212;
        public static final int live_start_alc_92 = 2131559213;
        public static final int live_ui_cover_layer_color = 2131559219;
        public static final int live_ui_cover_layer_color_1 = 2131559220;
        public static final int liverecord_add_pic_text = 2131559223;
        public static final int liverecord_add_tag_item_add_text = 2131559224;
        public static final int liverecord_add_tag_item_bg_normal = 2131559225;
        public static final int liverecord_add_tag_item_bg_selected = 2131559226;
        public static final int liverecord_add_tag_item_text_normal = 2131559227;
        public static final int liverecord_add_tag_item_text_selected = 2131559228;
        public static final int liverecord_capture_progress_bg = 2131559229;
        public static final int liverecord_capture_record_progress = 2131559230;
        public static final int liverecord_chat_item_bg = 2131559231;
        public static final int liverecord_count_down_text_shadow = 2131559232;
        public static final int liverecord_edit_bg = 2131559233;
        public static final int liverecord_host_bg = 2131559234;
        public static final int liverecord_host_name = 2131559235;
        public static final int liverecord_layer_bg = 2131559236;
        public static final int liverecord_light_blue_pressed = 2131559237;
        public static final int liverecord_live_end_bg = 2131559238;
        public static final int liverecord_live_end_data_label = 2131559239;
        public static final int liverecord_msg_title_color = 2131559240;
        public static final int liverecord_msg_title_color_land = 2131559241;
        public static final int liverecord_network_speed_low_border = 2131559242;
        public static final int liverecord_network_speed_low_fill = 2131559243;
        public static final int liverecord_network_speed_normal = 2131559244;
        public static final int liverecord_select_template_title = 2131559245;
        public static final int liverecord_template_desc = 2131559246;
        public static final int liverecord_template_text = 2131559247;
        public static final int liverecord_title_input_hint = 2131559248;
        public static final int liverecord_title_input_line = 2131559249;
        public static final int liveshow_acticity_bg = 2131559250;
        public static final int liveshow_ad_bg = 2131559251;
        public static final int liveshow_ad_title = 2131559252;
        public static final int liveshow_add_feed_tab_tip_full_screen_bg = 2131559253;
        public static final int liveshow_add_feed_tab_tip_full_screen_btn_text = 2131559254;
        public static final int liveshow_add_feed_tab_tip_full_screen_msg = 2131559255;
        public static final int liveshow_add_feed_tab_tip_half_screen_bg = 2131559256;
        public static final int liveshow_add_feed_tab_tip_half_screen_btn_text = 2131559257;
        public static final int liveshow_add_feed_tab_tip_half_screen_msg = 2131559258;
        /**
         * The liveshow_alc fields from here to the end take consecutive lower-range values,
         * 2131559259 through 2131559278, with no gaps. That run follows name order too, so
         * liveshow_alc10 and its _1 and _alpha variants come before liveshow_alc11.
         */
        public static final int liveshow_alc1 = 2131559259;
        public static final int liveshow_alc10 = 2131559260;
        public static final int liveshow_alc10_1 = 2131559261;
        public static final int liveshow_alc10_alpha20 = 2131559262;
        public static final int liveshow_alc10_alpha20_1 = 2131559263;
        public static final int liveshow_alc10_alpha50 = 2131559264;
        public static final int liveshow_alc10_alpha50_1 = 2131559265;
        public static final int liveshow_alc10_alpha60 = 2131559266;
        public static final int liveshow_alc10_alpha60_1 = 2131559267;
        public static final int liveshow_alc10_alpha70 = 2131559268;
        public static final int liveshow_alc10_alpha70_1 = 2131559269;
        public static final int liveshow_alc11 = 2131559270;
        public static final int liveshow_alc11_1 = 2131559271;
        public static final int liveshow_alc12 = 2131559272;
        public static final int liveshow_alc12_1 = 2131559273;
        public static final int liveshow_alc13 = 2131559274;
        public static final int liveshow_alc13_1 = 2131559275;
        public static final int liveshow_alc13_alpha03 = 2131559276;
        public static final int liveshow_alc14 = 2131559277;
        public static final int liveshow_alc14_1 = 2131559278;
        /**
         * This is the lowest value in the class and opens the first run. The next field is
         * 2131559280, one higher.
         */
        public static final int liveshow_alc15 = 2131559279;
        public static final int liveshow_alc15_1 = 2131559280;
        public static final int liveshow_alc15_alpha10 = 2131559281;
        public static final int liveshow_alc15_alpha100_1 = 2131559282;
        public static final int liveshow_alc15_alpha10_1 = 2131559283;
        public static final int liveshow_alc15_alpha20 = 2131559284;
        public static final int liveshow_alc15_alpha50 = 2131559285;
        public static final int liveshow_alc15_alpha50_1 = 2131559286;
        public static final int liveshow_alc15_alpha60 = 2131559287;
        public static final int liveshow_alc16 = 2131559288;
        public static final int liveshow_alc16_1 = 2131559289;
        /**
         * Here the first run skips 2131559290 and 2131559291, which no field in this class uses.
         * The previous field, liveshow_alc16_1, holds 2131559289.
         */
        public static final int liveshow_alc1_1 = 2131559292;
        public static final int liveshow_alc1_alpha10 = 2131559293;
        public static final int liveshow_alc1_alpha10_1 = 2131559294;
        public static final int liveshow_alc1_alpha20 = 2131559295;
        public static final int liveshow_alc1_alpha20_1 = 2131559296;
        public static final int liveshow_alc1_alpha50 = 2131559297;
        public static final int liveshow_alc1_alpha50_1 = 2131559298;
        public static final int liveshow_alc2 = 2131559299;
        public static final int liveshow_alc2_1 = 2131559300;
        public static final int liveshow_alc2_alpha20 = 2131559301;
        /**
         * Here 2131559302 is skipped. liveshow_alc2_alpha20 holds 2131559301 and this field holds
         * 2131559303.
         */
        public static final int liveshow_alc2_alpha90 = 2131559303;
        public static final int liveshow_alc2_alpha90_1 = 2131559304;
        public static final int liveshow_alc3 = 2131559305;
        public static final int liveshow_alc3_1 = 2131559306;
        public static final int liveshow_alc4 = 2131559307;
        public static final int liveshow_alc4_1 = 2131559308;
        public static final int liveshow_alc5 = 2131559309;
        public static final int liveshow_alc50 = 2131559310;
        public static final int liveshow_alc50_1 = 2131559311;
        public static final int liveshow_alc51 = 2131559312;
        public static final int liveshow_alc51_1 = 2131559313;
        public static final int liveshow_alc51_alpha20 = 2131559314;
        public static final int liveshow_alc51_alpha20_1 = 2131559315;
        public static final int liveshow_alc51_alpha30_1 = 2131559316;
        public static final int liveshow_alc51_alpha50 = 2131559317;
        public static final int liveshow_alc51_alpha50_1 = 2131559318;
        public static final int liveshow_alc52 = 2131559319;
        public static final int liveshow_alc52_1 = 2131559320;
        public static final int liveshow_alc53 = 2131559321;
        public static final int liveshow_alc53_1 = 2131559322;
        public static final int liveshow_alc53_alpha20 = 2131559323;
        public static final int liveshow_alc53_alpha20_1 = 2131559324;
        public static final int liveshow_alc53_alpha30_1 = 2131559325;
        public static final int liveshow_alc54 = 2131559326;
        public static final int liveshow_alc54_1 = 2131559327;
        public static final int liveshow_alc54_alpha50 = 2131559328;
        public static final int liveshow_alc54_alpha50_1 = 2131559329;
        public static final int liveshow_alc55 = 2131559330;
        public static final int liveshow_alc55_1 = 2131559331;
        public static final int liveshow_alc56 = 2131559332;
        public static final int liveshow_alc56_1 = 2131559333;
        public static final int liveshow_alc57 = 2131559334;
        public static final int liveshow_alc57_1 = 2131559335;
        public static final int liveshow_alc58 = 2131559336;
        public static final int liveshow_alc58_1 = 2131559337;
        public static final int liveshow_alc59 = 2131559338;
        public static final int liveshow_alc59_1 = 2131559339;
        /**
         * liveshow_alc5_1 sorts after liveshow_alc59_1 because '_' is above every digit in ASCII.
         * Its value still follows in sequence: 2131559339, then 2131559340. Within the first run,
         * a field's place in name order and its place in value order agree.
         */
        public static final int liveshow_alc5_1 = 2131559340;
        public static final int liveshow_alc6 = 2131559341;
        public static final int liveshow_alc60 = 2131559342;
        public static final int liveshow_alc60_1 = 2131559343;
        public static final int liveshow_alc60_alpha80 = 2131559344;
        public static final int liveshow_alc61 = 2131559345;
        public static final int liveshow_alc62 = 2131559346;
        public static final int liveshow_alc62_1 = 2131559347;
        public static final int liveshow_alc63 = 2131559348;
        public static final int liveshow_alc63_1 = 2131559349;
        public static final int liveshow_alc64 = 2131559350;
        public static final int liveshow_alc65 = 2131559351;
        public static final int liveshow_alc65_alpha20 = 2131559352;
        public static final int liveshow_alc66 = 2131559353;
        public static final int liveshow_alc6_1 = 2131559354;
        public static final int liveshow_alc7 = 2131559355;
        public static final int liveshow_alc70 = 2131559356;
        public static final int liveshow_alc70_1 = 2131559357;
        public static final int liveshow_alc70_alpha10 = 2131559358;
        public static final int liveshow_alc70_alpha20 = 2131559359;
        public static final int liveshow_alc70_alpha20_1 = 2131559360;
        public static final int liveshow_alc71 = 2131559361;
        public static final int liveshow_alc71_1 = 2131559362;
        public static final int liveshow_alc71_alpha20 = 2131559363;
        public static final int liveshow_alc72 = 2131559364;
        public static final int liveshow_alc72_1 = 2131559365;
        public static final int liveshow_alc72_alpha20 = 2131559366;
        public static final int liveshow_alc72_alpha20_1 = 2131559367;
        public static final int liveshow_alc73 = 2131559368;
        public static final int liveshow_alc73_1 = 2131559369;
        public static final int liveshow_alc74 = 2131559370;
        public static final int liveshow_alc74_1 = 2131559371;
        public static final int liveshow_alc74_alpha20 = 2131559372;
        public static final int liveshow_alc74_alpha20_1 = 2131559373;
        public static final int liveshow_alc75 = 2131559374;
        public static final int liveshow_alc75_1 = 2131559375;
        public static final int liveshow_alc75_alpha20 = 2131559376;
        public static final int liveshow_alc75_alpha20_1 = 2131559377;
        public static final int liveshow_alc76 = 2131559378;
        public static final int liveshow_alc76_1 = 2131559379;
        public static final int liveshow_alc76_alpha20 = 2131559380;
        public static final int liveshow_alc76_alpha20_1 = 2131559381;
        public static final int liveshow_alc77 = 2131559382;
        public static final int liveshow_alc77_1 = 2131559383;
        public static final int liveshow_alc77_alpha20 = 2131559384;
        public static final int liveshow_alc77_alpha20_1 = 2131559385;
        public static final int liveshow_alc78 = 2131559386;
        public static final int liveshow_alc78_1 = 2131559387;
        public static final int liveshow_alc78_alpha10 = 2131559388;
        public static final int liveshow_alc78_alpha20 = 2131559389;
        public static final int liveshow_alc78_alpha20_1 = 2131559390;
        public static final int liveshow_alc79 = 2131559391;
        public static final int liveshow_alc79_1 = 2131559392;
        public static final int liveshow_alc79_alpha20 = 2131559393;
        public static final int liveshow_alc79_alpha20_1 = 2131559394;
        public static final int liveshow_alc7_1 = 2131559395;
        public static final int liveshow_alc8 = 2131559396;
        public static final int liveshow_alc80 = 2131559397;
        public static final int liveshow_alc80_1 = 2131559398;
        public static final int liveshow_alc80_alpha20 = 2131559399;
        public static final int liveshow_alc80_alpha20_1 = 2131559400;
        public static final int liveshow_alc81 = 2131559401;
        public static final int liveshow_alc81_1 = 2131559402;
        public static final int liveshow_alc81_alpha0 = 2131559403;
        public static final int liveshow_alc81_alpha0_1 = 2131559404;
        public static final int liveshow_alc81_alpha20 = 2131559405;
        public static final int liveshow_alc81_alpha20_1 = 2131559406;
        public static final int liveshow_alc82 = 2131559407;
        public static final int liveshow_alc82_1 = 2131559408;
        public static final int liveshow_alc82_alpha20 = 2131559409;
        public static final int liveshow_alc82_alpha20_1 = 2131559410;
        public static final int liveshow_alc85 = 2131559411;
        public static final int liveshow_alc85_1 = 2131559412;
        public static final int liveshow_alc85_alpha30 = 2131559413;
        /**
         * Here 2131559414 and 2131559415 are skipped. liveshow_alc85_alpha30 ends at 2131559413.
         */
        public static final int liveshow_alc86 = 2131559416;
        public static final int liveshow_alc86_1 = 2131559417;
        public static final int liveshow_alc86_alpha10 = 2131559418;
        public static final int liveshow_alc86_alpha10_1 = 2131559419;
        public static final int liveshow_alc86_alpha20 = 2131559420;
        public static final int liveshow_alc86_alpha50 = 2131559421;
        public static final int liveshow_alc86_alpha50_1 = 2131559422;
        public static final int liveshow_alc86_alpha60 = 2131559423;
        /**
         * Here 2131559424 and 2131559425 are skipped. liveshow_alc86_alpha60 ends at 2131559423.
         */
        public static final int liveshow_alc87 = 2131559426;
        public static final int liveshow_alc87_1 = 2131559427;
        public static final int liveshow_alc88 = 2131559428;
        public static final int liveshow_alc88_1 = 2131559429;
        public static final int liveshow_alc89 = 2131559430;
        public static final int liveshow_alc89_1 = 2131559431;
        public static final int liveshow_alc8_1 = 2131559432;
        public static final int liveshow_alc9 = 2131559433;
        public static final int liveshow_alc90 = 2131559434;
        public static final int liveshow_alc90_1 = 2131559435;
        public static final int liveshow_alc91 = 2131559436;
        public static final int liveshow_alc91_1 = 2131559437;
        public static final int liveshow_alc93 = 2131559438;
        public static final int liveshow_alc93_1 = 2131559439;
        public static final int liveshow_alc94 = 2131559440;
        public static final int liveshow_alc95 = 2131559441;
        public static final int liveshow_alc96 = 2131559442;
        public static final int liveshow_alc97 = 2131559443;
        public static final int liveshow_alc98 = 2131559444;
        public static final int liveshow_alc9_1 = 2131559445;
        public static final int liveshow_anchor_rank_entrance_bg = 2131559446;
        public static final int liveshow_anchor_rank_entrance_not_on_bg = 2131559447;
        public static final int liveshow_ask_answer_bubble_bg = 2131559448;
        public static final int liveshow_ask_answer_bubble_text_bg = 2131559449;
        public static final int liveshow_ask_answer_list_item_answered_tag = 2131559450;
        public static final int liveshow_ask_answer_list_item_answered_tag_1 = 2131559451;
        /**
         * Here three values, 2131559452 to 2131559454, are skipped after
         * liveshow_ask_answer_list_item_answered_tag_1.
         */
        public static final int liveshow_audio_btn_text_color = 2131559455;
        public static final int liveshow_audio_content_text_color = 2131559456;
        public static final int liveshow_audio_content_time_color = 2131559457;
        public static final int liveshow_audio_record_pressed_color = 2131559458;
        public static final int liveshow_author_chat_text_color = 2131559459;
        public static final int liveshow_author_chat_text_color_p = 2131559460;
        public static final int liveshow_author_follow_button_color = 2131559461;
        public static final int liveshow_author_follow_button_color_new = 2131559462;
        public static final int liveshow_author_follow_button_end_color = 2131559463;
        public static final int liveshow_author_follow_button_end_color_1 = 2131559464;
        public static final int liveshow_author_follow_button_end_color_alpha20 = 2131559465;
        public static final int liveshow_author_follow_button_end_color_alpha20_1 = 2131559466;
        public static final int liveshow_author_follow_button_end_color_disabled = 2131559467;
        public static final int liveshow_author_follow_button_end_color_without_night = 2131559468;
        public static final int liveshow_author_follow_button_start_color = 2131559469;
        public static final int liveshow_author_follow_button_start_color_1 = 2131559470;
        public static final int liveshow_author_follow_button_start_color_alpha20 = 2131559471;
        public static final int liveshow_author_follow_button_start_color_alpha20_1 = 2131559472;
        public static final int liveshow_author_follow_button_start_color_disabled = 2131559473;
        public static final int liveshow_author_follow_button_start_color_without_night = 2131559474;
        public static final int liveshow_author_follow_text_color = 2131559475;
        public static final int liveshow_author_follow_text_color_p = 2131559476;
        public static final int liveshow_author_followed_text_color = 2131559477;
        public static final int liveshow_author_followed_text_color_p = 2131559478;
        public static final int liveshow_banner_default_bg = 2131559479;
        public static final int liveshow_banner_image_foreground = 2131559480;
        public static final int liveshow_banner_image_foreground_normal = 2131559481;
        public static final int liveshow_barrage_item_name_color = 2131559482;
        /**
         * The second run starts here at 2131561020. That is 1538 above the field just before it
         * (2131561020 − 2131559482). Four consecutive values follow: 2131561020 to 2131561023.
         */
        public static final int liveshow_base_alert_cancel = 2131561020;
        public static final int liveshow_base_alert_cancel_1 = 2131561021;
        public static final int liveshow_base_alert_sure = 2131561022;
        public static final int liveshow_base_alert_sure_1 = 2131561023;
        /**
         * The first run picks up again at 2131559483, one above liveshow_barrage_item_name_color.
         * Fields from the two runs are interleaved only because of name order.
         */
        public static final int liveshow_bc51 = 2131559483;
        public static final int liveshow_bc51_1 = 2131559484;
        public static final int liveshow_bc7 = 2131559485;
        public static final int liveshow_bc7_1 = 2131559486;
        public static final int liveshow_bc9 = 2131559487;
        public static final int liveshow_bc9_1 = 2131559488;
        public static final int liveshow_black = 2131559489;
        public static final int liveshow_black_transparent10 = 2131559490;
        public static final int liveshow_black_transparent20 = 2131559491;
        /**
         * Here 2131559492 is skipped. liveshow_black_transparent20 holds 2131559491.
         */
        public static final int liveshow_black_transparent30 = 2131559493;
        public static final int liveshow_black_transparent40 = 2131559494;
        public static final int liveshow_black_transparent50 = 2131559495;
        public static final int liveshow_black_transparent60 = 2131559496;
        public static final int liveshow_black_transparent70 = 2131559497;
        public static final int liveshow_bottom_bg_color = 2131559498;
        /**
         * The second run continues with 2131561024, directly after liveshow_base_alert_sure_1 at
         * 2131561023.
         */
        public static final int liveshow_bottom_more_title = 2131561024;
        public static final int liveshow_bottom_more_title_1 = 2131561025;
        public static final int liveshow_bottombar_input_textcolor_selector = 2131561026;
        public static final int liveshow_box_dialog_message_text_anchor_color = 2131559499;
        public static final int liveshow_box_dialog_message_text_color = 2131559500;
        public static final int liveshow_brief_tab_content = 2131559501;
        /**
         * These ten liveshow_btn_*_selector_color fields take 2131561027 to 2131561036 in a row.
         * Each plain name is immediately followed by its _1 name, one value higher.
         */
        public static final int liveshow_btn_alc51_selector_color = 2131561027;
        public static final int liveshow_btn_alc51_selector_color_1 = 2131561028;
        public static final int liveshow_btn_alc53_selector_color = 2131561029;
        public static final int liveshow_btn_alc53_selector_color_1 = 2131561030;
        public static final int liveshow_btn_alc72_selector_color = 2131561031;
        public static final int liveshow_btn_alc72_selector_color_1 = 2131561032;
        public static final int liveshow_btn_alc80_selector_color = 2131561033;
        public static final int liveshow_btn_alc80_selector_color_1 = 2131561034;
        public static final int liveshow_btn_alc82_selector_color = 2131561035;
        public static final int liveshow_btn_alc82_selector_color_1 = 2131561036;
        public static final int liveshow_bubble_arrow_view_color = 2131559502;
        public static final int liveshow_bubble_bg_color = 2131559503;
        public static final int liveshow_bubble_big_bg_color = 2131559504;
        public static final int liveshow_bubble_link_text_color = 2131559505;
        public static final int liveshow_bubble_text_color = 2131559506;
        /**
         * This is the only liveshow_bubble_* field in the second run. Its neighbours in name order
         * hold 2131559506 and 2131559507.
         */
        public static final int liveshow_bubble_tips_text_color = 2131561037;
        public static final int liveshow_chat_item_author_stroke = 2131559507;
        public static final int liveshow_chat_item_character_bg = 2131559508;
        public static final int liveshow_chat_item_character_tv = 2131559509;
        public static final int liveshow_chat_item_name = 2131559510;
        public static final int liveshow_chat_item_user_name = 2131559511;
        public static final int liveshow_chat_liveshow_audio_text_color = 2131559512;
        public static final int liveshow_chat_message_list_bg = 2131559513;
        public static final int liveshow_chat_msg_image_bolder_color = 2131559514;
        public static final int liveshow_chat_notice_color = 2131559515;
        public static final int liveshow_chat_shortcut_item_bg_color = 2131559516;
        public static final int liveshow_chat_shortcut_item_bg_color_star = 2131559517;
        public static final int liveshow_chat_shortcut_item_text_color = 2131559518;
        public static final int liveshow_chat_shortcut_item_text_color_star = 2131559519;
        public static final int liveshow_chat_shortcut_panel_color = 2131559520;
        public static final int liveshow_chat_shortcut_panel_color_star = 2131559521;
        public static final int liveshow_chat_unread_msg = 2131559522;
        public static final int liveshow_chat_view_item_comment_notice = 2131559523;
        public static final int liveshow_chat_view_item_name = 2131559524;
        public static final int liveshow_check_network_tv = 2131559525;
        public static final int liveshow_collection_divider_color = 2131559526;
        public static final int liveshow_collection_item_join_num_text_color = 2131559527;
        public static final int liveshow_collection_item_tag_text_color = 2131559528;
        public static final int liveshow_collection_item_title_normal_text_color = 2131559529;
        public static final int liveshow_collection_item_title_selected_text_color = 2131559530;
        public static final int liveshow_collection_title_text_color = 2131559531;
        public static final int liveshow_college_entrance_examination_data_panel_text_color = 2131559532;
        public static final int liveshow_color_333333 = 2131559533;
        public static final int liveshow_color_666666 = 2131559534;
        public static final int liveshow_color_999999 = 2131559535;
        public static final int liveshow_color_barrage_content_color = 2131559536;
        public static final int liveshow_color_black = 2131559537;
        /**
         * This is second-run value 2131561038, between liveshow_color_black at 2131559537 and
         * liveshow_consult_authorview_bg at 2131559538.
         */
        public static final int liveshow_commonbar_textcolor_selector = 2131561038;
        public static final int liveshow_consult_authorview_bg = 2131559538;
        public static final int liveshow_consult_exemption_text_color = 2131559539;
        public static final int liveshow_consult_exemption_text_color_alpha50 = 2131559540;
        /**
         * Here four values, 2131559541 to 2131559544, are skipped after
         * liveshow_consult_exemption_text_color_alpha50.
         */
        public static final int liveshow_consult_one_to_one_text_color = 2131559545;
        /**
         * Here 2131559546 and 2131559547 are skipped.
         */
        public static final int liveshow_consult_qa_status_color = 2131559548;
        public static final int liveshow_consult_qa_status_color_red = 2131559549;
        /**
         * Here five values, 2131559550 to 2131559554, are skipped after
         * liveshow_consult_qa_status_color_red.
         */
        public static final int liveshow_custom_dialog_btn_bg_pressed_color = 2131559555;
        public static final int liveshow_custom_dialog_btn_bg_selector = 2131561039;
        public static final int liveshow_danmaku_text_shadow_color = 2131559556;
        public static final int liveshow_desc_color = 2131559557;
        public static final int liveshow_dialog_bg = 2131559558;
        public static final int liveshow_dialog_blue_line = 2131559559;
        public static final int liveshow_dialog_btn_text_color = 2131559560;
        public static final int liveshow_dialog_btn_unenable_text_color = 2131559561;
        public static final int liveshow_dialog_content = 2131559562;
        public static final int liveshow_dialog_editnumber_color = 2131559563;
        public static final int liveshow_dialog_edittext_border = 2131559564;
        public static final int liveshow_dialog_gray = 2131559565;
        public static final int liveshow_dialog_gray_line = 2131559566;
        public static final int liveshow_dialog_input_hint = 2131559567;
        public static final int liveshow_dialog_line_color = 2131559568;
        public static final int liveshow_dialog_night_bg = 2131559569;
        public static final int liveshow_dialog_night_text = 2131559570;
        public static final int liveshow_dialog_title_night_text_color = 2131559571;
        public static final int liveshow_dialog_title_text_color = 2131559572;
        public static final int liveshow_empty_btn_solid_default = 2131559573;
        public static final int liveshow_empty_btn_solid_pressed = 2131559574;
        public static final int liveshow_empty_btn_stroke_default = 2131559575;
        public static final int liveshow_empty_btn_stroke_pressed = 2131559576;
        public static final int liveshow_empty_layout_backgroud = 2131559577;
        public static final int liveshow_empty_view_btn_text_pressed = 2131559578;
        /**
         * This is second-run value 2131561040. The liveshow_emptyview_* fields around it stay in
         * the first run.
         */
        public static final int liveshow_emptyview_btn_text_color = 2131561040;
        public static final int liveshow_emptyview_link_text_color = 2131559579;
        public static final int liveshow_emptyview_link_text_color_1 = 2131559580;
        public static final int liveshow_emptyview_subtitle_text_color = 2131559581;
        public static final int liveshow_emptyview_subtitle_text_color_1 = 2131559582;
        public static final int liveshow_emptyview_title_text_color = 2131559583;
        public static final int liveshow_emptyview_title_text_color_1 = 2131559584;
        public static final int liveshow_end_audience_count_color = 2131559585;
        public static final int liveshow_end_audience_portrait_border_color = 2131559586;
        public static final int liveshow_end_follow_touch_button = 2131559587;
        public static final int liveshow_end_follow_touch_button_select = 2131559588;
        public static final int liveshow_end_unanswered_content_color = 2131559589;
        public static final int liveshow_error_btn_text_color = 2131561041;
        public static final int liveshow_error_title_text_color = 2131559590;
        /**
         * Here 2131559591 is skipped. liveshow_error_title_text_color holds 2131559590.
         */
        public static final int liveshow_feed_tab_end = 2131559592;
        public static final int liveshow_feed_tab_guide_bg = 2131559593;
        public static final int liveshow_feed_tab_guide_btn_confirm_color = 2131559594;
        public static final int liveshow_feed_tab_guide_btn_divider_color = 2131559595;
        public static final int liveshow_feed_tab_guide_divider_bottom_color = 2131559596;
        public static final int liveshow_feed_tab_guide_subtitle_color = 2131559597;
        public static final int liveshow_feed_tab_star = 2131559598;
        public static final int liveshow_float_cover = 2131559599;
        public static final int liveshow_float_status_font_color = 2131559600;
        public static final int liveshow_follow_button = 2131559601;
        public static final int liveshow_follow_button_end_color_alpha20_hk = 2131559602;
        public static final int liveshow_follow_button_end_color_hk = 2131559603;
        public static final int liveshow_follow_button_start_color_alpha20_hk = 2131559604;
        public static final int liveshow_follow_button_start_color_hk = 2131559605;
        /**
         * At 2131561042 this is the highest value in the class and the last of the second run.
         * That run holds 23 consecutive values, 2131561020 to 2131561042.
         */
        public static final int liveshow_follow_color = 2131561042;
        public static final int liveshow_follow_guide_color = 2131559606;
        public static final int liveshow_follow_touch_button = 2131559607;
        public static final int liveshow_followed_border = 2131559608;
        public static final int liveshow_followed_button = 2131559609;
        /**
         * Here 2131559610 to 2131559612 are skipped. liveshow_followed_button holds 2131559609.
         */
        public static final int liveshow_gc1 = 2131559613;
        public static final int liveshow_gc10 = 2131559614;
        public static final int liveshow_gc10_1 = 2131559615;
        public static final int liveshow_gc10_alpha20 = 2131559616;
        public static final int liveshow_gc10_alpha20_1 = 2131559617;
        public static final int liveshow_gc11 = 2131559618;
        public static final int liveshow_gc11_1 = 2131559619;
        public static final int liveshow_gc12 = 2131559620;
        public static final int liveshow_gc12_1 = 2131559621;
        public static final int liveshow_gc13 = 2131559622;
        public static final int liveshow_gc13_1 = 2131559623;
        public static final int liveshow_gc14 = 2131559624;
        public static final int liveshow_gc14_1 = 2131559625;
        public static final int liveshow_gc15 = 2131559626;
        public static final int liveshow_gc15_1 = 2131559627;
        public static final int liveshow_gc16 = 2131559628;
        public static final int liveshow_gc16_1 = 2131559629;
        public static final int liveshow_gc17 = 2131559630;
        public static final int liveshow_gc17_1 = 2131559631;
        public static final int liveshow_gc18 = 2131559632;
        public static final int liveshow_gc18_1 = 2131559633;
        public static final int liveshow_gc19 = 2131559634;
        public static final int liveshow_gc19_1 = 2131559635;
        /**
         * liveshow_gc1_1 sorts after liveshow_gc19_1 for the same ASCII reason as liveshow_alc5_1.
         * Its value continues the run: 2131559635, then 2131559636.
         */
        public static final int liveshow_gc1_1 = 2131559636;
        public static final int liveshow_gc2 = 2131559637;
        public static final int liveshow_gc20 = 2131559638;
        public static final int liveshow_gc20_1 = 2131559639;
        /**
         * This is the last field and the highest first-run value, 2131559640, still below the
         * second run's start at 2131561020. All values are positive and far below
         * Integer.MAX_VALUE (2147483647), so none is negative when held in an int.
         */
        public static final int liveshow_gc21 = 2131559640;
        /**
         * Every field below is a static final int set from a literal, so it is a compile-time
         * constant. Java copies such values into each class that reads them. Changing a number
         * here has no effect on callers that are already compiled until they are recompiled as
         * well.
         */
        public static final int liveshow_gc21_1 = 2131559641;
        public static final int liveshow_gc22 = 2131559642;
        public static final int liveshow_gc22_1 = 2131559643;
        public static final int liveshow_gc23 = 2131559644;
        public static final int liveshow_gc23_1 = 2131559645;
        public static final int liveshow_gc24 = 2131559646;
        public static final int liveshow_gc24_1 = 2131559647;
        public static final int liveshow_gc25 = 2131559648;
        public static final int liveshow_gc25_1 = 2131559649;
        public static final int liveshow_gc26 = 2131559650;
        public static final int liveshow_gc26_1 = 2131559651;
        public static final int liveshow_gc27 = 2131559652;
        public static final int liveshow_gc27_1 = 2131559653;
        public static final int liveshow_gc28 = 2131559654;
        public static final int liveshow_gc28_1 = 2131559655;
        public static final int liveshow_gc29 = 2131559656;
        public static final int liveshow_gc29_1 = 2131559657;
        /**
         * Names are sorted character by character, not by number, so "gc2_1" comes after "gc29_1"
         * and before "gc3". The values follow the same order and rise by one: gc29_1 is
         * 2131559657, gc2_1 is 2131559658 and gc3 is 2131559659. Never compute one constant from a
         * neighbor by adding an offset.
         */
        public static final int liveshow_gc2_1 = 2131559658;
        public static final int liveshow_gc3 = 2131559659;
        public static final int liveshow_gc30 = 2131559660;
        public static final int liveshow_gc30_1 = 2131559661;
        public static final int liveshow_gc31 = 2131559662;
        public static final int liveshow_gc31_1 = 2131559663;
        public static final int liveshow_gc32 = 2131559664;
        public static final int liveshow_gc32_1 = 2131559665;
        public static final int liveshow_gc33 = 2131559666;
        public static final int liveshow_gc33_1 = 2131559667;
        public static final int liveshow_gc34 = 2131559668;
        public static final int liveshow_gc34_1 = 2131559669;
        public static final int liveshow_gc35 = 2131559670;
        public static final int liveshow_gc35_1 = 2131559671;
        public static final int liveshow_gc36 = 2131559672;
        public static final int liveshow_gc36_1 = 2131559673;
        public static final int liveshow_gc37 = 2131559674;
        public static final int liveshow_gc37_1 = 2131559675;
        public static final int liveshow_gc38 = 2131559676;
        public static final int liveshow_gc38_1 = 2131559677;
        public static final int liveshow_gc39 = 2131559678;
        public static final int liveshow_gc39_1 = 2131559679;
        public static final int liveshow_gc3_1 = 2131559680;
        public static final int liveshow_gc4 = 2131559681;
        public static final int liveshow_gc40 = 2131559682;
        public static final int liveshow_gc40_1 = 2131559683;
        public static final int liveshow_gc41 = 2131559684;
        public static final int liveshow_gc41_1 = 2131559685;
        public static final int liveshow_gc42 = 2131559686;
        public static final int liveshow_gc42_1 = 2131559687;
        public static final int liveshow_gc43 = 2131559688;
        public static final int liveshow_gc43_1 = 2131559689;
        public static final int liveshow_gc44 = 2131559690;
        public static final int liveshow_gc44_1 = 2131559691;
        public static final int liveshow_gc45 = 2131559692;
        public static final int liveshow_gc45_1 = 2131559693;
        public static final int liveshow_gc46 = 2131559694;
        public static final int liveshow_gc46_1 = 2131559695;
        public static final int liveshow_gc47 = 2131559696;
        public static final int liveshow_gc47_1 = 2131559697;
        public static final int liveshow_gc48 = 2131559698;
        public static final int liveshow_gc48_1 = 2131559699;
        public static final int liveshow_gc49 = 2131559700;
        public static final int liveshow_gc49_1 = 2131559701;
        public static final int liveshow_gc4_1 = 2131559702;
        public static final int liveshow_gc5 = 2131559703;
        public static final int liveshow_gc50 = 2131559704;
        public static final int liveshow_gc50_1 = 2131559705;
        public static final int liveshow_gc51 = 2131559706;
        public static final int liveshow_gc51_1 = 2131559707;
        public static final int liveshow_gc52 = 2131559708;
        public static final int liveshow_gc52_1 = 2131559709;
        public static final int liveshow_gc53 = 2131559710;
        public static final int liveshow_gc53_1 = 2131559711;
        public static final int liveshow_gc54 = 2131559712;
        public static final int liveshow_gc54_1 = 2131559713;
        public static final int liveshow_gc55 = 2131559714;
        public static final int liveshow_gc55_1 = 2131559715;
        public static final int liveshow_gc56 = 2131559716;
        public static final int liveshow_gc56_1 = 2131559717;
        public static final int liveshow_gc57 = 2131559718;
        public static final int liveshow_gc57_1 = 2131559719;
        public static final int liveshow_gc58 = 2131559720;
        public static final int liveshow_gc58_1 = 2131559721;
        public static final int liveshow_gc59 = 2131559722;
        public static final int liveshow_gc59_1 = 2131559723;
        public static final int liveshow_gc5_1 = 2131559724;
        public static final int liveshow_gc6 = 2131559725;
        public static final int liveshow_gc60 = 2131559726;
        public static final int liveshow_gc60_1 = 2131559727;
        public static final int liveshow_gc61 = 2131559728;
        public static final int liveshow_gc61_1 = 2131559729;
        public static final int liveshow_gc62 = 2131559730;
        public static final int liveshow_gc62_1 = 2131559731;
        public static final int liveshow_gc63 = 2131559732;
        public static final int liveshow_gc63_1 = 2131559733;
        public static final int liveshow_gc64 = 2131559734;
        public static final int liveshow_gc64_1 = 2131559735;
        public static final int liveshow_gc65 = 2131559736;
        public static final int liveshow_gc65_1 = 2131559737;
        public static final int liveshow_gc66 = 2131559738;
        public static final int liveshow_gc66_1 = 2131559739;
        public static final int liveshow_gc67 = 2131559740;
        public static final int liveshow_gc67_1 = 2131559741;
        public static final int liveshow_gc68 = 2131559742;
        public static final int liveshow_gc68_1 = 2131559743;
        public static final int liveshow_gc69 = 2131559744;
        public static final int liveshow_gc69_1 = 2131559745;
        public static final int liveshow_gc6_1 = 2131559746;
        public static final int liveshow_gc7 = 2131559747;
        /**
         * The gc numbers do not form a dense sequence: after gc69 come gc7, gc71, gc72 and gc77.
         * gc71 also has no "_1" partner. Code that builds names by number or by suffix cannot
         * assume every step or pair is present.
         */
        public static final int liveshow_gc71 = 2131559748;
        public static final int liveshow_gc72 = 2131559749;
        public static final int liveshow_gc72_1 = 2131559750;
        public static final int liveshow_gc77 = 2131559751;
        public static final int liveshow_gc77_1 = 2131559752;
        public static final int liveshow_gc7_1 = 2131559753;
        public static final int liveshow_gc8 = 2131559754;
        public static final int liveshow_gc8_1 = 2131559755;
        public static final int liveshow_gc9 = 2131559756;
        public static final int liveshow_gc9_1 = 2131559757;
        /**
         * The numbering is not contiguous here. gc9_1 is 2131559757 and this is 2131559760, so
         * 2131559758 and 2131559759 match no name in this class. A loop over a numeric range
         * cannot assume every value in it is declared here.
         */
        public static final int liveshow_gift_red_color = 2131559760;
        public static final int liveshow_host_avatar_border = 2131559767;
        public static final int liveshow_host_bg = 2131559768;
        public static final int liveshow_host_follow = 2131559769;
        public static final int liveshow_host_followed = 2131559770;
        public static final int liveshow_host_live_tag_bg = 2131559771;
        public static final int liveshow_host_live_tag_border = 2131559772;
        public static final int liveshow_host_name = 2131559773;
        public static final int liveshow_image_living_text = 2131559774;
        public static final int liveshow_image_text_banner = 2131559775;
        public static final int liveshow_land_enable_send_text = 2131559776;
        /**
         * This value comes from a separate, higher block (2131561043), although its name sorts
         * between entries valued 2131559776 and 2131559777. Numeric order and declaration order
         * therefore differ, so comparing two values says nothing about the order of their names.
         */
        public static final int liveshow_land_follow_color = 2131561043;
        public static final int liveshow_land_followed_border = 2131559777;
        public static final int liveshow_land_followed_button_bg = 2131559778;
        public static final int liveshow_land_host_follow = 2131559779;
        public static final int liveshow_land_host_followed = 2131559780;
        public static final int liveshow_land_host_name = 2131559781;
        public static final int liveshow_land_line_name = 2131559782;
        public static final int liveshow_land_live_tag_text = 2131559783;
        public static final int liveshow_land_living_viewer_num = 2131559784;
        /**
         * This is the next number in the higher block, one above liveshow_land_follow_color at
         * 2131561043. Entries in that block, such as liveshow_payment_text at 2131561045, keep
         * name order among themselves but not with the block around them.
         */
        public static final int liveshow_land_video_resolution_item_text = 2131561044;
        public static final int liveshow_lc1 = 2131559785;
        public static final int liveshow_lc10 = 2131559786;
        public static final int liveshow_lc10_1 = 2131559787;
        public static final int liveshow_lc11 = 2131559788;
        public static final int liveshow_lc11_1 = 2131559789;
        public static final int liveshow_lc12 = 2131559790;
        public static final int liveshow_lc12_1 = 2131559791;
        public static final int liveshow_lc13 = 2131559792;
        public static final int liveshow_lc13_1 = 2131559793;
        public static final int liveshow_lc14 = 2131559794;
        public static final int liveshow_lc14_1 = 2131559795;
        public static final int liveshow_lc15 = 2131559796;
        public static final int liveshow_lc15_1 = 2131559797;
        public static final int liveshow_lc16 = 2131559798;
        public static final int liveshow_lc16_1 = 2131559799;
        public static final int liveshow_lc17 = 2131559800;
        public static final int liveshow_lc17_1 = 2131559801;
        public static final int liveshow_lc18 = 2131559802;
        public static final int liveshow_lc18_1 = 2131559803;
        public static final int liveshow_lc19 = 2131559804;
        public static final int liveshow_lc19_1 = 2131559805;
        /**
         * This is the same string ordering as gc2_1: lc1_1 sorts after lc19_1, not beside lc1. Its
         * value is 2131559806, twenty-one above lc1 at 2131559785.
         */
        public static final int liveshow_lc1_1 = 2131559806;
        public static final int liveshow_lc20 = 2131559807;
        public static final int liveshow_lc20_1 = 2131559808;
        public static final int liveshow_lc21 = 2131559809;
        public static final int liveshow_lc21_1 = 2131559810;
        public static final int liveshow_lc22 = 2131559811;
        public static final int liveshow_lc22_1 = 2131559812;
        public static final int liveshow_lc23 = 2131559813;
        public static final int liveshow_lc23_1 = 2131559814;
        public static final int liveshow_lc24 = 2131559815;
        public static final int liveshow_lc24_1 = 2131559816;
        public static final int liveshow_lc25 = 2131559817;
        public static final int liveshow_lc25_1 = 2131559818;
        public static final int liveshow_lc26 = 2131559819;
        public static final int liveshow_lc26_1 = 2131559820;
        public static final int liveshow_lc27 = 2131559821;
        public static final int liveshow_lc27_1 = 2131559822;
        public static final int liveshow_lc28 = 2131559823;
        public static final int liveshow_lc28_1 = 2131559824;
        public static final int liveshow_lc29 = 2131559825;
        public static final int liveshow_lc29_1 = 2131559826;
        public static final int liveshow_lc3 = 2131559827;
        public static final int liveshow_lc30 = 2131559828;
        public static final int liveshow_lc30_1 = 2131559829;
        public static final int liveshow_lc31 = 2131559830;
        public static final int liveshow_lc31_1 = 2131559831;
        public static final int liveshow_lc32 = 2131559832;
        public static final int liveshow_lc32_1 = 2131559833;
        public static final int liveshow_lc33 = 2131559834;
        public static final int liveshow_lc33_1 = 2131559835;
        public static final int liveshow_lc34 = 2131559836;
        public static final int liveshow_lc34_1 = 2131559837;
        public static final int liveshow_lc35 = 2131559838;
        public static final int liveshow_lc35_1 = 2131559839;
        public static final int liveshow_lc36 = 2131559840;
        public static final int liveshow_lc36_1 = 2131559841;
        public static final int liveshow_lc37 = 2131559842;
        public static final int liveshow_lc37_1 = 2131559843;
        public static final int liveshow_lc38 = 2131559844;
        public static final int liveshow_lc38_1 = 2131559845;
        public static final int liveshow_lc39 = 2131559846;
        public static final int liveshow_lc39_1 = 2131559847;
        public static final int liveshow_lc3_1 = 2131559848;
        public static final int liveshow_lc4 = 2131559849;
        public static final int liveshow_lc40 = 2131559850;
        public static final int liveshow_lc40_1 = 2131559851;
        public static final int liveshow_lc41 = 2131559852;
        public static final int liveshow_lc41_1 = 2131559853;
        public static final int liveshow_lc42 = 2131559854;
        public static final int liveshow_lc42_1 = 2131559855;
        public static final int liveshow_lc43 = 2131559856;
        public static final int liveshow_lc43_1 = 2131559857;
        public static final int liveshow_lc44 = 2131559858;
        public static final int liveshow_lc44_1 = 2131559859;
        public static final int liveshow_lc45 = 2131559860;
        /**
         * Unlike most lc numbers, lc45 and lc46 have no "_1" variant. Appending "_1" to an lc name
         * does not always give a declared field.
         */
        public static final int liveshow_lc46 = 2131559861;
        public static final int liveshow_lc4_1 = 2131559862;
        public static final int liveshow_lc5 = 2131559863;
        public static final int liveshow_lc5_1 = 2131559864;
        public static final int liveshow_lc6 = 2131559865;
        public static final int liveshow_lc6_1 = 2131559866;
        public static final int liveshow_lc7 = 2131559867;
        public static final int liveshow_lc7_1 = 2131559868;
        public static final int liveshow_lc8 = 2131559869;
        public static final int liveshow_lc8_1 = 2131559870;
        public static final int liveshow_lc9 = 2131559871;
        public static final int liveshow_lc9_1 = 2131559872;
        public static final int liveshow_light_black = 2131559873;
        public static final int liveshow_light_black_p = 2131559874;
        public static final int liveshow_light_blue = 2131559875;
        public static final int liveshow_light_blue_p = 2131559876;
        public static final int liveshow_line_name = 2131559877;
        public static final int liveshow_list_driver = 2131559878;
        public static final int liveshow_live_continue_button = 2131559879;
        public static final int liveshow_live_end_num = 2131559880;
        public static final int liveshow_live_end_text = 2131559881;
        public static final int liveshow_live_end_title = 2131559882;
        public static final int liveshow_live_tag_text = 2131559883;
        public static final int liveshow_living_viewer_num = 2131559884;
        public static final int liveshow_lucky_money_bt_done_color = 2131559885;
        public static final int liveshow_message_character = 2131559886;
        public static final int liveshow_message_stick_tag_bg = 2131559887;
        public static final int liveshow_message_stick_tag_text = 2131559888;
        public static final int liveshow_msg_input_border_bg = 2131559890;
        public static final int liveshow_msg_input_hint = 2131559891;
        public static final int liveshow_msg_item_context_menu_divider_color = 2131559892;
        public static final int liveshow_msg_item_context_menu_text_color = 2131559893;
        public static final int liveshow_msg_title_color = 2131559894;
        public static final int liveshow_net_error_btn_solid_default = 2131559895;
        public static final int liveshow_net_error_btn_solid_pressed = 2131559896;
        public static final int liveshow_net_error_btn_stroke_default = 2131559897;
        public static final int liveshow_net_error_btn_stroke_pressed = 2131559898;
        public static final int liveshow_no_msg_layout = 2131559899;
        public static final int liveshow_no_msg_tv = 2131559900;
        public static final int liveshow_no_network_tv = 2131559901;
        public static final int liveshow_normal_line_color_alpha20_hk = 2131559902;
        public static final int liveshow_normal_line_color_hk = 2131559903;
        public static final int liveshow_normal_text_color_alpha20_hk = 2131559904;
        public static final int liveshow_normal_text_color_hk = 2131559905;
        public static final int liveshow_payment_end_bg = 2131559906;
        public static final int liveshow_payment_text = 2131561045;
        public static final int liveshow_play_tip_bk = 2131559907;
        public static final int liveshow_playback_bg = 2131559908;
        public static final int liveshow_playback_bg_color = 2131559909;
        public static final int liveshow_playback_item_color = 2131559910;
        public static final int liveshow_playback_item_selected = 2131559911;
        public static final int liveshow_player_multispeed_panel_text_color = 2131561046;
        public static final int liveshow_popups_bg_solid = 2131559912;
        public static final int liveshow_pull_load_footer_image_color = 2131559913;
        public static final int liveshow_rebirth_bg = 2131559915;
        public static final int liveshow_recommend_divider = 2131559916;
        public static final int liveshow_recommend_item_desc = 2131559919;
        public static final int liveshow_recommend_normal = 2131559922;
        public static final int liveshow_recommend_pressed = 2131559923;
        public static final int liveshow_recommend_tag_border = 2131559926;
        public static final int liveshow_recommend_tag_text = 2131559927;
        public static final int liveshow_recommend_title = 2131559928;
        public static final int liveshow_red = 2131559929;
        public static final int liveshow_report_dialog_bg = 2131559931;
        public static final int liveshow_report_item = 2131559932;
        public static final int liveshow_room_chat_atcontent_text = 2131559933;
        public static final int liveshow_room_chat_atcontent_text_land = 2131559934;
        public static final int liveshow_room_chat_content_text = 2131559935;
        public static final int liveshow_room_chat_content_text_land = 2131559936;
        public static final int liveshow_room_chat_editttext = 2131559937;
        public static final int liveshow_room_chat_send_bg = 2131559938;
        public static final int liveshow_room_chat_send_bg_p = 2131559939;
        public static final int liveshow_room_chat_text_shadow = 2131559940;
        public static final int liveshow_room_edittext_bg = 2131559941;
        public static final int liveshow_room_send_btn = 2131559942;
        public static final int liveshow_route_text = 2131559943;
        public static final int liveshow_route_text_selected = 2131559944;
        public static final int liveshow_seek_bar_bg_color = 2131559945;
        public static final int liveshow_seek_bar_buffered_color = 2131559946;
        public static final int liveshow_seek_bar_played_color = 2131559947;
        public static final int liveshow_send_msg_btn_txt_color = 2131561047;
        public static final int liveshow_send_msg_btn_txt_color_1 = 2131561048;
        public static final int liveshow_send_msg_lengthhint_txt_color = 2131561049;
        public static final int liveshow_send_question_notice_text_bg = 2131559948;
        public static final int liveshow_shopping_list_action_name_color = 2131559949;
        public static final int liveshow_shopping_list_origin_price_color = 2131559957;
        public static final int liveshow_shopping_list_source_color = 2131559958;
        public static final int liveshow_shopping_list_title_color = 2131559959;
        public static final int liveshow_show_input = 2131559960;
        public static final int liveshow_show_input_bg = 2131559961;
        public static final int liveshow_start_time = 2131559963;
        public static final int liveshow_tab_bottom_driver = 2131559964;
        public static final int liveshow_tab_indicator = 2131559965;
        public static final int liveshow_tab_text_color = 2131561051;
        public static final int liveshow_tab_text_normal = 2131559966;
        public static final int liveshow_tab_text_selected = 2131559967;
        public static final int liveshow_tab_title_text_color = 2131561052;
        public static final int liveshow_tab_title_text_color_1 = 2131561053;
        public static final int liveshow_task_batter_round_color = 2131559968;
        public static final int liveshow_task_batter_round_gradient_end = 2131559969;
        public static final int liveshow_task_batter_round_gradient_end_press = 2131559970;
        public static final int liveshow_task_batter_round_gradient_star = 2131559971;
        public static final int liveshow_task_batter_round_gradient_star_press = 2131559972;
        public static final int liveshow_task_batter_text_color = 2131559973;
        public static final int liveshow_task_batter_text_tips_color = 2131559974;
        public static final int liveshow_task_emoji_view_background_color = 2131559975;
        public static final int liveshow_task_panel_close_btn_background_color = 2131559976;
        public static final int liveshow_task_panel_dialog_color = 2131559977;
        public static final int liveshow_task_panel_dialog_line_color = 2131559978;
        public static final int liveshow_task_panel_dialog_line_color_half = 2131559979;
        public static final int liveshow_task_panel_full_dialog_line_color = 2131559980;
        public static final int liveshow_task_panel_item_desc_color = 2131559981;
        public static final int liveshow_task_panel_item_desc_star_color = 2131559982;
        public static final int liveshow_task_panel_item_title_color = 2131559983;
        public static final int liveshow_task_panel_item_title_star_color = 2131559984;
        public static final int liveshow_task_panel_tips_color = 2131559985;
        public static final int liveshow_task_panel_tips_star_color = 2131559986;
        public static final int liveshow_task_panel_title_color = 2131559987;
        public static final int liveshow_task_panel_title_star_color = 2131559988;
        public static final int liveshow_teletext_clickable_text = 2131559989;
        public static final int liveshow_teletext_image_placeholder_bg = 2131559990;
        public static final int liveshow_teletext_item_message = 2131559991;
        public static final int liveshow_teletext_item_name = 2131559992;
        public static final int liveshow_teletext_item_popup_item_color = 2131559993;
        public static final int liveshow_teletext_popup_divider_bg = 2131559994;
        public static final int liveshow_teletext_reply_content_bg = 2131559995;
        public static final int liveshow_teletext_reply_content_text = 2131559996;
        public static final int liveshow_teletext_reply_user_name_text = 2131559997;
        public static final int liveshow_teletext_voice_time_text = 2131559998;
        public static final int liveshow_teltext_tv_time = 2131559999;
        public static final int liveshow_template_bg = 2131560000;
        public static final int liveshow_text_normal = 2131560001;
        public static final int liveshow_title_btn_text_pressed = 2131560002;
        public static final int liveshow_title_text_color = 2131560003;
        public static final int liveshow_title_tv_color = 2131560004;
        public static final int liveshow_to_start = 2131560005;
        public static final int liveshow_transparent = 2131560007;
        public static final int liveshow_unable_send_color = 2131560011;
        public static final int liveshow_unable_send_text_color = 2131560012;
        public static final int liveshow_user_divider = 2131560013;
        public static final int liveshow_user_follow_view = 2131560014;
        public static final int liveshow_user_img_border = 2131560015;
        public static final int liveshow_user_layer_ate_btn_txt = 2131561054;
        public static final int liveshow_user_layer_ate_btn_txt_1 = 2131561055;
        public static final int liveshow_user_layer_ate_btn_txt_hk = 2131561056;
        public static final int liveshow_user_layer_bg = 2131560016;
        public static final int liveshow_user_layer_follow_btn_txt = 2131561057;
        public static final int liveshow_user_layer_follow_btn_txt_1 = 2131561058;
        public static final int liveshow_user_layer_unfollow_btn_txt = 2131561059;
        public static final int liveshow_user_layer_unfollow_btn_txt_1 = 2131561060;
        public static final int liveshow_user_name = 2131560017;
        public static final int liveshow_user_number = 2131560018;
        public static final int liveshow_user_rank_tab_title_text_color_1 = 2131561062;
        public static final int liveshow_user_signature_text = 2131560019;
        public static final int liveshow_user_silence_text = 2131560020;
        public static final int liveshow_user_silence_text_p = 2131560021;
        public static final int liveshow_video_foreground = 2131560022;
        public static final int liveshow_video_layer_bg = 2131560023;
        public static final int liveshow_video_resolution_bg = 2131560024;
        public static final int liveshow_video_resolution_item_text = 2131561063;
        public static final int liveshow_white = 2131560032;
        public static final int liveshow_white_transparent20 = 2131560033;
        public static final int liveshow_white_transparent30 = 2131560034;
        public static final int liveshow_white_transparent70 = 2131560035;
        public static final int liveshow_white_transparent80 = 2131560036;
        public static final int loading_text_color = 2131560037;
        public static final int material_blue_grey_800 = 2131560042;
        public static final int material_blue_grey_900 = 2131560043;
        public static final int material_blue_grey_950 = 2131560044;
        public static final int material_deep_teal_200 = 2131560045;
        public static final int material_deep_teal_500 = 2131560046;
        public static final int material_grey_100 = 2131560047;
        public static final int material_grey_300 = 2131560048;
        public static final int material_grey_50 = 2131560049;
        public static final int material_grey_600 = 2131560050;
        public static final int material_grey_800 = 2131560051;
        public static final int material_grey_850 = 2131560052;
        public static final int material_grey_900 = 2131560053;
        /**
         * This value, 2131561066, is about a thousand above the values around it. Its position in
         * the list gives no clue to its value.
         */
        public static final int menu_edit_title_selector = 2131561066;
        public static final int menu_edit_title_selector_white = 2131560054;
        public static final int menu_edit_title_selector_white_pressed = 2131560055;
        public static final int msg_tab_item_textcolor_color = 2131560062;
        public static final int msg_tab_item_textcolor_state_selected = 2131560063;
        public static final int navigator_category_dash_line = 2131560073;
        public static final int network_error_link_text_color = 2131560074;
        public static final int network_error_link_text_color_night = 2131560075;
        /**
         * At 2131558510 this is the lowest value in the class, below the first entry's 2131560047.
         * A bounds check that uses the first and last members as its min and max would reject it.
         */
        public static final int notification_action_color_filter = 2131558510;
        public static final int notification_icon_bg_color = 2131560083;
        public static final int notification_material_background_media_default_color = 2131560084;
        public static final int novel_color_e6e6e6 = 2131560085;
        public static final int novel_comment_empty_color = 2131560086;
        public static final int novel_setting_item_bg = 2131560087;
        public static final int novel_tabhost_divider = 2131560088;
        public static final int null_color = 2131560089;
        public static final int person_header_today_sign_bg = 2131560125;
        public static final int picture_loading_text_color = 2131560128;
        public static final int picture_pullrefresh_last_update_time_color = 2131560129;
        public static final int picture_relate_ad_flag_background_color = 2131560130;
        public static final int picture_relate_ad_flag_text_color = 2131560131;
        public static final int preference_button_title_text_color = 2131560153;
        public static final int preference_category_title_text_color = 2131560154;
        public static final int preference_list_fragment_bg = 2131560155;
        public static final int preference_subtitle_text_color_disable = 2131560156;
        public static final int preference_subtitle_text_color_enable = 2131560157;
        public static final int preference_title_text_color_disable = 2131560158;
        public static final int preference_title_text_color_enable = 2131560159;
        public static final int primary_dark_material_dark = 2131560162;
        public static final int primary_dark_material_light = 2131560163;
        public static final int primary_material_dark = 2131560164;
        public static final int primary_material_light = 2131560165;
        public static final int primary_text_default_material_dark = 2131560166;
        public static final int primary_text_default_material_light = 2131560167;
        public static final int primary_text_disabled_material_dark = 2131560168;
        public static final int primary_text_disabled_material_light = 2131560169;
        public static final int progress_button_normal_color = 2131560170;
        public static final int progress_button_pressed_color = 2131560171;
        public static final int pull_load_footer_image_color = 2131560174;
        public static final int pull_loading_bg = 2131560175;
        public static final int pull_loading_refresh_anim_color = 2131560176;
        public static final int pull_refresh_result_text_color = 2131560177;
        public static final int refresh_result_bg_color = 2131560185;
        public static final int ripple_material_dark = 2131560189;
        public static final int ripple_material_light = 2131560190;
        public static final int scheme_cp_cont_g = 2131560244;
        public static final int scheme_custom_back_view_line_color = 2131560245;
        public static final int scheme_custom_back_view_shape_corner_color = 2131560246;
        public static final int scheme_custom_back_view_title_color = 2131560247;
        public static final int scheme_title_black = 2131560248;
        public static final int scheme_white = 2131560249;
        public static final int sdk_active_highlight = 2131560250;
        public static final int sdk_active_normal = 2131560251;
        public static final int sdk_ala_host_tab_replay_title = 2131560252;
        public static final int sdk_ala_live_block_bg_color_n = 2131560253;
        public static final int sdk_ala_live_block_bg_color_s = 2131560254;
        public static final int sdk_bg_share_cancel_dark = 2131560255;
        public static final int sdk_bg_share_cancel_dark_pressed = 2131560256;
        public static final int sdk_bjh_primary = 2131560257;
        public static final int sdk_bjh_primary_alpha50 = 2131560258;
        /**
         * The alpha members sort as strings, so alpha0, alpha10, alpha100 and alpha15 follow one
         * another. As a result sdk_black_alpha100 (2131560261) sits between alpha10 (2131560260)
         * and alpha15 (2131560262). The id does not grow with the number in the name.
         */
        public static final int sdk_black_alpha0 = 2131560259;
        public static final int sdk_black_alpha10 = 2131560260;
        public static final int sdk_black_alpha100 = 2131560261;
        public static final int sdk_black_alpha15 = 2131560262;
        public static final int sdk_black_alpha20 = 2131560263;
        public static final int sdk_black_alpha23 = 2131560264;
        public static final int sdk_black_alpha25 = 2131560265;
        public static final int sdk_black_alpha30 = 2131560266;
        public static final int sdk_black_alpha35 = 2131560267;
        public static final int sdk_black_alpha40 = 2131560268;
        public static final int sdk_black_alpha45 = 2131560269;
        public static final int sdk_black_alpha5 = 2131560270;
        public static final int sdk_black_alpha50 = 2131560271;
        public static final int sdk_black_alpha60 = 2131560272;
        public static final int sdk_black_alpha65 = 2131560273;
        public static final int sdk_black_alpha70 = 2131560274;
        public static final int sdk_black_alpha80 = 2131560275;
        public static final int sdk_black_alpha85 = 2131560276;
        public static final int sdk_black_alpha90 = 2131560277;
        public static final int sdk_black_alpha95 = 2131560278;
        /**
         * This selector pair holds 2131561086 and 2131561087, well above the neighbouring
         * 2131560278 and 2131560279. The second of the pair is the highest value in the class.
         */
        public static final int sdk_cev_btn_text_dark_selector = 2131561086;
        public static final int sdk_cev_btn_text_light_selector = 2131561087;
        public static final int sdk_cev_sub_title_text_dark = 2131560279;
        public static final int sdk_cev_sub_title_text_light = 2131560280;
        public static final int sdk_cev_title_text_dark = 2131560281;
        public static final int sdk_cev_title_text_light = 2131560282;
        /**
         * Each sdk_color_ name carries hex digits, but the constant is an identifier, not that
         * colour number. For example, sdk_color_3388ff holds 2131560288, not 0x3388ff. Java names
         * are case-sensitive, so upper- and lower-case spellings such as sdk_color_2F2B3D and
         * sdk_color_2a2a2a must be written exactly as declared.
         */
        public static final int sdk_color_060606_alpha60 = 2131560283;
        public static final int sdk_color_2F2B3D = 2131560284;
        public static final int sdk_color_2a2a2a = 2131560285;
        public static final int sdk_color_323232 = 2131560286;
        public static final int sdk_color_333333 = 2131560287;
        public static final int sdk_color_3388ff = 2131560288;
        public static final int sdk_color_353535 = 2131560289;
        public static final int sdk_color_3A60FC = 2131560290;
        public static final int sdk_color_4886E2 = 2131560291;
        public static final int sdk_color_4B78B2 = 2131560292;
        public static final int sdk_color_727272 = 2131560293;
        public static final int sdk_color_783200 = 2131560294;
        public static final int sdk_color_8E5000 = 2131560295;
        public static final int sdk_color_944201 = 2131560296;
        public static final int sdk_color_F7DF9B = 2131560297;
        public static final int sdk_color_FF4141 = 2131560298;
        public static final int sdk_color_FFE3A6 = 2131560299;
        public static final int sdk_color_a46e43 = 2131560300;
        public static final int sdk_color_a85412 = 2131560301;
        public static final int sdk_color_b33388ff = 2131560302;
        public static final int sdk_color_d8d8d8 = 2131560303;
        public static final int sdk_color_e5efff = 2131560304;
        public static final int sdk_color_e6e6e6 = 2131560305;
        public static final int sdk_color_eeeeee = 2131560306;
        public static final int sdk_color_f4e006 = 2131560307;
        public static final int sdk_color_f6f8f9 = 2131560308;
        public static final int sdk_color_faca21 = 2131560309;
        public static final int sdk_color_fed500 = 2131560310;
        public static final int sdk_color_fef3ed = 2131560311;
        public static final int sdk_color_ff174f = 2131560312;
        public static final int sdk_color_ff1e66 = 2131560313;
        public static final int sdk_color_ff1e66_alpha50 = 2131560314;
        public static final int sdk_color_ff2865 = 2131560315;
        public static final int sdk_color_ff335f = 2131560316;
        public static final int sdk_color_ff4067 = 2131560317;
        public static final int sdk_color_ff4d4d = 2131560318;
        public static final int sdk_color_ff6600 = 2131560319;
        public static final int sdk_color_ff6619 = 2131560320;
        public static final int sdk_color_ffd84d = 2131560321;
        public static final int sdk_color_ffe6de = 2131560322;
        public static final int sdk_color_ffe918 = 2131560323;
        public static final int sdk_color_ffeaaa = 2131560324;
        public static final int sdk_color_live_master_black_title_1f1f1f = 2131560325;
        public static final int sdk_comment_notice_color = 2131560326;
        /**
         * The number in an sdk_common_color_ name is neither the id nor an offset to it. A plain
         * name and its _1 variant are separate ids: sdk_common_color_10005 is 2131560329 and
         * sdk_common_color_10005_1 is 2131560330. Swapping one for the other picks up a different
         * resource.
         */
        public static final int sdk_common_color_10002_1 = 2131560327;
        public static final int sdk_common_color_10004 = 2131560328;
        public static final int sdk_common_color_10005 = 2131560329;
        public static final int sdk_common_color_10005_1 = 2131560330;
        public static final int sdk_common_color_10008_1 = 2131560331;
        public static final int sdk_common_color_10009_1 = 2131560332;
        public static final int sdk_common_color_10010_1 = 2131560333;
        public static final int sdk_common_color_10013_1 = 2131560334;
        public static final int sdk_common_color_10019 = 2131560335;
        public static final int sdk_common_color_10022 = 2131560336;
        public static final int sdk_common_color_10034 = 2131560337;
        public static final int sdk_common_color_10037 = 2131560338;
        public static final int sdk_common_color_10039 = 2131560339;
        public static final int sdk_common_color_10039_1 = 2131560340;
        public static final int sdk_common_color_10041_1 = 2131560341;
        public static final int sdk_common_color_10042_1 = 2131560342;
        public static final int sdk_common_color_10044_1 = 2131560343;
        public static final int sdk_common_color_10045_1 = 2131560344;
        public static final int sdk_common_color_10047_1 = 2131560345;
        public static final int sdk_common_color_10050_1 = 2131560346;
        public static final int sdk_common_color_10051 = 2131560347;
        public static final int sdk_common_color_10051_1 = 2131560348;
        public static final int sdk_common_color_10055_1 = 2131560349;
        public static final int sdk_common_color_10056_1 = 2131560350;
        public static final int sdk_common_color_10057_1 = 2131560351;
        public static final int sdk_common_color_10059_1 = 2131560352;
        public static final int sdk_common_color_10060_1 = 2131560353;
        public static final int sdk_common_color_10061_1 = 2131560354;
        public static final int sdk_common_color_10062_1 = 2131560355;
        public static final int sdk_common_color_10063_1 = 2131560356;
        public static final int sdk_common_color_10067_1 = 2131560357;
        public static final int sdk_common_color_10068_1 = 2131560358;
        public static final int sdk_common_color_10075 = 2131560359;
        public static final int sdk_common_color_10075_1 = 2131560360;
        public static final int sdk_common_color_10076_1 = 2131560361;
        public static final int sdk_common_color_10077_1 = 2131560362;
        public static final int sdk_common_color_10078_1 = 2131560363;
        public static final int sdk_common_color_10081_1 = 2131560364;
        public static final int sdk_common_color_10082_1 = 2131560365;
        public static final int sdk_common_color_10094_1 = 2131560366;
        public static final int sdk_common_color_10095_1 = 2131560367;
        public static final int sdk_common_color_10097 = 2131560368;
        public static final int sdk_common_color_10097_1 = 2131560369;
        public static final int sdk_common_color_10099_1 = 2131560370;
        public static final int sdk_common_color_10106 = 2131560371;
        public static final int sdk_common_color_10106_1 = 2131560372;
        public static final int sdk_common_color_10109 = 2131560373;
        public static final int sdk_common_color_10122 = 2131560374;
        /**
         * Suffixed variants such as _alpha50 have ids of their own. sdk_common_color_10122 is
         * 2131560374 and sdk_common_color_10122_alpha50 is 2131560375, so one cannot be reached
         * from the other by renaming at run time.
         */
        public static final int sdk_common_color_10122_alpha50 = 2131560375;
        public static final int sdk_common_color_10135 = 2131560376;
        public static final int sdk_common_color_10135_1 = 2131560377;
        public static final int sdk_common_color_10140 = 2131560378;
        public static final int sdk_common_color_10150 = 2131560379;
        public static final int sdk_common_color_10151_1 = 2131560380;
        public static final int sdk_common_color_10152_1 = 2131560381;
        public static final int sdk_common_color_10156_1 = 2131560382;
        public static final int sdk_common_color_10157_1 = 2131560383;
        public static final int sdk_common_color_10158_1 = 2131560384;
        public static final int sdk_common_color_10159_1 = 2131560385;
        public static final int sdk_common_color_10160_1 = 2131560386;
        public static final int sdk_common_color_10162 = 2131560387;
        public static final int sdk_common_color_10162_1 = 2131560388;
        public static final int sdk_common_color_10163 = 2131560389;
        public static final int sdk_common_color_10163_1 = 2131560390;
        public static final int sdk_common_color_10164_1 = 2131560391;
        public static final int sdk_common_color_10165_1 = 2131560392;
        public static final int sdk_common_color_10166_1 = 2131560393;
        public static final int sdk_common_color_10168_1 = 2131560394;
        public static final int sdk_common_color_10171_1 = 2131560395;
        public static final int sdk_common_color_10174_1 = 2131560396;
        public static final int sdk_common_color_10178_1 = 2131560397;
        public static final int sdk_common_color_10180_1 = 2131560398;
        public static final int sdk_common_color_10186_1 = 2131560399;
        public static final int sdk_common_color_10187_1 = 2131560400;
        public static final int sdk_common_color_10189_1 = 2131560401;
        public static final int sdk_common_color_10190_1 = 2131560402;
        public static final int sdk_common_color_10191 = 2131560403;
        public static final int sdk_common_color_10191_alpha50 = 2131560404;
        public static final int sdk_common_color_10192_1 = 2131560405;
        public static final int sdk_common_color_10195_1 = 2131560406;
        public static final int sdk_common_color_10198_1 = 2131560407;
        public static final int sdk_common_color_10201_1 = 2131560408;
        public static final int sdk_common_color_10202_1 = 2131560409;
        public static final int sdk_common_color_10205 = 2131560410;
        public static final int sdk_common_color_10205_1 = 2131560411;
        public static final int sdk_common_color_10208_1 = 2131560412;
        public static final int sdk_common_color_10209_1 = 2131560413;
        public static final int sdk_common_color_10210_1 = 2131560414;
        public static final int sdk_common_color_10212 = 2131560415;
        public static final int sdk_common_color_10213 = 2131560416;
        public static final int sdk_common_color_10214 = 2131560417;
        public static final int sdk_common_color_10215 = 2131560418;
        public static final int sdk_common_color_10215_1 = 2131560419;
        public static final int sdk_common_color_10216 = 2131560420;
        public static final int sdk_common_color_10217 = 2131560421;
        public static final int sdk_common_color_10218 = 2131560422;
        public static final int sdk_common_color_10219 = 2131560423;
        public static final int sdk_common_color_10220_1 = 2131560424;
        public static final int sdk_common_color_10223_1 = 2131560425;
        public static final int sdk_common_color_10224_1 = 2131560426;
        public static final int sdk_common_color_10225 = 2131560427;
        public static final int sdk_common_color_10225_1 = 2131560428;
        public static final int sdk_common_color_10228_1 = 2131560429;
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
        /**
         * The _alpha80 variant, 2131560457, follows sdk_common_color_10260_1 (2131560456). All
         * three forms of 10260 are separate constants, and each must be referenced by its exact
         * name.
         */
        public static final int sdk_common_color_10260_alpha80 = 2131560457;
        public static final int sdk_common_color_10261 = 2131560458;
        public static final int sdk_common_color_10262 = 2131560459;
        public static final int sdk_common_color_10263_1 = 2131560460;
        public static final int sdk_common_color_10264 = 2131560461;
        public static final int sdk_common_color_10264_1 = 2131560462;
        public static final int sdk_common_color_10265 = 2131560463;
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
        /**
         * The sdk_cp_bg_line_ names use letter suffixes, and the letters are not contiguous: a to
         * e, then i, k and x. Several letters have _1 and alpha variants, each with its own
         * consecutive id.
         */
        public static final int sdk_cp_bg_dark_gray_1 = 2131560524;
        public static final int sdk_cp_bg_line_a = 2131560525;
        public static final int sdk_cp_bg_line_a_1 = 2131560526;
        public static final int sdk_cp_bg_line_a_alpha80_1 = 2131560527;
        public static final int sdk_cp_bg_line_b = 2131560528;
        public static final int sdk_cp_bg_line_b_1 = 2131560529;
        public static final int sdk_cp_bg_line_c = 2131560530;
        public static final int sdk_cp_bg_line_c_1 = 2131560531;
        public static final int sdk_cp_bg_line_c_alpha90_1 = 2131560532;
        public static final int sdk_cp_bg_line_d = 2131560533;
        public static final int sdk_cp_bg_line_d_1 = 2131560534;
        public static final int sdk_cp_bg_line_d_alpha0_1 = 2131560535;
        public static final int sdk_cp_bg_line_d_alpha70_1 = 2131560536;
        public static final int sdk_cp_bg_line_d_alpha80_1 = 2131560537;
        /**
         * Both sdk_cp_bg_line_d_alpha90 (2131560538) and sdk_cp_bg_line_d_alpha90_1 (2131560539)
         * exist. Dropping or adding the _1 changes which id is used.
         */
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
        /**
         * This name reads sdk_cp_consdk_t_f_alpha50_1, and the spelling must be kept as is in
         * every reference. Renaming it breaks every caller that uses the name, while callers
         * compiled earlier keep the inlined number 2131560551.
         */
        public static final int sdk_cp_consdk_t_f_alpha50_1 = 2131560551;
        public static final int sdk_cp_cont_a_1 = 2131560552;
        public static final int sdk_cp_cont_b = 2131560553;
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
         * Blank final. Its value, 2131560564, fills the slot between sdk_cp_cont_e_1 at 2131560563
         * and sdk_cp_cont_f_1 at 2131560565.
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
        public static final int sdk_cp_link_tip_a = 2131560598;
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
        /**
         * Out of sequence: 2131561088, while its neighbours sdk_im_attention_color and
         * sdk_im_official_color hold 2131560651 and 2131560652. Adding one to a neighbour's value
         * to place a new field here would land on a value already in use.
         */
        public static final int sdk_im_barrage_switch_text_color = 2131561088;
        public static final int sdk_im_official_color = 2131560652;
        public static final int sdk_input_color_n = 2131560653;
        public static final int sdk_input_color_s = 2131560654;
        public static final int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
        public static final int sdk_live_buy_color_f6f7f8 = 2131560656;
        public static final int sdk_mem_center_vip_blue_1 = 2131560657;
        public static final int sdk_mem_center_vip_orange_n_1 = 2131560658;
        public static final int sdk_mem_center_vip_orange_s_1 = 2131560659;
        /**
         * The three sdk_navi_ fields continue the out-of-sequence run, 2131561089 to 2131561091,
         * directly after sdk_im_barrage_switch_text_color.
         */
        public static final int sdk_navi_del_text = 2131561089;
        public static final int sdk_navi_done_text = 2131561090;
        public static final int sdk_navi_op_text = 2131561091;
        public static final int sdk_noble_gift_entry_tip = 2131560660;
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
         * Blank final. Its value, 2131560678, sits between sdk_swipe_layout_normal_bg at
         * 2131560677 and sdk_user_like_button_text_color_s at 2131560679.
         */
        public static final int sdk_transparent;
        public static final int sdk_user_like_button_text_color_s = 2131560679;
        public static final int sdk_user_like_button_text_color_s_1 = 2131560680;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha10 = 2131560682;
        public static final int sdk_white_alpha100 = 2131560683;
        public static final int sdk_white_alpha15 = 2131560684;
        public static final int sdk_white_alpha20 = 2131560685;
        /**
         * Blank final with the value 2131560686, between sdk_white_alpha20 and sdk_white_alpha30.
         * These names sort as text, so sdk_white_alpha100 (2131560683) comes before
         * sdk_white_alpha15 (2131560684), and sdk_white_alpha5 comes after sdk_white_alpha40. The
         * values follow that text order, not the number in the name.
         */
        public static final int sdk_white_alpha25;
        public static final int sdk_white_alpha30 = 2131560687;
        public static final int sdk_white_alpha40 = 2131560688;
        public static final int sdk_white_alpha5 = 2131560689;
        public static final int sdk_white_alpha50 = 2131560690;
        public static final int sdk_white_alpha60 = 2131560691;
        public static final int sdk_white_alpha70 = 2131560692;
        public static final int sdk_white_alpha70_1 = 2131560693;
        public static final int sdk_white_alpha80 = 2131560694;
        public static final int sdk_white_alpha90 = 2131560695;
        /**
         * Blank final. Its value, 2131560696, sits between sdk_white_alpha90 at 2131560695 and
         * search_error_webview_night_bg at 2131560697.
         */
        public static final int sdk_white_alpha95;
        public static final int search_error_webview_night_bg = 2131560697;
        public static final int secondary_text_default_material_dark = 2131560698;
        public static final int secondary_text_default_material_light = 2131560699;
        public static final int secondary_text_disabled_material_dark = 2131560700;
        public static final int secondary_text_disabled_material_light = 2131560701;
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
         * These two switch_thumb fields hold 2131561099 and 2131561100, far above the neighbouring
         * switch_thumb fields, which are near 2131560730.
         */
        public static final int switch_thumb_material_dark = 2131561099;
        public static final int switch_thumb_material_light = 2131561100;
        public static final int switch_thumb_normal_material_dark = 2131560729;
        public static final int switch_thumb_normal_material_light = 2131560730;
        public static final int tab_bar_divider = 2131560731;
        public static final int tab_bar_divider_night = 2131560732;
        public static final int tab_indicator_color = 2131560734;
        /**
         * Also out of sequence: tab_item_color and tab_sub_item_color hold 2131561101 and
         * 2131561102, while the next field, tab_text_selected, is 2131560736.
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
        public static final int white_100 = 2131560936;
        public static final int white_20 = 2131560938;
        public static final int white_70 = 2131560944;
        public static final int white_background = 2131560950;
        public static final int white_pressed = 2131560951;
        public static final int white_solid = 2131560952;
        public static final int white_text = 2131560953;

        static {
            // Each blank final declared above must be assigned exactly once here, or compilation
            // fails. The block runs once, on the first active use of Color2. Reading a
            // literal-initialized field does not trigger it.
            sdk_cp_cont_f = 2131560564;
            sdk_transparent = 2131560678;
            sdk_white_alpha25 = 2131560686;
            sdk_white_alpha95 = 2131560696;
        }
    }

    /**
     * Animation identifiers, listed alphabetically. In this class the values also rise with the
     * listing, from 2131034112 at the top to 2131034343 at the bottom, and no two fields share a
     * value. The run has gaps, so an identifier cannot be derived from a neighbour by adding an
     * offset.
     */
    public static final class AnimRes {
        /**
         * This is a compile-time constant. Reading it from another class does not initialize
         * AnimRes, and it can serve as a switch case label or an annotation value.
         */
        public static final int abc_fade_in = 2131034112;
        public static final int abc_fade_out = 2131034113;
        public static final int abc_grow_fade_in_from_bottom = 2131034114;
        public static final int abc_popup_enter = 2131034115;
        public static final int abc_popup_exit = 2131034116;
        public static final int abc_shrink_fade_out_from_bottom = 2131034117;
        public static final int abc_slide_in_bottom = 2131034118;
        public static final int abc_slide_in_top = 2131034119;
        public static final int abc_slide_out_bottom = 2131034120;
        public static final int abc_slide_out_top = 2131034121;
        public static final int abc_tooltip_enter = 2131034122;
        public static final int abc_tooltip_exit = 2131034123;
        public static final int accelerate_quad = 2131034124;
        /**
         * Gap: accelerate_quad is 2131034124 and alpha_in is 2131034136, so the 11 values between
         * them have no field here. A new or moved entry must not reuse a value already taken
         * elsewhere in the class.
         */
        public static final int alpha_in = 2131034136;
        public static final int alpha_out = 2131034137;
        public static final int anim_1yuan_gift_enter = 2131034138;
        public static final int anim_1yuan_gift_exit = 2131034139;
        public static final int big_pic_toast_enter = 2131034147;
        public static final int big_pic_toast_exit = 2131034148;
        public static final int bottom_menu_appear = 2131034149;
        public static final int bottom_menu_disappear = 2131034150;
        public static final int brower_menu_close = 2131034151;
        public static final int brower_menu_open = 2131034152;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2131034153;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2131034154;
        public static final int btn_checkbox_to_checked_icon_null_animation = 2131034155;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2131034156;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2131034157;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2131034158;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2131034159;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2131034160;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2131034161;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2131034162;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2131034163;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2131034164;
        public static final int common_menu_popupwindow_grow_fade_in = 2131034165;
        public static final int common_menu_popupwindow_grow_fade_in_from_bottom = 2131034166;
        public static final int common_menu_popupwindow_shrink_fade_out = 2131034167;
        public static final int common_menu_popupwindow_shrink_fade_out_from_bottom = 2131034168;
        public static final int decelerate_quad = 2131034169;
        public static final int emotion_long_pressed_entry = 2131034181;
        public static final int emotion_long_pressed_exit = 2131034182;
        public static final int fade_out = 2131034184;
        public static final int feed_update_loading_progressbar_2 = 2131034185;
        public static final int fragment_close_enter = 2131034186;
        public static final int fragment_close_exit = 2131034187;
        public static final int fragment_fade_enter = 2131034188;
        public static final int fragment_fade_exit = 2131034189;
        public static final int fragment_fast_out_extra_slow_in = 2131034190;
        public static final int fragment_open_enter = 2131034191;
        public static final int fragment_open_exit = 2131034192;
        public static final int highlight_toast_show = 2131034196;
        public static final int hold = 2131034198;
        public static final int light_picture_fade_in = 2131034200;
        public static final int light_picture_fade_out = 2131034201;
        public static final int live_consulit_authorview_describe_in = 2131034202;
        public static final int live_consulit_authorview_describe_out = 2131034203;
        public static final int live_dialog_in = 2131034204;
        public static final int live_dialog_out = 2131034205;
        public static final int live_task_panel_item_in = 2131034212;
        public static final int liveshow_anim_from_bottom_to_top = 2131034213;
        public static final int liveshow_anim_from_top_to_bottom = 2131034214;
        public static final int liveshow_anim_scale_dialog_in = 2131034215;
        public static final int liveshow_anim_scale_dialog_out = 2131034216;
        public static final int liveshow_anim_scale_shop_pop_in = 2131034217;
        public static final int liveshow_anim_scale_shop_pop_out = 2131034218;
        public static final int liveshow_anim_task_panel_dialog_in = 2131034221;
        public static final int liveshow_author_pop_window_enter_anim = 2131034222;
        public static final int liveshow_author_pop_window_enter_anim_land = 2131034223;
        public static final int liveshow_author_pop_window_exit_anim = 2131034224;
        public static final int liveshow_author_pop_window_exit_anim_land = 2131034225;
        public static final int liveshow_dialog_exit = 2131034226;
        public static final int liveshow_from_left_to_right_anim = 2131034227;
        public static final int liveshow_from_right_to_left_anim = 2131034228;
        public static final int liveshow_layer_from_bottom_to_top_anim = 2131034229;
        public static final int liveshow_layer_from_left_to_right_anim = 2131034230;
        public static final int liveshow_layer_from_right_to_left_anim = 2131034231;
        public static final int liveshow_layer_from_top_to_bottom_anim = 2131034232;
        public static final int liveshow_list_pop_full_enter_ani = 2131034233;
        public static final int liveshow_list_pop_full_exit_ani = 2131034234;
        public static final int liveshow_list_pop_half_enter_ani = 2131034235;
        public static final int liveshow_list_pop_half_exit_ani = 2131034236;
        public static final int liveshow_subscribe_loading_progress = 2131034242;
        public static final int notice_popupwindow_in = 2131034244;
        public static final int notice_popupwindow_out = 2131034245;
        public static final int novel_loading_progress = 2131034246;
        public static final int pop_window_dismiss_anim = 2131034249;
        public static final int pop_window_show_anim = 2131034250;
        public static final int progress_button_loading_progress = 2131034251;
        public static final int rotate_progressbar = 2131034253;
        public static final int sdk_activity_close_translate_to_right = 2131034264;
        public static final int sdk_activity_open_translate_from_right = 2131034265;
        public static final int sdk_anim_alpha_0_to_1_duration_300 = 2131034266;
        public static final int sdk_anim_alpha_1_to_0_duration_300 = 2131034267;
        public static final int sdk_dialog_ani_b2t_enter = 2131034268;
        public static final int sdk_dialog_ani_b2t_exit = 2131034269;
        public static final int sdk_dialog_ani_l2r_enter = 2131034270;
        public static final int sdk_dialog_ani_l2r_exit = 2131034271;
        public static final int sdk_dialog_ani_r2l_enter = 2131034272;
        public static final int sdk_dialog_ani_r2l_exit = 2131034273;
        public static final int sdk_dialog_ani_t2b_enter = 2131034274;
        public static final int sdk_dialog_ani_t2b_exit = 2131034275;
        public static final int sdk_dialog_enter = 2131034276;
        public static final int sdk_dialog_exit = 2131034277;
        public static final int sdk_fade_in = 2131034278;
        public static final int sdk_fade_out = 2131034279;
        public static final int sdk_in_from_bottom = 2131034280;
        public static final int sdk_in_from_right = 2131034281;
        public static final int sdk_out_to_bottom = 2131034282;
        public static final int sdk_out_to_right = 2131034283;
        public static final int sdk_push_right_in = 2131034284;
        public static final int sdk_push_right_out = 2131034285;
        /**
         * Blank final, assigned once in the static block at the end of AnimRes. Because it is not
         * a compile-time constant, it cannot be a switch case label or an annotation value, and
         * the first read of it runs the AnimRes static initializer. Removing that assignment, or
         * assigning it twice, fails compilation.
         */
        public static final int sdk_push_top_in;
        /**
         * Same rules as sdk_push_top_in. Its value, 2131034287, sits between sdk_push_top_in at
         * 2131034286 and sdk_push_up_in at 2131034288, matching the order of the listing.
         */
        public static final int sdk_push_top_out;
        public static final int sdk_push_up_in = 2131034288;
        public static final int sdk_push_up_out = 2131034289;
        public static final int sdk_share_dialog_enter = 2131034290;
        public static final int sdk_share_dialog_exit = 2131034291;
        public static final int sdk_translate_in_t2b_1500 = 2131034292;
        public static final int sdk_translate_out_b2t_1500 = 2131034293;
        public static final int skin_menu_close = 2131034294;
        public static final int skin_menu_open = 2131034295;
        public static final int slide_bottom_in_from_left = 2131034296;
        public static final int slide_bottom_out_to_left = 2131034297;
        public static final int slide_down = 2131034298;
        public static final int slide_in_from_bottom = 2131034299;
        public static final int slide_in_from_left = 2131034300;
        public static final int slide_in_from_right = 2131034301;
        public static final int slide_in_from_top = 2131034302;
        public static final int slide_in_left = 2131034303;
        public static final int slide_in_right = 2131034304;
        public static final int slide_out_left = 2131034305;
        public static final int slide_out_right = 2131034306;
        public static final int slide_out_to_bottom = 2131034307;
        public static final int slide_out_to_left = 2131034308;
        public static final int slide_out_to_right = 2131034309;
        public static final int slide_out_to_right_zadjustment_top = 2131034310;
        public static final int slide_up = 2131034311;
        public static final int t9_keyboard_layout_anim = 2131034312;
        public static final int t9_keyboard_show_anim = 2131034313;
        public static final int toast_enter = 2131034314;
        public static final int toast_exit = 2131034315;
        public static final int update_loading_progressbar_anim = 2131034339;
        public static final int wallet_base_slide_from_left = 2131034340;
        public static final int wallet_base_slide_from_right = 2131034341;
        public static final int wallet_base_slide_to_left = 2131034342;
        public static final int wallet_base_slide_to_right = 2131034343;

        static {
            // Runs once, when AnimRes is initialized. These two values fill the slot between
            // sdk_push_right_out at 2131034285 and sdk_push_up_in at 2131034288, so the values
            // still ascend with the listing.
            sdk_push_top_in = 2131034286;
            sdk_push_top_out = 2131034287;
        }
    }
}
