package com.baidu.live.resources;

/**
 * Groups the integer identifiers by kind, one nested class per kind. Code reads them as
 * ResourceIds.Id.x or ResourceIds.Layout.x. The two groups use separate number ranges: every Id
 * value shown is at least 2131820544, and every Layout value lies between 2130968660 and
 * 2130970067. So a number can be traced back to its group.
 */
public final class ResourceIds {

	/**
	 * A field here that has an int literal as its initializer is a constant variable. javac copies
	 * its value into every class that reads it. If you change a number here, callers that were
	 * already compiled keep the old value until they are recompiled too. Such fields may also be
	 * used as case labels in a switch.
	 */
	public static final class Id {

		/**
		 * Entries are ordered by name, not by value. Neighbouring lines can hold numbers far
		 * apart, such as ALT = 2131821107 next to 9's 2131820544. Values must be compared whole; a
		 * field's position says nothing about its number.
		 */
		public static final int ALT = 2131821107;
		/**
		 * These four BaseQuickAdapter entries hold four consecutive values, 2131820544 to
		 * 2131820547. They are the lowest numbers in this class.
		 */
		public static final int BaseQuickAdapter_databinding_support = 2131820544;
		public static final int BaseQuickAdapter_dragging_support = 2131820545;
		public static final int BaseQuickAdapter_swiping_support = 2131820546;
		public static final int BaseQuickAdapter_viewholder_support = 2131820547;
		public static final int CTRL = 2131821108;
		public static final int FILL = 2131821021;
		public static final int FUNCTION = 2131821109;
		public static final int META = 2131821110;
		public static final int SHIFT = 2131821111;
		public static final int STROKE = 2131821022;
		public static final int SYM = 2131821112;
		public static final int _guide_title = 2131824545;
		public static final int accelerateAudioChatIcon = 2131824995;
		public static final int accessibility_action_clickable_span = 2131820551;
		/**
		 * The _0 to _31 suffixes sort as text, so _10 follows _1, and _2 comes after _19. Values
		 * follow that same text order: _1 = 2131820553, _10 = 2131820554, _2 = 2131820564.
		 * Subtracting the _0 value (2131820552) therefore does not give the suffix. For _2 it
		 * gives 12, not 2.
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
		 * _2 is 2131820564, eleven above _19 (2131820563 is _19, and _10 to _19 sit in between).
		 * Look the value up by name rather than computing it from the suffix.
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
		 * The account_ values are not in name order either. account_action_zones is 2131825056,
		 * account_action_zones_view is 2131825057 and account_chat_zones is 2131825058. Names that
		 * are close in the alphabet need not have close numbers.
		 */
		public static final int account_action_zones = 2131825056;
		public static final int account_action_zones_mask_1 = 2131825066;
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
		public static final int account_report_text = 2131825078;
		public static final int account_report_zones = 2131825076;
		public static final int account_signature_text = 2131825043;
		public static final int account_user_img = 2131825073;
		public static final int account_user_img_parent = 2131825072;
		public static final int account_user_info_zones = 2131825034;
		public static final int account_user_name = 2131825036;
		public static final int account_user_name_zones = 2131825035;
		public static final int achievement_layout;
		public static final int act_b_fans_name_edit_view = 2131822940;
		public static final int act_b_fans_root = 2131823083;
		public static final int act_b_good_at_et_input = 2131822924;
		public static final int act_b_good_at_tv_count = 2131822925;
		public static final int act_b_live_info_tv_tips = 2131823563;
		public static final int act_b_mic_price_list_recycler;
		public static final int act_b_mic_price_list_tv_add = 2131822933;
		public static final int act_b_mic_price_root;
		public static final int act_b_mic_price_set_view;
		public static final int act_b_mic_price_tv_delete = 2131822928;
		public static final int act_b_qa_text_discount_title = 2131822041;
		public static final int act_b_qa_text_price_et_price = 2131822039;
		public static final int act_b_qa_text_price_root = 2131822937;
		public static final int act_b_qa_text_price_set_layout;
		public static final int act_b_qa_text_price_title = 2131822038;
		public static final int act_b_qa_text_price_tv_delete = 2131822939;
		public static final int act_b_qa_text_split01 = 2131822040;
		/**
		 * action0 (2131826467) and action_text (2131826466) are one apart, even though other
		 * entries sort between them.
		 */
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
		public static final int active_view_pager = 2131823471;
		public static final int activity_chooser_view_content = 2131821175;
		public static final int acw = 2131821164;
		/**
		 * Short names such as add and acw are used as they stand. Their values are ordinary int
		 * constants like the rest.
		 */
		public static final int add = 2131821030;
		public static final int ala_act_live_category_include_nav = 2131823568;
		public static final int ala_act_live_category_select_name_title = 2131823569;
		public static final int ala_act_live_category_select_rv_first = 2131823572;
		public static final int ala_act_live_category_select_rv_sec = 2131823575;
		public static final int ala_act_live_category_select_sec_indicator_root = 2131823573;
		public static final int ala_act_live_category_select_sec_indicator_tv = 2131823574;
		public static final int ala_act_live_category_select_tips_top = 2131823571;
		public static final int ala_act_live_category_select_tv_name = 2131823570;
		public static final int ala_act_live_fan_base_manager_include_nav = 2131823424;
		public static final int ala_act_live_goods_recycler;
		public static final int ala_act_live_goods_root_content;
		public static final int ala_act_live_goods_swipe;
		public static final int ala_act_live_intro_et_input = 2131823561;
		public static final int ala_act_live_intro_root_ll = 2131822923;
		public static final int ala_act_live_intro_tv_count = 2131823562;
		public static final int ala_act_live_more_info_brief_root;
		public static final int ala_act_live_more_info_suitable_root;
		public static final int ala_act_live_more_info_tv_brif;
		public static final int ala_act_live_more_info_tv_suitable;
		public static final int ala_act_live_tag_flowlayout = 2131823576;
		public static final int ala_act_live_tag_recycler_recommend = 2131823578;
		public static final int ala_act_live_tag_tv_tips = 2131823577;
		public static final int ala_act_live_vote_add_et_title;
		public static final int ala_act_live_vote_add_root_add_option;
		public static final int ala_act_live_vote_add_root_item_options;
		public static final int ala_act_live_vote_add_tv_num_words;
		public static final int ala_act_live_vote_list_recycler;
		public static final int ala_act_live_vote_root_content;
		public static final int ala_active_view_data = 2131820588;
		public static final int ala_active_view_position = 2131820589;
		public static final int ala_ar_beauty_info_guide;
		public static final int ala_ar_full_screen_guide;
		public static final int ala_ar_full_screen_guide_close;
		public static final int ala_ar_full_screen_guide_image;
		public static final int ala_ar_full_screen_guide_txt;
		public static final int ala_ar_full_screen_root = 2131821551;
		public static final int ala_attention_tip_content_btn = 2131824279;
		public static final int ala_attention_tip_content_divider = 2131824278;
		public static final int ala_attention_tip_content_img = 2131824277;
		public static final int ala_attention_tip_content_layout = 2131824274;
		public static final int ala_attention_tip_content_tip = 2131824276;
		public static final int ala_attention_tip_content_title = 2131824275;
		public static final int ala_attention_tip_root = 2131824273;
		public static final int ala_chatroom_order_title_tv = 2131823443;
		public static final int ala_empty_view_img = 2131824310;
		public static final int ala_empty_view_text = 2131824311;
		public static final int ala_link_mic_apply_footer_icon = 2131823706;
		public static final int ala_link_mic_apply_footer_txt;
		public static final int ala_link_mic_apply_queue_empty_layout;
		public static final int ala_link_mic_apply_queue_layout;
		public static final int ala_link_mic_apply_queue_num_view;
		public static final int ala_link_mic_apply_queue_recycler_view;
		public static final int ala_link_mic_apply_user_action_type;
		public static final int ala_link_mic_apply_user_head_icon;
		public static final int ala_link_mic_apply_user_head_layout = 2131823714;
		public static final int ala_link_mic_apply_user_head_lottie;
		public static final int ala_link_mic_apply_user_name;
		public static final int ala_link_mic_desc;
		public static final int ala_link_mic_first_action_type;
		public static final int ala_link_mic_first_apply_desc;
		public static final int ala_link_mic_first_head_icon;
		public static final int ala_link_mic_first_pay;
		public static final int ala_link_mic_first_user_name;
		public static final int ala_link_mic_head_publicity_map;
		public static final int ala_link_mic_menu_dialog_cancel;
		public static final int ala_link_mic_menu_dialog_close;
	}
	
