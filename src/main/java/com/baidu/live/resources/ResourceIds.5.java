package com.baidu.live.resources;

/**
 * Holder for int constants, grouped by nested class. Each field with a literal initializer is a
 * compile-time constant, so javac copies its value into every class that reads it. A changed value
 * only reaches callers that are recompiled against this file. Being constants, they can also serve
 * as case labels in a switch.
 */
public final class ResourceIds {

	/**
	 * Names here are listed alphabetically, and every value given rises strictly from top to
	 * bottom: 2131363401 first, 2131364074 last. No two names share a value. Keep it that way: a
	 * switch using two equal constants as case labels fails to compile with a duplicate label.
	 */
	public static final class StringIds {
		/**
		 * The first value in the list. Each following entry up to live_coupon_use_time_scope_month
		 * adds exactly 1 (2131363401 to 2131363420), but that run ends at the next block.
		 */
		public static final int live_coupon_list_item_show_in_shop_text = 2131363401;
		public static final int live_coupon_received_numbers = 2131363402;
		public static final int live_coupon_received_over = 2131363403;
		public static final int live_coupon_select_count = 2131363404;
		public static final int live_coupon_show_in_shop_desc = 2131363405;
		public static final int live_coupon_show_in_shop_sure = 2131363406;
		public static final int live_coupon_show_in_shop_title = 2131363407;
		public static final int live_coupon_task_follow_title = 2131363408;
		public static final int live_coupon_task_like_title = 2131363409;
		public static final int live_coupon_task_non_title = 2131363410;
		public static final int live_coupon_task_see_title = 2131363411;
		public static final int live_coupon_task_share_title = 2131363412;
		public static final int live_coupon_task_sub_title = 2131363413;
		public static final int live_coupon_task_title = 2131363414;
		public static final int live_coupon_tips_copy_success = 2131363415;
		public static final int live_coupon_tips_message = 2131363416;
		public static final int live_coupon_tips_message_url = 2131363417;
		public static final int live_coupon_use_time_scope_day = 2131363418;
		public static final int live_coupon_use_time_scope_hour = 2131363419;
		public static final int live_coupon_use_time_scope_month = 2131363420;
		/**
		 * The sequence breaks here: 2131363420 is followed by 2131363424, so 2131363421 to
		 * 2131363423 belong to no name in this class. Code treating the ids as a dense range would
		 * hit values with no field.
		 */
		public static final int live_date_cancel_apply_exit_room_positive_text = 2131363424;
		public static final int live_date_cancel_apply_exit_room_text = 2131363425;
		public static final int live_date_cancel_apply_free_exit_room_text = 2131363426;
		/**
		 * Another skip inside the live_date group: 2131363426 jumps to 2131363428, leaving
		 * 2131363427 unused here.
		 */
		public static final int live_date_cancel_chat_exit_room_positive_text = 2131363428;
		public static final int live_date_cancel_chat_exit_room_text = 2131363429;
		/**
		 * A larger jump: 2131363429 to 2131363462, so the 32 values between them have no name in
		 * this class.
		 */
		public static final int live_del_vote_dialog_message = 2131363462;
		public static final int live_del_vote_dialog_title = 2131363463;
		public static final int live_dialog_no_remind = 2131363464;
		public static final int live_draft = 2131363465;
		public static final int live_empty_prompt = 2131363466;
		public static final int live_end = 2131363467;
		public static final int live_fail = 2131363468;
		public static final int live_fan_base_manager = 2131363469;
		public static final int live_feeling_assess = 2131363470;
		public static final int live_flash_shopping_auction_buy_cancle_tag_txt = 2131363471;
		public static final int live_flash_shopping_auction_buy_end_tag_txt = 2131363472;
		public static final int live_flash_shopping_auction_buying_tag_txt = 2131363473;
		public static final int live_flash_shopping_panic_buying_tag_txt = 2131363474;
		public static final int live_for_edit_times = 2131363475;
		public static final int live_for_free = 2131363476;
		/**
		 * 2131363476 is followed by 2131363481 here, leaving four values unnamed between
		 * live_for_free and live_good.
		 */
		public static final int live_good = 2131363481;
		public static final int live_good_add = 2131363482;
		public static final int live_good_added_count = 2131363483;
		public static final int live_good_auction_not_del_message = 2131363484;
		public static final int live_good_cancelauction_message = 2131363485;
		public static final int live_good_coupon_info = 2131363486;
		public static final int live_good_del_message = 2131363487;
		public static final int live_good_empty = 2131363488;
		public static final int live_good_empty_guide = 2131363489;
		public static final int live_good_flush_not_del_message = 2131363490;
		public static final int live_good_hint = 2131363491;
		public static final int live_good_limited_free = 2131363492;
		public static final int live_good_opera_failed;
		public static final int live_good_remove = 2131363494;
		public static final int live_good_title = 2131363495;
		public static final int live_goods_add = 2131363496;
		public static final int live_goods_coupon_bind_error = 2131363497;
		public static final int live_goods_coupon_empty = 2131363498;
		public static final int live_goods_coupon_sort = 2131363499;
		public static final int live_goods_coupon_sort_title = 2131363500;
		public static final int live_high_light_more = 2131363501;
		public static final int live_in_package = 2131363502;
		public static final int live_incorrect_info_publish_prompt = 2131363503;
		public static final int live_info = 2131363504;
		public static final int live_info_hint = 2131363505;
		public static final int live_liveing_b_pay_b_save = 2131363506;
		public static final int live_liveing_b_pay_text_question = 2131363507;
		public static final int live_living_can_not_edit = 2131363508;
		public static final int live_living_only_edit_content = 2131363509;
		public static final int live_load_pre_live_list_bjh_empty = 2131363510;
		public static final int live_load_pre_live_list_empty = 2131363511;
		/**
		 * 2131363511 jumps to 2131363514, so two values between live_load_pre_live_list_empty and
		 * live_master_auction have no name here.
		 */
		public static final int live_master_auction = 2131363514;
		public static final int live_master_auction_bid_price_txt;
		public static final int live_master_auction_goods_outprice_tips;
		public static final int live_master_auction_goods_success_tips;
		public static final int live_master_auction_goods_success_txt;
		public static final int live_master_audiochat_config_additem;
		public static final int live_master_audiochat_price_hint;
		public static final int live_master_audiochat_price_label = 2131363521;
		public static final int live_master_coupon = 2131363522;
		public static final int live_master_fee_del;
		public static final int live_master_fee_mic_title = 2131363524;
		public static final int live_master_fee_save;
		public static final int live_master_get_more_attentions_after_input_d_words = 2131363526;
		public static final int live_master_goods = 2131363527;
		public static final int live_master_intro_d_words_can_input = 2131363528;
		public static final int live_master_live_good_profile_info = 2131363529;
		public static final int live_master_live_good_remain_stock = 2131363530;
		public static final int live_master_live_good_total_stock = 2131363531;
		public static final int live_master_live_vote_join = 2131363532;
		public static final int live_master_live_vote_title = 2131363533;
		public static final int live_master_offer_price_txt;
		public static final int live_master_offer_time_txt;
		public static final int live_master_open_permission_gps_content;
		public static final int live_master_save_changes = 2131363555;
		public static final int live_master_sdk_live_fans = 2131363556;
		public static final int live_master_tag_select_tip = 2131363557;
		public static final int live_mic_appley_cancel_title;
		public static final int live_next = 2131363559;
		public static final int live_no_add = 2131363560;
		public static final int live_no_authority_live = 2131363561;
		public static final int live_no_live = 2131363562;
		public static final int live_no_soon_live = 2131363563;
		public static final int live_no_top_good = 2131363564;
		public static final int live_not_action_approve_failed;
		public static final int live_not_action_approving;
		public static final int live_not_action_not_approve;
		public static final int live_not_save = 2131363568;
		public static final int live_not_support_msg;
		public static final int live_only_change_one_collection = 2131363570;
		public static final int live_only_free_live_can_add_collection = 2131363571;
		public static final int live_order_cancel_failed;
		public static final int live_order_cancel_hint;
		public static final int live_order_cancel_success;
		public static final int live_order_change_failed = 2131363575;
		public static final int live_order_change_success = 2131363576;
		public static final int live_order_chatroom_cancel_hint;
		public static final int live_order_failed = 2131363578;
		public static final int live_order_live_confict_hint;
		public static final int live_order_pay_cancel_hint;
		public static final int live_order_right_cancel_hint = 2131363581;
		public static final int live_order_save_failed = 2131363582;
		public static final int live_order_save_success = 2131363583;
		public static final int live_order_success = 2131363584;
		public static final int live_other_devices_living_hint;
		public static final int live_over_name;
		public static final int live_page_title_create_live = 2131363587;
		public static final int live_page_title_order_live = 2131363588;
		public static final int live_play_ing = 2131363589;
		public static final int live_play_soon = 2131363590;
		public static final int live_playidea_dialog_auction = 2131363591;
		public static final int live_playidea_dialog_flash = 2131363592;
		public static final int live_prepare_please_input_good_at;
		public static final int live_prepare_please_input_intro;
		public static final int live_price_setting = 2131363595;
		public static final int live_publish_vote_dialog_message = 2131363596;
		public static final int live_publish_vote_dialog_title = 2131363597;
		public static final int live_qa_serviceing_reject_dialog_confirm = 2131363598;
		public static final int live_qa_serviceing_reject_dialog_content = 2131363599;
		public static final int live_qa_serviceing_reject_dialog_title = 2131363600;
		public static final int live_quest = 2131363601;
		public static final int live_quest_hint = 2131363602;
		public static final int live_question_hint;
		public static final int live_question_title;
		public static final int live_recall_vote_dialog_message = 2131363605;
		public static final int live_recall_vote_dialog_title = 2131363606;
		/**
		 * 2131363606 is followed by 2131363609, skipping two values.
		 */
		public static final int live_redenvelope_rmb = 2131363609;
		public static final int live_redenvelope_send = 2131363610;
		public static final int live_redenvelope_send_condition_input_hint = 2131363611;
		public static final int live_redenvelope_send_condition_title = 2131363612;
		public static final int live_redenvelope_ycoin = 2131363613;
		public static final int live_remove_for_draft_hint = 2131363614;
		public static final int live_remove_for_end_hint = 2131363615;
		public static final int live_remove_for_sale_live = 2131363616;
		public static final int live_remove_hint = 2131363617;
		/**
		 * The jump from 2131363617 to 2131363653 leaves 35 values with no name in this class.
		 */
		public static final int live_retry_bound_coupon = 2131363653;
		public static final int live_room_no_fan_base_share = 2131363654;
		public static final int live_room_share_fan_base = 2131363655;
		public static final int live_room_share_fan_base_empty_tip = 2131363656;
		public static final int live_room_share_fan_base_failed;
		public static final int live_room_share_fan_base_success;
		public static final int live_room_share_fan_base_tip = 2131363659;
		public static final int live_save = 2131363660;
		public static final int live_save_draft = 2131363661;
		public static final int live_save_draft_hint = 2131363662;
		public static final int live_save_hint = 2131363663;
		public static final int live_save_title_hint = 2131363664;
		public static final int live_search_question_hint;
		public static final int live_select = 2131363666;
		public static final int live_select_assess_tag = 2131363667;
		public static final int live_select_tag = 2131363668;
		public static final int live_select_vote_tag = 2131363669;
		public static final int live_selected = 2131363670;
		public static final int live_sold_text = 2131363671;
		public static final int live_sort = 2131363672;
		public static final int live_special_time_hint = 2131363673;
		public static final int live_start_consult_endlive_remind_success = 2131363674;
		public static final int live_start_consult_panel_item_call_duration = 2131363675;
		public static final int live_start_consult_panel_item_calling_countdown = 2131363676;
		public static final int live_start_consult_panel_item_evaluate_rating = 2131363677;
		public static final int live_start_consult_panel_item_had_remind = 2131363678;
		public static final int live_start_consult_panel_item_income;
		public static final int live_start_consult_panel_item_not_remind = 2131363680;
		public static final int live_start_consult_panel_item_offline_status = 2131363681;
		public static final int live_start_consult_panel_item_online_status = 2131363682;
		public static final int live_start_consult_panel_item_state_calling = 2131363683;
		public static final int live_start_consult_panel_item_state_complete = 2131363684;
		public static final int live_start_consult_panel_item_state_started;
		public static final int live_start_consult_panel_item_state_wait = 2131363686;
		public static final int live_start_consult_panel_item_text_duration = 2131363687;
		public static final int live_start_consult_panel_item_type_call = 2131363688;
		public static final int live_start_consult_panel_item_type_text = 2131363689;
		public static final int live_start_consult_panel_item_unknownline_status = 2131363690;
		public static final int live_start_consult_panel_item_wait = 2131363691;
		public static final int live_start_consult_panel_tab_complete = 2131363692;
		public static final int live_start_consult_panel_tab_ing = 2131363693;
		public static final int live_start_consult_panel_toast_remind_success = 2131363694;
		public static final int live_start_notice_cancel_edit_negative = 2131363695;
		public static final int live_start_notice_cancel_edit_positive = 2131363696;
		public static final int live_start_notice_cancel_edit_title = 2131363697;
		public static final int live_start_notice_delete_confirm_negative = 2131363698;
		public static final int live_start_notice_delete_confirm_positive = 2131363699;
		public static final int live_start_notice_delete_confirm_title = 2131363700;
		public static final int live_start_notice_edit_text_count = 2131363701;
		public static final int live_start_time_judge_early = 2131363702;
		public static final int live_start_time_judge_too_early;
		public static final int live_start_time_judge_too_early_chatroom;
		public static final int live_sticker_ar = 2131363705;
		public static final int live_sticker_pic = 2131363706;
		public static final int live_sticker_text = 2131363707;
		public static final int live_stop_vote_dialog_message = 2131363708;
		public static final int live_stop_vote_dialog_title = 2131363709;
		public static final int live_subscribe_text = 2131363710;
		public static final int live_sure;
		public static final int live_sure_del = 2131363712;
		public static final int live_sure_modify = 2131363713;
		public static final int live_tag_default_hint = 2131363714;
		public static final int live_tag_num_prompt = 2131363715;
		public static final int live_test = 2131363716;
		public static final int live_test_hint = 2131363717;
		public static final int live_test_switch_checked = 2131363718;
		public static final int live_test_switch_unchecked = 2131363719;
		public static final int live_time_judge = 2131363720;
		public static final int live_time_judge_early = 2131363721;
		public static final int live_time_select = 2131363722;
		public static final int live_title = 2131363723;
		public static final int live_title_hint = 2131363724;
		public static final int live_top_auction_good_cancel = 2131363725;
		public static final int live_top_auction_good_start = 2131363726;
		public static final int live_top_flash_good_cancel = 2131363727;
		public static final int live_top_flash_good_start = 2131363728;
		public static final int live_top_good = 2131363729;
		public static final int live_top_good_dialog_message = 2131363730;
		public static final int live_top_tag = 2131363731;
		/**
		 * The name live_typ_vertical is kept as written. Sorted by name it comes before live_type,
		 * which is why its value, 2131363743, is smaller than live_type's 2131363744. Renaming it
		 * would move it in alphabetical order without changing its value, breaking the rule that
		 * values rise down the list. The gap before it (2131363731 to 2131363743) leaves 11 values
		 * unnamed.
		 */
		public static final int live_typ_vertical = 2131363743;
		public static final int live_type = 2131363744;
		public static final int live_type_horizontal = 2131363745;
		public static final int live_type_publish_hint = 2131363746;
		public static final int live_un_top_good_dialog_message = 2131363747;
		public static final int live_upgrade = 2131363748;
		public static final int live_vote = 2131363749;
		public static final int live_vote_add = 2131363750;
		public static final int live_vote_add_option = 2131363751;
		public static final int live_vote_change = 2131363752;
		public static final int live_vote_del = 2131363753;
		public static final int live_vote_empty = 2131363754;
		public static final int live_vote_empty_guide = 2131363755;
		public static final int live_vote_join = 2131363756;
		public static final int live_vote_limit = 2131363757;
		public static final int live_vote_modify_approve = 2131363758;
		public static final int live_vote_no_create = 2131363759;
		/**
		 * These four option hints happen to be consecutive (2131363760 to 2131363763). Indexing
		 * them as live_vote_option_hint_1 + (n - 1) works only while these exact values stand.
		 * Since the class has gaps elsewhere, pick each field by name instead.
		 */
		public static final int live_vote_option_hint_1 = 2131363760;
		public static final int live_vote_option_hint_2 = 2131363761;
		public static final int live_vote_option_hint_3 = 2131363762;
		public static final int live_vote_option_hint_4 = 2131363763;
		public static final int live_vote_publish = 2131363764;
		public static final int live_vote_publish_limit = 2131363765;
		public static final int live_vote_recall = 2131363766;
		public static final int live_vote_status_audit = 2131363767;
		public static final int live_vote_status_end = 2131363768;
		public static final int live_vote_status_pre_audit = 2131363769;
		public static final int live_vote_status_pre_publish = 2131363770;
		public static final int live_vote_status_publish = 2131363771;
		public static final int live_vote_status_reject = 2131363772;
		public static final int live_vote_status_voting = 2131363773;
		public static final int live_vote_stop_voting = 2131363774;
		public static final int live_vote_total = 2131363775;
		public static final int live_welcomback_hint;
		/**
		 * The liverecord group starts at 2131363799 after live_vote_total's 2131363775, leaving 23
		 * values unnamed. Within the group every step is exactly 1, up to 2131363854.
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
		public static final int liverecord_title_empty = 2131363847;
		public static final int liverecord_title_has_blank = 2131363848;
		public static final int liverecord_title_has_emoji = 2131363849;
		public static final int liverecord_title_input_hint = 2131363850;
		public static final int liverecord_title_to_short = 2131363851;
		public static final int liverecord_update_pic = 2131363852;
		public static final int liverecord_user_note = 2131363853;
		public static final int liverecord_user_note_unselect_tip = 2131363854;
		/**
		 * The liveshow group starts at 2131363864 after 2131363854, and its values are far less
		 * dense. For example, liveshow_add_live_feed_tab_msg is 2131363876 and the next field is
		 * 2131363888.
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
		 * 2131363876 to 2131363888 skips 11 values. The run then adds 1 per entry only until
		 * liveshow_ask_answer_bubble_text.
		 */
		public static final int liveshow_ask_answer_ask_duplicate = 2131363888;
		public static final int liveshow_ask_answer_ask_failed = 2131363889;
		public static final int liveshow_ask_answer_ask_limited = 2131363890;
		public static final int liveshow_ask_answer_ask_success = 2131363891;
		public static final int liveshow_ask_answer_ask_success_wait = 2131363892;
		public static final int liveshow_ask_answer_bubble_text = 2131363893;
		/**
		 * 2131363893 is followed by 2131363895, leaving 2131363894 without a name here. 2131363898
		 * is skipped the same way two entries later.
		 */
		public static final int liveshow_ask_answer_consult_ask_success = 2131363895;
		public static final int liveshow_ask_answer_list_item_answered_set_num = 2131363896;
		public static final int liveshow_ask_answer_list_item_answered_tag = 2131363897;
		public static final int liveshow_ask_answer_query_ask_failed = 2131363899;
		public static final int liveshow_ask_answer_send_msg_edit_hint = 2131363900;
		public static final int liveshow_ask_answer_send_msg_edit_hint2 = 2131363901;
		public static final int liveshow_ask_answer_source = 2131363902;
		/**
		 * 2131363902 jumps to 2131363914, leaving 11 values unnamed.
		 */
		public static final int liveshow_ate = 2131363914;
		public static final int liveshow_ate_cannot_comment = 2131363915;
		/**
		 * 2131363915 jumps to 2131363944. Inside the audio_chat entries the steps are 3, 1 and 5,
		 * so no arithmetic over these names is reliable.
		 */
		public static final int liveshow_audio_chat_anonymity_click_user = 2131363944;
		public static final int liveshow_audio_chat_anonymity_suffix = 2131363947;
		public static final int liveshow_audio_chat_anonymity_text = 2131363948;
		public static final int liveshow_audio_chat_close = 2131363953;
		/**
		 * A jump of 53, from 2131363953 to 2131364006, with 52 values unnamed between them.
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
		 * 2131364013 jumps to 2131364039. After that, values rise by 1 per entry until
		 * liveshow_cannot_speaking at 2131364050.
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
		 * 2131364050 is followed by 2131364054. From here to the end of the class each entry adds
		 * exactly 1, ending at 2131364074.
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
		/**
		 * The last and largest value in the class. 2131364074 is still 16119573 below
		 * Integer.MAX_VALUE (2147483647), so every value here fits a Java int and is positive.
		 */
		public static final int liveshow_chat_unread_msg = 2131364074;
	}
}
