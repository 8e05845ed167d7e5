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
	}
}
