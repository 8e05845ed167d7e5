package com.baidu.live.component.resources2;

/**
 * Namespace for resource identifiers only: a final class holding nested tables of int constants,
 * with no state or methods of its own.
 */
public final class ResourceIds {
	// String resource IDs.
	public static final class StringIds {
		/**
		 * Each value uses the Android resource ID layout 0xPPTTEEEE. The top byte is the package
		 * (0x7f), the next byte is the type (0x0a, shared by every constant in this string table),
		 * and the low 16 bits are the entry index. For example, 0x7f0a0000 is entry 0 and
		 * 0x7f0a001a is entry 26. A value must match the entry in the compiled resource table. An
		 * ID with the right package and type but the wrong entry resolves to a different string,
		 * and an entry absent from the table makes Resources lookups throw
		 * Resources.NotFoundException.
		 */
		public static final int abc_action_bar_home_description = 0x7f0a0000;

		public static final int abc_action_bar_up_description = 0x7f0a0001;

		public static final int abc_action_menu_overflow_description = 0x7f0a0002;

		public static final int abc_action_mode_done = 0x7f0a0003;

		public static final int abc_activity_chooser_view_see_all = 0x7f0a0004;

		public static final int abc_activitychooserview_choose_application = 0x7f0a0005;

		public static final int abc_capital_off = 0x7f0a0006;

		public static final int abc_capital_on = 0x7f0a0007;

		public static final int abc_menu_alt_shortcut_label = 0x7f0a0008;

		public static final int abc_menu_ctrl_shortcut_label = 0x7f0a0009;

		public static final int abc_menu_delete_shortcut_label = 0x7f0a000a;

		public static final int abc_menu_enter_shortcut_label = 0x7f0a000b;

		public static final int abc_menu_function_shortcut_label = 0x7f0a000c;

		public static final int abc_menu_meta_shortcut_label = 0x7f0a000d;

		public static final int abc_menu_shift_shortcut_label = 0x7f0a000e;

		public static final int abc_menu_space_shortcut_label = 0x7f0a000f;

		public static final int abc_menu_sym_shortcut_label = 0x7f0a0010;

		public static final int abc_prepend_shortcut_label = 0x7f0a0011;

		public static final int abc_search_hint = 0x7f0a0012;

		public static final int abc_searchview_description_clear = 0x7f0a0013;

		public static final int abc_searchview_description_query = 0x7f0a0014;

		public static final int abc_searchview_description_search = 0x7f0a0015;

		public static final int abc_searchview_description_submit = 0x7f0a0016;

		public static final int abc_searchview_description_voice = 0x7f0a0017;

		public static final int abc_shareactionprovider_share_with = 0x7f0a0018;

		public static final int abc_shareactionprovider_share_with_application = 0x7f0a0019;

		/**
		 * Values rise with alphabetical name order but are not contiguous. This entry is 0x001a
		 * (26), while the next constant is 0x0065 (101). No ID may be computed from a neighbour by
		 * adding one.
		 */
		public static final int abc_toolbar_collapse_description = 0x7f0a001a;

		public static final int about_head_about = 0x7f0a0065;

		public static final int activity_not_found = 0x7f0a006c;

		public static final int ala_broadcasr_gift_audience_receive = 0x7f0a00b5;

		public static final int ala_broadcasr_gift_master_receive = 0x7f0a00b6;

		public static final int ala_custom_num = 0x7f0a00c7;

		public static final int ala_dynamic_gift_downloading = 0x7f0a00c8;

		public static final int ala_gift_broadcast_txt = 0x7f0a00d7;

		public static final int ala_gift_combo_txt = 0x7f0a00d8;

		public static final int ala_gift_download_fail_toast;

		public static final int ala_gift_draw_tip = 0x7f0a00da;

		public static final int ala_gift_draw_title_drawing = 0x7f0a00db;

		public static final int ala_gift_draw_txt = 0x7f0a00dc;

		public static final int ala_gift_dynamic_txt = 0x7f0a00dd;

		public static final int ala_gift_graffiti_send_info;

		public static final int ala_gift_join_now = 0x7f0a00df;

		public static final int ala_gift_noimage_panel_tip = 0x7f0a00e0;