	/**
	 * Unlike the literal-initialized fields in Id, these fields are not constant expressions. They
	 * are blank finals that get their values in the static initializer below. Callers read them at
	 * run time once Layout has been initialized. A changed number therefore reaches callers
	 * without recompiling them, but these fields cannot be used as switch case labels.
	 */
	public static final class Layout {
		/**
		 * Each field declared in this class must be assigned exactly once in the static block. A
		 * second assignment, or a declared field left unassigned, is a compile error.
		 */
		public static final int ala_live_link_mic_apply_head_item_layout;
		public static final int ala_live_master_active_static_layout;
		public static final int ala_live_master_active_web_layout;
		public static final int ala_live_master_ar_full_screen_guide_layout;
		public static final int ala_live_master_close_right_container_layout;
		public static final int ala_live_master_publish_red_packet_amount_count_view_layout;
		public static final int ala_live_master_publish_red_packet_dialog_layout;
		public static final int ala_live_master_publish_red_packet_select_type_config_item_layout;
		public static final int ala_live_master_red_packet_detail_dialog_layout;
		public static final int ala_live_master_red_packet_detail_gift_item_layout;
		public static final int ala_live_master_red_packet_detail_item_layout;
		public static final int ala_live_master_red_packet_time_down_view_layout;
		public static final int ala_live_master_red_packet_user_list_item_layout;
		public static final int ala_live_matser_red_packet_detail_dialog_landscreen_layout;
		public static final int ala_master_ec_question_adapter_layout;
		public static final int ala_master_ec_question_dailog_layout;
		public static final int ala_master_ec_question_item_layout;
		public static final int ala_master_ec_user_item_layout;
		public static final int ala_master_ec_user_list_dailog_layout;
		public static final int ala_shoubai_live_master_activity_onlineuser;
		public static final int ala_shoubai_live_master_activity_onlineuser_footer;
		public static final int ala_shoubai_live_master_activity_onlineuser_item;
		public static final int dialog_b_locate_close;
		public static final int item_b_act_pre_live_list;
		public static final int item_b_act_pre_live_list_bjh_empty;
		public static final int item_b_act_pre_live_list_bjh_header;
		public static final int item_b_act_pre_live_list_empty;
		public static final int item_b_act_pre_live_list_header;
		public static final int live_b_act_mic_price_edit_popup;
		public static final int live_b_act_mic_price_list_popup;
		public static final int live_b_debug_qr_code;
		public static final int live_b_dialog_consult_config_popup;
		public static final int live_b_layout_end_view_date;
		public static final int live_b_playidea_dialog;
		public static final int live_b_playidea_item;
		public static final int live_b_prepare_consult_view;
		public static final int live_b_prepare_new_basic_view;
		public static final int live_b_prepare_shop_view;
		public static final int live_consult_endlive_remind_tip;
		public static final int live_living_b_dialog_consult_config_only_onetoone;
		public static final int live_master_act_mic_type_choose;
		public static final int live_master_activity_pre_live_list;
		public static final int live_master_ala_gridview_item;
		public static final int live_master_ala_live_activity_goods;
		public static final int live_master_ala_live_activity_modify;
		public static final int live_master_ala_live_activity_more_info;
		public static final int live_master_ala_live_activity_vote_edit;
		public static final int live_master_ala_live_activity_vote_list;
		public static final int live_master_ala_live_assess_entry_layout;
		public static final int live_master_ala_live_assess_list_holder;
		public static final int live_master_ala_live_beauty_ar_hor_layout;
		public static final int live_master_ala_live_beauty_filter_item_view;
		public static final int live_master_ala_live_beauty_new_ver_layout;
		public static final int live_master_ala_live_end_view_layout;
		public static final int live_master_ala_live_goods_rv_item;
		public static final int live_master_ala_live_header_tv_cancel;
		public static final int live_master_ala_live_header_tv_save;
		public static final int live_master_ala_live_link_mic_action_dialog;
		public static final int live_master_ala_live_link_mic_apply_footer_layout;
		public static final int live_master_ala_live_link_mic_apply_queue_dialog;
		public static final int live_master_ala_live_link_mic_apply_user_layout;
		public static final int live_master_ala_live_link_mic_first_dialog;
		public static final int live_master_ala_live_link_mic_menu_dialog;
		public static final int live_master_ala_live_link_mic_pendant;
		public static final int live_master_ala_live_master_answer_layout;
		public static final int live_master_ala_live_of_beauty_hor_layout;
		public static final int live_master_ala_live_of_beauty_ver_layout;
		public static final int live_master_ala_live_polymerize_question_tip;
		public static final int live_master_ala_live_prepare_dialog_config;
		public static final int live_master_ala_live_prepare_dialog_for_chatroom;
		public static final int live_master_ala_live_prepare_dialog_screen_change;
		public static final int live_master_ala_live_prepare_dialog_title_input;
		public static final int live_master_ala_live_room_title;
		public static final int live_master_ala_live_toolbar_new_pre_live;
		public static final int live_master_ala_live_toolbar_pre_live_left_arrow;
		public static final int live_master_ala_live_vote_entry_layout;
		public static final int live_master_ala_live_vote_item_rv_item;
		public static final int live_master_ala_live_vote_option;
		public static final int live_master_ala_live_vote_rv_item;
		public static final int live_master_ala_liveroom_host_main_layout;
		public static final int live_master_ala_master_audiochat_config_item;
		public static final int live_master_ala_master_audiochat_config_item_edit;

