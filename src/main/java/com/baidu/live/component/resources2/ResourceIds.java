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
        /**
         * Each field is static, final and set from an int literal, so Java treats it as a
         * compile-time constant. Classes that read it get the number copied into their own
         * bytecode. If a value changes here, every class that uses it must be recompiled, or it
         * keeps the old number.
         */
        public final static int liveshow_chat_no_msg = 2131364068;
        public final static int liveshow_chat_question_from_search = 2131364069;
        public final static int liveshow_chat_room = 2131364070;
        public final static int liveshow_chat_share_group_join = 2131364071;
        public final static int liveshow_chat_shortcut_btn_send = 2131364072;
        public final static int liveshow_chat_unread_99plus = 2131364073;
        public final static int liveshow_chat_unread_msg = 2131364074;
        public final static int liveshow_chatlist_longclick_source = 2131364075;
        public final static int liveshow_collage_entrance_examination_data_count_text = 2131364076;
        public final static int liveshow_collage_entrance_examination_data_count_text_count = 2131364077;
        public final static int liveshow_collage_entrance_examination_data_title_text = 2131364078;
        public final static int liveshow_collection_data_error = 2131364079;
        public final static int liveshow_collection_data_failed = 2131364080;
        public final static int liveshow_collection_tab_title = 2131364081;
        public final static int liveshow_collection_tag_back = 2131364082;
        public final static int liveshow_collection_tag_live = 2131364083;
        public final static int liveshow_collection_tag_preview = 2131364084;
        public final static int liveshow_color_barrage_content_text = 2131364085;
        public final static int liveshow_color_barrage_switch_text = 2131364086;
        public final static int liveshow_common_emptyview_detail_text = 2131364087;
        public final static int liveshow_common_replay = 2131364088;
        /**
         * The values jump here, from 2131364088 on the line above to 2131364120, a step of 32. The
         * 31 numbers in between have no field in this class. Values are not contiguous, so a
         * neighbour's value cannot be worked out by adding or subtracting one across such a jump.
         */
        public final static int liveshow_consult_comment_thks = 2131364120;
        /**
         * Another jump, from 2131364120 to 2131364125. Several of the consult entries that follow
         * skip numbers in the same way.
         */
        public final static int liveshow_consult_coupon_free_text = 2131364125;
        public final static int liveshow_consult_end_follow = 2131364126;
        public final static int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public final static int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public final static int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        public final static int liveshow_consult_end_question_no_answer = 2131364130;
        public final static int liveshow_consult_end_recommend = 2131364131;
        /**
         * This value is 22 above the previous one (2131364131 to 2131364153). The numbers in
         * between have no field here.
         */
        public final static int liveshow_consult_free_send_text = 2131364153;
        public final static int liveshow_consult_gaokao_text = 2131364157;
        public final static int liveshow_consult_get_coupon_free_text = 2131364158;
        public final static int liveshow_consult_list_bottom_gaokao_guide_text = 2131364167;
        public final static int liveshow_consult_qa_card_entrance_title_prefix = 2131364184;
        public final static int liveshow_consult_watch_task_count_down_text = 2131364207;
        public final static int liveshow_consult_watch_task_status_finish_text = 2131364208;
        public final static int liveshow_consult_watch_task_status_text = 2131364209;
        public final static int liveshow_consult_watching_task_text = 2131364210;
        /**
         * The values jump by 32 here (2131364210 to 2131364242). Names that sort between the
         * consult and content entries have no constant in this class.
         */
        public final static int liveshow_content_num = 2131364242;
        public final static int liveshow_continue_play = 2131364243;
        public final static int liveshow_copy_succ = 2131364244;
        /**
         * This is a jump of 49 (2131364244 to 2131364293). It is one of the larger holes in the
         * sequence.
         */
        public final static int liveshow_dan_mu_close_tip = 2131364293;
        public final static int liveshow_dan_mu_open_tip = 2131364294;
        public final static int liveshow_date_already_join_single_group = 2131364295;
        public final static int liveshow_date_apply_chat_free_text = 2131364296;
        public final static int liveshow_date_apply_chat_text = 2131364297;
        public final static int liveshow_date_chat_connect_welcome_text = 2131364298;
        public final static int liveshow_date_chat_replay_agree = 2131364299;
        public final static int liveshow_date_chat_replay_go = 2131364300;
        public final static int liveshow_date_chat_replay_invite = 2131364301;
        public final static int liveshow_date_chat_replay_ready = 2131364302;
        public final static int liveshow_date_chat_replay_refuse = 2131364303;
        public final static int liveshow_date_chat_replay_start = 2131364304;
        public final static int liveshow_date_chat_warning_text = 2131364305;
        public final static int liveshow_date_exit_single_group_fail = 2131364306;
        public final static int liveshow_date_exit_single_group_success = 2131364307;
        public final static int liveshow_date_go_to_detail_host_text = 2131364308;
        public final static int liveshow_date_go_to_detail_text = 2131364309;
        public final static int liveshow_date_join_single_group = 2131364310;
        public final static int liveshow_date_join_single_group_fail = 2131364311;
        public final static int liveshow_date_join_single_group_success = 2131364312;
        public final static int liveshow_date_stop_chat_text = 2131364313;
        public final static int liveshow_date_task_dialog_negative = 2131364314;
        public final static int liveshow_date_task_dialog_positive = 2131364315;
        public final static int liveshow_date_wait_chat_text = 2131364316;
        public final static int liveshow_delete_msg_fail = 2131364317;
        public final static int liveshow_delete_msg_success = 2131364318;
        public final static int liveshow_dialog_negative = 2131364319;
        public final static int liveshow_dialog_negative_text_think = 2131364320;
        public final static int liveshow_dialog_positive = 2131364321;
        public final static int liveshow_dialog_title = 2131364322;
        public final static int liveshow_end_audience_tip = 2131364323;
        public final static int liveshow_error_network = 2131364324;
        public final static int liveshow_exit_guide_follow_pop_cancel = 2131364325;
        public final static int liveshow_exit_guide_follow_pop_confirm = 2131364326;
        public final static int liveshow_exit_guide_follow_pop_tip = 2131364327;
        public final static int liveshow_exit_guide_follow_pop_title = 2131364328;
        /**
         * The value 2131364329 is skipped between the exit-guide entries and the fans-group
         * entries.
         */
        public final static int liveshow_fans_group_intimacy = 2131364330;
        public final static int liveshow_fans_group_ladder_join = 2131364331;
        public final static int liveshow_fans_group_ladder_join_noY = 2131364332;
        public final static int liveshow_fans_group_ladder_name = 2131364333;
        public final static int liveshow_fans_group_ladder_self_intimacy = 2131364334;
        public final static int liveshow_fans_group_ladder_tail_tip = 2131364335;
        public final static int liveshow_fans_group_ladder_text_invite = 2131364336;
        public final static int liveshow_fans_group_ladder_text_join = 2131364337;
        public final static int liveshow_fans_group_ladder_tips = 2131364338;
        public final static int liveshow_fans_group_ladder_tips_empty = 2131364339;
        public final static int liveshow_fans_group_limite_free = 2131364340;
        public final static int liveshow_fans_group_limite_offer = 2131364341;
        public final static int liveshow_fans_group_privilege_fans_count = 2131364342;
        public final static int liveshow_fans_group_privilege_soon = 2131364343;
        public final static int liveshow_fans_group_privilege_tip = 2131364344;
        public final static int liveshow_fans_num = 2131364345;
        public final static int liveshow_feed_tab_guide_btn_cancel = 2131364346;
        public final static int liveshow_feed_tab_guide_btn_confirm = 2131364347;
        public final static int liveshow_feed_tab_guide_btn_ok = 2131364348;
        public final static int liveshow_feed_tab_guide_subtitle = 2131364349;
        public final static int liveshow_feed_tab_guide_subtitle_add_finish = 2131364350;
        public final static int liveshow_feed_tab_guide_title = 2131364351;
        public final static int liveshow_feed_tab_guide_title_add_finish = 2131364352;
        public final static int liveshow_feed_tab_toast_fail = 2131364353;
        public final static int liveshow_feed_tab_toast_success = 2131364354;
        public final static int liveshow_finised = 2131364355;
        public final static int liveshow_finish_playback_entry = 2131364356;
        /**
         * This value is 5 above the previous one (2131364356 to 2131364361). The follow entries
         * below also skip 2131364362 to 2131364364 and 2131364367.
         */
        public final static int liveshow_floating_not_support = 2131364361;
        public final static int liveshow_follow = 2131364365;
        public final static int liveshow_follow_fail = 2131364366;
        public final static int liveshow_follow_me = 2131364368;
        public final static int liveshow_follow_num = 2131364369;
        public final static int liveshow_follow_success = 2131364370;
        public final static int liveshow_free_flow_play = 2131364371;
        public final static int liveshow_free_flow_toast = 2131364372;
        public final static int liveshow_goods_playback_entrance_text = 2131364380;
        public final static int liveshow_goto_group_chat = 2131364387;
        public final static int liveshow_guest_name = 2131364391;
        public final static int liveshow_has_followed = 2131364392;
        public final static int liveshow_host_signature = 2131364395;
        public final static int liveshow_im_user_ban_words_permanent = 2131364396;
        public final static int liveshow_im_user_ban_words_room = 2131364397;
        public final static int liveshow_im_user_ban_words_week = 2131364398;
        public final static int liveshow_im_user_unban_words_permanent = 2131364399;
        public final static int liveshow_im_user_unban_words_room = 2131364400;
        public final static int liveshow_im_user_unban_words_week = 2131364401;
        public final static int liveshow_input_hint = 2131364403;
        public final static int liveshow_invade_privacy_reason_text = 2131364404;
        public final static int liveshow_join_group_chat = 2131364407;
        public final static int liveshow_join_group_follow_err_tip = 2131364409;
        public final static int liveshow_line_name = 2131364412;
        public final static int liveshow_link_read_more_with_space = 2131364413;
        public final static int liveshow_link_reply_pre = 2131364414;
        public final static int liveshow_live = 2131364415;
        public final static int liveshow_live_end_tip = 2131364416;
        public final static int liveshow_live_no_msg = 2131364417;
        public final static int liveshow_live_playback = 2131364418;
        public final static int liveshow_live_room = 2131364419;
        public final static int liveshow_living = 2131364420;
        public final static int liveshow_load_error = 2131364421;
        public final static int liveshow_load_nomore = 2131364422;
        public final static int liveshow_loadding = 2131364423;
        public final static int liveshow_lucky_money_get_money_tips_end = 2131364424;
        public final static int liveshow_lucky_money_get_money_tips_error = 2131364425;
        public final static int liveshow_lucky_money_get_money_tips_nostart = 2131364426;
        public final static int liveshow_lucky_money_get_money_tips_not_more = 2131364427;
        public final static int liveshow_lucky_money_get_money_tips_success = 2131364428;
        public final static int liveshow_lucky_money_get_money_tips_timeout = 2131364429;
        public final static int liveshow_lucky_money_get_money_tips_token_error = 2131364430;
        public final static int liveshow_lucky_money_invalid_data = 2131364431;
        public final static int liveshow_lucky_money_no_more_num = 2131364432;
        public final static int liveshow_lucky_money_no_network_onnect = 2131364433;
        public final static int liveshow_lucky_money_rmb_unit = 2131364434;
        public final static int liveshow_lucky_money_space = 2131364435;
        public final static int liveshow_lucky_money_task_done = 2131364436;
        public final static int liveshow_lucky_money_task_no_emoji = 2131364437;
        public final static int liveshow_magicbox_on_empty_reload = 2131364438;
        public final static int liveshow_message_delete_confirm = 2131364440;
        public final static int liveshow_money_remain = 2131364443;
        public final static int liveshow_more_live_entrance_title = 2131364445;
        public final static int liveshow_most_play_time = 2131364447;
        public final static int liveshow_msg_at_me_tip = 2131364448;
        public final static int liveshow_msg_is_null = 2131364449;
        public final static int liveshow_mute_cancel = 2131364450;
        public final static int liveshow_net_error_retry = 2131364452;
        public final static int liveshow_net_work_error = 2131364453;
        public final static int liveshow_network_error_reload = 2131364454;
        public final static int liveshow_network_error_text = 2131364455;
        public final static int liveshow_network_run_away_from_home = 2131364456;
        public final static int liveshow_no_wifi_tip = 2131364457;
        public final static int liveshow_nosupport_send = 2131364458;
        public final static int liveshow_not_support_msg_type = 2131364461;
        public final static int liveshow_not_support_pay_tip = 2131364462;
        public final static int liveshow_not_support_preview_tip = 2131364463;
        public final static int liveshow_on_empty_reload = 2131364464;
        public final static int liveshow_online_num = 2131364466;
        public final static int liveshow_other_reason_text = 2131364471;
        /**
         * A jump of 46 (2131364471 to 2131364517). The values on either side are consecutive
         * within their own runs, not across this point.
         */
        public final static int liveshow_pic = 2131364517;
        public final static int liveshow_playback = 2131364518;
        public final static int liveshow_player_definition_btn = 2131364520;
        public final static int liveshow_player_mobile_network_tip = 2131364522;
        public final static int liveshow_player_mobile_wifi_network_tip = 2131364523;
        public final static int liveshow_player_multispeed_btn = 2131364524;
        public final static int liveshow_player_multispeed_tip_end = 2131364525;
        public final static int liveshow_player_multispeed_tip_resume = 2131364526;
        public final static int liveshow_player_multispeed_tip_resume_speed = 2131364527;
        public final static int liveshow_player_multispeed_tip_start = 2131364528;
        public final static int liveshow_player_multispeed_tip_unit = 2131364529;
        public final static int liveshow_porn_reason_text = 2131364530;
        public final static int liveshow_pressing_text = 2131364532;
        public final static int liveshow_qa_playback_entrance_text = 2131364538;
        public final static int liveshow_qa_playback_entrance_text_complete = 2131364539;
        public final static int liveshow_question_send = 2131364540;
        public final static int liveshow_question_send_minlength_hint = 2131364541;
        public final static int liveshow_question_send_minlength_hint2 = 2131364542;
        public final static int liveshow_question_send_over_length = 2131364543;
        public final static int liveshow_question_send_remained_length = 2131364544;
        public final static int liveshow_question_send_tips = 2131364545;
        public final static int liveshow_quiz_go_login = 2131364546;
        public final static int liveshow_quiz_group_money = 2131364547;
        public final static int liveshow_quiz_login_button = 2131364548;
        public final static int liveshow_quiz_my_rebirth_code = 2131364549;
        public final static int liveshow_quiz_no_login_msg = 2131364550;
        public final static int liveshow_quiz_no_login_title = 2131364551;
        public final static int liveshow_quiz_online_num = 2131364552;
        public final static int liveshow_quiz_share_answer_tip = 2131364553;
        /**
         * A jump of 35 (2131364553 to 2131364588). The quiz entries end just before this line.
         */
        public final static int liveshow_reactionary_reason_text = 2131364588;
        public final static int liveshow_rebirth_num = 2131364589;
        public final static int liveshow_recommend_goods_live_watching = 2131364591;
        public final static int liveshow_recommend_goods_replayed = 2131364592;
        public final static int liveshow_recommend_goods_watch_online = 2131364593;
        public final static int liveshow_recommend_live = 2131364594;
        /**
         * A jump of 17 (2131364594 to 2131364611). The reply and report entries that follow run
         * consecutively up to 2131364636.
         */
        public final static int liveshow_reply = 2131364611;
        public final static int liveshow_reply_pic = 2131364612;
        public final static int liveshow_reply_pre = 2131364613;
        public final static int liveshow_reply_user_no_type_str_format = 2131364614;
        public final static int liveshow_reply_voice = 2131364615;
        public final static int liveshow_report = 2131364616;
        public final static int liveshow_report_cancel = 2131364617;
        public final static int liveshow_report_success = 2131364618;
        public final static int liveshow_report_title = 2131364619;
        public final static int liveshow_resource_off_tip = 2131364620;
        public final static int liveshow_room_send = 2131364621;
        public final static int liveshow_s_watch = 2131364622;
        public final static int liveshow_s_watch_online = 2131364623;
        public final static int liveshow_send_at_text = 2131364624;
        public final static int liveshow_send_ate_text = 2131364625;
        public final static int liveshow_send_fail = 2131364626;
        public final static int liveshow_send_flash_goods_offer = 2131364627;
        public final static int liveshow_send_most_one_img = 2131364628;
        public final static int liveshow_send_msg_edit_hint = 2131364629;
        public final static int liveshow_send_question_notice_text = 2131364630;
        public final static int liveshow_send_text = 2131364631;
        public final static int liveshow_send_too_short_time = 2131364632;
        public final static int liveshow_sendmsg_lowlimit_toast = 2131364633;
        public final static int liveshow_sendmsg_space_toast = 2131364634;
        public final static int liveshow_sendmsg_uplimit_toast = 2131364635;
        public final static int liveshow_server_full = 2131364636;
        /**
         * The values skip from 2131364636 to 2131364641 between the server-full entry and the
         * silence entries.
         */
        public final static int liveshow_silence = 2131364641;
        public final static int liveshow_silence_message = 2131364642;
        public final static int liveshow_silence_success = 2131364643;
        public final static int liveshow_silent = 2131364644;
        public final static int liveshow_silent_always_tip = 2131364645;
        public final static int liveshow_silent_ban_revoke = 2131364646;
        public final static int liveshow_silent_im_toast = 2131364647;
        public final static int liveshow_silent_this_time_tip = 2131364648;
        public final static int liveshow_silent_this_week_tip = 2131364649;
        public final static int liveshow_silent_type_always = 2131364650;
        public final static int liveshow_silent_type_this_time = 2131364651;
        public final static int liveshow_silent_type_this_week = 2131364652;
        public final static int liveshow_star_video_play_error = 2131364654;
        public final static int liveshow_subscribe_fail = 2131364657;
        public final static int liveshow_subscribe_success = 2131364658;
        public final static int liveshow_talk = 2131364662;
        public final static int liveshow_task_batter_text = 2131364663;
        public final static int liveshow_task_bubble_tips = 2131364664;
        public final static int liveshow_task_bubble_unlock_tips = 2131364665;
        public final static int liveshow_task_dialog_tips = 2131364667;
        public final static int liveshow_task_dialog_title = 2131364668;
        public final static int liveshow_task_emoji_tips = 2131364669;
        public final static int liveshow_teletext_action_cancel_stick = 2131364672;
        public final static int liveshow_teletext_action_copy = 2131364673;
        public final static int liveshow_teletext_action_delete = 2131364674;
        public final static int liveshow_teletext_action_reply = 2131364675;
        public final static int liveshow_teletext_action_stick = 2131364676;
        public final static int liveshow_teletext_time_day_before = 2131364677;
        public final static int liveshow_teletext_time_hour_before = 2131364678;
        public final static int liveshow_teletext_time_min_before = 2131364679;
        public final static int liveshow_teletext_time_sec_before = 2131364680;
        public final static int liveshow_tieba_plugin_tips = 2131364681;
        public final static int liveshow_tieba_tips = 2131364682;
        public final static int liveshow_to_start = 2131364683;
        public final static int liveshow_top_msg_cancel_fail = 2131364684;
        public final static int liveshow_top_msg_cancel_succ = 2131364685;
        public final static int liveshow_top_msg_fail = 2131364686;
        public final static int liveshow_top_msg_succ = 2131364687;
        public final static int liveshow_topbar_consult_answer_num_text = 2131364688;
        public final static int liveshow_topbar_online_num = 2131364689;
        public final static int liveshow_topbar_online_num_wan = 2131364690;
        public final static int liveshow_unfollow = 2131364691;
        public final static int liveshow_unfollow_fail = 2131364692;
        public final static int liveshow_unfollow_success = 2131364693;
        public final static int liveshow_unpress = 2131364694;
        public final static int liveshow_unread_msg_num = 2131364695;
        public final static int liveshow_unsilent = 2131364696;
        public final static int liveshow_unsilent_im_toast = 2131364697;
        public final static int liveshow_unsubscribe_fail = 2131364698;
        public final static int liveshow_unsubscribe_success = 2131364699;
        public final static int liveshow_untouch_cancel = 2131364700;
        public final static int liveshow_up_network_error = 2131364701;
        public final static int liveshow_up_touch = 2131364702;
        public final static int liveshow_user_ban_words_ask_common = 2131364703;
        public final static int liveshow_user_ban_words_chat_common = 2131364704;
        public final static int liveshow_user_ban_words_permanent = 2131364705;
        public final static int liveshow_user_ban_words_room = 2131364706;
        public final static int liveshow_user_ban_words_week = 2131364707;
        public final static int liveshow_user_info_has_protected = 2131364708;
        public final static int liveshow_user_layer_contentnum_tag = 2131364709;
        public final static int liveshow_user_layer_du_value_tag = 2131364710;
        public final static int liveshow_user_layer_follows_tag = 2131364711;
        public final static int liveshow_user_layer_hot_consult_tag = 2131364712;
        public final static int liveshow_user_layer_hot_tag = 2131364713;
        public final static int liveshow_user_type_format = 2131364714;
        public final static int liveshow_userlayer_ate_source = 2131364715;
        public final static int liveshow_video_float_yy_error = 2131364716;
        public final static int liveshow_video_float_yy_error_land = 2131364717;
        public final static int liveshow_video_play_error = 2131364718;
        public final static int liveshow_video_size_480p = 2131364719;
        public final static int liveshow_video_size_720p = 2131364720;
        public final static int liveshow_viewer_number_back = 2131364721;
        public final static int liveshow_viewer_number_online = 2131364722;
        /**
         * A jump of 15 (2131364722 to 2131364737). The next line jumps again, by 12, to
         * 2131364749.
         */
        public final static int liveshow_voice = 2131364737;
        public final static int liveshow_watch_num = 2131364749;
        public final static int liveshow_web_setting2 = 2131364750;
        /**
         * The liveshow_ prefix ends on the line above. The sort order continues across prefixes,
         * so names starting with later letters carry larger values: 2131364762 here and higher
         * below.
         */
        public final static int local_search_setting = 2131364762;
        public final static int magicbox_on_empty_reload = 2131364778;
        public final static int magicbox_on_empty_wait = 2131364779;
        public final static int missing_title = 2131364808;
        public final static int more_settings = 2131364812;
        public final static int move = 2131364813;
        public final static int move_failed = 2131364814;
        public final static int move_success = 2131364815;
        public final static int moving = 2131364816;
        public final static int need_donate_tips = 2131364830;
        public final static int need_join_guard_club_content = 2131364831;
        public final static int need_join_guard_club_title = 2131364832;
        public final static int network_error_link_text = 2131364835;
        public final static int no = 2131364851;
        public final static int notification_download_complete = 2131364876;
        public final static int notification_download_failed = 2131364877;
        public final static int notification_setting_switch = 2131364878;
        public final static int novel_download_continue_content = 2131364881;
        public final static int offline = 2131364884;
        public final static int often_zone_title_default = 2131364885;
        public final static int ok = 2131364886;
        public final static int open_histroy_private_mode = 2131364888;
        /**
         * The largest jump in this block, 76 (2131364888 to 2131364964). It falls between the
         * "open" and "picture" names.
         */
        public final static int picture_image_loading = 2131364964;
        public final static int picture_load_image_failed = 2131364965;
        public final static int player_floating_close_tips = 2131364970;
        public final static int player_floating_close_warning = 2131364971;
        public final static int player_floating_permission_message = 2131364972;
        public final static int player_floating_permission_title = 2131364973;
        public final static int plugin_update = 2131364975;
        public final static int plugin_update_hint_doc = 2131364976;
        /**
         * The values skip from 2131364976 to 2131364998. The pull-to-refresh run that follows
         * starts at 2131365020, with no field for the numbers in between.
         */
        public final static int privacy_policy = 2131364998;
        public final static int progress_deleting = 2131365001;
        public final static int pull_down_refresh_success = 2131365020;
        public final static int pull_to_refresh_header_hint_go_home = 2131365023;
        public final static int pull_to_refresh_header_hint_loading = 2131365024;
        public final static int pull_to_refresh_header_hint_normal = 2131365025;
        public final static int pull_to_refresh_header_hint_ready = 2131365026;
        public final static int pull_to_refresh_header_last_time = 2131365027;
        public final static int pull_to_refresh_header_no_more_msg = 2131365028;
        public final static int pull_to_refresh_header_updateing = 2131365029;
        public final static int pull_to_refresh_network_error = 2131365030;
        public final static int qrcode_dir_filename = 2131365036;
        /**
         * This is the last and largest value in the block, 2131365037. It is one above the entry
         * before it.
         */
        public final static int qrcode_wifi_connect = 2131365037;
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
            sdk_send_gift_fail = 2131365386;
            text_gift_graffiti = 2131365617;
        }
    }

    /**
     * Entries are sorted by name, not by value, so the numbers jump around. The smallest value
     * here is 2131820551, above every value in LayoutIds (at most 2130969973). An Id and a layout
     * id from this file therefore never share a number.
     */
    public static final class Id {
        public static final int FILL = 2131821021;
        public static final int STROKE = 2131821022;
        public static final int accelerateAudioChatIcon = 2131824995;
        /**
         * The ids from here through accessibility_custom_action_9 are consecutive: 2131820551 for
         * the clickable span, then 2131820552 to 2131820583 for the 32 custom actions.
         */
        public static final int accessibility_action_clickable_span = 2131820551;
        /**
         * The custom actions take values in string order of their names, not numeric order: _0,
         * _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9. A new action therefore cannot
         * simply take the next number without breaking the run.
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
         * _2 comes after _19 by string sorting, which is why it has 2131820564 rather than
         * 2131820554.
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
        public static final int accessibility_custom_action_3 = 2131820575;
        public static final int accessibility_custom_action_30 = 2131820576;
        public static final int accessibility_custom_action_31 = 2131820577;
        public static final int accessibility_custom_action_4 = 2131820578;
        public static final int accessibility_custom_action_5 = 2131820579;
        public static final int accessibility_custom_action_6 = 2131820580;
        public static final int accessibility_custom_action_7 = 2131820581;
        public static final int accessibility_custom_action_8 = 2131820582;
        public static final int accessibility_custom_action_9 = 2131820583;
        /**
         * The extra tabs before "=" here and in the collection_item block are layout only. They do
         * not change the value.
         */
        public static final int account_action_zones 			= 2131825056;
        public static final int account_action_zones_mask_1 			= 2131825066;
        public static final int account_action_zones_mask_blank = 2131825055;
        public static final int account_action_zones_mask_homepage = 2131825068;
        public static final int account_action_zones_view = 2131825057;
        public static final int account_chat_view = 2131825059;
        public static final int account_chat_zones = 2131825058;
        public static final int account_follow_progress_bar = 2131825064;
        public static final int account_follow_view = 2131825063;
        public static final int account_follow_zones = 2131825062;
        public static final int account_gender = 2131825037;
        public static final int account_homepage = 2131825060;
        public static final int account_homepage_view = 2131825061;
        public static final int account_mute_text = 2131825075;
        public static final int account_my_homepage = 2131825070;
        public static final int account_my_homepage_view = 2131825071;
        public static final int account_report_text = 2131825078;
        public static final int account_report_zones = 2131825076;
        public static final int account_signature_text = 2131825043;
        public static final int account_user_img = 2131825073;
        public static final int account_user_img_parent = 2131825072;
        public static final int account_user_info_zones = 2131825034;
        public static final int account_user_name = 2131825036;
        public static final int account_user_name_zones = 2131825035;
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
        public static final int action_text = 2131826466;
        public static final int actions = 2131826478;
        public static final int activity_chooser_view_content = 2131821175;
        public static final int add = 2131821030;
        public static final int ala_gift_draw_panel_tip_view = 2131823502;
        /**
         * Declared without a value, unlike its neighbours.
         */
        public static final int ala_gift_draw_tip_text;
        public static final int ala_gift_graffiti_info;
        public static final int ala_gift_graffiti_show_container;
        public static final int alertTitle = 2131821194;
        public static final int async = 2131821081;
        public static final int audienceNumberTv = 2131826329;
        public static final int authen_info_pop_tv = 2131826306;
        public static final int authen_info_view = 2131826304;
        public static final int authen_info_view_text = 2131826305;
        public static final int authorview_authentication_layout = 2131825524;
        public static final int authorview_authentication_layout_viewflipper_item = 2131825527;
        public static final int avatar_describe_viewflipper = 2131824069;
        public static final int back = 2131825105;
        public static final int backBtn = 2131826326;
        public static final int badge_view = 2131820617;
        public static final int bdDialog_divider_line = 2131824292;
        public static final int bdvideoplayer_seekbar = 2131820618;
        public static final int blocking = 2131821082;
        public static final int bottom = 2131820972;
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
        public static final int centerCrop = 2131821085;
        public static final int centerInside = 2131821086;
        public static final int checkbox = 2131821200;
        public static final int checked = 2131827137;
        public static final int chronometer = 2131826475;
        public static final int collection_item_avatar 				= 2131825183;
        public static final int collection_item_container 			= 2131825172;
        public static final int collection_item_num 				= 2131825178;
        public static final int collection_item_poster 				= 2131825173;
        public static final int collection_item_space 				= 2131825182;
        public static final int collection_item_status 				= 2131825181;
        public static final int collection_item_tag_img 			= 2131825175;
        public static final int collection_item_tag_img_ani			= 2131825176;
        public static final int collection_item_tag_layout 			= 2131825174;
        public static final int collection_item_tag_text 			= 2131825177;
        public static final int collection_item_title 				= 2131825180;
        public static final int collection_item_username 			= 2131825184;
        public static final int collection_item_view_shadow 		= 2131825179;
        public static final int common = 2131821161;
        public static final int consult_hostNameLy = 2131825517;
        public static final int consult_rating_soc = 2131825227;
        public static final int consult_rating_star = 2131825226;
        public static final int consult_times = 2131825228;
        public static final int content = 2131821042;
        public static final int contentPanel = 2131821184;
        public static final int custom = 2131821191;
        public static final int customPanel = 2131821190;
        /**
         * As with the accessibility actions, these four follow string order of the suffix (0, 180,
         * 270, 90), running 2131821128 to 2131821131.
         */
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int decor_content_parent = 2131821205;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        public static final int dialog_button = 2131822047;
        public static final int dialog_content = 2131824291;
        public static final int dialog_customPanel = 2131822053;
        public static final int dialog_custom_content = 2131822054;
        public static final int dialog_icon = 2131822049;
        public static final int dialog_message = 2131822052;
        public static final int dialog_message_content = 2131821673;
        public static final int dialog_root = 2131822048;
        public static final int dialog_title = 2131822050;
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_yes_no_button = 2131824294;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        public static final int empty = 2131821043;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
        /**
         * Fields are sorted by name, not by value, and the values jump around. For example,
         * 2131825712 here is followed by 2131820646 two lines down. Code must not treat
         * neighbouring fields as a numeric range or loop from one to the next.
         */
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feed_viewpager = 2131820646;
        /**
         * These five fit* IDs run from 2131821087 to 2131821091 with no gaps, in name order. That
         * contiguity holds only for this group, so nothing should be inferred from it elsewhere.
         */
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int floating_click_view_id = 2131820647;
        public static final int floating_click_view_tag = 2131820648;
        public static final int focusCrop = 2131821092;
        /**
         * forever (2131821083) and italic (2131821084) sit next to each other numerically even
         * though many names lie between them in the list. This is another sign that value order
         * and name order are unrelated.
         */
        public static final int forever = 2131821083;
        public static final int fragment_container_view_tag = 2131820649;
        /**
         * gone and invisible hold 2131820978 and 2131820979. They are distinct values, so a
         * comparison against one never matches the other.
         */
        public static final int gone = 2131820978;
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        // Assigned in the class's static initializer.
        public static final int graffiti_sender_avatar;
        /**
         * This field, like the one above it, is a blank final, so it is not a compile-time
         * constant. Reading it loads and initializes Id and returns whatever the static
         * initializer stored. It cannot be a switch case label or an annotation argument, and its
         * value is not copied into callers. The language requires both fields to be assigned
         * exactly once in that initializer, or Id will not compile.
         */
        public static final int graffiti_sender_info_txt;
        /**
         * From here on the fields are literal-initialized constants again. They behave like those
         * above the two blank finals and are inlined into callers.
         */
        public static final int group_divider = 2131821196;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int hostNameLy = 2131823309;
        public static final int icon = 2131821180;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_list = 2131822326;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int img_item = 2131822324;
        public static final int immersion_fragment_root_view = 2131820662;
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int indicator = 2131821368;
        public static final int info = 2131826476;
        public static final int invisible = 2131820979;
        public static final int italic = 2131821084;
        public static final int itemImae = 2131824975;
        public static final int itemText = 2131824994;
        public static final int item_textView = 2131824989;
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar = 2131821516;
        public static final int iv_icon = 2131821609;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int land_flag = 2131825079;
        public static final int layout_panel = 2131823653;
        public static final int layout_root = 2131821606;
        /**
         * left (2131820974) and the next field hold different values. Code that looks up one will
         * not find a view registered under the other, so neither name can replace the other in a
         * comparison.
         */
        public static final int left = 2131820974;
        /**
         * The name is kept exactly as written. Callers refer to it by this spelling, and renaming
         * it would break every reference, which are compiled against the exact field name.
         */
        public static final int lfet = 2131821011;
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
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
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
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
        public static final int live_master_topbar_pay_group_tips = 2131826324;
        public static final int live_screen_bg = 2131825898;
        public static final int live_screen_bg_close = 2131825901;
        public static final int live_screen_bg_res_off = 2131825902;
        public static final int live_screen_error_content = 2131825903;
        public static final int live_screen_error_retry = 2131825905;
        public static final int live_screen_error_tip = 2131825904;
        public static final int live_screen_mask_bg = 2131825899;
        public static final int live_show_chat_follow_lead_anim = 2131825024;
        public static final int live_show_chat_follow_lead_container = 2131825023;
        public static final int live_show_chat_follow_lead_tv = 2131825025;
        /**
         * The double underscore is part of the field name. References must repeat it verbatim, and
         * this field is distinct from live_status_tag_tv_num further down, which holds a different
         * value.
         */
        public static final int live_status__num = 2131825994;
        public static final int live_status_img = 2131825992;
        public static final int live_status_lottie = 2131825993;
        public static final int live_status_tag = 2131825991;
        /**
         * The live_status_tag_* IDs here (2131825909 to 2131825913) sit close together, but
         * live_status_tag_tv_name holds 2131823765, far outside that run. Grouping by name prefix
         * does not imply grouping by value.
         */
        public static final int live_status_tag_ab_lottie = 2131825912;
        public static final int live_status_tag_bg = 2131825909;
        public static final int live_status_tag_ic_root = 2131825910;
        public static final int live_status_tag_iv_img = 2131825911;
        public static final int live_status_tag_tv_name = 2131823765;
        public static final int live_status_tag_tv_num = 2131825913;
        public static final int live_video_tip_tv = 2131826349;
        public static final int liverecord_chat_item_content = 2131826263;
        public static final int liveshowTypeContainer = 2131826316;
        public static final int liveshow_account_user_medal_iv = 2131825040;
        public static final int liveshow_active_banner = 2131820675;
        public static final int liveshow_active_banner_close = 2131824711;
        public static final int liveshow_active_banner_image = 2131824710;
        public static final int liveshow_active_first_charge_banner = 2131820676;
        public static final int liveshow_ad_close = 2131825081;
        public static final int liveshow_anchor_ranking_entrance = 2131820677;
        public static final int liveshow_ans_audiochat_guide_tips = 2131820678;
        public static final int liveshow_app_icon_iv = 2131825080;
        public static final int liveshow_ask_answer_bubble = 2131820679;
        /**
         * The liveshow_* IDs from here to the end of the bottom-bar block mostly fall in a narrow
         * band starting at 2131820675. Several neighbours in this list still sit thousands apart,
         * such as liveshow_audio_content_text at 2131824882. Lookups must go by field, not by
         * offset from a base.
         */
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
         * liveshow_bottom_bar (2131820708) and the items that follow it are consecutive constants.
         * Inserting a new field between them in this file changes no existing value, because each
         * number is written out explicitly rather than computed.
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
         * liveshow_bottom_bar_definition_list and _title (2131824987 and 2131824986) belong to a
         * different numeric band from _definition and _definition_text on the surrounding lines.
         * Code that assumes the four are adjacent would read the wrong IDs.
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
        public static final int liveshow_chat_enter_room_msg_fix_span_tv_exit = 2131825018;
        public static final int liveshow_chat_enter_room_msg_fix_span_tv_layout = 2131825017;
        public static final int liveshow_chat_item_avatar = 2131825005;
        /**
         * The avatar viewstub ID (2131825003) is two below the avatar ID (2131825005), with
         * liveshow_chat_item_content (2131825004) between them. They are separate IDs, and the
         * stub's number cannot be derived from the avatar's.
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
        public static final int liveshow_chat_list_container = 2131825015;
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
        /**
         * liveshow_consult_host_join_fansgroup holds 2131826249, while the other join_* fields
         * nearby are around 2131825675. Only the field reference is reliable for reaching it.
         */
        public static final int liveshow_consult_host_join_fansgroup = 2131826249;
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
        /**
         * This is the last constant in Id.
         */
        public static final int liveshow_consult_tips = 2131820797;
        /**
         * Every value must stay within int range. The largest one here is 2131827140, about 15.6
         * million below Integer.MAX_VALUE (2147483647). A new id above that limit will not compile
         * as an int literal.
         */
        public static final int liveshow_coupon_pendant = 2131820798;
        public static final int liveshow_danmaku_click_tag = 2131820799;
        public static final int liveshow_danmaku_self_tag = 2131820800;
        /**
         * Position in this list tells nothing about the value. The dialog entries jump from
         * 2131820800 to 2131824923 here, and liveshow_dialog_line below is 2131825599. Look up a
         * constant by name, never by neighbouring lines.
         */
        public static final int liveshow_dialog_content = 2131824923;
        public static final int liveshow_dialog_content_message = 2131824924;
        public static final int liveshow_dialog_divider_line = 2131824925;
        public static final int liveshow_dialog_line = 2131825599;
        public static final int liveshow_dialog_line2 = 2131825607;
        public static final int liveshow_dialog_opt_no = 2131824927;
        public static final int liveshow_dialog_opt_divider = 2131824928;
        /**
         * This panel sits under opt_no, yet its value is lower. 2131824926 comes before 2131824927
         * for opt_no and 2131824928 for opt_divider. Code that loops over a numeric range to find
         * these views would not match this listing order.
         */
        public static final int liveshow_dialog_opt_panel = 2131824926;
        public static final int liveshow_dialog_real_view = 2131824922;
        public static final int liveshow_dialog_opt_yes = 2131824929;
        /**
         * The liveshow_ entries are grouped by prefix and sorted by name within it, but the values
         * are scattered. Because the values are inlined, moving a line only changes how the file
         * reads.
         */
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
        public static final int liveshow_online_audience_tv_score = 2131826321;
        public static final int liveshow_pager_tabs = 2131825164;
        public static final int liveshow_pendant = 2131820835;
        public static final int liveshow_pendant_area = 2131820836;
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
        public static final int liveshow_playback_qa_list = 2131820841;
        public static final int liveshow_playback_shopping_intor = 2131820842;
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
        public static final int liveshow_replay_lottie = 2131825593;
        public static final int liveshow_replay_second_line = 2131825596;
        public static final int liveshow_report = 2131825077;
        public static final int liveshow_room_manager_badge = 2131825039;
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
        /**
         * From here on every field is initialized on its own line, so it is inlined like the
         * liveshow_ entries above.
         */
        public static final int loading = 2131821045;
        public static final int lottie_layer_name = 2131820887;
        public static final int lv_menu = 2131824997;
        /**
         * The entries from here run in character-code order, so capitals sort before lowercase.
         * mAnchorPortrait comes before main_duration_text because 'A' (65) is below 'a' (97).
         * lv_menu comes before both because 'l' is below 'm'.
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
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        public static final int media_actions = 2131826470;
        /**
         * The short generic names from here on each have a value of their own. message
         * (2131821222), message_scrollview (2131822051) and message_view (2131824281) are three
         * different ids. A shared prefix does not mean a shared or nearby number.
         */
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int moreLiveLy = 2131826318;
        public static final int msg_center_tab_title_id = 2131820888;
        public static final int multiply = 2131821031;
        public static final int nbsearch_navi_bottom_line = 2131820891;
        public static final int nbsearch_navi_tab_view = 2131820892;
        public static final int nbsearch_web_loading_progress_bar = 2131820893;
        public static final int negative_button = 2131822056;
        public static final int net_image_badge_container = 2131820894;
        public static final int neutral_button = 2131822058;
        public static final int no = 2131824293;
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        /**
         * on is 2131827139, off is 2131827140 and unchecked is 2131827138. They are three distinct
         * ints despite sitting close together. Code comparing against one of them must use that
         * exact constant, not an offset from another.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int packed = 2131820992;
        /**
         * palybackView (2131826314) and playbackView (2131825918) are separate fields with
         * different values. Renaming either one changes every reference to that name. Swapping
         * them points callers at the other view.
         */
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        public static final int percent = 2131820989;
        public static final int person_web_content_layout = 2131823990;
        public static final int play_error_layout_retry = 2131821858;
        /**
         * Not the same id as palybackView above. The two names differ by one swapped letter, and
         * their values differ by 396.
         */
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int positive_button = 2131822060;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_bar = 2131822222;
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
        public static final int radial = 2131821064;
        public static final int radio = 2131821201;
        public static final int rating_layout = 2131825526;
        public static final int rating_layout_viewflipper_item = 2131825529;
        public static final int real_view = 2131824290;
        public static final int recycler_list = 2131822327;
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
        public static final int releation_zones = 2131825045;
        public static final int restart = 2131821099;
        public static final int reverse = 2131821100;
        public static final int right = 2131820975;
        public static final int right_arrow_icon = 2131825530;
        public static final int right_button_toast_btn_view = 2131826554;
        public static final int right_button_toast_info_view = 2131826553;
        public static final int right_button_toast_view = 2131822426;
        public static final int right_icon = 2131826480;
        public static final int right_side = 2131826474;
        /**
         * root_view (2131821581) and rootView (2131822197) are two different ids that differ only
         * by the underscore and capital. A reference to one does not find a view tagged with the
         * other.
         */
        public static final int root_view = 2131821581;
        /**
         * Differs from root_view two lines up: 2131822197 here against 2131821581 there.
         */
        public static final int rootView = 2131822197;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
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
        public static final int shader = 2131821162;
        public static final int share_buddle_bg = 2131820937;
        public static final int share_buddle_content = 2131820938;
        public static final int shopLottieView = 2131824992;
        public static final int shopping_icon = 2131824410;
        public static final int shopping_msg = 2131824411;
        public static final int shopping_msg_container = 2131824409;
        public static final int shortcut = 2131821197;
        /**
         * space1 (2131823588) and space2 (2131824988) are not consecutive. The trailing digit in
         * the name gives no hint of the value.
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
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int tabMode = 2131821014;
        /**
         * These tag_ values are plain ints like the rest. They must stay distinct from every other
         * key used with the same views, or one stored value would replace another. Within this
         * list, 2131820943 to 2131820955 do not repeat.
         */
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
        /**
         * textview (2131826302) is unrelated to text (2131820956) and text2 (2131820957). Only
         * text and text2 are adjacent.
         */
        public static final int textview = 2131826302;
        public static final int time = 2131821047;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        public static final int titleLayout = 2131824996;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_view = 2131821267;
        public static final int top = 2131820977;
        public static final int topPanel = 2131821192;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
        public static final int tv_boost_author_level_by_consume_description = 2131824907;
        public static final int tv_boost_author_level_by_consume_icon = 2131824905;
        public static final int tv_boost_author_level_by_consume_title = 2131824906;
        public static final int tv_boost_author_level_by_interactive_description = 2131824904;
        public static final int tv_boost_author_level_by_interactive_icon = 2131824902;
        public static final int tv_boost_author_level_by_interactive_title = 2131824903;
        public static final int tv_cancel = 2131821510;
        public static final int tv_confirm = 2131821512;
        public static final int tv_error = 2131821859;
        public static final int tv_item = 2131824383;
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;
        public static final int tv_send = 2131823555;
        public static final int tv_text = 2131824561;
        public static final int tv_title = 2131821511;
        public static final int two_message_layout = 2131824282;
        /**
         * unchecked is 2131827138, one below on and two below off. Keep it distinct from both.
         */
        public static final int unchecked = 2131827138;
        public static final int uniform = 2131821036;
        public static final int up = 2131820969;
        public static final int v_level_area_bg = 2131824893;
        public static final int view_pager = 2131822328;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        public static final int vp_emotion_type = 2131821663;
        public static final int waterMarkLy = 2131826330;
        public static final int wrap = 2131820991;
        public static final int wrap_content = 2131821037;
        public static final int yes = 2131824295;

        static {
            // Each blank final above must be assigned exactly once, here and nowhere else. Leaving
            // one out, or assigning it twice, fails to compile. These run when Id is first
            // initialized, before any reader sees the field, so no caller can observe an
            // unassigned zero. The values 2131823503 to 2131823505 and 2131824243 to 2131824244
            // follow the same rules as the inlined ids. The only difference is that changing them
            // here takes effect without recompiling callers.
            // The graffiti_ pair is assigned separately from the ala_gift_ trio. Its values start
            // at 2131824243, not right after 2131823505.
            ala_gift_draw_tip_text = 2131823503;
            ala_gift_graffiti_info = 2131823504;
            ala_gift_graffiti_show_container = 2131823505;
            graffiti_sender_avatar = 2131824243;
            graffiti_sender_info_txt = 2131824244;
        }
    }

    /**
     * Layout ids, sorted by name. All values lie between 2130968576 and 2130969973, apart from the
     * range used by Id.
     */
    public static final class LayoutIds {
        /**
         * The abc_ entries from here to abc_tooltip form an unbroken run. There are 28 names and
         * 28 values, 2130968576 through 2130968603, in the same order as the names.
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
        public static final int bd_emotion_panel = 2130968691;
        public static final int bdvideoplayer_layout_kernel_error = 2130968755;
        public static final int bdvideoplayer_layout_net_error = 2130968756;
        /**
         * The tab after "int" is whitespace only. The field is an ordinary constant like its
         * neighbours.
         */
        public static final int	bdvideoplayer_seek_bar_view = 2130968757;
        public static final int custom_dialog = 2130968793;
        public static final int emotion_grid_item = 2130968862;
        public static final int emotion_only_include_panel_linearlayout = 2130968863;
        public static final int emotion_vertical_grid_item = 2130968864;
        public static final int emotion_vertical_long_pressed_layout = 2130968865;
        public static final int	emotion_vertical_panel_icon = 2130968866;
        public static final int	emotion_vertical_panel_page1_root = 2130968867;
        public static final int	emotion_vertical_panel_root = 2130968868;
        public static final int	emotion_vertical_panel_title = 2130968869;
        public static final int im_plugin_emotion_root_layout = 2130968908;
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;
        public static final int live_show_widget_checkbox_private = 2130969428;
        public static final int liveshow_active_banner = 2130969478;
        /**
         * Blank final, assigned once in the static block at the end of this class. Because it has
         * no initializer it is not a compile-time constant. It cannot be used as a switch case
         * label or an annotation value, and callers read it at run time instead of having it
         * copied in.
         */
        public static final int liveshow_ala_gift_draw_region_layout;
        /**
         * Blank final like the previous line, set in the static block.
         */
        public static final int liveshow_ala_gift_graffiti_show_layout;
        public static final int liveshow_audio_bottom_bar_more_item = 2130969510;
        public static final int liveshow_audio_layout = 2130969523;
        public static final int liveshow_author_level_card_pop = 2130969525;
        public static final int liveshow_base_dialog = 2130969527;
        public static final int liveshow_bottom_bar = 2130969534;
        public static final int liveshow_bottom_bar_audio_more = 2130969535;
        public static final int liveshow_bottom_bar_cloudicon_item_layout = 2130969536;
        public static final int liveshow_bottom_bar_consult = 2130969537;
        public static final int liveshow_bottom_bar_consult_back_to_live = 2130969538;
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
        public static final int liveshow_chat_item_enter = 2130969562;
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
        /**
         * Blank final set in the static block. Its value 2130969762 sits between
         * liveshow_player_tip (2130969758) and liveshow_preset_transparent_activity (2130969764),
         * matching its place in name order.
         */
        public static final int liveshow_popup_graffiti_gift_info_layout;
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
            // Java requires each blank final above to be assigned exactly once before class
            // initialization finishes. Dropping one of these lines, or assigning a field twice, is
            // a compile error. The two values 2130969484 and 2130969485 fall between
            // liveshow_active_banner (2130969478) and liveshow_audio_bottom_bar_more_item
            // (2130969510), matching where the names sort.
            // This runs when LayoutIds is first initialized. Until then, and for any code that
            // reads the field during that initialization, it holds the default 0.
            liveshow_ala_gift_draw_region_layout = 2130969484;
            liveshow_ala_gift_graffiti_show_layout = 2130969485;
            liveshow_popup_graffiti_gift_info_layout = 2130969762;
        }
    }

    /**
     * Drawable constants live in their own nested class, apart from Id, so a name may appear in
     * both without clashing. These values start near 2130837504, below every Id value. Mixing up
     * the two classes compiles without complaint, because both are plain ints, but it yields a
     * wrong resource.
     */
    public static final class Drawable2 {
        /**
         * Listed first because capital 'S' (83) sorts before lowercase 'a' (97). Its value,
         * 2130841817, is still the largest in this class.
         */
        public static final int SettingsActivityBackGround = 2130841817;
        /**
         * The abc_ entries run 2130837504, 2130837505, 2130837506 in name order. That follows from
         * their names sorting that way here, not from any rule the code enforces. Adding a name
         * between them does not shift their values, since each is written out in full.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_action_bar_item_background_material = 2130837505;
        public static final int abc_btn_borderless_material = 2130837506;
        /**
         * Every field here is a static final int set to a literal, so it is a compile-time
         * constant. The compiler copies the number into each class that reads it instead of
         * looking it up at run time. After a value changes here, callers built earlier keep the
         * old number until they are recompiled too.
         */
        public static final int abc_btn_check_material = 0x7f020003;
        /**
         * All values in this class share the upper 16 bits 0x7f02 and differ only in the low 16
         * bits. For example, 0x7f020003 and 0x7f020004 differ by 1. Compare them as whole ints, as
         * callers do with these constants.
         */
        public static final int abc_btn_check_material_anim = 0x7f020004;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;
        public static final int abc_btn_colored_material = 0x7f020007;
        public static final int abc_btn_default_mtrl_shape = 0x7f020008;
        public static final int abc_btn_radio_material = 0x7f020009;
        public static final int abc_btn_radio_material_anim = 0x7f02000a;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000b;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000c;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
        public static final int abc_cab_background_internal_bg = 0x7f02000f;
        public static final int abc_cab_background_top_material = 0x7f020010;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
        public static final int abc_control_background_material = 0x7f020012;
        public static final int abc_dialog_material_background = 0x7f020013;
        public static final int abc_edit_text_material = 0x7f020014;
        public static final int abc_ic_ab_back_material = 0x7f020015;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020016;
        public static final int abc_ic_clear_material = 0x7f020017;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
        public static final int abc_ic_go_search_api_material = 0x7f020019;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001a;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001b;
        public static final int abc_ic_menu_overflow_material = 0x7f02001c;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001d;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001e;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001f;
        public static final int abc_ic_search_api_material = 0x7f020020;
        public static final int abc_ic_star_black_16dp = 0x7f020021;
        public static final int abc_ic_star_black_36dp = 0x7f020022;
        public static final int abc_ic_star_black_48dp = 0x7f020023;
        public static final int abc_ic_star_half_black_16dp = 0x7f020024;
        public static final int abc_ic_star_half_black_36dp = 0x7f020025;
        public static final int abc_ic_star_half_black_48dp = 0x7f020026;
        public static final int abc_ic_voice_search_api_material = 0x7f020027;
        public static final int abc_item_background_holo_dark = 0x7f020028;
        public static final int abc_item_background_holo_light = 0x7f020029;
        public static final int abc_list_divider_material = 0x7f02002a;
        public static final int abc_list_divider_mtrl_alpha = 0x7f02002b;
        public static final int abc_list_focused_holo = 0x7f02002c;
        public static final int abc_list_longpressed_holo = 0x7f02002d;
        public static final int abc_list_pressed_holo_dark = 0x7f02002e;
        public static final int abc_list_pressed_holo_light = 0x7f02002f;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f020030;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020031;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020032;
        public static final int abc_list_selector_disabled_holo_light = 0x7f020033;
        public static final int abc_list_selector_holo_dark = 0x7f020034;
        public static final int abc_list_selector_holo_light = 0x7f020035;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020036;
        public static final int abc_popup_background_mtrl_mult = 0x7f020037;
        public static final int abc_ratingbar_indicator_material = 0x7f020038;
        public static final int abc_ratingbar_material = 0x7f020039;
        public static final int abc_ratingbar_small_material = 0x7f02003a;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f02003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003d;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003e;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003f;
        public static final int abc_seekbar_thumb_material = 0x7f020040;
        public static final int abc_seekbar_tick_mark_material = 0x7f020041;
        public static final int abc_seekbar_track_material = 0x7f020042;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020043;
        public static final int abc_spinner_textfield_background_material = 0x7f020044;
        public static final int abc_switch_thumb_material = 0x7f020045;
        public static final int abc_switch_track_mtrl_alpha = 0x7f020046;
        public static final int abc_tab_indicator_material = 0x7f020047;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020048;
        public static final int abc_text_cursor_material = 0x7f020049;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f02004a;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f02004b;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f02004c;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f02004d;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f02004e;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f02004f;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020050;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020051;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020052;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020053;
        public static final int abc_textfield_search_material = 0x7f020054;
        public static final int abc_vector_test = 0x7f020055;
        public static final int account_bar_more = 0x7f020056;
        public static final int account_bar_talk = 0x7f020057;
        public static final int account_user_login_img = 0x7f020058;
        public static final int action_bar_add_bookmark_selector = 0x7f020059;
        public static final int action_bar_add_bookmarkdir_selector = 0x7f02005a;
        public static final int action_bar_back_normal = 0x7f02005b;
        public static final int action_bar_back_pressed = 0x7f02005c;
        public static final int action_bar_back_selector = 0x7f02005d;
        public static final int action_bar_back_white_selector = 0x7f02005e;
        /**
         * Entries are ordered by name, not by value. This one sits between 0x7f02005e and
         * 0x7f02005f but holds 0x7f0210da. That is the lowest value of a separate block running up
         * to 0x7f0210e2, whose members are scattered through the file. Source order therefore
         * gives no ascending sequence, and nothing may search or step through these constants by
         * position.
         */
        public static final int action_bar_bg = 0x7f0210da;
        public static final int action_bar_black_menu_normal = 0x7f02005f;
        public static final int action_bar_black_menu_normal_pressed = 0x7f020060;
        public static final int action_bar_black_menu_normal_selector = 0x7f020061;
        public static final int action_bar_bookmark_trash = 0x7f020062;
        public static final int action_bar_editor_pressed = 0x7f020063;
        /**
         * Callers reference this name exactly as it is spelled. Renaming it breaks every use,
         * while the value 0x7f020064 stays the same either way.
         */
        public static final int action_bar_eidtor_background = 0x7f020064;
        public static final int action_bar_menu_normal = 0x7f020065;
        public static final int action_bar_menu_normal_pressed = 0x7f020066;
        public static final int action_bar_menu_normal_selector = 0x7f020067;
        public static final int action_bar_menu_white_normal = 0x7f020068;
        public static final int action_bar_menu_white_selector = 0x7f020069;
        public static final int action_bar_white = 0x7f02006a;
        /**
         * This is the second member of the high block, 0x7f0210db, one above action_bar_bg. Its
         * neighbours on either side are in the 0x7f02005e to 0x7f02006e range.
         */
        public static final int actionbar_xsearch_click_background = 0x7f0210db;
        /**
         * The run jumps here from 0x7f02006a to 0x7f02006e, so 0x7f02006b through 0x7f02006d have
         * no name in this class. A loop over a numeric range of ids would reach values that match
         * no constant.
         */
        public static final int ad_block_item_checkbox_selected = 0x7f02006e;
        public static final int ai_apps_home_fragment_button_pressed = 0x7f020072;
        public static final int ai_apps_home_fragment_button_radius = 0x7f020073;
        public static final int ai_apps_home_fragment_button_selector = 0x7f020074;
        /**
         * Like the names above, this one must match its callers character for character. Any
         * spelling change has to be made at every use in the same build.
         */
        public static final int ai_apps_open_app_buttion_selector = 0x7f020075;
        public static final int ai_apps_open_app_button_normal = 0x7f020076;
        public static final int ai_apps_open_app_button_pressed = 0x7f020077;
        /**
         * This is another gap, from 0x7f020077 straight to 0x7f02008d. The low 16 bits are not
         * dense, so the count of names here says nothing about the spread of values.
         */
        public static final int ala_gift_draw_bounder_shape = 0x7f02008d;
        public static int ala_graffiti_gift_user_bg_alpha_shape;
        public static final int ala_small_gift_bg_alpha_shape = 0x7f020162;
        public static final int alertdialog_button_day_bg_all_selector = 0x7f020170;
        public static final int alertdialog_button_day_bg_left_selector = 0x7f020171;
        public static final int alertdialog_button_day_bg_right_selector = 0x7f020172;
        public static final int alertdialog_button_day_bg_selector = 0x7f020173;
        public static final int alertdialog_button_night_bg_all_selector = 0x7f020174;
        public static final int arrow_indicator = 0x7f020189;
        public static final int avatar_view_place_image = 0x7f02019e;
        public static final int back_black = 0x7f0201a1;
        public static final int back_white = 0x7f0201a2;
        public static final int bba_live_ic_back = 0x7f0201ad;
        public static final int bba_live_ic_bar_exitfullscreen = 0x7f0201ae;
        public static final int bba_live_ic_bar_fullscreen = 0x7f0201af;
        public static final int bba_live_ic_chongshi = 0x7f0201b0;
        public static final int bba_live_ic_close = 0x7f0201b1;
        public static final int bba_live_ic_kuaijin = 0x7f0201b2;
        public static final int bba_live_ic_kuaitui = 0x7f0201b3;
        public static final int bba_live_ic_light = 0x7f0201b4;
        public static final int bba_live_ic_light_close = 0x7f0201b5;
        public static final int bba_live_ic_loading = 0x7f0201b6;
        public static final int bba_live_ic_shuaxin = 0x7f0201b7;
        public static final int bba_live_ic_voice = 0x7f0201ba;
        public static final int bba_live_ic_voice_close = 0x7f0201bb;
        public static final int bd_wheel_val = 0x7f020244;
        public static final int bdcomment_detail_like = 0x7f020245;
        public static final int bdcomment_detail_like_pressed = 0x7f020246;
        public static final int bdcomment_detail_top_heart_praise_pressed = 0x7f020247;
        public static final int bdcomment_detail_top_heart_praised = 0x7f020248;
        public static final int bdcomment_detail_top_heart_unpraise_pressed = 0x7f020249;
        public static final int bdcomment_detail_top_heart_unpraised = 0x7f02024a;
        public static final int bdcomment_detail_unlike = 0x7f02024b;
        public static final int bdcomment_detail_unlike_pressed = 0x7f02024c;
        public static final int bdcomment_emotion = 0x7f02024d;
        public static final int bdcomment_list_praise_star = 0x7f02024e;
        public static final int bdvideoplayer_back = 0x7f02024f;
        public static final int bdvideoplayer_btn_net_error_retry_selector = 0x7f020250;
        public static final int bdvideoplayer_mute_off = 0x7f020251;
        public static final int bdvideoplayer_mute_on = 0x7f020252;
        public static final int bdvideoplayer_net_error_retry_bg = 0x7f020253;
        public static final int bdvideoplayer_net_error_retry_bg_pressed = 0x7f020254;
        public static final int bdvideoplayer_pause = 0x7f020255;
        public static final int bdvideoplayer_play = 0x7f020256;
        public static final int bdvideoplayer_quick_share_item = 0x7f020257;
        public static final int bdvideoplayer_seekbar_thumb = 0x7f020258;
        public static final int bdvideoplayer_switch_land = 0x7f020259;
        public static final int bdvideoplayer_zeus_full_refresh_enable = 0x7f02025a;
        public static final int bdvideoplayer_zeus_full_refresh_normal = 0x7f02025b;
        public static final int bdvideoplayer_zeus_full_refresh_selector = 0x7f02025c;
        public static final int bgm_entry_arrow_indicator = 0x7f020328;
        public static final int big_pic_toast_btn_bg = 0x7f02032a;
        public static final int big_pic_toast_close = 0x7f02032b;
        public static final int big_pic_toast_close_clicked = 0x7f02032c;
        public static final int big_pic_toast_close_selector = 0x7f02032d;
        public static final int big_pic_toast_left_img = 0x7f02032e;
        public static final int big_pic_toast_right_img = 0x7f02032f;
        public static final int big_pic_toast_root_bg = 0x7f020330;
        /**
         * As with the other constants, the name is kept exactly as callers spell it. Only the
         * value 0x7f020335 matters at run time.
         */
        public static final int bookmar_login_close = 0x7f020335;
        /**
         * This pair takes 0x7f0210dc and 0x7f0210dd from the high block. The name before it holds
         * 0x7f020335 and the one after holds 0x7f020336, so alphabetical neighbours are not
         * numeric neighbours.
         */
        public static final int bookmarkdir_item_bg_normal = 0x7f0210dc;
        public static final int bookmarkdir_item_bg_pressed = 0x7f0210dd;
        public static final int bottom_button_close = 0x7f020336;
        public static final int bottom_menu_item_selector = 0x7f020337;
        public static final int btn_checkbox_checked_mtrl = 0x7f020340;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f020341;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f020342;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f020343;
        public static final int btn_radio_off_mtrl = 0x7f020348;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f020349;
        public static final int btn_radio_on_mtrl = 0x7f02034a;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f02034b;
        public static final int bubble_bg_d20_drawable = 0x7f02034e;
        public static final int bubble_bg_drawable = 0x7f02034f;
        public static final int camera_crop_height = 0x7f020353;
        public static final int camera_crop_width = 0x7f020354;
        public static final int card_remind_radio_checked = 0x7f020356;
        public static final int card_remind_radio_unchecked = 0x7f020357;
        public static final int card_remind_radiobtn_selector = 0x7f020358;
        public static final int checkbox_checked = 0x7f02035d;
        public static final int checkbox_checked_disable = 0x7f02035e;
        public static final int checkbox_checked_disable_close = 0x7f02035f;
        public static final int checkbox_checked_disable_open = 0x7f020360;
        public static final int checkbox_close = 0x7f020361;
        public static final int checkbox_disable = 0x7f020362;
        public static final int checkbox_normal = 0x7f020363;
        public static final int checkbox_normal_disable = 0x7f020364;
        public static final int checkbox_normaled = 0x7f020365;
        public static final int checkbox_open = 0x7f020366;
        public static final int checkbox_private = 0x7f020367;
        public static final int checkbox_select = 0x7f020369;
        public static final int clickable_circle_toast_view_bg = 0x7f02036e;
        public static final int clickable_toast_icon = 0x7f02036f;
        public static final int clickable_toast_view_bg = 0x7f020370;
        public static final int commen_overflow_menu_shape = 0x7f020373;
        /**
         * This value, 0x7f0210de, comes from the high block even though the names around it hold
         * 0x7f020373 and 0x7f020385.
         */
        public static final int comment_detail_content_state_click = 0x7f0210de;
        public static final int comment_item_heart_praised_selector = 0x7f020385;
        public static final int comment_item_heart_unpraised_selector = 0x7f020386;
        public static final int comment_item_like_icon_selector = 0x7f020387;
        public static final int comment_item_unlike_icon_selector = 0x7f020388;
        public static final int common_badge = 0x7f02038e;
        public static final int common_badge_default_bg = 0x7f02038f;
        public static final int common_empty_btn_bg = 0x7f020392;
        public static final int common_empty_btn_bg_black_selector = 0x7f020393;
        public static final int common_empty_btn_bg_night = 0x7f020394;
        public static final int common_empty_btn_bg_pressed = 0x7f020395;
        public static final int common_empty_btn_bg_selector = 0x7f020396;
        public static final int common_empty_btn_black_bg = 0x7f020397;
        public static final int common_empty_btn_black_bg_pressed = 0x7f020398;
        public static final int common_empty_btn_night_bg = 0x7f020399;
        public static final int common_empty_btn_night_pressed_bg = 0x7f02039a;
        public static final int common_empty_view_hyperlink_arrow = 0x7f02039b;
        public static final int common_icon_closedialog = 0x7f02039c;
        public static final int common_icon_no_wifi = 0x7f02039d;
        public static final int common_icon_no_wifi_black = 0x7f02039e;
        public static final int common_icon_no_wifi_night = 0x7f02039f;
        public static final int common_item_delete_selector = 0x7f0203a0;
        public static final int common_login_head_login = 0x7f0203a1;
        public static final int common_menu_item_day_mode_toast_icon = 0x7f0203a2;
        public static final int common_menu_item_night_mode_toast_icon = 0x7f0203a3;
        public static final int common_menu_slide_indicator_normal = 0x7f0203a4;
        public static final int common_menu_slide_indicator_selected = 0x7f0203a5;
        public static final int common_right_arrow = 0x7f0203a6;
        public static final int common_scrollbar_horizontal = 0x7f0203a7;
        public static final int common_scrollbar_vertical = 0x7f0203a8;
        public static final int content_placeholder = 0x7f0203ab;
        public static final int context_menu_bg = 0x7f0203ac;
        public static final int context_menu_bottom_corner_selector = 0x7f0203ad;
        public static final int context_menu_item_bg = 0x7f0203ae;
        public static final int context_menu_no_corner_selector = 0x7f0203af;
        public static final int context_menu_round_corner_selector = 0x7f0203b0;
        public static final int context_menu_top_corner_selector = 0x7f0203b1;
        public static final int custom_blue_btn_corner_bg = 0x7f0203b7;
        public static final int custom_dialog_btn_corner_bg = 0x7f0203b8;
        public static final int custom_dialog_btn_corner_bg_selector = 0x7f0203b9;
        public static final int custom_dialog_btn_left_corner_bg = 0x7f0203ba;
        public static final int custom_dialog_btn_left_corner_bg_selector = 0x7f0203bb;
        public static final int custom_dialog_btn_right_corner_bg = 0x7f0203bc;
        public static final int custom_dialog_btn_right_corner_bg_selector = 0x7f0203bd;
        public static final int custom_dialog_corner_bg = 0x7f0203be;
        public static final int default_placeholder_image = 0x7f0203ca;
        public static final int default_ptr_rotate = 0x7f0203cd;
        public static final int dialog_bg_shadow = 0x7f0203d5;
        public static final int dialog_bg_white = 0x7f0203d6;
        public static final int dialog_btn_bg_day_all = 0x7f0203d7;
        public static final int dialog_btn_bg_day_left = 0x7f0203d8;
        public static final int dialog_btn_bg_day_right = 0x7f0203d9;
        public static final int dialog_btn_bg_night_all = 0x7f0203da;
        /**
         * This line and the next three take 0x7f0210df through 0x7f0210e2, the top of the high
         * block. They are the largest values in the class; every constant outside that block is at
         * most 0x7f0206c2.
         */
        public static final int dialog_btn_bg_pressed_day = 0x7f0210df;
        public static final int dialog_btn_bg_pressed_night = 0x7f0210e0;
        public static final int dialog_night_drawable_bg = 0x7f0210e1;
        public static final int dialog_night_drawable_bg_pressed = 0x7f0210e2;
        public static final int ding_manager_item_single_bg = 0x7f0203e4;
        public static final int ding_manager_titlebar_shadow = 0x7f0203e5;
        public static final int discovery_feedback_menu_bg = 0x7f0203e6;
        public static final int discovery_home_menu_item_selector = 0x7f0203e7;
        public static final int download_edit_cancel = 0x7f0203ef;
        public static final int download_edit_cancel_click = 0x7f0203f0;
        public static final int download_header_bg = 0x7f0203f1;
        public static final int download_item_checkbox_selected = 0x7f0203f2;
        public static final int download_item_checkbox_unselected = 0x7f0203f3;
        public static final int download_title_checkbox_selector = 0x7f0203f5;
        public static final int download_title_select_selector = 0x7f0203f6;
        public static final int download_titlebar_txtbtn_bg_selector = 0x7f0203f7;
        public static final int edit_text_cursor = 0x7f020404;
        public static final int emotion_del_btn_bg = 0x7f020481;
        public static final int emotion_delete = 0x7f020482;
        public static final int emotion_icon_selector = 0x7f020483;
        public static final int emotion_inputbox_background = 0x7f020484;
        public static final int emotion_vertical_long_pressed_bg = 0x7f020485;
        public static final int empty_icon_app = 0x7f020486;
        public static final int empty_icon_audio = 0x7f020487;
        public static final int empty_icon_bookmark = 0x7f020488;
        public static final int empty_icon_delete = 0x7f020489;
        public static final int empty_icon_document = 0x7f02048a;
        public static final int empty_icon_download = 0x7f02048b;
        public static final int empty_icon_error = 0x7f02048c;
        public static final int empty_icon_history = 0x7f02048d;
        public static final int empty_icon_network = 0x7f02048e;
        public static final int empty_icon_network_error = 0x7f02048f;
        public static final int empty_icon_noattention = 0x7f020490;
        public static final int empty_icon_nofans = 0x7f020491;
        public static final int empty_icon_nofriends = 0x7f020492;
        public static final int empty_icon_nomsg = 0x7f020493;
        public static final int empty_icon_nomsg_transparent = 0x7f020494;
        public static final int empty_icon_noteam = 0x7f020495;
        public static final int empty_icon_novel = 0x7f020496;
        public static final int empty_icon_picture = 0x7f020497;
        public static final int empty_icon_video = 0x7f020498;
        public static final int emptyview_btn_bg = 0x7f020499;
        public static final int emptyview_btn_bg_default = 0x7f02049a;
        public static final int emptyview_btn_bg_default_night = 0x7f02049b;
        public static final int emptyview_btn_bg_night = 0x7f02049c;
        public static final int emptyview_btn_bg_pressed = 0x7f02049d;
        public static final int emptyview_btn_bg_pressed_night = 0x7f02049e;
        public static final int emptyview_btn_blue_bg = 0x7f02049f;
        public static final int enter_fullscreen = 0x7f0204a0;
        public static final int exit_fullscreen = 0x7f0204a2;
        public static final int exploded_comment_icon = 0x7f0204b3;
        public static final int face_bottom = 0x7f0204c9;
        public static final int face_delete = 0x7f0204ca;
        public static final int favor_item_checkbox_selected = 0x7f0204cb;
        public static final int favor_item_checkbox_unselected = 0x7f0204cc;
        public static final int feed_img_default_icon_cu = 0x7f0204ce;
        public static final int feed_loading = 0x7f0204cf;
        public static final int follow_item_selector = 0x7f0204d7;
        public static final int highlight_toast_image = 0x7f0204e1;
        public static final int highlight_toast_view_bg = 0x7f0204e3;
        public static final int home_feed_favorite_toast_bg = 0x7f0204e5;
        public static final int home_skin_setting_item_bg_selector = 0x7f0204e6;
        public static final int ic_menu_add_bookmark = 0x7f020522;
        public static final int ic_menu_add_bookmark_pressed = 0x7f020523;
        public static final int ic_menu_add_bookmarkdir = 0x7f020524;
        public static final int ic_menu_add_bookmarkdir_pressed = 0x7f020525;
        public static final int ic_menu_bookmark_trash = 0x7f020526;
        public static final int ic_menu_bookmark_trash_pressed = 0x7f020527;
        /**
         * A name this short is easy to confuse with others, but it still maps to one value,
         * 0x7f020541. Keep the value unique when adding entries nearby.
         */
        public static final int icon = 0x7f020541;
        public static final int icon_actionbar_bookmark_clear_normal = 0x7f020542;
        public static final int icon_actionbar_bookmark_clear_pressed = 0x7f020543;
        public static final int icon_actionbar_bookmark_search_normal = 0x7f020544;
        public static final int icon_actionbar_bookmark_search_press = 0x7f020545;
        public static final int icon_actionbar_bookmark_trash_press = 0x7f020546;
        public static final int icon_actionbar_common_search = 0x7f020547;
        public static final int icon_actionbar_trash = 0x7f020548;
        public static final int icon_bookmark_search_sug = 0x7f02055f;
        public static final int icon_double_arrow_down = 0x7f02057e;
        public static final int icon_live_pendant_close = 0x7f0205cd;
        public static final int icon_live_redenvelopes_gift = 0x7f0205cf;
        public static final int icon_live_redenvelopes_share = 0x7f0205d0;
        public static final int icon_live_redenvelopes_time = 0x7f0205d1;
        public static final int icon_live_redenvelopes_visit = 0x7f0205d2;
        public static final int icon_live_redenvelopes_watch = 0x7f0205d3;
        public static final int icon_recommend_left = 0x7f020610;
        public static final int img_stub = 0x7f0206a9;
        public static final int img_stub_tale = 0x7f0206aa;
        public static final int img_stub_tale_trans = 0x7f0206ab;
        public static final int img_stub_trans = 0x7f0206ac;
        public static final int indicator_autocrop = 0x7f0206b5;
        public static final int indicator_menu_bg = 0x7f0206b6;
        public static final int indicator_menu_divider = 0x7f0206b7;
        public static final int introduction_half_screen_close = 0x7f0206bb;
        public static final int introduction_half_screen_close_press = 0x7f0206bc;
        public static final int introduction_half_screen_close_selector = 0x7f0206bd;
        public static final int introduction_logo = 0x7f0206be;
        /**
         * This is the highest value in the main run, 0x7f0206c2. Apart from the high block, the
         * values rise strictly in file order, and the high block starts at 0x7f0210da, above all
         * of them. So no two constants in this class currently share a value. A new entry must
         * take a number not already used here, or two names would compare equal.
         */
        public static final int invoice_default_select = 0x7f0206c2;
        /**
         * The values in this block rise strictly from top to bottom, and no two fields share a
         * value. Each name therefore maps to exactly one id, and each id back to exactly one name.
         * New fields need to keep both properties. A duplicate would make two names
         * indistinguishable wherever the id is compared, and javac rejects a switch whose case
         * labels hold the same constant value twice.
         */
        public static final int liveshow_collection_item_tag_back_bg = 2130839996;
        /**
         * This _1 field happens to be its base field plus one (2130839996 + 1 = 2130839997). That
         * holds only for some pairs, so each id should be referred to by its own name and never
         * derived from another by arithmetic.
         */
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
        /**
         * The step from 2130840017 to 2130840024 skips six values, so the sequence has holes. Code
         * that walks ids by counting up from one field would reach values that no field in this
         * class defines.
         */
        public static final int liveshow_consult_comment_star_selected = 2130840024;
        public static final int liveshow_consult_comment_star_udselected = 2130840025;
        public static final int liveshow_consult_list_bottom_bar_exemption_bg = 2130840051;
        /**
         * This _1 field has no unsuffixed counterpart in this class, so a suffixed name cannot be
         * assumed to pair with a base name.
         */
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
        public static final int liveshow_coupon_no_network_1 = 2130840122;
        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;
        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;
        public static final int liveshow_cover_placeholder = 2130840132;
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
        public static final int liveshow_goods_auction_list_finsh_bg_1 = 2130840252;
        public static final int liveshow_goods_back_to_live_view_bg_1 = 2130840255;
        public static final int liveshow_goods_cart_btn_normal = 2130840256;
        public static final int liveshow_goods_cart_btn_selector = 2130840257;
        public static final int liveshow_goods_list_action_btn_bg_1 = 2130840260;
        public static final int liveshow_goods_list_action_btn_disabled_1 = 2130840262;
        public static final int liveshow_goods_list_action_btn_normal_1 = 2130840264;
        public static final int liveshow_goods_list_action_btn_pressed_1 = 2130840266;
        public static final int liveshow_goods_list_ask_1 = 2130840268;
        public static final int liveshow_goods_list_buycout_bg_1 = 2130840271;
        public static final int liveshow_goods_list_buycout_fg_1 = 2130840273;
        public static final int liveshow_goods_list_coupon_bg_1 = 2130840275;
        public static final int liveshow_goods_list_divider_1 = 2130840277;
        public static final int liveshow_goods_list_health_top_img_1 = 2130840280;
        public static final int liveshow_goods_list_index_bg_1 = 2130840284;
        public static final int liveshow_goods_list_introduce_bg_1 = 2130840286;
        public static final int liveshow_goods_list_item_askexplain_btn_bg_1 = 2130840287;
        public static final int liveshow_goods_list_item_askexplain_btn_icon_1 = 2130840289;
        public static final int liveshow_goods_list_item_askexplain_btn_icon_unfocused_1 = 2130840291;
        public static final int liveshow_goods_list_item_askexplain_btn_unfocused_1 = 2130840292;
        public static final int liveshow_goods_list_item_replay_btn_icon_1 = 2130840295;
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
        /**
         * The numbered fields run consecutively, 2130840340 to 2130840342, directly after
         * liveshow_item_voice_playing at 2130840339. That adjacency comes only from the values
         * written here, so each one should still be referenced by name rather than by offset from
         * the first.
         */
        public static final int liveshow_item_voice_playing_1 = 2130840340;
        public static final int liveshow_item_voice_playing_2 = 2130840341;
        public static final int liveshow_item_voice_playing_3 = 2130840342;
        public static final int liveshow_join_fans_group = 2130840343;
        public static final int liveshow_keyboard_icon = 2130840345;
        public static final int liveshow_keyboard_icon_1 = 2130840346;
        /**
         * This name and liveshow_land_video_resolution_item_selector differ only by the doubled
         * underscore, yet they hold different values (2130840347 and 2130840356). They are
         * separate fields, and one cannot be used in place of the other.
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
         * liveshow_menu_login_portrait_1 is 2130840372 and this field is 2130840374. Even names
         * listed next to each other can be two or more apart, which is another reason not to
         * compute one id from a neighbour.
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
        public static final int liveshow_pay_consult_goods_bg_icon = 2130840401;
        public static final int liveshow_pay_consult_goods_bg_more = 2130840402;
        public static final int liveshow_pay_live_payment_bg_selector = 2130840403;
        public static final int liveshow_pay_live_payment_bg_selector_1 = 2130840404;
        public static final int liveshow_payment_bg_click_replay_1 = 2130840411;
        public static final int liveshow_payment_rule_bg_1 = 2130840415;
        public static final int liveshow_payment_rule_button_blue_bg_1 = 2130840417;
        public static final int liveshow_payment_rule_button_red_bg_1 = 2130840419;
        public static final int liveshow_placeholder_above_gift_panel = 2130840427;
        public static final int liveshow_placeholder_above_graffiti_panel = 2130840428;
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
        public static final int liveshow_qa_playback_bg = 2130840452;
        public static final int liveshow_qa_playback_bg_1 = 2130840453;
        public static final int liveshow_query_ask_toast_bg = 2130840455;
        public static final int liveshow_quick_share_wechat = 2130840457;
        public static final int liveshow_rank_author_avatar_bg_copper = 2130840458;
        public static final int liveshow_rank_author_avatar_bg_gold = 2130840459;
        /**
         * This name is spelled sliver, while liveshow_rank_list_item_silver further down uses
         * silver. Each reference has to match the spelling of the field it means, or it will not
         * compile.
         */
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
        public static final int liveshow_shop_fans_group_join_level_bg = 2130840567;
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
        public static final int liveshow_sound_bd1 = 2130840590;
        public static final int liveshow_sound_bd2 = 2130840591;
        /**
         * Names are in alphabetical order and values mostly rise with them, but not by a fixed
         * step. These three are consecutive, 2130840592 to 2130840594. Adding an offset to one
         * field is only valid inside such a run.
         */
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
        /**
         * The run breaks here. liveshow_tab_indicator_bottom is 2130840603 and this field is
         * 2130840605, so 2130840603 + 1 = 2130840604 matches no name in this class.
         */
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
        public static final int liveshow_topbar_online_audience_item_score_bg = 2130840664;
        public static final int liveshow_topbar_online_audience_list_item_divider_bg = 2130840665;
        public static final int liveshow_topbar_online_audience_list_item_divider_without_night_bg = 2130840666;
        public static final int liveshow_topbar_rank_icon = 2130840667;
        public static final int liveshow_topbar_recommend_arrow_right = 2130840668;
        public static final int liveshow_topbar_recommend_arrow_right_new = 2130840669;
        public static final int liveshow_topbar_recommend_more_icon = 2130840670;
        public static final int liveshow_topbar_replay_icon = 2130840671;
        /**
         * This value, 2130841841, lies outside the rising sequence around it. Its neighbours are
         * 2130840671 and 2130840677. It belongs to a second block, 2130841841 to 2130841847,
         * shared in name order by liveshow_transparent_drawable, notification_template_icon_bg,
         * notification_template_icon_low_bg, null_drawable, pop_transparent_bg, sub_tab_bg and
         * tab_sub_item_normal_background. Any range check between the first value (2130840592) and
         * the last line's value (2130841415) would miss all seven.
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
         * The five heart frames are consecutive: likeN is 2130840701 + N for N from 1 to 5. N = 0
         * gives 2130840701, which is liveshow_video_error_reload. N = 6 gives 2130840707, which is
         * liveshow_video_mute_disable_icon. Both belong to other names, so an index outside 1 to 5
         * still yields a valid-looking value.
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
         * From here to liveshow_vote_result_none_up_1 the values climb by 2: 2130840733, 735, 737
         * and so on up to 749. The odd steps in between, such as 2130840734, belong to no field
         * here.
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
        /**
         * In most menu pairs the _night field is the day field plus 1. For example, menu_bookmark
         * is 2130840785 and menu_bookmark_night is 2130840786. This does not hold everywhere.
         * menu_fullscreen is 2130840795 while menu_fullscreen_night is 2130840797, because
         * menu_fullscreen_exit sits between them.
         */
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
         * The multiwindow entries alternate day and night. menu_multiwindow_k is 2130840805 + 2k
         * and its _night partner is 2130840806 + 2k, for k from 0 to 8. For example, k = 8 gives
         * 2130840821 and 2130840822.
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
        /**
         * multi_window_checked_day and multi_window_normal_day have no _night counterparts in this
         * class, unlike the menu_multiwindow entries above.
         */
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
         * Second member of the separate 2130841841–2130841847 block described at
         * liveshow_transparent_drawable. Together with the next line it forms a consecutive pair
         * outside the 2130840xxx sequence around it.
         */
        public static final int notification_template_icon_bg = 2130841842;
        public static final int notification_template_icon_low_bg = 2130841843;
        public static final int notification_tile_bg = 2130840867;
        public static final int notify_panel_notification_icon_bg = 2130840868;
        public static final int novel_loading_bg = 2130840869;
        public static final int novel_loading_progress = 2130840870;
        /**
         * Also from the 2130841841–2130841847 block. Its value is higher than every neighbour on
         * either side.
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
        public static final int pic_live_empty04_1 = 2130840913;
        public static final int pickerview_date_bg = 2130840920;
        public static final int picture_dislike_button_normal = 2130840921;
        public static final int picture_dislike_button_pressed = 2130840922;
        public static final int picture_like_normal = 2130840923;
        public static final int picture_like_pressed = 2130840924;
        public static final int picture_tab_indicator = 2130840925;
        /**
         * Also from the 2130841841–2130841847 block, so it breaks the rising order between
         * pictures_tab_indicator and press_long_background.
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
        public static final int save_traffic_check = 2130841061;
        public static final int scheme_invoke_back = 2130841062;
        public static final int scheme_invoke_back_shape_style = 2130841063;
        public static final int scheme_invoke_close = 2130841064;
        public static final int scroll_bar_thumb_vertical = 2130841065;
        public static final int sdk_base_dialog_background = 2130841070;
        public static final int sdk_base_dialog_background_1 = 2130841071;
        /**
         * The sdk_base_dialog button entries come in pairs whose _1 variant is the plain name plus
         * 1. For example, sdk_base_dialog_button_left_bg_n is 2130841072 and its _1 variant is
         * 2130841073. This holds from sdk_base_dialog_background down to
         * sdk_base_dialog_button_right_bg_selector_1.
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
        public static final int sdk_btn_appdownload_n = 2130841098;
        public static final int sdk_btn_appdownload_s = 2130841099;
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
        public static final int sdk_cursor_edit_input_new = 2130841124;
        public static final int sdk_cursor_new_bg = 2130841125;
        /**
         * Same kind as the field above. Its value comes only from the static block, not from this
         * declaration.
         */
        public static final int sdk_default_avatar;
        public static final int sdk_dialg_alert_btn_bg = 2130841129;
        public static final int sdk_dialog_background = 2130841130;
        public static final int sdk_dialog_bdalert_button_textcolor_pressed = 2130841131;
        public static final int sdk_dialog_blue_button_txt_new_selector = 2130841132;
        public static final int sdk_dialog_blue_button_txt_selector = 2130841133;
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
        public static final int sdk_gift_donate_btn_bg = 2130841161;
        public static final int sdk_gift_donate_count_bg = 2130841162;
        public static final int sdk_gift_tablayout_indicator = 2130841163;
        public static final int sdk_home_radio_button = 2130841164;
        public static final int sdk_home_radio_hilight_image = 2130841165;
        public static final int sdk_home_radio_image = 2130841166;
        public static final int sdk_icon_bear = 2130841169;
        public static final int sdk_icon_close = 2130841170;
        /**
         * Only the plain and _hk avatar names appear here. They are 2130841171 and 2130841173, and
         * 2130841172 belongs to no field in this class.
         */
        public static final int sdk_icon_default_avatar100 = 2130841171;
        public static final int sdk_icon_default_avatar100_hk = 2130841173;
        public static final int sdk_icon_huobi_tdou18 = 2130841178;
        public static final int sdk_icon_huobi_ybi = 2130841179;
        public static final int sdk_icon_live_pop_close_n = 2130841208;
        public static final int sdk_icon_liveshow_paddle_paw = 2130841210;
        public static final int sdk_icon_liveshow_petalsmall = 2130841211;
        public static final int sdk_icon_refresh_n = 2130841222;
        public static final int sdk_icon_tabbar_arrow_down = 2130841226;
        public static final int sdk_icon_tabbar_arrow_up = 2130841227;
        public static final int sdk_icon_topbar_return_n = 2130841233;
        public static final int sdk_icon_topbar_return_s = 2130841234;
        public static final int sdk_icon_topbar_return_white_n = 2130841235;
        public static final int sdk_icon_topbar_return_white_s = 2130841236;
        public static final int sdk_icon_topbar_search_n = 2130841237;
        public static final int sdk_img_default_100 = 2130841240;
        public static final int sdk_img_loading = 2130841241;
        public static final int sdk_list_divider = 2130841242;
        public static final int sdk_list_item_selector = 2130841243;
        public static final int sdk_list_item_selector_black = 2130841244;
        public static final int sdk_list_select = 2130841245;
        public static final int sdk_list_selector = 2130841246;
        public static final int sdk_list_selector_item = 2130841247;
        public static final int sdk_live_input_edit_content_bg = 2130841251;
        public static final int sdk_navi_del_text_bg = 2130841259;
        public static final int sdk_navi_done_text_bg = 2130841260;
        public static final int sdk_navi_op_text_bg = 2130841261;
        /**
         * The empty-state pictures are not evenly spaced. 01 to 03 are 2130841291 to 2130841293,
         * but 04 is 2130841295. Computing 04 as empty01 + 3 gives 2130841294, which matches no
         * field here.
         */
        public static final int sdk_pic_live_empty01 = 2130841291;
        public static final int sdk_pic_live_empty02 = 2130841292;
        public static final int sdk_pic_live_empty03 = 2130841293;
        public static final int sdk_pic_live_empty04 = 2130841295;
        public static final int sdk_popup_window_transparent = 2130841300;
        public static final int sdk_tb_convert_pop = 2130841318;
        public static final int sdk_tbean_convert_yb_pop = 2130841320;
        public static final int sdk_tbn_icon_huobi_tdou = 2130841321;
        public static final int sdk_title_comm = 2130841324;
        public static final int sdk_title_comm_hilite = 2130841325;
        public static final int sdk_titlebar_bg = 2130841326;
        public static final int sdk_topbar_back_nomal = 2130841327;
        public static final int sdk_transparent_bg = 2130841328;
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
        /**
         * Sixth member of the 2130841841–2130841847 block. It sits between subscribe-free
         * neighbours sliding_layout_shadow (2130841384) and subscribe_recommend_loading
         * (2130841391).
         */
        public static final int sub_tab_bg = 2130841846;
        public static final int subscribe_recommend_loading = 2130841391;
        public static final int switchbutton = 2130841400;
        public static final int switchbutton_tts = 2130841401;
        public static final int tab_bar_bg = 2130841402;
        public static final int tab_divider = 2130841403;
        /**
         * Last member of the 2130841841–2130841847 block. It is the highest value in this class,
         * above title_bg (2130841415) even though title_bg comes later in name order.
         */
        public static final int tab_sub_item_normal_background = 2130841847;
        public static final int tab_sub_item_selector = 2130841405;
        public static final int timepicker_arrow = 2130841414;
        public static final int title_bg = 2130841415;
        /**
         * An initialized static final int is inlined into every class that uses it when that class
         * is compiled. If this number is edited, classes already compiled against the old value
         * keep the old number until they are rebuilt too.
         */
        public static final int title_button_new_normal = 2130841416;
        public static final int title_button_new_pressed = 2130841417;
        public static final int title_button_normal = 2130841418;
        public static final int title_button_pressed = 2130841419;
        public static final int title_button_selector = 2130841420;
        /**
         * Fields are listed by name, not by value, so the numbers are not monotonic. Here
         * 2130841848 sits between 2130841420 and 2130841423. Never derive one entry from its
         * neighbour by adding or subtracting.
         */
        public static final int titlebar_normal_click_background = 2130841848;
        public static final int titlebar_zones_bg_selector = 2130841423;
        public static final int to_tencent_wifi = 2130841424;
        public static final int to_tencent_wifi_night = 2130841425;
        public static final int toast_button_view_bg = 2130841427;
        public static final int tooltip_frame_dark = 2130841438;
        public static final int tooltip_frame_light = 2130841439;
        /**
         * Together with the entry on titlebar_normal_click_background, this is one of the two
         * highest values in this class. Its place in the list comes from its name alone.
         */
        public static final int transparent_drawable = 2130841849;
        public static final int video_detail_vote_up_clicked = 2130841779;
        public static final int video_detail_vote_up_normal = 2130841780;
        public static final int warm_gray_press = 2130841795;
        public static final int warm_nobutton_selector = 2130841796;
        public static final int warm_normal_blue = 2130841797;
        public static final int warm_press_blue = 2130841798;
        public static final int warm_white_gray = 2130841799;
        public static final int warm_yesbutton_selector = 2130841800;
        public static final int wenda_bottom_bar_edit_icon = 2130841804;
        public static final int wenda_bottom_bar_result_icon = 2130841805;
        public static final int xsearch_msg_pull_arrow_down = 2130841816;

        static {
            // Assigned before any code outside Drawable2 can read the field, because Java finishes
            // class initialization before the first read. Nothing observes a zero here.
            ala_graffiti_gift_user_bg_alpha_shape = 2130837664;
            sdk_default_avatar = 2130841128;
        }
    }

    // Drawable resource IDs.
    public static final class Drawable {
        /**
         * Each field is a static final int with a constant initializer, so the compiler copies the
         * number into every class that reads it. Editing a value here changes nothing in a class
         * compiled earlier until that class is rebuilt too. Because the values are compile-time
         * constants, they can also appear in switch case labels and annotation arguments. Renaming
         * a field breaks every caller that names it.
         */
        public static final int invoice_edit_img = 2130839235;
        public static final int launcher_title_button_bg = 2130839239;
        public static final int launcher_titlebar_done = 2130839240;
        /**
         * This value, 2130841840, sits far above the range the other entries use, which runs from
         * 2130839235 to 2130839995. The list is ordered by name, not by value, so values don't
         * reliably rise down the list. Never work out one ID from the one next to it.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        /**
         * A name with a numeric suffix is a separate constant with its own value: 2130839245 here,
         * against 2130839244 for the unsuffixed name. Choosing one or the other selects a
         * different ID.
         */
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        public static final int live_date_author_detail_bg = 2130839355;
        public static final int live_date_author_detail_selector = 2130839356;
        public static final int live_date_author_detail_unable_bg = 2130839357;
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
         * The numbers have gaps; here the value jumps from 2130839366 to 2130839379. Arithmetic
         * between two constants, such as adding an offset to reach a "next" drawable, has no
         * meaning. Always refer to each ID by its own field.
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
        public static final int live_end_one_to_one_buy_bg = 2130839404;
        public static final int live_end_one_to_one_follow_bg = 2130839405;
        public static final int live_end_one_to_one_question_no_answer_bg = 2130839406;
        public static final int live_end_one_to_one_reservation_bg = 2130839407;
        public static final int live_query_ask_toast_arrow = 2130839527;
        public static final int live_query_ask_toast_arrow_1 = 2130839528;
        public static final int live_scheme_ic_consult_arrow_white_up = 2130839547;
        public static final int live_scheme_ic_header_back_black = 2130839548;
        public static final int live_scheme_web_empty_icon = 2130839549;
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
        public static final int liveaudio_room_bg = 2130839625;
        public static final int liverecord_chat_item_bg = 2130839632;
        public static final int liveshow_able_publish_bg = 2130839633;
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 2130839635;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 2130839637;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 2130839639;
        public static final int liveshow_accelerate_audio_pay_button_1 = 2130839641;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 2130839643;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 2130839645;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 2130839647;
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
        public static final int liveshow_anchor_rank_entrance_view_bg = 2130839665;
        /**
         * Within this run, consecutive entries often step by 2 (2130839676, 2130839678,
         * 2130839680). That pattern is not a rule, since other runs step by 1, so nothing should
         * depend on it.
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
        public static final int liveshow_ask_answer_list_title_bar_bg_1 = 2130839699;
        public static final int liveshow_ask_answer_list_title_bar_bg_hfull_1 = 2130839701;
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 2130839702;
        public static final int liveshow_auction_bg_14dp = 2130839710;
        public static final int liveshow_auction_send_edit_bg = 2130839715;
        public static final int liveshow_auction_time_bg = 2130839717;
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
         * The light and night variants come in adjacent pairs, such as 2130839841 and 2130839842.
         * Code that switches between the two must name both fields rather than add 1 to the light
         * value, because that adjacency isn't guaranteed elsewhere in the list.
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
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
        public static final int liveshow_b_bar_pop_report_white = 2130839858;
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;
        public static final int liveshow_b_bar_pop_send_message = 2130839860;
        /**
         * These fields are referenced by their exact spelling. Any change to the name has to be
         * made in every class that uses it, or the build fails.
         */
        public static final int liveshow_b_bar_pop_setttings_black = 2130839861;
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
    }

    /**
     * Every field here is an initialized constant, so all of them are inlined into callers at
     * compile time. They share the plain int type with Drawable2. The compiler will accept a Dimen
     * value where a Drawable2 value is expected, and the reverse, without complaint.
     */
    public static final class Dimen {
        /**
         * Order is alphabetical, not numeric. This entry is 2131427598, yet the entry two lines
         * down, abc_action_bar_default_height_material, is lower at 2131427588. Gaps and jumps are
         * normal and carry no meaning in this file.
         */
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
         * At 2131427328, this is the smallest value in Dimen, although it sits in the middle of
         * the abc_ block. Code that assumes Dimen values start at the first field's number would
         * be wrong by 270 for this entry.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131427328;
        public static final int abc_alert_dialog_button_dimen = 2131428117;
        public static final int abc_button_inset_horizontal_material = 2131428118;
        public static final int abc_button_inset_vertical_material = 2131428119;
        public static final int abc_button_padding_horizontal_material = 2131428120;
        public static final int abc_button_padding_vertical_material = 2131428121;
        public static final int abc_cascading_menus_min_smallest_width = 2131428122;
        /**
         * Values in the 21314275xx range are interleaved with the 21314281xx range throughout the
         * abc_ block. Examples are this entry, the two toolbar text sizes and abc_switch_padding.
         * The two ranges do not separate by name prefix.
         */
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
        /**
         * Another low-range entry, 2131427612, placed among neighbours around 2131428150. Sorting
         * by value would move it far from here.
         */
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
        public static final int bd_action_bar_menu_max_height = 2131428221;
        /**
         * The dp figure in these names is not the stored value. bdvideoplayer_dimens_0dp holds
         * 2131428264, not 0. Arithmetic on the field therefore gives no size.
         */
        public static final int bdvideoplayer_dimens_0dp = 2131428264;
        public static final int bdvideoplayer_dimens_102dp = 2131428265;
        public static final int bdvideoplayer_dimens_103dp = 2131428266;
        public static final int bdvideoplayer_dimens_11dp = 2131428267;
        public static final int bdvideoplayer_dimens_12dp = 2131428268;
        public static final int bdvideoplayer_dimens_13dp = 2131428269;
        public static final int bdvideoplayer_dimens_14dp = 2131428270;
        public static final int bdvideoplayer_dimens_16dp = 2131428271;
        /**
         * The name order here is by character, not by the number in the name. So 17_5dp follows
         * 16dp, 24_33dp precedes 24dp, and 2dp comes after 24dp. The stored values still rise by
         * one down this run, 2131428264 through 2131428287.
         */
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
        /**
         * As with the bdvideoplayer_ entries, the stored value is 2131428447, not 21. The dimens_
         * run also skips values: 2131428447 is followed by 2131428453.
         */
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
        /**
         * The jump from 2131428471 on the previous line to 2131428562 here shows this list is not
         * a complete range. Absent numbers between entries belong to nothing declared in this
         * class.
         */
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
        /**
         * This entry jumps from 2131428671 to 2131428705. Only the declared names may be used. A
         * number inside such a gap has no field here.
         */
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
        /**
         * Last field of Dimen and its highest value, 2131428725. Appending a new name
         * alphabetically after it does not imply a new value of 2131428726.
         */
        public static final int liveshow_base414_100 = 2131428725;
        /**
         * Each field holds a resource id, not a length. The number in a name such as base414_110
         * is part of the name only; here it maps to 2131428726. The actual size comes from
         * resolving the id through the platform's resources at runtime.
         */
        public static final int liveshow_base414_110 = 2131428726;
        /**
         * Entries follow plain string order of their names, not numeric order. So base414_110
         * sorts before base414_12, and base414_4 comes after base414_38. Keep this order when
         * adding a name, or lookups by reading the list will mislead.
         */
        public static final int liveshow_base414_12 = 2131428727;
        public static final int liveshow_base414_14 = 2131428728;
        public static final int liveshow_base414_16 = 2131428729;
        public static final int liveshow_base414_18 = 2131428730;
        public static final int liveshow_base414_20 = 2131428731;
        public static final int liveshow_base414_36 = 2131428732;
        public static final int liveshow_base414_38 = 2131428733;
        /**
         * In this run the values rise by one in name order, so base414_4 gets 2131428734 even
         * though 4 is the smallest number in any of these names.
         */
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
        public static final int liveshow_collection_item_left_margin = 2131428799;
        public static final int liveshow_collection_item_middle_margin = 2131428800;
        public static final int liveshow_collection_item_right_margin = 2131428801;
        /**
         * Values jump from 2131428801 to 2131428805 here. The ids 2131428802 to 2131428804 are not
         * named in this class. Neighbouring lines therefore do not always carry consecutive
         * values.
         */
        public static final int liveshow_consult_authorview_goodat_icon = 2131428805;
        public static final int liveshow_consult_authorview_goodat_right_arrow = 2131428806;
        public static final int liveshow_consult_authorview_marginleft = 2131428807;
        public static final int liveshow_consult_authorview_marginright = 2131428808;
        public static final int liveshow_consult_followed_card_not_max_author_name_max_width = 2131428809;
        public static final int liveshow_consult_good_at_tv_marginleft = 2131428810;
        public static final int liveshow_consult_host_avatar_width = 2131428811;
        public static final int liveshow_consult_host_follow_marginleft = 2131428812;
        public static final int liveshow_consult_host_follow_width = 2131428813;
        public static final int liveshow_consult_host_name_marginleft = 2131428814;
        public static final int liveshow_consult_is_follow_max_width = 2131428815;
        public static final int liveshow_consult_not_follow_max_width = 2131428816;
        public static final int liveshow_consult_not_followed_card_not_max_author_name_max_width = 2131428817;
        public static final int liveshow_date_bottombar_inputbox_vertical_margin = 2131428818;
        public static final int liveshow_date_dialog_radius = 2131428819;
        public static final int liveshow_dialog_btns_height = 2131428820;
        public static final int liveshow_dialog_message_margin_bottom = 2131428821;
        public static final int liveshow_dialog_padding = 2131428822;
        public static final int liveshow_dialog_text_padding = 2131428823;
        public static final int liveshow_dialog_title_height = 2131428824;
        public static final int liveshow_dimens_10dp = 2131428825;
        public static final int liveshow_dimens_11dp = 2131428826;
        public static final int liveshow_dimens_12dp = 2131428827;
        public static final int liveshow_dimens_14dp = 2131428828;
        public static final int liveshow_dimens_15dp = 2131428829;
        public static final int liveshow_dimens_24dp = 2131428830;
        public static final int liveshow_dimens_2dp = 2131428831;
        public static final int liveshow_dimens_4dp = 2131428832;
        public static final int liveshow_dimens_50dp = 2131428833;
        public static final int liveshow_dimens_7dp = 2131428834;
        public static final int liveshow_empty_view_bottom_margin_landscape = 2131428835;
        public static final int liveshow_empty_view_bottom_margin_portrait = 2131428836;
        public static final int liveshow_empty_view_icon_size = 2131428837;
        public static final int liveshow_error_icon_size = 2131428838;
        /**
         * Another gap: 2131428838 is followed by 2131428840, and 2131428839 has no field here.
         */
        public static final int liveshow_full_screen_button_padding = 2131428840;
        public static final int liveshow_full_screen_heart_padding = 2131428841;
        public static final int liveshow_full_screen_seekbar_height = 2131428842;
        public static final int liveshow_full_seekbar_bottom_margin = 2131428843;
        /**
         * The values skip from 2131428843 to 2131428853, so the heart entries do not continue the
         * full_screen run.
         */
        public static final int liveshow_heart_explode_size = 2131428853;
        public static final int liveshow_heart_layout_bottom_margin = 2131428854;
        public static final int liveshow_heart_layout_height = 2131428855;
        public static final int liveshow_heart_layout_height_land = 2131428856;
        public static final int liveshow_heart_layout_width = 2131428857;
        public static final int liveshow_heart_layout_width_land = 2131428858;
        public static final int liveshow_heart_like_bottom_offset = 2131428859;
        public static final int liveshow_heart_like_ripple = 2131428860;
        public static final int liveshow_heart_padding_bottom = 2131428861;
        public static final int liveshow_heart_padding_right = 2131428862;
        public static final int liveshow_heart_padding_top = 2131428863;
        public static final int liveshow_heart_start_x = 2131428864;
        public static final int liveshow_im_content_text_size = 2131428865;
        public static final int liveshow_im_test_bottom_magin = 2131428866;
        /**
         * 2131428867 and 2131428868 are skipped between im_test_bottom_magin and
         * item_pic_height_scale_l.
         */
        public static final int liveshow_item_pic_height_scale_l = 2131428869;
        public static final int liveshow_item_pic_height_scale_w = 2131428870;
        public static final int liveshow_item_pic_max_scale = 2131428871;
        public static final int liveshow_item_voice_height = 2131428872;
        public static final int liveshow_item_voice_max_scale = 2131428873;
        public static final int liveshow_item_voice_min_width = 2131428874;
        public static final int liveshow_new_media_bottombar_inputbox_height = 2131428875;
        public static final int liveshow_new_media_bottombar_margin = 2131428876;
        public static final int liveshow_new_media_topbar_audience_height = 2131428877;
        public static final int liveshow_new_media_topbar_liveinfo_margin_top = 2131428878;
        public static final int liveshow_new_media_topbar_title_margin = 2131428879;
        public static final int liveshow_new_media_topbar_title_top_margin = 2131428880;
        public static final int liveshow_notice_margin_left_right = 2131428881;
        public static final int liveshow_notice_margin_top_bottom = 2131428882;
        public static final int liveshow_notice_text_line_spacing_extra = 2131428883;
        public static final int liveshow_notice_text_size = 2131428884;
        /**
         * The run jumps from 2131428884 to 2131428899 between the notice and pendant entries.
         */
        public static final int liveshow_pendant_margin = 2131428899;
        public static final int liveshow_popups_bg_corners_radius = 2131428900;
        /**
         * The run jumps from 2131428900 to 2131428910, and then 2131428912 is skipped before
         * silent_type_item_height.
         */
        public static final int liveshow_room_chat_height = 2131428910;
        public static final int liveshow_room_publicchat_height = 2131428911;
        public static final int liveshow_silent_type_item_height = 2131428913;
        public static final int liveshow_span_icon_size = 2131428914;
        public static final int liveshow_stub_author_top = 2131428915;
        public static final int liveshow_stub_bottom_back = 2131428916;
        public static final int liveshow_stub_bottom_back_width = 2131428917;
        public static final int liveshow_stub_bottom_height = 2131428918;
        public static final int liveshow_stub_edge = 2131428919;
        public static final int liveshow_stub_half_menu_size = 2131428920;
        public static final int liveshow_stub_half_title_right = 2131428921;
        public static final int liveshow_stub_heart_size = 2131428922;
        public static final int liveshow_stub_setting_top = 2131428923;
        public static final int liveshow_stub_title_font = 2131428924;
        public static final int liveshow_stub_title_left = 2131428925;
        public static final int liveshow_stub_title_top = 2131428926;
        /**
         * The values leap from 2131428926 to 2131428953 between the stub and teletext entries.
         */
        public static final int liveshow_teletext_avatar_size = 2131428953;
        public static final int liveshow_teletext_divider_height = 2131428954;
        public static final int liveshow_teletext_item_image_hight = 2131428955;
        public static final int liveshow_teletext_item_image_width = 2131428956;
        public static final int liveshow_teletext_item_padding = 2131428957;
        public static final int liveshow_teletext_popup_item_height = 2131428958;
        public static final int liveshow_teletext_popup_width = 2131428959;
        public static final int liveshow_teletext_reference_padding = 2131428960;
        public static final int liveshow_topbar_audience_height = 2131428961;
        public static final int liveshow_topbar_audience_horizontal_top = 2131428962;
        public static final int liveshow_topbar_audience_margin_right_horizontal = 2131428963;
        public static final int liveshow_topbar_audience_margin_right_vertical = 2131428964;
        public static final int liveshow_topbar_audience_vertical_top = 2131428965;
        public static final int liveshow_topbar_audience_width = 2131428966;
        public static final int liveshow_topbar_authorView_height = 2131428967;
        public static final int liveshow_topbar_authorView_margin_top_horizontal = 2131428968;
        public static final int liveshow_topbar_authorView_margin_top_vertical = 2131428969;
        public static final int liveshow_topbar_consult_authorView_margin_top_vertical = 2131428970;
        public static final int liveshow_topbar_height = 2131428971;
        public static final int liveshow_topbar_liveinfo_height = 2131428972;
        public static final int liveshow_topbar_liveinfo_margin_top = 2131428973;
        public static final int liveshow_topbar_margin_10dp = 2131428974;
        public static final int liveshow_topbar_margin_6dp = 2131428975;
        public static final int liveshow_topbar_pay_group_height = 2131428976;
        public static final int liveshow_topbar_watermark_height = 2131428977;
        public static final int liveshow_user_layer_width_land = 2131428978;
        public static final int liveshow_video_state_button_size = 2131428979;
        public static final int liveshow_video_state_sub_title_size = 2131428980;
        public static final int liveshow_video_state_title_size = 2131428981;
        /**
         * After liveshow_video_state_title_size at 2131428981, the next value is 2131429009. The
         * unprefixed names continue the same name order but not the same numeric run.
         */
        public static final int max_panel_height = 2131429009;
        public static final int max_softinput_height = 2131429010;
        public static final int message_letter_size = 2131429011;
        public static final int min_panel_height = 2131429012;
        public static final int min_softinput_height = 2131429013;
        /**
         * The values skip from 2131429013 to 2131429062 between min_softinput_height and
         * normal_base_action_bar_height.
         */
        public static final int normal_base_action_bar_height = 2131429062;
        public static final int normal_toast_text_padding_bottom = 2131429063;
        public static final int normal_toast_text_padding_left = 2131429064;
        public static final int normal_toast_text_padding_right = 2131429065;
        public static final int normal_toast_text_padding_top = 2131429066;
        public static final int notification_action_icon_size = 2131429067;
        public static final int notification_action_text_size = 2131429068;
        public static final int notification_big_circle_margin = 2131429069;
        /**
         * This value, 2131427613, lies far below its neighbours near 2131429070. Sorting by name
         * says nothing about sorting by value, so do not infer an id from the lines around it.
         */
        public static final int notification_content_margin_start = 2131427613;
        public static final int notification_large_icon_height = 2131429070;
        public static final int notification_large_icon_width = 2131429071;
        /**
         * 2131427614 and 2131427615 belong with notification_content_margin_start, not with the
         * 2131429xxx ids around them.
         */
        public static final int notification_main_column_padding_top = 2131427614;
        public static final int notification_media_narrow_margin = 2131427615;
        public static final int notification_right_icon_size = 2131429072;
        /**
         * At 2131427611 this sits below the other low notification ids even though it appears
         * after them by name.
         */
        public static final int notification_right_side_padding_top = 2131427611;
        public static final int notification_small_icon_background_padding = 2131429073;
        public static final int notification_small_icon_size_as_large = 2131429074;
        public static final int notification_subtext_size = 2131429075;
        public static final int notification_top_pad = 2131429076;
        public static final int notification_top_pad_large_text = 2131429077;
        public static final int novel_settings_single_choice_item_bg_height = 2131429078;
        public static final int novel_settings_single_choice_item_bg_radius = 2131429079;
        public static final int novel_settings_single_choice_item_bg_stroke_width = 2131429080;
        public static final int novel_settings_single_choice_item_bg_width = 2131429081;
        public static final int pager_sub_tab_height = 2131429083;
        public static final int pager_tab_height = 2131429084;
        public static final int pager_tab_item_textsize = 2131429085;
        public static final int pager_tab_sub_item_textsize = 2131429086;
        /**
         * 2131429087 to 2131429089 are skipped between pager_tab_sub_item_textsize and
         * picture_loading_text_top_margin.
         */
        public static final int picture_loading_text_top_margin = 2131429090;
        public static final int picture_pull_to_refresh_footer_height = 2131429091;
        public static final int picture_pull_to_refresh_height_height = 2131429092;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131429093;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131429094;
        public static final int picture_pull_to_refresh_loading_text_size = 2131429095;
        public static final int portrait_dialog_btns_height = 2131429096;
        public static final int priv_tab_new_count_bottom_move_down_offset = 2131429097;
        public static final int priv_tab_new_count_margin_left = 2131429098;
        public static final int priv_tab_new_tips_bottom_move_down_offset = 2131429099;
        public static final int priv_tab_new_tips_margin_left = 2131429100;
        public static final int progress_bar_dialog_content_horizontal_spacing = 2131429101;
        public static final int progress_bar_dialog_content_layout_height = 2131429102;
        public static final int progress_bar_dialog_content_progress_bar_size = 2131429103;
        public static final int progress_bar_dialog_content_progress_text_size = 2131429104;
        /**
         * The values jump from 2131429104 to 2131429120 here.
         */
        public static final int pulldown_divider_height = 2131429120;
        /**
         * The samll_gift entries take 2131427831 to 2131427834, below the sdk_ds range that
         * follows. The spelling is part of the name and must match exactly wherever it is
         * referenced.
         */
        public static final int samll_gift_container_bottommrigin = 2131427831;
        public static final int samll_gift_container_topmargin = 2131427832;
        public static final int samll_gift_height = 2131427833;
        public static final int samll_gifts_divider = 2131427834;
        /**
         * The scheme entries resume the high run at 2131429154, after the low samll_gift ids.
         */
        public static final int scheme_custom_back_view_back_icon_height = 2131429154;
        public static final int scheme_custom_back_view_back_icon_marginleft = 2131429155;
        public static final int scheme_custom_back_view_back_icon_width = 2131429156;
        public static final int scheme_custom_back_view_close_expand = 2131429157;
        public static final int scheme_custom_back_view_close_height = 2131429158;
        public static final int scheme_custom_back_view_close_marginleft = 2131429159;
        public static final int scheme_custom_back_view_close_marginright = 2131429160;
        public static final int scheme_custom_back_view_close_width = 2131429161;
        public static final int scheme_custom_back_view_height = 2131429162;
        public static final int scheme_custom_back_view_line_height = 2131429163;
        public static final int scheme_custom_back_view_line_width = 2131429164;
        public static final int scheme_custom_back_view_shape_corner = 2131429165;
        public static final int scheme_custom_back_view_title_marginright = 2131429166;
        public static final int scheme_custom_back_view_title_text_size = 2131429167;
        public static final int scheme_round_rect_corner_radius = 2131429168;
        public static final int scheme_web_empty_icon_size = 2131429169;
        public static final int scheme_web_empty_reload_bg_radius = 2131429170;
        public static final int scheme_web_empty_reload_bg_stroke = 2131429171;
        /**
         * sdk_ds names start the lowest run in this class at 2131427331. Mostly they rise by one
         * in name order, so sdk_ds0, sdk_ds1 and sdk_ds10 hold 2131427331, 2131427332 and
         * 2131427333.
         */
        public static final int sdk_ds0 = 2131427331;
        public static final int sdk_ds1 = 2131427332;
        public static final int sdk_ds10 = 2131427333;
        public static final int sdk_ds100 = 2131427334;
        public static final int sdk_ds102 = 2131427335;
        public static final int sdk_ds104 = 2131427336;
        /**
         * sdk_ds106 breaks the run with 2131427572, while sdk_ds104 is 2131427336 and sdk_ds108 is
         * 2131427337. It shares a separate small run with sdk_ds124 and sdk_ds172.
         */
        public static final int sdk_ds106 = 2131427572;
        public static final int sdk_ds108 = 2131427337;
        public static final int sdk_ds110 = 2131427338;
        // Lies between sdk_ds110 and sdk_ds114 in the contiguous id range.
        public static final int sdk_ds112 = 2131427339;
        public static final int sdk_ds114 = 2131427340;
        public static final int sdk_ds116 = 2131427341;
        public static final int sdk_ds118 = 2131427342;
        /**
         * sdk_ds12 follows sdk_ds118 because names sort as text. Its value 2131427343 keeps the
         * one-step run.
         */
        public static final int sdk_ds12 = 2131427343;
        public static final int sdk_ds120 = 2131427344;
        public static final int sdk_ds122 = 2131427345;
        /**
         * This is 2131427573, the middle of the separate run that begins at sdk_ds106, not the
         * next value after sdk_ds122.
         */
        public static final int sdk_ds124 = 2131427573;
        public static final int sdk_ds126 = 2131427346;
        public static final int sdk_ds128 = 2131427347;
        /**
         * sdk_ds1280 sorts between sdk_ds128 and sdk_ds13 by text order. Its value 2131427836
         * opens a separate run of six, shared with sdk_ds136, sdk_ds198, sdk_ds204, sdk_ds216 and
         * sdk_ds264.
         */
        public static final int sdk_ds1280 = 2131427836;
        public static final int sdk_ds13 = 2131427348;
        public static final int sdk_ds130 = 2131427349;
        public static final int sdk_ds132 = 2131427350;
        /**
         * From the 2131427836 to 2131427841 run; sdk_ds132 and sdk_ds138 on either side stay in
         * the main run.
         */
        public static final int sdk_ds136 = 2131427837;
        public static final int sdk_ds138 = 2131427351;
        public static final int sdk_ds14 = 2131427352;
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
        public static final int sdk_ds160 = 2131427365;
        public static final int sdk_ds162 = 2131427366;
        public static final int sdk_ds164 = 2131427367;
        public static final int sdk_ds166 = 2131427368;
        public static final int sdk_ds168 = 2131427369;
        public static final int sdk_ds17 = 2131427370;
        public static final int sdk_ds170 = 2131427371;
        /**
         * 2131427574 closes the separate run started by sdk_ds106. sdk_ds176 then resumes the main
         * run at 2131427372.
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
        public static final int sdk_ds198 = 2131427838;
        /**
         * sdk_ds2 follows sdk_ds198 in text order and continues the main run with 2131427384.
         */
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
        public static final int sdk_ds24 = 2131427398;
        public static final int sdk_ds240 = 2131427399;
        public static final int sdk_ds242 = 2131427400;
        public static final int sdk_ds246 = 2131427401;
        public static final int sdk_ds248 = 2131427402;
        public static final int sdk_ds25 = 2131427403;
        public static final int sdk_ds250 = 2131427404;
        public static final int sdk_ds252 = 2131427405;
        public static final int sdk_ds26 = 2131427406;
        public static final int sdk_ds260 = 2131427407;
        /**
         * sdk_ds264 takes 2131427841, the last of the separate high sdk run. sdk_ds265 returns to
         * the main run at 2131427408.
         */
        public static final int sdk_ds264 = 2131427841;
        public static final int sdk_ds265 = 2131427408;
        public static final int sdk_ds266 = 2131427409;
        public static final int sdk_ds27 = 2131427410;
        public static final int sdk_ds278 = 2131427411;
        /**
         * Last entry of the main sdk_ds run shown, at 2131427412. The shown values are all
         * distinct, so each name resolves to its own entry. A repeated value would make two names
         * fetch the same dimension.
         */
        public static final int sdk_ds28 = 2131427412;
        /**
         * Most sdk_ds names from here through sdk_ds98 take consecutive values from 2131427413 to
         * 2131427541, one per name in text order. Some names in between take values from other
         * ranges, as noted below.
         */
        public static final int sdk_ds288 = 2131427413;
        public static final int sdk_ds294 = 2131427414;
        /**
         * Text order puts sdk_ds3 after sdk_ds294 and before sdk_ds30. The values still count up
         * by one: 2131427414, 2131427415, 2131427416.
         */
        public static final int sdk_ds3 = 2131427415;
        public static final int sdk_ds30 = 2131427416;
        public static final int sdk_ds300 = 2131427417;
        public static final int sdk_ds302 = 2131427418;
        public static final int sdk_ds312 = 2131427419;
        public static final int sdk_ds32 = 2131427420;
        public static final int sdk_ds320 = 2131427421;
        public static final int sdk_ds321 = 2131427422;
        /**
         * This name falls out of the surrounding sequence. sdk_ds321 is 2131427422 and sdk_ds33 is
         * 2131427423, but sdk_ds324 sits between them with 2131427843. Its value belongs to a
         * range from 2131427843 to 2131427851 that is shared with sdk_ds332, sdk_ds576, sdk_ds_58,
         * sdk_ds_90, sdk_fontsize18, sdk_fontsize42 and sdk_fontsize44. 2131427846 is not used in
         * that range.
         */
        public static final int sdk_ds324 = 2131427843;
        public static final int sdk_ds33 = 2131427423;
        public static final int sdk_ds330 = 2131427424;
        public static final int sdk_ds332 = 2131427844;
        public static final int sdk_ds334 = 2131427425;
        public static final int sdk_ds336 = 2131427426;
        public static final int sdk_ds34 = 2131427427;
        /**
         * sdk_ds340 starts another range, 2131427575 to 2131427587. It is spread across sdk_ds418,
         * sdk_ds556, sdk_ds678, sdk_ds680, sdk_ds684, sdk_ds700, sdk_ds730, sdk_ds740, sdk_ds935,
         * sdk_ds978, sdk_ds_110 and sdk_ds_46. Each takes the next value in text order.
         */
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
        public static final int sdk_ds54 = 2131427484;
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
        public static final int sdk_ds618 = 2131427499;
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
         * Names with an underscore after sdk_ds are separate constants from the names without one.
         * Their main sequence continues from sdk_ds98 (2131427541). It goes to 2131427542 here,
         * then jumps to 2131427544 for sdk_ds_102, so no constant in this class holds 2131427543.
         */
        public static final int sdk_ds_10 = 2131427542;
        public static final int sdk_ds_102 = 2131427544;
        public static final int sdk_ds_110 = 2131427586;
        public static final int sdk_ds_112 = 2131427545;
        /**
         * sdk_ds_16 is 2131427546, right after sdk_ds_112 at 2131427545. Text order puts "112"
         * before "16", and the values follow that order.
         */
        public static final int sdk_ds_16 = 2131427546;
        public static final int sdk_ds_160 = 2131427547;
        public static final int sdk_ds_20 = 2131427548;
        public static final int sdk_ds_220 = 2131427549;
        public static final int sdk_ds_24 = 2131427550;
        public static final int sdk_ds_28 = 2131427551;
        public static final int sdk_ds_30 = 2131427552;
        public static final int sdk_ds_36 = 2131427553;
        public static final int sdk_ds_46 = 2131427587;
        public static final int sdk_ds_58 = 2131427847;
        public static final int sdk_ds_60 = 2131427554;
        public static final int sdk_ds_66 = 2131427555;
        public static final int sdk_ds_72 = 2131427556;
        public static final int sdk_ds_80 = 2131427557;
        public static final int sdk_ds_90 = 2131427848;
        public static final int sdk_ds_96 = 2131427558;
        /**
         * sdk_fontsize18 takes 2131427849 from the late range. The rest of the sdk_fontsize names
         * continue the main sequence, from sdk_fontsize20 at 2131427559 to sdk_fontsize64 at
         * 2131427571, except sdk_fontsize42 and sdk_fontsize44.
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
        /**
         * After the two late-range entries above, the main sequence picks up again at 2131427569.
         * The numbers from sdk_fontsize40 (2131427568) run straight on to here.
         */
        public static final int sdk_fontsize46 = 2131427569;
        public static final int sdk_fontsize48 = 2131427570;
        public static final int sdk_fontsize64 = 2131427571;
        /**
         * From sdk_tbds0 through sdk_tbfontsize84, every constant is exactly one more than the
         * constant before it. That covers 238 names and the values 2131427853 to 2131428090 with
         * no skips. The value just below this run, 2131427852, is not used in this class.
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
        /**
         * The underscore names in this group come after every sdk_tbds name with digits only,
         * because text order puts "_" after the digits. So sdk_tbds_1 is 2131428066, right after
         * sdk_tbds99 at 2131428065.
         */
        public static final int sdk_tbds_1 = 2131428066;
        public static final int sdk_tbds_11 = 2131428067;
        public static final int sdk_tbds_5 = 2131428068;
        /**
         * The sdk_tbfontsize names continue the same run without a break. sdk_tbds_5 is 2131428068
         * and sdk_tbfontsize20 is 2131428069.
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
         * These two names do not have the sdk_ prefix. Their values, 2131429178 and 2131429179,
         * lie well above every sdk_ value in this class, so they are far from all the ranges
         * above, not just out of text order.
         */
        public static final int single_choice_dialog_bottom_margin = 2131429178;
        public static final int single_choice_dialog_left_margin = 2131429179;
        /**
         * The value is fixed at compile time and inlined into every reader, unlike sdk_ds112
         * above.
         */
        public static final int skin_home_drawable_padding = 2131429180;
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
         * The largest Dimen value shown, 2131429242, is still below sdk_ds112 at 2131427339 plus
         * the 1841 gap. The numbers follow no pattern tied to position in this list, so do not
         * rely on one.
         */
        public static final int window_horizontal_padding = 2131429242;
    }

    /**
     * Color identifiers, listed by name. Names sort as strings, not as numbers, so the numeric
     * suffixes do not follow value order. GC1 is 2131558413 and the next value, 2131558414,
     * belongs to GC10, not GC2. GC2 is 2131558424.
     */
    public static final class Color {
        /**
         * Each field here is a compile-time constant. Changing a value means recompiling every
         * class that uses it, for the reason given on the outer class.
         */
        public static final int BC59 = 2131558408;
        public static final int BC60 = 2131558409;
        public static final int BC64 = 2131558410;
        public static final int BC65 = 2131558411;
        public static final int BC66 = 2131558412;
        /**
         * GC1 through GC90 take the consecutive values 2131558413 to 2131558502, one per name in
         * string order. Adding or removing a GC name moves every later value in this run. Any
         * number a caller has stored, instead of re-reading it, would then point at a different
         * name.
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
         * Here GC2 follows GC19, because "GC2" sorts after "GC19" as a string. Its value is
         * 2131558424, which is GC19 plus 1.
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
        public static final int GC90 = 2131558502;
        /**
         * From this point the values switch between two bands. The abc_*_material and *_selector
         * names use 2131560960 and up, while the plain names keep climbing from 2131558511.
         * Sorting by name therefore does not sort by value, so do not binary-search this list by
         * value.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
        public static final int abc_background_cache_hint_selector_material_light = 2131560961;
        public static final int abc_btn_colored_borderless_text_material = 2131560962;
        public static final int abc_btn_colored_text_material = 2131560963;
        public static final int abc_color_highlight_material = 2131560964;
        public static final int abc_hint_foreground_material_dark = 2131560965;
        public static final int abc_hint_foreground_material_light = 2131560966;
        /**
         * This drops back to the lower band, 2131558511, even though it sits between two names
         * from the 2131560960 band.
         */
        public static final int abc_input_method_navigation_guard = 2131558511;
        public static final int abc_primary_text_disable_only_material_dark = 2131560967;
        public static final int abc_primary_text_disable_only_material_light = 2131560968;
        public static final int abc_primary_text_material_dark = 2131560969;
        public static final int abc_primary_text_material_light = 2131560970;
        public static final int abc_search_url_text = 2131560971;
        /**
         * abc_search_url_text is 2131560971 in the upper band, while its _normal, _pressed and
         * _selected variants are 2131558512 to 2131558514 in the lower band. Names that share a
         * prefix can still sit in different bands.
         */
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
         * action_bar_edit_txt_selector uses 2131560980 in the upper band, while the
         * action_bar_edit_txt_color variants just above it use 2131558519 to 2131558521.
         */
        public static final int action_bar_edit_txt_selector = 2131560980;
        public static final int action_bar_operation_btn_selector = 2131560981;
        public static final int action_bar_operation_btn_txt_color = 2131558522;
        public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
        public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
        public static final int action_bar_title_divider_color = 2131558525;
        public static final int action_bar_title_normal_color = 2131558526;
        /**
         * The lower band jumps here from 2131558526 to 2131558565. Values between them are not
         * used by any field in this class, so a number in that gap matches no name here.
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
        /**
         * Another gap in the lower band, from clearing_cache_button_color at 2131558703 to
         * 2131558865. Closeness in the list says nothing about closeness in value.
         */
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
         * The two comment_item_*_selector entries take 2131560992 and 2131560993 in the upper
         * band, between lower-band neighbours 2131558875 and 2131558877.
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
         * emptyview_btn_text_color and its _night variant are in the upper band, 2131561001 and
         * 2131561002. The other emptyview_* names nearby stay in the lower band.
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
         * home_tab_bubble_tips_text_color is 2131561005, an upper-band value between 2131559012
         * and 2131559013.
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
        public static final int live_date_bg_color = 2131559089;
        public static final int live_date_chat_im_msg_text_color = 2131559090;
        public static final int live_date_choose_gender_summary_text_color = 2131559091;
        public static final int live_date_choose_gender_title_text_color = 2131559092;
        public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
        public static final int live_exit_guide_transparent = 2131559098;
        public static final int live_exit_guide_transparent_1 = 2131559099;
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
         * From here the liveshow_alc* names sort as strings too. liveshow_alc10 comes right after
         * liveshow_alc1, and each _alphaNN or _1 variant follows its base name. For example,
         * liveshow_alc10 is 2131559260 and liveshow_alc10_1 is 2131559261.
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
        public static final int liveshow_alc15 = 2131559279;
        /**
         * The last Color value shown, 2131559280. Any names added after this in sort order would
         * push later values up in the same way as for the GC run.
         */
        public static final int liveshow_alc15_1 = 2131559280;
    }

    /**
     * Within this class the entries are sorted by name in plain character-code order, not by
     * value. Keep new names in that order so each one can be found in one pass and the values
     * beside it stay easy to compare.
     */
    public static final class Colors {
        /**
         * As compile-time constants these values can be used as switch case labels. Any two fields
         * given the same number would then clash in one switch and fail to compile. No two fields
         * here share a value, and an added field needs a number not already taken.
         */
        public static final int liveshow_alc15_alpha10 = 2131559281;
        public static final int liveshow_alc15_alpha100_1 = 2131559282;
        public static final int liveshow_alc15_alpha10_1 = 2131559283;
        public static final int liveshow_alc15_alpha20 = 2131559284;
        public static final int liveshow_alc15_alpha50 = 2131559285;
        public static final int liveshow_alc15_alpha50_1 = 2131559286;
        public static final int liveshow_alc15_alpha60 = 2131559287;
        public static final int liveshow_alc16 = 2131559288;
        public static final int liveshow_alc16_1 = 2131559289;
        public static final int liveshow_alc17 = 2131559290;
        public static final int liveshow_alc17_1 = 2131559291;
        /**
         * This name follows liveshow_alc17 rather than sitting after a bare liveshow_alc1, because
         * '_' sorts after every digit. liveshow_alc5_1 and liveshow_alc6_1 likewise come after the
         * whole alc50 to alc59 and alc60 to alc66 runs. Inserting by numeric reading instead of
         * character order would break the sort.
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
         * The value jumps from 2131559301 to 2131559303, leaving 2131559302 unused in this table.
         * Leave the gap as it is. Moving later entries down to close it would change numbers that
         * other classes already hold inlined.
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
        public static final int liveshow_alc54;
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
        public static final int liveshow_alc85_alpha50 = 2131559414;
        public static final int liveshow_alc85_alpha50_1 = 2131559415;
        public static final int liveshow_alc86;
        public static final int liveshow_alc86_1 = 2131559417;
        public static final int liveshow_alc86_alpha10 = 2131559418;
        public static final int liveshow_alc86_alpha10_1 = 2131559419;
        public static final int liveshow_alc86_alpha20 = 2131559420;
        public static final int liveshow_alc86_alpha50 = 2131559421;
        public static final int liveshow_alc86_alpha50_1 = 2131559422;
        public static final int liveshow_alc86_alpha60 = 2131559423;
        public static final int liveshow_alc86_alpha80 = 2131559424;
        public static final int liveshow_alc86_alpha80_1 = 2131559425;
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
         * Numbers 2131559452 to 2131559454 do not appear between the ask_answer entries and this
         * one. Don't renumber around the gap, for the same inlining reason.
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
         * This entry and some others below take values from 2131561020 upward, while their
         * neighbours by name use 2131559xxx. The two ranges interleave by name. Within each range
         * the values rise in the same order as the names, for example 2131561020 and 2131561021
         * here, then 2131561024 at liveshow_bottom_more_title. When adding a name, check both
         * ranges to keep that order and to avoid reuse.
         */
        public static final int liveshow_base_alert_cancel = 2131561020;
        public static final int liveshow_base_alert_cancel_1 = 2131561021;
        public static final int liveshow_base_alert_sure = 2131561022;
        public static final int liveshow_base_alert_sure_1 = 2131561023;
        /**
         * Back in the lower range: 2131559483 continues directly from
         * liveshow_barrage_item_name_color at 2131559482. The four higher-range entries just above
         * do not consume numbers from this sequence.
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
        public static final int liveshow_black_transparent23 = 2131559492;
        public static final int liveshow_black_transparent30 = 2131559493;
        public static final int liveshow_black_transparent40 = 2131559494;
        public static final int liveshow_black_transparent50 = 2131559495;
        public static final int liveshow_black_transparent60 = 2131559496;
        public static final int liveshow_black_transparent70 = 2131559497;
        public static final int liveshow_bottom_bg_color = 2131559498;
        public static final int liveshow_bottom_more_title = 2131561024;
        public static final int liveshow_bottom_more_title_1 = 2131561025;
        /**
         * This one uses the higher range (2131561026) even though both neighbours by name use the
         * lower range. The two sequences advance independently.
         */
        public static final int liveshow_bottombar_input_textcolor_selector = 2131561026;
        public static final int liveshow_box_dialog_message_text_anchor_color = 2131559499;
        public static final int liveshow_box_dialog_message_text_color = 2131559500;
        public static final int liveshow_brief_tab_content = 2131559501;
        /**
         * These five pairs fill 2131561027 to 2131561036 without a break. Each plain name is
         * directly followed by its _1 name at the next number.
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
         * liveshow_bubble_tips_text_color sits at 2131561037 among 2131559xxx neighbours. The
         * lower range picks up again at 2131559507 on the next line with no number lost.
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
         * 2131561038 continues the higher range right after 2131561037. The lower range resumes at
         * 2131559538, one past liveshow_color_black.
         */
        public static final int liveshow_commonbar_textcolor_selector = 2131561038;
        public static final int liveshow_consult_authorview_bg = 2131559538;
        public static final int liveshow_consult_exemption_text_color = 2131559539;
        public static final int liveshow_consult_exemption_text_color_alpha50 = 2131559540;
        /**
         * Values 2131559541 to 2131559544 are skipped before this entry, and 2131559546 and
         * 2131559547 before the next one. Neither is in this table, so reusing them for new names
         * would still need a check against other users of these numbers.
         */
        public static final int liveshow_consult_one_to_one_text_color = 2131559545;
        public static final int liveshow_consult_qa_status_color = 2131559548;
        public static final int liveshow_consult_qa_status_color_red = 2131559549;
        /**
         * The lower range skips 2131559550 to 2131559554 here.
         * liveshow_custom_dialog_btn_bg_selector, next, takes 2131561039 from the higher range.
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
         * 2131561040 is the next higher-range value after 2131561039. The surrounding emptyview
         * entries keep counting up through 2131559579 onward.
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
        /**
         * Higher range again at 2131561041. liveshow_error_title_text_color follows at 2131559590,
         * directly after 2131559589, and then 2131559591 is skipped before liveshow_feed_tab_end.
         */
        public static final int liveshow_error_btn_text_color = 2131561041;
        public static final int liveshow_error_title_text_color = 2131559590;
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
         * 2131561042 is the last higher-range value in this table. Any further entry in that range
         * should take a number above it, not one inside the shown run, to keep values distinct.
         */
        public static final int liveshow_follow_color = 2131561042;
        public static final int liveshow_follow_guide_color = 2131559606;
        public static final int liveshow_follow_touch_button = 2131559607;
        public static final int liveshow_followed_border = 2131559608;
        public static final int liveshow_followed_button = 2131559609;
        /**
         * 2131559610 to 2131559612 are skipped between liveshow_followed_button and this entry.
         * From here the gc entries run without a gap through 2131559623.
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
        /**
         * Example of the inlining rule: a caller that writes
         * Colors.liveshow_user_layer_ate_btn_txt_hk is compiled with 2131561056 in place of the
         * field. If this line is edited and that caller is not rebuilt, it keeps passing the old
         * id.
         */
        public final static int liveshow_user_layer_ate_btn_txt_hk = 2131561056;
	    public final static int liveshow_user_layer_bg = 2131560016;
	    public final static int liveshow_user_layer_follow_btn_txt = 2131561057;
	    public final static int liveshow_user_layer_follow_btn_txt_1 = 2131561058;
	    public final static int liveshow_user_layer_unfollow_btn_txt = 2131561059;
	    public final static int liveshow_user_layer_unfollow_btn_txt_1 = 2131561060;
	    public final static int liveshow_user_name = 2131560017;
	    public final static int liveshow_user_number = 2131560018;
	    public final static int liveshow_user_rank_tab_title_text_color_1 = 2131561062;
	    public final static int liveshow_user_signature_text = 2131560019;
	    /**
	     * The missing space before the number has no effect: the field is still a compile-time
	     * constant with the value 2131560020.
	     */
	    public final static int liveshow_user_silence_text =2131560020;
	    public final static int liveshow_user_silence_text_p = 2131560021;
	    public final static int liveshow_video_foreground = 2131560022;
	    public final static int liveshow_video_layer_bg = 2131560023;
	    public final static int liveshow_video_resolution_bg = 2131560024;
	    public final static int liveshow_video_resolution_item_text = 2131561063;
	    public final static int liveshow_white = 2131560032;
	    public final static int liveshow_white_transparent20 = 2131560033;
	    public final static int liveshow_white_transparent30 = 2131560034;
	    public final static int liveshow_white_transparent70 = 2131560035;
	    public final static int liveshow_white_transparent80 = 2131560036;
	    public final static int loading_text_color = 2131560037;
	    public final static int material_blue_grey_800 = 2131560042;
		public final static int material_blue_grey_900 = 2131560043;
		public final static int material_blue_grey_950 = 2131560044;
		public final static int material_deep_teal_200 = 2131560045;
		public final static int material_deep_teal_500 = 2131560046;
		public final static int material_grey_100 = 2131560047;
		public final static int material_grey_300 = 2131560048;
		public final static int material_grey_50 = 2131560049;
		public final static int material_grey_600 = 2131560050;
		public final static int material_grey_800 = 2131560051;
		public final static int material_grey_850 = 2131560052;
		public final static int material_grey_900 = 2131560053;
		public final static int menu_edit_title_selector = 2131561066;
		public final static int menu_edit_title_selector_white = 2131560054;
		public final static int menu_edit_title_selector_white_pressed = 2131560055;
		public final static int msg_tab_item_textcolor_color = 2131560062;
		public final static int msg_tab_item_textcolor_state_selected = 2131560063;
		public final static int navigator_category_dash_line = 2131560073;
		public final static int network_error_link_text_color = 2131560074;
		public final static int network_error_link_text_color_night = 2131560075;
	    /**
	     * notification_action_color_filter has a value (2131558510) far below its neighbours. Like
	     * every other field, it is used exactly as written, and the ids are not checked to rise in
	     * step with the names.
	     */
	    public final static int notification_action_color_filter = 2131558510;
		public final static int notification_icon_bg_color = 2131560083;
		public final static int notification_material_background_media_default_color = 2131560084;
		public final static int novel_color_e6e6e6 = 2131560085;
		public final static int novel_comment_empty_color = 2131560086;
		public final static int novel_setting_item_bg = 2131560087;
		public final static int novel_tabhost_divider = 2131560088;
		public final static int null_color = 2131560089;
		public final static int person_header_today_sign_bg = 2131560125;
		public final static int picture_loading_text_color = 2131560128;
		public final static int picture_pullrefresh_last_update_time_color = 2131560129;
		public final static int picture_relate_ad_flag_background_color = 2131560130;
		public final static int picture_relate_ad_flag_text_color = 2131560131;
		public final static int preference_button_title_text_color = 2131560153;
		public final static int preference_category_title_text_color = 2131560154;
		public final static int preference_list_fragment_bg = 2131560155;
		public final static int preference_subtitle_text_color_disable = 2131560156;
		public final static int preference_subtitle_text_color_enable = 2131560157;
		public final static int preference_title_text_color_disable = 2131560158;
		public final static int preference_title_text_color_enable = 2131560159;
		public final static int primary_dark_material_dark = 2131560162;
		public final static int primary_dark_material_light = 2131560163;
		public final static int primary_material_dark = 2131560164;
		public final static int primary_material_light = 2131560165;
		public final static int primary_text_default_material_dark = 2131560166;
		public final static int primary_text_default_material_light = 2131560167;
		public final static int primary_text_disabled_material_dark = 2131560168;
		public final static int primary_text_disabled_material_light = 2131560169;
		public final static int progress_button_normal_color 	= 2131560170;
		public final static int progress_button_pressed_color 	= 2131560171;
		public final static int pull_load_footer_image_color = 2131560174;
		public final static int pull_loading_bg = 2131560175;
		public final static int pull_loading_refresh_anim_color = 2131560176;
		public final static int pull_refresh_result_text_color = 2131560177;
		public final static int refresh_result_bg_color = 2131560185;
		public final static int ripple_material_dark = 2131560189;
		public final static int ripple_material_light = 2131560190;
		public final static int scheme_cp_cont_g = 2131560244;
		public final static int scheme_custom_back_view_line_color = 2131560245;
		public final static int scheme_custom_back_view_shape_corner_color = 2131560246;
		public final static int scheme_custom_back_view_title_color = 2131560247;
		public final static int scheme_title_black = 2131560248;
		public final static int scheme_white = 2131560249;
		public final static int sdk_active_highlight = 2131560250;
		public final static int sdk_active_normal = 2131560251;
		public final static int sdk_ala_host_tab_replay_title = 2131560252;
		public final static int sdk_ala_live_block_bg_color_n = 2131560253;
		public final static int sdk_ala_live_block_bg_color_s = 2131560254;
	    public final static int sdk_bg_share_cancel_dark = 2131560255;
	    public final static int sdk_bg_share_cancel_dark_pressed = 2131560256;
	    public final static int sdk_black_alpha0 = 2131560259;
	    public final static int sdk_black_alpha10 = 2131560260;
	    /**
	     * Declaration order has no effect on the values. The alpha suffixes here sort as text, not
	     * as numbers, so alpha100 sits before alpha20, and alpha5 comes after alpha45.
	     */
	    public final static int sdk_black_alpha100 = 2131560261;
	    public final static int sdk_black_alpha20 = 2131560263;
	    public final static int sdk_black_alpha25 = 2131560265;
	    public final static int sdk_black_alpha30 = 2131560266;
	    public final static int sdk_black_alpha35 = 2131560267;
	    public final static int sdk_black_alpha40 = 2131560268;
	    public final static int sdk_black_alpha45 = 2131560269;
	    public final static int sdk_black_alpha5 = 2131560270;
	    public final static int sdk_black_alpha50 = 2131560271;
	    public final static int sdk_black_alpha60 = 2131560272;
	    public final static int sdk_black_alpha65 = 2131560273;
	    public final static int sdk_black_alpha70 = 2131560274;
	    public final static int sdk_black_alpha80 = 2131560275;
	    public final static int sdk_black_alpha85 = 2131560276;
	    public final static int sdk_black_alpha90 = 2131560277;
	    public final static int sdk_black_alpha95 = 2131560278;
	    public final static int sdk_cev_btn_text_dark_selector = 2131561086;
	    public final static int sdk_cev_btn_text_light_selector = 2131561087;
	    public final static int sdk_cev_sub_title_text_dark = 2131560279;
	    public final static int sdk_cev_sub_title_text_light = 2131560280;
	    public final static int sdk_cev_title_text_dark = 2131560281;
	    public final static int sdk_cev_title_text_light = 2131560282;
	    public final static int sdk_color_060606_alpha60 = 2131560283;
	    public final static int sdk_color_2F2B3D = 2131560284;
	    public final static int sdk_color_333333 = 2131560287;
	    public final static int sdk_color_3388ff = 2131560288;
	    public final static int sdk_color_353535 = 2131560289;
	    public final static int sdk_color_4886E2 = 2131560291;
	    public final static int sdk_color_4B78B2 = 2131560292;
	    public final static int sdk_color_727272 = 2131560293;
	    public final static int sdk_color_783200 = 2131560294;
	    public final static int sdk_color_8E5000 = 2131560295;
	    public final static int sdk_color_944201 = 2131560296;
	    public final static int sdk_color_F7DF9B = 2131560297;
	    public final static int sdk_color_FF4141 = 2131560298;
	    public final static int sdk_color_FFE3A6 = 2131560299;
	    public final static int sdk_color_a46e43 = 2131560300;
	    public final static int sdk_color_a85412 = 2131560301;
	    public final static int sdk_color_b33388ff = 2131560302;
	    /**
	     * Also a blank final, assigned 2131560678 in the static block. It is a different field
	     * with a different id from transparent further down (2131560760). Using one in place of
	     * the other makes Android resolve a different resource.
	     */
	    public final static int sdk_transparent;
	    public final static int sdk_color_e5efff = 2131560304;
	    public final static int sdk_color_e6e6e6 = 2131560305;
	    public final static int sdk_color_eeeeee = 2131560306;
	    public final static int sdk_color_f4e006 = 2131560307;
	    public final static int sdk_color_faca21 = 2131560309;
	    public final static int sdk_color_fed500 = 2131560310;
	    public final static int sdk_color_fef3ed = 2131560311;
	    public final static int sdk_color_ff174f = 2131560312;
	    public final static int sdk_color_ff1e66 = 2131560313;
	    /**
	     * Separate id from sdk_color_ff1e66: 2131560314 against 2131560313. The suffix in the name
	     * adds no computation.
	     */
	    public final static int sdk_color_ff1e66_alpha50 = 2131560314;
	    public final static int sdk_color_ff2865 = 2131560315;
	    public final static int sdk_color_ff335f = 2131560316;
	    public final static int sdk_color_ff4067 = 2131560317;
	    public final static int sdk_color_ff4d4d = 2131560318;
	    public final static int sdk_color_ff6619 = 2131560320;
	    public final static int sdk_color_ffd84d = 2131560321;
	    public final static int sdk_color_ffe6de = 2131560322;
	    public final static int sdk_color_ffe918 = 2131560323;
	    public final static int sdk_color_ffeaaa = 2131560324;
	    /**
	     * In this run, fields are separated from their values by tabs rather than spaces. Java
	     * ignores the difference, and every entry is still a plain int constant like the others.
	     */
	    public final static int sdk_common_color_10004	= 2131560328;
	    public final static int sdk_common_color_10005	= 2131560329;
	    public final static int sdk_common_color_10019	= 2131560335;
	    public final static int sdk_common_color_10022	= 2131560336;
	    public final static int sdk_common_color_10034	= 2131560337;
	    public final static int sdk_common_color_10037	= 2131560338;
	    public final static int sdk_common_color_10039	= 2131560339;
	    public final static int sdk_common_color_10051	= 2131560347;
	    public final static int sdk_common_color_10075	= 2131560359;
	    public final static int sdk_common_color_10097	= 2131560368;
	    public final static int sdk_common_color_10106	= 2131560371;
	    public final static int sdk_common_color_10109	= 2131560373;
	    public final static int sdk_common_color_10122	= 2131560374;
	    /**
	     * An _alpha suffixed field is a separate id (2131560375), not a value derived from
	     * sdk_common_color_10122 (2131560374). Changing one leaves the other as it is.
	     */
	    public final static int sdk_common_color_10122_alpha50 = 2131560375;
	    public final static int sdk_common_color_10135	= 2131560376;
	    public final static int sdk_common_color_10140	= 2131560378;
	    public final static int sdk_common_color_10150	= 2131560379;
	    public final static int sdk_common_color_10162	= 2131560387;
	    public final static int sdk_common_color_10163	= 2131560389;
	    public final static int sdk_common_color_10191	= 2131560403;
	    public final static int sdk_common_color_10191_alpha50 = 2131560404;
	    public final static int sdk_common_color_10205 = 2131560410;
	    public final static int sdk_common_color_10212 = 2131560415;
	    public final static int sdk_common_color_10213 = 2131560416;
	    public final static int sdk_common_color_10214 = 2131560417;
	    public final static int sdk_common_color_10215 = 2131560418;
	    public final static int sdk_common_color_10216 = 2131560420;
	    public final static int sdk_common_color_10217 = 2131560421;
	    public final static int sdk_common_color_10218 = 2131560422;
	    public final static int sdk_common_color_10219 = 2131560423;
	    public final static int sdk_common_color_10225 = 2131560427;
	    public final static int sdk_common_color_10230 = 2131560431;
	    public final static int sdk_common_color_10231 = 2131560433;
	    public final static int sdk_common_color_10234 = 2131560437;
	    public final static int sdk_common_color_10235 = 2131560438;
	    public final static int sdk_common_color_10237 = 2131560440;
	    public final static int sdk_common_color_10257 = 2131560450;
	    public final static int sdk_common_color_10258 = 2131560452;
	    public final static int sdk_common_color_10259 = 2131560454;
	    public final static int sdk_common_color_10260 = 2131560455;
	    /**
	     * A separate id from sdk_common_color_10260, 2131560457 against 2131560455. The two are
	     * not linked by any code.
	     */
	    public final static int sdk_common_color_10260_alpha80 = 2131560457;
	    public final static int sdk_common_color_10261 = 2131560458;
	    public final static int sdk_common_color_10262 = 2131560459;
	    public final static int sdk_common_color_10264 = 2131560461;
	    public final static int sdk_common_color_10265 = 2131560463;
	    public final static int sdk_common_color_10266 = 2131560464;
	    public final static int sdk_common_color_10267 = 2131560465;
	    public final static int sdk_common_color_10268 = 2131560466;
	    public final static int sdk_common_color_10269 = 2131560467;
	    public final static int sdk_common_color_10270 = 2131560468;
	    public final static int sdk_common_color_10271 = 2131560470;
	    public final static int sdk_common_color_10271_alpha50 = 2131560472;
	    public final static int sdk_common_color_10273 = 2131560474;
	    public final static int sdk_common_color_10273_alpha50 = 2131560476;
	    public final static int sdk_common_color_10274 = 2131560477;
	    public final static int sdk_common_color_10275 = 2131560479;
	    public final static int sdk_common_color_10276 = 2131560480;
	    public final static int sdk_common_color_10277 = 2131560481;
	    public final static int sdk_common_color_10278 = 2131560483;
	    public final static int sdk_common_color_10279 = 2131560485;
	    public final static int sdk_common_color_10280 = 2131560487;
	    public final static int sdk_common_color_10299 = 2131560507;
	    public final static int sdk_common_color_10312 = 2131560513;
	    public final static int sdk_cp_bg_line_a = 2131560525;
	    public final static int sdk_cp_bg_line_b = 2131560528;
	    public final static int sdk_cp_bg_line_c = 2131560530;
	    public final static int sdk_cp_bg_line_d = 2131560533;
	    /**
	     * The same holds here: sdk_cp_bg_line_d_alpha90 is its own literal, 2131560538, and does
	     * not depend on sdk_cp_bg_line_d (2131560533).
	     */
	    public final static int sdk_cp_bg_line_d_alpha90 = 2131560538;
	    public final static int sdk_cp_bg_line_e = 2131560542;
	    public final static int sdk_cp_bg_line_k = 2131560545;
	    public final static int sdk_cp_cont_b = 2131560553;
	    public final static int sdk_cp_cont_c = 2131560556;
	    public final static int sdk_cp_cont_d = 2131560558;
	    public final static int sdk_cp_cont_e = 2131560562;
	    public final static int sdk_cp_cont_f = 2131560564;
	    public final static int sdk_cp_cont_f_alpha50 = 2131560566;
	    public final static int sdk_cp_cont_f_alpha60 = 2131560567;
	    public final static int sdk_cp_cont_g = 2131560569;
	    public final static int sdk_cp_cont_h = 2131560573;
	    public final static int sdk_cp_cont_i = 2131560577;
	    public final static int sdk_cp_cont_i_alpha15 = 2131560579;
	    public final static int sdk_cp_cont_i_alpha30 = 2131560580;
	    public final static int sdk_cp_cont_i_alpha40 = 2131560581;
	    public final static int sdk_cp_cont_i_alpha50 = 2131560582;
	    public final static int sdk_cp_cont_i_alpha60 = 2131560583;
	    public final static int sdk_cp_cont_i_alpha70 = 2131560584;
	    public final static int sdk_cp_cont_i_alpha80 = 2131560585;
	    public final static int sdk_cp_cont_j = 2131560586;
	    public final static int sdk_cp_cont_j_alpha50 = 2131560589;
	    public final static int sdk_cp_cont_p = 2131560593;
	    public final static int sdk_cp_cont_q = 2131560595;
	    public final static int sdk_cp_link_tip_a = 2131560598;
	    public final static int sdk_cp_link_tip_a_alpha80 = 2131560602;
	    public final static int sdk_cp_link_tip_a_alpha90 = 2131560604;
	    public final static int sdk_cp_link_tip_a_alpha95 = 2131560606;
	    public final static int sdk_cp_link_tip_c = 2131560608;
	    public final static int sdk_cp_link_tip_d = 2131560610;
	    public final static int sdk_cp_link_tip_e = 2131560612;
	    public final static int sdk_cp_other_b = 2131560617;
	    public final static int sdk_cp_other_b_alpha20 = 2131560619;
	    public final static int sdk_cp_other_b_alpha50 = 2131560620;
	    public final static int sdk_cp_other_b_alpha70 = 2131560621;
	    public final static int sdk_cp_other_b_alpha80 = 2131560622;
	    public final static int sdk_cp_other_c = 2131560623;
	    public final static int sdk_cp_other_d = 2131560625;
	    public final static int sdk_cp_other_e = 2131560627;
	    public final static int sdk_cp_other_g = 2131560630;
	    public final static int sdk_cp_other_h = 2131560632;
	    public final static int sdk_cp_other_h_alpha50= 2131560634;
	    public final static int sdk_cp_other_h_alpha70 = 2131560635;
	    public final static int sdk_dialog_positive_btn_new_color_s = 2131560640;
	    public final static int sdk_dialog_positive_new_btn_color = 2131560641;
	    public final static int sdk_f2f2f2 = 2131560643;
	    public final static int sdk_follow_color_n = 2131560644;
	    public final static int sdk_follow_color_s = 2131560645;
	    public final static int sdk_gray = 2131560648;
	    public final static int sdk_hk_gradient_color_end = 2131560649;
	    public final static int sdk_hk_gradient_color_start = 2131560650;
	    public final static int sdk_im_attention_color = 2131560651;
	    public final static int sdk_im_official_color = 2131560652;
	    public final static int sdk_input_color_n = 2131560653;
	    public final static int sdk_input_color_s = 2131560654;
	    public final static int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
	    public final static int sdk_live_buy_color_f6f7f8 = 2131560656;
	    public final static int sdk_navi_del_text = 2131561089;
	    public final static int sdk_navi_done_text = 2131561090;
		public final static int sdk_navi_op_text = 2131561091;
	    public final static int sdk_qm_main_color = 2131560664;
	    public final static int sdk_qm_main_color_alpha20 = 2131560665;
	    public final static int sdk_qm_main_color_alpha80= 2131560666;
	    public final static int sdk_s_navbar_title_color = 2131560670;
	    public final static int sdk_user_like_button_text_color_s = 2131560679;
	    /**
	     * As with sdk_black_alpha, the suffixes sort as text: alpha100 precedes alpha15, and
	     * alpha5 follows alpha40. Each field still has its own literal, so a new entry can go
	     * anywhere without changing its neighbours.
	     */
	    public final static int sdk_white_alpha0 = 2131560681;
	    public final static int sdk_white_alpha10 = 2131560682;
	    public final static int sdk_white_alpha100 = 2131560683;
	    public final static int sdk_white_alpha15 = 2131560684;
	    public final static int sdk_white_alpha20 = 2131560685;
	    public final static int sdk_white_alpha25 = 2131560686;
	    public final static int sdk_white_alpha30 = 2131560687;
	    public final static int sdk_white_alpha40 = 2131560688;
	    public final static int sdk_white_alpha5 = 2131560689;
	    public final static int sdk_white_alpha50 = 2131560690;
	    public final static int sdk_white_alpha60 = 2131560691;
	    public final static int sdk_white_alpha70 = 2131560692;
	    public final static int sdk_white_alpha80 = 2131560694;
	    public final static int sdk_white_alpha90 = 2131560695;
	    public final static int sdk_white_alpha95 = 2131560696;
	    public final static int search_error_webview_night_bg = 2131560697;
	    public final static int secondary_text_default_material_dark = 2131560698;
	    public final static int secondary_text_default_material_light = 2131560699;
	    public final static int secondary_text_disabled_material_dark = 2131560700;
	    public final static int secondary_text_disabled_material_light = 2131560701;
	    public final static int setting_item_divider_color = 2131560703;
	    public final static int setting_item_normal = 2131560705;
	    public final static int setting_item_pressed = 2131560706;
	    public final static int setting_new_tip_text_color = 2131560707;
	    public final static int skin_menu_title = 2131560710;
	    public final static int skin_tabhost_tab = 2131560711;
	    public final static int storage_situation_bg = 2131560715;
	    public final static int storage_situation_data_text = 2131560716;
	    public final static int storage_situation_image_bg = 2131560717;
	    public final static int storage_situation_text = 2131560718;
	    public final static int story_read = 2131560719;
	    public final static int story_unread = 2131560720;
	    public final static int switch_thumb_disabled_material_dark = 2131560727;
	    public final static int switch_thumb_disabled_material_light = 2131560728;
	    /**
	     * switch_thumb_material_dark and switch_thumb_material_light sit among neighbours with
	     * much lower numbers. Each id is just the literal assigned on its own line, so the
	     * surrounding values tell nothing about it.
	     */
	    public final static int switch_thumb_material_dark = 2131561099;
	    public final static int switch_thumb_material_light = 2131561100;
	    public final static int switch_thumb_normal_material_dark = 2131560729;
	    public final static int switch_thumb_normal_material_light = 2131560730;
	    public final static int tab_bar_divider = 2131560731;
	    public final static int tab_bar_divider_night = 2131560732;
	    public final static int tab_indicator_color = 2131560734;
	    public final static int tab_item_color = 2131561101;
	    public final static int tab_sub_item_color = 2131561102;
	    public final static int tab_text_selected = 2131560736;
	    public final static int tab_text_unselected = 2131560737;
	    public final static int title_text_color = 2131560742;
	    public final static int toast_bg_color = 2131560743;
	    public final static int toast_bg_stroke_color = 2131560744;
	    public final static int toast_button_bg_enable_color = 2131560745;
	    public final static int toast_button_bg_stroke_color = 2131560746;
	    public final static int toast_button_bg_unable_color = 2131560747;
	    public final static int toast_text_color = 2131560749;
	    public final static int tooltip_background_dark = 2131560750;
	    public final static int tooltip_background_light = 2131560751;
	    public final static int traffic_mode_settings_background_color = 2131560753;
	    public final static int traffic_mode_settings_item_background_color = 2131560754;
	    public final static int traffic_mode_settings_line_background_color = 2131560755;
	    public final static int traffic_mode_settings_menu_line_background_color = 2131560756;
	    public final static int traffic_mode_settings_subtitle_color = 2131560757;
	    public final static int traffic_mode_settings_title_color = 2131560758;
	    /**
	     * This is not the same field as sdk_transparent above. This one is a compile-time constant
	     * (2131560760), while sdk_transparent is set at run time to 2131560678. Swapping one name
	     * for the other changes both which resource is resolved and whether the value is inlined.
	     */
	    public final static int transparent = 2131560760;
	    public final static int ui_cover_layer_color = 2131560900;
	    public final static int video_detail_bg = 2131560906;
	    public final static int video_detail_jump_text_color = 2131560907;
	    public final static int video_detail_like_color = 2131560908;
	    public final static int video_detail_like_color_enable = 2131560909;
	    public final static int video_detail_tag_stroke = 2131560910;
	    public final static int video_detail_tag_stroke_press = 2131560911;
	    public final static int video_download_detail_titlebar_bg = 2131560912;
	    public final static int video_download_item_title_text_color = 2131560913;
	    public final static int video_favorite_added_text_color = 2131560914;
	    public final static int video_favorite_unadded_text_color = 2131560915;
	    public final static int video_frame_pop_banner_bg = 2131560916;
	    public final static int video_shadow_color = 2131560917;
	    public final static int video_shadow_dark_color = 2131560918;
	    public final static int webview_parent_container_bg_color = 2131560932;
	    /**
	     * The fields white, liveshow_white, scheme_white and white_solid hold four different ids:
	     * 2131560934, 2131560032, 2131560249 and 2131560952. A shared word in their names does not
	     * make them interchangeable.
	     */
	    public final static int white = 2131560934;
	    public final static int white_100 = 2131560936;
	    public final static int white_20 = 2131560938;
	    public final static int white_70 = 2131560944;
	    public final static int white_background = 2131560950;
	    public final static int white_pressed = 2131560951;
	    public final static int white_solid = 2131560952;
	    public final static int white_text = 2131560953;

	    // These ids are assigned at class initialization rather than as compile-time constants.
	    static {
	        // Each blank final must be assigned exactly once along this path. Dropping a line, or
	        // assigning the same field twice, is a compile error. No line reads another field, so
	        // the three assignments can be reordered freely.
	        liveshow_alc54 = 2131559326;
	        liveshow_alc86 = 2131559416;
	        sdk_transparent = 2131560678;
        }
    }

    /**
     * Names in this group are in plain character order. '_' sorts after every digit, so
     * liveshow_gc19_1 comes before liveshow_gc1_1. In the main run each value is one more than the
     * one above it: liveshow_gc19_1 = 2131559635 and liveshow_gc1_1 = 2131559636.
     */
    public static final class color {
        /**
         * Values here fall into two separate runs: 2131559624 to 2131560015, and 2131561043 to
         * 2131561055. No value appears twice. Keep them distinct: two names sharing a number could
         * not both be case labels in one switch, which javac rejects as a duplicate label.
         */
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
         * This name has no base partner in the group; there is no liveshow_gc1 field. Its place
         * after liveshow_gc19_1 follows the character order, not the number in the name.
         */
        public static final int liveshow_gc1_1 = 2131559636;
        public static final int liveshow_gc2 = 2131559637;
        public static final int liveshow_gc20 = 2131559638;
        public static final int liveshow_gc20_1 = 2131559639;
        public static final int liveshow_gc21 = 2131559640;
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
         * This sits after liveshow_gc29_1 for the same reason liveshow_gc1_1 sits after
         * liveshow_gc19_1. The value keeps the one-step sequence: liveshow_gc29_1 = 2131559657,
         * then this = 2131559658.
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
         * There is no liveshow_gc70 or liveshow_gc73 to liveshow_gc76, and liveshow_gc71 has no _1
         * partner. The values stay consecutive across those absent names: liveshow_gc71 =
         * 2131559748, liveshow_gc72 = 2131559749. So the number inside a name does not reserve a
         * slot in the sequence.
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
         * The sequence skips here: liveshow_gc9_1 is 2131559757 and this is 2131559760, so
         * 2131559758 and 2131559759 are not used by any field in this group. Don't work out a
         * field's value from its neighbour; read the field itself.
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
         * This value is far outside the surrounding run. It belongs to the second run that starts
         * at 2131561043, although by name it sits between 2131559776 and 2131559777. Name order
         * and numeric order do not agree in this group.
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
         * Second-run value, 2131561044, placed by name among first-run fields.
         */
        public static final int liveshow_land_video_resolution_item_text = 2131561044;
        /**
         * liveshow_lc1 exists but there is no liveshow_lc2. Its _1 partner, liveshow_lc1_1,
         * appears after liveshow_lc19_1 because of character order.
         */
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
        /**
         * There is no liveshow_lc2 or liveshow_lc2_1, so the numbers step straight from
         * liveshow_lc29_1 = 2131559826 to this at 2131559827.
         */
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
        /**
         * liveshow_lc45 and liveshow_lc46 have no _1 partners, unlike most lc names around them.
         */
        public static final int liveshow_lc45 = 2131559860;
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
        /**
         * The sequence skips 2131559889 here: the previous field is 2131559888.
         */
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
        /**
         * Second-run value, 2131561045, placed by name among first-run fields.
         */
        public static final int liveshow_payment_text = 2131561045;
        public static final int liveshow_play_tip_bk = 2131559907;
        public static final int liveshow_playback_bg = 2131559908;
        public static final int liveshow_playback_bg_color = 2131559909;
        public static final int liveshow_playback_item_color = 2131559910;
        public static final int liveshow_playback_item_selected = 2131559911;
        /**
         * Second-run value, 2131561046.
         */
        public static final int liveshow_player_multispeed_panel_text_color = 2131561046;
        public static final int liveshow_popups_bg_solid = 2131559912;
        public static final int liveshow_pull_load_footer_image_color = 2131559913;
        /**
         * 2131559914 is skipped before this value.
         */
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
        /**
         * This field and the next two take 2131561047 to 2131561049 from the second run, while
         * their neighbours by name come from the first run.
         */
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
        /**
         * 2131561050 is not used; the second run goes from 2131561049 to 2131561051 here.
         */
        public static final int liveshow_tab_text_color = 2131561051;
        /**
         * Back in the first run, although the field above took a second-run value.
         */
        public static final int liveshow_tab_text_normal = 2131559966;
        public static final int liveshow_tab_text_selected = 2131559967;
        /**
         * This field and its _1 partner are consecutive second-run values, 2131561052 and
         * 2131561053.
         */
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
        public static final int liveshow_topbar_online_audience_item_score_color = 2131560006;
        public static final int liveshow_transparent = 2131560007;
        /**
         * 2131560008 to 2131560010 are not used; the previous field is 2131560007.
         */
        public static final int liveshow_unable_send_color = 2131560011;
        public static final int liveshow_unable_send_text_color = 2131560012;
        public static final int liveshow_user_divider = 2131560013;
        public static final int liveshow_user_follow_view = 2131560014;
        public static final int liveshow_user_img_border = 2131560015;
        /**
         * The last two fields use the highest values in the group, 2131561054 and 2131561055. The
         * highest first-run value, 2131560015, is the field just above.
         */
        public static final int liveshow_user_layer_ate_btn_txt = 2131561054;
        public static final int liveshow_user_layer_ate_btn_txt_1 = 2131561055;
    }
}