		/**
		 * This entry is 0x00e2 and the one above is 0x00e0, so even adjacent names can skip an
		 * index.
		 */
		public static final int ala_gift_price_flower_label = 0x7f0a00e2;

		public static final int ala_gift_price_free_countdown_label = 0x7f0a00e3;

		public static final int ala_gift_price_free_label = 0x7f0a00e4;

		public static final int ala_gift_price_paddle_label = 0x7f0a00e5;

		public static final int ala_gift_price_tdou_label = 0x7f0a00e6;

		public static final int ala_gift_price_yb_label = 0x7f0a00e7;

		public static final int ala_gift_privilege_level = 0x7f0a00e8;

		public static final int ala_gift_privilege_throne = 0x7f0a00e9;

		public static final int ala_gift_stroke_num_tip = 0x7f0a00ea;

		public static final int ala_gift_think = 0x7f0a00eb;

		public static final int ala_gift_tip_max_size;

		public static final int ala_gift_type_activity = 0x7f0a00ed;

		public static final int ala_gift_type_discount = 0x7f0a00ee;

		public static final int ala_gift_type_level = 0x7f0a00ef;

		public static final int ala_gift_type_new = 0x7f0a00f0;

		public static final int ala_gift_type_privilege = 0x7f0a00f1;

		/**
		 * Another jump in the index: the previous constant is entry 0x00f1 (241) and this one is
		 * 0x01f8 (504). Adding a constant means taking its number from the resource table, not
		 * choosing the next free-looking value here.
		 */
		public static final int ala_not_find_gift_toast = 0x7f0a01f8;

		public static final int ala_package_empty = 0x7f0a0214;

		public static final int ala_rec_gift = 0x7f0a0244;

		public static final int ala_rec_gift_charm_value = 0x7f0a0245;

		public static final int ala_sdk_official_tip = 0x7f0a024d;

		public static final int ala_send_gift_count_hint = 0x7f0a024e;

		public static final int all_zone_title_default = 0x7f0a027e;

		public static final int androidm_no_content = 0x7f0a0282;

		public static final int androidm_no_next = 0x7f0a0283;

		public static final int androidm_warm_continue = 0x7f0a0284;

		public static final int androidm_warm_exit = 0x7f0a0285;

		public static final int androidm_warm_no = 0x7f0a0286;

		public static final int androidm_warm_ok = 0x7f0a0287;

		public static final int androidm_warm_permission = 0x7f0a0288;

		public static final int androidm_warm_reject = 0x7f0a0289;

		public static final int androidm_warm_title = 0x7f0a028a;

		public static final int androidm_warmalarm = 0x7f0a028b;

		public static final int app_name = 0x7f0a028d;

		/**
		 * Every value in this table is distinct. Two names sharing one number would both resolve
		 * to the same string, so a copy-paste of an existing line must get its own value before
		 * use.
		 */
		public static final int barcode_wifi_result_title = 0x7f0a02ab;

		public static final int bdvideoplayer_btn_net_error_retry = 0x7f0a0359;

		public static final int bdvideoplayer_tip_kernel_error = 0x7f0a035a;

		public static final int bdvideoplayer_tip_net_error = 0x7f0a035b;

		public static final int big_pic_toast_btn_text = 0x7f0a0366;

		public static final int big_pic_toast_title = 0x7f0a0367;

		public static final int broadcasr_hour_rank_confirm = 0x7f0a0385;

		public static final int broadcasr_hour_rank_left_alarm = 0x7f0a0386;

		public static final int broadcast_guard_club_upgrade = 0x7f0a0387;

		public static final int broadcast_noble_open = 0x7f0a0388;

		public static final int broadcast_redpacket = 0x7f0a0389;

		public static final int broadcast_turntable_num = 0x7f0a038a;

		public static final int broadcast_turntable_top = 0x7f0a038b;

		public static final int browser_menu_save_image = 0x7f0a038c;

		public static final int browser_menu_save_image_net = 0x7f0a038d;

		public static final int browser_menu_share = 0x7f0a038e;

		public static final int browser_menu_toast_day_mode = 0x7f0a038f;

		public static final int browser_menu_toast_night_mode = 0x7f0a0390;

		public static final int btn_ding_manager_title_bar_cancel = 0x7f0a0391;

		public static final int btn_ding_manager_title_bar_refresh = 0x7f0a0392;

