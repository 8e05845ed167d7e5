package com.baidu.live.resources;

/**
 * Numeric resource ids, grouped by resource type.
 */
public final class ResourceIds {

    /** String resource ids. */
    public static final class StringIds {
        /**
         * Each field given a literal here is a compile-time constant, so javac copies the number
         * into every class that reads it. A changed value reaches those classes only after they
         * are recompiled too. Values rise strictly in declaration order, from 2131362723 on this
         * line to 2131363400 on the last field of the class, and no value repeats.
         */
        public static final int chatroom_forbidden_order_hint = 2131362723;
        /**
         * Keep every value distinct. A switch over these ids with two names on one number fails to
         * compile with a duplicate case label, and a lookup by number could not tell the two names
         * apart.
         */
        public static final int chatroom_live = 2131362724;
        public static final int chatroom_temporary_forbidden_order_hint = 2131362725;
        /**
         * Values need not be consecutive, only ascending. This one is 2131362731, six above
         * chatroom_temporary_forbidden_order_hint at 2131362725, and the values in between belong
         * to no name in this class.
         */
        public static final int clickable_toast_check_text = 2131362731;
        public static final int clickable_toast_default_info_text = 2131362732;
        /**
         * Names run in alphabetical order alongside their values: close precedes
         * close_pay_live_ok_btn, and that precedes comment_detail_liked. An entry added by name
         * keeps both orders only if its value also falls between its neighbours' values.
         */
        public static final int close = 2131362733;
        /**
         * A field with no value on its line is not a constant expression. It cannot be a switch
         * case label, and callers read it at run time instead of holding a copied number. Only the
         * fields with literals have the inlining and case-label behaviour described above.
         */
        public static final int close_pay_live_ok_btn;
        public static final int close_pay_live_tip_content;
        public static final int comment_detail_liked = 2131362756;
        public static final int common_big_font_set = 2131362770;
        public static final int common_big_font_tips = 2131362771;
        public static final int common_comment_firstpraise = 2131362772;
        public static final int common_comment_like = 2131362773;
        public static final int common_comment_ten_thousand = 2131362774;
        public static final int common_emptyview_detail_text = 2131362775;
        public static final int common_font_set = 2131362776;
        public static final int common_font_tips = 2131362777;
        public static final int confirm = 2131362779;
        public static final int congratulation_task_complete_add_s_exp = 2131362791;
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
        public static final int cover_no_prompt = 2131362820;
        public static final int cover_upload_fail_prompt = 2131362821;
        public static final int cover_uploaded_fail_publish_prompt = 2131362822;
        public static final int cover_uploading_publish_prompt = 2131362823;
        public static final int create_live_pre_live_list = 2131362826;
        public static final int create_room_fail_conflict_text = 2131362827;
        public static final int del_file = 2131362844;
        public static final int del_file_info = 2131362845;
        public static final int delete = 2131362849;
        public static final int delete_all = 2131362850;
        public static final int delete_history_barcode_warning_all = 2131362853;
        public static final int delete_number = 2131362855;
        public static final int deleting = 2131362858;
        public static final int device_not_support_beauty_toast_msg;
        public static final int dialog_delete_selected_items = 2131362863;
        public static final int dialog_delete_selected_novel_items = 2131362864;
        public static final int dialog_delete_tips = 2131362865;
        public static final int dialog_insufficient_space_on_external = 2131362869;
        public static final int dialog_media_not_found = 2131362870;
        public static final int dialog_nagtive_button_text = 2131362871;
        public static final int dialog_negative_title_cancel = 2131362872;
        public static final int dialog_positive_button_text = 2131362875;
        public static final int dialog_positive_title_ok = 2131362876;
        public static final int dialog_to_appeal = 2131362881;
        public static final int dialog_to_auth = 2131362882;
        public static final int ding_manager_edit = 2131362883;
        public static final int dir_name_empty = 2131362884;
        public static final int discount_end_time = 2131362885;
        public static final int discount_not_legal = 2131362886;
        public static final int discount_start_time = 2131362887;
        /**
         * The names from here through downloading_empty_video_des1 span 2131362893 to 2131362969.
         * That is 77 values for 72 names, so a few numbers in the range are unused here, for
         * example 2131362903 between download_clean_no_data_tips and download_confirm.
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
        public static final int du_point_prompt_message;
        public static final int du_point_prompt_positive;
        public static final int du_point_prompt_title;
        public static final int edit_buy_set_live_time = 2131362979;
        public static final int edit_end_live_time = 2131362981;
        public static final int edit_order_chatroom_live_title_hint = 2131362987;
        public static final int edit_order_live_title_hint = 2131362988;
        public static final int edit_start_live_time = 2131362990;
        public static final int edittext_wraper_clean = 2131362993;
        public static final int emptyview_redirect_hint_novel = 2131363000;
        public static final int emptyview_redirect_hyperlink_novel = 2131363001;
        public static final int endtext_follow = 2131363002;
        public static final int endtext_followed = 2131363003;
        public static final int enter_msg_off_tip;
        public static final int enter_msg_on_tip;
        public static final int error_page_http_code_404 = 2131363009;
        public static final int error_page_open_failed = 2131363010;
        public static final int exist_reservation_order_tip = 2131363012;
        public static final int favors_move = 2131363021;
        public static final int feed_cancel_save = 2131363022;
        public static final int feed_close_tab = 2131363023;
        public static final int feed_pull_to_refresh_header_hint_loading = 2131363025;
        public static final int feed_save_fail = 2131363026;
        public static final int feed_save_success = 2131363027;
        public static final int feed_video_change = 2131363028;
        public static final int feed_video_label = 2131363029;
        public static final int fetch_data_error = 2131363031;
        public static final int filter_guide_tip = 2131363033;
        public static final int follow = 2131363054;
        public static final int followed = 2131363065;
        public static final int forbid_msg_tip;
        public static final int free_live = 2131363069;
        public static final int free_time = 2131363072;
        public static final int full_price_live = 2131363078;
        public static final int gift_guide_question_text = 2131363081;
        public static final int goods_auth_guide_desc = 2131363088;
        public static final int goods_auth_guide_text = 2131363089;
        public static final int guide_rename_str = 2131363090;
        public static final int hint_label = 2131363101;
        public static final int hint_title;
        public static final int hint_weburl = 2131363103;
        public static final int history_aiapp_tag = 2131363104;
        public static final int history_private_setting = 2131363105;
        /**
         * The six hk_ala_person entries sit on six consecutive values, 2131363106 through
         * 2131363111. Any other value inserted between them would break the ascending order.
         */
        public static final int hk_ala_person_attentions = 2131363106;
        public static final int hk_ala_person_fans = 2131363107;
        public static final int hk_ala_person_no_attention_desc = 2131363108;
        public static final int hk_ala_person_no_fans = 2131363109;
        public static final int hk_ala_person_no_playbacks = 2131363110;
        public static final int hk_ala_person_playbacks = 2131363111;
        public static final int hk_audio_live_upload_cover;
        public static final int hk_live_change_cover = 2131363113;
        public static final int hk_live_input_tag;
        public static final int hk_live_input_title = 2131363115;
        public static final int hk_live_upload_cover;
        public static final int hk_live_upload_vertical_cover;
        public static final int i_konw_prompt = 2131363125;
        public static final int im_improper_content_tip = 2131363129;
        public static final int im_improper_content_tip_net = 2131363130;
        /**
         * The invoice entries fill 25 consecutive values, 2131363155 through 2131363179, one per
         * name. A further invoice entry cannot go inside this run without renumbering every value
         * after it.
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
        public static final int is_allow_follow_confirm = 2131363180;
        public static final int is_allow_follow_confirm_cancel = 2131363181;
        public static final int is_allow_follow_confirm_ok = 2131363182;
        public static final int known = 2131363187;
        public static final int launcher_done_edit_text = 2131363189;
        public static final int live_achievement = 2131363195;
        public static final int live_add_collection_hint = 2131363196;
        public static final int live_add_guardian_result_fail = 2131363197;
        public static final int live_add_guardian_result_success = 2131363198;
        public static final int live_add_guardian_result_tip = 2131363199;
        public static final int live_add_guardian_result_title = 2131363200;
        public static final int live_add_guardian_text = 2131363201;
        public static final int live_add_package = 2131363202;
        /**
         * The alphabetical order places these age entries by the digits in their names:
         * live_age_16 sorts before live_age_18 because "6" sorts before "8". This order is by
         * character, not by number.
         */
        public static final int live_age_16_check_hint;
        public static final int live_age_16_done;
        public static final int live_age_18_check_hint;
        public static final int live_age_18_done;
        public static final int live_approve_fail = 2131363207;
        public static final int live_approve_failed = 2131363208;
        public static final int live_approve_ing = 2131363209;
        public static final int live_approve_modify_ing = 2131363210;
        public static final int live_approve_not_yet = 2131363211;
        public static final int live_audio_chat = 2131363212;
        public static final int live_audio_chat_apply_connect = 2131363213;
        public static final int live_audio_chat_apply_connect_count_down;
        public static final int live_audio_chat_config_cancel;
        public static final int live_audio_chat_config_del_image_cancel;
        public static final int live_audio_chat_config_del_image_confirm;
        public static final int live_audio_chat_config_del_image_remind;
        public static final int live_audio_chat_config_delete_item;
        public static final int live_audio_chat_config_fee_limit;
        public static final int live_audio_chat_config_prompt_tips_close = 2131363221;
        public static final int live_audio_chat_config_prompt_tips_open = 2131363222;
        public static final int live_audio_chat_config_save;
        public static final int live_audio_chat_config_save_remind;
        public static final int live_audio_chat_connect_time_title = 2131363225;
        public static final int live_audio_chat_connecting;
        public static final int live_audio_chat_fee_count_title;
        public static final int live_audio_chat_fee_unselected_title;
        public static final int live_audio_chat_free = 2131363229;
        public static final int live_audio_chat_free_title;
        public static final int live_audio_chat_free_title_format;
        public static final int live_audio_chat_pay = 2131363232;
        public static final int live_audio_chat_pay_connecting;
        public static final int live_audio_chat_pay_edit_hint = 2131363234;
        public static final int live_audio_chat_pay_money;
        public static final int live_audio_chat_pay_price = 2131363236;
        public static final int live_audio_chat_prompt_have_image_title;
        public static final int live_audio_chat_prompt_no_image_title;
        public static final int live_audio_chat_sub = 2131363239;
        public static final int live_audio_chat_type = 2131363240;
        public static final int live_audio_chat_type_chose_describe_price = 2131363241;
        public static final int live_audio_chat_type_chose_max_price = 2131363242;
        public static final int live_audio_chat_type_chose_title = 2131363243;
        /**
         * The double underscore sorts this name before live_b_ar_not_spport, because '_' precedes
         * 'a' in character order. Renaming it to a single underscore would move its place in the
         * alphabetical sequence.
         */
        public static final int live_b__assess_nosupport_land;
        /**
         * This value, 2131363267, is 24 above live_audio_chat_type_chose_title at 2131363243. The
         * jump spans the names with no literal between the two groups and numbers not used by this
         * class.
         */
        public static final int live_b_ar_not_spport = 2131363267;
        public static final int live_b_bind_fan_base_tip = 2131363268;
        public static final int live_b_consult_info_click_toast_tx = 2131363269;
        public static final int live_b_create_group_chat = 2131363270;
        public static final int live_b_d_minute = 2131363271;
        public static final int live_b_date_apply_connect = 2131363272;
        public static final int live_b_date_apply_connect_s = 2131363273;
        public static final int live_b_date_can_not_invite_text = 2131363274;
        public static final int live_b_date_connect_time_d = 2131363275;
        public static final int live_b_edit_fans_group_name = 2131363276;
        /**
         * Within the live_b group, names with and without literals interleave. The literal values
         * stay ascending across the gaps: live_b_edit_fans_group_name is 2131363276 and
         * live_b_fan_base_bind_tip is 2131363278.
         */
        public static final int live_b_fan_base_bind_save;
        public static final int live_b_fan_base_bind_tip = 2131363278;
        public static final int live_b_fan_base_bound;
        public static final int live_b_fan_base_count;
        public static final int live_b_fan_base_no_bind;
        public static final int live_b_fans_chat_func_coming_soon = 2131363282;
        public static final int live_b_fans_coming_soon = 2131363283;
        public static final int live_b_fans_create_fans_name = 2131363284;
        public static final int live_b_fans_function_cannot_close_once_opened = 2131363285;
        public static final int live_b_fans_group_edit_enable_txt = 2131363286;
        public static final int live_b_fans_group_edit_max_length_txt = 2131363287;
        public static final int live_b_fans_group_edit_open_txt;
        public static final int live_b_fans_group_name = 2131363289;
        public static final int live_b_fans_group_rank_footer_tips = 2131363290;
        public static final int live_b_fans_group_rank_num = 2131363291;
        public static final int live_b_fans_group_switch_erro = 2131363292;
        public static final int live_b_fans_open_func_first = 2131363293;
        public static final int live_b_fans_s_fans_group = 2131363294;
        public static final int live_b_fans_set_fans_name = 2131363295;
        public static final int live_b_feeling_assess;
        public static final int live_b_good_at_desc = 2131363297;
        public static final int live_b_i_know;
        public static final int live_b_max_d_sticker_can_add = 2131363299;
        public static final int live_b_max_input_d_words;
        public static final int live_b_mic_add_pay_item_d_d = 2131363301;
        public static final int live_b_mic_d_minute = 2131363302;
        public static final int live_b_mic_one_to_one_click_toast_tx = 2131363303;
        public static final int live_b_mic_pay_consult = 2131363304;
        public static final int live_b_mic_price_set = 2131363305;
        public static final int live_b_name_title_tab_date_live = 2131363306;
        public static final int live_b_not_save = 2131363307;
        public static final int live_b_one_to_one_consult_cancel_recommend_text = 2131363308;
        public static final int live_b_one_to_one_consult_cancel_recommended_text = 2131363309;
        public static final int live_b_one_to_one_consult_empty_text = 2131363310;
        public static final int live_b_one_to_one_consult_has_recommended_text = 2131363311;
        public static final int live_b_one_to_one_consult_introduce_btn_text = 2131363312;
        public static final int live_b_one_to_one_consult_introduce_text = 2131363313;
        public static final int live_b_one_to_one_consult_introduce_title_text = 2131363314;
        public static final int live_b_one_to_one_consult_item_recommend = 2131363315;
        public static final int live_b_one_to_one_consult_item_recommended = 2131363316;
        public static final int live_b_one_to_one_consult_item_recommended_tag = 2131363317;
        public static final int live_b_one_to_one_consult_recommend_success_text = 2131363318;
        public static final int live_b_one_to_one_consult_recommend_text = 2131363319;
        public static final int live_b_one_to_one_consult_recommend_tips_text = 2131363320;
        public static final int live_b_open_live_audio_first_intro = 2131363321;
        public static final int live_b_open_live_audio_first_title = 2131363322;
        public static final int live_b_open_live_test_intro;
        public static final int live_b_open_test_live;
        public static final int live_b_order_select = 2131363325;
        public static final int live_b_order_select_time = 2131363326;
        public static final int live_b_please_input_integer_above_zero = 2131363327;
        public static final int live_b_please_input_special_price_should_less_than_mic = 2131363328;
        public static final int live_b_prepare_agree_obey = 2131363329;
        public static final int live_b_prepare_collapse = 2131363330;
        public static final int live_b_prepare_fill_intro_attract_more_fans = 2131363331;
        public static final int live_b_prepare_more_info_improve_recommend = 2131363332;
        public static final int live_b_prepare_not_fill_in = 2131363333;
        public static final int live_b_prepare_screen_change_close_txt = 2131363334;
        public static final int live_b_prepare_screen_change_open_txt = 2131363335;
        public static final int live_b_prepare_select_suitable_attract_more_fans = 2131363336;
        public static final int live_b_prepare_service_consult_protocol = 2131363337;
        public static final int live_b_prepare_service_protocol = 2131363338;
        public static final int live_b_qa_text_price_set = 2131363339;
        public static final int live_b_rmb_original_s = 2131363340;
        public static final int live_b_rmb_s = 2131363341;
        public static final int live_b_rmb_s_every_time = 2131363342;
        public static final int live_b_save = 2131363343;
        public static final int live_b_should_less_than_qa_text_price = 2131363344;
        public static final int live_b_sticker_can_add_one_each_type = 2131363345;
        public static final int live_b_tip_create_bind_group_chat = 2131363346;
        public static final int live_b_tip_create_group_chat = 2131363347;
        public static final int live_b_tv_gaokao_mic_tips_text;
        public static final int live_b_tv_gaokao_qa_tips_text;
        public static final int live_b_tv_gaokao_tips_text = 2131363350;
        public static final int live_b_tv_gaokao_unable_open_tips_text = 2131363351;
        public static final int live_b_tv_one_to_one_consult_first_service_desc = 2131363352;
        public static final int live_b_tv_one_to_one_consult_set_up_text = 2131363353;
        public static final int live_b_tv_one_to_one_consult_sub_tips_text = 2131363354;
        public static final int live_b_tv_one_to_one_consult_tips_text = 2131363355;
        public static final int live_b_tv_one_to_one_consult_to_recommend_text = 2131363356;
        /**
         * The live_bjh_coupon entries take 16 consecutive values, 2131363357 through 2131363372.
         * Like the invoice run, the group has no spare number inside it.
         */
        public static final int live_bjh_coupon_add_tips_message = 2131363357;
        public static final int live_bjh_coupon_added_count = 2131363358;
        public static final int live_bjh_coupon_end_giveout = 2131363359;
        public static final int live_bjh_coupon_giveout_finish = 2131363360;
        public static final int live_bjh_coupon_received_over_toast = 2131363361;
        public static final int live_bjh_coupon_sort_text = 2131363362;
        public static final int live_bjh_coupon_start_giveout = 2131363363;
        public static final int live_bjh_coupon_task_setup = 2131363364;
        public static final int live_bjh_coupon_tips_cancel = 2131363365;
        public static final int live_bjh_coupon_tips_copy_url = 2131363366;
        public static final int live_bjh_coupon_tips_ok = 2131363367;
        public static final int live_bjh_coupon_use_scope_all = 2131363368;
        public static final int live_bjh_coupon_use_scope_part = 2131363369;
        public static final int live_bjh_coupon_use_scope_spu = 2131363370;
        public static final int live_bjh_coupon_user_rule = 2131363371;
        public static final int live_bjh_coupon_user_rule_detail = 2131363372;
        /**
         * live_cancel sorts before live_cancel_for_title because a name that is a prefix of
         * another sorts first. live_cancel_for_title at 2131363374 and live_cancel_hint at
         * 2131363375 then follow in both name and value order.
         */
        public static final int live_cancel;
        public static final int live_cancel_for_title = 2131363374;
        public static final int live_cancel_hint = 2131363375;
        public static final int live_change_collection = 2131363376;
        public static final int live_close = 2131363377;
        public static final int live_close_chatroom_no_action;
        public static final int live_close_confirm;
        public static final int live_close_confirm_coming;
        public static final int live_close_in_live_room = 2131363381;
        public static final int live_close_in_pc = 2131363382;
        public static final int live_close_no_action;
        public static final int live_close_unhandle_order_confirm;
        public static final int live_closed;
        /**
         * The live_coupon entries occupy 15 consecutive values, 2131363386 through 2131363400.
         * 2131363400 is the highest number in the class and stays 16120247 below Integer.MAX_VALUE
         * (2147483647), so every id here is a positive int.
         */
        public static final int live_coupon_count = 2131363386;
        public static final int live_coupon_delete_cancel = 2131363387;
        public static final int live_coupon_delete_dialog_tips = 2131363388;
        public static final int live_coupon_delete_dialog_title = 2131363389;
        public static final int live_coupon_delete_sure = 2131363390;
        public static final int live_coupon_edit_text = 2131363391;
        public static final int live_coupon_end_fail = 2131363392;
        public static final int live_coupon_end_success = 2131363393;
        public static final int live_coupon_give_out_fail = 2131363394;
        public static final int live_coupon_give_out_success = 2131363395;
        public static final int live_coupon_item_follow_title = 2131363396;
        public static final int live_coupon_item_giveout_tip = 2131363397;
        public static final int live_coupon_item_like_title = 2131363398;
        public static final int live_coupon_item_see_title = 2131363399;
        public static final int live_coupon_item_share_title = 2131363400;
    }
}