		static {
			// Values rise in the same order as the names below them, but they are not dense. For
			// example, 2130968676 is followed by 2130968678. Do not assume that the next layout's
			// value is the previous one plus one.
			ala_live_link_mic_apply_head_item_layout = 2130968660;
			ala_live_master_active_static_layout = 2130968661;
			ala_live_master_active_web_layout = 2130968662;
			ala_live_master_ar_full_screen_guide_layout = 2130968663;
			ala_live_master_close_right_container_layout = 2130968664;
			ala_live_master_publish_red_packet_amount_count_view_layout = 2130968665;
			ala_live_master_publish_red_packet_dialog_layout = 2130968666;
			ala_live_master_publish_red_packet_select_type_config_item_layout = 2130968667;
			ala_live_master_red_packet_detail_dialog_layout = 2130968668;
			ala_live_master_red_packet_detail_gift_item_layout = 2130968669;
			ala_live_master_red_packet_detail_item_layout = 2130968670;
			ala_live_master_red_packet_time_down_view_layout = 2130968671;
			ala_live_master_red_packet_user_list_item_layout = 2130968672;
			ala_live_matser_red_packet_detail_dialog_landscreen_layout = 2130968673;
			ala_master_ec_question_adapter_layout = 2130968674;
			ala_master_ec_question_dailog_layout = 2130968675;
			ala_master_ec_question_item_layout = 2130968676;
			// The value jumps by two from 289 (2130968676 to 2130968678), so no field in this list
			// holds 2130968677.
			ala_master_ec_user_item_layout = 2130968678;
			ala_master_ec_user_list_dailog_layout = 2130968679;
			// Another gap: 2130968679 is followed by 2130968681.
			ala_shoubai_live_master_activity_onlineuser = 2130968681;
			ala_shoubai_live_master_activity_onlineuser_footer = 2130968682;
			ala_shoubai_live_master_activity_onlineuser_item = 2130968683;
			dialog_b_locate_close = 2130968814;
			item_b_act_pre_live_list = 2130968925;
			item_b_act_pre_live_list_bjh_empty = 2130968926;
			item_b_act_pre_live_list_bjh_header = 2130968927;
			item_b_act_pre_live_list_empty = 2130968928;
			item_b_act_pre_live_list_header = 2130968929;
			// Like the others, this literal is only read through the field. Changing it here
			// changes what every caller gets on its next initialization of Layout.
			live_b_act_mic_price_edit_popup = 2130969065;
			live_b_act_mic_price_list_popup = 2130969067;
			live_b_debug_qr_code = 2130969087;
			live_b_dialog_consult_config_popup = 2130969090;
			live_b_layout_end_view_date = 2130969104;
			live_b_playidea_dialog = 2130969118;
			live_b_playidea_item = 2130969119;
			live_b_prepare_consult_view = 2130969120;
			live_b_prepare_new_basic_view = 2130969122;
			live_b_prepare_shop_view = 2130969124;
			live_consult_endlive_remind_tip = 2130969130;
			live_living_b_dialog_consult_config_only_onetoone = 2130969144;
			live_master_act_mic_type_choose = 2130969145;
			live_master_activity_pre_live_list = 2130969158;
			live_master_ala_gridview_item = 2130969175;
			live_master_ala_live_activity_goods = 2130969185;
			live_master_ala_live_activity_modify = 2130969188;
			live_master_ala_live_activity_more_info = 2130969189;
			live_master_ala_live_activity_vote_edit = 2130969191;
			live_master_ala_live_activity_vote_list = 2130969192;
			live_master_ala_live_assess_entry_layout = 2130969193;
			live_master_ala_live_assess_list_holder = 2130969194;
			live_master_ala_live_beauty_ar_hor_layout = 2130969198;
			live_master_ala_live_beauty_filter_item_view = 2130969199;
			live_master_ala_live_beauty_new_ver_layout = 2130969200;
			live_master_ala_live_end_view_layout = 2130969203;
			live_master_ala_live_goods_rv_item = 2130969206;
			live_master_ala_live_header_tv_cancel = 2130969207;
			live_master_ala_live_header_tv_save = 2130969208;
			live_master_ala_live_link_mic_action_dialog = 2130969210;
			live_master_ala_live_link_mic_apply_footer_layout = 2130969211;
			live_master_ala_live_link_mic_apply_queue_dialog = 2130969212;
			live_master_ala_live_link_mic_apply_user_layout = 2130969213;
			live_master_ala_live_link_mic_first_dialog = 2130969214;
			live_master_ala_live_link_mic_menu_dialog = 2130969215;
			live_master_ala_live_link_mic_pendant = 2130969216;
			live_master_ala_live_master_answer_layout = 2130969217;
			live_master_ala_live_of_beauty_hor_layout = 2130969218;
			live_master_ala_live_of_beauty_ver_layout = 2130969219;
			live_master_ala_live_polymerize_question_tip = 2130969220;
			live_master_ala_live_prepare_dialog_config = 2130969221;
			live_master_ala_live_prepare_dialog_for_chatroom = 2130969222;
			live_master_ala_live_prepare_dialog_screen_change = 2130969223;
			live_master_ala_live_prepare_dialog_title_input = 2130969224;
			live_master_ala_live_room_title = 2130969228;
			live_master_ala_live_toolbar_new_pre_live = 2130969234;
			live_master_ala_live_toolbar_pre_live_left_arrow = 2130969235;
			live_master_ala_live_vote_entry_layout = 2130969236;
			live_master_ala_live_vote_item_rv_item = 2130969237;
			live_master_ala_live_vote_option = 2130969238;
			live_master_ala_live_vote_rv_item = 2130969239;
			live_master_ala_liveroom_host_main_layout = 2130969244;
			live_master_ala_master_audiochat_config_item = 2130969246;
			live_master_ala_master_audiochat_config_item_edit = 2130969247;
			live_master_ala_master_audiochat_config_layout = 2130969248;
			live_master_ala_master_audiochat_prompt_image_layout = 2130969249;
			live_master_ala_master_interaction_config_dialog = 2130969251;
			live_master_ala_master_operation_dialog = 2130969252;
			live_master_ala_person_dialog_report = 2130969255;
			live_master_ala_prepare_guide_step1 = 2130969256;
			live_master_ala_prepare_guide_step2 = 2130969257;
			live_master_ala_prepare_guide_step3 = 2130969258;
			live_master_ala_room_manage_dialog = 2130969263;
			live_master_ala_room_manager_list_dialog = 2130969264;
			live_master_ala_room_manager_list_dialog_empty_holder = 2130969265;
			live_master_ala_room_manager_list_holder = 2130969266;
			live_master_ala_silent_manager_dialog = 2130969267;
			live_master_ala_silent_manager_dialog_empty_holder = 2130969268;
			live_master_ala_silent_manager_dialog_loading_holder = 2130969269;
			live_master_ala_silent_manager_dialog_silent_user_holder = 2130969270;
			live_master_ala_silent_option_dialog = 2130969271;
			live_master_auction_bid_dialog = 2130969278;
			live_master_auction_success_dialog = 2130969279;
			live_master_auction_success_dialog_land = 2130969280;
			live_master_b_header_iv_back = 2130969283;
			live_master_bottom_consulting_layout = 2130969285;
			live_master_bottom_qa_watting = 2130969286;
			live_master_fan_base_share_dialog = 2130969297;
			live_master_filter_ar_item_layout = 2130969299;
			live_master_filter_guide_layout = 2130969300;
			live_master_filter_of_item_layout = 2130969301;
			live_master_goods_activity = 2130969303;
			live_master_goods_dialog = 2130969304;
			live_master_layout_culsult_bottom_bar = 2130969311;
			live_master_offer_dialog = 2130969332;
			live_master_person_card_new = 2130969333;
			live_master_person_card_new_land = 2130969334;
			live_master_question_main_item = 2130969340;
			live_master_question_sector_item = 2130969341;
			live_master_sdk_pull_to_refresh_view = 2130969379;
			live_master_shopping_tips_layout_new = 2130969392;
			live_start_consult_bubble_tip = 2130969429;
			merge_b_person_card_bottom_layout = 2130969888;
			merge_b_render_date_view = 2130969889;
			stub_b_swipe_basic_live_view = 2130969967;
			stub_b_swipe_consult_live_view = 2130969968;
			stub_b_swipe_consult_live_view_land = 2130969969;
			stub_b_swipe_date_live_view = 2130969970;
			stub_b_swipe_shop_live_land_view = 2130969971;
			stub_b_swipe_shop_live_view = 2130969972;
			view_red_envelope_pendant_layout = 2130970056;
			// This is the highest value in Layout (2130970067), still below the lowest Id value
			// (2131820544).
			widget_b_banner_view = 2130970067;
		}

	}

}