		public static final int button_toast_btn_text = 0x7f0a0394;

		public static final int button_toast_info_text = 0x7f0a0395;

		/**
		 * Short generic names such as cancel, close and delete sit in the same flat table as the
		 * prefixed ones. A field name must stay unique within StringIds, because Java rejects a
		 * second field with the same name in one class.
		 */
		public static final int cancel = 0x7f0a0399;

		public static final int clickable_toast_check_text = 0x7f0a03ab;

		public static final int clickable_toast_default_info_text = 0x7f0a03ac;

		public static final int close = 0x7f0a03ad;

		public static final int comment_detail_liked = 0x7f0a03c4;

		public static final int common_big_font_set = 0x7f0a03d2;

		public static final int common_big_font_tips = 0x7f0a03d3;

		public static final int common_comment_firstpraise = 0x7f0a03d4;

		public static final int common_comment_like = 0x7f0a03d5;

		public static final int common_comment_ten_thousand = 0x7f0a03d6;

		public static final int common_emptyview_detail_text = 0x7f0a03d7;

		public static final int common_font_set = 0x7f0a03d8;

		public static final int common_font_tips = 0x7f0a03d9;

		public static final int contextmenu_add_contact = 0x7f0a03ea;

		public static final int contextmenu_copy = 0x7f0a03eb;

		public static final int contextmenu_copylink = 0x7f0a03ec;

		public static final int contextmenu_dial_dot = 0x7f0a03ed;

		public static final int contextmenu_download_image = 0x7f0a03ee;

		public static final int contextmenu_map = 0x7f0a03ef;

		public static final int contextmenu_openlink = 0x7f0a03f0;

		public static final int contextmenu_savelink = 0x7f0a03f1;

		public static final int contextmenu_search_img = 0x7f0a03f2;

		public static final int contextmenu_send_mail = 0x7f0a03f3;

		public static final int contextmenu_view_image = 0x7f0a03f4;

		public static final int del_file = 0x7f0a041c;

		public static final int del_file_info = 0x7f0a041d;

		public static final int delete = 0x7f0a0421;

		public static final int delete_all = 0x7f0a0422;

		public static final int delete_history_barcode_warning_all = 0x7f0a0425;

		public static final int delete_number = 0x7f0a0427;

		public static final int deleting = 0x7f0a042a;

		public static final int dialog_delete_selected_items = 0x7f0a042f;

		public static final int dialog_delete_selected_novel_items = 0x7f0a0430;

		public static final int dialog_delete_tips = 0x7f0a0431;

		public static final int dialog_insufficient_space_on_external = 0x7f0a0435;

		public static final int dialog_media_not_found = 0x7f0a0436;

		public static final int dialog_nagtive_button_text = 0x7f0a0437;

		public static final int dialog_negative_title_cancel = 0x7f0a0438;

		public static final int dialog_positive_button_text = 0x7f0a043b;

		public static final int dialog_positive_title_ok = 0x7f0a043c;

		public static final int ding_manager_edit = 0x7f0a0443;

		public static final int dir_name_empty = 0x7f0a0444;

		public static final int donate = 0x7f0a044a;

		public static final int donwload_install_string = 0x7f0a044d;

		public static final int download_apk_finish = 0x7f0a044e;

		public static final int download_begin = 0x7f0a044f;

		public static final int download_cancel = 0x7f0a0450;

		public static final int download_clean_dialog_clean = 0x7f0a0451;

		public static final int download_clean_dialog_clean_tips = 0x7f0a0452;

		public static final int download_clean_dialog_content = 0x7f0a0453;

		public static final int download_clean_dialog_dismiss = 0x7f0a0454;

		public static final int download_clean_dialog_title = 0x7f0a0455;

		public static final int download_clean_no_data_tips = 0x7f0a0456;

		public static final int download_confirm = 0x7f0a0458;

		public static final int download_default_title = 0x7f0a0459;

		public static final int download_delete_downloading_all = 0x7f0a045a;

		public static final int download_delete_downloading_header = 0x7f0a045b;

		public static final int download_delete_downloading_tail = 0x7f0a045c;

		public static final int download_delete_source_file = 0x7f0a045d;

		public static final int download_delete_title = 0x7f0a045e;

		public static final int download_done = 0x7f0a045f;

		public static final int download_empty_app_des1 = 0x7f0a0460;

		public static final int download_empty_doc_des1 = 0x7f0a0461;

		public static final int download_empty_downloading_des1 = 0x7f0a0462;

		public static final int download_empty_image_des1 = 0x7f0a0463;

		public static final int download_empty_music_des1 = 0x7f0a0464;

		public static final int download_empty_novel_des1 = 0x7f0a0465;

		public static final int download_empty_offline_web_des1 = 0x7f0a0466;

		public static final int download_empty_others_des1 = 0x7f0a0467;

		public static final int download_empty_video_des1 = 0x7f0a0468;

		public static final int download_err_cannotresume = 0x7f0a0469;

		public static final int download_exit_content = 0x7f0a046a;

		public static final int download_file_unavailable = 0x7f0a046c;

		public static final int download_finish_tip_end = 0x7f0a046d;

		public static final int download_finish_tip_novel_end = 0x7f0a046e;

		public static final int download_finish_visit_btn = 0x7f0a046f;

		public static final int download_gift_toast = 0x7f0a0470;

		public static final int download_has_pause = 0x7f0a0471;

		public static final int download_lookat_string = 0x7f0a0472;

		public static final int download_network_disconnect = 0x7f0a0473;

		public static final int download_no_application_title = 0x7f0a0474;

		public static final int download_no_sdcard_dlg_title = 0x7f0a0475;

		public static final int download_noenough_space = 0x7f0a0476;

		public static final int download_pause = 0x7f0a0477;

		public static final int download_play_string = 0x7f0a0478;

		public static final int download_restart = 0x7f0a0479;

		public static final int download_resume = 0x7f0a047a;

		public static final int download_retry = 0x7f0a047b;

		public static final int download_sdcard_busy_dlg_title = 0x7f0a047c;

		public static final int download_select_all = 0x7f0a047d;

		public static final int download_story_string = 0x7f0a047f;

		public static final int download_text_all_count = 0x7f0a0480;

		public static final int download_text_cache = 0x7f0a0481;

		public static final int download_top_bar_edit = 0x7f0a0482;

		public static final int download_top_title = 0x7f0a0483;

		public static final int download_unknown_title = 0x7f0a0484;

		public static final int download_url_safe_check_unsafe_tip = 0x7f0a0485;

		public static final int download_url_safe_level_checking = 0x7f0a0486;

		public static final int download_url_safe_level_safe = 0x7f0a0487;

		public static final int download_url_safe_level_unknown = 0x7f0a0488;

		public static final int download_url_safe_level_unsafe = 0x7f0a0489;

		public static final int download_video_all_time = 0x7f0a048b;

		public static final int download_video_continue_content = 0x7f0a048c;

		public static final int download_video_continue_title = 0x7f0a048d;

		public static final int download_video_current_time = 0x7f0a048e;

		public static final int download_waitingfor = 0x7f0a048f;

		public static final int download_wifi_reconnected = 0x7f0a0490;

		public static final int download_yun_exception = 0x7f0a0491;

		public static final int download_yun_fail = 0x7f0a0492;

		public static final int download_yun_request_params_fail = 0x7f0a0493;

		public static final int download_yun_success = 0x7f0a0494;

		public static final int download_yun_url_not_support = 0x7f0a0495;

		public static final int downloaded_appsearch_title = 0x7f0a0496;

		public static final int downloaded_video_notify_complete_msg = 0x7f0a0497;

		public static final int downloading = 0x7f0a0498;

		public static final int downloading_empty_video_des1 = 0x7f0a0499;

		public static final int edittext_wraper_clean = 0x7f0a04b1;

		public static final int emptyview_redirect_hint_novel = 0x7f0a04b8;

		public static final int emptyview_redirect_hyperlink_novel = 0x7f0a04b9;

		public static final int error_page_http_code_404 = 0x7f0a04c1;

		public static final int error_page_open_failed = 0x7f0a04c2;

		public static final int favors_move = 0x7f0a04cd;

		public static final int feed_cancel_save = 0x7f0a04ce;

		public static final int feed_close_tab = 0x7f0a04cf;

		public static final int feed_pull_to_refresh_header_hint_loading = 0x7f0a04d1;

		public static final int feed_save_fail = 0x7f0a04d2;

		public static final int feed_save_success = 0x7f0a04d3;

		public static final int first_fill_with_courtesy = 0x7f0a04db;

		public static final int first_recharge_text = 0x7f0a04e7;

		public static final int gift_guide_question_text = 0x7f0a0509;

		public static final int gift_name_prefix = 0x7f0a050d;

		public static final int hint_label = 0x7f0a051d;

		public static final int hint_weburl = 0x7f0a051f;

		public static final int history_aiapp_tag = 0x7f0a0520;

		public static final int history_private_setting = 0x7f0a0521;

		public static final int invoice_bottom_edit = 0x7f0a0553;

		public static final int invoice_current_use = 0x7f0a0554;

		public static final int invoice_desc_bank = 0x7f0a0555;

		public static final int invoice_desc_bank_account = 0x7f0a0556;

		public static final int invoice_desc_company_address = 0x7f0a0557;

		public static final int invoice_desc_mobile = 0x7f0a0558;

		public static final int invoice_desc_name = 0x7f0a0559;

		public static final int invoice_desc_tax_number = 0x7f0a055a;

		public static final int invoice_err_msg_name = 0x7f0a055b;

		public static final int invoice_err_msg_personal_name = 0x7f0a055c;

		public static final int invoice_err_msg_tax_number = 0x7f0a055d;

		public static final int invoice_hint_bank = 0x7f0a055e;

		public static final int invoice_hint_bank_account = 0x7f0a055f;

		public static final int invoice_hint_company_address = 0x7f0a0560;

		public static final int invoice_hint_mobile = 0x7f0a0561;

		public static final int invoice_hint_name = 0x7f0a0562;

		public static final int invoice_hint_personal_name = 0x7f0a0563;

		public static final int invoice_hint_tax_number = 0x7f0a0564;

		public static final int invoice_required_flag = 0x7f0a0565;

		public static final int invoice_top_company_tag = 0x7f0a0566;

		public static final int invoice_top_personage_tag = 0x7f0a0567;

		public static final int invoice_top_tax_number = 0x7f0a0568;

		public static final int invoice_type = 0x7f0a0569;

		public static final int invoice_type_company = 0x7f0a056a;

		public static final int invoice_type_personal = 0x7f0a056b;

		public static final int launcher_done_edit_text = 0x7f0a0575;

		public static final int live_date_cancel_apply_exit_room_positive_text = 0x7f0a0660;

		public static final int live_date_cancel_apply_exit_room_text = 0x7f0a0661;

		public static final int live_date_cancel_apply_free_exit_room_text = 0x7f0a0662;

		public static final int live_date_cancel_chat_exit_room_positive_text = 0x7f0a0664;

		public static final int live_date_cancel_chat_exit_room_text = 0x7f0a0665;

		/**
		 * The liverecord group starts at entry 0x07d7 (2007) and runs without gaps to 0x080e
		 * (2062). The values rise by one per name in this stretch only because these entries are
		 * adjacent in the table, not by any rule enforced here.
		 */
		public static final int liverecord_add_pic = 0x7f0a07d7;

		public static final int liverecord_add_tag_cancel = 0x7f0a07d8;

		public static final int liverecord_add_tag_finish = 0x7f0a07d9;

		public static final int liverecord_add_tag_title = 0x7f0a07da;

		public static final int liverecord_be_closed_msg = 0x7f0a07db;

		public static final int liverecord_be_closed_ok = 0x7f0a07dc;

		public static final int liverecord_be_closed_title = 0x7f0a07dd;

		public static final int liverecord_bright = 0x7f0a07de;

		public static final int liverecord_continue_live_cancel = 0x7f0a07df;

		public static final int liverecord_continue_live_continue = 0x7f0a07e0;

		public static final int liverecord_continue_live_title = 0x7f0a07e1;

		public static final int liverecord_create_fail_msg = 0x7f0a07e2;

		public static final int liverecord_create_room_error = 0x7f0a07e3;

		public static final int liverecord_error_msg = 0x7f0a07e4;

		public static final int liverecord_finish_cancel_live = 0x7f0a07e5;

		public static final int liverecord_finish_continue_live = 0x7f0a07e6;

		public static final int liverecord_finish_msg = 0x7f0a07e7;

		public static final int liverecord_finish_title = 0x7f0a07e8;

		public static final int liverecord_land_desc = 0x7f0a07e9;

		public static final int liverecord_land_title = 0x7f0a07ea;

		public static final int liverecord_live_comment_num = 0x7f0a07eb;

		public static final int liverecord_live_duration = 0x7f0a07ec;

		public static final int liverecord_live_end = 0x7f0a07ed;

		public static final int liverecord_live_like_num = 0x7f0a07ee;

		public static final int liverecord_live_start = 0x7f0a07ef;

		public static final int liverecord_live_viewer_num = 0x7f0a07f0;

		public static final int liverecord_loading_tip = 0x7f0a07f1;

		public static final int liverecord_network_speed = 0x7f0a07f2;

		public static final int liverecord_no_network_exit = 0x7f0a07f3;

		public static final int liverecord_no_network_msg = 0x7f0a07f4;

		public static final int liverecord_no_network_retry = 0x7f0a07f5;

		public static final int liverecord_no_network_title = 0x7f0a07f6;

		public static final int liverecord_no_plugin_msg = 0x7f0a07f7;

		public static final int liverecord_no_plugin_ok = 0x7f0a07f8;

		public static final int liverecord_no_plugin_title = 0x7f0a07f9;

		public static final int liverecord_no_wifi_msg = 0x7f0a07fa;

		public static final int liverecord_no_wifi_title = 0x7f0a07fb;

		public static final int liverecord_pic_empty = 0x7f0a07fc;

		public static final int liverecord_pink = 0x7f0a07fd;

		public static final int liverecord_port_desc = 0x7f0a07fe;

		public static final int liverecord_port_title = 0x7f0a07ff;

		public static final int liverecord_publish_fail_msg = 0x7f0a0800;

		public static final int liverecord_publish_fail_new_live = 0x7f0a0801;

		public static final int liverecord_publish_fail_title = 0x7f0a0802;

		public static final int liverecord_retry_once = 0x7f0a0803;

		public static final int liverecord_select_template = 0x7f0a0804;

		public static final int liverecord_smooth = 0x7f0a0805;

		public static final int liverecord_tip = 0x7f0a0806;

		public static final int liverecord_title_empty = 0x7f0a0807;

		public static final int liverecord_title_has_blank = 0x7f0a0808;

		public static final int liverecord_title_has_emoji = 0x7f0a0809;

		public static final int liverecord_title_input_hint = 0x7f0a080a;

		public static final int liverecord_title_to_short = 0x7f0a080b;

		public static final int liverecord_update_pic = 0x7f0a080c;

		public static final int liverecord_user_note = 0x7f0a080d;

		public static final int liverecord_user_note_unselect_tip = 0x7f0a080e;

		/**
		 * The liveshow group starts at entry 0x0818 (2072). From here on the index again skips,
		 * for example from 0x0834 to 0x0835 and then 0x0837.
		 */
		public static final int liveshow_accelerat_audio_chat_used_im = 0x7f0a0818;

		public static final int liveshow_account_defalt_name = 0x7f0a081c;

		public static final int liveshow_account_invoke_chat_fail = 0x7f0a081d;

		public static final int liveshow_account_other_user_default_sign = 0x7f0a081e;

		public static final int liveshow_activity_not_found = 0x7f0a081f;

		public static final int liveshow_add_feed_tab_add_success = 0x7f0a0820;

		public static final int liveshow_add_live_feed_tab = 0x7f0a0821;

		public static final int liveshow_add_live_feed_tab_add = 0x7f0a0822;

		public static final int liveshow_add_live_feed_tab_detail = 0x7f0a0823;

		public static final int liveshow_add_live_feed_tab_msg = 0x7f0a0824;

		public static final int liveshow_ask_answer_ask_duplicate = 0x7f0a0830;

		public static final int liveshow_ask_answer_ask_failed = 0x7f0a0831;

		public static final int liveshow_ask_answer_ask_limited = 0x7f0a0832;

		public static final int liveshow_ask_answer_ask_success = 0x7f0a0833;

		public static final int liveshow_ask_answer_ask_success_wait = 0x7f0a0834;

		public static final int liveshow_ask_answer_bubble_text = 0x7f0a0835;

		public static final int liveshow_ask_answer_consult_ask_success = 0x7f0a0837;

		/**
		 * Renaming a field breaks every caller that refers to it by name. The number, not the
		 * name, is what ties the field to its string, so a rename alone does not change which text
		 * is shown.
		 */
		public static final int liveshow_ask_answer_list_item_answered_set_num = 0x7f0a0838;

		public static final int liveshow_ask_answer_list_item_answered_tag = 0x7f0a0839;

		public static final int liveshow_ask_answer_query_ask_failed = 0x7f0a083b;

		public static final int liveshow_ask_answer_send_msg_edit_hint = 0x7f0a083c;

		public static final int liveshow_ask_answer_send_msg_edit_hint2 = 0x7f0a083d;

		public static final int liveshow_ask_answer_source = 0x7f0a083e;

		public static final int liveshow_ate = 0x7f0a084a;

		public static final int liveshow_ate_cannot_comment = 0x7f0a084b;

		public static final int liveshow_audio_chat_anonymity_click_user = 0x7f0a0868;

		public static final int liveshow_audio_chat_anonymity_suffix;

		public static final int liveshow_audio_chat_anonymity_text = 0x7f0a086c;

		public static final int liveshow_audio_chat_close = 0x7f0a0871;

		public static final int liveshow_audio_permission = 0x7f0a08a6;

		public static final int liveshow_author_level_exp_max = 0x7f0a08a7;

		public static final int liveshow_author_level_exp_upgrade = 0x7f0a08a8;

		public static final int liveshow_author_level_help_strategy_text = 0x7f0a08a9;

		public static final int liveshow_author_level_info = 0x7f0a08aa;

		public static final int liveshow_author_level_text = 0x7f0a08ab;

		public static final int liveshow_author_level_title_text = 0x7f0a08ac;

		public static final int liveshow_bear_paw_not_enough = 0x7f0a08ad;

		public static final int liveshow_bottom_bar_definition_title = 0x7f0a08c7;

		public static final int liveshow_bottom_bar_more_title = 0x7f0a08c8;

		public static final int liveshow_bottombar_consult_exemption_sp_text = 0x7f0a08c9;

		public static final int liveshow_bottombar_consult_exemption_text = 0x7f0a08ca;

		public static final int liveshow_bottombar_consult_text = 0x7f0a08cb;

		public static final int liveshow_bottombar_inputbox_can_commment = 0x7f0a08cc;

		public static final int liveshow_bottombar_inputbox_cannot_commment = 0x7f0a08cd;

		public static final int liveshow_bottombar_softboart_source = 0x7f0a08ce;

		public static final int liveshow_bottombar_waiting_consult_text = 0x7f0a08cf;

		public static final int liveshow_brief_tab_title = 0x7f0a08d0;

		public static final int liveshow_cannot_find_file = 0x7f0a08d1;

		public static final int liveshow_cannot_speaking = 0x7f0a08d2;

		public static final int liveshow_certification_text = 0x7f0a08d3;

		public static final int liveshow_chat_answer_question = 0x7f0a08d6;

		public static final int liveshow_chat_ask = 0x7f0a08d7;

		public static final int liveshow_chat_ask_question_tips = 0x7f0a08d8;

		public static final int liveshow_chat_emotion_assessment = 0x7f0a08d9;

		public static final int liveshow_chat_item_anchor_label = 0x7f0a08da;

		public static final int liveshow_chat_item_reply_pre = 0x7f0a08db;

		public static final int liveshow_chat_list_at = 0x7f0a08dc;

		public static final int liveshow_chat_list_at_self = 0x7f0a08dd;

		public static final int liveshow_chat_msg_collect = 0x7f0a08de;

		public static final int liveshow_chat_msg_enter = 0x7f0a08df;

		public static final int liveshow_chat_msg_follow = 0x7f0a08e0;

		public static final int liveshow_chat_msg_join_fans_group = 0x7f0a08e1;

		public static final int liveshow_chat_msg_like = 0x7f0a08e2;

		/**
		 * Last and highest entry in this table, 0x08e3 (2275). The 16-bit entry field allows
		 * indexes up to 0xffff (65535) for one package and type, so the numbers here are far from
		 * that limit.
		 */
		public static final int liveshow_chat_msg_share = 0x7f0a08e3;
	}
}
